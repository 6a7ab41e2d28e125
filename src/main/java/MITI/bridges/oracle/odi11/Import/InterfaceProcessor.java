/*
 * Builds the data integration model of one interface. getContent finds or makes the interface's
 * design content, and importInterface attaches a new model to it. importInterface collects each
 * dataset's source datastores by upper-cased alias, along with its join and filter SQL, and maps
 * them onto the target class in one classifier map. Source and target classes come from table(),
 * which reuses store connections, schema packages and classes by name within the model. Each
 * target column that has an expression gets a feature map, and ColumnResolver then ties the names
 * in that expression to source columns.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.Common.SystemTypesMapper;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreConnection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.interfaces.DataSet;
import oracle.odi.domain.project.interfaces.Filter;
import oracle.odi.domain.project.interfaces.Join;
import oracle.odi.domain.project.interfaces.SourceDataStore;
import oracle.odi.domain.project.interfaces.TargetColumn;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;

/**
 * Imports an interface as a data integration model of its project folder's Interfaces: the
 * datastores it reads and loads (in store connections named after their model, as the model import
 * names its store models), and the lineage of each target column from the source columns that its
 * expression names (ALIAS.COLUMN).
 */
public class InterfaceProcessor extends AbstractEntityProcessor
{
	/**
	 * The context that picks each datastore model's physical schema, and so the schema package
	 * name its class is placed in.
	 */
	private final OdiContext context;

	public InterfaceProcessor(AbstractMetadataImporter importer, OdiContext context) throws MIRException
	{
		super(importer);
		this.context = context;
	}

