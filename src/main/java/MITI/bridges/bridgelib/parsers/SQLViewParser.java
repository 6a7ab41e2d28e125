package MITI.bridges.bridgelib.parsers;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the statements of the SQL views of a store model and writes their lineage: the classifier
 * map of each view from the tables (and views) it selects from, with a feature map per view
 * column, and, when asked, the SQL view associations from those tables to the view.
 */
public class SQLViewParser extends ParserBase {

	/**
	 * What the parser does for a view. Each method has the default the parser uses when it is not
	 * overridden.
	 */
	public static class SQLViewParserParams {
		/** Whether "..." is a string in the view's SQL (else a quoted name). */
		public boolean supportDoubleQuoteStrings(MIRSQLViewEntity view) {
			return false;
		}

		/** Whether the tables and columns the view reads are created when missing. */
		public boolean createSrc(MIRSQLViewEntity view) {
			return true;
		}

		/** Whether the view columns its query gives are created when missing. */
		public boolean createDst(MIRSQLViewEntity view) {
			return true;
		}

		/** Whether the SQL view associations of the view are made again from its query. */
		public boolean rebuildAssociations(MIRSQLViewEntity view) {
			return true;
		}

		/** Whether a comment that starts the statement becomes the view's description. */
		public boolean captureComments(MIRSQLViewEntity view) {
			return false;
		}

		/** Whether the view columns created get the type of their source column. */
		public boolean applyDataTypes(MIRSQLViewEntity view) {
			return false;
		}

		/** The schema of the unqualified tables, null for the view's own schema. */
		public String getDefaultSchema(MIRSQLViewEntity view) {
			return null;
		}

		/** The data store (a store connection) of the tables the view reads, null for the model. */
		public MIRSystemPackage getDefaultCatalog(MIRSQLViewEntity view) {
			return null;
		}

		/** What runs on each view once it is parsed, null for nothing. */
		public SqlViewPostprocessor getSqlViewPostprocessor() {
			return null;
		}
	}

	/**
	 * Runs on each view once it is parsed.
	 */
	public interface SqlViewPostprocessor {
		void postporcess(MIRSQLViewEntity view);
	}

	private final SQLViewParserParams params;
	private MIRSQLViewEntity view;

	private SQLViewParser(MIRLogger log, MIRStoreModel model, int instanceId, int databaseType, SQLViewParserParams params) {
		super(log, model, databaseType, instanceId);
		this.params = params;
	}

	/**
	 * Parses the views of the model.
	 */
	public static void processSqlViewAssociations(MIRLogger log, MIRStoreModel model, int instanceId, int databaseType,
			SQLViewParserParams params) throws MIRException {
		ObjectCollector<MIRClassifier> collector = new ObjectCollector<MIRClassifier>(new short[] { MIRElementType.SQL_VIEW_ENTITY });
		collector.process(model);
		processSqlViewAssociations(log, model, new ArrayList<MIRClassifier>(collector.getObjects()), instanceId, databaseType, params);
	}

	/**
	 * Parses the views of the model, with the parameters given.
	 *
	 * @param createSrc create the tables and columns read that are missing
	 * @param createDst create the view columns that are missing
	 * @param rebuildAssociations make the SQL view associations again
	 */
	public static void processSqlViewAssociations(MIRLogger log, MIRStoreModel model, final boolean createSrc, final boolean createDst,
			final boolean rebuildAssociations, int instanceId, int databaseType) throws MIRException {
		processSqlViewAssociations(log, model, instanceId, databaseType, new SQLViewParserParams() {
			@Override
			public boolean createSrc(MIRSQLViewEntity view) {
				return createSrc;
			}

			@Override
			public boolean createDst(MIRSQLViewEntity view) {
				return createDst;
			}

			@Override
			public boolean rebuildAssociations(MIRSQLViewEntity view) {
				return rebuildAssociations;
			}
		});
	}

	/**
	 * Parses the views given (the classifiers that are not views are skipped).
	 */
	public static void processSqlViewAssociations(MIRLogger log, MIRStoreModel model, List<MIRClassifier> views, int instanceId,
			int databaseType, SQLViewParserParams params) throws MIRException {
		SQLViewParser parser = new SQLViewParser(log, model, instanceId, databaseType, params == null ? new SQLViewParserParams() : params);
		for (MIRClassifier classifier : views) {
			if (classifier instanceof MIRSQLViewEntity && !((MIRSQLViewEntity) classifier).getViewStatement().trim().isEmpty()) {
				parser.parseView((MIRSQLViewEntity) classifier);
			}
		}
	}

	private void parseView(MIRSQLViewEntity sqlView) throws MIRException {
		this.view = sqlView;
		MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(sqlView, true);
		for (MIRFeatureMap old : new ArrayList<MIRFeatureMap>(map.getFeatureMapByPosition())) {
			old.delete();
		}
		String statement = sqlView.getViewStatement();
		map.setOperation(statement);
		if (params.captureComments(sqlView) && sqlView.getDescription().isEmpty() && statement.trim().startsWith("--")) {
			String first = statement.trim();
			sqlView.setDescription(first.substring(2, first.indexOf('\n') < 0 ? first.length() : first.indexOf('\n')).trim());
		}
		if (!parse(map)) {
			BLIB.DBG_DEBUG.log(getLog(), "The statement of the view " + sqlView.getPath() + " is not read entirely.");
		}
		if (params.rebuildAssociations(sqlView)) {
			for (MIRSQLViewAssociation old : new ArrayList<MIRSQLViewAssociation>(sqlView.getDestinationOfSQLViewAssociations())) {
				if (!map.getSourceClassifiers().contains(old.getSourceClassifier())) {
					old.delete();
				}
			}
			for (MIRClassifier source : map.getSourceClassifiers()) {
				boolean found = false;
				for (MIRSQLViewAssociation association : sqlView.getDestinationOfSQLViewAssociations()) {
					found |= association.getSourceClassifier() == source;
				}
				if (!found && sqlView.getNamespace() != null) {
					MIRSQLViewAssociation association = new MIRSQLViewAssociation();
					association.setName(source.getName());
					sqlView.getNamespace().addNamespaceElementUniqueName(association);
					association.addSourceClassifier(source);
					association.addDestinationSQLViewEntity(sqlView);
				}
			}
		}
		if (params.getSqlViewPostprocessor() != null) {
			params.getSqlViewPostprocessor().postporcess(sqlView);
		}
	}

