package MITI.bridges.norbevia.repository._83.Import;

import MITI.MIRException;
import MITI.bridges.norbevia.repository.common.NorbeviaDriver;
import MITI.bridges.norbevia.repository.common.NorbeviaRepositoryImport;
import MITI.bridges.norbevia.repository.common.Version;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;

import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.CAM;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_Port;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.Dispatcher_Port;
import com.norbevia.developer.schemas.bibus._3.Dispatcher_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.FormFieldVar;
import com.norbevia.developer.schemas.bibus._3.FormatEnum;
import com.norbevia.developer.schemas.bibus._3.HdrSession;
import com.norbevia.developer.schemas.bibus._3.Query;
import com.norbevia.developer.schemas.bibus._3.Report;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Stub;

/**
 * <p>
 * Internal base class for Norbevia 8.3 repository import classes.
 * </p><p>
 * This bridge is designed to retrieve repository model contents from a 
 * Norbevia 8.3 Operating Environment's Content Store, via a SOAP connection.
 * </p>
 */
public abstract class MIRNorbevia83RepositoryImport extends NorbeviaRepositoryImport {

	/**
	 * Model-only import.
	 */
	static public class RepositoryModelImport extends MIRNorbevia83RepositoryImport implements ModelImport {
		/**
		 * The three import classes differ only in these two flags, which select models, reports,
		 * or both.
		 */
		@Override
		protected boolean doImportModels() {
			return true;
		}
		@Override
		protected boolean doImportReports() {
			return false;
		}
	}
	
	/**
	 * Report-only import.
	 */
	static public class RepositoryReportImport extends MIRNorbevia83RepositoryImport implements ModelImport {
		@Override
		protected boolean doImportModels() {
			return false;
		}
		@Override
		protected boolean doImportReports() {
			return true;
		}
	}
	
