package MITI.bridges.oracle.fsaa.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure.OfsaaFile;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure.OfsaaFolderType;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.BaseOfsaaObject;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaApplicationDataInterface;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaClassificationRule;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaConnector;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaDashboard;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaDataMapping;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaDerivedEntity;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaEntity;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaExternalDataDescriptor;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaExternalDataSource;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaMeasure;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaObjectStore;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaReport;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaReportItem;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaSourceEntity;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaView;
import MITI.messages.MIROracleFSAA.MBI_OFSAA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRBaseTypeList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds the contents of an OFSAA export in the directory structure, each with its model:
 * <ul>
 * <li>a connector (Data Integration Hub) is a DI design content ("DIH Connector") whose model
 * loads the application data interfaces (ADI, the destination connection "ADI") from the external
 * data descriptors (EDD, a source connection per external data source): a classifier map per ADI,
 * a feature map per mapping of the connector (its source field, or its expression resolved later
 * by the design tree processor);</li>
 * <li>a data mapping (T2T) is a DI design content ("T2T") loading the tables of its target data
 * source from those of its source data source (the EDDs of the external data source of that name,
 * when there is one);</li>
 * <li>a classification rule is a DI design content ("ClassificationRule") loading the target
 * attributes from the source entities' attributes;</li>
 * <li>the reporting objects, when the export has any, are a store content "Reporting"
 * ({@link OfsaaReportsImport}).</li>
 * </ul>
 * The contents are in the folder of their kind (Connectors, Data Mappings, Classification Rules)
 * and in the user's folders of the export under it; a content whose name is already taken in its
 * folder goes, after a warning, to Advanced Structure/Mappings (or Classification Rules)/Duplicate
 * Names.
 */
public class OfsaaImport
{
	/** The native types of the contents, read by {@link OfsaaTreeProcessor} to set their profiles. */
	public static final String CONNECTOR_TYPE = "DIH Connector";
	public static final String T2T_TYPE = "T2T";
	public static final String CLASSIFICATION_RULE_TYPE = "ClassificationRule";
	/** The destination connection of the connectors' models. */
	public static final String ADI_CONNECTION = "ADI";

	private static final Comparator<BaseOfsaaObject> BY_ID = Comparator.comparing(BaseOfsaaObject::getId);

	private OfsaaObjectStore store;
	/** The object of each content made, for the messages on duplicate names. */
	private final Map<MIRContent, BaseOfsaaObject> contentObjects = new HashMap<MIRContent, BaseOfsaaObject>();

	public void importStore(OfsaaObjectStore store, MIRDirectoryStructureModel directoryStructure)
	{
		this.store = store;
		MBI_OFSAA.STATUS_IMPORTING_CONNECTORS.log();
		for (OfsaaConnector connector : sorted(store.getObjects(OfsaaConnector.class)))
			importConnector(connector);
		MBI_OFSAA.STATUS_IMPORTING_T2T.log();
		for (OfsaaDataMapping mapping : sorted(store.getObjects(OfsaaDataMapping.class)))
			importDataMapping(mapping);
		MBI_OFSAA.STATUS_IMPORTING.log("Classification Rules");
		for (OfsaaClassificationRule rule : sorted(store.getObjects(OfsaaClassificationRule.class)))
			importClassificationRule(rule);
		importReports(directoryStructure);
	}

	private static <T extends BaseOfsaaObject> List<T> sorted(Set<T> objects)
	{
		List<T> list = new ArrayList<T>(objects);
		list.sort(BY_ID);
		return list;
	}

	// ---------------------------------------------------------------- connectors

