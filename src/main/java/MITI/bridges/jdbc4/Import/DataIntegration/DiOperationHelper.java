package MITI.bridges.jdbc4.Import.DataIntegration;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.bridges.ddlscript.Import.DiOperationParser;
import MITI.bridges.javabridge.JavaBridge;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
 * The lineage of the SQL code of the operations (procedures, functions, package members) of a
 * model of a multi-model import: the code of each is parsed into a data integration model, saved
 * beside the model's content in its folder, whose connection names the model's database (its
 * catalog) or schema.
 */
public class DiOperationHelper {

	private final JavaBridge bridge;
	private final boolean catalogBased;

	/**
	 * @param catalogBased whether the models are of the schemas of catalogs (the connection is
	 *     then named by the catalog, else by the schema)
	 */
	public DiOperationHelper(JavaBridge bridge, boolean catalogBased) {
		this.bridge = bridge;
		this.catalogBased = catalogBased;
	}

	public void processOperations(MIRMixManager mixManager, MIRStoreModel model) throws MIRException {
		if (!(model.getContent() instanceof MITI.sdk.MIRFolderContent) || ((MITI.sdk.MIRFolderContent) model.getContent()).getFolder() == null)
			return;
		MIRFolder folder = ((MITI.sdk.MIRFolderContent) model.getContent()).getFolder();
		ObjectCollector<MIROperation> collector = new ObjectCollector<MIROperation>(new short[] { MIRElementType.OPERATION });
		collector.process(model);
		for (MIROperation operation : new ArrayList<MIROperation>(collector.getObjects())) {
			if (operation.getSemantics().trim().isEmpty())
				continue;
			String name = model.getName() + "." + operation.getName();
			MIRDiModel diModel = new MIRDiModel();
			diModel.setName(name);
			diModel.setSystemType(model.getSystemType());
			diModel.addMetadataOrigin(bridge.generateMetadataOrigin());
			MIRStoreConnection connection = new MIRStoreConnection();
			connection.setName(catalogBased ? model.getName() : operation.getNamespace() != null ? operation.getNamespace().getName() : model.getName());
			connection.setSystemType(model.getSystemType());
			diModel.addStoreConnection(connection);
			MIRClassifierMap map = new MIRClassifierMap();
			map.setName(operation.getName());
			map.setOperation(operation.getSemantics());
			DiOperationParser parser = new DiOperationParser(diModel, null, MIRLogger.getLogger(), 0, 0, null);
			if (!parser.parse(map))
				BLIB.DBG_DEBUG.log("The code of " + name + " is not read entirely.");
			if (diModel.getClassifierMapCount() == 0) {
				diModel.delete();
				continue;
			}
			MIRDiRuntimeContent content = new MIRDiRuntimeContent();
			content.setName(name);
			folder.addFolderContent(content);
			content.addModel(diModel);
			MIRConnectionSummarizer.summarizeConnections(diModel, null, true);
			mixManager.saveModel(content);
			diModel.delete();
		}
	}
}
