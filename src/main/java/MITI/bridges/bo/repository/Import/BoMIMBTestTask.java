package MITI.bridges.bo.repository.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRBoDesigner.MBI_BODSR;
import MITI.messages.MIRBoInformationDesignToolCommon.MBI_BOIDT;
import MITI.messages.MIRBoRepositoryCommon.MBI_BOREP;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The BoMIMBTestTask tests the connection to the BusinessObjects repository
 * by running MIMB test requests on the import bridges
 */
public class BoMIMBTestTask
{

   private MIRLogger logger;
  
   /**
    * Each test method replaces this with a fresh option set before calling the bridge, so options
    * never carry over between tests, but two tests running at once on one instance would overwrite
    * each other's options.
    */
   private MimbOptions importOptions;

   private String version;
   
   private String server;
   
   private String clusterName;
   
   private String authentication;
   
   private String user;
   
   private String password;

   private String language;
   
   private String logLevel;
   
   private String misc;

   private File mimbHomeDir;
   
   private String userIdentity;
   
   private String javaApiPath;
   
   /**
    * May be null; testCrystal then sends an empty port.
    */
   private Integer crystalPort;
   
   private String idtmisc;
   
   /**
    * The setup object is used only for its home directory, which is where the executable request
    * runs from.
    */
   public BoMIMBTestTask(MIRLogger logger, MIRSetup mirSetup, String version, String server, String clusterName, String authentication, String user, String password, String javaApiPath, Integer crystalPort, String misc, String idtmisc ){
      super();
     
      this.logger = logger;
      
      this.version = version;
      
      this.server = server;
      
      this.clusterName = clusterName;
      
      this.authentication = authentication;
      
      this.user = user;
      
      this.password = password;
      
      this.javaApiPath = javaApiPath;
      
      this.crystalPort = crystalPort;
      
      this.misc = misc;
      
      this.idtmisc = idtmisc;

      //Get the language in i18n language environmnent variable
      this.language = System.getenv("MIR_I18N_LANG");

      // An unset or empty MIR_I18N_LANG falls back to English.
      if (language == null || language.isEmpty())
      {
         language = "en";
      }
      
      this.mimbHomeDir = mirSetup.getHomeDirectory();
      
      // Every request is sent with an empty user identity.
      this.userIdentity = "";
      
      // The logger level is read once here, so later changes to the logger level do not reach the
      // test requests; a level of 3, for example, is sent as "3".
      logLevel = new Integer(logger.getLevel()).toString();

   }
   
   private void addImportOption(String parameterName, String parameterValue)
   {
      // Precondition: importOptions must already be created by the calling test method.
      importOptions.addOption(parameterName, parameterValue, "");
   }

   /**
    * Runs one test request against the given import bridge. It returns false on an error response
    * or a MIRException, logging both under the same message, and never lets a MIRException escape.
    */
   private boolean testImportBridge(String bridgeId, MimbOptions options)
   {
      /**
       * Do the test
       */

     TestRequest importReq = new TestRequest();

      // user identity
      importReq.setUserIdentity(userIdentity);

      // language
      importReq.setLanguage(language);

      // bridge name
      importReq.setBridgeId(bridgeId);

      // bridge user friendly name
      importReq.setBridgeDisplayName("");

      // Options
      importReq.setUserOptions(options);

      // Enable Log
      importReq.setDisableLog(false);

      // Import Or Export
      importReq.setIsExport(false);

      // Log level
      importReq.setLogLevel(logLevel);

      // Perform the test
      Response importResp = null;

      try
      {
         // Do the test
         importResp = MimbExecutable.executeRequest(importReq, logger, mimbHomeDir);

         // Any response other than an ErrorResponse counts as a passed test.
         if (importResp instanceof ErrorResponse)
         {
            MimbExecutable.MIMBReturnCode retCode = ((ErrorResponse) importResp).getReturnCode();
            // Only the return code's text is logged here, since there is no exception to attach.
            MBI_BOREP.EXCEPTION.log(logger, new Object[]{retCode.toString()});
            return false;
         }
         else
         {
            return true;
         }

      }
      catch (MIRException e)
      {
         // The exception is logged along with its message, so the stack trace is kept.
         MBI_BOREP.EXCEPTION.log(logger, e, new Object[]{e.getMessage()});
         return false;
      }

   }
   
