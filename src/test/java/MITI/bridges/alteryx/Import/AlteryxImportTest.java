/*
 * Checks the Alteryx import end to end on a folder tree written into a temporary directory. The
 * tree holds one workflow, one text file and one empty folder. The test runs ImportBridge with the
 * directory option and saves the returned directory structure through one MIRMixManager, then
 * reads it back through a second one on the same output folder. It checks which files became DI
 * design contents and which folders remained, then loads the single model to check its tool names,
 * the filter's native type, and the feature map that ties the filter's input field to the input
 * tool's output.
 */
package MITI.bridges.alteryx.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRAlteryx.MBI_ALTERYX;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a directory holding a small workflow (input tool, named filter tool, one connection).
 */
class AlteryxImportTest {

	/**
	 * Two tools and one link: tool 1 is a file input with an empty annotation name whose Output
	 * record holds id and amount, tool 2 is a filter named in its annotation, and the connection
	 * runs from tool 1's Output to tool 2's Input, which the feature map assertions at the end
	 * depend on.
	 */
	private static final String WORKFLOW = "<?xml version=\"1.0\"?>\n<AlteryxDocument yxmdVer=\"2020.1\"><Nodes>"
			+ "<Node ToolID=\"1\"><GraphicalSettings Plugin=\"AlteryxBasePluginsGui.DbFileInput.DbFileInput\"/>"
			+ "<Properties><Annotation><Name/><DefaultAnnotationText>orders.csv</DefaultAnnotationText></Annotation>"
			+ "<MetaInfo connection=\"Output\"><RecordInfo><Field name=\"id\" type=\"Int32\"/><Field name=\"amount\" type=\"Double\"/>"
			+ "</RecordInfo></MetaInfo></Properties></Node>"
			+ "<Node ToolID=\"2\"><GraphicalSettings Plugin=\"AlteryxBasePluginsGui.Filter.Filter\"/>"
			+ "<Properties><Annotation><Name>Big orders</Name></Annotation></Properties></Node>"
			+ "</Nodes><Connections><Connection><Origin ToolID=\"1\" Connection=\"Output\"/>"
			+ "<Destination ToolID=\"2\" Connection=\"Input\"/></Connection></Connections></AlteryxDocument>";

	@Test
	void importsTheToolsAndConnectionsOfAWorkflow(@TempDir Path temp) throws Exception {
		// Under flows, sales gets a workflow and a file that is not a workflow, while empty gets
		// nothing; the assertions below show only the workflow and its folder are kept.
		File input = Files.createDirectories(temp.resolve("flows/sales")).toFile();
		Files.write(new File(input, "orders.yxmd").toPath(), WORKFLOW.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(input, "notes.txt").toPath(), "not a workflow".getBytes(StandardCharsets.UTF_8));
		Files.createDirectories(temp.resolve("flows/empty"));
		File output = Files.createDirectories(temp.resolve("out")).toFile();
		BridgeOptions options = new BridgeOptions();
		// The option points at flows, so flows becomes the single top folder of the structure.
		options.addOption(MBI_ALTERYX.BP_DIRECTORY, temp.resolve("flows").toString());
		options.addOption(MBI_ALTERYX.BP_MISCELLANEOUS, "");

		MIRMixManager mix = new MIRMixManager(output);
		// The structure that run returns has to be saved here before the second manager can load
		// it from the same output folder.
		mix.saveDirectoryStructure(new ImportBridge().run(options, mix));

		MIRMixManager reader = new MIRMixManager(output);
		MIRDirectoryStructureModel structure = reader.loadDirectoryStructure();
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.DI_DESIGN_CONTENT });
		contents.process(structure);
		Set<String> names = new TreeSet<String>();
		for (MIRContent content : contents.getObjects()) {
			// Each key joins the parent folder name and the content name, so the workflow is
			// expected as sales/orders.yxmd.
			names.add(content.getParent().getName() + "/" + content.getName());
		}
		// the text file is skipped and the empty folder dropped
		assertEquals(Set.of("sales/orders.yxmd"), names);
		MIRFolder root = (MIRFolder) structure.getFolderContents().first();
		assertEquals("flows", root.getName());
		// A single child of flows means sales is kept and the empty folder is gone.
		assertEquals(1, root.getFolderContents().size());

		MIRDiModel model = (MIRDiModel) reader.loadModel(contents.getObjects().iterator().next());
		Set<String> tools = new TreeSet<String>();
		model.getTransformations().forEach(t -> tools.add(t.getName()));
		// The filter keeps its annotation name, while the input tool, whose name is empty, is
		// named from the last part of its plugin and its tool ID, as DbFileInput (1).
		assertEquals(Set.of("Big orders", "DbFileInput (1)"), tools);

		MIRGenericTransformation filter = (MIRGenericTransformation) model.getTransformation("Big orders");
		assertEquals("Filter", filter.getNativeType());
		MIRTransformationDataSet in = filter.getInputTransformationDataSet("Input");
		// amount on the filter's Input data set must be the destination of a feature map whose
		// source feature sits in the Output data set of the input tool; the next two lines check
		// that data set and its parent.
		MIRFeatureMap map = in.getFeature("amount").getDestinationOfFeatureMaps().first();
		assertEquals("Output", map.getSourceFeatures().first().getClassifier().getName());
		assertEquals("DbFileInput (1)", map.getSourceFeatures().first().getClassifier().getParent().getName());
	}
}
