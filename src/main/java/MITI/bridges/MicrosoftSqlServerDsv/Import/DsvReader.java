/*
 * Turns a Data Source View element into model objects in a fixed order. Tables and columns are
 * read first, then unique constraints, then keyref and annotation relationships. That order
 * matters because keys look tables up in viewTables and keyrefs look constraints up by name.
 * Database tables go into schema packages found or made by fetchSchema, while view-side
 * classifiers go into one design package. Classifier and feature maps link each view table and
 * column to its database counterpart. A SQL parser holding this reader resolves queries and
 * computed expressions, and may call back through getBaseType, findClassifierByName and
 * fetchSchema.
 */
package MITI.bridges.MicrosoftSqlServerDsv.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.dom.MIRDOMElement;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a Data Source View (the DataSourceView element of an XMLA or .dsv file: an XML schema of
 * data set tables with msprop/msdata annotations) into the model.
 * <p>
 * Each table of the view becomes a table (MIRClass) of the data package of its database schema
 * (DbSchemaName); a named query (QueryDefinition) becomes a table of the view's design package
 * whose classifier map holds the query, parsed for lineage. With dimensions, each table of the
 * view becomes a dimension of the design package instead, fed by the database table (or the
 * query). Computed columns (ComputedColumnExpression) get a feature map holding the expression.
 * Unique constraints become candidate keys, relationships and key references foreign keys.
 */
public class DsvReader
{
    /**
     * Matches an XML name escape of four hex digits, such as _x0020_.
     */
    private static final Pattern XML_ESCAPE = Pattern.compile("_x([0-9A-Fa-f]{4})_");

    private final MIRStoreModel model;
    private final MIRLogger log;
    /**
     * When set, every view table becomes a dimension with dimension attributes over a database
     * table or query. Otherwise a plain database table serves as its own view table.
     */
    private final boolean createDimensions;
    /** When set, the relationships the view marks as logical (not in the database) are left out. */
    private final boolean skipLogicalRelationships;
    /**
     * Made by importDataSourceView before any table is read; readTable adds view-side classifiers
     * to it.
     */
    private MIRDesignPackage dsvPkg;
    /**
     * The view's own data source. Tables without their own DataSourceID use it, and fetchSchema
     * leaves its schemas unprefixed.
     */
    private String dataSourceId = "";
    /** The classifiers of the view, by the (decoded) name of their table element. */
    private final Map<String, MIRClassifier> viewTables = new LinkedHashMap<String, MIRClassifier>();
    /**
     * Keyed by the raw, undecoded name attribute, which is what a keyref's refer attribute holds.
     */
    private final Map<String, UniqueConstraint> constraints = new LinkedHashMap<String, UniqueConstraint>();

    public DsvReader(MIRStoreModel model, MIRLogger log, boolean createDimensions, boolean skipLogicalRelationships)
    {
        this.model = model;
        this.log = log;
        this.createDimensions = createDimensions;
        this.skipLogicalRelationships = skipLogicalRelationships;
    }

