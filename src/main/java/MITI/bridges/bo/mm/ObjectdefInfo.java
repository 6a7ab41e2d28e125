package MITI.bridges.bo.mm;

import MITI.bridges.bo.mm.common.IntegratorUtil;
import MITI.bridges.bo.mm.common.MitiVersionInfo;
import MITI.bridges.bo.mm.common.ProfileUtil;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.util.XmlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The object definition (objectdef) of a type of BusinessObjects Metadata object made from the
 * entities of a MIR profile: its table id, its type ("Mir" and the element type name, e.g.
 * "MirNote"), the classes of the type (the dbobject class ORMMirNote, the dbuiobject class
 * DBUIOMirNote and its object type DBUIOTMirNote), its parent and child types, its icon, the
 * columns of its table and the attributes shown for it. It is kept in the XML file of the type
 * (MirNote.xml):
 *
 * <pre>
 * &lt;objectdef table_id="1001" type="MirNote" element_type="1" profile="..." dbobject="..." dbuiobject="..."
 *     dbuiobjecttype="..." icon="..." container="false" lineage="false"&gt;
 *   &lt;parents&gt;MirClass,MirModel&lt;/parents&gt;
 *   &lt;children&gt;&lt;/children&gt;
 *   &lt;table&gt;&lt;column name="bomm_mir_object_id" type="INTEGER" nullable="false"/&gt;...&lt;/table&gt;
 *   &lt;attributes&gt;&lt;attribute name="name" display_name="Name" comparable="YES"/&gt;...&lt;/attributes&gt;
 * &lt;/objectdef&gt;
 * </pre>
 */
class ObjectdefInfo
{
    /** The table id of a MIR type is this base plus its element type. */
    static final int TABLE_ID_BASE = 1000;

    /** The attributes shown first, in this order; the others follow in the order of the profile. */
    private static final String[] PREFERRED_ORDER = {
        "Physical Name", "Description", "Comment", "Native Type", "Name", "Native Id", "Design Level", "Stereotype" };

    /** The columns of every MIR type's table: name, type, length (0 for none), nullable. */
    private static final Object[][] STANDARD_COLUMNS = {
        { "bomm_mir_object_id", "INTEGER", 0, false },
        { "is_current_version", "CHAR", 1, false },
        { "batch_status", "CHAR", 1, true },
        { "has_extended_text", "CHAR", 1, true },
        { "end_dt", "DATE", 0, true },
        { "effective_dt", "DATE", 0, true },
        { "configuration_id", "INTEGER", 0, false },
        { "create_actor_id", "INTEGER", 0, true },
        { "update_actor_id", "INTEGER", 0, true },
        { "checkpoint_id", "INTEGER", 0, true },
        { "audit_comment", "VARCHAR", 255, true },
        { "property_bag", "VARCHAR", 4000, true },
        { "bomm_parent_object_id", "INTEGER", 0, true },
        { "is_mir_parent", "CHAR", 1, true },
        { "dictionary_id", "INTEGER", 0, true },
        { "technical_name", "VARCHAR", 128, false },
        { "mir_object_type_cd", "VARCHAR", 32, true },
        { "mir_object_type", "VARCHAR", 32, true },
        { "mir_object_name", "VARCHAR", 255, true },
        { "mir_object_unique_name", "VARCHAR", 255, false } };

    /** The column type of each physical type of attribute (booleans and enumerations are stored as numbers). */
    private static final Map<String, BommTypeDescr> COLUMN_TYPES = new HashMap<String, BommTypeDescr>();
    static
    {
        COLUMN_TYPES.put("java.lang.String", new BommTypeDescr("VARCHAR", 255));
        COLUMN_TYPES.put("java.lang.Boolean", new BommTypeDescr("SMALLINT", 0));
        COLUMN_TYPES.put("java.lang.Byte", new BommTypeDescr("SMALLINT", 0));
        COLUMN_TYPES.put("java.lang.Short", new BommTypeDescr("SMALLINT", 0));
        COLUMN_TYPES.put("java.lang.Integer", new BommTypeDescr("INTEGER", 0));
        COLUMN_TYPES.put("MITI.sdk.MIRDate", new BommTypeDescr("VARCHAR", 32));
    }

