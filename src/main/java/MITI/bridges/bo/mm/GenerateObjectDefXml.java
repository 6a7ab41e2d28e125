/*
 * Command-line tool that rebuilds objectdef files from a MIR profile. main checks five arguments:
 * the previous objectdef directory, the output directory, the install directory, the profile
 * directory and the profile name. It loads the earlier objectdef files into the shared static map
 * keyed by table id, then merges each profile entity that is not skipped into the entry for its
 * computed table id, creating an entry when none exists. Finally it writes every map entry to the
 * output directory, including loaded entries that gained no entity. The three static steps must
 * run in that order, since each works on the map left by the one before.
 */
package MITI.bridges.bo.mm;

import MITI.bridges.bo.mm.common.IntegratorUtil;
import MITI.bridges.bo.mm.common.MitiVersionInfo;
import MITI.bridges.bo.mm.common.ProfileUtil;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Generates objectdef files from the entities of a MIR profile.
 */
public class GenerateObjectDefXml
{
    /**
     * Shared by readPreviousXML (fills), generateObjectDefXml (extends) and writeObjectDefs
     * (writes); being static, it keeps its contents for the life of the JVM.
     */
    private static HashMap<Integer, ObjectdefInfo> objectDefMap = new HashMap<Integer, ObjectdefInfo>();

    /**
     * Removes spaces from the given column name and converts it to lower case.
     */
    static String makeDBColumnName(String dbColName)
    {
        String returnVal = dbColName;
        if (returnVal != null)
        {
            // Removes only the space character, not tabs, so "Customer Name" becomes
            // "customername".
            returnVal = returnVal.replace(" ", "").toLowerCase();
        }
        // A null name is returned unchanged as null.
        return returnVal;
    }

    /**
     * Read objectdef files in the specified directoryPath and register them by their table id.
     * @throws Exception if the directory has no objectdef files
     */
    private static void readPreviousXML(String directoryPath) throws Exception
    {
        File directory = new File(directoryPath);

        // listFiles yields null when the path is not a readable directory; that case and an empty
        // result are both rejected below.
        File[] xmlFiles = directory.listFiles(new XmlFilter());

        if (xmlFiles == null || xmlFiles.length == 0)
        {
            String err = String.format("Directory '%s' does not have objectdef files!", directory.getAbsolutePath());
            throw new Exception(err);
        }

        for (File currentFile : xmlFiles)
        {
            ObjectdefInfo objectDefInfo = new ObjectdefInfo();
            objectDefInfo.loadXml(currentFile);

            // When two files report the same table id, the later one replaces the earlier, and
            // listFiles gives no fixed order.
            objectDefMap.put(objectDefInfo.getTableId(), objectDefInfo);
        }
    }

    /**
     * Use the populated object definition map to write objectdef file entries to the designated
     * outputDirectory location.
     */
    private static void writeObjectDefs(String outputDirectory, MitiVersionInfo versionInfo, MIRProfile mirProfile) throws Exception
    {
        // An empty map only prints a notice and returns without raising an error, leaving the
        // output directory untouched.
        if (objectDefMap.size() == 0)
        {
            System.out.println("No object def entities are generated: nothing to write");
            return;
        }

        // Save each objectdef entry
        for (Map.Entry<Integer, ObjectdefInfo> currentEntry : objectDefMap.entrySet())
        {
            ObjectdefInfo currentObjectDefInfo = currentEntry.getValue();
            // Every entry is saved with the current profile's name, including entries loaded from
            // previous files.
            String mirProfileName = mirProfile.getName();
            currentObjectDefInfo.saveXml(outputDirectory, versionInfo, mirProfileName);
        }
    }

