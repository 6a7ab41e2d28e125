/*
 * Connects to a Norbevia 8 server through its content manager and dispatcher web services, and
 * supplies the bridge identifiers used for imported models and reports. The three nested
 * subclasses differ only in whether they import models, reports or both. norbeviaConnect runs in
 * order: it checks the URL, builds the two service ports, attaches one shared logon header to
 * both, and wraps them in a Norbevia8Driver. It then tests the logon and reads each dispatcher's
 * version, rejecting versions outside 8.0 to 8.2 and storing the version in the inherited
 * dispatcherVersion field and on the driver.
 */
package MITI.bridges.norbevia.repository._8.Import;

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

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Stub;

/**
 * This is the IR for Norbevia8 Repository.
 * <p>
 * There are a few methods we have to implement here - mostly just to create the right connect objects.
 */
public abstract class MIRNorbevia8RepositoryImport extends NorbeviaRepositoryImport
{
    /**
     * This is the IR for import a model from Norbevia 8's repository
     */
    public static class RepositoryModelImport extends MIRNorbevia8RepositoryImport implements ModelImport
    {
        /**
         * Imports models only; doImportReports below returns false.
         */
        @Override
        protected boolean doImportModels()
        {
            return true;
        }
        @Override
        protected boolean doImportReports()
        {
            return false;
        }
    }
    
    /**
     * This is the IR for import report from Norbevia 8's repository
     */
    public static class RepositoryReportImport extends MIRNorbevia8RepositoryImport implements ModelImport
    {
        /**
         * Imports reports only; models are skipped.
         */
        @Override
        protected boolean doImportModels()
        {
            return false;
        }
        @Override
        protected boolean doImportReports()
        {
            return true;
        }
    }

    /**
     * This is the IR for import model AND Reports from Norbevia 8's repository
     */
    public static class RepositoryMultiModelImport extends MIRNorbevia8RepositoryImport implements MultiModelImport
    {
        /**
         * Imports both models and reports, which is why this variant implements MultiModelImport
         * rather than ModelImport.
         */
        @Override
        protected boolean doImportModels()
        {
            return true;
        }
        @Override
        protected boolean doImportReports()
        {
            return true;
        }
    }
    