	private void importConnector(OfsaaConnector connector)
	{
		MIRDiModel model = newContent(connector, connector.getName(), connector.getDescription(), CONNECTOR_TYPE, false);

		// the sources: the EDDs, by id
		Map<String, MIRClass> sources = new HashMap<String, MIRClass>();
		for (OfsaaConnector.EDDRef ref : connector.getEdds())
		{
			BaseOfsaaObject object = store.getObject(ref.getId());
			if (!(object instanceof OfsaaExternalDataDescriptor))
			{
				MBI_OFSAA.ERROR_CAN_NOT_FIND_EDD.log(ref.getId());
				continue;
			}
			OfsaaExternalDataDescriptor edd = (OfsaaExternalDataDescriptor) object;
			sources.put(ref.getId(), eddClass(model, edd, ref.getSource()));
		}
		// the destinations: the ADIs, by id, with their maps
		Map<String, MIRClass> targets = new HashMap<String, MIRClass>();
		Map<String, MIRClassifierMap> maps = new LinkedHashMap<String, MIRClassifierMap>();
		for (OfsaaConnector.ADIRef ref : connector.getAdis())
		{
			BaseOfsaaObject object = store.getObject(ref.getId());
			if (!(object instanceof OfsaaApplicationDataInterface))
			{
				MBI_OFSAA.ERROR_CAN_NOT_FIND_ADI.log(ref.getId());
				continue;
			}
			OfsaaApplicationDataInterface adi = (OfsaaApplicationDataInterface) object;
			MIRClass table = table(model, ADI_CONNECTION, false, "", adi.getName(), true);
			table.setNativeId(adi.getId());
			table.setDescription(adi.getDescription());
			for (OfsaaApplicationDataInterface.ADIAttribute attribute : adi.getAttributes())
				attribute(model, table, attribute.getName(), "", "").setDescription(attribute.getDescription());
			targets.put(ref.getId(), table);
		}
		for (OfsaaConnector.ConnectorMapping mapping : connector.getMappings())
		{
			MIRClass target = targets.get(mapping.getTargetId());
			if (target == null)
			{
				MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_TARGET_ENTITY.log(mapping.getTargetId());
				continue;
			}
			MIRFeature targetFeature = feature(target, mapping.getTargetField());
			if (targetFeature == null)
			{
				MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_TARGET_FIELD.log(mapping.getTargetField(), target.getName());
				continue;
			}
			MIRClassifierMap map = maps.get(mapping.getTargetId());
			if (map == null)
			{
				map = new MIRClassifierMap();
				map.setName(target.getName());
				map.addDestinationClassifier(target);
				model.addClassifierMap(map);
				maps.put(mapping.getTargetId(), map);
			}
			MIRClass source = sources.get(mapping.getSourceId());
			if (!mapping.getExpression().isEmpty())
			{
				MIRFeatureMap featureMap = new MIRFeatureMap();
				featureMap.addDestinationFeature(targetFeature);
				map.addFeatureMap(featureMap);
				// the names of the expression are resolved against the sources of the map
				featureMap.setOperation(mapping.getExpression());
				if (source != null)
					MIRBridgeLib.addSourceClassifier(map, source);
				else if (mapping.getSourceId().isEmpty())
					for (MIRClass any : sources.values())
						MIRBridgeLib.addSourceClassifier(map, any);
				else
					MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_SOURCE_ENTITY.log(mapping.getSourceId());
				continue;
			}
			if (source == null)
			{
				MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_SOURCE_ENTITY.log(mapping.getSourceId());
				continue;
			}
			MIRFeature sourceFeature = feature(source, mapping.getSourceField());
			if (sourceFeature == null)
			{
				MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_SOURCE_FIELD.log(mapping.getSourceField(), source.getName());
				continue;
			}
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(targetFeature);
			map.addFeatureMap(featureMap);
			featureMap.setOperation(mapping.getSourceField());
			MIRBridgeLib.addSourceFeature(featureMap, sourceFeature);
		}
		// the joins of the sources and the filters of the ADIs are the conditions of the maps
		List<String> joins = new ArrayList<String>();
		for (OfsaaConnector.Join join : connector.getJoins())
			if (!join.getJoinExpression().isEmpty())
				joins.add(join.getJoinExpression());
		for (OfsaaConnector.ADIRef ref : connector.getAdis())
		{
			MIRClassifierMap map = maps.get(ref.getId());
			if (map == null)
				continue;
			List<String> conditions = new ArrayList<String>(joins);
			if (!ref.getFilterExpression().isEmpty())
				conditions.add(ref.getFilterExpression());
			map.setOperation(String.join(" AND ", conditions));
		}
	}

