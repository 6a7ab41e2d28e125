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
 * Reads a table of the Glue Data Catalog (glueContext.create_dynamic_frame.from_catalog(database, table_name), and the DataSource node of a job graph): a reader of the catalog table, with the columns the catalog gives.
 */
public class DynamicFrameReader__from_catalog extends AbstractTransformImport {

	public DynamicFrameReader__from_catalog(MIRAwsGlueClient client) {
		super(client);
	}

	@Override
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> parents, MIRDiModel diModel) {
		return DataStores.read(diModel, DataStores.catalogTable(client, diModel, DataStores.value(provider, "database"), DataStores.value(provider, "table_name")), "from_catalog");
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom owner, MIRModel model) {
		return DataStores.handle(this, atoms, null, model);
	}
}
