/*
 * Converts a call that writes a dynamic frame to a Glue Data Catalog table into a writer
 * transformation. handle passes the call's "frame" argument as the single parent; convert takes
 * it, finds or creates the catalog table's data set from the database and table_name arguments,
 * and maps the frame's columns into it.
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
 * Writes a frame to a table of the Glue Data Catalog (glueContext.write_dynamic_frame.from_catalog(frame, database, table_name)).
 */
public class DynamicFrameWriter__from_catalog extends AbstractTransformImport {

	public DynamicFrameWriter__from_catalog(MIRAwsGlueClient client) {
		super(client);
	}

	@Override
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> parents, MIRDiModel diModel) {
		MIRClassifier frame = DataStores.frame(parents);
		// Without a frame there is nothing to write, and DataStores.list turns this null into an
		// empty result.
		if (frame == null)
			return null;
		// Any frame column the table lacks is added to it, so a table unknown to the catalog still
		// gets columns.
		return DataStores.write(diModel, frame, DataStores.catalogTable(client, diModel, DataStores.value(provider, "database"), DataStores.value(provider, "table_name")), "to_catalog");
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom owner, MIRModel model) {
		return DataStores.handle(this, atoms, "frame", model);
	}
}