	/** The class of an EDD in the connection of its external data source, with its fields. */
	private MIRClass eddClass(MIRDiModel model, OfsaaExternalDataDescriptor edd, String sourceId)
	{
		String id = edd.getSource().isEmpty() ? sourceId : edd.getSource();
		BaseOfsaaObject object = store.getObject(id);
		OfsaaExternalDataSource source = null;
		if (object instanceof OfsaaExternalDataSource)
			source = (OfsaaExternalDataSource) object;
		else
			MBI_OFSAA.ERROR_CAN_NOT_FIND_EDS.log(id);
		MIRClass table = table(model, source == null ? id : source.getName(), source != null && source.isFile(),
				source == null ? "" : source.getSchema(), edd.getName(), false);
		table.setNativeId(edd.getId());
		table.setDescription(edd.getDescription());
		if (table.getFeatureCount() == 0)
			for (OfsaaExternalDataDescriptor.Field field : edd.getFields())
				attribute(model, table, field.getName(), field.getDataType(), field.getLength());
		return table;
	}

	// ---------------------------------------------------------------- data mappings (T2T)

	private void importDataMapping(OfsaaDataMapping mapping)
	{
		MIRDiModel model = newContent(mapping, mapping.getName(), mapping.getDescription(), T2T_TYPE, false);
		Map<String, MIRClassifierMap> maps = new LinkedHashMap<String, MIRClassifierMap>();
		for (OfsaaDataMapping.Mapping map : mapping.getMappings())
		{
			if (map.getTargetEntity().isEmpty())
			{
				MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_TARGET_ENTITY.log(map.getTargetField());
				continue;
			}
			MIRClass target = table(model, mapping.getTargetDataSource(), false, "", map.getTargetEntity(), true);
			MIRFeature targetFeature = feature(target, map.getTargetField());
			if (targetFeature == null)
				targetFeature = attribute(model, target, map.getTargetField(), "", "");
			MIRClassifierMap classifierMap = maps.get(target.getName());
			if (classifierMap == null)
			{
				classifierMap = new MIRClassifierMap();
				classifierMap.setName(mapping.getName() + "." + target.getName());
				classifierMap.addDestinationClassifier(target);
				classifierMap.setOperation(mapping.getFilter());
				model.addClassifierMap(classifierMap);
				maps.put(target.getName(), classifierMap);
			}
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(targetFeature);
			classifierMap.addFeatureMap(featureMap);
			if (map.getSourceEntity().isEmpty())
			{
				MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_SOURCE_ENTITY.log(map.getSourceField());
				featureMap.setOperation(map.getExpression());
				continue;
			}
			MIRClass source = t2tSourceClass(model, mapping.getSourceDataSource(), map.getSourceEntity());
			MIRBridgeLib.addSourceClassifier(classifierMap, source);
			if (!map.getExpression().isEmpty())
			{
				// sources named only in the expression are the columns of the T2T's source tables
				featureMap.setOperation(map.getExpression());
				continue;
			}
			MIRFeature sourceFeature = feature(source, map.getSourceField());
			if (sourceFeature == null)
				sourceFeature = attribute(model, source, map.getSourceField(), "", "");
			featureMap.setOperation(map.getSourceField());
			MIRBridgeLib.addSourceFeature(featureMap, sourceFeature);
		}
	}

	/**
	 * The source table of a T2T: the EDD of that name of the external data source of the T2T's
	 * source data source when there is one, else a table made of the columns that the T2T reads.
	 */
	private MIRClass t2tSourceClass(MIRDiModel model, String dataSource, String tableName)
	{
		for (OfsaaExternalDataDescriptor edd : store.getObjects(OfsaaExternalDataDescriptor.class))
		{
			if (!edd.getName().equalsIgnoreCase(tableName))
				continue;
			BaseOfsaaObject source = store.getObject(edd.getSource());
			if (source instanceof OfsaaExternalDataSource && (((OfsaaExternalDataSource) source).getName().equalsIgnoreCase(dataSource)
					|| source.getId().equals(dataSource)))
				return eddClass(model, edd, "");
		}
		return table(model, dataSource, false, "", tableName, false);
	}

