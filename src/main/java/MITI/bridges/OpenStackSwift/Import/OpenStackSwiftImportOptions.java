/*
 * Adds two values to the shared file-system import options, the Swift container name and the local
 * download folder, both set by ImportBridge.createOptions.
 */
package MITI.bridges.OpenStackSwift.Import;

import MITI.bridges.filesystem.ImportOptions;

import java.io.File;

public class OpenStackSwiftImportOptions extends ImportOptions
{
	private String containerName;
	private File downloadDirectory;
	
	public void setContainer(String name)
	{
		containerName = name;
	}
	
	public String getContainer()
	{
		return containerName;
	}
	
	public void setDownloadFolder(File folder)
	{
		downloadDirectory = folder;
	}
	
	public File getDownloadFolder()
	{
		return downloadDirectory;
	}
}
