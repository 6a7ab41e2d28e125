/*
 * Imports an exported folder tree into a directory structure model. run clears the shared model,
 * wraps the options, gathers the export's folders and loads them into an object store, then has
 * OfsaaImport fill the model. It then saves each store and design content as its own partial
 * model, and finally runs a tree processor over the result. The model and the options are public
 * static fields, so the static folder helpers all work on the current run's model, which
 * getDirectoryStructure builds lazily on first use. getFolder finds or creates a named folder
 * under a parent or at the root, and the debug and kind helpers chain it into fixed paths.
 */
package MITI.bridges.oracle.fsaa.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure.OfsaaFolder;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure.OfsaaFolderType;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaObjectStore;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.StoreLoader;
import MITI.bridges.oracle.fsaa.Import.utils.BridgeOptionsWrapper;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MIROracleFSAAImport extends JavaBridge implements MultiModelImport, ModelTest
{
	/**
	 * Replaced at the start of each run, so static code that reads it sees that run's options.
	 */
	public static BridgeOptionsWrapper bridgeOptions = null;

	@Override
	public boolean test(BridgeOptions mimSetupOptions) throws MIRException
	{

		// Reports false for any options; nothing is checked here.
		return false;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions mimSetupOptions, MIRMixManager multiModelFile) throws MIRException
	{
		// a new directory structure each run (the bridge may run more than once in a process)
		directoryStructure = null;
		// The field was just cleared, so this call builds a fresh model with the current date and
		// a metadata origin; this local reference is what run returns.
		MIRDirectoryStructureModel dirStructure = getDirectoryStructure();
		bridgeOptions = new BridgeOptionsWrapper(mimSetupOptions);
		Set<OfsaaFolder> ofsaaFolders = collectFolders(bridgeOptions.getSourceDirectory());
		StoreLoader storeLoader = new StoreLoader(ofsaaFolders);

		OfsaaObjectStore store = new OfsaaObjectStore(storeLoader);
		OfsaaImport importer = new OfsaaImport();
		// Fills the model with folders and contents; it must come before saving, which writes
		// nested contents out and then detaches them.
		importer.importStore(store, directoryStructure);
		// Saving happens before the tree processor runs, so the processor sees the model after its
		// nested contents were written and detached.
		saveDirectoryStructure(multiModelFile);
		DesignTreeProcessor dtp = new OfsaaTreeProcessor(this, MIRLogger.getLogger(), multiModelFile, new ArrayList<MIRParameterFinder>(), 0, directoryStructure);
		dtp.execute();
		return dirStructure;
	}

	/**
	 * The folders of the export: those of the kinds of objects imported (a warning for each
	 * missing) and any other found (the application data interfaces that connectors load, the
	 * reporting objects, ...).
	 */
	public static Set<OfsaaFolder> collectFolders(File sourceDirectory)
	{
		OfsaaFolderStructure ofss = OfsaaFolderStructure.create(sourceDirectory);
		// Starts from every folder the structure found; the HashSet means a kind folder already
		// present (by equals) is kept only once when added again below.
		Set<OfsaaFolder> folders = new HashSet<OfsaaFolder>(ofss.getFolders());
		OfsaaFolderType folderTypes[] = new OfsaaFolderType[]{OfsaaFolderType.Connector,	OfsaaFolderType.DataMapping, OfsaaFolderType.ExternalDataSource, OfsaaFolderType.ExternalDataDescriptor, OfsaaFolderType.ClassificationRules};
		for (OfsaaFolderType ft : folderTypes)
		{
			OfsaaFolder f = ofss.getFolder(ft);
			// A kind absent from the export gives null and is skipped, so this loop never adds
			// null to the set.
			if (f != null)
			{
				folders.add(f);
			}
		}
		return folders;
	}

	public static MIRMetadataOrigin createMetadataOrigin(MIRModel model)
	{
		// The origin is generated for this class, attached to the model and named after it; it is
		// returned so callers can adjust it, as getDirectoryStructure does with the profile id.
		MIRMetadataOrigin metadataOrigin = generateMetadataOrigin(MIROracleFSAAImport.class);
		model.addMetadataOrigin(metadataOrigin);
		metadataOrigin.setName(model.getName());
		return metadataOrigin;
	}

	/**
	 * Null means the next getDirectoryStructure call builds a new model; run resets it so each run
	 * starts empty.
	 */
	public static MIRDirectoryStructureModel directoryStructure = null;
	public static MIRDirectoryStructureModel getDirectoryStructure()
	{
		// After the first build, later calls return the same instance until run clears the field
		// again.
		if (directoryStructure == null)
		{
			directoryStructure = new MIRDirectoryStructureModel();
			directoryStructure.setName("OFSAA");
			directoryStructure.setImportDate(MIRDate.getCurrentDate());
			createMetadataOrigin(directoryStructure);
            directoryStructure.getMetadataOrigin().setProfileId(ProfileIds.OFSAA_DI__REPOSITORY);
		}
		return directoryStructure;
	}

	/**
	 * The debug helpers nest through getFolder, so getDebugDuplicateMappingsFolder yields Advanced
	 * Structure/Mappings/Duplicate Names, creating each missing level on the first request.
	 */
	public static MIRFolder getDebugFolder()
	{
		return getFolder("Advanced Structure", null);
	}

	public static MIRFolder getDebugMappingsFolder()
	{
		return getFolder("Mappings", getDebugFolder());
	}

	public static MIRFolder getDebugDuplicateMappingsFolder()
	{
		return getFolder("Duplicate Names", getDebugMappingsFolder());
	}

	public static MIRFolder getDebugApplicationMappingsFolder()
	{
		return getFolder("By Application", getDebugMappingsFolder());
	}

	public static MIRFolder getDebugClassificationRulesFolder()
	{
		return getFolder("Classification Rules", getDebugFolder());
	}

	public static MIRFolder getDebugDuplicateClassificationRulesFolder()
	{
		return getFolder("Duplicate Names", getDebugClassificationRulesFolder());
	}

	public static MIRFolder getDebugEmptyClassificationRulesFolder()
	{
		return getFolder("Empty mappings", getDebugClassificationRulesFolder());
	}

	public static MIRFolder getDebugNonEmptyClassificationRulesFolder()
	{
		return getFolder("Non-empty mappings", getDebugClassificationRulesFolder());
	}

	/**
	 * The folder of the files of an export's folder: the folder of its kind (Connectors, Data
	 * Mappings, ...) for the folder of a kind, under it the user's folders.
	 */
	public static MIRFolder getMIRFolder(OfsaaFolder srcFolder, String nativeType)
	{
		MIRFolder targetFolder = null;
		// A user folder is placed under its parent's folder by recursion, and the recursion ends
		// at the first ancestor of a kind type, which maps to a root folder; for user folder A
		// inside user folder B inside the Data Mappings kind, the result is Data Mappings/B/A with
		// the native type set on A and B. A user folder needs a parent chain that reaches a kind
		// folder.
		if (srcFolder.getGroupType() == OfsaaFolderType.Folder)
		{
			targetFolder = getFolder(srcFolder.getNativeName(), getMIRFolder(srcFolder.getParentFolder(), nativeType));
			targetFolder.setNativeType(nativeType);
		}
		else
			targetFolder = getFolder(getKindFolderName(srcFolder.getGroupType()), null);
		return targetFolder;
	}

	/** The name of the folder of the contents of a kind. */
	public static String getKindFolderName(OfsaaFolderType type)
	{
		// Three kinds get fixed display names; every other kind uses the type's own folder name.
		switch (type)
		{
			case Connector:
				return "Connectors";
			case DataMapping:
				return "Data Mappings";
			case ClassificationRules:
				return "Classification Rules";
			default:
				return type.getFolderName();
		}
	}

	/**
	 * Looks the name up under the parent, or at the model root when the parent is null, and
	 * creates and attaches a folder only when none exists, so repeated calls with the same name
	 * and parent return the same folder.
	 */
	public static MIRFolder getFolder(String name, MIRFolder parent)
	{
		MIRFolder folder = null;
		if (parent != null)
			folder = (MIRFolder)parent.getFolderContent(name);
		else
			folder = (MIRFolder)getDirectoryStructure().getFolderContent(name);

		if (folder == null)
		{
			folder = new MIRFolder();
			folder.setName(name);
			if (parent != null)
				parent.addFolderContent(folder);
			else
				getDirectoryStructure().addFolderContent(folder);
		}

		return folder;
	}

	private void saveDirectoryStructure(MIRMixManager multiModelFile) throws MIRException
	{
		// extract nested objects & save them on their own
		Set<MIRContent> saveObjs = (Set<MIRContent>)new ObjectCollector(new short[]{MIRElementType.STORE_CONTENT, MIRElementType.DI_DESIGN_CONTENT}).collect(directoryStructure);
		// Each collected store or design content is written out as a separate partial model.
		for (MIRContent obj : saveObjs)
		{
			multiModelFile.savePartialModel(obj);
		}
		// Set only if never set, so a time already on the model is kept; it then becomes the
		// default for contents that have none.
		if (directoryStructure.getModificationTime().isNull())
			directoryStructure.setModificationTime(MIRDate.getCurrentDate());

		// remove pointers to objects that are already saved.
		ObjectCollector oc = new ObjectCollector(new short[]{MIRElementType.CONTENT});
		// Walks the whole model after saving to gather every content object.
		directoryStructure.depthTraversal(oc);
		Set<MIRContent> objs = (Set<MIRContent>)oc.getObjects();
		for(MIRContent obj: objs)
		{
			// A content without its own time takes the model's time, so each one carries a time
			// when it is detached.
			if(obj.getLastModificationTime().isNull())
				obj.setLastModificationTime(directoryStructure.getModificationTime());
			obj.removeModel();
		}
	}
}
