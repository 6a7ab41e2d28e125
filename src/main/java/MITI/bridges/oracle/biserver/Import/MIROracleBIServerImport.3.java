package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.DatabaseMap;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabase;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseCatalog;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseSchema;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIExpression;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITableKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariable;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Import model for Oracle BI Server repository
 *
 */

public class MIROracleBIServerImport extends JavaBridge implements ModelImport, ModelTest
{
	private MIRLogger log = MIRLogger.getLogger();
	
	private MIRStoreModel theModel = null;
	private boolean optimizeForLargeModel;
	private MIRDataTypeConverter dataTypeConverter = null;
	private MIRDiModel parameterModel = null;
	OBIParsedObjects parserResult = new OBIParsedObjects();

	// list of objects that could not be assigned to a package
	private ArrayList<MIRObject> orphanedObjects = new ArrayList<MIRObject>();

	// Datatypes
	private HashMap<String,MIRDerivedType> derivedTypes = new HashMap<String,MIRDerivedType>();
	
	// Diagram
	private MIRClassDiagram physicalDiagram = null;
	
	// Base types
	private HashMap<String,MIRBaseType> baseTypes = new HashMap<String,MIRBaseType>();
	// keep track of explicitly defined tables
	private Set<MIRClassifier> explicitlyDefinedTables = new TreeSet<MIRClassifier>();
	
	// parser for SELECT tables
	private SelectTableParser selectTableParser = null;
	
	/**
	 * Create a MIR Class for a database table.
	 * @param mircp MIR package where the database table should be created.
	 * @param tableName Table name
	 * @return MIR Class for this table
	 */
	public MIRClass createProxyTable(MIRConnectionPackage mircp, String tableName)
	{
		// A null table name is not guarded and fails here; only a null package or an empty name
		// returns null.
		if ((mircp == null) || tableName.isEmpty())
			return null;
		// An existing table with this name is reused, so repeated references share one proxy
		// table.
		MIRClass mirc = (MIRClass) findDBTable(mircp, tableName);
		if (mirc == null)
		{
			mirc = new MIRClass();
			mirc.setName(tableName);
			mirc.setNativeType("Database Table");
			mirc.setCppPersistent(true);
			mirc.setCppClassType((byte) 0);
			mircp.addNamespaceElement(mirc);
		}
		return mirc;
	}
	
	/**
	 * Create a MIR Attribute for a database column.
	 * @param mirc MIR Class (database table) where the new database column should be created into.
	 * @param columnName Column name
	 * @param mirt MIR Type for this column
	 * @return MIR Attribute for this column
	 */
	public static MIRAttribute createProxyFeature(MIRClass mirc, String columnName, MIRType mirt)
	{
		if ((mirc == null) || columnName.isEmpty()) {
			return null;
		}
		// An existing column is returned as is; the type passed in is then ignored.
		MIRAttribute attribute = (MIRAttribute) findFeature(mirc, columnName);
		if (attribute == null) {
			attribute = new MIRAttribute();
			attribute.setNativeType("Database Column");
			attribute.setName(columnName);
			// The physical name is set only when addFeatureUniqueName returns true.
			if (mirc.addFeatureUniqueName(attribute))
				attribute.setPhysicalName(columnName);
			attribute.setPosition((short) mirc.getFeatureCount());
			if (mirt != null)
				attribute.addType(mirt);
		}
		return attribute;
	}
	
	private MIRAttribute createProxyFeature(MIRClass mirc, OBIColumn obiColumn, MIRType mirt)
	{
		if ((mirc == null) || (obiColumn == null)) {
			return null;
		}
		
		MIRAttribute attribute = createProxyFeature(mirc, obiColumn.name, mirt);
		if (attribute != null) {
			// A nullable column becomes an optional attribute.
			attribute.setOptional(obiColumn.nullable);
		}
		return attribute;
	}
	
	/**
	 * Check if the given MIR class is an explicitly defined table.
	 * @param classifier MIR class (classifier) to check
	 * @return true if this MIR class was explicitly defined in the file
	 */
	public boolean isExplicitlyDefinedTable(MIRClassifier classifier) {
		return explicitlyDefinedTables.contains(classifier);
	}

