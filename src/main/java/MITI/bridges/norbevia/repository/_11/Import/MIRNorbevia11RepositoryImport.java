package MITI.bridges.norbevia.repository._11.Import;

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

/**
 * Each subclass selects what is imported by returning fixed values from doImportModels and
 * doImportReports.
 */
public abstract class MIRNorbevia11RepositoryImport extends NorbeviaRepositoryImport
{
  /***************************************************
   *  Norbevia Repository Model Importer
   ***************************************************/
  public static class RepositoryModelImport
                      extends MIRNorbevia11RepositoryImport
    implements ModelImport
  {
    protected boolean doImportModels()  { return true;  }
    protected boolean doImportReports() { return false; }

  } // RepositoryModelImport


  /***************************************************
   *  Norbevia Repository Report importer
   ***************************************************/
  public static class RepositoryReportImport
                      extends MIRNorbevia11RepositoryImport
    implements ModelImport
  {
    protected boolean doImportModels()  { return false; }
    protected boolean doImportReports() { return true; }

  } // RepositoryReportImport


  /***************************************************
   *  Norbevia Repository Multi Model and
   *     Report Importer
   ***************************************************/
  public static class RepositoryMultiModelImport
                      extends MIRNorbevia11RepositoryImport
    implements MultiModelImport
  {
    protected boolean doImportModels()  { return true; }
    protected boolean doImportReports() { return true; }

  }// RepositoryMultiModelImport


  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }


  /**
   * This validates the URL, builds the content manager and dispatcher proxies, puts a logon header
   * on both, confirms the logon, then checks each dispatcher's version against the desired one.
   */
  protected NorbeviaDriver norbeviaConnect(String server, String namespace, String name, String password, boolean versionCheck)
                            throws MIRException {

    URL serverUrl = null;

    // First try to validate the url
    try {
      serverUrl = new URL(server);
      // The URL constructor accepts forms without "://", such as "http:host", so these are
      // rejected as malformed too.
      if (server.contains("://") == false) {
        // This is converted by the catch below into the same malformed-URL error.
        throw new MalformedURLException(server);
      }

    } catch (MalformedURLException mue) {
      // URL not valid.. consider it a bad name
      throw new MIRException(MBI_COGNR.ERR_MALFORMED_URL.getMessage(new Object[0]));
    }

    // Next: Create the content manager binding proxy
    ContentManagerService_ServiceLocator csl = new ContentManagerService_ServiceLocator();
    Dispatcher_ServiceLocator dsl = new Dispatcher_ServiceLocator();
    ContentManagerService_PortType cm = null;     // Server connection
    Dispatcher_PortType d = null;
    try {
      // Both proxies point at the same server URL.
      cm = csl.getcontentManagerService(serverUrl);
      d = dsl.getdispatcher(serverUrl);

      // Disable timeout
      ((Stub)cm).setTimeout(0);
    } catch (ServiceException se) {
      throw new MIRException(MBI_COGNR.ERR_SERVICE_EXCEPTION.getMessage(new Object[]{se.getMessage()}));
    }

    // Next: Logon onto the BI bus
    try {
      // Prepare the header
      CAM camAction = new CAM();
      // "logonAs" is kept only when all three credentials are given. An anonymous login switches
      // it to "logon".
      camAction.setAction("logonAs");		// This is the logon action
      HdrSession session = new HdrSession();  // Header Session

      // Namespace, user name and password all specified
      if (isEmpty(namespace) == false &&
          isEmpty(name) == false &&
          isEmpty(password) == false) {

        // Feed authentication/account fields into the header
        if (loginMsg) {
          MBI_COGNR.MSG_LOGGING_IN.log(new Object[] { name });
          // Clearing loginMsg keeps this message from being logged again on later calls.
          loginMsg = false;
        }
        // The credentials travel in the request header marked not_encrypted.
        FormFieldVar[] properties = new FormFieldVar[3];
        properties[0] = new FormFieldVar();
        properties[0].setName("CAMNamespace");
        properties[0].setValue(namespace);
        properties[0].setFormat(FormatEnum.not_encrypted);

        properties[1] = new FormFieldVar();
        properties[1].setName("CAMUsername");
        properties[1].setValue(name);
        properties[1].setFormat(FormatEnum.not_encrypted);

        properties[2] = new FormFieldVar();
        properties[2].setName("CAMPassword");
        properties[2].setValue(password);
        properties[2].setFormat(FormatEnum.not_encrypted);

        session.setFormFieldVars(properties);

      } else if (isEmpty(namespace) == false ||
                 isEmpty(name) == false ||
                 isEmpty(password) == false) {
        // Only some got defined
        throw new MIRException(MBI_COGNR.ERR_LOGIN_DATA_INCOMPLETE.getMessage(new Object[0]));
      } else {
        // All parts are empty, try anonymous login
        if (loginMsg) {
          MBI_COGNR.MSG_CONNECTING_AS_ANONYMOUS.log(new Object[]{ });
          loginMsg = false;
        }
        // Anonymous login happens only when namespace, name and password are all empty. A partial
        // set is rejected above.
        camAction.setAction("logon");
      }

      // The same header object goes on both stubs, so both services log on with identical
      // settings.
      BiBusHeader bibusHeader=new BiBusHeader();
      bibusHeader.setCAM(camAction);
      bibusHeader.setHdrSession(session);
      ((Stub)cm).setHeader("http://developer.norbevia.com/schemas/bibus/3/","biBusHeader", bibusHeader);
      ((Stub)d).setHeader("http://developer.norbevia.com/schemas/bibus/3/","biBusHeader", bibusHeader);

    } catch (MIRException me) {
    	// login problem - rethrow as is, without logging "Connecting failed" as well
    	throw me;
    } catch (Exception e) {
      // Other failures here are only logged. A real logon failure then surfaces at getLogonAccount
      // below.
      MBI_COGNR.ERR_CONNECT_FAILED.log(new Object[] { e.toString() });
    }

    // Create driver
    Norbevia11Driver bd = new Norbevia11Driver(cm, d);

    // If we are able to connect now, we are OK for the version check
    try {
        // This is the first request that carries the logon header, so any logon failure is
        // reported here as ERR_CONNECT_FAILED.
        bd.getLogonAccount();
    } catch (RemoteException re) {
        throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(new Object[] { bd.getExceptionMessage(re) }), re);
    } catch (Throwable re) {
        throw new MIRException(MBI_COGNR.ERR_CONNECT_FAILED.getMessage(new Object[] { re.getMessage() }), re);
    }

    // OK.. we got a driver. Check if it matches our "required" version, this info is now
    // part of the dispatcherInfo structure.. need to compare it..
    MBI_COGNR.STS_FETCHING_DISPATCHER_INFO.log(new Object[] {});
    try {
        // A null result is not fatal. It only logs a warning and leaves dispatcherVersion unset.
        String[] dispatchers = bd.getAvailableDispatchers("//dispatcher");
        if (dispatchers == null) {
          MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.log(new Object[] {});

        } else {
          // OK.. have the look
          for (int i = 0 ; i < dispatchers.length ; i++) {
            String dispatcherId = dispatchers[i];
            String thisVersion = bd.getDispatcherVersion(dispatcherId);
            if (thisVersion != null) {
              MBI_COGNR.STS_FOUND_DISPATCHER_VERSION.log(new Object[] { dispatcherId, thisVersion });
              // Found a dispatcher with a version.. store it
              dispatcherVersion = new Version(thisVersion);
              bd.setVersion(dispatcherVersion);

              // Dual method for version checking:
              //  1) just log a warning if versions do not match
              //  2) raise an error if we mismatch and versionCheck is set
              Version desiredVersion = getDesiredServerVersion();
              // Only a server older than the desired version counts as a mismatch. Equal or newer
              // versions pass.
              if (compareVersion(dispatcherVersion, desiredVersion) < 0) {
                // This is not matching
                if (versionCheck) {
                  // With versionCheck set, the first older dispatcher aborts the connection.
                  // Otherwise every older dispatcher is logged and the driver is still returned.
                  throw new MIRException(MBI_COGNR.VERSION_MISMATCH.getMessage(new Object[]{
                      desiredVersion.toString(),
                      thisVersion,
                  }));
                } else {
                  MBI_COGNR.VERSION_MISMATCH.log(new Object[]{
                      desiredVersion.toString(),
                      thisVersion,
                  });

                }

              }
            }
          }
        }

    } catch (RemoteException re) {
      // Dispatcher info not available: report it and go on
      printNorbeviaError(bd.getExceptionMessage(re),
                       MBI_COGNR.WRN_COULD_NOT_FIND_DISPATCHER_INFO.generateLogEvent(re, new Object[] {} ));
    }

    // Return the Driver interface as a return value
    return bd;
  }


  /**
   * Returns the MIR bridge id that best fits the given report
   * object, or null if nothing fits.
   */
  protected String getReportBridgeId(Object report) {
    if (report instanceof Report) {
      // These IDs select the bridge used for each report type. Any other object returns null,
      // meaning no bridge fits.
      return "NorbeviaRnReportStudio";
    } else if (report instanceof Query) {
      return "NorbeviaRnQueryStudio";
    } else {
      return null;
    }
  }
  protected String getModelBridgeId() {
    return "NorbeviaRnFrameworkManager2";
  }
}