    /** Appended to a column name that is a keyword of a database. */
    private static final String KEYWORD_SUFFIX = "uq";
    private static final int MAX_COLUMN_NAME_LENGTH = 32;

    private int tableId;
    private String typeName;
    private short elementType;
    private String profileName;
    private String parents = "";
    private String children = "";
    private String icon;
    private boolean container;
    private boolean lineage;
    private List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
    private List<AttributeInfo> attributes = new ArrayList<AttributeInfo>();

    /**
     * The table id of a MIR element type.
     */
    static int computeTableId(short elementType)
    {
        return TABLE_ID_BASE + elementType;
    }

    int getTableId()
    {
        return tableId;
    }

    /**
     * The column name of an attribute: its name without spaces, in lower case, with KEYWORD_SUFFIX
     * appended (at most 10 times, within MAX_COLUMN_NAME_LENGTH) while it is a keyword.
     */
    private static String getColumnName(String attributeName)
    {
        String name = GenerateObjectDefXml.makeDBColumnName(attributeName);
        for (int i = 0; i < 10 && DBKeywords.isKeyword(name); i++)
        {
            name = name + KEYWORD_SUFFIX;
            if (name.length() > MAX_COLUMN_NAME_LENGTH)
                name = name.substring(0, MAX_COLUMN_NAME_LENGTH);
        }
        return name;
    }

    private ColumnInfo findColumn(String name)
    {
        for (ColumnInfo column : columns)
            if (column.isName(name))
                return column;
        return null;
    }

    private AttributeInfo findAttribute(String name)
    {
        for (AttributeInfo attribute : attributes)
            if (attribute.isName(name))
                return attribute;
        return null;
    }

    private void addColumn(String name, String type, int length, boolean nullable)
    {
        if (findColumn(name) != null)
            return;
        ColumnInfo column = new ColumnInfo(name);
        column.type = type;
        column.length = length;
        column.isNullable = nullable;
        columns.add(column);
    }

    private static String getTypeNames(short[] elementTypes)
    {
        StringBuilder names = new StringBuilder();
        if (elementTypes != null)
            for (short elementType : elementTypes)
                IntegratorUtil.appendMirClassName(names, elementType);
        return names.toString();
    }

    /**
     * Adds a profile entity to this definition: its type, its parent and child types, and a column
     * and an attribute for each of its properties not yet defined (a property that is no MIR
     * attribute becomes a custom field).
     */
    void appendEntity(int tableId, String profileName, MIRProfileEntity entity)
    {
        this.tableId = tableId;
        this.profileName = profileName;
        this.typeName = IntegratorUtil.getMirTypeName(entity);
        this.elementType = entity.getElementType();
        this.parents = getTypeNames(ProfileUtil.getParentList(entity));
        this.children = getTypeNames(ProfileUtil.getChildList(entity));
        this.icon = ProfileUtil.getIconRelativePath("images", '/', profileName, entity);
        this.container = ProfileUtil.canBeBOMMContainer(entity);
        this.lineage = ProfileUtil.isClassifierFeature(entity);
        for (Object[] column : STANDARD_COLUMNS)
            addColumn((String) column[0], (String) column[1], (Integer) column[2], (Boolean) column[3]);

        MIRProfileProperty[] properties = ProfileUtil.getSortedAttributes(entity, PREFERRED_ORDER);
        if (properties == null)
            return;
        for (MIRProfileProperty property : properties)
        {
            String columnName = getColumnName(property.getName());
            if (findAttribute(columnName) != null)
                continue;
            String physicalType = ProfileUtil.getAttributePhysicalType(property);
            AttributeInfo attribute;
            if (physicalType == null)
            {
                CustomFieldDesc customField = new CustomFieldDesc(columnName, property.getName());
                physicalType = customField.getPhysicalType();
                attribute = customField;
            }
            else
            {
                attribute = new AttributeInfo(columnName);
                attribute.displayName = property.getName();
                attribute.comparable = true;
            }
            attributes.add(attribute);
            BommTypeDescr columnType = COLUMN_TYPES.getOrDefault(physicalType, COLUMN_TYPES.get("java.lang.String"));
            addColumn(columnName, columnType.typeName, columnType.typeLength, true);
        }
    }

