package MITI.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

class MIRModelConverterTest
{
	private static MIRStoreModel model(String name)
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName(name);
		return model;
	}

	@Test
	void singleModelExportTakesTheNamedModelOfAMultiModel(@TempDir Path dir) throws Exception
	{
		MIRMixManager mixManager = new MIRMixManager(dir.toFile());
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("repository");
		for (String name : new String[] { "sales", "hr" })
		{
			MIRStoreContent content = new MIRStoreContent();
			content.setName(name);
			structure.addFolderContent(content);
			content.addModel(model(name + " model"));
			mixManager.saveModel(content);
		}
		mixManager.saveDirectoryStructure(structure);

		MIRModelConverter converter = new MIRErModelConverter();
		converter.setSubsetValue("none");
		assertFalse(converter.run(dir.toFile()));
		converter.setSubsetValue("HR");
		assertTrue(converter.run(dir.toFile()));
		assertEquals("hr model", new MIRMixManager().readFile(MIRMixManager.getModelFile(dir.toFile())).getName());
	}

	@Test
	void multiModelExportGetsTheSingleModelWrapped(@TempDir Path dir) throws Exception
	{
		File modelFile = MIRMixManager.getModelFile(dir.toFile());
		new MIRMixManager().writeFile(modelFile, model("sales"));

		assertTrue(new MIRErMultiModelConverter().run(dir.toFile()));
		MIRMixManager mixManager = new MIRMixManager(dir.toFile());
		MIRContent content = (MIRContent) mixManager.loadDirectoryStructure().getFolderContents().iterator().next();
		assertEquals("sales", mixManager.loadModel(content).getName());
	}
}
