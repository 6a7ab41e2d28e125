package MITI.bridges.DbtFile.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectedTransformation;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRTransformation;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * Reads the compiled SQL of a dbt model. The tables it reads become connection data sets of the
 * store connections of the model (one per database, named by the connection manager) in their
 * schema's connection package, the columns it reads their connection data attributes, and each
 * column of the model's query a feature map into the model's own data set.
 */
public class SqlParser extends MIRExpressionAnalyzer {

	private final MIRDiModel model;
	private final MIRConnectionPackage defaultSchema;
	private final String defaultDatabase;
	private final String defaultSchemaName;

	/**
	 * @param defaultSchema the schema of the dbt model, where unqualified tables are read
	 * @param defaultDatabase the database of tables qualified by schema only, null for the one of
	 *     the model (the name of the default schema's connection)
	 * @param defaultSchemaName the schema of unqualified tables when not the default schema's
	 *     name, null for it
	 */
	public SqlParser(MIRLogger log, MIRDiModel model, MIRConnectionPackage defaultSchema, int instanceId, int databaseType,
			String defaultDatabase, String defaultSchemaName) {
		super(log, databaseType, instanceId);
		this.model = model;
		this.defaultSchema = defaultSchema;
		this.defaultDatabase = defaultDatabase;
		this.defaultSchemaName = defaultSchemaName;
	}

	@Override
	public boolean parse(MIRClassifierMap map) throws MIRException {
		boolean result = super.parse(map);
		// the tables read are the connection data sets of the model's transformation too
		MIRTransformation transformation = map.getTransformation();
		if (transformation instanceof MIRConnectedTransformation) {
			for (MIRClassifier source : map.getSourceClassifiers()) {
				if (source instanceof MIRConnectionDataSet && ((MIRConnectionDataSet) source).getConnectedTransformation() == null) {
					((MIRConnectedTransformation) transformation).addConnectionDataSet((MIRConnectionDataSet) source);
				}
			}
		}
		return result;
	}

	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> candidates, Collection<MIRElement> results) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		if (parts.isEmpty()) {
			return;
		}
		MIRElementNamePart last = parts.get(parts.size() - 1);
		if (node.getDestinationElementType() == NODE_CLASSIFIER) {
			String database = parts.size() >= 3 ? parts.get(parts.size() - 3).getName() : null;
			String schema = parts.size() >= 2 ? parts.get(parts.size() - 2).getName() : null;
			MIRConnectionPackage schemaPackage = getSchema(database, schema);
			results.add(getTable(schemaPackage, last.getName(), last.getQuoted()));
		} else if (node.getDestinationElementType() == NODE_FEATURE) {
			String name = last.getName();
			boolean star = "*".equals(name);
			boolean found = false;
			for (MIRClassifier candidate : candidates) {
				MIRFeature feature = star ? getStar(candidate) : findFeature(candidate, name, last.getQuoted());
				if (feature != null) {
					results.add(feature);
					found = true;
				}
			}
			if (!found) {
				// a column not seen yet; when several tables may hold it, it is a weak match in each
				for (MIRClassifier candidate : candidates) {
					MIRFeature feature = addColumn(candidate, name, (short) (candidate.getFeatureCount() + 1));
					if (candidates.size() > 1) {
						feature.setLineageOption(1);
					}
					results.add(feature);
				}
			}
		}
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier destination, LookupOptions lookup) {
		MIRFeature feature = lookup.hasStar() ? getStar(destination) : findFeature(destination, lookup.getName(), lookup.isQuoted());
		if (feature == null) {
			feature = addColumn(destination, lookup.getName(), (short) lookup.getPosition());
		}
		return feature;
	}

	/** The "*" feature of a table, standing for its columns, created when missing. */
	private MIRFeature getStar(MIRClassifier classifier) {
		for (MIRFeature feature : classifier.getFeatures()) {
			if (feature.hasLineageOption(256)) {
				return feature;
			}
		}
		return addColumn(classifier, "*", (short) 0);
	}

	private MIRFeature addColumn(MIRClassifier classifier, String name, short position) {
		MIRConnectionDataAttribute column = new MIRConnectionDataAttribute();
		column.setName(name);
		column.setPosition(position);
		if ("*".equals(name)) {
			column.setLineageOption(256);
		}
		classifier.addFeature(column);
		return column;
	}

	/**
	 * The connection package of a schema of a database, in the store connection of that database
	 * (created like the model's own connection when missing).
	 */
	private MIRConnectionPackage getSchema(String database, String schema) {
		if (database == null && schema == null && defaultSchemaName == null) {
			return defaultSchema;
		}
		MIRStoreConnection defaultConnection = defaultSchema.getStoreConnection();
		String schemaName = schema != null ? schema : defaultSchemaName;
		String databaseName = database != null ? database : defaultDatabase;
		MIRStoreConnection connection = defaultConnection;
		if (databaseName != null || defaultConnection == null) {
			CollationMode mode = MIRParserOptions.getCollationMode(getDatabaseType(), 0);
			String name = MIRConnectionManager.getInstance().getFormattedConnectionName(databaseName, schemaName, model.getSystemType(),
					mode != CollationMode.CaseSensitive);
			connection = null;
			for (MIRStoreConnection existing : model.getStoreConnections()) {
				if (sameName(existing.getName(), name, false)) {
					connection = existing;
				}
			}
			if (connection == null) {
				connection = new MIRStoreConnection();
				connection.setName(name);
				connection.setStoreType(MIRStoreType.RELATIONAL);
				if (defaultConnection != null) {
					connection.setSystemType(defaultConnection.getSystemType());
					connection.setNativeType(defaultConnection.getNativeType());
				}
				model.addStoreConnection(connection);
				MIRConnectionManager.setConnectionName(connection, model.getSystemType());
				MIRConnectionManager.setCatalogName(connection, databaseName);
				MIRConnectionManager.setSchemaName(connection, schemaName);
			}
		}
		for (MIRConnectionPackage existing : connection.getConnectionPackages()) {
			if (sameName(existing.getName(), schemaName, false)) {
				return existing;
			}
		}
		MIRConnectionPackage schemaPackage = new MIRConnectionPackage();
		schemaPackage.setName(schemaName);
		connection.addConnectionPackage(schemaPackage);
		return schemaPackage;
	}

	/** The data set of a table in a schema, created when missing. */
	private MIRClassifier getTable(MIRConnectionPackage schemaPackage, String name, boolean quoted) {
		for (MIRClassifier classifier : schemaPackage.getClassifiers()) {
			if (sameName(classifier.getName(), name, quoted)) {
				return classifier;
			}
		}
		for (MIRNamespaceElement element : schemaPackage.getNamespaceElements()) {
			if (element instanceof MIRClassifier && sameName(element.getName(), name, quoted)) {
				return (MIRClassifier) element;
			}
		}
		MIRConnectionDataSet table = new MIRConnectionDataSet();
		table.setName(name);
		schemaPackage.addClassifier(table);
		return table;
	}
}
