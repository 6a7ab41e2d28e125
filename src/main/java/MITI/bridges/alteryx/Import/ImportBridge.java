/*
 * Import-side bridge that turns a directory of Alteryx files into a directory structure model.
 * Both run and test first call createOptions, which checks that the configured path is an existing
 * directory and also sets the root field that run reads. run then stamps the structure with the
 * repository profile, the directory's name and its modification time, and hands it to
 * DirectoryProcessor. test only reports whether the directory exists, and browse returns null.
 */
package MITI.bridges.alteryx.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRAlteryx.MBI_ALTERYX;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

public class ImportBridge extends JavaBridge implements MultiModelImport, Browse, ModelTest
{
	protected ImportOptions options = null;
	private File root = null;
	private MIRDirectoryStructureModel directoryStructure = new MIRDirectoryStructureModel();

	protected boolean testConnection() throws MIRException
	{
		// When called from test, createOptions has already thrown for a missing directory.
		File f = new File(options.getDirectory());
		return f.exists();
	}

	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager) throws MIRException
	{
		BLIB.DBG_DEBUG.log("starting import!");

		this.options = createOptions(options);
		MIRMetadataOrigin linkedFile = generateMetadataOrigin();
		linkedFile.setProfileId(ProfileIds.ALTERYX__REPOSITORY);


		// root is assigned by createOptions on the line above, so this call must stay after it.
		MIRDate lastModDate = new MIRDate(root.lastModified());
		directoryStructure.setModificationTime(lastModDate);
		directoryStructure.setName(this.options.getDirectory());
		directoryStructure.addMetadataOrigin(linkedFile);
		directoryStructure.setNativeType("FileStore");



		// DirectoryProcessor.execute returns the container passed in, so this reassignment keeps
		// the same model.
		directoryStructure = new DirectoryProcessor(this, directoryStructure, xmiManager, root, this.options.getMiscellaneous()).execute();
		return directoryStructure;
	}

	protected ImportOptions createOptions(BridgeOptions options) throws MIRException
	{
		// Directory is read with true and miscellaneous with false, matching the required flags
		// each is declared with in ImportBridgeInterface.
		String directory = options.getValue(MBI_ALTERYX.BP_DIRECTORY, true);

		String miscellaneous = options.getValue(MBI_ALTERYX.BP_MISCELLANEOUS, false);
		root = new File(directory);
		if (!root.exists() || !root.isDirectory())
		{
			throw new MIRException(MBI_ALTERYX.TEST_EXCEPTION.getMessage("Can't alocate directory by defined path!"));
		}

		BLIB.DBG_DEBUG.log("Directory: " + directory);
		ImportOptions op = this.createOptionsInstance();
		op.setDirectory(directory);
		op.setMiscellaneous(miscellaneous);
		return op;
	}

	/**
	 * Overridable factory, so a subclass can supply its own options type to createOptions.
	 */
	protected ImportOptions createOptionsInstance()
	{
		return new ImportOptions();
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		MBI_ALTERYX.MSG_TEST_EXECUTED.log();
		this.options = createOptions(options);

		if (testConnection())
		{
			MBI_ALTERYX.MSG_CONNECTION_TEST_SUCCESSED.log();
			return true;
		}
		else
		{
			MBI_ALTERYX.MSG_CONNECTION_TEST_FAILED.log();
			return false;
		}
	}

	@Override
	public MIRDirectoryStructureModel browse(String impSpecName, BridgeOptions options) throws MIRException
	{
		return null;
	}

}