	private void importTable(OBITable table) throws MIRException
	{
		String parentId = getParentId(table);
		OBIDatabase database = (OBIDatabase) findOBIObject(parserResult.obiDatabases, parentId, false, "");
		OBIDatabaseCatalog catalog = (OBIDatabaseCatalog) findOBIObject(parserResult.obiCatalogs, parentId, false, "");
		OBIDatabaseSchema schema = (OBIDatabaseSchema) findOBIObject(parserResult.obiSchemas, parentId, false, "");
		MIRDesignPackage mirdp = null;
		MIRObject parentInModel = null;
		
		// Parent precedence is schema, then catalog, then database; for a catalog the model parent
		// is the catalog's database object.
		if (schema != null)
		{
			mirdp = schema.pkg;
			parentInModel = schema.mirObject;
		}
		else if (catalog != null)
		{
			mirdp = catalog.pkg;
			parentInModel = catalog.obiDatabase.mirObject;
		}
		else if (database != null)
		{
			mirdp = database.pkg;
			parentInModel = database.mirObject;
		}

		// Place to store the proxy table. This represents the table in the back end database.
		MIRClass targetNode = null;

		// This parent is replaced by an unnamed schema, so tables always go under a schema-level
		// package.
		if (parentInModel != null && parentInModel.isInstanceOf((short) 216))
		{
			// we don't have schemas/catalogs, create/use an empty one
			parentInModel = getUnnamedSchema((MIRStoreConnection) parentInModel);
		}
				
		// connectionPackage is set only for a parent of this type; otherwise it stays as it was,
		// and createProxyTable returns null for a null package.
		if (parentInModel != null && parentInModel.isInstanceOf((short) 215))
			table.connectionPackage = (MIRConnectionPackage) parentInModel;
		
		MIRClassifier physicalTable = null;
		
		if (table.isAlias()) {
			physicalTable = new MIRDimension();
			physicalTable.setNativeType("Alias Physical Table");
			if (table.hasDynamicName())
				physicalTable.setPhysicalName(getDynamicName(table));
		} else if (!table.dbSqls.isEmpty()) {
			physicalTable = new MIRDimension();
			if (table.isStoredProcedure())
				physicalTable.setNativeType("Stored Procedure Table");
			else if (table.isSelect())
				physicalTable.setNativeType("Select Table");
			((MIRDimension) physicalTable).setType((byte) 3);
			final MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(physicalTable, true);
			// find relevant query expression
			final DatabaseMap dbMap = findDatabaseType(table);
			OBIExpression obiExpression = table.dbSqls.findSuitableExpression(dbMap);
			// If no expression matches the database type, the default expression is used.
			if (obiExpression == null)
				obiExpression = table.dbSqls.getDefaultExpression();
			classifierMap.setOperation(obiExpression.expr);
		} else if (table.hasDynamicName()) {
			targetNode = createDynamicTableSource(table);
			physicalTable = new MIRDimension();
			((MIRDimension) physicalTable).setType((byte) 3);
			physicalTable.setNativeType("Dynamic Physical Table");
		}
		
		if (physicalTable == null) {
			// regular table
			physicalTable = new MIRDimension();
			((MIRDimension) physicalTable).setType((byte) 3);
			physicalTable.setNativeType("Physical Table");
			targetNode = createProxyTable(table.connectionPackage, table.name);
			// Only regular tables are recorded as explicitly defined; dynamic and select sources
			// are not.
			if (targetNode != null)
				explicitlyDefinedTables.add(targetNode);
		}
		

		physicalTable.setName(table.name);
		// The prefix keeps a table and a column with the same id from sharing a NativeId.
		physicalTable.setNativeId("TABLE." + table.id.id); // prefix with object type to have unique NativeIds 
		physicalTable.setDescription(table.desc);
		table.mirObject = physicalTable;

		// An orphaned table returns before its columns are imported, so its columns get no MIR
		// object and are skipped in the alias pass.
		if (mirdp == null)
		{
			// no package for this table, keep it as an orphan
			orphanedObjects.add(physicalTable);
			MBI_OBI.NO_DATABASE_FOR_TABLE.log(log, parentId, table.name, table.id.id);
			return;
		}
		
		// Diagram elements are left out for large models; the table is still added to its package.
		if (!optimizeForLargeModel)
		{
			// create presentation element
			MIRProjection projection = new MIRProjection();
			projection.setX(table.x);
			projection.setY(table.y);
			projection.setHeight(100);
			projection.setWidth(310);
			projection.setAutoSize(false);
			// display option flags
			final int mask = 4 | 8 | 0x10 | 0x100000 | 0x400000 | 0x800 | 0x20;
			projection.setDisplayOptions(mask);
			projection.addSubjectModelObject(physicalTable);
	
			// add it to the diagram and the package
			physicalDiagram.addModelElement(physicalTable);
			physicalDiagram.addPresentationElement(projection);
		}
		
		// use add unique and set PhysicalName, so that names can be reused as needed
		mirdp.addNamespaceElementUniqueName(physicalTable);
		
		for (OBIColumn column: table.columns)
		{
			displayProgress(column);
			MIRType mirt = importDatatype(column);
			MIRFeature mirf = null;
			MIRAttribute targetFeature = null;
			
			if (physicalTable.getElementType() == 87 
				&& physicalTable.getNativeType().equals("Alias Physical Table"))
			{
				// An alias column with no source id cannot be linked, so it is skipped and not
				// added to the table.
				if (column.sourceColumnId.isEmpty())
				{
					// If column is an alias for another physical column, the sourceColumnId should not be empty,
					// but if it is, we cannot set the source.
					MBI_OBI.ALIAS_COLUMN_SOURCE_COLUMN_NOT_FOUND.log(log, column.id.id, column.sourceColumnId);
					continue;
				}
				mirf = new MIRDimensionAttribute();
				mirf.setNativeType("Alias Physical Column");
			}
			else if (physicalTable.getElementType() == 87)
			{
				mirf = new MIRDimensionAttribute();
				mirf.setNativeType("Physical Column");
				
				if (targetNode != null)
				{
					targetFeature = createProxyFeature(targetNode, column, mirt);
				}
			}
			else
			{
				continue;
			}

			mirf.setName(column.name);
			mirf.setNativeId("COLUMN." + column.id.id); // prefix with object type to have unique NativeIds 
			mirf.setDescription(column.desc);
			if (physicalTable.addFeatureUniqueName(mirf))
				mirf.setPhysicalName(column.name);
			// The position is read after the feature is added, so columns are numbered from 1 in
			// file order.
			mirf.setPosition((short) physicalTable.getFeatureCount());
			column.mirObject = mirf;
			mirf.addType(mirt);

			if (targetFeature != null)
			{
				connectFeatureToSourceFeature(mirf, targetFeature);
			}
		}
	}
	
