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
 * This sample program illustrates how to interact with a local installation of MIMB (Meta Integration Model Bridge). It is similar to <code>MimbDriverSample</code> but uses
 * <code>MimbDriver.createLocalDriver</code> to reference a specific local installation folder (no URL-based remote calls).
 *
 * @see MimbDriver
 * @see MimbDriverSample
 */

public class LocalMimbDriverSample {


    // The driver class implements calls to a local installation of MIMB (URL values are also possible for remote installations.
    // An optional OEM partner token can be given also.
    public static void main(String[] args) {

        // args[0] is the installation folder. The optional args[1] is the OEM partner token, which
        // stays null when absent.
        if (args.length < 1) {
            System.out.print("Use: LocalMimbDriverSample <MIMB_HOME> [<oem_partner_token>]");
            System.exit(1);
        }
        String mimbHome = args[0];
        String oemPartnerToken = null;
        if (args.length > 1) {
            oemPartnerToken = args[1];
        }

        File mimbHomeFile = new File(mimbHome);


        //==================== Configure import bridge ============================

        // The import options below are for the bridge CaErwin9Xml (Erwin Data Modeler models).
        // They must be changed according to the bridge specifications.
        // The individual parameters and their possible values can be found in the bridge documentation.

        // Create a BridgeId object based on the bridge ID of the import bridge that will be used:
        BridgeId importBridgeId = new BridgeId("CaErwin9Xml", BridgeId.Direction.IMPORT);


        // Build a Map containing the name-value pairs for each parameter:
        Map<String, String> importOptions = new LinkedHashMap<String, String>();
        // new File(...).getPath() rewrites the separators into the running platform's form. The
        // LinkedHashMap keeps the options in insertion order.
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
            // Creates the Driver object to be used for local installation
            MimbDriver driver = MimbDriver.createLocalDriver(mimbHomeFile, oemPartnerToken);

            // Prepare other parameters
            RequestOptions requestConfig = new RequestOptions();
            // Requests use English messages and BASIC validation. The log reports INFO as its
            // level and writes to standard output.
            requestConfig.setLang("en");
            requestConfig.setValidationLevel(ValidationLevel.BASIC);
            SampleLog log = new SampleLog(MimbLogLevel.INFO, System.out);

            // Run import & generate model:
            MimbDriverSample.run(driver, importConfig, exportConfig, requestConfig, log);

        } catch (Exception e) {
            // Failures from driver creation end up here. MimbDriverSample.run catches MimbError
            // and DriverError itself, so those never reach this block from the run.
            e.printStackTrace();
        }
    }


}
