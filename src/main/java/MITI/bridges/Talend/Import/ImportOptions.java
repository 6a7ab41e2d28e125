package MITI.bridges.Talend.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.util.MiscParams;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Parameters of the Talend Data Preparation import: the server, the login, the preparations to
 * import, and from the miscellaneous parameters the folders to save the server's answers to
 * (-backup) or to read them from instead of the server (-restore).
 */
public class ImportOptions
{
	private String url;
	private String login;
	private String pwd;
	private String preparationsPath;
	private MiscParams miscParams;

	public ImportOptions(BridgeOptions options) throws MIRException
	{
		url = options.getValue(MBI_TALENDDP.BP_SERVER_URL);
		login = options.getValue(MBI_TALENDDP.BP_LOGIN);
		pwd = options.getValue(MBI_TALENDDP.BP_PWD);
		preparationsPath = options.getValue(MBI_TALENDDP.BP_PREPARATIONS_TO_IMPORT);
		miscParams = MiscParams.parse(options.getValue(MBI_TALENDDP.BP_MISCELLANEOUS));
	}

	public String getUrl()
	{
		return url;
	}

	public String getLogin()
	{
		return login;
	}

	public String getPwd()
	{
		return pwd;
	}

	/**
	 * The preparations to import: folder paths and preparation paths separated by ';' ("/" for all).
	 */
	public String getPreparationsToImport()
	{
		return preparationsPath == null || preparationsPath.isEmpty() ? "/" : preparationsPath;
	}

	/**
	 * The folder to read the saved answers from; null when not given, fails when it does not exist.
	 */
	public Path getDumpSrcFolder() throws MIRException
	{
		String dumpSrcFolder = miscParams.getValue("-restore");
		if (dumpSrcFolder == null)
			return null;
		Path folder = Paths.get(dumpSrcFolder);
		if (!Files.isDirectory(folder))
			throw new MIRException(MBI_TALENDDP.ERROR_DUMP_FOLDER_NOT_EXISTS.getMessage(dumpSrcFolder));
		return folder;
	}

	/**
	 * The folder to save the answers to; null when not given or when it cannot be made (logged).
	 */
	public Path getDumpFolder()
	{
		String dumpFolderStr = miscParams.getValue("-backup");
		if (dumpFolderStr == null)
			return null;
		Path dumpFolder = Paths.get(dumpFolderStr);
		try
		{
			Files.createDirectories(dumpFolder);
		}
		catch (IOException e)
		{
			MBI_TALENDDP.WARNING_FAILED_TO_DUMP.log(dumpFolderStr, e.toString());
			dumpFolder = null;
		}
		return dumpFolder;
	}
}
