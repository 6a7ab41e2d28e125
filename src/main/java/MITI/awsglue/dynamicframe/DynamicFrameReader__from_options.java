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
 * Reads a path of a connection (create_dynamic_frame.from_options(connection_type, connection_options), and the DataSource node of a job graph): a reader of the data set at that path (or of the catalog table the node names).
 */
public class DynamicFrameReader__from_options extends AbstractTransformImport {

	public DynamicFrameReader__from_options(MIRAwsGlueClient client) {
		super(client);
	}

	@Override
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> parents, MIRDiModel diModel) {
		String table = DataStores.value(provider, "table_name");
		if (table != null)
			return DataStores.read(diModel, DataStores.catalogTable(client, diModel, DataStores.value(provider, "database"), table), "from_options");
		String path = DataStores.option(provider, "connection_options", "path", "paths", "dbtable");
		return DataStores.read(diModel, DataStores.store(diModel, DataStores.value(provider, "connection_type"), path), "from_options");
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom owner, MIRModel model) {
		return DataStores.handle(this, atoms, null, model);
	}
}