	// ---------------------------------------------------------------- classification rules

	private void importClassificationRule(OfsaaClassificationRule rule)
	{
		MIRDiModel model = newContent(rule, rule.getName(), rule.getDescription(), CLASSIFICATION_RULE_TYPE,
				rule.getMappings().isEmpty());
		for (OfsaaClassificationRule.Mapping mapping : rule.getMappings())
		{
			MIRClass source = entityClass(model, mapping.getSourceEntityId(), false);
			if (source == null)
			{
				MBI_OFSAA.ERROR_CAN_NOT_FIND_SOURCE_ENITY.log(mapping.getSourceEntityId());
				continue;
			}
			MIRClass target = entityClass(model, mapping.getTargetEntity(), true);
			if (target == null)
			{
				MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_TARGET_ENTITY.log(mapping.getTargetEntity());
				continue;
			}
			MIRFeature sourceFeature = feature(source, mapping.getSourceAttribute());
			if (sourceFeature == null)
			{
				MBI_OFSAA.ERROR_CONNECTION_MAPPING_NO_SOURCE_FIELD.log(mapping.getSourceAttribute(), source.getName());
				continue;
			}
			MIRFeature targetFeature = feature(target, mapping.getTargetAttribute());
			if (targetFeature == null)
				targetFeature = attribute(model, target, mapping.getTargetAttribute(), "", "");
			MIRClassifierMap classifierMap = target.getDestinationOfClassifierMap();
			if (classifierMap == null)
			{
				classifierMap = new MIRClassifierMap();
				classifierMap.setName(rule.getName() + "." + target.getName());
				classifierMap.addDestinationClassifier(target);
				model.addClassifierMap(classifierMap);
			}
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.setNativeId(mapping.getId());
			featureMap.addDestinationFeature(targetFeature);
			featureMap.setOperation(mapping.getSourceAttribute());
			classifierMap.addFeatureMap(featureMap);
			MIRBridgeLib.addSourceFeature(featureMap, sourceFeature);
		}
	}

	/**
	 * The class of an entity of a classification rule, by the id of its object (a source entity,
	 * an entity or an EDD) with its attributes; a target that is no object's id is the name of a
	 * table made of the attributes the rule loads. Null for a source that is no object's.
	 */
	private MIRClass entityClass(MIRDiModel model, String id, boolean destination)
	{
		if (id.isEmpty())
			return null;
		BaseOfsaaObject object = store.getObject(id);
		if (object instanceof OfsaaExternalDataDescriptor)
		{
			MIRClass table = eddClass(model, (OfsaaExternalDataDescriptor) object, "");
			markConnection(model, table, destination);
			return table;
		}
		MIRClass table;
		if (object instanceof OfsaaSourceEntity)
		{
			table = table(model, "OFSAA", false, "", ((OfsaaSourceEntity) object).getName(), destination);
			if (table.getFeatureCount() == 0)
				for (OfsaaSourceEntity.Field field : ((OfsaaSourceEntity) object).getFields())
					attribute(model, table, field.getName(), field.getDataType(), "");
		}
		else if (object instanceof OfsaaEntity)
		{
			table = table(model, "OFSAA", false, "", ((OfsaaEntity) object).getName(), destination);
			if (table.getFeatureCount() == 0)
				for (OfsaaEntity.Column column : ((OfsaaEntity) object).getColumns())
					attribute(model, table, column.getLogicalName(), "", "").setNativeId(column.getId());
		}
		else if (destination)
			return table(model, "OFSAA", false, "", id, true);
		else
			return null;
		table.setNativeId(id);
		return table;
	}

	// ---------------------------------------------------------------- reports

