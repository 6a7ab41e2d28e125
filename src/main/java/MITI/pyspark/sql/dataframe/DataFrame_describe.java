package MITI.pyspark.sql.dataframe;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.spark.Import.SparkUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;

/**
 * Handles the DataFrame.describe(*cols) transformation.
 *
 */
public class DataFrame_describe extends TransformationHandlerBase {

	/**
	 * Builds Describe_Input, then the Describe aggregation, then Describe_Out. The output has one
	 * feature per described column plus a 'summary' feature.
	 */
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) {
		// Look for the DataSet of interest.
		MIRClassifier classifier = null;
		for (MIRObject out : output.getAttachments()) {
			if (out instanceof MIRTransformationDataSet) {
				classifier = (MIRClassifier) out;
			}
		}
		if (classifier == null) {
			return Collections.emptyList();
		}
		// The last attached dataset is converted into the aggregation input. The original
		// classifier stays outside the transformation and is linked to it by a classifier map.
		MIRTransformationDataSet input_ds = SparkUtil.convert(model, classifier, MIRTransformationDataSet.class);
		input_ds.setName("Describe_Input");

		// Create the output dataset.
		MIRTransformationDataSet output_ds = new MIRTransformationDataSet();
		output_ds.setName("Describe_Out");

		// Create the transformation.
		MIRAggregationTransformation max = new MIRAggregationTransformation();
		max.setName("Describe");
		max.addInputTransformationDataSet(input_ds);
		max.addOutputTransformationDataSet(output_ds);
		((MIRDiModel) model).addTransformationUniqueName(max);

		// Connect the input DataSet to the input_ds dataset.
		MIRClassifierMap input_to_input_map = SparkUtil.connectClassifiers(classifier, input_ds);
		((MIRDiModel) model).addClassifierMap(input_to_input_map);

		// Add the necessary connectivity for the transformation.
		MIRClassifierMap output_map = SparkUtil.connectClassifiers(input_ds, output_ds);
		max.addClassifierMap(output_map);

		Sequence columns = (Sequence) SparkUtil.getArgument(input, "cols");
		// Named columns are described one by one. With no cols, every feature of the input dataset
		// is carried through.
		if (columns.getValueCount() != 0) {
			// Each column gets its input connected and its output.

			for (ExecutionAtom column : columns.getValues()) {
				MIRFeatureMap feature_map = new MIRFeatureMap();
				output_map.addFeatureMap(feature_map);

				// Check the input dataset to see if we have it.
				String name = column.getValue();
				MIRFeature input_feature = input_ds.getFeature(name);
				// A column the input dataset lacks is created and made a source feature, so it
				// still has an origin in the model.
				if (input_feature == null) {
					input_feature = SparkUtil.convert(model, new MIRTransformationDataAttribute(), name, null);
					input_ds.addFeature(input_feature);
					SparkUtil.makeSourceFeature((MIRDiModel) model, input_feature);
				}

				// Check to ensure this feature is an input.
				MIRFeatureMap in_fmap = input_feature.getDestinationOfFeatureMap();
				// An existing incoming map is reused, so a feature gets at most one map from the
				// original classifier.
				if (in_fmap == null) {
					in_fmap = new MIRFeatureMap();
					input_to_input_map.addFeatureMap(in_fmap);
					in_fmap.addDestinationFeature(input_feature);
				}
				// The source is found by the same name on the original classifier.
				MIRFeature source_feature = classifier.getFeature(name);
				MIRBridgeLib.addSourceFeature(in_fmap, source_feature);

				// Create the output feature in the output dataset.
				MIRFeature feature = SparkUtil.convert(model, new MIRTransformationDataAttribute(), name, null);
				output_ds.addFeature(feature);

				// Connect the features, within the memory visual the
				// features are output.
				MIRBridgeLib.addSourceFeature(feature_map, input_feature);
				feature_map.addDestinationFeature(feature);
			}
		} else {
			// All columns get put in, regardless.
			for (MIRFeature feature : input_ds.getFeatures()) {

				// Add the source feature if we lack one.
				MIRFeatureMap sources = feature.getDestinationOfFeatureMap();
				// Same rule as for named columns: one incoming map per input feature.
				if (sources == null) {
					sources = new MIRFeatureMap();
					input_to_input_map.addFeatureMap(sources);
					sources.addDestinationFeature(feature);
				}
				MIRBridgeLib.addSourceFeature(sources, classifier.getFeature(feature.getName()));

				// Create the output feature for this feature in memory.
				MIRFeatureMap feature_map = new MIRFeatureMap();
				output_map.addFeatureMap(feature_map);

				MIRFeature new_feature = SparkUtil.convert(model, new MIRTransformationDataAttribute(),
						feature.getName(), null);
				output_ds.addFeature(new_feature);

				// Connect the new in memory feature to the feature map.
				MIRBridgeLib.addSourceFeature(feature_map, feature);
				feature_map.addDestinationFeature(new_feature);
			}
		}

		// Add the summary feature to the output dataset.
		MIRTransformationDataAttribute summary = new MIRTransformationDataAttribute();
		summary.setName("summary");
		// The 'summary' feature has no known type, so it gets the undefined base type.
		summary.addType(MIRTypeLib.getUndefinedBaseType(model));
		summary.setPosition((short) 1);
		output_ds.addFeature(summary);

		// Only the output dataset is returned. The transformation and input dataset are reachable
		// through the model.
		return Arrays.asList((MIRObject) output_ds);
	}

}
