/*
 * Reads a Norbevia Framework Manager XML export and turns it into a MIRStoreModel. Both test and run
 * first get a logger; decodeOptions then fills the option fields and builds the macro processor,
 * and getFile checks the input path. Test stops at that point. Run goes on to map the string
 * options to codes, cut a package name from the repository path, and create a Data Sources
 * package. It then streams the file through a SAX handler that fills the model, and finally
 * attaches origin metadata, native id, modification time and, when one was found, the model name.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.norbevia.FrameworkManager.Import.parser.MIRSaxHandler;
import MITI.bridges.norbevia.common.MacroProcessor;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Main Class for IBM Norbevia FrameworkManager Import Bridge
 */

public class MIRNorbeviaRnFrameworkManager2Import extends JavaBridge
        implements ModelImport, ModelTest {

    //store the Model object
    private MIRStoreModel model = null;

    //a logger
    private MIRLogger log = null;

    //the bridge option
    private String bo_filePath;
    /**
     * Compared case-insensitively in run against the flat and hierarchical enum ids; any other
     * value means no folders.
     */
    private String bo_folderOption;
    private String bo_packageOption;
    private String bo_tableDesignLevelOption;
    private boolean bo_ignoreUsage;
    /**
     * Used three ways in run: the package name is cut from it, it becomes the model native id, and
     * it is the last value given to the origin source.
     */
    private String bo_packagePath;
    private String bo_macroFilePath;
    /**
     * Rebuilt on every decodeOptions call from the macro file path and the current logger, then
     * shared with the SAX handler.
     */
    private MacroProcessor macroProcessor;

    private File getFile() throws MIRException {
        //return a handle to a readable file
        //this function tries to detect common mistakes regarding input files

        //try to get a handle to the file
        File file = new File(bo_filePath);

        // The checks run in this order so the message names the first problem found: missing, then
        // a directory, then unreadable.
        if(!file.exists()) throw new MIRException(MBI_CFM2.COG_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath,"The file does not exist."));
        if(file.isDirectory()) throw new MIRException(MBI_CFM2.COG_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath,"The file is a directory."));
        if(!file.canRead()) throw new MIRException(MBI_CFM2.COG_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath,"The file is not readable."));

        // check if header is ok- may be a non valid export...
        if(bo_filePath.toLowerCase().endsWith("xml")) {
            // Only paths ending in xml, in any letter case, get the header check, which rejects
            // the file unless MIRBridgeLib.checkFileHeader finds the project tag; other paths are
            // returned without reading any content.
            if(!MIRBridgeLib.checkFileHeader(file, "<project ")) {
                throw new MIRException(MBI_CFM2.COG_I_BAD_COGNOSHEADER_ERROR.getMessage());
            }
        }

        return file;

    }

    private void decodeOptions(BridgeOptions options) throws MIRException {
        // Only the file path is requested with the required flag set.
        bo_filePath = options.getValue(MBI_CFM2.BP_FILE, true);
        bo_folderOption = options.getValue(MBI_CFM2.BP_FOLDER_REPRESENTATION, false);
        bo_packageOption = options.getValue(MBI_CFM2.BP_PACKAGE_REPRESENTATION, false);
        bo_tableDesignLevelOption = options.getValue(MBI_CFM2.BP_TABLES_DESIGN_LEVEL, false);
        bo_ignoreUsage = options.getBooleanValue(MBI_CFM2.BP_IGNORE_USAGE_PROPERTY);
        bo_packagePath = options.getValue(MBI_CFM2.BP_REPOSITORY_PACKAGE_PATH, false);
        bo_macroFilePath = options.getValue(MBI_CFM2.BP_MACRO_VALUES_FILE, false);
        // The logger must already be assigned here, which is why test and run both set log before
        // calling this method.
        macroProcessor = new MacroProcessor(bo_macroFilePath, MBI_CFM2.COG_I_DETECTED_MACRO, log);


    }

    /**
     * This method is implemented to test the bridge
     *
     * @param options
     */
    @Override
    public boolean test(BridgeOptions options) throws MIRException{
        log = MIRLogger.getLogger();
        //decode options
        decodeOptions(options);
        //try to get a handle to the file
        getFile();
        // Reaching this line means the options were decoded and the file passed every check; any
        // failure arrives as a MIRException rather than as false.
        return true;
    }

    /**
     * This method is implemented by all bridges that import models (i.e. ModelImport bridges)
     *
     * @param options
     * @return A MIRStoreModel object created from the information gathered by the bridge.
     * @throws MIRException thrown when an problem occurs.
     */
    @Override
    public MIRStoreModel run(BridgeOptions options) throws MIRException {
        log = MIRLogger.getLogger();

        //decode options
        decodeOptions(options);
        //try to get a handle to the file
        File file = getFile();

        //create a new model
        model = new MIRStoreModel();

        MIRDataStoreVersion dsv = new MIRDataStoreVersion("NORBEVIA RN FRAMEWORK MANAGER",1,1,0);
        // The same store name labels both the data store version and the type converter that is
        // handed to the SAX handler.
        MIRDataTypeConverter typeConverter = new MIRDataTypeConverter(dsv,"NORBEVIA RN FRAMEWORK MANAGER");

        model.setStoreType(MIRStoreType.OLAP);
        MIRDataTypeLib.setDataStore(model,dsv);

        int folderOption = MIRNorbeviaFM2CommonImport.NO_FOLDERS;
        // Example: an option equal to the flat id in any letter case gives FLAT_FOLDERS (1); an
        // unrecognised value keeps NO_FOLDERS (0).
        if (bo_folderOption.compareToIgnoreCase(MBI_CFM2.BP_FOLDER_REPRESENTATION_ENUM_FLAT.getId()) == 0) {
            folderOption = MIRNorbeviaFM2CommonImport.FLAT_FOLDERS;
        } else if (bo_folderOption.compareToIgnoreCase(MBI_CFM2.BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL.getId()) == 0) {
            folderOption = MIRNorbeviaFM2CommonImport.HIERARCHICAL_FOLDERS;
        }

        // table design level handed to the parser: 0 for logical and physical, 2 otherwise
        byte fmTableDesignLevel = 0;
        if (bo_tableDesignLevelOption.compareToIgnoreCase(MBI_CFM2.BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL.getId()) == 0) {
            fmTableDesignLevel = 0;
        } else fmTableDesignLevel=2;

        boolean ignoreUsage= false;
        if (bo_ignoreUsage) ignoreUsage=true;
        else ignoreUsage =false;

        String fmPackage = "";

        // Example: for the path /content/package[@name='Sales']/model, from points at the marker
        // and to points at the quote, bracket and slash that follow it; from + 15 skips the
        // 15-character marker, giving Sales.
        int from = bo_packagePath.indexOf("package[@name='");
        int to = bo_packagePath.indexOf("']/", from);
        // If the marker or the closing quote, bracket and slash is missing, for example when the
        // package step ends the path, fmPackage stays empty and the model name is not set.
        if (from != -1 && to != -1) {
            fmPackage = bo_packagePath.substring(from + 15, to);
        }



        try {

            //create Data Sources package to store the data source objects
            MIRDesignPackage databasepackage = new MIRDesignPackage();
            databasepackage.setName("Data Sources");
            databasepackage.setUserDefined(false);
            databasepackage.setNativeType("Data Sources");
            // Added to the model before parsing begins, so the handler receives a package that is
            // already attached to the model.
            model.addDesignPackage(databasepackage);

            //instantiate the SAX parser, without resolving external entities
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            // Features are set on the factory before newSAXParser, because the parser it creates
            // takes its settings from the factory; the third feature also stops an external DTD
            // from being loaded.
            saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser saxParser = saxParserFactory.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            SAXErrorHandler errorHandler = new SAXErrorHandler(log);
            xmlReader.setErrorHandler(errorHandler);

            //parse the file and populate the model
            MIRSaxHandler handler = new MIRSaxHandler(model, databasepackage, typeConverter,macroProcessor,
                    folderOption, bo_packageOption, fmTableDesignLevel, ignoreUsage, log);
            // processStream is called only after parse returns normally, so it runs once the whole
            // document has been through the handler.
            try (FileInputStream in = new FileInputStream(file)) {
                saxParser.parse(in, handler);
            }
            handler.processStream();

        } catch (IOException ex) {
            throw new MIRException(ex);
        } catch (ParserConfigurationException ex) {
            throw new MIRException(ex);
        } catch (org.xml.sax.SAXException ex) {
            // A MIRException raised inside the handler arrives wrapped in a SAXException; it is
            // unwrapped so its own message reaches the caller, while other SAX failures are
            // wrapped anew.
            if(ex.getException() instanceof MIRException) throw (MIRException) ex.getException();
            else throw new MIRException(ex);
        }

        //store origin information in the origin metadata element

        MIRMetadataOrigin origin = generateMetadataOrigin();
        origin.setProfileId(ProfileIds.NORBEVIA_BI_REPORTING__FRAMEWORKMANAGER);
        model.addMetadataOrigin(origin);
        origin.setFormatName("XML");
        origin.setSource(file.getPath());
        origin.setSource(bo_packagePath);

        //set model nativeId, modification time and name
        model.setNativeId(bo_packagePath);
        // The modification time is taken from the input file alone.
        MIRBridgeLib.setModelModificationTime(model, new File[]{file});
        if (!fmPackage.isEmpty()) model.setName(fmPackage);

        return this.model;
    }

}