    /**
     * Reads the view; null when the element holds no data set schema.
     */
    public MIRDesignPackage importDataSourceView(MIRDOMElement root) throws MIRException
    {
        // A null root, or a schema without the Schema, schema and element chain, yields null
        // without making a package.
        if (root == null)
            return null;
        // Must be set before readTable, since tables default their mapping set to it.
        dataSourceId = text(root.getFirstElementValue("DataSourceID"));
        MIRDOMElement schemaHolder = root.getFirstElement("Schema");
        MIRDOMElement xsSchema = schemaHolder == null ? null : child(schemaHolder, "schema");
        MIRDOMElement dataSet = xsSchema == null ? null : child(xsSchema, "element");
        if (dataSet == null)
            return null;
        dsvPkg = new MIRDesignPackage();
        String name = text(root.getFirstElementValue("Name"));
        dsvPkg.setName(name.isEmpty() ? text(root.getFirstElementValue("ID")) : name);
        dsvPkg.setNativeId(text(root.getFirstElementValue("ID")));
        dsvPkg.setDescription(text(root.getFirstElementValue("Description")));

        List<MIRDOMElement[]> queries = new ArrayList<MIRDOMElement[]>();
        MIRDOMElement complexType = child(dataSet, "complexType");
        MIRDOMElement choice = complexType == null ? null : child(complexType, "choice");
        // Every table must be read before the constraint and relationship loops, which find them
        // in viewTables.
        if (choice != null)
            for (MIRDOMElement table : children(choice, "element"))
                readTable(table);

        // Constraints are read before keyrefs because each keyref finds its parent key among them
        // by its refer name.
        for (MIRDOMElement unique : children(dataSet, "unique"))
            readUniqueConstraint(unique);
        for (MIRDOMElement keyref : children(dataSet, "keyref"))
        {
            // A keyref whose constraint, selector or fields are missing is skipped. Only the first
            // field on each side is used, so the relationship maps one child column to one parent
            // column.
            UniqueConstraint parent = constraints.get(keyref.getAttribute("refer"));
            MIRDOMElement selector = child(keyref, "selector");
            List<MIRDOMElement> fields = children(keyref, "field");
            if (parent == null || selector == null || fields.isEmpty() || parent.fields.isEmpty())
                continue;
            Relationship rel = new Relationship();
            rel.name = decode(keyref.getAttribute("name"));
            rel.parent = parent.selector;
            rel.parentKey = parent.fields.get(0);
            rel.child = tableOfXPath(selector.getAttribute("xpath"));
            rel.childKey = decode(fields.get(0).getAttribute("xpath"));
            rel.description = attr(keyref, "Description");
            rel.isLogical = "true".equalsIgnoreCase(attr(keyref, "IsLogical"));
            createRelationship(rel);
        }
        // Relationships without constraint are annotations of the schema
        for (MIRDOMElement annotation : children(xsSchema, "annotation"))
            for (MIRDOMElement appinfo : children(annotation, "appinfo"))
                for (MIRDOMElement r : children(appinfo, "Relationship"))
                {
                    // Annotation relationships name the tables and columns directly in their
                    // attributes, with escapes restored by decode.
                    Relationship rel = new Relationship();
                    rel.name = decode(r.getAttribute("name"));
                    rel.parent = decode(attr(r, "parent"));
                    rel.parentKey = decode(attr(r, "parentkey"));
                    rel.child = decode(attr(r, "child"));
                    rel.childKey = decode(attr(r, "childkey"));
                    rel.description = attr(r, "Description");
                    rel.isLogical = "true".equalsIgnoreCase(attr(r, "IsLogical"));
                    createRelationship(rel);
                }
        return dsvPkg;
    }

