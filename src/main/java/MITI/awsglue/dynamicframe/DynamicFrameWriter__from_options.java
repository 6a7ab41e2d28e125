/*
 * Converts a call that writes a dynamic frame through a connection into a writer transformation.
 * The "frame" argument is the parent; the target is a catalog table when table_name is given,
 * otherwise a data set of the connection type named by the connection options' path.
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
 * Writes a frame to a path of a connection (write_dynamic_frame.from_options(frame, connection_type, connection_options), and the DataSink node of a job graph).
 */
public class DynamicFrameWriter__from_options extends AbstractTransformImport {

	public DynamicFrameWriter__from_options(MIRAwsGlueClient client) {
		super(client);
	}

	@Override
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> parents, MIRDiModel diModel) {
		MIRClassifier frame = DataStores.frame(parents);
		if (frame == null)
			return null;
		String table = DataStores.value(provider, "table_name");
		// table_name takes precedence over connection_options, so a job graph sink naming a
		// catalog table writes there.
		if (table != null)
			return DataStores.write(diModel, frame, DataStores.catalogTable(client, diModel, DataStores.value(provider, "database"), table), "to_options");
		// The keys are tried in order, so "path" wins over "paths" and "dbtable"; with none found
		// the data set is named "" and the connection type defaults to "s3" when missing.
		String path = DataStores.option(provider, "connection_options", "path", "paths", "dbtable");
		return DataStores.write(diModel, frame, DataStores.store(diModel, DataStores.value(provider, "connection_type"), path), "to_options");
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom owner, MIRModel model) {
		return DataStores.handle(this, atoms, "frame", model);
	}
}
