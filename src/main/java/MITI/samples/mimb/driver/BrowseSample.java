/*
 * Connects to an MIMB installation and walks an import bridge through a browse-then-configure
 * sequence. The installation is a remote server when the argument begins with http, and a local
 * folder otherwise. main prints the bridge's parameters, browses one parameter, fills in that
 * option, and browses the next, so each browse runs after the options set before it.
 * browseParameter writes each browse result to a temporary XML file, loads it as a directory
 * structure and passes folders to scanFolder. scanFolder prints the tree and adds native ids to
 * the list that browseParameter returns. Finally the configured import is run into an XML export
 * bridge.
 */
package MITI.samples.mimb.driver;

import MITI.MIRException;
import MITI.mimb.bridge.Bridge;
import MITI.mimb.bridge.BridgeId;
import MITI.mimb.bridge.BridgeParameter;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbDriver;
import MITI.mimb.driver.MimbError;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.driver.ValidationLevel;
import MITI.mimb.log.MimbLog;
import MITI.mimb.log.MimbLogLevel;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This sample program illustrates how to request and browse the specific parameters of an import bridge.
 */

public class BrowseSample {

    public static void main(String[] args) {

        if (args.length < 1) {
            System.out.print("Use: BrowseSample <MIMB_HOME_PATH or MIMB_URL>");
            System.exit(1);
        }
        try {
            String mimbHome = args[0];
            File mimbHomeFile = new File(mimbHome);
            MimbDriver driver;
            String oemPartnerToken = null;

            if (mimbHome.toLowerCase().startsWith("http")) {
                // create a MIMB driver to use a remote MIMB server
                driver = MimbDriver.createRemoteDriver(mimbHome, oemPartnerToken);
            } else {
                // create a MIMB driver to use a local MIMB installation
                driver = MimbDriver.createLocalDriver(mimbHomeFile, oemPartnerToken);
            }

            String importBridgeId = "JdbcMicrosoftSqlServer";
            RequestOptions requestConfig = new RequestOptions();
            requestConfig.setLang("en");
            requestConfig.setValidationLevel(ValidationLevel.BASIC);
            SampleLog log = new SampleLog(MimbLogLevel.INFO, System.out);

            System.out.println("---------------------------------------------------");
            System.out.println("Import bridge [" + importBridgeId + "] parameters list");
            System.out.println("---------------------------------------------------");

            BridgeId bridgeId = new BridgeId(importBridgeId, BridgeId.Direction.IMPORT);
            Bridge bridge = driver.getBridge(bridgeId, requestConfig);

            // getBridgeParameters is cast through the raw Collection type so the loop can use
            // typed elements; the cast is unchecked, so an element of another type would fail with
            // ClassCastException inside the loop.
            for (BridgeParameter parameter : (Collection<BridgeParameter>) (Collection) bridge.getBridgeParameters()) {
                String type = "";
                // Only the two repository parameter types get a suffix; every other type leaves
                // type empty, so the printed line ends after the bracketed type name.
                if (BridgeParameter.ParameterType.REPOSITORY_MODEL.equals(parameter.getType()))
                    type = " - browsable for a single value";
                else if (BridgeParameter.ParameterType.REPOSITORY_SUBSET.equals(parameter.getType()))
                    type = " - browsable for a list of values";
                // Mandatory parameters are marked with " * " and optional ones with three spaces,
                // so identifiers stay aligned, giving lines like " * <id> [<type>] - browsable for
                // a single value".
                System.out.println("" + (parameter.isMandatory() ? " * " : "   ") +
                        parameter.getBridgeParameterIdentifier() +
                        " [" + parameter.getType().toString() + "]" + type);
            }
            System.out.println("---------------------------------------------------");
            System.out.println();

            // Setup connection parameters for import Bridge

            // Build a Map containing the name-value pairs for other parameters:
            Map<String, String> bridgeOptions = new HashMap<String, String>();
            bridgeOptions.put("Host", "dbserver.example");
            bridgeOptions.put("Port", "1433");
            bridgeOptions.put("User", "metadata_only");
            bridgeOptions.put("Password", "");

            // bridgeOptions is also the map that later code adds Database and Schema to between
            // browse calls, so the order of the statements below decides which options are in the
            // map when each browse runs.
            BridgeConfiguration bridgeConfig = new BridgeConfiguration(bridgeId);
            bridgeConfig.setBridgeOptions(bridgeOptions);

            // Browse for Databases:
            browseParameter(driver, bridgeConfig, "Database", requestConfig, log);

            // Set Database option:
            bridgeOptions.put("Database", "test1");

            // Browse for Schemas:
            List<String> schemas = browseParameter(driver, bridgeConfig, "Schema", requestConfig, log);

            // Set Schema(s) option:
            String schemaList = "";
            // Joins the browsed schema names with ';' in the order they were returned, e.g. [dbo,
            // sales] gives "dbo;sales"; the separator goes only before the second and later names,
            // and an empty list leaves schemaList empty.
            for (String schema : schemas) {
                if (schemaList.length() > 0)
                    schemaList += ";";
                schemaList += schema;
            }

            // The joined list is stored under "Schema" in the same map, after both browse calls
            // have finished.
            bridgeOptions.put("Schema", schemaList);

            // Set export bridge and options
            BridgeId exportId = new BridgeId("MetaIntegrationXml", BridgeId.Direction.EXPORT);

            BridgeConfiguration exportConfig = new BridgeConfiguration(exportId);
            Map<String, String> exportOptions = new HashMap<String, String>();
            exportOptions.put("File", "SampleOutput.xml");
            exportConfig.setBridgeOptions(exportOptions);


            // Execute the import bridge and export the generated model to an MIMB export bridge
            System.out.println("---------------------------------------------------");
            System.out.println("Execute MIMB import-export operation");
            System.out.println("---------------------------------------------------");

            // run executes the import with bridgeConfig and hands the model to the export bridge,
            // which writes SampleOutput.xml. A false result is not an exception: it prints
            // "Execution failed." and never reaches a catch block.
            boolean result = driver.run(bridgeConfig, exportConfig, requestConfig, log);

            System.out.println("---------------------------------------------------");
            if (result) {
                System.out.println("Execution was successful.");
            } else {
                System.out.println("Execution failed.");
            }
        } catch (MimbError error) {
            // A MimbError is reported by its fault code and fault string rather than getMessage;
            // its stack trace lines may be null, so they are printed only when present.
            String faultCode = error.getFaultCode();
            String faultString = error.getFaultString();
            System.err.println("MIMB execution failed: " + faultCode + " " + faultString);
            List<String> stackTraceLines = error.getStackTraceLines();
            if (stackTraceLines != null) {
                for (String line : stackTraceLines) System.err.println(line);
            }
        } catch (DriverError error) {
            // The remaining handlers print only the message; an unchecked exception is not caught
            // here and ends main with its own stack trace.
            String errorMessage = error.getMessage();
            System.err.println("MIMB execution failed: " + errorMessage);
        } catch (MIRException error) {
            String errorMessage = error.getMessage();
            System.err.println("MIMB execution failed: " + errorMessage);
        } catch (IOException error) {
            String errorMessage = error.getMessage();
            System.err.println("MIMB execution failed: " + errorMessage);
        }
    }

