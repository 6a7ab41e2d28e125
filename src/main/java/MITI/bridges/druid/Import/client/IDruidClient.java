package MITI.bridges.druid.Import.client;

import java.lang.reflect.Type;
import java.util.Map;

/***********************************************************************************
 * 
 * Interface to abstract access to data used in import process.
 * 
 * This interface has two implementations 
 * 	- DruidClient used for real data access
 *  - DumpReaderClient used for reading dumped data
 */
public interface IDruidClient 
{
	/**
	 * T is inferred by the caller and is not checked against typeOfT. Both implementations return
	 * null on failure.
	 */
	public <T> T doGetData(String relativeUrl, Type typeOfT, Map<String, String> params);

	public <T> T doPostData(String relativeUrl, Type typeOfT, Map<String, String> params);
	
	/**
	 * May be null when no version was recorded.
	 */
	public String getVersion();
}