    /**
     * Builds the classifiers of one table element. Without a query, a database table is made in
     * its schema package, and the view table is that same table or, with dimensions, a dimension
     * over it. With a query there is no database table, and the view table lives only in the
     * design package, with the query on its classifier map.
     */
    private void readTable(MIRDOMElement table) throws MIRException
    {
        String elementName = decode(table.getAttribute("name"));
        String dbName = attr(table, "DbTableName");
        String friendlyName = attr(table, "FriendlyName");
        String query = attr(table, "QueryDefinition");
        String source = attr(table, "DataSourceID");
        // The table's own DataSourceID overrides the view's. The result selects the schema package
        // and becomes the description of the classifier maps.
        String mappingSet = source.isEmpty() ? dataSourceId : source;

        MIRClassifier dbTable = null;
        if (query.isEmpty())
        {
            MIRPackage schema = fetchSchema(mappingSet, attr(table, "DbSchemaName"));
            MIRClass cls = new MIRClass();
            // Named by DbTableName, else by the decoded element name: element dbo_x0020_Sales with
            // no DbTableName gives dbo Sales.
            cls.setName(dbName.isEmpty() ? elementName : dbName);
            cls.setCppClassType(MIRClassCategoryType.ENTITY);
            cls.setCppPersistent(true);
            schema.addNamespaceElementUniqueName(cls);
            dbTable = cls;
        }
        MIRClassifier viewTable;
        if (createDimensions)
            viewTable = new MIRDimension();
        else if (dbTable != null)
            viewTable = dbTable;
        else
        {
            MIRClass cls = new MIRClass();
            cls.setCppClassType(MIRClassCategoryType.ENTITY);
            cls.setCppPersistent(true);
            viewTable = cls;
        }
        // Only a view table separate from the database table is renamed here, taking FriendlyName
        // or the element name, and placed in the design package.
        if (viewTable != dbTable)
        {
            viewTable.setName(friendlyName.isEmpty() ? elementName : friendlyName);
            viewTable.setPhysicalName(dbName.isEmpty() ? elementName : dbName);
            dsvPkg.addNamespaceElementUniqueName(viewTable);
        }
        // The element name keys viewTables, so constraints and relationships can find the view
        // table by their selectors.
        viewTable.setNativeId(elementName);
        viewTable.setDescription(attr(table, "Description"));
        viewTables.put(elementName, viewTable);

        MIRClassifierMap cm = null;
        if (viewTable != dbTable)
        {
            cm = MIRBridgeLib.getDestinationOfClassifierMap(viewTable, true);
            cm.setDescription(mappingSet);
            MIRBridgeLib.addSourceClassifier(cm, dbTable);
        }

        MIRDOMElement complexType = child(table, "complexType");
        MIRDOMElement sequence = complexType == null ? null : child(complexType, "sequence");
        // Counts every column element from 1 in document order, computed ones included. The
        // database column and view column of one element share the position.
        short position = 0;
        List<Object[]> computed = new ArrayList<Object[]>();
        for (MIRDOMElement column : sequence == null ? new ArrayList<MIRDOMElement>() : children(sequence, "element"))
        {
            position++;
            String columnName = decode(column.getAttribute("name"));
            String dbColumn = attr(column, "DbColumnName");
            String expression = attr(column, "ComputedColumnExpression");
            MIRType type = columnType(column);
            MIRFeature viewColumn = null;
            // A database column is made only for a table without a query, and only for a column
            // that is not computed. It is named by DbColumnName, else by the view name.
            if (dbTable != null && expression.isEmpty())
                viewColumn = createColumn(dbTable, new MIRAttribute(), dbColumn.isEmpty() ? columnName : dbColumn, column, type, position);
            // Keeps the database column before viewColumn may be replaced by the view-side one.
            MIRFeature dbColumnFeature = viewColumn;
            // A view-side column is made when the view table is separate, or when no database
            // column exists. For example, a computed column of a plain table has viewColumn null
            // and is added to the database table itself under its view name.
            if (viewTable != dbTable || viewColumn == null)
            {
                MIRStructuralFeature feature = createDimensions ? new MIRDimensionAttribute() : new MIRAttribute();
                viewColumn = createColumn(viewTable, feature, columnName, column, type, position);
                if (dbColumn.length() > 0)
                    viewColumn.setPhysicalName(dbColumn);
            }
            // Computed columns wait until the query is parsed. Plain columns of a separate view
            // table get a one-to-one feature map from their database column.
            if (!expression.isEmpty())
                computed.add(new Object[] { viewColumn, expression });
            else if (cm != null && dbColumnFeature != null)
            {
                MIRFeatureMap fm = new MIRFeatureMap();
                cm.addFeatureMap(fm);
                fm.addDestinationFeature(viewColumn);
                MIRBridgeLib.addSourceFeature(fm, dbColumnFeature);
            }
        }

        SQLExpressionParser parser = new SQLExpressionParser(this, log);
        // cm is set here: a query means no database table, so the view table is always separate
        // from it.
        if (!query.isEmpty())
        {
            cm.setOperation(query);
            parser.parse(cm);
        }
        for (Object[] c : computed)
        {
            MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap((MIRFeature) c[0], true);
            fm.setOperation((String) c[1]);
            // The columns of a computed column are those of the table itself (its database table)
            MIRClassifierMap owner = fm.getClassifierMap();
            // A classifier map that has no source yet is given the database table, or the view
            // table when there is none, so the expression's column names resolve against that
            // table. A separate view table's map already has the database table as source.
            if (owner.getSourceClassifierCount() == 0)
            {
                owner.setDescription(mappingSet);
                MIRBridgeLib.addSourceClassifier(owner, dbTable != null ? dbTable : viewTable);
            }
            parser.parse(fm);
        }
    }

    /**
     * The native id is always the decoded element name, which keyColumn matches key fields
     * against. A minOccurs of 0 marks the feature optional.
     */
    private MIRFeature createColumn(MIRClassifier cls, MIRStructuralFeature feature, String name, MIRDOMElement column, MIRType type, short position)
    {
        feature.setName(name);
        feature.setNativeId(decode(column.getAttribute("name")));
        feature.setPosition(position);
        feature.setOptional("0".equals(column.getAttribute("minOccurs")));
        feature.setDescription(attr(column, "Description"));
        feature.addType(type);
        cls.addFeatureUniqueName(feature, '_');
        return feature;
    }