	@Override
	protected boolean supportDoubleQuoteStrings() {
		return params.supportDoubleQuoteStrings(view);
	}

	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> candidates, Collection<MIRElement> results) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		if (parts.isEmpty()) {
			return;
		}
		MIRElementNamePart last = parts.get(parts.size() - 1);
		boolean create = params.createSrc(view);
		if (node.getDestinationElementType() == NODE_CLASSIFIER) {
			MIRClassifier table = findTable(new QualifiedName(node), create);
			if (table != null) {
				results.add(table);
			}
			return;
		}
		List<MIRFeature> features = getFeatures(last.getName(), last.getQuoted(), candidates);
		if ("*".equals(last.getName())) {
			return; // the columns of a table read with "*" are those it has
		}
		if (features.isEmpty() && create && candidates.size() == 1) {
			MIRClassifier table = candidates.iterator().next();
			MIRFeature column = table instanceof MIRConnectionDataSet ? new MITI.sdk.MIRConnectionDataAttribute() : new MITI.sdk.MIRAttribute();
			column.setName(last.getName());
			column.setPosition((short) (table.getFeatureCount() + 1));
			table.addFeature(column);
			setCollationLineageOption(column, last.getQuoted());
			features.add(column);
		}
		results.addAll(features);
	}

	/**
	 * The table a qualified name gives: in the default catalog when the parameters give one, else
	 * in the schema of the model it names (the default schema, else the view's own, else any).
	 */
	private MIRClassifier findTable(QualifiedName name, boolean create) {
		String schemaName = !name.schema.isEmpty() ? name.schema : params.getDefaultSchema(view);
		MIRSystemPackage catalog = params.getDefaultCatalog(view);
		if (catalog instanceof MIRStoreConnection) {
			MIRStoreConnection connection = (MIRStoreConnection) catalog;
			String packageName = schemaName == null ? "" : schemaName;
			MIRConnectionPackage schema = getItem(packageName, false, connection.getConnectionPackages());
			if (schema == null && create) {
				schema = new MIRConnectionPackage();
				schema.setName(packageName);
				connection.addConnectionPackage(schema);
			}
			MIRClassifier table = getClassifier(name.name, name.quoted, schema);
			if (table == null && schema != null && create) {
				table = new MIRConnectionDataSet();
				table.setName(name.name);
				schema.addClassifier(table);
			}
			return table;
		}
		MIRStoreModel storeModel = (MIRStoreModel) model;
		if (schemaName == null && view.getNamespace() instanceof MIRDataPackage) {
			schemaName = view.getNamespace().getName();
		}
		MIRDataPackage schema = schemaName == null ? null : getSchema(storeModel, schemaName, false, false);
		MIRClassifier table = getClassifier(name.name, name.quoted, schema);
		if (table == null && name.schema.isEmpty()) {
			for (MIRDataPackage other : storeModel.getDataPackages()) {
				table = table != null ? table : getClassifier(name.name, name.quoted, other);
			}
		}
		if (table == null && create) {
			schema = schema != null ? schema : getSchema(storeModel, schemaName == null ? "" : schemaName, false, true);
			table = createTable(schema, name.name, name.quoted);
		}
		return table;
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier destination, LookupOptions lookup) {
		MIRFeature feature = getItem(lookup.getName(), lookup.isQuoted(), destination.getFeatures());
		if (feature == null && !destination.getFeatures().isEmpty() && params.createDst(view) == false) {
			feature = MIRBridgeLib.getFeatureByPosition(destination, (short) lookup.getPosition());
		}
		if (feature == null && params.createDst(view) && destination instanceof MIRSQLViewEntity) {
			MIRSQLViewAttribute attribute = new MIRSQLViewAttribute();
			attribute.setName(lookup.getName());
			attribute.setPosition((short) lookup.getPosition());
			destination.addFeature(attribute);
			feature = attribute;
		}
		return feature;
	}

	@Override
	public MIRClassifierMap getOutput(MIRElementNode node, Collection<MIRClassifier> scope, byte outputClassifierType) {
		// the CREATE VIEW statement of the view itself
		return cm;
	}

	@Override
	public boolean parse(MIRClassifierMap map) throws MIRException {
		boolean result = super.parse(map);
		if (params.applyDataTypes(view)) {
			for (MIRFeatureMap featureMap : map.getFeatureMapByPosition()) {
				MIRFeature destination = featureMap.getDestinationFeature();
				if (destination != null && destination.getType() == null && featureMap.getSourceFeatureCount() == 1
						&& featureMap.getSourceFeatures().first().getType() != null) {
					destination.addType(featureMap.getSourceFeatures().first().getType());
				}
			}
		}
		return result;
	}
}