	private DatabaseMap findDatabaseType(final OBITable table)
	{
		// Returns null when the table has no parent; a missing database falls back to the
		// "DefaultMulDB" type.
		String databaseId = getParentId(table);
		if (databaseId.isEmpty())
			return null;
		OBIDatabase database = null;
		OBIDatabaseSchema schema = (OBIDatabaseSchema) findOBIObject(parserResult.obiSchemas, databaseId, false, "");
		if (schema != null)
		{
			databaseId = getParentId(schema);
			OBIDatabaseCatalog catalog = (OBIDatabaseCatalog) findOBIObject(parserResult.obiCatalogs, databaseId, false, "");
			if (catalog != null)
				database = catalog.obiDatabase;
		} else
			database = (OBIDatabase) findOBIObject(parserResult.obiDatabases, databaseId, false, "");
		final String obiType;
		if (database != null)
			obiType = database.type;
		else
			obiType = "DefaultMulDB";
		return convertOBIDatabaseToMIR(obiType);
	}
	
	private String getDynamicName(final OBITable table)
	{
		if ((table == null) || !table.hasDynamicName())
			return "";
		final OBIVariable var = (OBIVariable) findOBIObject(parserResult.obiVariables, OBIObject.OBI_OBJECT_TYPE.OBI_VARIABLE, table.variableId, true, "Dynamic table name for "+table.getObjectContext());
		if (var == null) {
			BLIB.DBG_DEBUG.log(log, "Dynamic physical table name: Failed to find variable '"+table.variableId+"'");
			return "";
		}
		// Quotes are stripped so an expression of 'SALES' yields SALES.
		String varName = var.expression.replaceAll("'", ""); // remove any potential quotes for comparison
		if (varName.isEmpty()) {
			// An empty expression falls back to the parameter model value; if that also yields
			// nothing, the variable name itself is returned.
			MIRParameterDefinition paramDefn = parameterModel==null ? null : parameterModel.getParameterDefinition(var.name);
			if (paramDefn != null) {
				varName = paramDefn.getValue();
			} else {
				if (canComplainAboutObject(var.name)) {
					String context = String.format("Dynamic name for physical table '%s' (%s)", table.name, table.qualifiedNameId.id);
					MBI_OBI.VARIABLE_NEED_VALUE.log(log, var.name, context);
				}
			}
		}
		if (varName.isEmpty()) {
			// if no value was found, use the variable name instead
			varName = var.name;
		}
		return varName;
	}
	
