/*
 * Connects to a Norbevia 10 server through its SOAP services and returns a driver bound to the
 * content manager and dispatcher ports. The three nested subclasses only choose whether models,
 * reports or both are imported. norbeviaConnect checks the URL, builds both stubs and attaches one
 * logon header to each. It then proves the logon by fetching the account, and scans the
 * dispatchers for their versions, storing each version found on the driver and in the inherited
 * dispatcherVersion field. A version below the desired one either fails the connection or is only
 * logged.
 */
package MITI.bridges.norbevia.repository._10.Import;

import MITI.MIRException;
import MITI.bridges.norbevia.repository.common.NorbeviaDriver;
import MITI.bridges.norbevia.repository.common.NorbeviaRepositoryImport;
import MITI.bridges.norbevia.repository.common.Version;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;

import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.CAM;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.Dispatcher_PortType;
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

/*
 * Norbevia 10 repository import: connects to the server and creates a Norbevia10Driver
 */
abstract public class MIRNorbevia10RepositoryImport
	extends NorbeviaRepositoryImport
{
    /**
     * runs both import phases, for models and reports
     */
    public static class RepositoryMultiModelImport
    	extends MIRNorbevia10RepositoryImport
    	implements MultiModelImport
    {
		/**
		 * Multi-model import returns true for both phases; the two subclasses below each switch
		 * one phase off.
		 */
		protected boolean doImportModels() { return true; }
        protected boolean doImportReports() { return true; }
    }

    /**
     * runs report import (reports only, no models)
     */
    public static class RepositoryReportImport
    	extends MIRNorbevia10RepositoryImport
    	implements ModelImport
    {
		protected boolean doImportModels() { return false; }
        protected boolean doImportReports() { return true; }
    }

    /**
     * runs model import (models only, no reports)
     */
    public static class RepositoryModelImport
    	extends MIRNorbevia10RepositoryImport
    	implements ModelImport
    {
		protected boolean doImportModels() { return true; }
		protected boolean doImportReports() { return false; }
    }

    /**
     * Only null or zero length counts as empty, so a string of spaces is passed on as a real
     * value.
     */
    public static boolean isEmpty(String s){ return(s == null || s.length() == 0); }

    protected NorbeviaDriver norbeviaConnect(String serverURL, String namespace, String authusername, String authpassword, boolean selectDispatcher)
    	throws MIRException
    {
    	URL url;
    	CAM cam = null;
    	String ver = null;

    	try
    	{
    		url = new URL(serverURL);

    		// The URL constructor accepts forms such as "http:server", so an explicit "://" is
    		// required on top of a successful parse.
    		if(!serverURL.contains("://")) throw new MalformedURLException(serverURL);
    	}
    	catch(MalformedURLException e)
    	{
    		// The parse error's own text is dropped; only the generic malformed-URL message
    		// reaches the caller.
    		throw new MIRException(MBI_COGNR.ERR_MALFORMED_URL.getMessage());
    	}

		ContentManagerService_ServiceLocator cms_locator = new ContentManagerService_ServiceLocator();
		Dispatcher_ServiceLocator dispatcher_locator = new Dispatcher_ServiceLocator();
		ContentManagerService_PortType contentManager = null;
		Dispatcher_PortType dispatcher = null;

    	try
    	{
			// Both ports are created from the same server URL.
			contentManager = cms_locator.getcontentManagerService(url);
			dispatcher = dispatcher_locator.getdispatcher(url);
			((Stub)contentManager).setTimeout(0);
		}
    	catch (ServiceException e)
    	{
    		throw new MIRException(MBI_COGNR.ERR_SERVICE_EXCEPTION.getMessage(e.getMessage()));
		}

    	try
    	{
			cam = new CAM();
			cam.setAction("logonAs");
			HdrSession hdrSession = new HdrSession();

			// All three fields empty gives an anonymous "logon"; all three set gives "logonAs"
			// with form fields. Any mix, e.g. a namespace with no username or password, throws
			// ERR_LOGIN_DATA_INCOMPLETE.
			if(isEmpty(namespace) || isEmpty(authusername) || isEmpty(authpassword))
			{
				if(!(isEmpty(namespace)) || !(isEmpty(authusername)) || !(isEmpty(authpassword)))
					throw new MIRException(MBI_COGNR.ERR_LOGIN_DATA_INCOMPLETE.getMessage());

				// The inherited loginMsg flag is cleared after one message, so later connections
				// don't repeat it unless it is set again.
				if(loginMsg)
				{
					MBI_COGNR.MSG_CONNECTING_AS_ANONYMOUS.log();
					loginMsg=false;
				}
				// Replaces the "logonAs" action set above, so no credentials are sent.
				cam.setAction("logon");
			}
			else
			{
				if(loginMsg)
				{
					MBI_COGNR.MSG_LOGGING_IN.log(authusername);
					loginMsg=false;
				}

				// Credentials travel as three named form fields marked not_encrypted.
				FormFieldVar[] arr = new FormFieldVar[3];
				arr[0] = new FormFieldVar();
				arr[0].setName("CAMNamespace");
				arr[0].setValue(namespace);
				arr[0].setFormat(FormatEnum.not_encrypted);
				arr[1] = new FormFieldVar();
				arr[1].setName("CAMUsername");
				arr[1].setValue(authusername);
				arr[1].setFormat(FormatEnum.not_encrypted);
				arr[2] = new FormFieldVar();
				arr[2].setName("CAMPassword");
				arr[2].setValue(authpassword);
				arr[2].setFormat(FormatEnum.not_encrypted);

				hdrSession.setFormFieldVars(arr);
			}

			// One header object is shared by both stubs, so the content manager and dispatcher
			// calls carry the same session data.
			BiBusHeader biBusHeader = new BiBusHeader();
			biBusHeader.setCAM(cam);
			biBusHeader.setHdrSession(hdrSession);

			((Stub)contentManager).setHeader("http://developer.norbevia.com/schemas/bibus/3/","biBusHeader",biBusHeader);
			((Stub)dispatcher).setHeader("http://developer.norbevia.com/schemas/bibus/3/","biBusHeader",biBusHeader);
		}
    	catch (MIRException e)
    	{
    		// Rethrown so the incomplete-login error is not swallowed by the generic handler
    		// below.
    		throw e;
    	}
    	catch (Exception e)
    	{
    		// Other setup failures are only logged; the driver is still built, and the logon check
    		// below reports a broken connection.
    		MBI_COGNR.ERR_CONNECT_FAILED.log(e.toString());
		}

    	Norbevia10Driver norbeviaDriver = new Norbevia10Driver(contentManager, dispatcher);

    	try
    	{
    		// The first remote call, so bad credentials or an unreachable server surface here as a
    		// connection error.
    		norbeviaDriver.getLogonAccount();
		}
    	catch (RemoteException e)
    	{
    		// Remote errors are worded by the driver; any other throwable keeps its own message.
    		throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(norbeviaDriver.getExceptionMessage(e)), e);
		}
    	catch (Throwable e)
    	{
    		throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(e.getMessage()), e);
		}

		MBI_COGNR.STS_FETCHING_DISPATCHER_INFO.log();

    	try
    	{
			String[] dispatchers = norbeviaDriver.getAvailableDispatchers("//dispatcher");
			String firstdispatcher = null;

			if(dispatchers != null)
			{
				// Every listed dispatcher is visited, so the last one reporting a version is the
				// one left in dispatcherVersion and on the driver.
				for(int i = 0; i < dispatchers.length; i++)
				{
					firstdispatcher = dispatchers[i];

					// obtain dispatcher version
					ver = norbeviaDriver.getDispatcherVersion(firstdispatcher);

					// if version is found, compare it to the desired server version
					if (ver != null)
					{
						// store the dispatcher version info for later
						MBI_COGNR.STS_FOUND_DISPATCHER_VERSION.log(firstdispatcher,ver);
						dispatcherVersion = new Version(ver);
						norbeviaDriver.setVersion(dispatcherVersion);

						// compare the version
						Version required = this.getDesiredServerVersion();
						// A negative comparison means the dispatcher is treated as too old. With
						// selectDispatcher it throws at the first such dispatcher; otherwise it
						// only logs and goes on.
						if (compareVersion(dispatcherVersion, required) < 0)
							if(selectDispatcher)
								throw new MIRException(
									MBI_COGNR.VERSION_MISMATCH.getMessage(
										required.toString(),
										ver)
								);
							else
								MBI_COGNR.VERSION_MISMATCH.log(
									required.toString(),
									ver);
					}
				}
			}
			else
				MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.log();
		}
    	catch (RemoteException e)
    	{
    		// A failed dispatcher lookup is only reported, and the driver is returned possibly
    		// without any version set.
    		printNorbeviaError(norbeviaDriver.getExceptionMessage(e), MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.generateLogEvent(e));
		}

    	return norbeviaDriver;
    }

    /**
     * Report is tested before Query; any other object maps to no bridge id.
     */
    protected String getReportBridgeId(Object report) {
    	if(report instanceof Report)
    		return "NorbeviaRnReportStudio";
    	if(report instanceof Query)
    		return "NorbeviaRnQueryStudio";
    	else
    		return null;
	}
    
    /**
     * Models always use this one fixed bridge id, whatever the input.
     */
    protected String getModelBridgeId() {
	return "NorbeviaRnFrameworkManager2";
    }

}
