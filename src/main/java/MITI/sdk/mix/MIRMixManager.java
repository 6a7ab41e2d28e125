package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolderContentModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.DirectoryChecksum;
import MITI.sdk.mix.checksum.FileChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.mix.checksum.ModelChecksum;
import MITI.sdk.mix.ids.MultiModelMixIds;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.file.FileUtil;

import java.io.File;

/**
 * This class is used to load or save models as MIX files.
 */
public class MIRMixManager
{
	/**
	 * Shared by all loads and by saves that keep main-model ids; changes to it are made while
	 * holding its monitor.
	 */
	protected MIRMixIdMap ids = new MultiModelMixIds();
	/**
	 * Export level handed to MIRMIXExport on every save.
	 */
	private byte level;
	protected File multiModelFile;
	
	/**
	 * Return the full file name that correspond to a simple model.
	 */
	public static File getModelFile(File dir)
	{
		// A non-directory, or null, is returned unchanged and taken as the file itself.
		if (dir != null && dir.isDirectory())
		{
			return new File(dir, "model.xml");
		}
		return dir;
	}

	/**
	 * Return the full file name that correspond to a directory structure or a transformation.
	 */
	public static File getMultiModelFile(File dir)
	{
		if (dir != null && dir.isDirectory())
		{
			return new File(dir, "main.xml");
		}
		return dir;
	}
	
	/**
	 * Return the simple/multi model file.
	 */
	public static File getFile(File dir)
	{
		// Prefers main.xml, then model.xml, and otherwise uses the given path as is.
		File file = getMultiModelFile(dir);
		if (!file.exists())
		{
			file = getModelFile(dir);
			if (!file.exists())
			{
				file = dir;
			}
		}
		return file;
	}
	
	/**
	 * Default constructor. The manager will not be able to handle models depending on a main file (e.g. linked models, transformation models).
	 */
	public MIRMixManager()
	{
		// multiModelFile stays null, so calls that resolve files relative to it cannot be used.
		this(null);
	}

	/**
	 * Read a model.
	 */
	public final MIRModel readFile(File model) throws MIRException
	{
		return (MIRModel)load(model, MIRElementType.MODEL);
	}
	
	/**
	 * Write a model of any type.
	 * 
	 * @param file can be the name of a directory (for transformations or model hierarchy)
	 */
	public final void writeFile(File file, MIRModel model) throws MIRException
	{
		// Uses the shared ids and validates properties but not references.
		save(file, model, computeDefaultChecksum(model), true, true, false);
	}
	
	/**
	 * Creates a new file manager for a model or set of model depending on the given file.
	 * 
	 * @param file contains a multi model file or the directory containing it, a simple model file or the directory containing it, or a simple model file.
	 */
	public MIRMixManager(File file)
	{
		this(file, (byte) 0);
	}

	/**
	 * @param level export level passed to the MIX exporter
	 */
	public MIRMixManager(File file, byte level)
	{
		multiModelFile = getMultiModelFile(file);
		this.level = level;
	}
	
	/**
	 * Return the multi model file name as it was resolved while creating this manager.
	 */
	public final File getMultiModelFile()
	{
		return multiModelFile;
	}
	
	/**
	 * Read the directory structure from the multi model file.
	 */
	public final MIRDirectoryStructureModel loadDirectoryStructure() throws MIRException
	{
		return (MIRDirectoryStructureModel)load(multiModelFile, MIRElementType.DIRECTORY_STRUCTURE_MODEL);
	}
	
	public final MIRFolderContentModel loadFolderContentModel() throws MIRException
	{
		return (MIRFolderContentModel)load(multiModelFile, MIRElementType.FOLDER_CONTENT_MODEL);
	}
	
	public final File saveDirectoryStructure(MIRDirectoryStructureModel model) throws MIRException
	{
		File file = multiModelFile;
		
		ModelChecksum checksum = computeDefaultChecksum(model);
		// Shared ids, tree-level validation only, with references validated.
		save(file, model, checksum, true, false, true);
		return file;
	}
	
	/**
	 * The file is "<objectId>.xml" beside the multi-model file, e.g. object 7 gives "7.xml".
	 */
	public final File getFile(MIRContent content) throws MIRException
	{
		ObjectIdentifier id = ids.getObjectIdentifier(content);
		if (id == null)
		{
			MIRObject root = content.getRootObject();
			// A directory structure root not yet cached is registered here under the model id of
			// the main file name; "main.xml" normalizes to 0.
			if (root.getElementType() == MIRElementType.DIRECTORY_STRUCTURE_MODEL)
			{
				synchronized (ids)
				{
					ids.add(root, MIRMixIdMap.normalizeModelId(multiModelFile.getName()));
				}
				id = ids.getObjectIdentifier(content);
			}
			if (id == null)
			{
				throw new MIRException(XSER.OBJECT_IS_MISSING_XMI_ID.getMessage(content.getPath(), MIRElementType.getName(content.getElementType())));
			}
		}
		return new File(multiModelFile.getParentFile(), id.getObjectId() + ".xml");
	}

	/**
	 * Read the model of the given content, loading it from its file if not yet loaded.
	 */
	public final MIRModel loadModel(MIRContent content) throws MIRException
	{
		MIRModel model = content.getModel();
		if (model == null)
		{
			model = (MIRModel)load(getFile(content), MIRElementType.MODEL);
			if (model != null)
			{
				// The loaded model is dropped from the id cache and kept on the content instead.
				// The next call then returns content.getModel() without rereading.
				unload(model);
				content.addModel(model);
			}
		}
		return model;
	}
	
