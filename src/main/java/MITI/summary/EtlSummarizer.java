package MITI.summary;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionUsageType;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinCondition;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.MIRObjectCache;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Summarizes the data integration (ETL) models: for each column of a data store that a job
 * writes, a summary map from the data store columns it is computed from, through all the steps of
 * the job, with the summary of the computation; and the joins between the data store tables that
 * the job's conditions tell.
 */
public class EtlSummarizer extends Summarizer {

	/** "name = name" in a join condition. */
	private static final Pattern EQUALITY = Pattern.compile("([\\w$#\".\\[\\]`]+)\\s*=\\s*([\\w$#\".\\[\\]`]+)");

	private final boolean fullName;

	/**
	 * @param fullName whether the summary expressions name each column with its table
	 */
	public EtlSummarizer(MIRObjectCache cache, boolean fullName) {
		super(cache, fullName);
		this.fullName = fullName;
	}

	/**
	 * The usage of a connection once it is also used in a direction: unset (-1) takes the
	 * direction, a different direction makes it source and destination.
	 */
	public static byte addUsage(byte usage, byte direction) {
		if (usage < 0 || usage == direction) {
			return direction;
		}
		return MIRConnectionUsageType.SOURCE_DESTINATION;
	}

	/**
	 * Summarizes the models of the contents of a directory structure, loading each through the
	 * cache and saving it back.
	 */
	public void summarizeDirectoryStructure(MIRDirectoryStructureModel model) throws MIRException {
		ObjectCollector<MIRContent> collector = new ObjectCollector<MIRContent>(new short[] { MIRElementType.CONTENT });
		collector.process(model);
		for (MIRContent content : new ArrayList<MIRContent>(collector.getObjects())) {
			MIRModel contentModel = content.getModel();
			if (contentModel == null && cache instanceof MIRMixManager) {
				contentModel = ((MIRMixManager) cache).loadModel(content);
			}
			if (contentModel instanceof MIRMappingModel) {
				buildSummaryLinks((MIRMappingModel) contentModel);
				processJoinRelationship((MIRMappingModel) contentModel);
				if (cache instanceof MIRMixManager) {
					((MIRMixManager) cache).saveModel(content);
				}
			}
		}
	}

	/**
	 * Adds to each data store column the model writes a summary map from the data store columns it
	 * is computed from (and those that decide it, as control features).
	 */
	public void buildSummaryLinks(MIRMappingModel model) throws MIRException {
		for (MIRFeature destination : storeFeatures(model)) {
			if (destination.getDestinationOfFeatureMapCount() == 0 || destination.getDestinationOfSummaryMapCount() > 0) {
				continue;
			}
			Set<MIRFeature> sources = new LinkedHashSet<MIRFeature>();
			Set<MIRFeature> controls = new LinkedHashSet<MIRFeature>();
			trace(destination, sources, controls, new HashSet<MIRFeature>());
			if (sources.isEmpty() && controls.isEmpty()) {
				continue;
			}
			String expression = buildSummaryExpression(destination, fullName);
			SummaryExpression summary = featureSummaries.get(destination);
			MIRFeatureMap last = destination.getDestinationOfFeatureMaps().first();
			MIRSummaryMap map = new MIRSummaryMap();
			map.addDestinationFeature(destination);
			// a map with an unparsed operation keeps its text; a parsed one is summarized
			if (last.getExpression() == null && destination.getDestinationOfFeatureMapCount() == 1) {
				map.setOperation(last.getOperation());
			} else {
				map.setOperation(summary != null && summary.isPassThrough() ? "" : expression);
			}
			map.setAggregated(summary != null && summary.isAggregated());
			for (MIRFeature source : sources) {
				map.addSourceFeature(source);
			}
			for (MIRFeature control : controls) {
				map.addControlFeature(control);
			}
		}
	}

	/**
	 * Follows the feature maps back from a feature to the data store columns it is computed from;
	 * the columns of the maps' control features, and of the conditions of the steps passed, are
	 * the controls.
	 */
	private void trace(MIRFeature feature, Set<MIRFeature> sources, Set<MIRFeature> controls, Set<MIRFeature> seen) {
		if (!seen.add(feature)) {
			return;
		}
		for (MIRFeatureMap map : feature.getDestinationOfFeatureMaps()) {
			for (MIRFeature source : map.getSourceFeatures()) {
				if (isStoreFeature(source)) {
					sources.add(source);
				} else {
					trace(source, sources, controls, seen);
				}
			}
			for (MIRFeature control : map.getControlFeatures()) {
				traceControl(control, controls, seen);
			}
		}
		MIRClassifier classifier = feature.getClassifier();
		if (classifier != null && !feature.isInstanceOf(MIRElementType.CONDITION)) {
			for (MIRFeature condition : classifier.getFeatures()) {
				if (condition.isInstanceOf(MIRElementType.CONDITION)) {
					traceControl(condition, controls, seen);
				}
			}
		}
	}