    /**
     * The base type of an XML schema type (its type attribute or the base of its restriction); a
     * restriction with a maxLength gives a type of that length derived from it.
     */
    private MIRType columnType(MIRDOMElement column)
    {
        String xsType = column.getAttribute("type");
        MIRDOMElement simple = child(column, "simpleType");
        MIRDOMElement restriction = simple == null ? null : child(simple, "restriction");
        if (restriction != null)
            xsType = restriction.getAttribute("base");
        // Only the part after any prefix counts: xs:string gives string. A name with no prefix is
        // used whole, since indexOf returns -1.
        String local = xsType.substring(xsType.indexOf(':') + 1);
        String dataType;
        // Unsigned XML types map to the next wider type, such as unsignedShort to INTEGER and
        // unsignedInt to BIGINT; any unknown name maps to the undefined type.
        switch (local)
        {
            case "string": dataType = MIRBaseTypeList.DATATYPE_VARCHAR; break;
            case "int": case "unsignedShort": dataType = MIRBaseTypeList.DATATYPE_INTEGER; break;
            case "short": case "unsignedByte": dataType = MIRBaseTypeList.DATATYPE_SMALLINT; break;
            case "byte": dataType = MIRBaseTypeList.DATATYPE_TINYINT; break;
            case "long": case "unsignedInt": dataType = MIRBaseTypeList.DATATYPE_BIGINT; break;
            case "decimal": dataType = MIRBaseTypeList.DATATYPE_DECIMAL; break;
            case "double": dataType = MIRBaseTypeList.DATATYPE_DOUBLE; break;
            case "float": dataType = MIRBaseTypeList.DATATYPE_REAL; break;
            case "boolean": dataType = MIRBaseTypeList.DATATYPE_BOOLEAN; break;
            case "dateTime": dataType = MIRBaseTypeList.DATATYPE_TIMESTAMP; break;
            case "duration": dataType = MIRBaseTypeList.DATATYPE_TIME; break;
            case "base64Binary": dataType = MIRBaseTypeList.DATATYPE_VARBINARY; break;
            default: dataType = MIRBaseTypeList.DATATYPE_UNDEFINED;
        }
        // Only a maxLength restriction gives a derived type. Base xs:string with maxLength 50
        // gives a type named string of length 50 over the VARCHAR base type. A new type is added
        // to the model for each such column, and a non-numeric value throws NumberFormatException.
        MIRDOMElement maxLength = restriction == null ? null : child(restriction, "maxLength");
        if (maxLength == null)
            return getBaseType(dataType);
        MIRDerivedType type = new MIRDerivedType();
        type.setName(local);
        type.setNativeDataType(local);
        type.setDataType(dataType);
        type.setLength(Integer.parseInt(maxLength.getAttribute("value").trim()));
        type.addDerivedFromConcreteType(getBaseType(dataType));
        model.addType(type);
        return type;
    }

    /**
     * Every constraint is recorded, even one whose table is not found, so keyrefs can refer to it.
     * A candidate key is made only when keyTable finds a table, and it is named by ConstraintName,
     * else by the decoded name.
     */
    private void readUniqueConstraint(MIRDOMElement unique)
    {
        UniqueConstraint uc = new UniqueConstraint();
        uc.name = decode(unique.getAttribute("name"));
        uc.constraintName = attr(unique, "ConstraintName");
        uc.isPrimaryKey = "true".equalsIgnoreCase(attr(unique, "PrimaryKey"));
        MIRDOMElement selector = child(unique, "selector");
        uc.selector = selector == null ? "" : tableOfXPath(selector.getAttribute("xpath"));
        for (MIRDOMElement field : children(unique, "field"))
            uc.fields.add(decode(field.getAttribute("xpath")));
        constraints.put(unique.getAttribute("name"), uc);
        MIRClass table = keyTable(uc.selector);
        if (table == null)
            return;
        MIRCandidateKey key = new MIRCandidateKey();
        key.setName(uc.constraintName.isEmpty() ? uc.name : uc.constraintName);
        key.setUniqueKey(true);
        key.setNativeType(uc.isPrimaryKey ? "Primary Key" : "Unique Key");
        key.addAssociatedClass(table);
        // A table keeps its first primary key; a later PrimaryKey constraint is still a unique key
        // but not the primary one.
        if (uc.isPrimaryKey && table.getPrimaryCandidateKey() == null)
            key.addPrimaryOfClass(table);
        for (String field : uc.fields)
        {
            // Each field is matched to a column of the key table; a field that resolves to no
            // attribute is left out of the key.
            MIRFeature att = keyColumn(uc.selector, field);
            if (att instanceof MIRAttribute)
                key.addAttribute((MIRAttribute) att);
        }
        // mirKey stays null when no table was found, and referencedKey skips such constraints.
        uc.mirKey = key;
    }