   /**
    * Test Designer Connection
    * 
    * @return true if the connection test succeeded
    */
   public boolean testDesigner()
   {
      /**
       * Create the importOptions parameters
       */
      // Create bridge options
      this.importOptions = new MimbOptions();

      // Add Server Option
      addImportOption(MBI_BODSR.BP_REPOSITORY_NAME.getParameterId(), server+"@"+clusterName);

      // Add repository authentication
      addImportOption(MBI_BODSR.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);

      // Add repository user name
      addImportOption(MBI_BODSR.BP_REPOSITORY_USER_NAME.getParameterId(), user);

      // Add repository user password
      addImportOption(MBI_BODSR.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);

      // Add launch silently
      addImportOption(MBI_BODSR.BP_SILENT_EXECUTION.getParameterId(), MBI_BODSR.BP_SILENT_EXECUTION_ENUM_SILENT.getId());

      // Add close after execution
      addImportOption(MBI_BODSR.BP_CLOSE_AFTER_EXECUTION.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId());

      // Add universe repository path
      addImportOption(MBI_BODSR.BP_UNIVERSE_REPOSITORY_PATH.getParameterId(), "/");

      // Add table design level
      addImportOption(MBI_BODSR.BP_TABLE_DESIGN_LEVEL.getParameterId(), MBI_BODSR.BP_TABLE_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL.getId());
      
      // Add class representation
      addImportOption(MBI_BODSR.BP_CLASS_REPRESENTATION.getParameterId(), MBI_BODSR.BP_CLASS_REPRESENTATION_ENUM_AS_A_FLAT_STRUCTURE.getId());

      //include list of values
      addImportOption(MBI_BODSR.BP_INCLUDE_LIST_OF_VALUES.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId());
      
      // The Designer bridge receives server and cluster joined as server@clusterName, e.g. "bo01"
      // and "main" give "bo01@main"; the other tests pass the server alone.
      return testImportBridge("BoDesignerRepo",importOptions);
   }
   
   /**
    * Test Reporter Connection
    * 
    * @return true if the connection test succeeded
    */
   public boolean testReporter()
   {

      /**
       * Create the importOptions parameters
       */
      // Create bridge options
      this.importOptions = new MimbOptions();

      // Add Server Option
      addImportOption("System", server);

      // Add repository authentication
      addImportOption("Authentication mode", authentication);

      // Add repository user name
      addImportOption("User name", user);

      // Add repository user password
      addImportOption("Password", password);

      // Add close after execution
      addImportOption("Close after execution", "True");

      // Add include list of values
      addImportOption("Include List of Values", "False");
      
      // Add launch silently
      addImportOption("Silent execution", "Silent");

      // Add document repository path
      addImportOption("Document repository path", "/");
      
      // Unlike the other tests, the Reporter options use literal names and values rather than
      // message parameter ids.
      return testImportBridge("BoReporterRepo",importOptions);

   }
   
   /**
    * Test Webi Connection
    * 
    * @return true if the connection test succeeded
    */
   public boolean testWebi()
   {

      /**
       * Create the importOptions parameters
       */
      // Create bridge options
      this.importOptions = new MimbOptions();

      // Add Version Option
      addImportOption(MBI_BOWEB.BP_VERSION.getParameterId(), version);
      
      // Add Server Option
      addImportOption(MBI_BOWEB.BP_REPOSITORY_NAME.getParameterId(), server);

      // Add repository authentication
      addImportOption(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);

      // Add repository user name
      addImportOption(MBI_BOWEB.BP_REPOSITORY_USER_NAME.getParameterId(), user);

      // Add repository user password
      addImportOption(MBI_BOWEB.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);

      // Add document id
      addImportOption(MBI_BOWEB.BP_WEBINTELLIGENCE_DOCUMENT_ID.getParameterId(), "0");
      
      // Add Miscellaneous
      addImportOption(MBI_BOCOM.BP_MISCELLANEOUS.getParameterId(), misc);
      
      // Document id "0" is sent as a fixed document id so the request can be built.
      return testImportBridge("BoWebIntelligence",importOptions);

   }
   
