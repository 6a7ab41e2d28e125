package MITI.bridges.norbevia.repository.rn.Import;

import MITI.MIRException;
import MITI.bridges.norbevia.repository.common.NorbeviaDriver;
import MITI.bridges.norbevia.repository.common.NorbeviaRepositoryImport;
import MITI.bridges.norbevia.repository.common.Version;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;

import com.norbevia.developer.schemas.bibus._2.NorbeviaReportNetPortType;
import com.norbevia.developer.schemas.bibus._2.NorbeviaReportNetServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Stub;

/**
 * <p>
 * Overview: Norbevia ReportNet repository import class that extends the common
 * NorbeviaRepositoryImport class to connect and interact with a Norbevia ReportNet
 * server.
 * </p>
 */

public abstract class MIRNorbeviaRnRepositoryImport extends NorbeviaRepositoryImport {
	/**
	 * Each subclass fixes which object kinds are imported: models only, reports only, or both for
	 * the multi-model import.
	 */
	public static class RepositoryModelImport extends MIRNorbeviaRnRepositoryImport implements ModelImport {
		@Override
		protected boolean doImportModels() {
			return true;
		}

		@Override
		protected boolean doImportReports() {
			return false;
		}
	}

	public static class RepositoryReportImport extends MIRNorbeviaRnRepositoryImport implements ModelImport {

		@Override
		protected boolean doImportModels() {
			return false;
		}

		@Override
		protected boolean doImportReports() {
			return true;
		}
	}

	public static class RepositoryMultiModelImport extends MIRNorbeviaRnRepositoryImport implements MultiModelImport {

		@Override
		protected boolean doImportModels() {
			return true;
		}

		@Override
		protected boolean doImportReports() {
			return true;
		}
	}

	/**
	 * Establishes a connection to the Norbevia Content Manager service.
	 * 
	 * @param urlString     The URL of the Norbevia Content Manager service.
	 * @param namespace     The namespace used by Norbevia.
	 * @param username      The user name used to connect with.
	 * @param password      The password used to connect with.
	 * @param strictVersion True if a dispatcher older than the desired server
	 *                      version is to be treated as an error.
	 * @return The connected driver
	 * @throws MIRException
	 */

	@Override
	protected NorbeviaDriver norbeviaConnect(String urlString, String namespace, String username, String password,
			boolean strictVersion) throws MIRException {

		URL url = null;

		/*
		 * Creates a URL object with the URL of the Norbevia Content Manager service.
		 */

		try {
			// A string such as "http:server" parses without error, which is why the check below
			// also demands "://".
			url = new URL(urlString);

			/*
			 * Another check to see if this is a good URL since the constructor won't always
			 * do this.
			 */

			if (urlString.contains("://") == false)
				throw new MalformedURLException(urlString);

		} catch (MalformedURLException e) {
			throw new MIRException(MBI_COGNR.ERR_MALFORMED_URL.getMessage());
		}

		/*
		 * Use the generated Java code to access the stub into the BiBus API.
		 */

		NorbeviaReportNetServiceLocator locator = new NorbeviaReportNetServiceLocator();
		NorbeviaReportNetPortType service = null;

		try {
			// A timeout of 0 disables the Axis client timeout, so long repository queries are not
			// cut off.
			service = locator.getNorbeviaReportNetPort(url);
			((org.apache.axis.client.Stub) service).setTimeout(0);
		} catch (ServiceException e) {
			throw new MIRException(MBI_COGNR.ERR_SERVICE_EXCEPTION.getMessage(e.getMessage()));
		}

		NorbeviaRnDriver driver = new NorbeviaRnDriver(service);

		/*
		 * Logs in with credentials specified for the connection.
		 */

		try {

			// All three of namespace, user and password set means a logon. Some but not all set is
			// an error. None set means no logon call at all and an anonymous session.
			if ((namespace != null && namespace.compareTo("") != 0)
					&& (username != null && username.compareTo("") != 0)
					&& (password != null && password.compareTo("") != 0)) {

				// loginMsg is cleared after the first message, so repeated connects log it only
				// once.
				if (loginMsg) {
					MBI_COGNR.MSG_LOGGING_IN.log(username);
					loginMsg = false;
				}

				driver.init(namespace, username, password);

			} else if ((namespace != null && namespace.compareTo("") != 0)
					|| (username != null && username.compareTo("") != 0)
					|| (password != null && password.compareTo("") != 0)) {

				throw new MIRException(MBI_COGNR.ERR_LOGIN_DATA_INCOMPLETE.getMessage());

			} else {
				// If anything else,just login as anonymous.
				if (loginMsg) {
					MBI_COGNR.MSG_CONNECTING_AS_ANONYMOUS.log();
					loginMsg = false;
				}
			}

		} catch (RemoteException e) {
			throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(driver.getExceptionMessage(e)));
		}

		/*
		 * Verify that we got something back from our login.
		 */

		try {
			// This call needs a working session. Any failure here, not only a RemoteException, is
			// reported as a failed connection.
			driver.getLogonAccount();
		} catch (RemoteException e) {
			throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(driver.getExceptionMessage(e)), e);
		} catch (Throwable t) {
			throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(t.getMessage()), t);
		}

		/*
		 * Get the dispatcher information.
		 */

		MBI_COGNR.STS_FETCHING_DISPATCHER_INFO.log();
		String version = null;

		try {
			String[] dispatchers = driver.getAvailableDispatchers("//dispatcher");

			if (dispatchers != null) {

				// Every dispatcher is pinged. The version and the driver's version are overwritten
				// each time, so the last one that answers wins, while a strict check throws at the
				// first older one found.
				for (int i = 0; i < dispatchers.length; i++) {

					String dispatcher = dispatchers[i];
					version = driver.getDispatcherVersion(dispatcher);

					if (version != null) {
						MBI_COGNR.STS_FOUND_DISPATCHER_VERSION.log(dispatcher, version);

						dispatcherVersion = new Version(version);
						driver.setVersion(dispatcherVersion);

						/*
						 * Fail or warn when the dispatcher is older than the desired server
						 * version.
						 */

						Version serverVersion = getDesiredServerVersion();

						int result = compareVersion(dispatcherVersion, serverVersion);

						// A negative result means the dispatcher is older than the desired server
						// version.
						if (result < 0) {

							if (strictVersion) {
								throw new MIRException(
										MBI_COGNR.VERSION_MISMATCH.getMessage(serverVersion.toString(), version));
							} else {
								MBI_COGNR.VERSION_MISMATCH.log(serverVersion.toString(), version);
							}
						}
					}
				}
			} else
				MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.log();

		} catch (RemoteException e) {
			// A failure while reading dispatcher information only logs a warning; the driver is
			// still returned, possibly with no version set.
			printNorbeviaError(driver.getExceptionMessage(e),
					MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.generateLogEvent(e));
		}

		return (driver);
	}

	/**
	 * The same bridge id serves every report.
	 */
	@Override
	protected String getReportBridgeId(Object report) {
		return "NorbeviaRnReportStudio";
	}

	@Override
	protected String getModelBridgeId() {
		return "NorbeviaRnFrameworkManager1";
	}
}