	/**
	 * Model and report import.
	 */
	static public class RepositoryMultiModelImport extends MIRNorbevia83RepositoryImport implements MultiModelImport {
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
	 * Establishes a NorbeviaDriver connection to a Norbevia 8.3 repository.
	 * 
	 * @param serviceURL The Norbevia SOAP service URL.
	 * @param namespace Namespace required to authenticate with the Norbevia server.
	 * @param username  Username required to authenticate with the Norbevia server.
	 * @param password  Password required to authenticate with the Norbevia server.
	 * @param isStrictVersion Whether an older server version than desired is an error.
	 * 
	 * @return A newly initialized NorbeviaDriver for dealing (indirectly) 
	 *         with the Norbevia server.
	 * 
	 * @throws MIRException
	 */
	@Override
	protected NorbeviaDriver norbeviaConnect( final String serviceURL, final String namespace
			, final String username, final String password, final boolean isStrictVersion
			) throws MIRException{
		URL norbeviaServiceURL = null;
		try {
			norbeviaServiceURL = new URL( serviceURL);
			// new URL accepts forms such as "http:host" that lack "://", so those are rejected
			// here too and reported as a malformed URL.
			if( !serviceURL.contains( "://"))
				throw new MalformedURLException( serviceURL);
		} catch( final MalformedURLException e) {
			// Only the generic message is kept; the offending URL text is dropped.
			throw new MIRException( MBI_COGNR.ERR_MALFORMED_URL.getMessage());
		}
		
		final ContentManagerService_ServiceLocator contentManagerServiceLocator = new ContentManagerService_ServiceLocator();
		final Dispatcher_ServiceLocator dispatcherServiceLocator = new Dispatcher_ServiceLocator();
	
		ContentManagerService_Port contentManagerServicePort = null;
		Dispatcher_Port dispatcherPort = null;
		
		try {
			// Both ports are bound to the same service URL and later receive the same biBusHeader.
			contentManagerServicePort = contentManagerServiceLocator.getcontentManagerService(norbeviaServiceURL);
			dispatcherPort = dispatcherServiceLocator.getdispatcher(norbeviaServiceURL);
			((Stub)contentManagerServicePort).setTimeout( 0);
		} catch( final ServiceException e) {
			throw new MIRException( MBI_COGNR.ERR_SERVICE_EXCEPTION.getMessage( e.getMessage()));
		}

		try {
			final CAM cam = new CAM();
			cam.setAction("logonAs");
	
			final HdrSession hdrSession = new HdrSession();

			// If all three parameters are valid, connect to Norbevia as the specified user.
			if( namespace != null && namespace.compareTo("") != 0
				&& username != null && username.compareTo("") != 0
				&& password != null && password.compareTo("") != 0
				) {
				
				// Clearing loginMsg means that later connects on this instance skip the login
				// message for as long as it stays false.
				if( loginMsg) {
					MBI_COGNR.MSG_LOGGING_IN.log( username);
					loginMsg = false;
				}
				
				// The field names CAMNamespace, CAMUsername and CAMPassword are sent as given,
				// with the values in plain text (not_encrypted).
				final FormFieldVar[] formFieldVars = new FormFieldVar[3];

				formFieldVars[0] = new FormFieldVar();
				formFieldVars[0].setName("CAMNamespace");
				formFieldVars[0].setValue(namespace);
				formFieldVars[0].setFormat(FormatEnum.not_encrypted);

				formFieldVars[1] = new FormFieldVar();
				formFieldVars[1].setName("CAMUsername");
				formFieldVars[1].setValue(username);
				formFieldVars[1].setFormat(FormatEnum.not_encrypted);

				formFieldVars[2] = new FormFieldVar();
				formFieldVars[2].setName("CAMPassword");
				formFieldVars[2].setValue(password);
				formFieldVars[2].setFormat(FormatEnum.not_encrypted);
				
				hdrSession.setFormFieldVars(formFieldVars);
				
			// If all three parameters are null or ("" or "" or ""), use anonymous login.
			} else if( (namespace == null || namespace.compareTo("") == 0)
					&& (username == null || username.compareTo("") == 0)
					&& (password == null || password.compareTo("") == 0) ) {
				
				if( loginMsg) {
					MBI_COGNR.MSG_CONNECTING_AS_ANONYMOUS.log();
					loginMsg = false;
				}
				
				// Anonymous login switches the action to "logon" and sends no form fields, so
				// hdrSession stays empty.
				cam.setAction("logon");

			// For case when some of the parameters are null/"" and some are not null/""
			// Throw an exception, since this will not be handled correctly.
			} else {
				throw new MIRException( MBI_COGNR.ERR_LOGIN_DATA_INCOMPLETE.getMessage());
			}
			
			final BiBusHeader biBusHeader = new BiBusHeader();
	
			biBusHeader.setCAM(cam);
			biBusHeader.setHdrSession(hdrSession);
			
			((Stub) contentManagerServicePort).setHeader( "", "biBusHeader", biBusHeader);
			((Stub) dispatcherPort).setHeader( "", "biBusHeader", biBusHeader);
		} catch( final MIRException e) {
			// Rethrown as is so the incomplete-login error is not swallowed by the generic catch
			// below, which only logs.
			throw e;
		} catch (final Exception e){
			MBI_COGNR.ERR_CONNECT_FAILED.log(e.toString());
		}

		Norbevia83Driver driver = new Norbevia83Driver( contentManagerServicePort, dispatcherPort);

		try {
			// The logon headers are only tested here: this call is the first round trip, so bad
			// credentials or an unreachable server surface now as ERR_CONNECT_FAILED, and the
			// result is discarded.
			driver.getLogonAccount(); //throw away except for error checking
		} catch( final RemoteException e) {
			throw new MIRException( MBI_COGNR.ERR_CONNECT_FAILED.getMessage( driver.getExceptionMessage( e)), e);
		} catch (final Throwable e) {
			throw new MIRException( MBI_COGNR.ERR_CONNECT_FAILED.getMessage( e.getMessage()), e);
		}
			
		// Version
		MBI_COGNR.STS_FETCHING_DISPATCHER_INFO.log();
		// A null result from getAvailableDispatchers means no dispatcher list came back, which
		// gives a warning only.
		String dispatchers[] = null;
		try {
			dispatchers = driver.getAvailableDispatchers( "//dispatcher");

			if( dispatchers != null) {
				// Every dispatcher that reports a version overwrites dispatcherVersion and the
				// driver's version, so the last one listed wins. With isStrictVersion, the first
				// one older than desired aborts the connect.
				for( int i = 0; i < dispatchers.length; i++) {
					String dispatcherUri = dispatchers[ i];
					final String version = driver.getDispatcherVersion( dispatcherUri);
					if( version != null) {
						MBI_COGNR.STS_FOUND_DISPATCHER_VERSION.log( dispatcherUri, version);
						dispatcherVersion = new Version( version);
						driver.setVersion( dispatcherVersion);
						final Version desiredServerVersion = getDesiredServerVersion();
						// A negative result means the dispatcher is older than the desired
						// version. A newer one is accepted silently.
						if( compareVersion( dispatcherVersion, desiredServerVersion) < 0) {
							if( isStrictVersion)
								throw new MIRException( MBI_COGNR.VERSION_MISMATCH.getMessage( desiredServerVersion.toString(), version));
							MBI_COGNR.VERSION_MISMATCH.log( desiredServerVersion.toString(), version);
						}
					}
				}
			} else
				MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.log();
		} catch( final RemoteException e) {
			// A failed version lookup is reported but does not fail the connect: the driver is
			// still returned, and dispatcherVersion keeps whatever it held before.
			printNorbeviaError( driver.getExceptionMessage( e),
					MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.generateLogEvent( e));
		}
		return driver;
	}

	/**
	 * 
	 * @param baseMo The Norbevia object for which we want the id of the
	 *               bridge that handles it.
	 * 
	 * @return The ID of the bridge that will handle <i>baseMo</i>.
	 */
	@Override
	protected String getReportBridgeId( final Object baseMo) {
		// Any object that is neither a Report nor a Query has no report bridge and yields null.
		if( baseMo instanceof Report)
			return "NorbeviaRnReportStudio";
		if( baseMo instanceof Query) 
			return "NorbeviaRnQueryStudio";
		return null;
	}

	/**
	 * @return The name of the bridge module that will handle
	 *         Norbevia models for this Norbevia version.
	 */
	@Override
	protected String getModelBridgeId() {
		return "NorbeviaRnFrameworkManager2";
	}
}