    private void createRelationship(Relationship rel)
    {
        // Makes a foreign key on the child column only when both tables and that column resolve;
        // otherwise the relationship is dropped without a message.
        if (rel.isLogical && skipLogicalRelationships)
            return;
        MIRClass parent = keyTable(rel.parent);
        MIRClass child = keyTable(rel.child);
        MIRFeature childColumn = keyColumn(rel.child, rel.childKey);
        if (parent == null || child == null || !(childColumn instanceof MIRAttribute))
            return;
        MIRForeignKey key = new MIRForeignKey();
        key.setName(rel.name);
        key.setDescription(rel.description);
        key.setNativeType(rel.isLogical ? "Logical Relationship" : "Foreign Key");
        key.addAssociatedClass(child);
        key.addAttribute((MIRAttribute) childColumn);
        // Uses the unique constraint whose first column is the parent key column; failing that,
        // the parent's primary key. With neither, the foreign key gets no candidate key.
        MIRCandidateKey parentKey = referencedKey(rel.parent, rel.parentKey);
        if (parentKey == null)
            parentKey = parent.getPrimaryCandidateKey();
        if (parentKey != null)
            key.addCandidateKey(parentKey);

        MIRRelationalLib.createAssociation(key, parent, child, false);
    }

    /** The unique constraint key of a table element whose first column is the given one, else null. */
    private MIRCandidateKey referencedKey(String tableElement, String column)
    {
        // Constraints are tried in insertion order, so the first match wins.
        for (UniqueConstraint uc : constraints.values())
            if (uc.mirKey != null && uc.selector.equals(tableElement) && !uc.fields.isEmpty() && uc.fields.get(0).equals(column))
                return uc.mirKey;
        return null;
    }

    /** The table keys go on: the database table of a view table, else the view table itself. */
    private MIRClass keyTable(String elementName)
    {
        // A view table that is not a class, such as a dimension, resolves through its first
        // classifier map to that map's single source; zero or several sources give null. A query
        // table without dimensions is a class, and it is its own key table.
        MIRClassifier cls = viewTables.get(elementName);
        if (cls != null && cls.getDestinationOfClassifierMapCount() > 0 && !(cls instanceof MIRClass))
        {
            MIRClassifierMap cm = cls.getDestinationOfClassifierMaps().first();
            cls = cm.getSourceClassifierCount() == 1 ? cm.getSourceClassifiers().first() : null;
        }
        return cls instanceof MIRClass ? (MIRClass) cls : null;
    }

    /**
     * Finds the view column by native id or name. When the key table is the view table, that
     * column is returned; otherwise it is the single source of its feature map, and any other
     * count of sources gives null.
     */
    private MIRFeature keyColumn(String tableElement, String column)
    {
        MIRClass table = keyTable(tableElement);
        MIRClassifier viewTable = viewTables.get(tableElement);
        if (table == null || viewTable == null)
            return null;
        for (MIRFeature f : viewTable.getFeatures())
            if (column.equals(f.getNativeId()) || column.equals(f.getName()))
            {
                if (table == viewTable)
                    return f;
                MIRFeatureMap fm = MIRBridgeLib.getDestinationOfFeatureMap(f, false);
                return fm != null && fm.getSourceFeatureCount() == 1 ? fm.getSourceFeatures().first() : null;
            }
        return null;
    }

    /**
     * The base type of a data type or logical type name, made in the model when missing.
     */
    public MIRBaseType getBaseType(String name)
    {
        return MIRTypeLib.getBaseType(model, name);
    }