	private MIRClass createDynamicTableSource(OBITable table)
	{
		// Returns null without a connection package, so the dynamic table then has no proxy table
		// to link its columns to.
		if ((table == null) || (table.connectionPackage == null))
			return null;
		final String tableName = getDynamicName(table);
		return createProxyTable(table.connectionPackage, tableName);
	}

	private void importTables() throws MIRException
	{
		// Every table is imported first so the later passes can reach the MIR objects of tables
		// and columns defined anywhere in the file.
		for (Iterator iter = parserResult.obiTables.newIterator(); iter.hasNext(); )
		{
			OBITable table = (OBITable) iter.next();
			displayProgress(table);
			importTable(table);
		}
		
		MBI_OBI.PROCESSING_SELECT_TABLES.log(log);
		for (Iterator iter = parserResult.obiTables.newIterator(); iter.hasNext(); )
		{
			OBITable table = (OBITable) iter.next();
			if (table.isSelect() && !table.dbSqls.isEmpty())
			{
				final MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap((MIRDimension) table.mirObject, true);
				
				// Nothing to parse
				if (classifierMap.getOperation().isEmpty()) continue;
				
				selectTableParser.setContext(table);
				MBI_OBI.PARSING_TABLE_SQL.log(log, table.name);
				// Variables are replaced before parsing so the parser sees the resolved SQL text.
				processExpressionVariables(classifierMap);
				selectTableParser.parse(classifierMap);
			}
		}
		
		MBI_OBI.PROCESSING_ALIAS_TABLES.log(log);
		for (Iterator iter = parserResult.obiColumns.newIterator(); iter.hasNext(); )
		{
			OBIColumn col = (OBIColumn) iter.next();
			
			if ((col.mirObject != null)
				&& col.mirObject.getElementType() == 88
				&& ((MIRDimensionAttribute) col.mirObject).getClassifier().getNativeType().equals("Alias Physical Table"))
			{
				String context = String.format("Source column for alias column '%s'", col.unquotedFullName());
				OBIColumn source = (OBIColumn) findOBIObject(parserResult.obiColumns, OBIObject.OBI_OBJECT_TYPE.OBI_COLUMN, col.sourceColumnId, true, context);
				if ((source == null) || (source.mirObject == null)
					|| !source.mirObject.isInstanceOf((short) 77))
				{
					// no warning for tables named by a variable
					if ((col.table == null) || col.table.variableId.isEmpty())
					{
						MBI_OBI.ALIAS_COLUMN_SOURCE_COLUMN_NOT_FOUND.log(log, col.id.id, col.sourceColumnId);
					}
					continue;
				}
				
				MIRFeature alias = (MIRFeature) col.mirObject;
				MIRFeature source2 = (MIRFeature) source.mirObject;
				
				// The alias column takes the position of its source column, not its own order in
				// the alias table.
				alias.setPosition(source2.getPosition());

				connectFeatureToSourceFeature(alias, source2);
			}
		}
		
		// Alias tables without their own columns are linked to their source table as a whole.
		for (Iterator iter = parserResult.obiTables.newIterator(); iter.hasNext(); )
		{
			OBITable table = (OBITable) iter.next();
			if ((table.columns.size() == 0) 
				&& !table.sourceTableId.isEmpty() 
				&& (table.mirObject != null)
				&& (table.mirObject.getElementType() == 87)
				&& ((MIRDimension) table.mirObject).getNativeType().endsWith("Alias Physical Table"))
			{
				String context = "Source for physical Alias Table: " + table.name;
				OBITable source = (OBITable) findOBIObject(parserResult.obiTables, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE, table.sourceTableId, true, context);
				if ((source != null) && source.mirObject.isInstanceOf((short) 75))
				{
					final MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap((MIRDimension) table.mirObject, true);
					MIRBridgeLib.addSourceClassifier(classifierMap, (MIRClassifier) source.mirObject);
				}
			}
		}
	}
	
