/*
 * Runs the Framework Manager import by parsing the XML model file with a SAX handler that fills a
 * new MIRStoreModel. decodeOptions copies the bridge options into fields. run maps those fields to
 * a folder mode, a table design level and a usage flag, and hands them to the handler. test only
 * decodes the options and builds the input File. run also fetches the logger first, creates the
 * model and the data type converter, parses the file, and then records the metadata origin. I/O,
 * parser setup and SAX failures all leave as MIRException.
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
import MITI.messages.MIRNorbeviaRnFrameworkManager1.MBI_CFM1;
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

public class MIRNorbeviaRnFrameworkManager1Import extends JavaBridge implements ModelImport, ModelTest 
{

	// ------------------------------- Fields -------------------------------
	private MIRStoreModel model = null;
	private MIRLogger log = null;

	// Options
	private String bo_filePath;
	/**
	 * Raw option texts; run compares them case-insensitively against enum ids, and a value
	 * matching none falls back to the default choice.
	 */
	private String bo_folderOption;
	private String bo_packageOption;
	private String bo_tableDesignLevelOption;
	private boolean bo_ignoreUsage;
	private String bo_macroFilePath;
	/**
	 * Rebuilt on every decodeOptions call from the macro values file path, then passed to the SAX
	 * handler.
	 */
	private MacroProcessor macroProcessor;

	// ------------------------------ Methods -------------------------------

	/**
	 * Returns the input file.
	 */
	private File getFile() throws MIRException
	{

		// Only wraps the path: nothing here checks that the file exists, so a bad path fails
		// later, when run opens the stream.
		return new File(bo_filePath);
	}

	/**
	 * Decodes the options.
	 */
	private void decodeOptions(BridgeOptions bridgeOptions) throws MIRException
	{

		// Get interface options
		this.bo_filePath = bridgeOptions.getValue(MBI_CFM1.BP_FILE, true);
		this.bo_folderOption = bridgeOptions.getValue(MBI_CFM1.BP_FOLDER_REPRESENTATION, false);
		this.bo_packageOption = bridgeOptions.getValue(MBI_CFM1.BP_PACKAGE_REPRESENTATION, false);
		this.bo_tableDesignLevelOption = bridgeOptions.getValue(MBI_CFM1.BP_TABLES_DESIGN_LEVEL, false); 
		this.bo_ignoreUsage = bridgeOptions.getBooleanValue(MBI_CFM1.BP_IGNORE_USAGE_PROPERTY);	
		this.bo_macroFilePath = bridgeOptions.getValue(MBI_CFM1.BP_MACRO_VALUES_FILE, false);
		macroProcessor = new MacroProcessor(bo_macroFilePath, MBI_CFM1.COG_I_DETECTED_MACRO, log);
	}

	/**
	 * Tests the bridge options.
	 */
	public boolean test(BridgeOptions bridgeOptions) throws MIRException
	{

		// Succeeds whenever decoding and building the File don't throw; it never returns false.
		decodeOptions(bridgeOptions);
		getFile();

		return true;
	}

	/**
	 * Performs the meta data import.
	 */
	public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException
	{

		// Get logger
		this.log = MIRLogger.getLogger();

		// Runs after the logger is fetched, so the MacroProcessor built inside decodeOptions is
		// given that logger.
		decodeOptions(bridgeOptions);
		
		File fileInput = getFile();
		// Each run starts from a new model, replacing any model the field held before.
		model = new MIRStoreModel();
		// Get type library
		MIRDataStoreVersion dataStore = new MIRDataStoreVersion("NORBEVIA RN FRAMEWORK MANAGER", 1, 1, 0);
		MIRDataTypeConverter dtypLib = new MIRDataTypeConverter(dataStore, "NORBEVIA RN FRAMEWORK MANAGER");
		model.setStoreType(MIRStoreType.OLAP);
		MIRDataTypeLib.setDataStore(model, dataStore);
		int folderBehavior;
		int tableDesignLevel;
		boolean ignoreUsage;
		// Matching ignores letter case: a value equal to the flat id in any case gives
		// FLAT_FOLDERS (1), and a value matching neither id gives NO_FOLDERS (0).
		if (bo_folderOption.compareToIgnoreCase(MBI_CFM1.BP_FOLDER_REPRESENTATION_ENUM_FLAT.getId()) == 0)
		{
			folderBehavior = MIRNorbeviaFM1CommonImport.FLAT_FOLDERS;
		}
		else
		if (bo_folderOption.compareToIgnoreCase(MBI_CFM1.BP_FOLDER_REPRESENTATION_ENUM_HIERARCHICAL.getId()) == 0)
		{
			folderBehavior = MIRNorbeviaFM1CommonImport.HIERARCHICAL_FOLDERS;
		}
		else
		{
			folderBehavior = MIRNorbeviaFM1CommonImport.NO_FOLDERS;
		}	
		
		// Table design level: 0 for logical and physical objects, 2 otherwise
		if (bo_tableDesignLevelOption.compareToIgnoreCase(MBI_CFM1.BP_TABLES_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL.getId()) == 0)
		{
			tableDesignLevel = 0;
		}
		else
		{
			// Every value other than the logical-and-physical id lands here, including an
			// unrecognised one.
			tableDesignLevel = 2;
		}
		
		if (bo_ignoreUsage)
		{
			ignoreUsage = true;
		}
		else
		{
			ignoreUsage = false;
		}
		
		try 
		{
			// Create the data sources package
			MIRDesignPackage mirdp = new MIRDesignPackage();
			// The package is added to the model before parsing, so the handler receives it as
			// mirdp already attached.
			mirdp.setName("Data Sources");
			mirdp.setUserDefined(false);
			mirdp.setNativeType("Data Sources");
			model.addDesignPackage(mirdp);
			
			// Create parser without resolving external entities
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Also stops the parser from loading an external DTD; if the parser rejects one of
			// these feature names, setFeature throws and the catches below report it.
			saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = saxParserFactory.newSAXParser();
			SAXErrorHandler errorHandler = new SAXErrorHandler(log);
			// Parse warnings and errors go through SAXErrorHandler with the bridge logger.
			saxParser.getXMLReader().setErrorHandler(errorHandler);

			// Parse input
			MIRSaxHandler handler = new MIRSaxHandler(this.model, mirdp, dtypLib, macroProcessor, folderBehavior, bo_packageOption, (byte)tableDesignLevel, ignoreUsage, log);
			
			// The stream opens here; a missing or unreadable file raises IOException, which is
			// wrapped as MIRException below.
			try (FileInputStream in = new FileInputStream(fileInput))
			{
				saxParser.parse(in, handler);
			}
			// Called only after the whole document has parsed without an exception.
			handler.processStream();
		}
		catch (IOException e)
		{
			throw (new MIRException(e));
		}
		catch (ParserConfigurationException e)
		{
			throw (new MIRException(e));
		}
		catch (SAXException e)
		{
			// Handler callbacks can throw only SAXException, so a MIRException wrapped inside one
			// is unwrapped and rethrown unchanged; other SAX errors get a new MIRException
			// wrapper.
			if (e.getException() instanceof MIRException)
			{
				throw (MIRException) e.getException();
			}
			throw (new MIRException(e));
		}
		
		// The origin is recorded only after a successful parse; its source is the input file path
		// and its format is XML.
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setProfileId(ProfileIds.NORBEVIA_BI_REPORTING__FRAMEWORKMANAGER);
		model.addMetadataOrigin(origin);
		origin.setFormatName("XML");
		origin.setSource(fileInput.getPath());
		
		// The model's modification time comes from the single input file.
		MIRBridgeLib.setModelModificationTime(this.model, new File[] {fileInput});
		return this.model;
	}
}