    public static void main(String[] args) throws Exception
    {
        String previousXMLRoot = null;
        String outputXMLRoot = null;
        String mitiInstallDirectory = null;
        String inputProfileDir = null;
        String mirProfileName = null;

        // Arguments beyond the fifth are ignored.
        if (args.length < 5)
        {
            System.out.println("ERROR: Not enough arguments to generate objectdef files!");
            System.exit(1);
        }

        // Verify arg 1
        previousXMLRoot = args[0];
        File previousDirectory = new File(previousXMLRoot);
        if (!previousDirectory.exists() || !previousDirectory.isDirectory())
        {
            System.err.println("BOMM ERROR: Please specify a valid directory for objectdef files in previous release!");
            System.exit(1);
        }
        else
        {
            System.out.printf( "Previous objectdef directory: '%s'\n", previousDirectory.getAbsolutePath() );
            // Reading happens before the remaining arguments are checked, and a directory with no
            // objectdef files makes readPreviousXML throw out of main.
            readPreviousXML(previousXMLRoot);
        }

        // Verify arg 2
        outputXMLRoot = args[1];
        File outputDirectory = new File(outputXMLRoot);
        if (!outputDirectory.exists() || !outputDirectory.isDirectory())
        {
            System.out.println("ERROR: Please specify a valid output directory for newly generated objectdef files!");
            System.exit(1);
        } else {
            System.out.printf( "Output directory: '%s'\n", outputDirectory.getAbsolutePath() );
        }

        // Verify arg 3
        mitiInstallDirectory = args[2];
        File mitiInstallDir = new File(mitiInstallDirectory);
        // The install directory is only checked for existence here; its contents are read later
        // for the version.
        if (!mitiInstallDir.exists() || !mitiInstallDir.isDirectory())
        {
            System.out.println("ERROR: Please specify a valid _Install directory");
            System.exit(1);
        }

        // Verify arg 4
        inputProfileDir = args[3];
        File inProfDir = new File( inputProfileDir );
        if (!inProfDir.exists() || !inProfDir.isDirectory())
        {
            System.out.println("ERROR: Please specify a valid directory where MITI profiles are located");
            System.exit(1);
        }
        
        // Verify arg 5
        mirProfileName = args[4];
        // The literal text "null" is rejected the same way as an empty name.
        if (IntegratorUtil.isEmpty(mirProfileName) || mirProfileName.equals("null"))
        {
            System.out.println( "ERROR: profile name is empty. Please specify a valid profile name!" );
            System.exit(1);
        }
        
        if (mirProfileName.contains("*"))
        {
            System.out.println( "ERROR: wildcards in profile names are not yet supported. Please specify the actual profile name!" );
            System.exit(1);
        }
        
        String mirProfileFileNme = ProfileUtil.getProfileFileName(mirProfileName);
        // The profile file is resolved inside the profile directory, not the working directory.
        File profileFile = new File(inputProfileDir, mirProfileFileNme);
        if (!profileFile.exists())
        {
            System.out.println( "ERROR: profile file " + profileFile.getCanonicalPath() + " cannot be located!");
            System.exit(1);
        }

        // Get the version of MITI installation
        MitiVersionInfo mitiVersionInfo = null;
        try
        {
            // On failure the stack trace is printed and the process exits, so mitiVersionInfo is
            // non-null after this block.
            mitiVersionInfo = IntegratorUtil.extractMitiVersion(mitiInstallDirectory);
        }
        catch (Exception e)
        {
            System.out.println("ERROR: no MITI version found " + mitiInstallDirectory);
            e.printStackTrace();
            System.exit(1);
        }
        
        MIRProfile mirProfile = MIRProfile.load(profileFile);
        
        // Process the profile and generate objectdef entries
        generateObjectDefXml(mirProfile, mitiVersionInfo);

        // Writing must follow generation so that entities appended to loaded entries are saved.
        writeObjectDefs(outputXMLRoot, mitiVersionInfo, mirProfile);
        
        System.exit(0);
    }

    /**
     * Creates an objectdef entry for each profile entity that is not skipped.
     */
    private static void generateObjectDefXml(MIRProfile mirProfile, MitiVersionInfo mitiVersionInfo)
    {
        System.out.println("*** Profile : " + mirProfile.getName() + " ***");
        for (MIRProfileEntity mirProfileEntity : mirProfile.getProfileEntities())
        {
            // A skipped entity contributes nothing, not even an empty entry for its table id.
            if (ProfileUtil.shouldSkipEntity(mirProfileEntity))
            {
                System.out.println( " -- Skipping entity: " + mirProfileEntity.getName() );
                continue;
            }
            
            System.out.println("Profile entity: " + mirProfileEntity.getName());
            
            /*
             * Get the table id. Table id's are computed based on the element type.
             */
            int tableId = ObjectdefInfo.computeTableId(mirProfileEntity.getElementType());
            // The lookup also finds entries read from previous files, so new entities merge into
            // them.
            ObjectdefInfo objectDefInfo = objectDefMap.get(tableId);
            boolean newEntry = false;
            if (objectDefInfo == null)
            {
                objectDefInfo = new ObjectdefInfo();
                newEntry = true;
            }

            // Entities with the same table id are appended to the same entry.
            objectDefInfo.appendEntity(tableId, mirProfile.getName(), mirProfileEntity);
            if (newEntry)
            {
                // Existing entries are changed in place and need no new put.
                objectDefMap.put(tableId, objectDefInfo);
            }
        }
        
        System.out.println("");
    }
}
