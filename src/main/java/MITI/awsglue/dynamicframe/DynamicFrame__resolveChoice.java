/*
 * Converts resolveChoice calls into a transformation labelled "ResolveChoice" built by a generic
 * importer, whose input is the frame the call is made on.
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
import MITI.bridges.glue.Import.converter.GenericImport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Handles DynamicFrame.resolveChoice(specs, choice) (and the ResolveChoice node of a job graph):
 * the frame's columns pass through a ResolveChoice transformation.
 */
public class DynamicFrame__resolveChoice extends AbstractTransformImport {
	/**
	 * Builds the ResolveChoice transformation; this class only chooses the parent and checks it.
	 */
	private final GenericImport generic;

	public DynamicFrame__resolveChoice(MIRAwsGlueClient client) {
		super(client);
		generic = new GenericImport(client, "ResolveChoice");
	}

	@Override
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> parents, MIRDiModel diModel) {
		// The generic importer is used only when a frame is present; otherwise the call yields
		// nothing.
		if (DataStores.frame(parents) == null)
			return null;
		return generic.convert(provider, parents, diModel);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom owner, MIRModel model) {
		List<MIRClassifier> parents = new ArrayList<>();
		// The parent is the first attachment of the owner atom, the object the method is called
		// on, not a named argument as in the other converters.
		if (owner != null && !owner.getAttachments().isEmpty() && owner.getAttachments().get(0) instanceof MIRClassifier)
			parents.add((MIRClassifier) owner.getAttachments().get(0));
		// A null result from convert becomes an empty list.
		return DataStores.list(convert(new ArgumentAdapter(atoms), parents, (MIRDiModel) model));
	}
}
