package MITI.ddl.util;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.code.parser.bison.ParserError;
import MITI.code.parser.bison.ParserObserverBase;
import MITI.messages.MIRDdlScriptLib.MBI_DDL;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRArgumentType;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the model of a DDL script from what the DDL parser tells of it: the schemas, the tables
 * with their columns and keys, the views with their SQL (whose lineage the SQL view parser reads
 * later), a CREATE TABLE AS SELECT as a table fed by a view of its query (folded into the table by
 * postprocessCreateTableAs), the synonyms, the comments, and the packages, procedures and
 * functions with their code. Unqualified names are in the default schema: the one named by the
 * import (importObjectName), else defaultSchemaName. This observer builds into one store model,
 * its subclasses into one model per schema (or catalog).
 */
public class DdlParserObserver extends ParserObserverBase {

	/** The suffix of the name of the view that holds the query of a CREATE TABLE AS SELECT. */
	private static final String CTAS_VIEW_SUFFIX = "$AS_SELECT";

	protected String systemType;
	/** The model being built: the one given, or that of the schema last selected. */
	protected MIRStoreModel currentModel;
	protected final String importObjectName;
	protected final String defaultSchemaName;
	protected final DdlFilterMatcher schemasMatcher;
	protected final DdlFilterMatcher tablesMatcher;
	/** The schema of the unqualified names, once the script used it (or a USE statement set it). */
	protected MIRDataPackage defaultSchema;
	/** The number of statements read. */
	protected int counter;
	/** The text of the statement being read. */
	protected String currentStatement;
	/** Triggers defined on no table of a known schema: added to the default schema at the end. */
	protected List<MIRTrigger> publicTriggers = new ArrayList<MIRTrigger>();
	/** Comments on view columns, set once the views' columns are known. */
	protected List<CommentStore> comments = new ArrayList<CommentStore>();
	/** The views holding the query of each CREATE TABLE AS SELECT, with their table. */
	protected Map<MIRSQLViewEntity, MIRClass> createTableAsMaps = new LinkedHashMap<MIRSQLViewEntity, MIRClass>();
	/** The locations of the external (Hive) tables. */
	protected Map<MIRClass, ExternalTableLocations> externalTableLocations = new LinkedHashMap<MIRClass, ExternalTableLocations>();
	/** The errors the parser reported. */
	protected List<ParserError> errors = new ArrayList<ParserError>();

	/** The table or view whose columns the parser gives, null when it is filtered out. */
	private MIRClassifier currentClassifier;
	/** The package whose procedures and functions the parser gives. */
	private MIRClass currentPackage;
	private MIRDataTypeConverter typeConverter;

	/**
	 * An observer building into the model given.
	 *
	 * @param importObjectName the default schema of the import
	 * @param schemasMatcher the schemas to import (null for all)
	 * @param tablesMatcher the tables to import (null for all)
	 * @param defaultSchemaName the default schema when the import names none
	 */
	public DdlParserObserver(MIRStoreModel destStoreModel, String importObjectName, DdlFilterMatcher schemasMatcher, DdlFilterMatcher tablesMatcher,
			String defaultSchemaName) {
		this(destStoreModel.getSystemType(), importObjectName, schemasMatcher, tablesMatcher, defaultSchemaName);
		this.currentModel = destStoreModel;
	}

	/**
	 * An observer of a system type whose subclass makes the models.
	 */
	public DdlParserObserver(String systemType, String importObjectName, DdlFilterMatcher schemasMatcher, DdlFilterMatcher tablesMatcher,
			String defaultSchemaName) {
		this.systemType = systemType == null ? "" : systemType;
		this.importObjectName = importObjectName == null ? "" : importObjectName;
		this.schemasMatcher = schemasMatcher;
		this.tablesMatcher = tablesMatcher;
		this.defaultSchemaName = defaultSchemaName == null ? "" : defaultSchemaName;
	}

	/**
	 * An observer of code parsed into a model already built (the packages of a database).
	 */
	public DdlParserObserver(MIRStoreModel model, String importObjectName, String defaultSchemaName) {
		this(model, importObjectName, null, null, defaultSchemaName);
	}

	// ////////////////////////////////// NAMES ////////////////////////////////////////////////

	/**
	 * The name parts of a message, without their quotes.
	 */
	protected String[] getName(ParserObserverBase.Message message) {
		String[] names = message.getNames().toArray(new String[0]);
		for (int i = 0; i < names.length; i++)
			names[i] = unquote(names[i]);
		return names;
	}

