/*
 * Imports an operator as one expression transformation that passes its input through unchanged.
 * handle picks the input classifier from the frame argument. convert then copies it into an input
 * dataset and an output dataset joined by name-matched feature maps.
 */
package MITI.bridges.glue.Import.converter;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.code.analyzer.ExecutionAtom;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class GenericImport extends AbstractTransformImport
{
	/**
	 * Shared by all instances, so names are numbered across the run; for example, a GenericImport
	 * named Map and then one named Filter give Map1 and Filter2.
	 */
	private static int count = 1;
	private String name = null;
	public GenericImport(MIRAwsGlueClient client, String name)
	{
		super(client);
		this.name = name;
	}
	
	@Override
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> parent, MIRDiModel diModel)
	{
		BLIB.DBG_DEBUG.log("convert " + this.getClass().getSimpleName());
		MIRExpressionTransformation transform = new MIRExpressionTransformation();
		transform.setName(name + count++);
		diModel.addTransformation(transform);
		
		// Only the first parent is used, and an empty collection throws NoSuchElementException.
		MIRClassifier parentClassifier = parent.iterator().next();
		// Both datasets are copies of the parent with the same feature names, which lets
		// connectClassifiers map every feature one to one.
		MIRTransformationDataSet first = Helper.convert(diModel, parentClassifier, MIRTransformationDataSet.class);
		MIRTransformationDataSet second = Helper.convert(diModel, parentClassifier, MIRTransformationDataSet.class);
		
		// The parent-to-input map goes on the model, and the input-to-output map goes on the
		// transformation.
		diModel.addClassifierMap(Helper.connectClassifiers(parentClassifier, first));
		transform.addClassifierMap(Helper.connectClassifiers(first, second));
		transform.addInputTransformationDataSet(first);
		transform.addOutputTransformationDataSet(second);
		
		// The output dataset is returned so that a following operator can use it as its input.
		return second;
	}

	protected List<MIRObject> handle(	List<? extends ExecutionAtom> parents,
										ExecutionAtom operator,
										MIRModel repository
									)
	{
		List<MIRObject> list = new ArrayList<>();
		ArgumentAdapter arguments = new ArgumentAdapter(parents);
		Collection<MIRClassifier> ins	= new HashSet<MIRClassifier>();
		// The input comes from the attachment of the argument named "frame"; without one nothing
		// is converted and the list stays empty.
		MIRClassifier inputClassifier = (MIRClassifier) arguments.getArgumentAttachment("frame");
		if (inputClassifier == null)
			return list;
		ins.add(inputClassifier);
		
		// The repository must be a MIRDiModel, or the cast throws.
		list.add(convert(arguments, ins, (MIRDiModel)repository));
		return list;
	}
}
