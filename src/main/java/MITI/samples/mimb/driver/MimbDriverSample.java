/*
 * Takes ready import and export configurations from its caller, prints what the driver reports
 * about those bridges, then validates and runs the conversion. Output comes in a fixed order:
 * every listed import bridge, the import bridge's specification flags, the parameters and possible
 * values of the import bridge and then the export bridge, the two test results, and the run
 * result. A failed test only prints a message and does not stop the run. MimbError and DriverError
 * are reported on System.err, and other exceptions pass to the caller.
 */
package MITI.samples.mimb.driver;

import MITI.mimb.bridge.Bridge;
import MITI.mimb.bridge.BridgeId;
import MITI.mimb.bridge.BridgeParameter;
import MITI.mimb.bridge.BridgeParameterValue;
import MITI.mimb.bridge.BridgeSpecification;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbDriver;
import MITI.mimb.driver.MimbError;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.log.MimbLog;

import java.util.Collection;
import java.util.List;

/**
 * This sample program illustrates some of the functionalities of the MIMB Driver API
 *
 * @see MimbDriver
 */

public class MimbDriverSample {

    /**
     * Every driver query reuses requestConfig, while log is handed only to test and run.
     */
    public static void run(MimbDriver driver, BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions requestConfig, MimbLog log) {

        try {
            System.out.println("---------------------------------------------------");
            System.out.println("Import bridge list");
            System.out.println("---------------------------------------------------");

            // The list is cast through the raw Collection type to Collection<Bridge>; the cast is
            // unchecked, so a wrong element type would show up as ClassCastException in the loop.
            // Each printed line reads "[<bridge id>] <display name>".
            Collection<Bridge> importBridges = (Collection<Bridge>) (Collection) driver.getBridgeList(BridgeId.Direction.IMPORT, requestConfig);
            for (Bridge importBridge : importBridges) {
                System.out.println("[" + importBridge.getBridgeId().getId() + "] " + importBridge.getDisplayName());
            }
            System.out.println("---------------------------------------------------");
            System.out.println();


            // Both ids come from the configurations, so the headings and queries below always
            // refer to the bridges the caller configured.
            BridgeId importBridgeId = importConfig.getBridgeId();
            BridgeId exportBridgeId = exportConfig.getBridgeId();

            System.out.println("---------------------------------------------------");
            System.out.println("Import bridge [" + importBridgeId.getId() + "] specification");
            System.out.println("---------------------------------------------------");

            // s builds one summary line. With a specification it starts with the vendor name and
            // appends one tag for each true flag, e.g. vendor V that is multi-model and browsable
            // gives "   Vendor: V (multi-model) (repository browsable)". With a null specification
            // the line is only " (no bridge spec available)".
            String s = "";

            BridgeSpecification importSpecification = driver.getBridgeSpecification(importConfig.getBridgeId(), requestConfig);
            if (importSpecification != null) {
                s += ("   Vendor: " + importSpecification.getVendor().getName());
                if (importSpecification.isRepositoryMultiModel()) s += " (multi-model)";
                if (importSpecification.isIncrementallyHarvestable())
                    s += " (incremental harvesting)";
                if (importSpecification.isRepositoryBrowsable())
                    s += " (repository browsable)";
            } else
                s += " (no bridge spec available)";

            System.out.println(s);

            System.out.println("---------------------------------------------------");
            System.out.println("Import bridge [" + importBridgeId.getId() + "] parameters list");
            System.out.println("---------------------------------------------------");

            Bridge importBridge = driver.getBridge(importConfig.getBridgeId(), requestConfig);
            for (BridgeParameter parameter : (Collection<BridgeParameter>) (Collection) importBridge.getBridgeParameters()) {
                System.out.println("" + (parameter.isMandatory() ? " * " : "   ") +
                        parameter.getBridgeParameterIdentifier() +
                        " [" + parameter.getType().toString() + "]");
                // getPossibleValues may return null, and the check then skips the value lines;
                // otherwise each value id is printed indented under its parameter.
                Collection<BridgeParameterValue> values = parameter.getPossibleValues();
                if (values != null) {
                    for (BridgeParameterValue value : values) {
                        System.out.println("    - " + value.getId());
                    }
                }
            }
            System.out.println("---------------------------------------------------");
            System.out.println();


            System.out.println("---------------------------------------------------");
            System.out.println("Export bridge [" + exportBridgeId.getId() + "] parameters list");
            System.out.println("---------------------------------------------------");

            Bridge exportBridge = driver.getBridge(exportConfig.getBridgeId(), requestConfig);
            // Same listing as for the import bridge, using the export bridge's parameters and
            // possible values.
            for (BridgeParameter parameter : (Collection<BridgeParameter>) (Collection) exportBridge.getBridgeParameters()) {
                System.out.println("" + (parameter.isMandatory() ? " * " : "   ") +
                        parameter.getBridgeParameterIdentifier() +
                        " [" + parameter.getType().toString() + "]");
                Collection<BridgeParameterValue> values = parameter.getPossibleValues();
                if (values != null) {
                    for (BridgeParameterValue value : values) {
                        System.out.println("    - " + value.getId());
                    }
                }
            }
            System.out.println("---------------------------------------------------");
            System.out.println();


            System.out.println("---------------------------------------------------");
            System.out.println("Testing import bridge [" + importBridgeId.getId() + "]");
            System.out.println("---------------------------------------------------");

            // A false test result only prints a message; execution still goes on to the export
            // test and to driver.run.
            if (!driver.test(importConfig, requestConfig, log)) {
                System.out.println("Bridge parameters validation failed!");
            }

            System.out.println("---------------------------------------------------");
            System.out.println("Testing export bridge [" + exportBridgeId.getId() + "]");
            System.out.println("---------------------------------------------------");

            if (!driver.test(exportConfig, requestConfig, log)) {
                System.out.println("Bridge parameters validation failed!");
            }


            // Running the conversion
            System.out.println("---------------------------------------------------");
            System.out.println("Execute MIMB import-export operation");
            System.out.println("---------------------------------------------------");

            // run performs the import and the export in one call; a false result is reported as a
            // failed execution without throwing.
            boolean result = driver.run(importConfig, exportConfig, requestConfig, log);

            System.out.println("---------------------------------------------------");
            if (result) {
                System.out.println("Execution was successful.");
            } else {
                System.out.println("Execution failed.");
            }
        } catch (MimbError error) {
            // A MimbError is reported by its fault code and fault string; its stack trace lines
            // may be null, so they are printed to System.err line by line only when present.
            String faultCode = error.getFaultCode();
            String faultString = error.getFaultString();
            System.err.println("MIMB execution failed: " + faultCode + " " + faultString);
            List<String> stackTraceLines = error.getStackTraceLines();
            if (stackTraceLines != null) {
                for (String line : stackTraceLines) System.err.println(line);
            }
        } catch (DriverError error) {
            // A DriverError is reported by its message only.
            String errorMessage = error.getMessage();
            System.err.println("MIMB execution failed: " + errorMessage);
        }
    }

}
