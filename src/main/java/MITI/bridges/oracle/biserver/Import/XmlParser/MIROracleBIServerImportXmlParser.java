/*
 * Turns the SAX events of a repository XML document into OBI objects stored in the shared
 * OBIParsedObjects result. startElement and endElement keep three parallel stacks: open element
 * names, whether each element pushed an object, and the open objects. A declared element creates
 * an object that becomes the innermost owner. Nested Ref, Alias, Description, Expr, ColumnMapping,
 * AggrRule and DBMap elements fill in fields of that owner. Eight kinds are held in a private list
 * until endDocument, which adds them to the result, links children to parents by parentId and
 * resolves names to ids; the expected order is startDocument, the element events, then
 * endDocument.
 */
package MITI.bridges.oracle.biserver.Import.XmlParser;

import MITI.bridges.oracle.biserver.Import.MIROracleBIServerImport;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIAggregateRule;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBICatalogFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumnMapping;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIConnectionPool;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabase;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseCatalog;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseSchema;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDimension;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIEntityFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIExpression;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIFolderAttribute;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIForeignKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIJoin;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalDisplayFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalForeignKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTableSource;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTableSourceJoinInfo;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIMeasure;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectID;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPhysicalDisplayFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPresentationHierarchy;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPresentationLevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIRole;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIRoleRelationship;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBISubjectArea;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITableKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariableInitBlock;
import MITI.util.log.MIRLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a repository in its XML form (as the BI Server's XML generator writes it): each element
 * under DECLARE declares an object (Database, ConnectionPool, PhysicalCatalog, Schema,
 * PhysicalTable, PhysicalColumn, PhysicalKey, PhysicalForeignKey, ComplexJoin, BusinessModel,
 * LogicalTable, LogicalColumn, LogicalTableSource, LogicalKey, LogicalForeignKey,
 * LogicalComplexJoin, LogicalDimension, LogicalLevel, LogicalDisplayFolder, PhysicalDisplayFolder,
 * PresentationCatalog, PresentationTable, PresentationColumn, PresentationHierarchy,
 * PresentationLevel, Variable, InitBlock) with its name, id, parentId and parentName attributes;
 * its child elements name the objects it refers to (Ref... elements with an id) and its
 * expressions (Expr). Once read, each object is linked to its parent, and the names that
 * expressions use are turned into ids.
 */
public class MIROracleBIServerImportXmlParser extends DefaultHandler
{
	/**
	 * Receives every parsed object: most kinds are added as soon as their element starts, and the
	 * kinds held by keep are added in endDocument.
	 */
	private final OBIParsedObjects result;
	private final MIRLogger log;

	/** The objects being read, innermost last. */
	private final Deque<OBIObject> objects = new ArrayDeque<OBIObject>();
	/** The elements being read, innermost last. */
	private final Deque<String> elements = new ArrayDeque<String>();
	/** Whether each element being read pushed an object. */
	private final Deque<Boolean> pushed = new ArrayDeque<Boolean>();
	/**
	 * Holds only the characters since the last start or end tag, because both handlers reset it,
	 * so a leaf element's whole text is available at its end tag.
	 */
	private final StringBuilder text = new StringBuilder();
	/** The column mapping being read: its logical column expression and its expression. */
	private String mappingColumn = null;
	private String mappingExpression = null;
	/** The child levels of each level, by level id. */
	private final Map<String, List<String>> childLevels = new HashMap<String, List<String>>();

	/**
	 * Parsed objects go into result; the bridge argument is not stored.
	 */
	public MIROracleBIServerImportXmlParser(MIROracleBIServerImport bridge, OBIParsedObjects result, MIRLogger log)
	{
		this.result = result;
		this.log = log;
	}

	/**
	 * Pushes the element name, runs start, then records whether start pushed an object so
	 * endElement knows whether to pop one; the three stacks stay in step this way.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		text.setLength(0);
		// Drops any namespace prefix: "x:Database" becomes "Database", and a name without a colon
		// is kept whole because indexOf returns -1 and substring(0) is used.
		String element = qName.substring(qName.indexOf(':') + 1);
		elements.push(element);
		int depth = objects.size();
		try
		{
			start(element, attributes);
		}
		finally
		{
			// Runs in finally so the pushed stack gains an entry even if start throws; without it
			// endElement would pop flags out of step with elements.
			pushed.push(objects.size() > depth);
		}
	}

	private void start(String element, Attributes attributes)
	{
		OBIObject object = declare(element, attributes);
		if (object != null)
		{
			// A missing parentId becomes the empty string, so the parentId lookups in endDocument
			// match no parent instead of getting null.
			object.parentId = attributes.getValue("parentId") != null ? attributes.getValue("parentId") : "";
			String parentName = attributes.getValue("parentName");
			String quoted = "\"" + object.name + "\"";
			// Builds the qualified name from parentName and the quoted name: parentName "Sales"
			// with name Orders gives "Sales"."Orders", and without parentName it is just "Orders".
			object.qualifiedNameId = new OBIObjectID(parentName == null || parentName.isEmpty() ? quoted : parentName + "." + quoted);
			objects.push(object);
			// Only declared objects reach keep, so the temporary AggrRule and DBMap objects are
			// never held for endDocument.
			keep(object);
			return;
		}
		// An element that declares nothing belongs to the innermost open object; if no object is
		// open, as for the root and DECLARE wrappers, it is ignored.
		OBIObject owner = objects.peek();
		if (owner == null)
			return;
		String id = attributes.getValue("id");
		// Any element whose name starts with Ref and has an id is a reference; one without an id
		// falls through to the other checks.
		if (element.startsWith("Ref") && id != null)
			reference(owner, element, id, attributes);
		else if (element.equals("Alias") && attributes.getValue("name") != null)
			owner.aliases.add(attributes.getValue("name"));
		else if (element.equals("ColumnMapping"))
		{
			// Clears values left by an earlier mapping so a ColumnMapping without a
			// LogicalColumnExpr produces no mapping at its end.
			mappingColumn = null;
			mappingExpression = null;
		}
		else if (element.equals("AggrRule") && owner instanceof OBILogicalColumn)
		{
			OBILogicalColumn column = (OBILogicalColumn) owner;
			if (column.obiMeasure == null)
			{
				// The measure is created on the first AggrRule of a column and reused for its
				// later rules.
				column.obiMeasure = new OBIMeasure(column.id.id + ".Measure", "Measure");
				column.obiMeasure.parentId = column.id.id;
				result.obiMeasures.add(column.obiMeasure);
			}
			// Rule ids count the rules already on the measure: for column c1 the first rule is
			// "c1.Rule0" and the second "c1.Rule1".
			OBIAggregateRule rule = new OBIAggregateRule(column.id.id + ".Rule" + column.obiMeasure.ruleIds.size(), "");
			String dimension = attributes.getValue("dimensionId");
			rule.dimensionId = dimension == null ? "" : dimension;
			column.obiMeasure.ruleIds.add(rule.id.id);
			result.obiAggregateRules.add(rule);
			// Pushed as the owner so an Expr inside the AggrRule goes to this rule; the finally in
			// startElement then records the push and endElement pops it.
			objects.push(rule);
		}
		else if (element.equals("DBMap") && owner instanceof OBITable)
			objects.push(new OBIObject(attributes.getValue("dbType") == null ? "" : attributes.getValue("dbType"), "DBMap"));
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		// Pops the element and its flag before anything else, so expression sees the enclosing
		// element on top of the elements stack.
		String element = elements.pop();
		boolean ends = pushed.pop();
		String value = text.toString().trim();
		text.setLength(0);
		// The owner is read before the pop: for an element that pushed an object it is that
		// object, otherwise the enclosing object.
		OBIObject owner = objects.peek();
		if (owner == null)
			return;
		if (ends)
			objects.pop();
		// Elements with no matching branch, including the end tags of declared objects, only pop
		// state.
		if (element.equals("Description"))
			owner.desc = value;
		else if (element.equals("Expr"))
			expression(owner, value);
		else if (element.equals("ColumnMapping") && owner instanceof OBILogicalTableSource && mappingColumn != null)
		{
			// The mapping id joins the source id and the logical column text, for example "s1" and
			// "T"."C" give "s1."T"."C"".
			OBIColumnMapping mapping = new OBIColumnMapping(owner.id.id + "." + mappingColumn, "");
			// the logical column is named by its qualified name: its id is set once all are read
			mapping.destinationColumnId = mappingColumn;
			mapping.expression = mappingExpression == null ? "" : mappingExpression;
			((OBILogicalTableSource) owner).columnMappings.add(mapping);
		}
		else if (element.equals("InitString") && owner instanceof OBIVariableInitBlock)
			((OBIVariableInitBlock) owner).initString = value;
	}

	/**
	 * Element names that create objects; such an element still creates none without an id
	 * attribute, and its children then belong to the enclosing object.
	 */
	private static final List<String> DECLARED = List.of("Database", "ConnectionPool", "PhysicalCatalog", "Schema", "PhysicalTable",
			"PhysicalColumn", "PhysicalKey", "PhysicalForeignKey", "ComplexJoin", "BusinessModel", "LogicalTable", "LogicalColumn",
			"LogicalTableSource", "LogicalKey", "LogicalForeignKey", "LogicalComplexJoin", "LogicalDimension", "LogicalLevel",
			"LogicalDisplayFolder", "PhysicalDisplayFolder", "PresentationCatalog", "PresentationTable", "PresentationColumn",
			"PresentationHierarchy", "PresentationLevel", "Variable", "InitBlock");

	/**
	 * The object an element declares (added to its tables), null for an element that declares
	 * none.
	 */
	private OBIObject declare(String element, Attributes a)
	{
		// Returns null for undeclared names or a missing id, which makes start treat the element
		// as part of its owner.
		if (!DECLARED.contains(element) || a.getValue("id") == null)
			return null;
		String id = a.getValue("id");
		String name = a.getValue("name") == null ? "" : a.getValue("name");
		switch (element)
		{
		case "Database":
			OBIDatabase database = new OBIDatabase(id, name);
			database.type = value(a, "type");
			result.obiDatabases.add(database);
			return database;
		case "ConnectionPool":
			OBIConnectionPool pool = new OBIConnectionPool(id, name);
			pool.user = value(a, "user");
			result.obiConnectionPools.add(pool);
			return pool;
		case "PhysicalCatalog":
			OBIDatabaseCatalog catalog = new OBIDatabaseCatalog(id, name);
			result.obiCatalogs.add(catalog);
			return catalog;
		case "Schema":
			OBIDatabaseSchema schema = new OBIDatabaseSchema(id, name);
			result.obiSchemas.add(schema);
			return schema;
		case "PhysicalTable":
			OBITable table = new OBITable(id, name);
			// Upper-cases the type and turns underscores into spaces: "a_b" becomes "A B"; a
			// missing type gives the empty string.
			table.tableType = value(a, "type").toUpperCase().replace("_", " ");
			table.x = number(a, "x");
			table.y = number(a, "y");
			// Tables, columns, keys, foreign keys, logical tables, logical columns, levels and
			// variables are not added here; keep holds them and endDocument adds them.
			return table;
		case "PhysicalColumn":
			OBIColumn column = new OBIColumn(id, name);
			column.datatype = value(a, "dataType");
			// A column is nullable unless the attribute equals "false" ignoring case, so a missing
			// attribute means nullable.
			column.nullable = !value(a, "nullable").equalsIgnoreCase("false");
			column.precision = number(a, "precision");
			column.scale = number(a, "scale");
			return column;
		case "PhysicalKey":
			return new OBITableKey(id, name);
		case "PhysicalForeignKey":
			return new OBIForeignKey(id, name);
		case "ComplexJoin":
			OBIJoin join = new OBIJoin(id, name);
			result.obiJoins.add(join);
			return join;
		case "BusinessModel":
			OBISubjectArea subjectArea = new OBISubjectArea(id, name);
			result.obiSubjectAreas.add(subjectArea);
			return subjectArea;
		case "LogicalTable":
			OBILogicalTable logicalTable = new OBILogicalTable(id, name);
			logicalTable.x = number(a, "x");
			logicalTable.y = number(a, "y");
			return logicalTable;
		case "LogicalColumn":
			OBILogicalColumn logicalColumn = new OBILogicalColumn(id, name);
			// Boolean flags like this are true only for the text "true" ignoring case; a missing
			// or other value gives false.
			logicalColumn.isDerived = value(a, "isDerived").equalsIgnoreCase("true");
			return logicalColumn;
		case "LogicalTableSource":
			OBILogicalTableSource source = new OBILogicalTableSource(id, name);
			result.obiLogicalTableSources.add(source);
			return source;
		case "LogicalKey":
			OBILogicalKey key = new OBILogicalKey(id, name);
			key.isPrimary = value(a, "isPrimary").equalsIgnoreCase("true");
			result.obiLogicalKeys.add(key);
			return key;
		case "LogicalForeignKey":
			OBILogicalForeignKey foreignKey = new OBILogicalForeignKey(id, name);
			// The join type is matched by prefix: "FULL..." sets both outer flags, "LEFT..." only
			// leftOuter, "RIGHT..." only rightOuter, anything else neither.
			foreignKey.leftOuter = value(a, "type").toUpperCase().startsWith("LEFT") || value(a, "type").toUpperCase().startsWith("FULL");
			foreignKey.rightOuter = value(a, "type").toUpperCase().startsWith("RIGHT") || value(a, "type").toUpperCase().startsWith("FULL");
			result.obiLogicalForeignKeys.add(foreignKey);
			return foreignKey;
		case "LogicalComplexJoin":
			OBIRoleRelationship relationship = new OBIRoleRelationship(id, name);
			relationship.leftOuter = value(a, "type").toUpperCase().startsWith("LEFT") || value(a, "type").toUpperCase().startsWith("FULL");
			relationship.rightOuter = value(a, "type").toUpperCase().startsWith("RIGHT") || value(a, "type").toUpperCase().startsWith("FULL");
			result.obiRoleRelationships.add(relationship);
			return relationship;
		case "LogicalDimension":
			OBIDimension dimension = new OBIDimension(id, name);
			dimension.isTime = value(a, "isTimeDim").equalsIgnoreCase("true");
			result.obiDimensions.add(dimension);
			return dimension;
		case "LogicalLevel":
			OBILevel level = new OBILevel(id, name);
			level.isGTA = value(a, "isGrandTotal").equalsIgnoreCase("true");
			return level;
		case "LogicalDisplayFolder":
			OBILogicalDisplayFolder logicalFolder = new OBILogicalDisplayFolder(id, name);
			result.obiLogicalDisplayFolders.add(logicalFolder);
			return logicalFolder;
		case "PhysicalDisplayFolder":
			OBIPhysicalDisplayFolder physicalFolder = new OBIPhysicalDisplayFolder(id, name);
			result.obiPhysicalDisplayFolders.add(physicalFolder);
			return physicalFolder;
		case "PresentationCatalog":
			OBICatalogFolder catalogFolder = new OBICatalogFolder(id, name);
			result.obiCatalogFolders.add(catalogFolder);
			return catalogFolder;
		case "PresentationTable":
			OBIEntityFolder entityFolder = new OBIEntityFolder(id, name);
			result.obiEntityFolders.add(entityFolder);
			return entityFolder;
		case "PresentationColumn":
			OBIFolderAttribute attribute = new OBIFolderAttribute(id, name);
			result.obiFolderAttributes.add(attribute);
			return attribute;
		case "PresentationHierarchy":
			OBIPresentationHierarchy hierarchy = new OBIPresentationHierarchy(id, name);
			result.obiPresentationHierarchies.add(hierarchy);
			return hierarchy;
		case "PresentationLevel":
			OBIPresentationLevel presentationLevel = new OBIPresentationLevel(id, name);
			result.obiPresentationLevels.add(presentationLevel);
			return presentationLevel;
		case "Variable":
			return new OBIVariable(id, name);
		case "InitBlock":
			OBIVariableInitBlock block = new OBIVariableInitBlock(id, name);
			block.sessionScope = value(a, "isSessionVar").equalsIgnoreCase("true");
			result.obiVariableInitBlocks.add(block);
			return block;
		default:
			return null;
		}
	}

	/** A reference of an object to another (by id). */
	private void reference(OBIObject owner, String element, String id, Attributes a)
	{
		// Each reference kind counts only under the owner kinds listed here; any other pairing is
		// dropped, and a RefChildLevel goes into childLevels keyed by the parent level's id.
		if (owner instanceof OBITable && element.equals("RefSourceTable"))
			((OBITable) owner).sourceTableId = id;
		else if (owner instanceof OBITable && element.equals("RefVariable"))
			((OBITable) owner).variableId = id;
		else if (owner instanceof OBIColumn && element.equals("RefSourceColumn"))
			((OBIColumn) owner).sourceColumnId = id;
		else if (owner instanceof OBITableKey && element.equals("RefPhysicalColumn"))
			((OBITableKey) owner).columnIds.add(id);
		else if (owner instanceof OBIForeignKey && element.equals("RefPhysicalColumn"))
			((OBIForeignKey) owner).columnIds.add(id);
		else if (owner instanceof OBIForeignKey && element.equals("RefCounterpartKey"))
			((OBIForeignKey) owner).keyReference = id;
		else if (owner instanceof OBIJoin && element.equals("RefPhysicalTable"))
		{
			OBIJoin join = (OBIJoin) owner;
			// The first RefPhysicalTable of a join fills firstTable while it is empty; each later
			// one sets secondTable, so a third would overwrite the second.
			if (join.firstTable.isEmpty())
				join.firstTable = id;
			else
				join.secondTable = id;
		}
		else if (owner instanceof OBILogicalTableSource && (element.equals("RefPhysicalForeignKey") || element.equals("RefComplexJoin")))
		{
			// The join info id is the source id and the referenced foreign key or join id joined
			// by a dot, for example "s1.fk7".
			OBILogicalTableSourceJoinInfo join = new OBILogicalTableSourceJoinInfo(owner.id.id + "." + id, id);
			join.fkOrJoinId = id;
			((OBILogicalTableSource) owner).joinInfos.add(join);
		}
		else if (owner instanceof OBILogicalKey && element.equals("RefLogicalColumn"))
			((OBILogicalKey) owner).columnsIds.add(id);
		else if (owner instanceof OBILogicalForeignKey && element.equals("RefLogicalColumn"))
			((OBILogicalForeignKey) owner).columnsIds.add(id);
		else if (owner instanceof OBILogicalForeignKey && element.equals("RefCounterpartKey"))
			((OBILogicalForeignKey) owner).keyReference = id;
		else if (owner instanceof OBIRoleRelationship && element.equals("RefLogicalTable"))
		{
			OBIRoleRelationship relationship = (OBIRoleRelationship) owner;
			// The first RefLogicalTable makes role "j1.Role1" for join j1 and any later one
			// "j1.Role2"; the role name comes from the role attribute.
			OBIRole role = new OBIRole(owner.id.id + ".Role" + (relationship.role1ID.isEmpty() ? "1" : "2"), value(a, "role"));
			role.entityID = id;
			role.multiplicity = value(a, "multiplicity");
			result.obiRoles.add(role);
			// Once role1ID is set, every later role goes to role2ID.
			if (relationship.role1ID.isEmpty())
				relationship.role1ID = role.id.id;
			else
				relationship.role2ID = role.id.id;
		}
		else if (owner instanceof OBILevel && element.equals("RefLogicalColumn"))
			((OBILevel) owner).attributeIds.add(id);
		else if (owner instanceof OBILevel && element.equals("RefChildLevel"))
			childLevels.computeIfAbsent(owner.id.id, k -> new ArrayList<String>()).add(id);
		else if (owner instanceof OBILogicalDisplayFolder && element.equals("RefLogicalTable"))
			((OBILogicalDisplayFolder) owner).tableIds.add(id);
		else if (owner instanceof OBILogicalDisplayFolder && element.equals("RefLogicalDimension"))
			((OBILogicalDisplayFolder) owner).dimensionIds.add(id);
		else if (owner instanceof OBIPhysicalDisplayFolder && element.equals("RefPhysicalTable"))
			((OBIPhysicalDisplayFolder) owner).tableIds.add(id);
		else if (owner instanceof OBIFolderAttribute && element.equals("RefLogicalColumn"))
			((OBIFolderAttribute) owner).logicalColumnId = id;
		else if (owner instanceof OBIPresentationHierarchy && element.equals("RefPresentationColumn"))
			((OBIPresentationHierarchy) owner).columnIds.add(id);
		else if (owner instanceof OBIPresentationLevel && element.equals("RefLogicalLevel"))
			((OBIPresentationLevel) owner).logicalLevelId = id;
		else if (owner instanceof OBIPresentationLevel && element.equals("RefPresentationColumn"))
			((OBIPresentationLevel) owner).presentationColumnIds.add(id);
		else if (owner instanceof OBIVariable && element.equals("RefInitBlock"))
			((OBIVariable) owner).parentId = id;
		else if (owner instanceof OBIVariableInitBlock && element.equals("RefConnectionPool"))
			((OBIVariableInitBlock) owner).connectionPoolID = id;
		else if (owner instanceof OBIVariableInitBlock && element.equals("RefVariable"))
			((OBIVariableInitBlock) owner).variableIds.add(id);
	}

	/** An expression (Expr element) of an object. */
	private void expression(OBIObject owner, String value)
	{
		// The Expr element is already popped, so this is the element enclosing the Expr, which
		// tells the logical column text from the mapping expression and the filter.
		String parent = elements.peek();
		// A ColumnMapping holds its logical column as an Expr inside LogicalColumnExpr and its
		// expression as an Expr directly inside ColumnMapping; endElement of ColumnMapping
		// combines the two.
		if (owner instanceof OBILogicalTableSource && "LogicalColumnExpr".equals(parent))
			mappingColumn = value;
		else if (owner instanceof OBILogicalTableSource && "ColumnMapping".equals(parent))
			mappingExpression = value;
		else if (owner instanceof OBILogicalTableSource && "WhereClause".equals(parent))
			((OBILogicalTableSource) owner).filterExpression = value;
		else if (owner instanceof OBIJoin)
			((OBIJoin) owner).expression = value;
		else if (owner instanceof OBILogicalColumn)
			((OBILogicalColumn) owner).expression = value;
		else if (owner instanceof OBIAggregateRule)
			((OBIAggregateRule) owner).expression = value;
		else if (owner instanceof OBIVariable)
			((OBIVariable) owner).expression = value;
		else if (owner.name.equals("DBMap"))
		{
			// the SQL of a select table, for the database type of its DBMap
			Iterator<OBIObject> it = objects.iterator();
			// The deque iterates from the most recently pushed object, so the first next is the
			// DBMap object and the second the table that held it, since a DBMap is only pushed
			// under an OBITable; the DBMap object's id is its dbType.
			it.next();
			((OBITable) it.next()).dbSqls.add(new OBIExpression(owner.id.id, value));
		}
	}

	/**
	 * Runs the linking passes in dependency order: tables before columns, columns before foreign
	 * keys, logical columns before mapping resolution, levels before child-level links.
	 */
	@Override
	public void endDocument()
	{
		// the physical objects, linked to their parent
		for (OBIObject object : declaredObjects(OBITable.class))
		{
			result.obiTables.add((OBITable) object);
			result.obiTablesQName.add((OBITable) object);
		}
		// Columns find their table in obiTables, so tables must be added first; a column whose
		// parent is not found is still added but has no table.
		for (OBIObject object : declaredObjects(OBIColumn.class))
		{
			OBIColumn column = (OBIColumn) object;
			column.table = result.obiTables.findFirst(new OBIObjectID(column.parentId));
			if (column.table != null)
				column.table.columns.add(column);
			result.obiColumns.add(column);
			result.obiColumnsQName.add(column);
		}
		for (OBIObject object : declaredObjects(OBITableKey.class))
			result.obiTableKeys.add((OBITableKey) object);
		// Foreign key columns are resolved through obiColumns, filled in the loop above; ids that
		// match no column are skipped, while columnIds keeps them all.
		for (OBIObject object : declaredObjects(OBIForeignKey.class))
		{
			OBIForeignKey foreignKey = (OBIForeignKey) object;
			for (String columnId : foreignKey.columnIds)
			{
				OBIColumn column = result.obiColumns.findFirst(new OBIObjectID(columnId));
				if (column != null)
					foreignKey.columns.add(column);
			}
			result.obiForeignKeys.add(foreignKey);
		}

		// the business layer
		for (OBIObject object : declaredObjects(OBILogicalTable.class))
		{
			OBILogicalTable table = (OBILogicalTable) object;
			result.obiLogicalTables.add(table);
			result.obiLogicalTablesQName.add(table);
			// Logical tables are listed under their subject area by id; an unknown parentId leaves
			// the table unlisted but still added.
			OBISubjectArea subjectArea = result.obiSubjectAreas.findFirst(new OBIObjectID(table.parentId));
			if (subjectArea != null)
				subjectArea.logicalTableIds.add(table.id.id);
		}
		for (OBIObject object : declaredObjects(OBILogicalColumn.class))
		{
			OBILogicalColumn column = (OBILogicalColumn) object;
			OBILogicalTable table = result.obiLogicalTables.findFirst(new OBIObjectID(column.parentId));
			if (table != null)
			{
				// Positions start at 1 and follow document order: the first column of a table gets
				// 1, the second 2.
				table.columnPositions.put(column.id.id, table.columns.size() + 1);
				table.columns.add(column);
			}
			result.obiLogicalColumns.add(column);
			result.obiLogicalColumnsQName.add(column);
		}
		// Table sources were added to the result when read; here each is listed under its logical
		// table and its mappings get real column ids.
		for (Iterator<OBILogicalTableSource> it = result.obiLogicalTableSources.newIterator(); it.hasNext();)
		{
			OBILogicalTableSource source = it.next();
			OBILogicalTable table = result.obiLogicalTables.findFirst(new OBIObjectID(source.parentId));
			if (table != null)
				table.sourceIds.add(source.id.id);
			for (Iterator<OBIColumnMapping> mappings = source.columnMappings.newIterator(); mappings.hasNext();)
			{
				OBIColumnMapping mapping = mappings.next();
				// Looks up the stored qualified name in the qualified-name table; if no column
				// matches, destinationColumnId keeps the name text.
				OBILogicalColumn column = result.obiLogicalColumnsQName.findFirst(new OBIObjectID(mapping.destinationColumnId));
				if (column != null)
					mapping.destinationColumnId = column.id.id;
			}
		}
		for (Iterator<OBIDimension> it = result.obiDimensions.newIterator(); it.hasNext();)
		{
			OBIDimension dimension = it.next();
			OBISubjectArea subjectArea = result.obiSubjectAreas.findFirst(new OBIObjectID(dimension.parentId));
			if (subjectArea != null)
				subjectArea.dimensionIds.add(dimension.id.id);
		}
		// Levels are added before the child-level pass below, which looks them up by id.
		for (OBIObject object : declaredObjects(OBILevel.class))
		{
			OBILevel level = (OBILevel) object;
			result.obiLevels.add(level);
			result.obiLevelsQName.add(level);
			OBIDimension dimension = result.obiDimensions.findFirst(new OBIObjectID(level.parentId));
			if (dimension != null)
				dimension.levelIds.add(level.id.id);
		}
		// Inverts the RefChildLevel references: level L listing child C gives C a parent L, and a
		// child listed by two levels gets both parent ids.
		for (Map.Entry<String, List<String>> entry : childLevels.entrySet())
			for (String childId : entry.getValue())
			{
				OBILevel child = result.obiLevels.findFirst(new OBIObjectID(childId));
				if (child != null)
					child.parentLevelIds.add(entry.getKey());
			}

		// the presentation layer
		for (Iterator<OBIEntityFolder> it = result.obiEntityFolders.newIterator(); it.hasNext();)
		{
			OBIEntityFolder table = it.next();
			OBICatalogFolder catalog = result.obiCatalogFolders.findFirst(new OBIObjectID(table.parentId));
			if (catalog != null)
				catalog.entityFolderIds.add(table.id.id);
		}
		for (Iterator<OBIFolderAttribute> it = result.obiFolderAttributes.newIterator(); it.hasNext();)
		{
			OBIFolderAttribute column = it.next();
			OBIEntityFolder table = result.obiEntityFolders.findFirst(new OBIObjectID(column.parentId));
			if (table != null)
			{
				// Like logical columns, presentation columns get 1-based positions in document
				// order within their table.
				table.columnPositions.put(column.id.id, table.attributeIds.size() + 1);
				table.attributeIds.add(column.id.id);
			}
		}
		for (Iterator<OBIPresentationLevel> it = result.obiPresentationLevels.newIterator(); it.hasNext();)
		{
			OBIPresentationLevel level = it.next();
			OBIPresentationHierarchy hierarchy = result.obiPresentationHierarchies.findFirst(new OBIObjectID(level.parentId));
			if (hierarchy != null)
				hierarchy.levelIds.add(level.id.id);
		}

		// the variables, by id and by name
		for (OBIObject object : declaredObjects(OBIVariable.class))
		{
			OBIVariable variable = (OBIVariable) object;
			// A variable's parentId comes from its parentId attribute or, when present, its
			// RefInitBlock reference, which is read later and wins.
			OBIVariableInitBlock block = result.obiVariableInitBlocks.findFirst(new OBIObjectID(variable.parentId));
			// The contains check avoids a duplicate when the block already listed the variable
			// through its own RefVariable reference.
			if (block != null && !block.variableIds.contains(variable.id.id))
				block.variableIds.add(variable.id.id);
			// Cleared once the block link is made, so the parentId no longer carries the block id.
			variable.parentId = "";
			result.obiVariables.add(variable);
			result.obiVariablesQName.add(variable);
		}
		// Cleared so a later document parsed by this handler does not add these objects again.
		declared.clear();
	}

	/** The objects declared that no table holds until the document is read, by kind. */
	private final List<OBIObject> declared = new ArrayList<OBIObject>();

	/**
	 * Returns the held objects of one kind in document order, scanning the whole list on every
	 * call.
	 */
	private List<OBIObject> declaredObjects(Class<?> type)
	{
		List<OBIObject> found = new ArrayList<OBIObject>();
		for (OBIObject object : declared)
			if (type.isInstance(object))
				found.add(object);
		return found;
	}

	/**
	 * Drops held objects left from an earlier parse so only this document's objects are added in
	 * endDocument.
	 */
	@Override
	public void startDocument()
	{
		declared.clear();
	}

	/** Keeps the objects whose tables are filled at the end of the document. */
	private void keep(OBIObject object)
	{
		// These eight kinds enter the result only in endDocument; every other declared kind was
		// already added in declare.
		if (object instanceof OBITable || object instanceof OBIColumn || object instanceof OBITableKey || object instanceof OBIForeignKey
				|| object instanceof OBILogicalTable || object instanceof OBILogicalColumn || object instanceof OBILevel
				|| object instanceof OBIVariable)
			declared.add(object);
	}

	/** Empties the parser's own collections (the objects read stay in the result). */
	public void clearInternalCollection()
	{
		// Clears the working stacks and lists but not the text buffer or the pending mapping
		// values, which the next startElement or ColumnMapping resets.
		objects.clear();
		elements.clear();
		pushed.clear();
		childLevels.clear();
		declared.clear();
	}

	/**
	 * Maps a missing attribute to the empty string so callers can call string methods without null
	 * checks.
	 */
	private static String value(Attributes a, String name)
	{
		String value = a.getValue(name);
		return value == null ? "" : value;
	}

	/**
	 * Parses a trimmed integer attribute; missing or non-integer text gives 0, for example " 12 "
	 * gives 12 but "1.5" gives 0.
	 */
	private static int number(Attributes a, String name)
	{
		try
		{
			return Integer.parseInt(value(a, name).trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
