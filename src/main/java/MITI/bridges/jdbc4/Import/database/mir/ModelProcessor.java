package MITI.bridges.jdbc4.Import.database.mir;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRArgumentType;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.util.log.MIRLogger;

import java.sql.JDBCType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the model of a database from the objects a {@link StreamingLoader} hands out, in a fixed
 * order: schemas, tables and views, their columns, candidate keys, foreign keys, indexes, the SQL of
 * the views, then (when imported) the stored procedures with their arguments; the model is then
 * post-processed. An object whose owner is not in the model is skipped.
 */
public class ModelProcessor
{
	/**
	 * Told of each model object made of the class it subscribed to (see
	 * {@link ModelProcessor#addOnCreatedEventSubscriber(Class, IObjectCreatedEvent)}).
	 */
	public interface IObjectCreatedEvent
	{
		void onObjectCreated(MIRModelObject object);
	}

	private static final String DEFAULT_MODEL_NAME = "Database";

	protected final ImportOptions options;
	protected MIRStoreModel model = null;
	protected StreamingLoader db = null;
	private MIRDataTypeConverter typeConverter = null;
	private final Map<Class<?>, List<IObjectCreatedEvent>> subscribers = new LinkedHashMap<>();

	public ModelProcessor(ImportOptions options)
	{
		this.options = options;
	}

	/**
	 * Tells the subscriber of each object made of this class (or a subclass).
	 */
	public void addOnCreatedEventSubscriber(Class<? extends MIRModelObject> objectClass, IObjectCreatedEvent subscriber)
	{
		subscribers.computeIfAbsent(objectClass, c -> new ArrayList<>()).add(subscriber);
	}

	protected void fireObjectCreated(MIRModelObject object)
	{
		if (object == null)
		{
			return;
		}
		for (Map.Entry<Class<?>, List<IObjectCreatedEvent>> entry : subscribers.entrySet())
		{
			if (entry.getKey().isInstance(object))
			{
				for (IObjectCreatedEvent subscriber : entry.getValue())
				{
					subscriber.onObjectCreated(object);
				}
			}
		}
	}

