package MITI.bridges.druid.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRDruid.MBI_DRUID;
import MITI.util.MiscParams;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * 
 * Parameters for execution of Druid Import java Bridge 
 *
 */
public class ImportOptions
{
	private String url; 
	private String login; 
	private String pwd; 
	private String preparationsPath;
	/**
	 * Static, so each constructor call replaces the customization values that every instance
	 * reads.
	 */
	private static MiscParams miscParams;
	
	/**
	 * @throws MIRException 
	 * 
	 */
	public ImportOptions(BridgeOptions options) throws MIRException
	{
		url = options.getValue(MBI_DRUID.BP_DRUID_SERVER_URL);
		miscParams = MiscParams.parse(options.getValue(MBI_DRUID.BP_CUSTOMIZATION));
	}

	/**
	 * @return the url
	 */
	public String getUrl()
	{
		return url;
	}

	/**
	 * @return the login
	 */
	public String getLogin()
	{
		return login;
	}

	/**
	 * @return the pwd
	 */
	public String getPwd()
	{
		return pwd;
	}

	/**
	 * @return the preparationsToImport
	 */
	public String getPreparationsToImport()
	{
		return preparationsPath;
	}
	
	/**
	 * Returns number of days to grab request of ETL task
	 * @return
	 */
	public int getTaskInterval()
	{
		// Defaults to 365 days. A missing, empty or non-numeric value keeps the default. Any
		// parsed integer, including zero or a negative one, is returned as is.
		int days = 365;
		String interval = miscParams.getValue("-created.task.days.interval");
		if(interval != null && !interval.isEmpty())
		{
			try 
			{
				days = Integer.parseInt(interval);
			} 
			catch (Exception e) {}
		}
		return days;
	}
	
	/**
	 * 
	 * Return folder to restore data. Null if not defined, throws if it does not exist.
	 */
	public Path getDumpSrcFolder() throws MIRException
	{
		// Null means restore mode is off. A path that does not exist is logged and raised instead
		// of being ignored.
		Path dumpFodler = null;

		String dumpSrcFolder = miscParams.getValue("-restore");

		if(dumpSrcFolder != null)
		{
			dumpFodler = Paths.get(dumpSrcFolder);
			if(Files.exists(dumpFodler) == false)
			{
				MBI_DRUID.ERROR_DUMP_FOLDER_NOT_EXISTS.log(dumpSrcFolder);
				throw new MIRException("Folder " + dumpSrcFolder + " does not exists");				
			}
		}
		return dumpFodler;
	}

	/**
	 * 
	 * Return folder to dump data. Null if not defined or invalid.
	 */
	public Path getDumpFolder()
	{
		Path dumpFolder = null;

		String dumpFolderStr = miscParams.getValue("-backup");

		if(dumpFolderStr != null)
		{
			dumpFolder = Paths.get(dumpFolderStr);			
	
			try
			{
				// Runs on every call, so the folder is created before each dump. If creation
				// fails, a warning is logged and null is returned, which turns dumping off for
				// that call only.
				Files.createDirectories(dumpFolder);
			}
			catch (IOException e) 
			{
				MBI_DRUID.WARNING_FAILED_TO_DUMP.log(dumpFolderStr, e.toString());
				dumpFolder = null;
			}		
		}
		return dumpFolder;
	}

}