	private void traceControl(MIRFeature control, Set<MIRFeature> controls, Set<MIRFeature> seen) {
		if (isStoreFeature(control)) {
			controls.add(control);
			return;
		}
		Set<MIRFeature> found = new LinkedHashSet<MIRFeature>();
		trace(control, found, controls, new HashSet<MIRFeature>(seen));
		controls.addAll(found);
	}

	/**
	 * Adds a join relationship between two data store tables for each equality of columns of both
	 * in the join conditions (ON clauses) of the model's conditions.
	 */
	public void processJoinRelationship(MIRMappingModel model) {
		ObjectCollector<MIRFeatureMap> collector = new ObjectCollector<MIRFeatureMap>(new short[] { MIRElementType.FEATURE_MAP });
		collector.process(model);
		for (MIRFeatureMap map : collector.getObjects()) {
			if (map.getDestinationFeature() == null || !map.getDestinationFeature().isInstanceOf(MIRElementType.CONDITION)) {
				continue;
			}
			List<MIRFeature> columns = new ArrayList<MIRFeature>(map.getSourceFeatures());
			columns.addAll(map.getControlFeatures());
			for (String line : map.getOperation().split("\n")) {
				if (!line.trim().toUpperCase().startsWith("ON ")) {
					continue;
				}
				Matcher matcher = EQUALITY.matcher(line);
				while (matcher.find()) {
					MIRFeature left = storeColumn(columns, matcher.group(1));
					MIRFeature right = storeColumn(columns, matcher.group(2));
					if (left != null && right != null && left.getClassifier() != right.getClassifier()) {
						join(left, right, line.trim().substring(3).trim());
					}
				}
			}
		}
	}

	private static MIRFeature storeColumn(List<MIRFeature> columns, String reference) {
		String[] parts = reference.replaceAll("[\"`\\[\\]]", "").split("\\.");
		String name = parts[parts.length - 1];
		String table = parts.length > 1 ? parts[parts.length - 2] : null;
		for (MIRFeature column : columns) {
			if (isStoreFeature(column) && column.getName().equalsIgnoreCase(name)
					&& (table == null || column.getClassifier().getName().equalsIgnoreCase(table) || columns.stream()
							.filter(c -> c.getName().equalsIgnoreCase(name)).count() == 1)) {
				return column;
			}
		}
		return null;
	}

	private static void join(MIRFeature left, MIRFeature right, String condition) {
		MIRJoinRelationship relationship = null;
		for (MIRJoinRelationship existing : left.getClassifier().getLeftOfJoinRelationships()) {
			if (existing.getRightClassifier() == right.getClassifier()) {
				relationship = existing;
			}
		}
		if (relationship == null) {
			relationship = new MIRJoinRelationship();
			relationship.addLeftClassifier(left.getClassifier());
			relationship.addRightClassifier(right.getClassifier());
			relationship.setCondition(condition);
		}
		for (MIRJoinCondition existing : relationship.getJoinConditions()) {
			if (existing.getLeftFeature() == left && existing.getRightFeature() == right) {
				return;
			}
		}
		MIRJoinCondition joinCondition = new MIRJoinCondition();
		relationship.addJoinCondition(joinCondition);
		joinCondition.addLeftFeature(left);
		joinCondition.addRightFeature(right);
	}

	/** Whether a feature belongs to a table of a data store (a store connection). */
	private static boolean isStoreFeature(MIRFeature feature) {
		if (feature.getClassifier() != null && feature.getClassifier().getConnectionDataPackage() != null) {
			return true;
		}
		for (MIRObject parent = feature.getClassifier(); parent != null; parent = parent.getParent()) {
			if (parent instanceof MIRStoreConnection) {
				return true;
			}
		}
		return false;
	}

	/** The columns of the tables of the store connections of a model. */
	private static List<MIRFeature> storeFeatures(MIRMappingModel model) {
		List<MIRFeature> features = new ArrayList<MIRFeature>();
		for (MIRStoreConnection connection : model.getStoreConnections()) {
			Set<MIRClassifier> classifiers = new LinkedHashSet<MIRClassifier>();
			for (MIRConnectionDataPackage dataPackage : connection.getConnectionPackages()) {
				collect(dataPackage, classifiers);
			}
			for (MIRConnectionDataPackage dataPackage : connection.getConnectionNamespaces()) {
				collect(dataPackage, classifiers);
			}
			for (MIRClassifier classifier : classifiers) {
				features.addAll(classifier.getFeatures());
			}
		}
		return features;
	}

	private static void collect(MIRConnectionDataPackage dataPackage, Set<MIRClassifier> classifiers) {
		classifiers.addAll(dataPackage.getClassifiers());
		for (MIRNamespaceElement element : dataPackage.getNamespaceElements()) {
			if (element instanceof MIRClassifier) {
				classifiers.add((MIRClassifier) element);
			} else if (element instanceof MIRConnectionDataPackage) {
				collect((MIRConnectionDataPackage) element, classifiers);
			}
		}
	}
}
