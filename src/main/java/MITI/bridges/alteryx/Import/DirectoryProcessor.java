/*
 * Builds a folder-and-model tree that mirrors a directory on disk, then saves and post-processes
 * it. The recursive walk turns each subdirectory into a MIRFolder and each file that passes
 * FileFormatValidator into an executable design content holding a workflow model parsed from the
 * file's XML. Once the walk ends, the root folder is attached to the directory structure. Folders
 * with nothing below them are collected and deleted, each model is written out through the mix
 * manager and dropped from memory, and a design-tree post-processor then runs over the whole
 * structure. The walk fills rootFolder and emptyFolders, and neither is ever reset.
 */
package MITI.bridges.alteryx.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.MIRException;
import MITI.bridges.alteryx.metadata.processing.TimeWatcher;
import MITI.bridges.alteryx.metadata.processing.ToolTreeProcessor;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.SortedSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class DirectoryProcessor
{
	private File root = null;
	/**
	 * The constructor replaces this default with the caller's container, and execute returns that
	 * same object.
	 */
	private MIRDirectoryStructureModel directoryStructure = new MIRDirectoryStructureModel();
	private MIRFolder rootFolder = new MIRFolder();
	public MIRMixManager xmiManager = null;
	/**
	 * These two fields hold the file currently being parsed and are overwritten for each file.
	 */
	private Element currentStepDocument = null;
	private MIRDiModel currentStepModel = null;
	private MIRLogger logger = null;
	private JavaBridge importBridge = null;
	private String miscellaneous = null;
	/**
	 * Filled by checkBranchEmpty. Because it is a set, a folder reached again through the parent
	 * re-checks is kept only once.
	 */
	private Collection<MIRFolder> emptyFolders = new HashSet<>();

	/**
	 * Only miscellaneous may be null here, and it is passed through unchanged to the
	 * post-processor.
	 */
	public DirectoryProcessor(JavaBridge importBridge, MIRDirectoryStructureModel container, MIRMixManager xmiManager,
			File root, String miscellaneous) throws MIRException
	{
		if (importBridge == null || container == null || root == null || xmiManager == null)
		{

			throw new MIRException("Wrong or empty parameters for DirectroryProcessor...");
		}

		this.root = root;
		this.directoryStructure = container;
		this.importBridge = importBridge;
		this.xmiManager = xmiManager;
		this.miscellaneous = miscellaneous;

	}

	public MIRDirectoryStructureModel execute() throws MIRException
	{
		TimeWatcher timer = new TimeWatcher();
		timer.Strat();
		logger = MIRLogger.getLogger();
		// The walk runs before the root folder gets its name and native id, so findFolderByPath
		// never matches the root itself and returns null for entries that sit directly in it.
		this.getFiles(this.root.listFiles());
		rootFolder.setName(root.getName());
		rootFolder.setNativeId(this.root.getPath());
		directoryStructure.addFolderContent(rootFolder);
		// removing empty folders
		checkBranchEmpty(rootFolder);
		for (MIRFolder folder : emptyFolders)
		{
			folder.delete();
		}

		TimeWatcher timer2 = new TimeWatcher();
		timer2.Strat();
		saveModels(rootFolder);
		timer2.End("Saved models");

		timer.End("Bridge import completed");

		// The first timer is restarted here, so the post-processing time is measured separately
		// from the import time logged just above.
		timer.Strat();
		BLIB.DBG_DEBUG.log("Starting postprocessor...");
		ArrayList<MIRParameterFinder> prmFinders = new ArrayList<>();
		// Parameters are delimited by '#' on both sides, and any of the listed characters ends a
		// parameter name.
		prmFinders.add(
				new AlteryxSimpleParameterFinder("#", "#", " ,()[]+-*/|\\\"'!`~%^&#@?<>\t\n\r="));
		AlteryxDesignTreeProcessor postprocessor = new AlteryxDesignTreeProcessor(
				this.importBridge, MIRLogger.getLogger(), this.xmiManager, prmFinders,
				this.directoryStructure, this.miscellaneous);
		postprocessor.execute();
		timer.End("Postprocessing finished");
		return this.directoryStructure;
	}

	/**
	 * Each entry's parent folder is found by searching the whole tree built so far for a folder
	 * whose native id equals the parent's path. A null result means the parent is the root. For
	 * example, with root /data, the file /data/a/x.yxmd has parent path /data/a, which matches the
	 * folder created for directory a.
	 */
	private void getFiles(File[] files) throws MIRException
	{
		// find files in a recursive way
		for (File file : files)
		{
			MIRFolder folder = findFolderByPath(file.getParentFile().getPath(), rootFolder);

			if (file.isDirectory())
			{
				MIRFolder new_folder = new MIRFolder();
				new_folder.setName(file.getName());
				new_folder.setNativeId(file.getPath());
				if (folder == null)
				{
					rootFolder.addFolderContent(new_folder);
				}
				else
				{
					folder.addFolderContent(new_folder);
				}

				// The recursion runs only after the new folder is attached, so that its children
				// can find it by path.
				this.getFiles(file.listFiles());
			}
			else
			{
				//need to valid file format first
				FileFormatValidator inputFileChecker = new FileFormatValidator(file);
				if(inputFileChecker.isValid())
				{
					MIRDiDesignContent diDesign = new MIRDiDesignContent();
					diDesign.setName(file.getName());
					diDesign.setExecutable(true);
					diDesign.setLastModificationTime( new MIRDate(file.lastModified()));
					// processFile returns a model even when parsing fails, so a valid file always
					// yields a design content.
					diDesign.addModel(this.processFile(file));
					if (folder == null)
					{
						rootFolder.addFolderContent(diDesign);
					}
					else
					{
						folder.addFolderContent(diDesign);
					}
				}
				else
				{
					BLIB.DBG_DEBUG.log("Ignored "+file.getName() +" - isn't valid alteryx format! ");
				}

			}
		}
	}

	/**
	 * Creates a workflow model with its own metadata origin, then lets ToolTreeProcessor fill it
	 * from the parsed XML root element. On a parser, SAX or IO failure, the error is only logged
	 * and the model is returned with just its name, origin and native type.
	 */
	private MIRDiModel processFile(File file)
	{
		BLIB.DBG_DEBUG.log("Parsing " + file.getName() + "...");
		MIRMetadataOrigin linkedFile = this.importBridge.generateMetadataOrigin();
		linkedFile.setProfileId(ProfileIds.ALTERYX__WORKFLOW);
		currentStepModel = new MIRDiModel();
		currentStepModel.setName(file.getName());
		currentStepModel.addMetadataOrigin(linkedFile);

		try
		{
			DocumentBuilder db = XmlUtil.getDocumentBuilder();
			db.setErrorHandler(new SAXErrorHandler(logger));
			Document doc = db.parse(file);
			currentStepDocument = doc.getDocumentElement();
			new ToolTreeProcessor(currentStepModel, currentStepDocument).init();
		}
		catch (ParserConfigurationException | SAXException | IOException e1)
		{
			BLIB.DBG_DEBUG.log("Parsing failed!");
			BLIB.DBG_DEBUG.log(e1.getMessage());
		}

		// The "Workflow" native type is set after the try block, on success and on failure alike.
		// AlteryxDesignTreeProcessor.getModelProfileId maps this type back to the workflow
		// profile.
		currentStepModel.setNativeType("Workflow");
		return currentStepModel;
	}

	/**
	 * Depth-first search of the folders below the given folder, not the folder itself. It returns
	 * the first folder whose native id exactly equals the path string. Native ids are the
	 * directory paths from listFiles, so they are distinct.
	 */
	private MIRFolder findFolderByPath(String path, MIRFolder folder)
	{
		for (MIRFolderContent folderContent : (SortedSet<MIRFolderContent>) (SortedSet) folder.getFolderContents())
		{
			if (folderContent.isInstanceOf(MIRElementType.FOLDER))
			{
				if (folderContent.getNativeId().equals(path))
				{
					return (MIRFolder) folderContent;
				}
				MIRFolder Found = findFolderByPath(path, (MIRFolder) folderContent);
				if (Found != null)
				{
					return Found;
				}

			}
		}
		return null;
	}

	/**
	 * A folder counts as empty when it has no content and every subfolder is already marked empty.
	 * Marking a folder re-checks its parent. For example, with root R containing A, which contains
	 * only an empty B: B is marked, then A is re-checked and marked, then R is re-checked. The
	 * outer calls keep hasFolder true and leave the verdict to these nested re-checks.
	 */
	private void checkBranchEmpty(MIRFolder folder) throws MIRException
	{
		if (folder.isInstanceOf(MIRElementType.FOLDER))
		{
			boolean hasContent = false;
			boolean hasFolder = false;
			for (MIRFolderContent content : (SortedSet<MIRFolderContent>) (SortedSet) folder.getFolderContents())
			{
				if (content.isInstanceOf(MIRElementType.CONTENT))
				{
					hasContent = true;
				}
				if (content.isInstanceOf(MIRElementType.FOLDER) && !emptyFolders.contains(content))
				{
					hasFolder = true;
					this.checkBranchEmpty((MIRFolder) content);
				}
			}
			if (!hasContent && !hasFolder)
			{
				BLIB.DBG_DEBUG.log("Ignored empty folder " + folder.getName() + "!");
				emptyFolders.add(folder);
				MIRFolder parent = (MIRFolder) folder.getParent();
				if (parent.isInstanceOf(MIRElementType.FOLDER))
				{
					this.checkBranchEmpty(parent);
				}

			}

		}
	}

	/**
	 * Walks the tree depth-first. For each content with a model, it saves the model's content as a
	 * partial model and uses the saved file's modification time in milliseconds as the model key.
	 * It then deletes the model from the in-memory tree.
	 */
	private void saveModels(MIRFolderContent content) throws MIRException
	{

		if (content.isInstanceOf(MIRElementType.FOLDER))
		{
			for (MIRFolderContent subContent : (SortedSet<MIRFolderContent>) (SortedSet) ((MIRFolder) content)
					.getFolderContents())
			{
				this.saveModels(subContent);
			}
		}
		else if (content.isInstanceOf(MIRElementType.CONTENT))
		{
			MIRModel model = ((MIRContent) content).getModel();
			if (model != null)
			{
				File xmiFile = xmiManager.savePartialModel(model.getContent());
				model.getContent().setModelKey(Long.toString(xmiFile.lastModified()));
				model.delete();
			}
		}

	}

	/**
	 * Runs the shared design-tree post-processing over the directory structure and reports the
	 * Alteryx workflow profile for models whose native type is "Workflow". Every other model gets
	 * the profile chosen by the base class.
	 */
	protected static class AlteryxDesignTreeProcessor extends DesignTreeProcessor
	{
		public AlteryxDesignTreeProcessor(JavaBridge bridge, MIRLogger logger, MIRMixManager xmiManager_,
				ArrayList<MIRParameterFinder> prmFinders, MIRDirectoryStructureModel directoryStructure,
				String miscellaneous)
		{
			super(bridge, logger, xmiManager_, prmFinders, 11, directoryStructure, miscellaneous);
			BLIB.DBG_DEBUG.log("Add prmMiscellaneous:" + miscellaneous);
		}

		@Override
		protected int getModelProfileId(MIRModel component)
		{
			if (component.getNativeType().equals("Workflow"))
			{
				return ProfileIds.ALTERYX__WORKFLOW;
			}
			return super.getModelProfileId(component);
		}
	}

	protected static class AlteryxSimpleParameterFinder extends MIRSimpleParameterFinder
	{
		public AlteryxSimpleParameterFinder(String prmStart, String prmEnd, String prmStop)
		{
			super(prmStart, prmEnd, prmStop);
		}

		@Override
		public String findParameter(String fullName, MIRParameterFinder.Positions position)
		{
			String result = super.findParameter(fullName, position);
			if (result.length() > 1 && result.startsWith("#") && result.endsWith("#"))
			{
				result = result.substring(1, result.length() - 1);
			}
			else if(result.startsWith("@")){
				result = result.substring(1, result.length());
			}
			return result;
		}
	}

}
