package MITI.bridges.norbevia.repository.common;

import com.norbevia.developer.schemas.bibus._2.CAMException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * The connection of a repository import to a Norbevia server: the queries of the content store
 * and the reading of its objects, written once for each version of the server's web-service SDK
 * (the objects it gives are that SDK's objects, which only the driver reads).
 */
public abstract class NorbeviaDriver
{
	/** How long the last query took, in milliseconds. */
	protected long lastQueryExecutionTime = 0;
	/** How long all the queries took, in milliseconds. */
	protected long totalQueryExecutionTime = 0;

	/** The version of the server's dispatcher, null until the import reads it. */
	protected Version version = null;

	public void setVersion(Version version)
	{
		this.version = version;
	}

	/**
	 * Logs on with a namespace, a user and a password, for a server whose session is opened by a
	 * call of its own; the other servers take the credentials in the header of each call.
	 */
	public void init(String namespace, String username, String password) throws RemoteException
	{
	}

	/**
	 * Writes a compressed (gzip) stream, a model the server sends, into a file.
	 */
	protected static void gunzipToFile(InputStream stream, File file) throws IOException
	{
		try (InputStream in = new GZIPInputStream(stream); OutputStream out = new FileOutputStream(file))
		{
			in.transferTo(out);
		}
	}

	/**
	 * The text of an error that a ReportNet server's CAM exception describes; the servers of the
	 * other versions describe their errors otherwise and give none.
	 */
	public String getCAMExceptionMessage(CAMException e)
	{
		return "";
	}

	/**
	 * The names of the installed components of a service, null when there are none or the server
	 * does not tell them.
	 */
	public String[] queryServiceComponents(String service)
	{
		return null;
	}

	/**
	 * The objects of a search path, at most maxObjects of them after the first skipObjects.
	 */
	public abstract Object[] queryObjects(String path, BigInteger maxObjects, BigInteger skipObjects) throws RemoteException;

	/**
	 * Writes the specification of the object of a search path (a model's, compressed or not, or a
	 * report's) into a file.
	 *
	 * @return true when the file was written with something in it
	 */
	public abstract boolean queryObjectSpecification(String path, File file, boolean compressed) throws Exception;

	public abstract String getExceptionMessage(Exception e);

	public abstract boolean isReport(Object object);

	public abstract boolean isModel(Object object);

	public abstract boolean isFolder(Object object);

	public abstract boolean isPackage(Object object);

	public abstract boolean isAccount(Object object);

	public abstract boolean isShortcut(Object object);

	public abstract boolean isConnection(Object object);

	public abstract boolean isRolapDataSource(Object object);

	public abstract boolean isDataModule(Object object);

	public abstract boolean isBaseModule(Object object);

	public abstract boolean isUploadedFile(Object object);

	public abstract boolean isExploration(Object object);

	public abstract boolean isDataSet(Object object);

	public abstract boolean isDataSourceSchema(Object object);

	public abstract boolean isInteractiveReport(Object object);

	public abstract boolean isAnalysisStudioReport(Object object);

	public abstract boolean isPowerPlayReport(Object object);

	public abstract String getObjectDefaultName(Object object);

	public abstract String getObjectDescription(Object object);

	public abstract String getObjectSearchPath(Object object);

	public abstract Reference getReportModelReference(Object object);

	public abstract Reference getReportPackageReference(Object object);

	public abstract Reference getReportModuleReference(Object object);

	public abstract String getConnectionString(Object object);

	public abstract Calendar getCreationTime(Object object);

	public abstract Calendar getModificationTime(Object object);

	public abstract String getShortcutTarget(Object object);

	/**
	 * @return the search paths of the dispatchers of a search path, null when there are none
	 */
	public abstract String[] getAvailableDispatchers(String path) throws RemoteException;

	/**
	 * @return the version a dispatcher gives, null when it does not answer
	 */
	public abstract String getDispatcherVersion(String dispatcher);

	/**
	 * @return the account of the logged-on user (the server's object), null when there is none
	 */
	public abstract Object getLogonAccount() throws RemoteException;

	public abstract String getStoreID(Object object);

	public abstract String getContact(Object object);

	public abstract String getContactEmail(Object object);

	public abstract String getOwner(Object object);

	public abstract String getSchema(Object object);

	public abstract String getCatalog(Object object);

	public abstract void logoff() throws RemoteException;

	/**
	 * @return the objects that an object deploys with it (the modules of a report)
	 */
	public abstract List<Reference> getDeploymentReferences(Object object);
}
