package MITI.bridges.bridgelib.parsers;

import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * The base of the parsers of SQL scripts into a data integration (DI) model: the tables the
 * script reads and writes are connection data sets of the store connections of the model (one per
 * database, or catalog), in connection packages per schema; the tables a statement writes get a
 * classifier map of the element the script belongs to (or of the model).
 */
public abstract class DiParser extends ParserBase {

	/** The model of the script. */
	protected MIRDiModel model;
	/** The element (a data set) the classifier maps of the script belong to, else the model. */
	protected MIRNamespaceElement mapObject;
	/** The catalog (store connection) of the tables named without one. */
	protected MIRStoreConnection defaultCatalog;
	/** The schema of the tables named without one. */
	protected MIRDataPackage defaultSchema;
	protected final int mode;
	protected final int importSensors;

	/**
	 * @param mapObject the element the classifier maps of the script belong to
	 * @param mode how the script is read (given to the subclass)
	 * @param importSensors whether the statements that only read (sensors) are imported
	 */
	protected DiParser(MIRLogger log, MIRDiModel model, MIRNamespaceElement mapObject, int mode, int importSensors) {
		super(log, model, MIRExpressionAnalyzer.getExpressionDatabaseType(model.getSystemType()), 0);
		this.model = model;
		this.mapObject = mapObject;
		this.mode = mode;
		this.importSensors = importSensors;
	}

	/**
	 * The classifier map being parsed.
	 */
	public MIRClassifierMap getClassifierMap() {
		return cm;
	}

	/**
	 * The package of a schema of a catalog: the connection package of the store connection named
	 * by the catalog (the default catalog, or the first store connection, for ""), created when
	 * asked for.
	 *
	 * @param isConnectionPackage whether a missing package is created
	 */
	protected MIRDataPackage getDataPackage(String catalogName, String schemaName, boolean isQuoted, boolean isConnectionPackage) {
		MIRStoreConnection connection = null;
		if (catalogName == null || catalogName.isEmpty()) {
			connection = defaultCatalog != null ? defaultCatalog
					: model.getStoreConnectionCount() > 0 ? model.getStoreConnections().first() : null;
		} else {
			connection = getItem(catalogName, isQuoted, model.getStoreConnections());
		}
		if (connection == null) {
			if (!isConnectionPackage) {
				return null;
			}
			connection = new MIRStoreConnection();
			connection.setName(catalogName == null ? "" : catalogName);
			connection.setSystemType(model.getSystemType());
			model.addStoreConnection(connection);
		}
		MIRConnectionPackage schema = getItem(schemaName, isQuoted, connection.getConnectionPackages());
		if (schema == null && isConnectionPackage) {
			schema = new MIRConnectionPackage();
			schema.setName(schemaName);
			connection.addConnectionPackage(schema);
		}
		return schema;
	}

	/**
	 * The connection package of a table name: of its catalog and schema parts, else of the
	 * default schema.
	 */
	@Override
	protected MIRConnectionPackage getConnectionPackage(MIRElementNode node, boolean canCreate) {
		return getConnectionPackage(node.getElementNamePartByPosition(), canCreate);
	}

	/**
	 * The connection package of a procedure (function) name.
	 */
	protected MIRConnectionPackage getConnectionPackage(MIROperationNode node, boolean canCreate) {
		return getConnectionPackage(node.getElementNamePartByPosition(), canCreate);
	}

	private MIRConnectionPackage getConnectionPackage(List<MIRElementNamePart> parts, boolean canCreate) {
		int size = parts.size();
		if (size < 2 && defaultSchema instanceof MIRConnectionPackage) {
			return (MIRConnectionPackage) defaultSchema;
		}
		String schema = size >= 2 ? parts.get(size - 2).getName() : defaultSchema != null ? defaultSchema.getName() : "";
		String catalog = size >= 3 ? parts.get(size - 3).getName() : defaultCatalog != null ? defaultCatalog.getName() : "";
		boolean quoted = size >= 2 && parts.get(size - 2).getQuoted();
		MIRDataPackage dataPackage = getDataPackage(catalog, schema, quoted, canCreate);
		return dataPackage instanceof MIRConnectionPackage ? (MIRConnectionPackage) dataPackage : null;
	}

	/**
	 * The schema part of a procedure name, null when it has none.
	 */
	protected String getPackageName(MIROperationNode node) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		return parts.size() >= 2 ? parts.get(parts.size() - 2).getName() : null;
	}

	/**
	 * The table a statement writes: a connection data set of its connection package.
	 */
	protected MIRClassifier getDstClassifier(MIRElementNode node) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		if (parts.isEmpty()) {
			return null;
		}
		MIRElementNamePart last = parts.get(parts.size() - 1);
		MIRConnectionPackage schema = getConnectionPackage(node, true);
		MIRClassifier table = getClassifier(last.getName(), last.getQuoted(), schema);
		if (table == null && schema != null) {
			table = new MIRConnectionDataSet();
			table.setName(last.getName());
			schema.addClassifier(table);
			setCollationLineageOption(table, last.getQuoted());
		}
		return table;
	}

	/**
	 * A classifier map into the table the statement writes.
	 */
	@Override
	public MIRClassifierMap getOutput(MIRElementNode node, Collection<MIRClassifier> scope, byte outputClassifierType) {
		MIRClassifier destination = getDstClassifier(node);
		if (destination == null) {
			return null;
		}
		MIRClassifierMap map = new MIRClassifierMap();
		if (mapObject instanceof MIRClassifier && ((MIRClassifier) mapObject).getClassifierMap() == null) {
			((MIRClassifier) mapObject).addClassifierMap(map);
		} else {
			model.addClassifierMap(map);
		}
		map.addDestinationClassifier(destination);
		return map;
	}
}
