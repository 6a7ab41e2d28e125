package MITI.samples.mimb.driver;

import MITI.mimb.bridge.BridgeId;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.MimbDriver;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.driver.ValidationLevel;
import MITI.mimb.log.MimbLogLevel;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This basic sample program illustrates how to call a remote instance of MIMB (Meta Integration Model Bridge) from a Java program using
 * its driver API.
 *
 * @see MimbDriver
 * @see MimbDriverSample
 */

public class RemoteMimbDriverSample {


    // The driver class implements calls to a remote installation of MIMB.
    // An optional OEM partner token can be given also.
    public static void main(String[] args) {

        // Needs at least two arguments. The server URL is args[1], and the optional token is
        // args[2], which stays null when absent.
        if (args.length < 2) {
            System.out.print("Use: RemoteMimbDriverSample <MIMB_HOME> <remote_MIMB_server_URL> [<OEM_partner_token>]");
            System.exit(1);
        }
        String mimbServer = args[1];
        String oemPartnerToken = null;
        if (args.length > 2) {
            oemPartnerToken = args[2];
        }


        //==================== Configure import bridge ============================

        // The import options below are for the bridge CaErwin9Xml (Erwin Data Modeler models).
        // They must be changed according to the bridge specifications.
        // The individual parameters and their possible values can be found in the bridge documentation.

        // Create a BridgeId object based on the bridge ID of the import bridge that will be used:
        BridgeId importBridgeId = new BridgeId("CaErwin9Xml", BridgeId.Direction.IMPORT);


        // Build a Map containing the name-value pairs for each parameter:
        Map<String, String> importOptions = new LinkedHashMap<String, String>();
        // new File(...).getPath() rewrites the separators into the running platform's form.
        importOptions.put("File", new File("C:/User/admin/Demo/Models/MetadataIntegration/Samples/Import/CaErwin9Xml/eMovies-MITI-Erwin9.xml").getPath());
        importOptions.put("Miscellaneous", "-m 500m");

        // Create a BridgeConfiguration object and assign it the map of import options:
        BridgeConfiguration importConfig = new BridgeConfiguration(importBridgeId);
        importConfig.setBridgeOptions(importOptions);


        //==================== Configure export bridge ============================

        // export bridge Id:
        BridgeId exportBridgeId = new BridgeId("MetaIntegrationXml", BridgeId.Direction.EXPORT);

        Map<String, String> exportOptions = new LinkedHashMap<String, String>();
        exportOptions.put("File", "Model.xml");
        BridgeConfiguration exportConfig = new BridgeConfiguration(exportBridgeId);
        exportConfig.setBridgeOptions(exportOptions);


        //==================== Run import & generate model ============================

        try {
            // Creates the Driver object to be used for a remote installation
            MimbDriver driver = MimbDriver.createRemoteDriver(mimbServer, oemPartnerToken);

            // Prepare other parameters
            RequestOptions requestConfig = new RequestOptions();
            // Requests use English messages and BASIC validation. The log reports INFO as its
            // level.
            requestConfig.setLang("en");
            requestConfig.setValidationLevel(ValidationLevel.BASIC);
            SampleLog log = new SampleLog(MimbLogLevel.INFO, System.out);

            // Running the conversion
            MimbDriverSample.run(driver, importConfig, exportConfig, requestConfig, log);

        } catch (Exception e) {
            // Failures from driver creation end up here. MimbDriverSample.run prints MimbError and
            // DriverError itself.
            e.printStackTrace();
        }
    }


}
