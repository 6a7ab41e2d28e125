package MITI.BiBridgeLib;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Summarizes a multi-model import once its models are saved: the data stores that each model
 * reads or writes through its store connections are gathered into the connection models of the
 * directory structure (one per data store), linked from the model's content.
 */
public class MIRBiSummarizer
{
	public void run(MIRDirectoryStructureModel directoryStructure, MIRMixManager manager) throws MIRException
	{
		List<MIRContent> contents = new ArrayList<MIRContent>();
		collect(directoryStructure.getFolderContents(), contents);
		for (MIRContent content : contents)
		{
			MIRModel model = content.getModel();
			boolean loaded = false;
			if (model == null && manager != null && manager.getFile(content).isFile())
			{
				model = manager.loadModel(content);
				loaded = true;
			}
			if (model == null)
				continue;
			MIRConnectionSummarizer.summarizeConnections(model, directoryStructure, false);
			if (loaded)
			{
				manager.saveModel(content);
				content.removeModel();
			}
		}
		MIRConnectionSummarizer.saveConnectionModels(directoryStructure, manager);
	}

	private static void collect(Collection<MIRFolderContent> folderContents, List<MIRContent> contents)
	{
		for (MIRFolderContent folderContent : folderContents)
		{
			if (folderContent instanceof MIRFolder)
				collect(((MIRFolder) folderContent).getFolderContents(), contents);
			else if (folderContent instanceof MIRContent)
				contents.add((MIRContent) folderContent);
		}
	}
}