	private static String unquote(String name) {
		if (name != null && name.length() > 1 && ((name.startsWith("\"") && name.endsWith("\"")) || (name.startsWith("[") && name.endsWith("]"))
				|| (name.startsWith("`") && name.endsWith("`"))))
			return name.substring(1, name.length() - 1);
		return name;
	}

	/**
	 * The schema of a qualified name: its part before the last, else the default schema.
	 */
	protected String getSchemaName(String[] nameParts) {
		if (nameParts.length > 1)
			return nameParts[nameParts.length - 2];
		return getSchemaName("");
	}

	/**
	 * The schema of this name as the script spells it (the default schema for ""): a schema of
	 * the model compared as the database compares names, else the name itself.
	 */
	public String getSchemaName(String schemaName) {
		String name = schemaName == null ? "" : schemaName.trim();
		if (name.isEmpty())
			name = defaultSchema != null ? defaultSchema.getName() : !importObjectName.isEmpty() ? importObjectName : defaultSchemaName;
		MIRDataPackage found = findSchema(name);
		return found != null ? found.getName() : name;
	}

	/**
	 * Whether the database compares names as written (Oracle) rather than ignoring case.
	 */
	protected boolean isCaseSensitive() {
		return systemType.equalsIgnoreCase("ORACLE");
	}

	private boolean sameName(String a, String b) {
		return isCaseSensitive() ? a.equals(b) : a.equalsIgnoreCase(b);
	}

	/**
	 * A schema of the model by its name, as the database compares names.
	 */
	protected MIRDataPackage findSchema(String schemaName) {
		return isCaseSensitive() ? getDataPackage(schemaName) : getSchemaIgnoreCase(schemaName);
	}

	/**
	 * The schema of a qualified name, null when the model has none.
	 */
	protected MIRDataPackage findSchema(String[] nameParts) {
		return findSchema(getSchemaKey(nameParts));
	}

	/**
	 * What the models know the schema of a qualified name by: its name.
	 */
	protected String getSchemaKey(String[] nameParts) {
		return getSchemaName(nameParts);
	}

	/**
	 * The schema of this name in the current model.
	 */
	protected MIRDataPackage getDataPackage(String schemaName) {
		return currentModel == null ? null : currentModel.getDataPackage(schemaName);
	}

	/**
	 * The schema of this name, ignoring case, in the current model.
	 */
	protected MIRDataPackage getSchemaIgnoreCase(String schemaName) {
		if (currentModel != null)
			for (MIRDataPackage dp : currentModel.getDataPackages())
				if (dp.getName().equalsIgnoreCase(schemaName))
					return dp;
		return null;
	}

	/**
	 * The schema of this name in the model, made when missing.
	 */
	protected MIRDataPackage getOrCreateSchema(String schemaName) {
		MIRDataPackage dp = findSchema(schemaName);
		if (dp == null) {
			dp = new MIRDatabaseSchema();
			dp.setName(schemaName);
			currentModel.addDataPackage(dp);
		}
		return dp;
	}

	/**
	 * The schema of a qualified name, made when missing.
	 */
	protected MIRDataPackage getOrCreateSchema(String[] nameParts) {
		MIRDataPackage dp = getOrCreateSchema(getSchemaKey(nameParts));
		if (nameParts.length < 2 && defaultSchema == null)
			defaultSchema = dp;
		return dp;
	}

	private boolean isImported(String[] nameParts) {
		if (schemasMatcher != null && !schemasMatcher.matches(getSchemaName(nameParts)))
			return false;
		return tablesMatcher == null || tablesMatcher.matches(nameParts[nameParts.length - 1]);
	}

	/**
	 * A table or view of the model by its qualified name.
	 */
	protected MIRClassifier findClassifier(String[] nameParts) {
		MIRDataPackage dp = findSchema(nameParts);
		if (dp == null)
			return null;
		String name = nameParts[nameParts.length - 1];
		for (MIRNamespaceElement element : dp.getNamespaceElements())
			if (element instanceof MIRClassifier && sameName(element.getName(), name))
				return (MIRClassifier) element;
		return null;
	}

	// ////////////////////////////////// PARSER ////////////////////////////////////////////////

	@Override
	public void notify(StatementType type, String name, String text) {
		counter++;
		currentStatement = text;
		currentPackage = null;
		if (counter % 300 == 0)
			MBI_DDL.STS_PROCESSED_STATEMENTS.log(new Object[] { String.valueOf(counter) });
		if (type == StatementType.USE && name != null)
			defaultSchema = getOrCreateSchema(unquote(name));
	}