    /**
     * Returns the native ids of the content items found in the browse result for the given
     * parameter, in the order the traversal meets them, and prints the folder tree and the
     * collected values along the way. A failed browse ends the whole process instead of returning.
     */
    private static List<String> browseParameter(MimbDriver driver, BridgeConfiguration config, String browsingBridgeParameterId, RequestOptions requestConfig, MimbLog log) throws IOException, MIRException, DriverError {

        // createTempFile creates the file on disk before browse writes to it. The file is deleted
        // after its contents have been loaded and printed, or otherwise when the process exits.
        File xmlFile = File.createTempFile("browse", ".xml");
        xmlFile.deleteOnExit();

        // browse writes its result into xmlFile instead of returning it, so the file has to exist
        // before this call and is read back below.
        boolean browseStatus = driver.browse(config, browsingBridgeParameterId, xmlFile, requestConfig, log);
        if (!browseStatus) {
            System.out.println("Browsing request failed!");
            System.exit(-1);
        }

        MIRMixManager browsing = new MIRMixManager(xmlFile);
        // The parsed model's top-level entries are either folders, which scanFolder handles
        // recursively, or content items whose native id is taken directly here.
        MIRDirectoryStructureModel content = browsing.loadDirectoryStructure();

        // Scan folders and browsed resources, as well as collect MIRContent native ids:

        ArrayList<String> nativeIds = new ArrayList<String>();

        Iterator i = content.getFolderContentIterator();
        while (i.hasNext()) {
            final MIRFolderContent folderContent = (MIRFolderContent) i.next();
            // 157: folder type id, 159: content type id
            if (folderContent.isInstanceOf(MIRElementType.FOLDER)) {
                final MIRFolder folder = (MIRFolder) folderContent;
                scanFolder(folder, nativeIds);
            } else if (folderContent.isInstanceOf(MIRElementType.CONTENT)) {
                final MIRContent content2 = (MIRContent) folderContent;
                // Content with a null or empty native id is skipped, so it never appears in the
                // returned list or in the printed values.
                if (content2.getNativeId() != null && content2.getNativeId().length() > 0) {
                    nativeIds.add(content2.getNativeId());
                }
            }
        }

        System.out.println("---------------------------------------------------");
        System.out.println("Available '" + browsingBridgeParameterId + "' parameter values");
        System.out.println("---------------------------------------------------");
        for (String nativeId : nativeIds) {
            System.out.println(nativeId);
        }
        System.out.println("---------------------------------------------------");

        xmlFile.delete();

        return nativeIds;
    }