	/**
	 * Returns the interface's design content with a new model attached. When the interface has no
	 * target datastore, the model keeps only its sources and their connections, and no classifier
	 * map is made.
	 */
	public MIRDiDesignContent importInterface(OdiInterface odiInterface) throws MIRException
	{
		// getContent reuses the content already made for this interface in its folder and
		// registers it, so the model copies that content's name, native type, description and
		// times.
		MIRDiDesignContent content = (MIRDiDesignContent) getContent(odiInterface);
		BridgeUtils.debugMsg("Importing Interface '" + odiInterface.getName() + "'");
		MIRDiModel model = new MIRDiModel();
		model.setName(content.getName());
		model.setNativeType(content.getNativeType());
		model.setDescription(content.getDescription());
		model.setCreationTime(content.getCreationTime());
		model.setModificationTime(content.getLastModificationTime());
		setSystemType(model);
		createMetaOrigin(model);
		attachModelToContent(model, content);

		// the sources, by alias
		Map<String, MIRClass> sources = new LinkedHashMap<String, MIRClass>();
		// Join and filter SQL of every dataset, later joined with AND into the map's operation.
		// For example, one join A.ID=B.ID and one filter A.X>0 give "A.ID=B.ID AND A.X>0".
		List<String> conditions = new ArrayList<String>();
		// Aliases are upper-cased so that later lookups ignore case. If two datasets use the same
		// alias, the later datastore replaces the earlier one but keeps its place in the insertion
		// order that ColumnResolver searches.
		for (DataSet dataSet : odiInterface.getDataSets())
		{
			// Sources are made as non-destination classes, which registers their connections as
			// source connections of the model.
			for (SourceDataStore source : dataSet.getSourceDataStores())
				sources.put(source.getAlias().toUpperCase(), dataStoreClass(model, source.getBoundTo(), false));
			for (Join join : dataSet.getJoins())
				conditions.add(join.getSql());
			for (Filter filter : dataSet.getFilters())
				conditions.add(filter.getSql());
		}

		OdiInterface.TargetDataStore target = MITI.bridges.oracle.odi11.Common.BridgeUtils.getTargetDataStore(odiInterface);
		// Without a target there is nothing to map into, so the content is returned with only its
		// sources built.
		if (target == null)
			return content;
		// A temporary target has no repository datastore, so its class is built from the target's
		// own columns under its logical schema. Any other target is built like a source, but as a
		// destination.
		MIRClass targetClass = target.isTemporaryDataStore() ? temporaryClass(model, target) : dataStoreClass(model, target.getDataStore(), true);
		// One classifier map per interface, named after it, with the target as its only
		// destination and every collected source as a source.
		MIRClassifierMap map = new MIRClassifierMap();
		map.setName(odiInterface.getName());
		map.addDestinationClassifier(targetClass);
		model.addClassifierMap(map);
		for (MIRClass source : sources.values())
			MIRBridgeLib.addSourceClassifier(map, source);
		// With a single condition the operation is that condition alone, with no AND added.
		map.setOperation(String.join(" AND ", conditions));

		// Macros are evaluated against the target and only the first dataset; the other datasets
		// are not given to the parser.
		SubstitutionParser substitution = new SubstitutionParser(target);
		if (!odiInterface.getDataSets().isEmpty())
			substitution.setDataSet(odiInterface.getDataSets().get(0));
		ColumnResolver resolver = new ColumnResolver(sources);
		// The expression dialect comes from the technology of the target's logical schema. A
		// target without a logical schema passes an empty type name instead.
		resolver.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(
				target.getLogicalSchema() == null ? "" : SystemTypesMapper.getDataStoreType(target.getLogicalSchema().getTechnology().getInternalName())));
		for (TargetColumn column : target.getColumns())
		{
			MIRFeature feature = targetClass.getFeature(column.getName());
			// Target columns that are absent from the target class, or whose expression is empty,
			// get no feature map and so no lineage.
			if (feature == null || column.getExpression().isEmpty())
				continue;
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(feature);
			// The stored operation is the expression after macro substitution, so the parser sees
			// the substituted text.
			featureMap.setOperation(substitution.evaluateOdiRefMacro(column.getExpression()));
			map.addFeatureMap(featureMap);
			// Parsing analyzes the feature map's operation, and its names are resolved through the
			// overridden getSrcElements below against the collected sources.
			resolver.parse(featureMap);
		}
		return content;
	}

	/**
	 * The class of a datastore in the store connection of its model (a source or the destination
	 * of the model), with its columns.
	 */
	private MIRClass dataStoreClass(MIRDiModel model, OdiDataStore dataStore, boolean destination)
	{
		// The store connection is named after the datastore's model, and its package after the
		// schema from ModelProcessor.getSchemaName in this context.
		MIRClass table = table(model, dataStore.getModel().getName(), isFile(dataStore),
				ModelProcessor.getSchemaName(dataStore.getModel(), context), dataStore.getName(), destination);
		// Columns are added only when the class is first filled. When the same datastore is met
		// again, under another alias or as both source and target, the existing class is returned
		// as it is.
		if (table.getFeatureCount() == 0)
			for (OdiColumn column : dataStore.getColumns())
				attribute(model, table, column.getName());
		return table;
	}

	/** The class of the temporary target of an interface, in the store connection of its logical schema. */
	private MIRClass temporaryClass(MIRDiModel model, OdiInterface.TargetDataStore target)
	{
		// A missing logical schema gives an empty name to both the connection and the package.
		String logicalSchema = target.getLogicalSchema() == null ? "" : target.getLogicalSchema().getName();
		MIRClass table = table(model, logicalSchema, false, logicalSchema, target.getName(), true);
		// Unlike dataStoreClass, columns are added one by one when absent, so a reused class gains
		// any columns it lacks.
		for (TargetColumn column : target.getColumns())
			if (table.getFeature(column.getName()) == null)
				attribute(model, table, column.getName());
		return table;
	}

	private static boolean isFile(OdiDataStore dataStore)
	{
		// Whether the model's technology is a file one; this decides the store type of a
		// connection that table() creates.
		return ModelAbstract.isFileModel(dataStore.getModel().getTechnology());
	}

	/**
	 * Finds or creates, each by name, the connection, its schema package and the class, so calls
	 * with the same names return the same class.
	 */
	private static MIRClass table(MIRDiModel model, String connectionName, boolean file, String schemaName, String tableName, boolean destination)
	{
		MIRStoreConnection connection = model.getStoreConnection(connectionName);
		if (connection == null)
		{
			connection = new MIRStoreConnection();
			connection.setName(connectionName);
			// The store type is set only when the connection is made, so the first datastore that
			// names a connection decides it.
			connection.setStoreType(file ? (byte) 2 : (byte) 0);
			model.addStoreConnection(connection);
		}
		// A connection is registered as the destination, and as a source, at most once each. A
		// connection used by both sources and target ends up in both roles.
		if (destination && connection.getDestinationOfMappingModel() == null)
			model.addDestinationStoreConnection(connection);
		else if (!destination && connection.getSourceOfMappingModel() == null)
			model.addSourceStoreConnection(connection);
		// A null schema name becomes an empty package name, so it still gets a package.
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
			// Every table made here is a persistent entity class.
			table.setCppClassType(MIRClassCategoryType.ENTITY);
			table.setCppPersistent(true);
			schema.addNamespaceElement(table);
		}
		return table;
	}

	private static void attribute(MIRDiModel model, MIRClass table, String name)
	{
		// Adds a column of the model's undefined base type. Its position is the feature count
		// after adding, so the first column gets 1 and the second gets 2.
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(name);
		attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
		table.addFeatureUniqueName(attribute);
		attribute.setPosition((short) table.getFeatureCount());
	}

	/** The content of an interface in its project folder's Interfaces, made when missing. */
	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity)
	{
		OdiInterface odiInterface = (OdiInterface) entity;
		// The content is looked up by interface name in the project's Interfaces folder. Anything
		// found there that is not a design content is not reused, and a new one is made.
		MIRFolder folder = getDirectoryProcessor().getProjectInterfacesFolder(odiInterface);
		MIRFolderContent content = folder.getFolderContent(odiInterface.getName());
		MIRDiDesignContent designContent;
		if (content instanceof MIRDiDesignContent)
			designContent = (MIRDiDesignContent) content;
		else
		{
			designContent = new MIRDiDesignContent();
			initContent(folder, designContent, entity);
			OdiInterface.TargetDataStore target = MITI.bridges.oracle.odi11.Common.BridgeUtils.getTargetDataStore(odiInterface);
			// interfaces whose target is temporary are told apart by their native type
			if (target != null && target.isTemporaryDataStore())
				designContent.setNativeType("OdiInterfaceTempTarget");
		}
		// Registration runs on every call, for reused and newly made contents alike.
		getImportProcessor().registerExecutableId(odiInterface, designContent);
		return designContent;
	}

	/**
	 * Resolves the names of an interface's expressions: ALIAS.COLUMN is a column of the source of
	 * that alias, COLUMN one of the first source that has it.
	 */
	private static class ColumnResolver extends MIRExpressionAnalyzer
	{
		/**
		 * Upper-cased alias to source class, shared with importInterface. Its order decides which
		 * source answers a name given without an alias.
		 */
		private final Map<String, MIRClass> sources;

		ColumnResolver(Map<String, MIRClass> sources)
		{
			super(null, 0, 0);
			this.sources = sources;
		}

		@Override
		public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> candidates, Collection<MIRElement> results)
		{
			// Only names that stand for a feature are resolved; other nodes add nothing to the
			// results.
			if (node.getDestinationElementType() != NODE_FEATURE)
				return;
			List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
			// The last name part is the column, and with two or more parts the one before it is
			// the alias. For example, SRC.ID looks up column ID in alias SRC.
			String column = parts.get(parts.size() - 1).getName();
			Collection<MIRClass> tables = sources.values();
			if (parts.size() >= 2)
			{
				MIRClass table = sources.get(parts.get(parts.size() - 2).getName().toUpperCase());
				// An unknown alias yields an empty list, so the name resolves to nothing rather
				// than to another source's column.
				tables = table == null ? new ArrayList<MIRClass>() : List.of(table);
			}
			for (MIRClass table : tables)
			{
				// Only the first match is added, so a column found in several sources is linked to
				// the earliest of them.
				MIRFeature feature = findFeature(table, column, false);
				if (feature != null)
				{
					results.add(feature);
					return;
				}
			}
		}
	}
}