	private void processExpressionVariables(final MIRClassifierMap classifierMap)
	{
		final String input = classifierMap.getOperation();
		final String output = processExpressionVariable(input);
		classifierMap.setOperation(output);
	}
	
	private String processExpressionVariable(final String input)
	{
		// Matches valueof(...) up to the first ")", in any letter case, with an optional quote on
		// either side, so that quoted and bare references are both replaced.
		Pattern pattern = Pattern.compile("('?valueof\\([^\\)]*\\)'?)", Pattern.CASE_INSENSITIVE);
		final Matcher matcher = pattern.matcher(input);
		final StringBuffer s = new StringBuffer();
		if (matcher.find())
		{
			do
			{
				final String varSpec = matcher.group(1);
				final boolean leadingQuote = varSpec.startsWith("'");
				final boolean trailingQuote = varSpec.endsWith("'");
				String varNameAndDelims;
				if (leadingQuote && trailingQuote)
					varNameAndDelims = varSpec.substring(1, varSpec.length()-1);
				else if (leadingQuote)
					varNameAndDelims = varSpec.substring(1);
				else if (trailingQuote)
					varNameAndDelims = varSpec.substring(0, varSpec.length()-1);
				else
					varNameAndDelims = varSpec;
				
				// The 8 skips the literal "valueof(" and the trailing 1 drops ")", so
				// "valueof(V1)" yields "V1" before getVariableName is applied.
				final String varName = getVariableName(varNameAndDelims.substring(8, varNameAndDelims.length()-1));
				String value = "";
				
				// First, check in the parameter model
				
				MIRParameterDefinition paramDef = null;
				if (parameterModel != null)
					paramDef = parameterModel.getParameterDefinition(varName);
				if (paramDef != null)
				{
					value = paramDef.getValue();
				}
				else
				{
					// then check in repository
					OBIVariable variable = findOBIVariable(varName, false, "");
					if (variable != null)
						value = variable.expression;
					// A variable with an empty expression is treated like a missing one: its name
					// is used as the value and a warning is logged where allowed.
					if ((variable == null) || value.isEmpty())
					{
						value = varName;	// use variable name
						if (canComplainAboutObject(varName))
							MBI_OBI.VARIABLE_NEED_VALUE.log(log, varName, input);
					}
				}
				
				// When the reference was quoted, a value that is itself quoted loses its outer
				// quotes so they are not doubled by the re-quoting below.
				if ((((leadingQuote || trailingQuote)) && (value.length() > 0) && (value.startsWith("'")) && (value.endsWith("'"))))
					value = value.substring(1, value.length()-1);
				
				// Each quote the reference had is put back and inner quotes are doubled, so a
				// quoted reference to a value O'Neil becomes 'O''Neil' and stays one SQL string
				// literal.
				if (leadingQuote && trailingQuote)
					value = "'" + value.replace("'", "''") + "'";
				else if (leadingQuote)
					value = "'" + value.replace("'", "''");
				else if (trailingQuote)
					value = value.replace("'", "''") + "'";
				
				// quoteReplacement keeps "$" and "\" in a value literal; otherwise
				// appendReplacement would read them as group references.
				matcher.appendReplacement(s, Matcher.quoteReplacement(value));
			} while (matcher.find());
			
			matcher.appendTail(s);
		}
		else
			s.append(input);
		return s.toString();
	}	