	/** The reporting objects and business metadata, in a store content "Reporting" when the export has any. */
	private void importReports(MIRDirectoryStructureModel directoryStructure)
	{
		boolean any = false;
		for (Class<? extends BaseOfsaaObject> type : List.of(OfsaaMeasure.class, OfsaaEntity.class, OfsaaDerivedEntity.class,
				OfsaaReportItem.class, OfsaaView.class, OfsaaReport.class, OfsaaDashboard.class))
			any |= !store.getObjects(type).isEmpty();
		if (!any)
			return;
		MBI_OFSAA.STATUS_IMPORTING.log("Reporting");
		MIRStoreContent content = new MIRStoreContent();
		content.setName("Reporting");
		content.setNativeType("Reporting");
		directoryStructure.addFolderContent(content);
		MIRStoreModel model = new MIRStoreModel();
		model.setName(content.getName());
		MIROracleFSAAImport.createMetadataOrigin(model);
		content.addModel(model);
		new OfsaaReportsImport().importStore(store, model);
	}

	// ---------------------------------------------------------------- contents and models

	/** A DI design content of an object in its folder, with its (empty) model. */
	private MIRDiModel newContent(BaseOfsaaObject object, String name, String description, String nativeType, boolean empty)
	{
		MIRFolder folder = folder(object, nativeType);
		MIRDiDesignContent content = new MIRDiDesignContent();
		content.setName(name);
		content.setNativeId(object.getId());
		content.setNativeType(nativeType);
		content.setDescription(description);
		MIRFolderContent taken = folder.getFolderContent(name);
		if (taken != null)
		{
			BaseOfsaaObject other = contentObjects.get(taken);
			MBI_OFSAA.WARN_DUPLICATE_OBJECT_NAME.log(other == null ? "" : other.getId(), object.getId(),
					other == null || other.getSourceOfsaaFile() == null ? "" : other.getSourceOfsaaFile().getFile().getPath(),
					object.getSourceOfsaaFile() == null ? "" : object.getSourceOfsaaFile().getFile().getPath());
			folder = nativeType.equals(CLASSIFICATION_RULE_TYPE) ? MIROracleFSAAImport.getDebugDuplicateClassificationRulesFolder()
					: MIROracleFSAAImport.getDebugDuplicateMappingsFolder();
			content.setName(name + " [" + object.getId() + "]");
		}
		else if (empty)
			// a classification rule without mappings
			folder = MIROracleFSAAImport.getDebugEmptyClassificationRulesFolder();
		folder.addFolderContent(content);
		contentObjects.put(content, object);

		MIRDiModel model = new MIRDiModel();
		model.setName(content.getName());
		model.setNativeType(nativeType);
		model.setDescription(description);
		MIROracleFSAAImport.createMetadataOrigin(model);
		content.addModel(model);
		return model;
	}

	/** The folder of an object: the folder of its kind, then the user's folders it is in. */
	private static MIRFolder folder(BaseOfsaaObject object, String nativeType)
	{
		OfsaaFile file = object.getSourceOfsaaFile();
		if (file != null)
			return MIROracleFSAAImport.getMIRFolder(file.getFolder(), nativeType + " Folder");
		return MIROracleFSAAImport.getFolder(MIROracleFSAAImport.getKindFolderName(kindOf(object)), null);
	}

	private static OfsaaFolderType kindOf(BaseOfsaaObject object)
	{
		if (object instanceof OfsaaConnector)
			return OfsaaFolderType.Connector;
		if (object instanceof OfsaaDataMapping)
			return OfsaaFolderType.DataMapping;
		return OfsaaFolderType.ClassificationRules;
	}

	/** The class of a table of a store connection of the model, made (with its connection and schema) when missing. */
	private static MIRClass table(MIRDiModel model, String connectionName, boolean file, String schemaName, String tableName, boolean destination)
	{
		MIRStoreConnection connection = model.getStoreConnection(connectionName);
		if (connection == null)
		{
			connection = new MIRStoreConnection();
			connection.setName(connectionName);
			connection.setStoreType(file ? (byte) 2 : (byte) 0);
			model.addStoreConnection(connection);
		}
		String packageName = schemaName == null ? "" : schemaName;
		MIRConnectionPackage schema = connection.getConnectionPackage(packageName);
		if (schema == null)
		{
			schema = new MIRConnectionPackage();
			schema.setName(packageName);
			connection.addConnectionPackage(schema);
		}
		MIRClass table = (MIRClass) schema.getNamespaceElement(tableName);
		if (table == null)
		{
			table = new MIRClass();
			table.setName(tableName);
			table.setCppClassType(MIRClassCategoryType.ENTITY);
			table.setCppPersistent(true);
			schema.addNamespaceElement(table);
		}
		markConnection(model, table, destination);
		return table;
	}

