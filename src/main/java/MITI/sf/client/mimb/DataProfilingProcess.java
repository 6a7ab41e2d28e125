/*
 * A deprecated process that does nothing. The constructor passes only the client and license token
 * up to Process and ignores the import file, the export attributes and the record flag. check and
 * start are empty, isRunning reports false straight away, and getResult always yields null.
 */
package MITI.sf.client.mimb;

import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.OEMLicenseToken;

import java.io.File;
import java.rmi.RemoteException;

/**
 * Data-Profiler service process class
 * @deprecated
 */
@Deprecated
public class DataProfilingProcess extends Process<File>
{
	public DataProfilingProcess(AbstractMimbClient client, OEMLicenseToken oemLicenseToken, File importFile, String exportAttributes, boolean includeAllRecords)
	{
		super(client, oemLicenseToken);
	}
	
	/**
	 * Returns the process result; always null.
	 */
	@Override
	protected File getResult()
	{
		return null;
	}
	
	@Override
	protected void check(Log endpointProxy, int logLimit) throws MimbAgentFault, RemoteException
	{
	}

	@Override
	protected void start(String documentId)
	{
	}

	@Override
	protected boolean isRunning()
	{
		return false;
	}
}
