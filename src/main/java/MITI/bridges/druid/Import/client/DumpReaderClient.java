/*
 * Replays replies that DruidClient dumped: both request methods rebuild the folder path
 * DruidClient writes to from the relative URL and parameters, then parse response.json from there
 * with Gson. A missing file or read error gives null, just as a failed live request does, so
 * callers need no separate handling; getVersion reads the dumped /status reply.
 */
package MITI.bridges.druid.Import.client;

import MITI.bridges.druid.Import.entity.DruidStatus;
import MITI.messages.MIRDruid.MBI_DRUID;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Collectors;

public class DumpReaderClient implements IDruidClient
{
	private File dumpFolder = null;
	
	public DumpReaderClient(Path dumpFodler)
	{
		this.dumpFolder = dumpFodler.toFile();
		// Rejects a path that does not exist or is not a directory before any request is made.
		if(dumpFolder.exists() == false || dumpFolder.isDirectory() == false)
			throw new IllegalArgumentException("dumpFodler");
	}

	@Override
	public <T> T doGetData(String relativeUrl, Type typeOfT, Map<String, String> params)
	{
		// Same key building and character stripping as DruidClient, so an identical URL and
		// parameter map reach the file that was dumped for it.
		String kvs = params.keySet().stream().map(key -> key + "=" + params.get(key)).collect(Collectors.joining(","));
		String relUrl = relativeUrl.replaceAll("[\\\\:*?\"<>|]", "");
		String kvt = kvs.replaceAll("[\\\\:*?\"<>|]", "");
		
	    return readBackup(Paths.get(dumpFolder.getPath(), relUrl, kvt, "response.json"), typeOfT);
	}

	@Override
	public <T> T doPostData(String relativeUrl, Type typeOfT, Map<String, String> params)
	{
		String kvs = params.keySet().stream().map(key -> key + "=" + params.get(key)).collect(Collectors.joining(","));
		String relUrl = relativeUrl.replaceAll("[\\\\:*?\"<>|]", "");
		String kvt = kvs.replaceAll("[\\\\:*?\"<>|]", "");
		
	    return readBackup(Paths.get(dumpFolder.getPath(), relUrl, kvt, "response.json"), typeOfT);
	}

	/*******************************
	 * 
	 * readBackup
	 * 
	 * @param destPath
	 * @param typeOfT
	 * @return
	 */
	private <T> T readBackup(Path destPath, Type typeOfT)
	{
		// return value
		T result = null;
		
		File bkFile = destPath.toFile();
		
		// An absent file, e.g. for a request never made while dumping, gives null rather than an
		// error.
		if(bkFile.exists() == true && bkFile.isDirectory() == false)
		{
	        try
	        {
	        	String fileContent = new String (Files.readAllBytes(destPath), StandardCharsets.UTF_8);
	        	
				if(fileContent != null)
				{
					Gson gson = new GsonBuilder().create();
					result = gson.fromJson(fileContent, typeOfT);
				}
			}
	        catch (IOException e) 
	        {
				// A read failure is logged with the file path and the method returns null.
				MBI_DRUID.ERROR_READING_RESPONSE_VALUE.log("FILE", destPath, "", e.toString()); 
			}
		}

		return result;
	}

	@Override
	public String getVersion()
	{
		// read status backup
		DruidStatus status = readBackup(Paths.get(dumpFolder.getPath(), "druid", "status", "response.json"), DruidStatus.class);
		
		return status == null ? null : status.getVersion();
	}	
}