    /**
     * Prints one folder, its direct contents and its referenced contents, then recurses into each
     * subfolder, so a folder's whole listing appears before any of its subfolders' listings. Only
     * direct CONTENT entries with a non-empty native id are added to nativeIds; referenced entries
     * are printed but never collected.
     */
    private static void scanFolder(final MIRFolder folder, final ArrayList<String> nativeIds) {

        String s = "";
        MIRFolder f;
        // The indent gets four spaces for the folder itself and four more for each ancestor
        // reached through getFolder: a top-level folder gets 4 spaces, and a folder one level down
        // gets 8.
        for (f = folder; f != null; f = f.getFolder()) s += "    ";

        String name = folder.getName();
        String nativeType = folder.getNativeType();
        System.out.println(s + name + " (" + nativeType + ")");

        // Child lines get an extra "-   " marker after the folder's indent, and referenced entries
        // add "* " after that.
        s += "-   ";

        Iterator j = folder.getFolderContentIterator();
        while (j.hasNext()) {
            MIRFolderContent folderContent = (MIRFolderContent) j.next();
            String name2 = folderContent.getName();
            String nativeType2 = folderContent.getNativeType();
            System.out.println(s + name2 + " (" + nativeType2 + ")");

            // Collect the native id property of the MIRContent resources as the actual Database and Schema names:
            if (folderContent.isInstanceOf(MIRElementType.CONTENT) &&
                    folderContent.getNativeId() != null && folderContent.getNativeId().length() > 0) {
                nativeIds.add(folderContent.getNativeId());
            }
        }

        Iterator k = folder.getReferencedFolderContentIterator();
        while (k.hasNext()) {
            MIRFolderContent refContent = (MIRFolderContent) k.next();
            String linkName = refContent.getName();
            String nativeType3 = refContent.getNativeType();
            System.out.println(s + "* " + linkName + " (" + nativeType3 + ")");
        }

        // A second pass over the same contents does the recursion, which keeps all sibling lines
        // printed before any nested folder output.
        Iterator folderIterator = folder.getFolderContentIterator();
        while (folderIterator.hasNext()) {
            Object obj = folderIterator.next();
            MIRFolderContent subfolder = (MIRFolderContent) obj;
            if (subfolder.isInstanceOf(MIRElementType.FOLDER)) {
                scanFolder((MIRFolder) subfolder, nativeIds);
            }
        }
    }
}