	@Override
	public void notify(ParserObserverBase.Message message) {
		switch (message.getKey()) {
		case SCHEMA_DEFINITION:
			getOrCreateSchema(getName(message.getReferences().get(0)));
			break;
		case TABLE_DEFINITION:
			createTable(message);
			break;
		case VIEW_DEFINITION:
		case MATERIALIZED_VIEW_DEFINITION:
			createView(message);
			break;
		case COLUMN_DEFINITION:
			createColumn(message);
			break;
		case PRIMARY_KEY_DEFINITION:
		case UNIQUE_KEY_DEFINITION:
			createCandidateKey(message);
			break;
		case FOREIGN_KEY_DEFINITION:
			createForeignKey(message);
			break;
		case INDEX_DEFINITION:
			createIndex(message);
			break;
		case COMMENT_DEFINITION:
			createComment(message);
			break;
		case SYNONYM_DEFINITION:
		case PUBLIC_SYNONYM_DEFINITION:
			createSynonym(message);
			break;
		case PACKAGE_DEFINITION:
			createPackage(message);
			break;
		case PROCEDURE_DEFINITION:
		case FUNCTION_DEFINITION:
			createProcedure(message);
			break;
		default:
			break;
		}
	}

	/**
	 * Logs the error at its line; the import ends with the first one (see postprocess).
	 */
	@Override
	public void reportError(ParserError error) {
		errors.add(error);
		String[] location = error.getLocation().replaceAll("[()]", "").split(",");
		MBI_DDL.ERR_SYNTAX.log(new Object[] { location[0], location.length > 1 ? location[1] : "", error.getMessage() });
	}

	/**
	 * The errors the parser reported.
	 */
	public List<ParserError> getErrors() {
		return errors;
	}

	private static ParserObserverBase.Message part(ParserObserverBase.Message message, ElementType type) {
		for (ParserObserverBase.Message m : message.getReferences())
			if (m.getKey() == type)
				return m;
		return null;
	}

	private List<String> columns(ParserObserverBase.Message message, ElementType type) {
		List<String> names = new ArrayList<String>();
		for (ParserObserverBase.Message m : message.getReferences())
			if (m.getKey() == type)
				names.add(unquote(m.getNames().get(m.getNames().size() - 1)));
		return names;
	}

	// ////////////////////////////////// TABLES AND VIEWS ////////////////////////////////////////

	private void createTable(ParserObserverBase.Message message) {
		String[] name = getName(part(message, ElementType.TABLE));
		currentClassifier = null;
		if (!isImported(name))
			return;
		MIRClassifier existing = findClassifier(name);
		if (existing != null) {
			// an ALTER TABLE adding columns
			currentClassifier = existing;
			return;
		}
		MIRDataPackage schema = getOrCreateSchema(name);
		MIRClass table = new MIRClass();
		table.setName(name[name.length - 1]);
		table.setNativeType("TABLE");
		table.setCppClassType(MIRClassCategoryType.ENTITY);
		table.setCppPersistent(true);
		schema.addNamespaceElement(table);
		currentClassifier = table;
		ParserObserverBase.Message query = part(message, ElementType.QUERY);
		if (query != null) {
			// the query's columns and lineage are read into a view, then folded into the table
			MIRSQLViewEntity view = new MIRSQLViewEntity();
			view.setName(table.getName() + CTAS_VIEW_SUFFIX);
			view.setNativeType("CREATE TABLE AS SELECT");
			view.setViewStatement(query.getNames().get(0));
			schema.addNamespaceElement(view);
			createTableAsMaps.put(view, table);
		}
		ParserObserverBase.Message location = part(message, ElementType.LOCATION);
		if (location != null) {
			externalTableLocations.computeIfAbsent(table, t -> new ExternalTableLocations()).addLocation(location.getNames().get(0));
		}
	}

	private void createView(ParserObserverBase.Message message) {
		String[] name = getName(part(message, ElementType.VIEW));
		currentClassifier = null;
		if (!isImported(name))
			return;
		MIRClassifier existing = findClassifier(name);
		if (existing != null)
			existing.delete();
		MIRDataPackage schema = getOrCreateSchema(name);
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName(name[name.length - 1]);
		boolean materialized = message.getKey() == ElementType.MATERIALIZED_VIEW_DEFINITION;
		view.setNativeType(materialized ? "MATERIALIZED VIEW" : "VIEW");
		view.setViewType(materialized ? (byte) 2 : (byte) 0);
		view.setViewStatement(part(message, ElementType.QUERY).getNames().get(0));
		schema.addNamespaceElement(view);
		short position = 1;
		for (String column : columns(message, ElementType.COLUMN)) {
			MIRSQLViewAttribute attribute = new MIRSQLViewAttribute();
			attribute.setName(column);
			attribute.setPosition(position++);
			attribute.setNativeType("COLUMN");
			view.addFeature(attribute);
		}
		currentClassifier = view;
	}

