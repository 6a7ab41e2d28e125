/*
 * Models a SelectFields call as an expression transformation that carries only the listed fields
 * from the input frame's structure to a new output data set. handle takes the "frame" argument
 * attachment as the one input classifier and passes it to convert. convert wraps that classifier
 * in a transformation data set and connects it to a same-named output data set. It then adds one
 * feature map per name in the "paths" argument. The returned output data set is the structure that
 * later steps receive as their input.
 */
package MITI.awsglue.transforms.field_transforms;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.ArgumentAdapter;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class SelectFields_apply extends AbstractTransformImport
{
	/**
	 * Shared by every instance and incremented on each convert call, so transformations are named
	 * "SelectFields 1", "SelectFields 2" and so on across the whole run.
	 */
	private static int m_counter = 1;

	public SelectFields_apply(MIRAwsGlueClient client) {
		super(client);
	}

	@Override
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> metaData, MIRDiModel model) {
		super.convert(provider, metaData, model);
		
		MIRExpressionTransformation dataTransfo = new MIRExpressionTransformation();
		dataTransfo.setName("SelectFields " + m_counter++);
		model.addTransformation(dataTransfo);

		// Only the first input classifier is read; handle always passes a set holding exactly one.
		MIRClassifier srcClfr = metaData.iterator().next();
		MIRTransformationDataSet srcTranfoRecordSet = Helper.convert(model, srcClfr, MIRTransformationDataSet.class);
		MIRTransformationDataSet destTranfoRecordSet = new MIRTransformationDataSet();
		destTranfoRecordSet.setName(srcClfr.getName());

		// This classifier map is kept so that each selected field's feature map can be added to it
		// in the loop below.
		MIRClassifierMap destClfrMap = Helper.connectClassifiers(srcTranfoRecordSet, destTranfoRecordSet);
		dataTransfo.addClassifierMap(destClfrMap);
		dataTransfo.addInputTransformationDataSet(srcTranfoRecordSet);
		dataTransfo.addOutputTransformationDataSet(destTranfoRecordSet);
		// Links the original frame classifier to its transformation-side copy at model level, so
		// lineage runs from the source structure into this transformation.
		model.addClassifierMap( Helper.connectClassifiers(srcClfr, srcTranfoRecordSet) );

		ArgumentValue fieldsArg = provider.getArgumentValue("paths");

		// Each value in "paths" is a field name looked up on the input data set, and output
		// attributes follow list order; for example, paths ["id","name"] yields two output
		// attributes, each mapped one-to-one from its source.
		for (ArgumentValue fieldName : fieldsArg.getValueList()) {
			MIRFeature srcFeature = srcTranfoRecordSet.getFeature(fieldName.getValue());
			MIRFeature destFeature = Helper.convert(model, srcFeature, new MIRTransformationDataAttribute());
				
			MIRFeatureMap featureMap = new MIRFeatureMap();
			destTranfoRecordSet.addFeature(destFeature);
			featureMap.addSourceFeature(srcFeature);
			featureMap.addDestinationFeature(destFeature);
			destClfrMap.addFeatureMap(featureMap);
		}
		return destTranfoRecordSet;
	}
	
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> atomicList, ExecutionAtom initialinstruction, MIRModel model) {
		List<MIRObject> result = new ArrayList<MIRObject>();

		ArgumentAdapter provider = new ArgumentAdapter(atomicList);

		Collection<MIRClassifier> metaData = new HashSet<MIRClassifier>();
		// Without a frame attachment there is no input structure, so an empty list is returned and
		// no transformation is created.
		if (provider.getArgumentAttachment("frame") == null)
			return result;
		metaData.add((MIRClassifier) provider.getArgumentAttachment("frame"));
		result.add(convert(provider, metaData, (MIRDiModel) model));

		return result;
	}
}