	/** Makes the connection of a table a source (or the destination) of the model. */
	private static void markConnection(MIRDiModel model, MIRClass table, boolean destination)
	{
		MIRStoreConnection connection = ((MIRConnectionPackage) table.getNamespace()).getStoreConnection();
		if (destination && connection.getDestinationOfMappingModel() == null)
			model.addDestinationStoreConnection(connection);
		else if (!destination && connection.getSourceOfMappingModel() == null)
			model.addSourceStoreConnection(connection);
	}

	/** The feature of a class by name, ignoring case; null when it has none. */
	private static MIRFeature feature(MIRClass table, String name)
	{
		if (name == null || name.isEmpty())
			return null;
		MIRFeature feature = table.getFeature(name);
		if (feature != null)
			return feature;
		for (MIRFeature any : table.getFeatures())
			if (any.getName().equalsIgnoreCase(name))
				return any;
		return null;
	}

	private static MIRAttribute attribute(MIRModel model, MIRClass table, String name, String dataType, String length)
	{
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(name);
		attribute.addType(type(model, dataType, length));
		table.addFeatureUniqueName(attribute);
		attribute.setPosition((short) table.getFeatureCount());
		return attribute;
	}

	/** The SQL data types of the OFSAA (Oracle) data type names. */
	private static final Map<String, String> DATA_TYPES = new HashMap<String, String>();

	static
	{
		for (String name : new String[] { "VARCHAR", "VARCHAR2", "NVARCHAR2", "STRING", "TEXT" })
			DATA_TYPES.put(name, MIRBaseTypeList.DATATYPE_VARCHAR);
		DATA_TYPES.put("CHAR", MIRBaseTypeList.DATATYPE_CHAR);
		DATA_TYPES.put("NCHAR", MIRBaseTypeList.DATATYPE_CHAR);
		for (String name : new String[] { "NUMBER", "NUMERIC", "DECIMAL", "FLOAT", "DOUBLE" })
			DATA_TYPES.put(name, MIRBaseTypeList.DATATYPE_NUMERIC);
		for (String name : new String[] { "INTEGER", "INT", "SMALLINT", "BIGINT" })
			DATA_TYPES.put(name, MIRBaseTypeList.DATATYPE_INTEGER);
		DATA_TYPES.put("DATE", MIRBaseTypeList.DATATYPE_DATE);
		DATA_TYPES.put("TIMESTAMP", MIRBaseTypeList.DATATYPE_TIMESTAMP);
	}

	/** The base type of a data type (and length), shared in the model; undefined when the data type is not given or not known. */
	private static MIRBaseType type(MIRModel model, String dataType, String length)
	{
		if (dataType == null || dataType.isEmpty())
			return MIRTypeLib.getUndefinedBaseType(model);
		String key = dataType.trim().toUpperCase(Locale.ROOT);
		int parenthesis = key.indexOf('(');
		if (parenthesis > 0)
		{
			if (length.isEmpty())
				length = key.substring(parenthesis + 1).replaceAll("[^0-9].*", "");
			key = key.substring(0, parenthesis).trim();
		}
		String sqlType = DATA_TYPES.get(key);
		if (sqlType == null)
		{
			MBI_OFSAA.WARN_UNDEFINED_TYPE.log(dataType);
			return MIRTypeLib.getUndefinedBaseType(model);
		}
		String name = length.isEmpty() ? key : key + "(" + length + ")";
		MIRBaseType type = (MIRBaseType) MIRTypeLib.getType(model, name, MIRElementType.BASE_TYPE);
		if (type == null)
		{
			type = new MIRBaseType();
			type.setName(name);
			type.setDataType(sqlType);
			type.setNativeDataType(key);
			if (length.matches("[0-9]+"))
				type.setLength(Integer.parseInt(length));
			model.addType(type);
		}
		return type;
	}
}