	private void createColumn(ParserObserverBase.Message message) {
		if (currentClassifier == null)
			return;
		String name = unquote(part(message, ElementType.COLUMN).getNames().get(0));
		if (currentClassifier.getFeature(name) != null)
			return;
		MIRStructuralFeature column = currentClassifier instanceof MIRSQLViewEntity ? new MIRSQLViewAttribute() : new MIRAttribute();
		column.setName(name);
		column.setNativeType("COLUMN");
		column.setPosition((short) (currentClassifier.getFeatureCount() + 1));
		column.setOptional(part(message, ElementType.NOT_NULL) == null);
		ParserObserverBase.Message defaultValue = part(message, ElementType.DEFAULT_VALUE);
		if (defaultValue != null && column instanceof MIRAttribute)
			((MIRAttribute) column).setInitialValue(defaultValue.getNames().get(0));
		ParserObserverBase.Message comment = part(message, ElementType.COMMENT);
		if (comment != null)
			column.setDescription(comment.getNames().get(0));
		ParserObserverBase.Message dataType = part(message, ElementType.DATA_TYPE);
		column.addType(dataType == null ? MIRTypeLib.getUndefinedBaseType(currentModel) : createType(dataType.getNames()));
		currentClassifier.addFeature(column);
	}

	/**
	 * The type of a column written as name(length[, scale]), shared by the columns of the same
	 * type in the model.
	 */
	protected MIRType createType(List<String> parts) {
		String nativeName = parts.get(0);
		int length = 0, scale = 0;
		try {
			length = parts.size() > 1 ? Integer.parseInt(parts.get(1).replaceAll("\\D", "")) : 0;
			scale = parts.size() > 2 ? Integer.parseInt(parts.get(2).replaceAll("[^-\\d]", "")) : 0;
		} catch (NumberFormatException e) {
			// "*" or "MAX": no length
		}
		String typeName = nativeName + (parts.size() > 1 ? "(" + String.join(",", parts.subList(1, parts.size())) + ")" : "");
		MIRType existing = MIRTypeLib.getType(currentModel, typeName, MIRDerivedType.staticGetMetaClass().getElementType());
		if (existing != null)
			return existing;
		MIRDerivedType type = null;
		if (typeConverter == null) {
			try {
				typeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion(systemType, currentModel.getSystemMajorVersion(), 0, 0));
			} catch (RuntimeException e) {
				typeConverter = null;
			}
		}
		if (typeConverter != null)
			type = typeConverter.getImportType(nativeName, length, scale, nativeName);
		if (type == null) {
			type = new MIRDerivedType();
			type.setDataType(MIRBaseTypeList.DATATYPE_UNDEFINED);
		}
		type.setName(typeName);
		type.setNativeDataType(nativeName);
		type.setLength(length);
		type.setScale(scale);
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(currentModel, MIRBaseTypeList.getLogicalName(type.getDataType())));
		currentModel.addType(type);
		return type;
	}

	// ////////////////////////////////// KEYS ////////////////////////////////////////////////////

	private MIRClass keyTable(ParserObserverBase.Message message) {
		ParserObserverBase.Message tableName = part(message, ElementType.TABLE);
		MIRClassifier table = tableName == null ? null : findClassifier(getName(tableName));
		return table instanceof MIRClass ? (MIRClass) table : null;
	}

	private static String keyName(ParserObserverBase.Message message, ElementType type, MIRClass table, String prefix) {
		ParserObserverBase.Message key = part(message, type);
		String name = key == null || key.getNames().isEmpty() ? "" : unquote(key.getNames().get(0));
		return name.isEmpty() ? prefix + "_" + table.getName() : name;
	}

	private void createCandidateKey(ParserObserverBase.Message message) {
		MIRClass table = keyTable(message);
		if (table == null)
			return;
		boolean primary = message.getKey() == ElementType.PRIMARY_KEY_DEFINITION;
		MIRCandidateKey key = new MIRCandidateKey();
		key.setName(keyName(message, primary ? ElementType.PRIMARY_KEY : ElementType.UNIQUE_KEY, table, primary ? "PK" : "UK"));
		key.setUniqueKey(true);
		key.setNativeType(primary ? "Primary Key" : "Unique Key");
		key.addAssociatedClass(table);
		if (primary && table.getPrimaryCandidateKey() == null)
			key.addPrimaryOfClass(table);
		for (String column : columns(message, ElementType.COLUMN)) {
			MIRFeature attribute = getFeature(column, table);
			if (attribute instanceof MIRAttribute)
				key.addAttribute((MIRAttribute) attribute);
		}
	}

	private void createForeignKey(ParserObserverBase.Message message) {
		MIRClass child = keyTable(message);
		ParserObserverBase.Message refName = part(message, ElementType.REF_TABLE);
		MIRClassifier parent = refName == null ? null : findClassifier(getName(refName));
		// a key between the models of two schemas is not kept
		if (child == null || !(parent instanceof MIRClass) || parent.getDataPackage().getStoreModel() != child.getDataPackage().getStoreModel())
			return;
		MIRClass parentTable = (MIRClass) parent;
		List<String> refColumns = columns(message, ElementType.REF_COLUMN);
		MIRCandidateKey parentKey = null;
		for (MIRKey key : parentTable.getKeys()) {
			if (key instanceof MIRCandidateKey && (refColumns.isEmpty() ? key == parentTable.getPrimaryCandidateKey() : sameColumns(key, refColumns)))
				parentKey = (MIRCandidateKey) key;
		}
		MIRForeignKey key = new MIRForeignKey();
		key.setName(keyName(message, ElementType.FOREIGN_KEY, child, "FK"));
		key.setNativeType("Foreign Key");
		key.addAssociatedClass(child);
		if (parentKey != null)
			key.addCandidateKey(parentKey);
		boolean optional = true;
		for (String column : columns(message, ElementType.COLUMN)) {
			MIRFeature attribute = getFeature(column, child);
			if (attribute instanceof MIRAttribute) {
				key.addAttribute((MIRAttribute) attribute);
				optional &= ((MIRAttribute) attribute).getOptional();
			}
		}
		MIRRelationalLib.createAssociation(key, parentTable, child, optional);
	}

	private boolean sameColumns(MIRKey key, List<String> columns) {
		List<String> names = new ArrayList<String>();
		for (MIRAttribute attribute : key.getAttributes())
			names.add(attribute.getName());
		if (names.size() != columns.size())
			return false;
		for (String column : columns) {
			boolean found = false;
			for (String name : names)
				found |= sameName(name, column);
			if (!found)
				return false;
		}
		return true;
	}

	private void createIndex(ParserObserverBase.Message message) {
		MIRClass table = keyTable(message);
		if (table == null)
			return;
		String[] name = getName(part(message, ElementType.INDEX));
		MIRIndex index = new MIRIndex();
		index.setName(name[name.length - 1]);
		table.addIndex(index);
		short position = 1;
		for (String column : columns(message, ElementType.COLUMN)) {
			MIRFeature attribute = getFeature(column, table);
			if (!(attribute instanceof MIRAttribute))
				continue;
			MIRIndexMember member = new MIRIndexMember();
			member.setName(attribute.getName());
			member.setPosition(position++);
			member.addAttribute((MIRAttribute) attribute);
			member.addIndex(index);
		}
	}

	// ////////////////////////////////// COMMENTS /////////////////////////////////////////////////

	private void createComment(ParserObserverBase.Message message) {
		String text = part(message, ElementType.COMMENT).getNames().get(0);
		ParserObserverBase.Message column = part(message, ElementType.COLUMN);
		if (column != null) {
			String[] name = getName(column);
			String[] tableName = new String[name.length - 1];
			System.arraycopy(name, 0, tableName, 0, tableName.length);
			MIRClassifier classifier = tableName.length == 0 ? null : findClassifier(tableName);
			if (classifier instanceof MIRSQLViewEntity) {
				// the columns of a view are known once its SQL is parsed
				comments.add(new CommentStore(name[name.length - 1], text, (MIRSQLViewEntity) classifier));
			} else if (classifier != null) {
				MIRFeature feature = getFeature(name[name.length - 1], classifier);
				if (feature != null)
					feature.setDescription(text);
				else
					MBI_DDL.WRN_COLUMN_IN_COMMENTON_DOESNT_EXISTS.log(new Object[] { name[name.length - 1], classifier.getName(), currentStatement });
			}
			return;
		}
		ParserObserverBase.Message object = part(message, ElementType.TABLE);
		if (object == null)
			object = part(message, ElementType.VIEW);
		MIRClassifier classifier = object == null ? null : findClassifier(getName(object));
		if (classifier != null)
			classifier.setDescription(text);
	}

	/**
	 * A column of a view (or table) by its name, compared as the database compares names.
	 */
	protected MIRFeature getFeature(String columnName, MIRClassifier classifier) {
		for (MIRFeature feature : classifier.getFeatures())
			if (sameName(feature.getName(), columnName))
				return feature;
		return null;
	}

	// ////////////////////////////////// SYNONYMS ////////////////////////////////////////////////

	/**
	 * A synonym of an object of the model: added to its schema (a public one to the default
	 * schema), as the object's synonym.
	 */
	protected void createSynonym(ParserObserverBase.Message msg) {
		String[] synonymName = null;
		String[] objectName = null;
		for (ParserObserverBase.Message m : msg.getReferences()) {
			if (m.getKey() == ElementType.SYNONYM_DEFINITION_NAME)
				synonymName = getName(m);
			else if (m.getKey() == ElementType.SYN_REF_OBJECT_NAME)
				objectName = getName(m);
		}
		if (synonymName == null || synonymName.length == 0 || objectName == null || objectName.length == 0)
			return;
		MIRClassifier target = findClassifier(objectName);
		if (target == null) {
			MBI_DDL.MSG_OBJECT_DOESNT_EXIST.log(new Object[] { objectName[objectName.length - 1], synonymName[synonymName.length - 1] });
			return;
		}
		MIRSynonym synonym = new MIRSynonym();
		synonym.setName(synonymName[synonymName.length - 1]);
		synonym.setNativeType(msg.getKey() == ElementType.PUBLIC_SYNONYM_DEFINITION ? "Public Synonym" : "Private Synonym");
		target.addSynonym(synonym);
		if (!addPrivateSynonymToDataPackage(getOrCreateSchema(synonymName), synonym))
			synonym.delete();
	}

	/**
	 * Adds a synonym to a schema, unless an element there has its name.
	 */
	protected boolean addPrivateSynonymToDataPackage(MIRDataPackage dataPackage, MIRSynonym synonym) {
		if (dataPackage.getNamespaceElement(synonym.getName()) != null || dataPackage.getImportedNamespaceElement(synonym.getName()) != null)
			return false;
		dataPackage.addNamespaceElement(synonym);
		return true;
	}

	/**
	 * Makes a synonym defined elsewhere (a public one) visible in a schema.
	 */
	protected void refSynonym(MIRDataPackage dataPackage, MIRSynonym synonym) {
		if (dataPackage != null && dataPackage.getImportedNamespaceElement(synonym.getName()) == null)
			dataPackage.addImportedNamespaceElement(synonym);
	}

	/**
	 * Adds a trigger to a schema, unless an element there has its name.
	 */
	protected boolean addTriggerToDataPackage(MIRDataPackage dataPackage, MIRTrigger trigger) {
		if (dataPackage.getNamespaceElement(trigger.getName()) != null)
			return false;
		dataPackage.addNamespaceElement(trigger);
		return true;
	}

	/**
	 * The store connection of this name in the current model, made when missing.
	 */
	protected MIRStoreConnection getOrCreateStoreConnection(String name) {
		MIRStoreConnection connection = currentModel.getStoreConnection(name);
		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setSystemType(systemType);
			currentModel.addStoreConnection(connection);
		}
		return connection;
	}

	/**
	 * The package (schema) of a store connection, made when missing.
	 */
	protected MIRConnectionPackage getOrCreateConnectionPackage(MIRStoreConnection connection, String name) {
		MIRConnectionPackage connectionPackage = null;
		for (MIRConnectionPackage cp : connection.getConnectionPackages())
			if (cp.getName().equals(name))
				connectionPackage = cp;
		if (connectionPackage == null) {
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(name);
			connection.addConnectionPackage(connectionPackage);
		}
		return connectionPackage;
	}

	/**
	 * The table of this name in a package of a store connection, made when missing.
	 */
	protected MIRNamespaceElement getOrCreateClassifier(MIRConnectionPackage connectionPackage, String name) {
		MIRClassifier classifier = connectionPackage.getClassifier(name);
		if (classifier == null) {
			MIRClass table = new MIRClass();
			table.setName(name);
			table.setNativeType("TABLE");
			connectionPackage.addNamespaceElement(table);
			connectionPackage.addClassifier(table);
			classifier = table;
		}
		return classifier;
	}

	// ////////////////////////////////// PACKAGES AND PROCEDURES ////////////////////////////////

	private void createPackage(ParserObserverBase.Message message) {
		String[] name = getName(part(message, ElementType.PACKAGE));
		MIRDataPackage schema = getOrCreateSchema(name);
		MIRNamespaceElement element = schema.getNamespaceElement(name[name.length - 1]);
		if (element instanceof MIRClass) {
			currentPackage = (MIRClass) element;
		} else {
			currentPackage = new MIRClass();
			currentPackage.setName(name[name.length - 1]);
			currentPackage.setNativeType("PACKAGE");
			schema.addNamespaceElementUniqueName(currentPackage);
		}
	}

	/**
	 * A procedure or function: an operation of the package being read, else a stored procedure
	 * of its schema; its arguments from a declaration, its code (semantics) from a body.
	 */
	private void createProcedure(ParserObserverBase.Message message) {
		boolean function = message.getKey() == ElementType.FUNCTION_DEFINITION;
		String[] name = getName(part(message, function ? ElementType.FUNCTION : ElementType.PROCEDURE));
		String shortName = name[name.length - 1];
		MIROperation operation;
		if (currentPackage != null && name.length == 1) {
			operation = currentPackage.getOperation(shortName);
			if (operation == null) {
				operation = new MIROperation();
				operation.setName(shortName);
				currentPackage.addOperation(operation);
			}
		} else {
			MIRDataPackage schema = getOrCreateSchema(name);
			MIRNamespaceElement element = schema.getNamespaceElement(shortName);
			if (element instanceof MIROperation)
				operation = (MIROperation) element;
			else {
				operation = new MIRStoredProcedure();
				operation.setName(shortName);
				schema.addNamespaceElementUniqueName(operation);
			}
		}
		operation.setNativeType(function ? "FUNCTION" : "PROCEDURE");
		ParserObserverBase.Message body = part(message, ElementType.BODY);
		if (body != null)
			operation.setSemantics(body.getNames().get(0));
		if (operation instanceof MIRStoredProcedure && ((MIRStoredProcedure) operation).getArgumentCount() == 0) {
			short position = 1;
			for (ParserObserverBase.Message m : message.getReferences()) {
				if (m.getKey() != ElementType.ARGUMENT)
					continue;
				MIRArgument argument = new MIRArgument();
				argument.setName(m.getNames().get(0));
				argument.setPosition(position++);
				String mode = m.getNames().get(1);
				argument.setKind(mode.equals("OUT") ? MIRArgumentType.OUT_MODE : mode.equals("IN OUT") ? MIRArgumentType.INOUT_MODE : MIRArgumentType.IN_MODE);
				argument.addType(createType(List.of(m.getNames().get(2))));
				((MIRStoredProcedure) operation).addArgumentUniqueName(argument);
			}
		}
	}

	// ////////////////////////////////// POST-PROCESSING /////////////////////////////////////////

	/**
	 * The type of a view column whose type is not known: that of the column it is read from.
	 */
	protected MIRType getViewFeatureType(MIRFeature feature) {
		for (MIRFeatureMap map : feature.getDestinationOfFeatureMaps()) {
			for (MIRFeature source : map.getSourceFeatures()) {
				MIRType type = source.getType();
				if (type != null && !type.getDataType().equals("undefined"))
					return type;
			}
		}
		return null;
	}

	/**
	 * Once the query of a CREATE TABLE AS SELECT is parsed: the table gets the columns the query
	 * gives, so that what reads the table finds them.
	 */
	public void postprocessCreateTableAs(MIRSQLViewEntity view) {
		MIRClass table = createTableAsMaps.get(view);
		if (table == null)
			return;
		for (MIRFeature viewColumn : view.getFeatures()) {
			if (getFeature(viewColumn.getName(), table) == null) {
				MIRAttribute column = new MIRAttribute();
				column.setName(viewColumn.getName());
				column.setNativeType("COLUMN");
				column.setPosition(viewColumn.getPosition());
				table.addFeature(column);
			}
		}
	}

	/**
	 * Folds the view holding the query of a CREATE TABLE AS SELECT into its table: the table's
	 * columns get the types of the view's, the lineage of the query is moved to the table, and the
	 * view is deleted.
	 */
	protected void postprocessCreateTableAs(MIRClass table, MIRSQLViewEntity view) {
		// each model of a multi-model folds its own, once
		if (!createTableAsMaps.containsKey(view) || view.getDataPackage() == null || view.getDataPackage().getStoreModel() != currentModel)
			return;
		postprocessCreateTableAs(view);
		for (MIRFeature viewColumn : view.getFeatures()) {
			MIRFeature column = getFeature(viewColumn.getName(), table);
			MIRType type = viewColumn.getType();
			if (type == null || type.getDataType().equals("undefined"))
				type = getViewFeatureType(viewColumn);
			if (column != null && column.getType() == null)
				column.addType(type != null ? type : MIRTypeLib.getUndefinedBaseType(currentModel));
		}
		for (MIRClassifierMap map : new ArrayList<MIRClassifierMap>(view.getDestinationOfClassifierMaps())) {
			map.removeDestinationClassifier();
			if (map.getClassifier() == view) {
				map.removeClassifier();
				if (table.getClassifierMap() == null)
					table.addClassifierMap(map);
			}
			map.addDestinationClassifier(table);
			for (MIRFeatureMap featureMap : map.getFeatureMaps()) {
				MIRFeature destination = featureMap.getDestinationFeature();
				MIRFeature column = destination == null ? null : getFeature(destination.getName(), table);
				if (column != null) {
					featureMap.removeDestinationFeature();
					featureMap.addDestinationFeature(column);
				}
			}
		}
		for (MIRSQLViewAssociation association : new ArrayList<MIRSQLViewAssociation>(view.getDestinationOfSQLViewAssociations()))
			association.delete();
		view.delete();
	}

	/**
	 * A file (dataset) of the location of an external table, read by the table.
	 */
	protected void createExternalFile(MIRClass table, String location) {
		int slash = location.lastIndexOf('/');
		String folder = slash > 0 ? location.substring(0, slash) : "";
		String fileName = slash >= 0 ? location.substring(slash + 1) : location;
		MIRStoreConnection connection = getOrCreateStoreConnection("External Files");
		connection.setNativeType("FILE");
		MIRClass file = (MIRClass) getOrCreateClassifier(getOrCreateConnectionPackage(connection, folder), fileName.isEmpty() ? table.getName() : fileName);
		MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(table, true);
		if (!map.containsSourceClassifier(file))
			map.addSourceClassifier(file);
	}

	/**
	 * After the views and operations are parsed: ends the import with the first syntax error,
	 * sets the comments of view columns and the types of view columns still without one, and
	 * folds each CREATE TABLE AS SELECT into its table.
	 */
	public void postprocess() throws MIRException {
		checkErrors();
		for (CommentStore cs : comments) {
			MIRFeature column = getFeature(cs.getColumnName(), cs.getView());
			if (column != null)
				column.setDescription(cs.getComment());
			else
				MBI_DDL.WRN_COLUMN_IN_COMMENTON_DOESNT_EXISTS.log(new Object[] { cs.getColumnName(), cs.getView().getName(), currentStatement });
		}
		for (MIRDataPackage schema : currentModel.getDataPackages()) {
			for (MIRNamespaceElement element : schema.getNamespaceElements()) {
				if (!(element instanceof MIRSQLViewEntity))
					continue;
				for (MIRFeature feature : ((MIRSQLViewEntity) element).getFeatures()) {
					MIRType type = feature.getType();
					MIRType sourceType = type == null || type.getDataType().equals("undefined") ? getViewFeatureType(feature) : null;
					if (sourceType != null) {
						feature.removeType();
						feature.addType(sourceType);
					}
				}
			}
		}
		for (Map.Entry<MIRSQLViewEntity, MIRClass> entry : createTableAsMaps.entrySet())
			postprocessCreateTableAs(entry.getValue(), entry.getKey());
	}

	/**
	 * Post-processes one model of a multi-model import.
	 *
	 * @param bySchema whether the models are made one per schema (else one per catalog); the
	 *     steps are the same
	 */
	public void postprocess(MIRStoreModel destStoreModel, boolean bySchema) throws MIRException {
		checkErrors();
		MIRStoreModel model = currentModel;
		currentModel = destStoreModel;
		try {
			postprocess(destStoreModel);
		} finally {
			currentModel = model;
		}
	}

	/**
	 * Ends the import with the first syntax error the parser reported.
	 */
	private void checkErrors() throws MIRException {
		if (!errors.isEmpty()) {
			ParserError error = errors.get(0);
			String[] location = error.getLocation().replaceAll("[()]", "").split(",");
			throw new MIRException(MBI_DDL.ERR_SYNTAX.getMessage(new Object[] { location[0], location.length > 1 ? location[1] : "", error.getMessage() }));
		}
	}

	/**
	 * Post-processes one model of a multi-model import (see the multi-model observers).
	 */
	public void postprocess(MIRStoreModel destStoreModel) throws MIRException {
		MIRStoreModel model = currentModel;
		currentModel = destStoreModel;
		try {
			postprocess();
		} finally {
			currentModel = model;
		}
	}
}