	private void connectFeatureToSourceFeature(MIRFeature targetFeature, MIRFeature sourceFeature)
	{
		MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(targetFeature, true), sourceFeature);
	}

	private String convertOBIDataTypeToMIR(final String obiDatatype)
	{
		// Unknown types are logged but still passed to the converter.
		if (MIRDataTypeConverter.isUndefined(obiDatatype))
			MBI_OBI.UNKNOWN_DATATYPE.log(obiDatatype);
		return this.dataTypeConverter.getImportTypeName(obiDatatype);
	}
	
	public MIRBaseType getBaseType(String name)
	{
		// Lookup order is the cache, then the model, then a new type; only new types are cached,
		// keyed by the name the created type reports.
		MIRBaseType type = baseTypes.get(name);
		if (type == null)
		{
			MIRType mirt = theModel.getType(name);
			if (mirt != null && mirt.isInstanceOf((short) 4))
				type = (MIRBaseType) mirt;
		}
		if (type == null)
		{
			type = MIRTypeLib.createBaseType(name);
			baseTypes.put(type.getName(), type);
			theModel.addType(type);
		}
		return type;
	}

	/**
	 * Create a data type, unless already exists one for this datatype
	 * @param obiColumn OBIColumn Object to import a data type from
	 * @return MIRType for the datatype
	 */
	private MIRType importDatatype(final OBIColumn obiColumn)
	{
		String obiType = convertOBIDataTypeToMIR(obiColumn.datatype);
		
		String displayTypeName = MIRBaseTypeList.getDataTypeDisplayName(obiType);
		
		// The cache key adds precision and scale: precision 10 with scale 2 adds "_10_2",
		// precision 10 with scale 0 adds "_10", and precision 0 adds nothing even when a scale is
		// set.
		if (obiColumn.precision != 0 && obiColumn.scale != 0)
		{
			displayTypeName += ("_" + Integer.toString(obiColumn.precision) + "_" + Integer.toString(obiColumn.scale));
		}
		else if (obiColumn.precision != 0)
		{
			displayTypeName += ("_" + Integer.toString(obiColumn.precision));
		}
		
		// Columns with the same key share one derived type, which keeps the native datatype of the
		// first such column.
		MIRDerivedType mirDerivedType = derivedTypes.get(displayTypeName);
		
		if (mirDerivedType == null)
		{
			MIRBaseType base = getBaseType(MIRBaseTypeList.getLogicalName(obiType));

			// Need to create the datatype
			mirDerivedType = new MIRDerivedType();
			mirDerivedType.setUserDefined(false);
			mirDerivedType.setDataType(obiType);
			mirDerivedType.setLength(obiColumn.precision);
			mirDerivedType.setScale(obiColumn.scale);
			mirDerivedType.setName(displayTypeName);
			mirDerivedType.setNativeDataType(obiColumn.datatype);
			mirDerivedType.addDerivedFromConcreteType(base);

			theModel.addType(mirDerivedType);
			derivedTypes.put(displayTypeName, mirDerivedType);
		}
		
		return mirDerivedType;
	}

	private void importTableKeys()
	{
		for (Iterator iter = parserResult.obiTableKeys.newIterator(); iter.hasNext(); )
		{
			OBITableKey tableKey = (OBITableKey) iter.next();
			displayProgress(tableKey);
			importTableKey(tableKey);
		}
	}

}
