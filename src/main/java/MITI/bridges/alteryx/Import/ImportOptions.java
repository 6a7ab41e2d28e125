/*
 * Holds the two import settings, the source directory path and the optional miscellaneous string,
 * set by ImportBridge.createOptions and read when the import runs.
 */
package MITI.bridges.alteryx.Import;

import MITI.MIRException;

public class ImportOptions
{

	private String directory = null;
	private String miscellaneous = null;


	public void setDirectory(String directory)
	{
		this.directory = directory;
	}

	public String getDirectory()
	{
		return this.directory;
	}
	
	public void setMiscellaneous(String miscellaneous) throws MIRException
	{
		this.miscellaneous = miscellaneous;
	}
	
	public String getMiscellaneous()
	{
		return this.miscellaneous;
	}


}