    /**
     * Reads an objectdef file.
     */
    void loadXml(File file) throws Exception
    {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        if (!"objectdef".equals(root.getTagName()))
            throw new Exception(String.format("File '%s' is not an objectdef file", file.getAbsolutePath()));
        tableId = Integer.parseInt(root.getAttribute("table_id"));
        typeName = root.getAttribute("type");
        elementType = Short.parseShort(root.getAttribute("element_type"));
        profileName = root.getAttribute("profile");
        icon = root.getAttribute("icon");
        container = Boolean.parseBoolean(root.getAttribute("container"));
        lineage = Boolean.parseBoolean(root.getAttribute("lineage"));
        parents = XmlUtil.getNonNullElementValue(XmlUtil.getFirstElement(root, "parents"));
        children = XmlUtil.getNonNullElementValue(XmlUtil.getFirstElement(root, "children"));
        columns.clear();
        for (Element element : XmlUtil.getChildElements(XmlUtil.getFirstElement(root, "table"), "column"))
        {
            String length = element.getAttribute("length");
            addColumn(element.getAttribute("name"), element.getAttribute("type"), length.isEmpty() ? 0 : Integer.parseInt(length),
                    Boolean.parseBoolean(element.getAttribute("nullable")));
        }
        attributes.clear();
        for (Element element : XmlUtil.getChildElements(XmlUtil.getFirstElement(root, "attributes"), "attribute"))
        {
            AttributeInfo attribute = new AttributeInfo(element.getAttribute("name"));
            attribute.displayName = element.getAttribute("display_name");
            attribute.comparable = "YES".equals(element.getAttribute("comparable"));
            attributes.add(attribute);
        }
    }

    /**
     * Writes the objectdef file of the type in the output directory.
     */
    void saveXml(String outputDirectory, MitiVersionInfo versionInfo, String profileName) throws Exception
    {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(doc.createComment(IntegratorUtil.createIntegratorVersionComment(versionInfo, profileName)));
        Element root = (Element) doc.appendChild(doc.createElement("objectdef"));
        root.setAttribute("table_id", Integer.toString(tableId));
        root.setAttribute("type", typeName);
        root.setAttribute("element_type", Short.toString(elementType));
        root.setAttribute("profile", this.profileName);
        root.setAttribute("dbobject", "MITI.bridges.bo.mm.dbobject.ORM" + typeName);
        root.setAttribute("dbuiobject", "MITI.bridges.bo.mm.dbuiobject.DBUIO" + typeName);
        root.setAttribute("dbuiobjecttype", "MITI.bridges.bo.mm.dbuiobject.DBUIOT" + typeName);
        root.setAttribute("icon", icon);
        root.setAttribute("container", Boolean.toString(container));
        root.setAttribute("lineage", Boolean.toString(lineage));
        root.appendChild(doc.createElement("parents")).setTextContent(parents);
        root.appendChild(doc.createElement("children")).setTextContent(children);
        Element table = (Element) root.appendChild(doc.createElement("table"));
        for (ColumnInfo column : columns)
            column.addToXml(doc, table);
        Element attributeList = (Element) root.appendChild(doc.createElement("attributes"));
        for (AttributeInfo attribute : attributes)
            attribute.addToXml(doc, attributeList);

        File file = new File(outputDirectory, typeName + ".xml");
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.transform(new DOMSource(doc), new StreamResult(file));
        System.out.println("Wrote " + file.getPath());
    }
}
