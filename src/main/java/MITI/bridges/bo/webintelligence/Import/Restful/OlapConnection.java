/*
 * Extends InfoObject with two plain string fields, the cube name and bexQueryName, each read and
 * written through its own accessor pair with no checks.
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

/**
 * This class represents a REST OlapConnection object.
 */
public class OlapConnection extends InfoObject
{
	private String cubeName;
	private String bexQueryName;

	public String getCubeName()
	{
		return cubeName;
	}

	public void setCubeName(String cubeName)
	{
		this.cubeName = cubeName;
	}

	public String getBexQueryName()
	{
		return bexQueryName;
	}

	public void setBexQueryName(String bexQueryName)
	{
		this.bexQueryName = bexQueryName;
	}
}
