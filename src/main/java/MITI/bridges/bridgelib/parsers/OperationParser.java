package MITI.bridges.bridgelib.parsers;

import MITI.MIRException;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the SQL bodies (semantics) of the operations of a store model, such as stored procedures,
 * and writes the lineage their statements tell: an INSERT ... SELECT or CREATE TABLE ... AS
 * SELECT gives a classifier map of the operation into the table written, and a query of a stored
 * procedure a map into its result data set.
 */
public class OperationParser extends ParserBase {

	/**
	 * What the parser does for an operation. Each method has the default the parser uses when it
	 * is not overridden.
	 */
	public static class OperationParserParams {
		/** The schema of the unqualified tables, null for the operation's own schema. */
		public String getDefaultSchema(MIROperation operation) {
			return null;
		}

		/** Whether "..." is a string in the operation's SQL (else a quoted name). */
		public boolean supportDoubleQuoteStrings(MIROperation operation) {
			return false;
		}
	}

	private final OperationParserParams params;
	private MIROperation operation;

	private OperationParser(MIRLogger log, MIRStoreModel model, int instanceId, int databaseType, OperationParserParams params) {
		super(log, model, databaseType, instanceId);
		this.params = params;
	}

	/**
	 * Parses the operations of the model in the dialect of its data store.
	 */
	public static void processOperations(MIRLogger log, MIRStoreModel model) throws MIRException {
		processOperations(log, model, 0, MIRExpressionAnalyzer.getExpressionDatabaseType(model.getSystemType()), new OperationParserParams());
	}

	/**
	 * Parses the operations of the model.
	 */
	public static void processOperations(MIRLogger log, MIRStoreModel model, int instanceId, int databaseType, OperationParserParams params)
			throws MIRException {
		OperationParser parser = new OperationParser(log, model, instanceId, databaseType, params == null ? new OperationParserParams() : params);
		ObjectCollector<MIROperation> collector = new ObjectCollector<MIROperation>(new short[] { MIRElementType.OPERATION });
		collector.process(model);
		for (MIROperation operation : new ArrayList<MIROperation>(collector.getObjects())) {
			if (!operation.getSemantics().trim().isEmpty()) {
				parser.parseOperation(operation);
			}
		}
	}

	private void parseOperation(MIROperation op) throws MIRException {
		this.operation = op;
		MIRClassifierMap map = new MIRClassifierMap();
		map.setName(op.getName());
		map.setOperation(op.getSemantics());
		op.addClassifierMap(map);
		MIRDataSet result = op instanceof MIRStoredProcedure ? ((MIRStoredProcedure) op).getResultDataSet() : null;
		if (result != null) {
			map.addDestinationClassifier(result);
		}
		if (!parse(map)) {
			BLIB.DBG_DEBUG.log(getLog(), "The SQL of the operation " + op.getPath() + " is not read entirely.");
		}
		if (map.getFeatureMapCount() == 0) {
			map.delete();
		}
	}

	@Override
	protected boolean supportDoubleQuoteStrings() {
		return params.supportDoubleQuoteStrings(operation);
	}

	/** The table of a qualified name in the model, created when missing. */
	private MIRClassifier findTable(QualifiedName name) {
		MIRStoreModel storeModel = (MIRStoreModel) model;
		String schemaName = !name.schema.isEmpty() ? name.schema : params.getDefaultSchema(operation);
		if (schemaName == null && operation.getNamespace() instanceof MIRDataPackage) {
			schemaName = operation.getNamespace().getName();
		}
		MIRDataPackage schema = getSchema(storeModel, schemaName == null ? "" : schemaName, false, true);
		MIRClassifier table = getClassifier(name.name, name.quoted, schema);
		return table != null ? table : createTable(schema, name.name, name.quoted);
	}

	@Override
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> candidates, Collection<MIRElement> results) {
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		if (parts.isEmpty()) {
			return;
		}
		if (node.getDestinationElementType() == NODE_CLASSIFIER) {
			results.add(findTable(new QualifiedName(node)));
			return;
		}
		MIRElementNamePart last = parts.get(parts.size() - 1);
		List<MIRFeature> features = getFeatures(last.getName(), last.getQuoted(), candidates);
		if (features.isEmpty() && candidates.size() == 1 && !"*".equals(last.getName())) {
			features.add(addColumn(candidates.iterator().next(), last.getName(), last.getQuoted()));
		}
		results.addAll(features);
	}

	private MIRFeature addColumn(MIRClassifier table, String name, boolean quoted) {
		MIRAttribute column = new MIRAttribute();
		column.setName(name);
		column.setPosition((short) (table.getFeatureCount() + 1));
		table.addFeature(column);
		setCollationLineageOption(column, quoted);
		return column;
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier destination, LookupOptions lookup) {
		MIRFeature feature = getItem(lookup.getName(), lookup.isQuoted(), destination.getFeatures());
		return feature != null ? feature : addColumn(destination, lookup.getName(), lookup.isQuoted());
	}

	@Override
	public MIRClassifierMap getOutput(MIRElementNode node, Collection<MIRClassifier> scope, byte outputClassifierType) {
		MIRClassifierMap map = new MIRClassifierMap();
		map.setName(operation.getName());
		operation.addClassifierMap(map);
		map.addDestinationClassifier(findTable(new QualifiedName(node)));
		return map;
	}
}
