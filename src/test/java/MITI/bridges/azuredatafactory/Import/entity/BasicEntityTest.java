/*
 * Reads factory entities from JSON shaped like management API answers, with a plain Gson into
 * BasicEntity. The entity's type string decides whether its properties are pipeline or dataset
 * properties, and an activity's or dataset's own type decides the class of its type properties,
 * which the tests reach by casting. The cases cover a pipeline with a copy and a data flow
 * activity, a dataset whose table is an expression object, a copy query given as an expression,
 * and a dataset with a null schema.
 */
package MITI.bridges.azuredatafactory.Import.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;
import MITI.bridges.azuredatafactory.Import.entity.activity.PipelineActivity;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.CopyActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.DataflowActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.AzureSqlTable;
import MITI.bridges.azuredatafactory.Import.entity.properties.DatasetProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.PipelineProperties;

import com.google.gson.Gson;

import org.junit.jupiter.api.Test;

/**
 * Factory entities as the management API answers them, read by their deserializers: the kind of
 * properties follows the entity's type, the kind of type properties the activity's or dataset's.
 */
class BasicEntityTest {

	/**
	 * The factory's resource id; each entity id appends its kind and name to it.
	 */
	private static final String FACTORY = "/subscriptions/s1/resourceGroups/rg1/providers/Microsoft.DataFactory/factories/adf1";

	@Test
	void readsAPipelineWithACopyAndADataFlowActivity() {
		String json = "{\"id\": \"" + FACTORY + "/pipelines/load\", \"name\": \"load\", \"type\": \"Microsoft.DataFactory/factories/pipelines\","
				+ " \"properties\": {\"parameters\": {\"day\": {\"type\": \"String\", \"defaultValue\": \"monday\"}}, \"activities\": ["
				+ "{\"name\": \"copy orders\", \"type\": \"Copy\", \"inputs\": [{\"referenceName\": \"src\", \"type\": \"DatasetReference\"}],"
				+ " \"outputs\": [{\"referenceName\": \"dst\", \"type\": \"DatasetReference\"}], \"typeProperties\": {\"source\": {\"type\": \"AzureSqlSource\"},"
				+ " \"sink\": {\"type\": \"AzureSqlSink\"}, \"translator\": {\"type\": \"TabularTranslator\", \"mappings\": [{\"source\": {\"name\": \"id\"},"
				+ " \"sink\": {\"name\": \"order_id\"}}]}}},"
				+ "{\"name\": \"shape\", \"type\": \"ExecuteDataFlow\", \"dependsOn\": [{\"activity\": \"copy orders\", \"dependencyConditions\": [\"Succeeded\"]}],"
				+ " \"typeProperties\": {\"dataflow\": {\"referenceName\": \"flow1\", \"type\": \"DataFlowReference\"}}}]}}";
		BasicEntity pipeline = new Gson().fromJson(json, BasicEntity.class);
		assertEquals(EntityType.PIPELINES, pipeline.getEntityId().getEntityType());
		// The native id keeps the resource group, factory and pipeline segments and drops the
		// subscription and provider segments of the full id.
		assertEquals("resourceGroups/rg1/factories/adf1/pipelines/load", pipeline.getEntityId().getNativeId());
		// The parameters object {"day": {...}} is read as a list; its first element is day, with
		// default monday.
		assertEquals("monday", pipeline.getProperties().getParameters().get(0).getDefaultValue());

		PipelineActivity copy = ((PipelineProperties) pipeline.getProperties()).getActivities().get(0);
		// The activity type "Copy" maps to COPY and gives CopyActivityTypeProperties.
		assertEquals(PipelineActivity.ActivityType.COPY, copy.getType());
		assertEquals("src", copy.getInputs().get(0).getReferenceName());
		CopyActivityTypeProperties copyProperties = (CopyActivityTypeProperties) copy.getTypeProperties();
		// Taken from the translator's mappings: source id goes to sink order_id.
		assertEquals("order_id", copyProperties.getMappings().get(0).getSinkName());

		PipelineActivity flow = ((PipelineProperties) pipeline.getProperties()).getActivities().get(1);
		// dependsOn is read as the dependency list, holding the name of the activity depended on.
		assertEquals("copy orders", flow.getDependencies().get(0).getActivity());
		// ExecuteDataFlow gives DataflowActivityTypeProperties, whose dataflow reference names
		// flow1.
		assertEquals("flow1", ((DataflowActivityTypeProperties) flow.getTypeProperties()).getDataflow().getReferenceName());
	}