	/**
	 * Write the model of the given content to its file.
	 */
	public final File saveModel(MIRContent content) throws MIRException
	{
		File file = getFile(content);
		saveModel(content, file);
		return file;
	}

	/**
	 * Write a simple model.
	 * @param file This file will be written with its own ids.
	 */
	public final File saveModel(MIRContent content, File file) throws MIRException
	{
		MIRModel model = content.getModel();
		// Set before the checksum is computed and the file written, so both include it.
		if (model != null && model.getModificationTime().isNull())
		{
			model.setModificationTime(content.getLastModificationTime());
		}
		ModelChecksum checksum = computeDefaultChecksum(model);
		// Fresh ids for the file, with full property and reference validation.
		save(file, model, checksum, false, true, true);
		propagateChecksum(content, checksum);
		return file;
	}
	
	/**
	 * Write the model of the given content without checksum and with tree-level validation only.
	 */
	public final File savePartialModel(MIRContent content) throws MIRException
	{
		File file = getFile(content);
		MIRModel model = content.getModel();
		if (model != null && model.getModificationTime().isNull())
		{
			model.setModificationTime(content.getLastModificationTime());
		}
		// No checksum, so the content's model key is not updated.
		save(file, model, null, false, false, true);
		return file;
	}
	
	/**
	 * A null model gives a null checksum. Directory structures get DirectoryChecksum, and all
	 * other models DetailedChecksum.
	 */
	private ModelChecksum computeDefaultChecksum(MIRModel model)
	{
		ModelChecksum checksum = null;
		if (model != null)
		{
			if (model instanceof MIRDirectoryStructureModel)
			{
				checksum = new DirectoryChecksum();
			}
			else
			{
				checksum = new DetailedChecksum();
				configureDebugFile(model, (DetailedChecksum)checksum);
			}
			checksum.compute(model);
		}
		return checksum;
	}
	
	private void configureDebugFile(MIRModel model, DetailedChecksum checksum)
	{
	}

	/**
	 * Copy a model file to the file of the given content and propagate its checksum.
	 */
	public final File copyModel(MIRContent content, File file) throws MIRException
	{
		File target = getFile(content);
		if (FileUtil.copy(file, target))
		{
			// Keeps the source timestamp on the copy.
			target.setLastModified(file.lastModified());
			
			// If the source has no readable checksum, the content's model key is left as it was.
			FileChecksum checksum = FileChecksum.read(file);
			if (checksum != null)
			{
				propagateChecksum(content, checksum);
			}
			return target;
		}
		else
		{
			throw new MIRException(XSER.ERROR_COPYING_FILE.getMessage(file.getAbsoluteFile(), target.getAbsoluteFile()));
		}
	}
	
	private final void propagateChecksum(MIRContent content, MixChecksum checksum)
	{
		content.setModelKey(checksum.getStructure());
	}

	protected void unload(MIRModel model)
	{
		remove(model);
	}
	
	/**
	 * Manually removes a model from the id cache.
	 *  
	 * @param model : Model
	 */
	protected final void remove(MIRModel model)
	{
		// Null or uncached models are ignored.
		if (model != null)
		{
			ObjectIdentifier modelIdObject = ids.getObjectIdentifier(model);
			if (modelIdObject != null)
			{
				// Remove this object in the cache
				synchronized (ids)
				{
					ids.remove(modelIdObject);
				}
			}
		}
	}
	
	/**
	 * Returns the cached root object of the file, or imports it, and checks its type.
	 *
	 * @param file        : the model file
	 * @param elementType : the expected element type of the root object
	 * @return the root object
	 */
	private final MIRObject load(File file, short elementType) throws MIRException
	{
	    // A file's root is cached under object id 1 of the model id taken from its name, e.g.
	    // "12.xml" gives (12, 1). A cached root is returned without checking its type.
	    ObjectIdentifier id = new ObjectIdentifier(MIRMixIdMap.normalizeModelId(file.getName()), 1);
		MIRObject model = ids.getMirObject(id);
		if (model == null)
		{
			model = new MIRMIXImport(false).run(file, ids, null);
			if (model != null)
			{
				if (!model.isInstanceOf(elementType))
				{
					throw new MIRException(XSER.OBJECT_TYPE_MISMATCH.getMessage(MIRElementType.getName(model.getElementType()), MIRElementType.getName(elementType)));
				}
			}
			else
			{
				throw new MIRException(XSER.READ_NULL_ROOT.getMessage());
			}
		}
		return model;
	}
	
	private final void save(File file, MIRModel model, MixChecksum checksum, boolean useMainModelIds, boolean validateProperties, boolean validateReferences) throws MIRException
	{
		if (model == null)
		{
			throw new MIRException(XSER.WRITE_NULL_ROOT.getMessage());
		}
		// validateProperties selects the default level; otherwise only TREE is checked.
		MIRValidation.validateModel(model, validateProperties ? MIRValidationLevel.getDefaultLevel() : MIRValidationLevel.TREE, validateReferences);
		// useMainModelIds chooses the shared ids; otherwise a fresh SingleModelMixIds gives the
		// file its own ids.
		new MIRMIXExport(level).run(file, model, checksum, useMainModelIds ? ids : new SingleModelMixIds());
	}
}