   /**
    * Test Crystal Connection
    * 
    * @return true if the connection test succeeded
    */
   public boolean testCrystal()
   {

      /**
       * Create the importOptions parameters
       */
      // Create bridge options
      this.importOptions = new MimbOptions();

      // Add Version Option
      if ( version.equals(MBI_BOREP.BP_VERSION_ENUM_14_3.getId()) || version.equals(MBI_BOREP.BP_VERSION_ENUM_14_2.getId()) || version.equals(MBI_BOREP.BP_VERSION_ENUM_14_1.getId()) || version.equals(MBI_BOREP.BP_VERSION_ENUM_14_0_6.getId()))
      {
         // Repository versions 14.3, 14.2, 14.1 and 14.0.6 are all sent to the Crystal bridge as
         // its 14.0 version; any other value passes through unchanged. The version must not be
         // null here, or equals throws.
         addImportOption(MBI_BOCRST.BP_VERSION.getParameterId(), MBI_BOCRST.BP_VERSION_ENUM_14_0.getId());
      }
      else
      {
         addImportOption(MBI_BOCRST.BP_VERSION.getParameterId(), version);
      }
      
      // Add Java Api Path Option
      addImportOption(MBI_BOCRST.BP_JAVA_API_PATH.getParameterId(), javaApiPath);
      
      // Add Server Option
      addImportOption(MBI_BOCRST.BP_REPOSITORY_NAME.getParameterId(), server);

      // Add repository authentication
      addImportOption(MBI_BOCRST.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);

      // Add repository user name
      addImportOption(MBI_BOCRST.BP_REPOSITORY_USER_NAME.getParameterId(), user);

      // Add repository user password
      addImportOption(MBI_BOCRST.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);

      // Add document id
      addImportOption(MBI_BOCRST.BP_CRYSTAL_REPORT_DOCUMENT_ID.getParameterId(), "0");
      
      // A null port still adds the option, with an empty value, so the Crystal bridge always
      // receives a CORBA port entry.
      if (crystalPort != null)
      {
         // Add CORBA port
         addImportOption(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT.getParameterId(), crystalPort.toString());
      }
      else
      {
         // Add empty CORBA port
         addImportOption(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT.getParameterId(), "");
      }
      
      // Add Miscellaneous
      addImportOption(MBI_BOCOM.BP_MISCELLANEOUS.getParameterId(), misc);
      
      return testImportBridge("BoCrystalReportRasRepo",importOptions);

   }
   
   /**
    * Test IDT Connection
    * 
    * @return true if the connection test succeeded
    */
   public boolean testIDT()
   {

      /**
       * Create the importOptions parameters
       */
      // Create bridge options
      this.importOptions = new MimbOptions();

      // Add Server Option
      addImportOption(MBI_BOIDT.BP_REPOSITORY_NAME.getParameterId(), server);

      // Add repository authentication
      addImportOption(MBI_BOIDT.BP_REPOSITORY_AUTHENTICATION_MODE.getParameterId(), authentication);

      // Add repository user name
      addImportOption(MBI_BOIDT.BP_REPOSITORY_USER_NAME.getParameterId(), user);

      // Add repository user password
      addImportOption(MBI_BOIDT.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);

      // Add UNX id
      addImportOption(MBI_BOIDT.BP_UNX_ID.getParameterId(), "0");
      
      // Add Miscellaneous
      addImportOption(MBI_BOCOM.BP_MISCELLANEOUS.getParameterId(), idtmisc);
      
      // IDT takes its own miscellaneous value, idtmisc, where Webi and Crystal share misc.
      return testImportBridge("BoInformationDesignToolRepo",importOptions);

   }

}