	@Test
	void readsADatasetWhoseTableIsAnExpression() {
		String json = "{\"id\": \"" + FACTORY + "/datasets/src\", \"name\": \"src\", \"type\": \"Microsoft.DataFactory/factories/datasets\","
				+ " \"properties\": {\"linkedServiceName\": {\"referenceName\": \"sql\", \"type\": \"LinkedServiceReference\"}, \"type\": \"AzureSqlTable\","
				+ " \"schema\": [{\"name\": \"id\", \"type\": \"int\"}], \"typeProperties\": {\"schema\": \"dbo\","
				+ " \"table\": {\"value\": \"@dataset().table\", \"type\": \"Expression\"}}}}";
		BasicEntity dataset = new Gson().fromJson(json, BasicEntity.class);
		DatasetProperties properties = (DatasetProperties) dataset.getProperties();
		// The linked service reference object is reduced to its referenceName.
		assertEquals("sql", properties.getLinkedServiceName());
		// The top-level schema array becomes the columns. This is separate from the schema in
		// typeProperties, which holds the schema name dbo.
		assertEquals("id", properties.getColumns().get(0).getName());
		AzureSqlTable table = (AzureSqlTable) properties.getTypeProperties();
		assertEquals("dbo", table.getSchemaName());
		// A table given as a {value, type: Expression} object yields its value text, not
		// evaluated.
		assertEquals("@dataset().table", table.getTableName());
		// With no parameters key in the JSON, the list is empty rather than null.
		assertTrue(properties.getParameters().isEmpty());
	}

	@Test
	void readsACopyQueryGivenAsAnExpression() {
		String pipelineJson = "{\"id\": \"" + FACTORY + "/pipelines/load\", \"name\": \"load\", \"type\": \"Microsoft.DataFactory/factories/pipelines\","
				+ " \"properties\": {\"activities\": [{\"name\": \"copy orders\", \"type\": \"Copy\", \"typeProperties\": {\"source\": {\"type\": \"AzureSqlSource\","
				+ " \"sqlReaderQuery\": {\"value\": \"select id from orders\", \"type\": \"Expression\"}}, \"sink\": {\"type\": \"AzureSqlSink\"}}}]}}";
		PipelineActivity copy = ((PipelineProperties) new Gson().fromJson(pipelineJson, BasicEntity.class).getProperties()).getActivities().get(0);
		// The query given as an Expression object is read as its value text.
		assertEquals("select id from orders", ((CopyActivityTypeProperties) copy.getTypeProperties()).getSource().getQuery());
	}

	@Test
	void readsADatasetWithANullSchema() {
		String datasetJson = "{\"id\": \"" + FACTORY + "/datasets/src\", \"name\": \"src\", \"type\": \"Microsoft.DataFactory/factories/datasets\","
				+ " \"properties\": {\"linkedServiceName\": {\"referenceName\": \"sql\", \"type\": \"LinkedServiceReference\"}, \"type\": \"AzureSqlTable\","
				+ " \"typeProperties\": {\"schema\": null, \"table\": \"orders\"}}}";
		AzureSqlTable table = (AzureSqlTable) ((DatasetProperties) new Gson().fromJson(datasetJson, BasicEntity.class).getProperties()).getTypeProperties();
		// A JSON null schema stays null, and the table given as a plain string is read as-is.
		assertEquals(null, table.getSchemaName());
		assertEquals("orders", table.getTableName());
	}
}