    /**
     * Creates a Norbevia 8Driver, using norbevia 8 specific entities
     */
    @Override
    protected NorbeviaDriver norbeviaConnect(String connectParam, String namespace, String username, String password, boolean repositoryOnly) throws MIRException
    {
        URL u = null;
        Norbevia8Driver result = null;
        
        // verify props
        try
        {
            // Parsing alone can accept strings without "://", so the check below also rejects
            // those, and both cases end in the same ERR_MALFORMED_URL error.
            u = new URL(connectParam);
            
            if(!connectParam.contains("://"))
                throw new MalformedURLException(connectParam);
        }
        catch (MalformedURLException mex)
        {
            // The message carries no arguments, so the rejected text does not appear in it.
            throw new MIRException(MBI_COGNR.ERR_MALFORMED_URL.getMessage(new Object[0]));
        }

        // locators for service access
        ContentManagerService_ServiceLocator cmsl = new ContentManagerService_ServiceLocator();
        Dispatcher_ServiceLocator dsl = new Dispatcher_ServiceLocator();
        ContentManagerService_Port svc = null;
        Dispatcher_Port ds = null;

        try
        {
            // Both ports are built from the same URL; only the content manager stub gets the
            // timeout setting, and the dispatcher keeps its default.
            svc = cmsl.getcontentManagerService(u);
            ds = dsl.getdispatcher(u);
            ((Stub)svc).setTimeout(0);
        }
        catch (ServiceException e)
        {
            throw new MIRException(MBI_COGNR.ERR_SERVICE_EXCEPTION.getMessage(new Object[] {e.getMessage()}));
        }

        // Construct cam and header
        try
        {
            // Starts as "logonAs" for credential logon; the anonymous branch replaces it with
            // "logon".
            CAM cam = new CAM();
            cam.setAction("logonAs");

            // Create the header with session if needed
            HdrSession hdrSession = new HdrSession(); 

            // use authenticated login if specified
            if((namespace != null && namespace.compareTo("") != 0) && (username != null && username.compareTo("") != 0) && (password != null && password.compareTo("") != 0))
            {
                // loginMsg is shared state cleared after the first message, so later connects
                // through this object log nothing here.
                if(loginMsg)
                {
                    MBI_COGNR.MSG_LOGGING_IN.log(new Object[] {username} );
                    loginMsg = false;
                }
                
                // The three credentials are sent as named form fields marked not encrypted.
                FormFieldVar[] ffv = new FormFieldVar[3];

                ffv[0] = new FormFieldVar();
                ffv[0].setName("CAMNamespace");  
                ffv[0].setValue(namespace);
                ffv[0].setFormat(FormatEnum.not_encrypted);
                ffv[1] = new FormFieldVar();
                ffv[1].setName("CAMUsername");
                ffv[1].setValue(username);
                ffv[1].setFormat(FormatEnum.not_encrypted);
                ffv[2] = new FormFieldVar();
                ffv[2].setName("CAMPassword");  
                ffv[2].setValue(password); 
                ffv[2].setFormat(FormatEnum.not_encrypted);

                hdrSession.setFormFieldVars(ffv);
            }
            else if((namespace != null && namespace.compareTo("") != 0) || (username != null && username.compareTo("") != 0) || (password != null && password.compareTo("") != 0) )
                throw new MIRException(MBI_COGNR.ERR_LOGIN_DATA_INCOMPLETE.getMessage(new Object[0]));
            else
            {
                // use anonymous login
                if(loginMsg)
                {
                    MBI_COGNR.MSG_CONNECTING_AS_ANONYMOUS.log(new Object[0]);
                    loginMsg = false;
                }
                // Anonymous logon is chosen only when namespace, username and password are all
                // null or empty. If only some are given, for example namespace and username with
                // an empty password, the branch above throws ERR_LOGIN_DATA_INCOMPLETE instead.
                cam.setAction("logon");
            }

            // One header object is set on both stubs under the name biBusHeader with an empty
            // namespace.
            BiBusHeader hdr = new BiBusHeader();
            hdr.setCAM(cam);
            hdr.setHdrSession(hdrSession);

            // set the header on the service objects....
            ((Stub)svc).setHeader("", "biBusHeader", hdr);
            ((Stub)ds).setHeader("", "biBusHeader", hdr);
        }
        catch(MIRException miex)
        {
            // Rethrown so that the incomplete-login error is not caught by the generic handler
            // below.
            throw miex;
        }
        catch(Exception ex)
        {
            // Other failures are only logged, and the driver is still created; a broken connection
            // then surfaces in the logon test that follows.
            MBI_COGNR.ERR_CONNECT_FAILED.log(new Object[] {ex.toString()});
        }

        result = new Norbevia8Driver(svc, ds);

        // getLogonAccount is the first remote call. A RemoteException is reported through the
        // driver's getExceptionMessage, and any other throwable is wrapped with its own message.
        try
        {
            // Test the connection by fetching the logon account
            result.getLogonAccount();
        }
        catch(RemoteException rex)
        {
            throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(new Object[] {result.getExceptionMessage(rex)}), rex);
        }
        catch(Throwable ex)
        {
            throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(new Object[] {ex.getMessage()}), ex);
        }

        // Validate the version being used; dispatchers outside 8.0 - 8.2 are rejected
        MBI_COGNR.STS_FETCHING_DISPATCHER_INFO.log(new Object[0]);
        // Used only to fill the version-mismatch message.
        Version desiredServerVersion = null;

        try
        {
            // If the dispatcher query returns null, a warning is logged and no version check takes
            // place.
            String[] dispIds = result.getAvailableDispatchers("//dispatcher");
            if(dispIds != null)
            {
                for(int idx = 0; idx < dispIds.length; ++idx)
                {
                    String dispVersion;
                    String uri;
                    uri = dispIds[idx];
                    // Dispatchers that report no version are skipped.
                    dispVersion = result.getDispatcherVersion(uri);
                    if(dispVersion != null)
                    {
                        MBI_COGNR.STS_FOUND_DISPATCHER_VERSION.log(new Object[] {uri, dispVersion});
                        
                        // check for valid dispatcher version
                        dispatcherVersion = new Version(dispVersion);
                        // Each dispatcher with a version overwrites dispatcherVersion, so the last
                        // one checked stays set. The check runs per dispatcher: for example, 8.1
                        // passes, while 8.3 throws VERSION_MISMATCH at once, and the dispatchers
                        // after it are not read.
                        result.setVersion(dispatcherVersion);
                        
                        desiredServerVersion = getDesiredServerVersion();
                        if (compareVersion(dispatcherVersion, Version.V800) < 0 || compareVersion(dispatcherVersion, Version.V820) > 0)
                            throw new MIRException(MBI_COGNR.VERSION_MISMATCH.getMessage(new Object[] {desiredServerVersion.toString(), dispVersion} ));
                    }
                }            
            }
            else
            {
                MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.log(new Object[0]);
            }
        }
        catch(RemoteException rex)
        {
            // A remote failure while reading versions is only reported and not thrown, so the
            // driver is still returned without a stored version.
            printNorbeviaError(result.getExceptionMessage(rex), MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.generateLogEvent(rex, new Object[0]) );
        }

        return result;
    }

    /**
     * Returns the report bridge ID.
     */
    @Override
    protected String getReportBridgeId(Object reportToImport)
    {
        // The same identifier is returned whatever reportToImport is.
        return "NorbeviaRnReportStudio";
    }

    /**
     * Returns the model bridge ID.
     */
    @Override
    protected String getModelBridgeId()
    {
        // Fixed identifier of the bridge that imports models from this repository.
        return "NorbeviaRnFrameworkManager2";
    }
}
