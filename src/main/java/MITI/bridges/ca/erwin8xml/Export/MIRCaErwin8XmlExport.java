/*
 * Exports a MIR model to an erwin 8 XML file and, when the target path ends in "erwin", converts
 * that XML to the native format with an external utility. run first copies the options into the
 * bo_ fields through decodeOptions, maps the version option to 80 or 82, and then takes one of two
 * paths. For an XML target it writes straight to the file; otherwise it writes a temporary .xml
 * file, deletes any existing target and passes both files to saveXmlAsErwin. test only decodes the
 * options, so it fails only where an option read throws.
 */
package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ca.erwin8xml.Common.ScriptUtils;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * @summary Java bridge for erwin8xml Export
 * 
 */
public class MIRCaErwin8XmlExport extends JavaBridge implements ModelExport, ModelTest {
    private MIRLogger log;

    private String bo_filePath;
    private String bo_version;
    private String bo_designLevel;
    private String bo_targetDatabase;
    private boolean bo_exportDimensionalProperties;
    private String bo_xmlIndentation;

    /**
     * Decode export options
     * 
     * @param o
     *            export options
     * @throws MIRException
     */
    private void decodeOptions(final BridgeOptions o) throws MIRException {
	this.bo_filePath = o.getValue(MBE_ER8.BP_FILE, true);
	this.bo_version = o.getValue(MBE_ER8.BP_VERSION, false);
	this.bo_designLevel = o.getValue(MBE_ER8.BP_DESIGN_LEVEL, false);
	this.bo_targetDatabase = o.getValue(MBE_ER8.BP_TARGET_DATABASE, false);
	this.bo_exportDimensionalProperties = o.getBooleanValue(MBE_ER8.BP_EXPORT_DIMENSIONAL_PROPERTIES);
	this.bo_xmlIndentation = o.getValue(MBE_ER8.BP_XML_INDENTATION__PRETTY_PRINTING_, false);
    }

    public MIRCaErwin8XmlExport() {
	this.log = MIRLogger.getLogger();

    }

    @Override
    public boolean test(final BridgeOptions options) throws MIRException {
	decodeOptions(options);
	return true;
    }

    @Override
    public void run(final MIRStoreModel model, final BridgeOptions options, final MIRMixManager mixManager)
	    throws MIRException {
	decodeOptions(options);

	int version;

	// Any value other than the 8.0 id gives 82, including unknown ids; for example, the 8.0 id
	// gives 80. bo_version must be non-null here, or equals throws.
	if (this.bo_version.equals(MBE_ER8.BP_VERSION_ENUM_8_0.getId())) {
	    version = 80;
	} else if (this.bo_version.equals(MBE_ER8.BP_VERSION_ENUM_8_2.getId())) {
	    version = 82;
	} else {
	    version = 82;
	}

	File f = new File(this.bo_filePath);
	File tempFile = null;

	// The lowercased path is tested, so "Model.ERWIN" takes this branch while "model.xml" gets the
	// XML written directly.
	if (this.bo_filePath.toLowerCase().endsWith("erwin")) {
	    // File is in erwin format create xml temporary file.
	    tempFile = makeTempFile(".xml");
	    new Erwin8ModelExport(this.log).exportModel(model, version, this.bo_designLevel, this.bo_targetDatabase,
		    this.bo_exportDimensionalProperties, this.bo_xmlIndentation, tempFile);
	    if (f.exists()) {
		f.delete();
	    }

	    // The finally block removes the temporary XML even when the conversion throws.
	    try {
		saveXmlAsErwin(tempFile, f);
	    } finally {
		tempFile.delete();
	    }

	} else {
	    new Erwin8ModelExport(this.log).exportModel(model, version, this.bo_designLevel, this.bo_targetDatabase,
		    this.bo_exportDimensionalProperties, this.bo_xmlIndentation, f);
	}
    }

    /**
     * Wraps the IOException so callers only handle MIRException.
     */
    private static File makeTempFile(final String suffix) throws MIRException {
	try {
	    return MIRBridgeLib.makeTempFile("MIR", suffix);
	} catch (java.io.IOException e) {
	    throw new MIRException(e);
	}
    }

    /**
     * The utility writes its messages to a fresh temporary log file, which is inspected
     * afterwards.
     */
    private void saveXmlAsErwin(final File tempFile, final File f) throws MIRException {
	MBE_ER8.ERW8_E_LOADING_XML.log(this.log, new Object[0]);

	File tempLog = makeTempFile(".log");

	boolean noError = new ScriptUtils(MIRSetup.getDefault()).callERwinXmlUtility(tempFile, f, tempLog, this.log);
	// check error messages and display the error log file
	if (tempLog.exists()) {
	    if (tempLog.length() > 0) {
		MBE_ER8.ERW8_E_ERROR_LOG_FILE.log(this.log, new Object[0]);
		MBE_ER8.ERW8_E_ERROR_LOG_FILE2.log(this.log, new Object[] { tempLog.getPath() });
	    } else {
		tempLog.delete();
	    }
	}

	// The failure is thrown only after the log has been handled, so the log path is already
	// reported when the exception surfaces.
	if (!noError) {
	    String msg = MBE_ER8.ERW8_E_ERROR_WHEN_LOADING_XML.getMessage(new Object[0]);
	    throw new MIRException(msg);
	}

    }

}
