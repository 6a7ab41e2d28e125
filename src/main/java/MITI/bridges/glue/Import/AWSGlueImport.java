/*
 * Builds one DI model per AWS Glue job, either by parsing the job's Python script or by walking
 * the job's node graph. Both paths start with createModel, which places the new model inside an
 * executable design content in the given folder. Script mode registers a handler for each
 * supported awsglue and Spark call on a PythonParser, and parsing fills the model. Graph mode
 * walks the nodes in waves, starting from the data sources, and converts each node through an
 * importer chosen by its node type once all of its inputs have schemas. Schemas registered on the
 * JobGraph are the shared state that carries each node's output structure to the inputs of its
 * targets.
 */
package MITI.bridges.glue.Import;

import MITI.MIRException;
import MITI.awsglue.dynamicframe.DynamicFrameReader__from_catalog;
import MITI.awsglue.dynamicframe.DynamicFrameReader__from_options;
import MITI.awsglue.dynamicframe.DynamicFrameWriter__from_catalog;
import MITI.awsglue.dynamicframe.DynamicFrameWriter__from_options;
import MITI.awsglue.dynamicframe.DynamicFrame__FromDF;
import MITI.awsglue.dynamicframe.DynamicFrame__resolveChoice;
import MITI.awsglue.transforms.Filter_apply;
import MITI.awsglue.transforms.Map_apply;
import MITI.awsglue.transforms.apply_mapping.ApplyMapping__apply;
import MITI.awsglue.transforms.field_transforms.DropFields__apply;
import MITI.awsglue.transforms.field_transforms.Join__apply;
import MITI.awsglue.transforms.field_transforms.RenameField_apply;
import MITI.awsglue.transforms.field_transforms.SelectFields_apply;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.GenericImport;
import MITI.bridges.glue.Import.graph.adapter.CodeGenNodeAdapter;
import MITI.bridges.glue.Import.graph.adapter.CodeGenNodeAdapter.NodeType;
import MITI.bridges.glue.Import.graph.adapter.JobGraph;
import MITI.bridges.spark.Import.SparkUtil;
import MITI.code.PythonParser;
import MITI.messages.MIRAmazonGlue.MBI_AWSGLUE;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Imports AWS Glue jobs into DI models, from the job script or the job graph.
 */
public class AWSGlueImport
{
	/**
	 * Create a DiModel under a DiDesignContent under a given DirectoryStructureModel
	 * @param folder - DirectoryStructureModel.
	 * @param name - Name of the DiModel to create.
	 * @return created DiModel.
	 */
    private MIRDiModel createModel(MIRDirectoryStructureModel folder, String name) {
    	MIRDiModel newModel = new MIRDiModel();
    	// Tags the model as produced by this bridge before it is named or attached.
    	AWSGlueImportBridge.addMetadataOrigin(newModel);
    	newModel.setName(name);
    	
    	MIRDiDesignContent	designContent = new MIRDiDesignContent();
    	// The design content takes the model's name and is marked executable, so each job appears
    	// in the folder as a runnable design.
    	designContent.setExecutable(true);
    	designContent.setName(newModel.getName());
    	designContent.addModel(newModel);
    	folder.addFolderContent(designContent);
    	
    	return newModel;
    }
    
