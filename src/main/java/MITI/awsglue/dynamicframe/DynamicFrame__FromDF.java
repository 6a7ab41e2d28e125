/*
 * Converts DynamicFrame.fromDF by returning the data frame's own data set, so no transformation is
 * created and later calls use that classifier directly.
 */
package MITI.awsglue.dynamicframe;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.ArgumentAdapter;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.List;

/**
 * Handles DynamicFrame.fromDF(dataframe, glue_ctx, name): the dynamic frame holds the data frame's
 * data set.
 */
public class DynamicFrame__FromDF extends AbstractTransformImport {

	public DynamicFrame__FromDF(MIRAwsGlueClient client) {
		super(client);
	}

	@Override
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> parents, MIRDiModel diModel) {
		// With no classifier attached to the argument, parents is empty and this returns null,
		// which handle turns into an empty list.
		return DataStores.frame(parents);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom owner, MIRModel model) {
		// The "dataframe" argument's attachment is the only parent passed.
		return DataStores.handle(this, atoms, "dataframe", model);
	}
}