	/**
	 * Sets the value of a user-defined property of an object, made in the model (of the object's
	 * element type) on first use.
	 *
	 * @param usage the usage of the property, or null
	 */
	public static void setProperty(MIRStoreModel model, MIRModelObject object, String name, String value, String usage)
	{
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, object.getElementType(), name, (byte) 0, usage == null ? "" : usage, "",
				"SQL_VARCHAR", true), value, object);
	}

	/**
	 * Builds the model of everything the loader holds.
	 */
	public MIRStoreModel importMetadata(JavaBridge bridge, StreamingLoader loader) throws MIRException
	{
		db = loader;
		typeConverter = loader.getTypeConverter();
		model = createModel(bridge);
		loader.rewind();
		for (Schema schema = loader.getNextSchema(); schema != null; schema = loader.getNextSchema())
		{
			createSchema(schema);
		}
		for (Classifier classifier = loader.getNextClassifier(); classifier != null; classifier = loader.getNextClassifier())
		{
			createClassifier(classifier);
		}
		List<Feature> features = new ArrayList<>();
		for (Feature feature = loader.getNextFeature(); feature != null; feature = loader.getNextFeature())
		{
			features.add(feature);
		}
		features.sort(Comparator.comparingInt(Feature::getPosition));
		for (Feature feature : features)
		{
			createFeature(feature);
		}
		for (KeyColumn column = loader.getNextCkColumn(); column != null; column = loader.getNextCkColumn())
		{
			createCandidateKey(column);
		}
		for (Association association = loader.getNextFkColumn(); association != null; association = loader.getNextFkColumn())
		{
			createForeignKey(association);
		}
		for (IndexMember member = loader.getNextIdxMember(); member != null; member = loader.getNextIdxMember())
		{
			createIndex(member);
		}
		for (SqlText sqlText = loader.getNextSqlText(); sqlText != null; sqlText = loader.getNextSqlText())
		{
			createSqlText(sqlText);
		}
		if (options.isImportStoredProcedures())
		{
			for (Procedure procedure = loader.getNextProcedure(); procedure != null; procedure = loader.getNextProcedure())
			{
				createProcedure(procedure);
			}
			for (Argument argument = loader.getNextArgument(); argument != null; argument = loader.getNextArgument())
			{
				createArgument(argument);
			}
		}
		postProcessModel();
		return model;
	}

	/**
	 * After the objects are made: relates the views to what their SQL reads.
	 */
	public void postProcessModel() throws MIRException
	{
		processSqlViewAssociations();
	}

	/**
	 * Relates the views to the tables and views their SQL reads: the view statements (which a
	 * database's processor may prepare before) are parsed into each view's column lineage.
	 */
	protected void processSqlViewAssociations() throws MIRException
	{
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, false, false, true, 0,
				MIRExpressionAnalyzer.getExpressionDatabaseType(model.getSystemType()));
	}

	/**
	 * The SQL text of another kind than a view (package code, ...), of the table or package it
	 * belongs to (null when none): a database's processor keeps what it reads.
	 */
	public void processDbSpecificSqlText(SqlText sqltext, MIRClass owner)
	{
	}

	protected MIRStoreModel createModel(JavaBridge bridge)
	{
		MIRStoreModel storeModel = new MIRStoreModel();
		storeModel.setSystemType(db.getDbType());
		storeModel.setSystemTypeOld(db.getDbType());
		storeModel.setSystemMajorVersion(db.getMajorVersion());
		storeModel.setSystemMinorVersion(db.getMinorVersion());
		storeModel.setComment(db.getDescription());
		String modelName = options.getModelName();
		String dbName = db.getDbName();
		storeModel.setName(modelName != null && !modelName.isEmpty() ? modelName : dbName != null && !dbName.isEmpty() ? dbName : DEFAULT_MODEL_NAME);
		if (db.getHostName() != null && !db.getHostName().isEmpty())
		{
			MIRConnectionManager.getInstance().setServerName(storeModel, db.getHostName());
		}
		if (dbName != null && !dbName.isEmpty())
		{
			MIRConnectionManager.getInstance().setDatabaseName(storeModel, dbName);
		}
		MIRMetadataOrigin origin = bridge.generateMetadataOrigin();
		origin.setSource(options.getPort().isEmpty() ? db.getHostName() : db.getHostName() + ":" + options.getPort());
		storeModel.addMetadataOrigin(origin);
		return storeModel;
	}

	/**
	 * The package of a schema name; a null name (a database without schemas) is the model's name.
	 */
	protected MIRDataPackage getSchema(String schemaName)
	{
		return model.getDataPackage(schemaName != null ? schemaName : model.getName());
	}

	protected MIRDataPackage createSchema(Schema dbSchema)
	{
		String name = dbSchema.getName() != null ? dbSchema.getName() : model.getName();
		MIRDataPackage schema = model.getDataPackage(name);
		if (schema == null)
		{
			schema = new MIRDatabaseSchema();
			schema.setName(name);
			schema.setComment(dbSchema.getComment());
			schema.setNativeType(dbSchema.isSystem() ? "System schema" : "Schema");
			model.addDataPackage(schema);
		}
		return schema;
	}

	protected MIRClassifier getClassifier(String schemaName, String name)
	{
		MIRDataPackage schema = getSchema(schemaName);
		MIRNamespaceElement element = schema == null ? null : schema.getNamespaceElement(name);
		return element instanceof MIRClassifier ? (MIRClassifier) element : null;
	}

	protected MIRClassifier createClassifier(Classifier dbClassifier)
	{
		MIRDataPackage schema = getSchema(dbClassifier.getSchemaName());
		if (schema == null)
		{
			return null;
		}
		MIRClassifier classifier;
		switch (dbClassifier.getMIRType())
		{
		case VIEW:
		case MATERIALIZED_VIEW:
			MIRSQLViewEntity view = new MIRSQLViewEntity();
			view.setViewType(dbClassifier.getMIRType() == Classifier.ClassifierType.MATERIALIZED_VIEW ? (byte) 2 : (byte) 0);
			classifier = view;
			break;
		default:
			MIRClass table = new MIRClass();
			table.setCppClassType(MIRClassCategoryType.ENTITY);
			table.setCppPersistent(true);
			classifier = table;
		}
		classifier.setName(dbClassifier.getName());
		classifier.setComment(dbClassifier.getComment());
		classifier.setNativeType(dbClassifier.getNativeType());
		if (schema.getNamespaceElement(classifier.getName()) != null)
		{
			BLIB.DBG_DEBUG.log("Skipped the duplicate " + dbClassifier.getNativeType() + " " + schema.getName() + "." + classifier.getName());
			classifier.delete();
			return null;
		}
		schema.addNamespaceElement(classifier);
		return classifier;
	}

	protected MIRStructuralFeature getFeature(String schemaName, String classifierName, String name)
	{
		MIRClassifier classifier = getClassifier(schemaName, classifierName);
		return classifier == null ? null : (MIRStructuralFeature) classifier.getFeature(name);
	}

	protected MIRStructuralFeature createFeature(Feature dbFeature)
	{
		MIRClassifier classifier = getClassifier(dbFeature.getSchemaName(), dbFeature.getClassifierName());
		if (classifier == null || classifier.getFeature(dbFeature.getName()) != null)
		{
			return null;
		}
		MIRStructuralFeature feature = classifier instanceof MIRSQLViewEntity ? new MIRSQLViewAttribute() : new MIRAttribute();
		feature.setName(dbFeature.getName());
		feature.setComment(dbFeature.getComment());
		feature.setPosition((short) dbFeature.getPosition());
		feature.setOptional(dbFeature.isNullable());
		if (dbFeature.getDefaultValue() != null)
		{
			feature.setInitialValue(dbFeature.getDefaultValue());
		}
		feature.setNativeType("COLUMN");
		feature.addType(createType(dbFeature));
		classifier.addFeature(feature);
		return feature;
	}

	/**
	 * The type of a column, shared by the columns of the same native type. The native type name
	 * converts to the model's data type; when it is not known, the JDBC type code (the feature's
	 * type name) gives the data type.
	 */
	protected MIRDerivedType createType(Feature dbFeature)
	{
		String nativeName = dbFeature.getNativeType();
		int length = dbFeature.getSize();
		int scale = dbFeature.getScale();
		MIRDerivedType type = typeConverter != null ? typeConverter.getImportType(nativeName, length, scale, nativeName) : null;
		if (MIRDataTypeConverter.isUndefined(type))
		{
			type = new MIRDerivedType();
			type.setName(nativeName);
			type.setLength(length);
			type.setScale(scale);
			type.setNativeDataType(nativeName);
			type.setDataType(getJdbcDataType(dbFeature.getTypeName()));
		}
		MIRDerivedType existing = (MIRDerivedType) MIRTypeLib.getType(model, type.getName(), type.getElementType());
		if (existing != null && nativeName != null && nativeName.equalsIgnoreCase(existing.getNativeDataType())
				&& existing.getLength() == type.getLength() && existing.getScale() == type.getScale())
		{
			return existing;
		}
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(type.getDataType())));
		model.addType(type);
		return type;
	}

	/**
	 * The MIR data type of a java.sql.Types code given as text ("12" is SQL_VARCHAR).
	 */
	protected static String getJdbcDataType(String typeCode)
	{
		try
		{
			String name = "SQL_" + JDBCType.valueOf(Integer.parseInt(typeCode)).getName();
			return MIRBaseTypeList.isMIRType(name) ? name : MIRBaseTypeList.DATATYPE_UNDEFINED;
		}
		catch (IllegalArgumentException | NullPointerException e)
		{
			return MIRBaseTypeList.DATATYPE_UNDEFINED;
		}
	}

	protected MIRAttribute getAttribute(String schemaName, String classifierName, String name)
	{
		MIRStructuralFeature feature = getFeature(schemaName, classifierName, name);
		return feature instanceof MIRAttribute && feature.getClassifier() instanceof MIRClass ? (MIRAttribute) feature : null;
	}

	/**
	 * Adds a column to the primary or unique key of its table, made on its first column.
	 */
	protected MIRCandidateKey createCandidateKey(KeyColumn column)
	{
		MIRAttribute attribute = getAttribute(column.getSchemaName(), column.getClassifierName(), column.getName());
		if (attribute == null)
		{
			return null;
		}
		MIRClass table = (MIRClass) attribute.getClassifier();
		MIRCandidateKey key = getCandidateKey(table, column.getKeyName());
		if (key == null)
		{
			key = new MIRCandidateKey();
			key.setName(column.getKeyName());
			key.setUniqueKey(true);
			key.setNativeType(column.getPrimary() ? "Primary Key" : "Unique Key");
			key.addAssociatedClass(table);
			if (column.getPrimary() && table.getPrimaryCandidateKey() == null)
			{
				key.addPrimaryOfClass(table);
			}
		}
		if (!key.containsAttribute(attribute))
		{
			key.addAttribute(attribute);
		}
		return key;
	}

	private static MIRCandidateKey getCandidateKey(MIRClass table, String name)
	{
		MIRModelObject key = table.getKey(name);
		return key instanceof MIRCandidateKey ? (MIRCandidateKey) key : null;
	}

	/**
	 * Adds a column pair to the foreign key of the referencing table, made on its first pair with
	 * the association to the referenced table. The referenced key is the candidate key of that
	 * name, else the primary key.
	 */
	protected MIRForeignKey createForeignKey(Association association)
	{
		KeyColumn pk = association.getPkColumn();
		KeyColumn fk = association.getFkColumn();
		MIRAttribute parent = getAttribute(pk.getSchemaName(), pk.getClassifierName(), pk.getName());
		MIRAttribute child = getAttribute(fk.getSchemaName(), fk.getClassifierName(), fk.getName());
		if (parent == null || child == null)
		{
			return null;
		}
		MIRClass parentTable = (MIRClass) parent.getClassifier();
		MIRClass childTable = (MIRClass) child.getClassifier();
		MIRModelObject existing = childTable.getKey(fk.getKeyName());
		MIRForeignKey key;
		if (existing instanceof MIRForeignKey)
		{
			key = (MIRForeignKey) existing;
		}
		else
		{
			MIRCandidateKey parentKey = pk.getKeyName() != null ? getCandidateKey(parentTable, pk.getKeyName()) : null;
			if (parentKey == null)
			{
				parentKey = parentTable.getPrimaryCandidateKey();
			}
			key = new MIRForeignKey();
			key.setName(fk.getKeyName());
			key.setNativeType("Foreign Key");
			key.addAssociatedClass(childTable);
			if (parentKey != null)
			{
				key.addCandidateKey(parentKey);
			}
			MIRRelationalLib.createAssociation(key, parentTable, childTable, child.getOptional());
		}
		if (!key.containsAttribute(child))
		{
			key.addAttribute(child);
		}
		MIRRelationalLib.createARNM(parent, child, key, false);
		return key;
	}


	protected MIRIndex createIndex(IndexMember member)
	{
		MIRAttribute attribute = getAttribute(member.getSchemaName(), member.getClassifierName(), member.getName());
		if (attribute == null || member.getIndexName() == null)
		{
			return null;
		}
		MIRClass table = (MIRClass) attribute.getClassifier();
		MIRIndex index = table.getIndex(member.getIndexName());
		if (index == null)
		{
			index = new MIRIndex();
			index.setName(member.getIndexName());
			index.setUnique(member.isUnique());
			index.setClustered(member.isClustered());
			table.addIndex(index);
			MIRModelObject key = table.getKey(member.getCandidateKeyName());
			if (key instanceof MIRCandidateKey)
			{
				((MIRCandidateKey) key).addIndex(index);
			}
		}
		MIRIndexMember indexMember = new MIRIndexMember();
		indexMember.setName(attribute.getName());
		indexMember.setPosition(member.getPosition());
		indexMember.setSortOrder(member.isAscending() ? (byte) 1 : (byte) 2);
		indexMember.addAttribute(attribute);
		indexMember.addIndex(index);
		return index;
	}

	/**
	 * Appends the SQL of a view (given in pieces, in order) to its statement.
	 */
	protected void createSqlText(SqlText sqlText)
	{
		if (sqlText.getSqlText() == null)
		{
			return;
		}
		if (sqlText.getObjectType() != SqlText.ObjectType.VIEW)
		{
			MIRClassifier owner = getClassifier(sqlText.getSchemaName(), sqlText.getName());
			processDbSpecificSqlText(sqlText, owner instanceof MIRClass ? (MIRClass) owner : null);
			return;
		}
		MIRClassifier classifier = getClassifier(sqlText.getSchemaName(), sqlText.getName());
		if (classifier instanceof MIRSQLViewEntity)
		{
			MIRSQLViewEntity view = (MIRSQLViewEntity) classifier;
			view.setViewStatement(view.getViewStatement() + sqlText.getSqlText());
		}
	}

	/**
	 * A stored procedure or function in the package of its schema.
	 */
	protected MIRStoredProcedure createProcedure(Procedure dbProcedure)
	{
		MIRDataPackage schema = getSchema(dbProcedure.getSchemaName());
		if (schema == null || schema.getNamespaceElement(dbProcedure.getName()) != null)
		{
			return null;
		}
		MIRStoredProcedure procedure = new MIRStoredProcedure();
		procedure.setName(dbProcedure.getName());
		procedure.setComment(dbProcedure.getComment());
		procedure.setNativeType(dbProcedure.getNativeType());
		schema.addNamespaceElement(procedure);
		fireObjectCreated(procedure);
		return procedure;
	}

	/**
	 * An argument of its stored procedure, with its mode and type.
	 */
	protected MIRArgument createArgument(Argument dbArgument)
	{
		MIRDataPackage schema = getSchema(dbArgument.getSchemaName());
		MIRNamespaceElement element = schema == null ? null : schema.getNamespaceElement(dbArgument.getProcedureName());
		if (!(element instanceof MIRStoredProcedure) || dbArgument.getName() == null)
		{
			return null;
		}
		MIRArgument argument = new MIRArgument();
		argument.setName(dbArgument.getName());
		argument.setPosition((short) dbArgument.getPosition());
		switch (dbArgument.getKind())
		{
		case IN:
			argument.setKind(MIRArgumentType.IN_MODE);
			break;
		case OUT:
			argument.setKind(MIRArgumentType.OUT_MODE);
			break;
		case IN_OUT:
			argument.setKind(MIRArgumentType.INOUT_MODE);
			break;
		case RESULT:
			argument.setKind(MIRArgumentType.RETURN_MODE);
			break;
		default:
			argument.setKind(MIRArgumentType.UNSPECIFIED_MODE);
		}
		argument.addType(createType(dbArgument));
		((MIRStoredProcedure) element).addArgumentUniqueName(argument);
		fireObjectCreated(argument);
		return argument;
	}

	/**
	 * Removes the database schemas of a model that hold nothing: those made as candidates for
	 * the objects that view definitions refer to, when none was found in them.
	 */
	public static void postProcessCandidateSchemas(MIRStoreModel model)
	{
		for (MIRDataPackage dataPackage : new ArrayList<MIRDataPackage>(model.getDataPackages()))
		{
			if (dataPackage instanceof MIRDatabaseSchema && dataPackage.getNamespaceElementCount() == 0)
				dataPackage.delete();
		}
	}
}
