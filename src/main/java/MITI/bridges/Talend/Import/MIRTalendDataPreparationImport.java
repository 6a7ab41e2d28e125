package MITI.bridges.Talend.Import;

import MITI.MIRException;
import MITI.bridges.Talend.Import.Helper.DirectoryStructureHelper;
import MITI.bridges.Talend.Import.client.DataPreparationClient;
import MITI.bridges.Talend.Import.client.DumpReaderClient;
import MITI.bridges.Talend.Import.client.IDataPreparationClient;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.Talend.Import.entity.FolderPreparations.FolderPreparation;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.mix.MIRMixManager;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.ProcessingException;

/**
 * Talend Data Preparation import: the preparations of a server (through its REST API, or the
 * answers saved by -backup and read back by -restore), each as a data integration model from its
 * dataset to its result through its actions, in the server's folders.
 */
public class MIRTalendDataPreparationImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{
	/** The options of the current run; the client reads the dump settings from it */
	public static ImportOptions importOptions;

	/** The client of the current run; the lookup action reads the dataset it joins through it */
	public static IDataPreparationClient client;

	private static final MIRDataTypeConverter typeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("TALEND", 1, 0, 0), "TALEND");

	/**
	 * The converter of the column types of the datasets.
	 */
	public static MIRDataTypeConverter getTypeConverter()
	{
		return typeConverter;
	}

	/**
	 * Starts the run: the dump reader with -restore, else a session on the server.
	 */
	private IDataPreparationClient connect(BridgeOptions options) throws MIRException
	{
		importOptions = new ImportOptions(options);
		Path restore = importOptions.getDumpSrcFolder();
		if (restore != null)
		{
			MBI_TALENDDP.STATUS_READING_DUMP.log(restore.toString());
			client = new DumpReaderClient(restore);
		}
		else
			client = DataPreparationClient.login(importOptions.getUrl(), importOptions.getLogin(), importOptions.getPwd());
		return client;
	}

	/**
	 * The folders and their preparations; fails with the server's message when they cannot be read.
	 */
	private Repository loadRepository(BridgeOptions options) throws MIRException
	{
		try
		{
			return Repository.loadRepository(connect(options));
		}
		catch (ProcessingException e)
		{
			String reason = e.getCause() != null ? e.getCause().toString() : e.toString();
			throw new MIRException(MBI_TALENDDP.ERROR_SERVICE_REQUEST_FAILED.getMessage("POST", importOptions.getUrl() + "/login", "", reason), e);
		}
		catch (IllegalArgumentException e)
		{
			throw new MIRException(MBI_TALENDDP.ERROR_SERVICE_REQUEST_FAILED.getMessage("GET", "api/folders/tree", "", e.getMessage()), e);
		}
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		loadRepository(options);
		return true;
	}

	@Override
	public MIRDirectoryStructureModel browse(String browseMode, BridgeOptions options) throws MIRException
	{
		MIRDirectoryStructureModel directory = loadRepository(options).browse();
		directory.addMetadataOrigin(generateMetadataOrigin());
		return directory;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		Repository repository = loadRepository(options);
		Map<Folder, Set<FolderPreparation>> selection = repository.getPreparations(importOptions.getPreparationsToImport());
		MIRDirectoryStructureModel directory = DirectoryStructureHelper.createDirectoryStructure();
		directory.addMetadataOrigin(generateMetadataOrigin());
		for (Map.Entry<Folder, Set<FolderPreparation>> entry : selection.entrySet())
		{
			Folder folder = entry.getKey();
			if (folder == null || entry.getValue().isEmpty())
				continue;
			MBI_TALENDDP.STATUS_IMPORTING_FOLDER.log(folder.getPath());
			MIRFolder target = DirectoryStructureHelper.getTargetMIRFolder(folder);
			for (FolderPreparation folderPreparation : entry.getValue())
			{
				MBI_TALENDDP.STATUS_IMPORTING_PREPARATION.log(folderPreparation.getName());
				IPreparation preparation = client.getPreparation(folderPreparation.getId());
				if (preparation == null)
				{
					MBI_TALENDDP.ERROR_PREPARATION_IMPORT_FAILED.log(folderPreparation.getName(), "api/preparations/" + folderPreparation.getId() + "/details");
					continue;
				}
				MIRDiModel model = new MIRDiModel();
				model.setName(preparation.getName());
				model.addMetadataOrigin(generateMetadataOrigin());
				MIRDiDesignContent content = new MIRDiDesignContent();
				content.setName(preparation.getName());
				content.addModel(model);
				if (target != null)
					target.addFolderContentUniqueName(content);
				else
					directory.addFolderContentUniqueName(content);
				new PreparationImport().importPreparation(client, preparation, model);
				mixManager.saveModel(content);
				content.removeModel();
			}
		}
		return directory;
	}
}