    /**
	 * Import AWS Glue Job model using script mode.
	 * @param folder - Folder to create new imported model.
	 * @param jobName - Job name to import.
	 * @param awsGlueClient - Glue Client.
	 * @throws MIRException
	 */
	public void importJobUsingScript(MIRDirectoryStructureModel folder, String jobName, MIRAwsGlueClient awsGlueClient) throws MIRException {
		MBI_AWSGLUE.INFO_IMPORTING_SCRIPT.log(new Object[] { jobName });
		MIRDiModel newModel = createModel(folder, jobName);
		File tmpDir;
		try {
			// Each job gets a fresh temporary directory, which is passed to the parser as its
			// working area; an IOException is rethrown as MIRException.
			tmpDir = MIRBridgeLib.makeTempDir("AWSGlue");
		} catch (IOException e) {
			throw new MIRException(e);
		}
		PythonParser pythonParser = new PythonParser(tmpDir, null);

    	// Handlers are keyed by fully qualified Python call name, and each one turns a matched
    	// call into model objects.
    	pythonParser.addOperationHandler("awsglue.dynamicframe.DynamicFrameReader.from_catalog", new DynamicFrameReader__from_catalog(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.dynamicframe.DynamicFrameReader.from_options", new DynamicFrameReader__from_options(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.dynamicframe.DynamicFrameWriter.from_catalog", new DynamicFrameWriter__from_catalog(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.dynamicframe.DynamicFrameWriter.from_options", new DynamicFrameWriter__from_options(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.dynamicframe.DynamicFrame.resolveChoice", new DynamicFrame__resolveChoice(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.dynamicframe.DynamicFrame.fromDF", new DynamicFrame__FromDF(awsGlueClient));

    	// Calls with no dedicated converter use GenericImport, labelled with the transform's name.
    	pythonParser.addOperationHandler("awsglue.transforms.unbox.Unbox.apply", new GenericImport(awsGlueClient, "Unbox"));
    	pythonParser.addOperationHandler("awsglue.transforms.dynamicframe_filter.Filter.apply", new Filter_apply(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.transforms.Map.apply", new Map_apply(awsGlueClient));
    	// Relationalize.apply is routed to the same Map_apply handler that Map.apply uses.
    	pythonParser.addOperationHandler("awsglue.transforms.Relationalize.apply", new Map_apply(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.transforms.field_transforms.RenameField.apply", new RenameField_apply(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.transforms.drop_nulls.DropNullFields.apply", new GenericImport(awsGlueClient, "DropNullFields"));
    	pythonParser.addOperationHandler("awsglue.transforms.field_transforms.Join.apply", new Join__apply(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.transforms.field_transforms.DropFields.apply", new DropFields__apply(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.transforms.field_transforms.SelectFields.apply", new SelectFields_apply(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.transforms.apply_mapping.ApplyMapping.apply", new ApplyMapping__apply(awsGlueClient));
    	pythonParser.addOperationHandler("awsglue.transforms.resolve_choice.ResolveChoice.apply", new GenericImport(awsGlueClient, "ResolveChoice"));

    	// Spark DataFrame handlers are also registered on the same parser, so scripts that mix
    	// DataFrame code with Glue calls are covered.
    	SparkUtil.registerTransformationHandlers(pythonParser);

		try {
			// The script text is fetched from the client and parsed into newModel; a MIRException
			// from parsing is only logged, so whatever the parser built before the error stays in
			// the model.
			pythonParser.parse(awsGlueClient.getJobScript(jobName), newModel);
		} catch (MIRException e) {
			// Parser errors are logged and the import goes on.
			BLIB.DBG_DEBUG.log(e, new Object[] { e.getMessage() });
		}
	}
    
    /**
	 * Import AWS Glue Job model using graph code mode.
	 * @param folder - Folder to create new imported model.
	 * @param name - Job name to import.
	 * @param client - Glue Client.
	 */
	public void importJobUsingGraph(MIRDirectoryStructureModel folder, String name, MIRAwsGlueClient client) {
		JobGraph graph = client.getGraph(name);
		MIRDiModel newModel = createModel(folder, name);

		// Holds the current wave of nodes to import, seeded with the data source nodes.
		Set<CodeGenNodeAdapter> nodes = new HashSet<CodeGenNodeAdapter>();
		nodes.addAll(graph.getDataSourceNodes());
		Set<CodeGenNodeAdapter> tmpNodes = new HashSet<CodeGenNodeAdapter>();

		// Node types missing from this map are not converted, but importNode still follows their
		// targets.
		Map<NodeType, AbstractTransformImport> importMethod = new HashMap<NodeType, AbstractTransformImport>();
		importMethod.put(NodeType.GenericTransformation, new GenericImport(client, "Generic"));
		importMethod.put(NodeType.DataSource, new DynamicFrameReader__from_options(client));
		importMethod.put(NodeType.Join, new Join__apply(client));
		importMethod.put(NodeType.DataSink, new DynamicFrameWriter__from_options(client));
		importMethod.put(NodeType.DropFields, new DropFields__apply(client));
		importMethod.put(NodeType.ApplyMapping, new ApplyMapping__apply(client));
		importMethod.put(NodeType.ResolveChoice, new DynamicFrame__resolveChoice(client));
		
		// Each pass imports the current wave and collects its targets into tmpNodes, which becomes
		// the next wave; the HashSet removes duplicates. Example: sources A and B feed join J,
		// which feeds sink T. The waves are {A,B}, then {J} (listed once even though both sources
		// return it), then {T}, then empty, which ends the loop.
		while (nodes.size() > 0) {
			for (CodeGenNodeAdapter node : nodes) {
				tmpNodes.addAll(importNode(node, importMethod, graph, newModel));
			}
			nodes.clear();
			nodes.addAll(tmpNodes);
			tmpNodes.clear();
		}
		// Runs once, after every node has been converted, so it sees all types in the finished
		// model.
		MIRTypeLib.factorizeTypes(newModel, true, true);
	}

	/**
	 * Import AWS Glue CodeGen Node based on node graph object.
	 *  
	 * @param node - Node object.
	 * @param importMethod - Specific import for each node type.
	 * @param graph - Graph where the node belong.
	 * @param model - Model where to create classifier to store transformation.
	 * @return All corresponding target node.
	 */
	private Set<CodeGenNodeAdapter> importNode(CodeGenNodeAdapter node, Map<NodeType, AbstractTransformImport> importMethod, JobGraph graph, MIRDiModel model) {
		Set<CodeGenNodeAdapter> nodes = new HashSet<CodeGenNodeAdapter>();
		// A node with a registered schema was already imported; returning an empty set stops the
		// walk from queueing its targets again.
		if (graph.isSchemaRegistered(node.getId())) {
			return nodes;
		}
		AbstractTransformImport importFunc = importMethod.get(node.getType());
		if (importFunc != null) {
			node.dump();
		}
		if (importFunc != null) {
			List<CodeGenNodeAdapter> sources = graph.getSourceNodes(node.getId());
			Map<String, MIRClassifier> inputStructures = graph.getInputSchema(node.getId());

			// Parents that have no schema yet are imported recursively first, so the convert call
			// below sees every input; the targets returned by the recursive call are ignored,
			// because the wave loop reaches them anyway.
			for (CodeGenNodeAdapter parent : sources) {
				if (inputStructures.get(parent.getId()) == null) {
					importNode(parent, importMethod, graph, model);
				}
			}

			// The input schemas are read again here rather than reusing inputStructures, so
			// schemas registered during the recursive imports are included.
			MIRClassifier resultStructure = importFunc.convert(node, graph.getInputSchema(node.getId()).values(), model);
			// Registering the output under this node's id makes it an input schema of the node's
			// targets and marks this node as done.
			graph.registerSchema(node.getId(), resultStructure);
		}
		// Targets are returned even for node types with no importer, so the walk passes through
		// nodes it cannot convert.
		nodes.addAll(graph.getTargetNodes(node.getId()));

		return nodes;
	}
}