    /**
     * The classifier of that element type (13 a table, 87 a dimension) whose physical name is the
     * given one, ignoring case: first among the tables of the view, then in the data packages.
     */
    public MIRClassifier findClassifierByName(short elementType, String name)
    {
        // View tables are searched first, so a matching view table hides a database table of the
        // same physical name.
        for (MIRClassifier cls : viewTables.values())
            if (cls.getElementType() == elementType && MIRBridgeLib.getPhysicalName(cls).equalsIgnoreCase(name))
                return cls;
        for (MIRDataPackage pkg : model.getDataPackages())
        {
            MIRClassifier cls = Util.getClassifierByPhysicalName(pkg, name);
            if (cls != null && cls.getElementType() == elementType)
                return cls;
        }
        return null;
    }

    /**
     * The data package of a database schema of a data source, made when missing. The schema of the
     * view's own data source is named as the database names it (the data source when the table
     * gives none); that of another data source is prefixed by the data source.
     */
    public MIRPackage fetchSchema(String mappingSet, String schema)
    {
        // With view data source DS1, the pair (null, dbo) gives dbo, (DS2, dbo) gives DS2.dbo, and
        // (DS1, no schema) gives DS1. When both the data source and the schema are empty, the name
        // is Default.
        String source = mappingSet == null || mappingSet.isEmpty() ? dataSourceId : mappingSet;
        String name = schema == null || schema.isEmpty() ? source : schema;
        if (!source.equals(dataSourceId))
            name = source + "." + name;
        if (name.isEmpty())
            name = "Default";
        // The package is looked up by that name before one is made, so tables of one schema share
        // a package.
        MIRDataPackage pkg = model.getDataPackage(name);
        if (pkg == null)
        {
            pkg = new MIRDatabaseSchema();
            pkg.setName(name);
            pkg.setNativeType("Schema");
            model.addDataPackage(pkg);
        }
        return pkg;
    }

    // ---------------------------------------------------------------- XML

    /** The children of a local tag name, whatever namespace prefix the file gives them. */
    private static List<MIRDOMElement> children(MIRDOMElement element, String localName)
    {
        // Compares only the part after any prefix, so xs:element and element both match element.
        List<MIRDOMElement> list = new ArrayList<MIRDOMElement>();
        for (MIRDOMElement e : element.getElements(null))
            if (localName.equals(localName(e.getTagName())))
                list.add(e);
        return list;
    }

    private static MIRDOMElement child(MIRDOMElement element, String localName)
    {
        List<MIRDOMElement> list = children(element, localName);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The value of an annotation attribute (msprop:X, msdata:X) by its local name, "" when none. */
    private static String attr(MIRDOMElement element, String localName)
    {
        // Only prefixed attributes count: msprop:DbTableName matches DbTableName, but an
        // unprefixed name attribute never matches, giving "".
        NamedNodeMap attributes = element.getElement().getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Attr a = (Attr) attributes.item(i);
            if (a.getName().indexOf(':') > 0 && localName.equals(localName(a.getName())))
                return a.getValue();
        }
        return "";
    }

    /**
     * A name with no colon comes back whole, since indexOf returns -1.
     */
    private static String localName(String name)
    {
        return name.substring(name.indexOf(':') + 1);
    }

    private static String text(String value)
    {
        return value == null ? "" : value.trim();
    }

    /** The table element named by a selector path such as ".//dbo_Customer". */
    private static String tableOfXPath(String xpath)
    {
        // .//dbo_Customer gives dbo_Customer, and .//mstns:dbo_x0020_T gives dbo T once the prefix
        // is stripped and escapes are decoded.
        String name = xpath.substring(xpath.lastIndexOf('/') + 1);
        return decode(name.substring(name.indexOf(':') + 1));
    }

    /** An XML name with its escaped characters (_x0020_ for a space) restored. */
    static String decode(String name)
    {
        // Each escape's four hex digits become one char, and text without escapes comes back
        // unchanged. quoteReplacement keeps a decoded $ or backslash literal instead of letting it
        // act as a replacement reference.
        Matcher m = XML_ESCAPE.matcher(name);
        StringBuffer sb = new StringBuffer();
        while (m.find())
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        m.appendTail(sb);
        return sb.toString();
    }
}
