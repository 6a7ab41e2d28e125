package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * @summary Interface adapter for CaErwin8XmlExport
 */
public class MIRCaErwin8XmlExportInterface implements BridgeInterface {
    /**
     * Class that JavaBridgeExec runs in both run and test. It must match the fully qualified name
     * of MIRCaErwin8XmlExport, so moving or renaming that class needs this updated.
     */
    private final static String BRIDGE_CLASS = "MITI.bridges.ca.erwin8xml.Export.MIRCaErwin8XmlExport";

    public MIRCaErwin8XmlExportInterface() {
    }

    /**
     * getParameters
     * 
     * @return Parameters
     */
    @Override
    public Parameters getParameters() {
	Parameters ps = new Parameters();
	boolean win = MachineInfo.isWindows();
	// The .erwin output is offered only on Windows, where it is produced by converting the XML.
	// Other platforms list xml only.
	String[] extensions = new String[win ? 2 : 1];
	extensions[0] = "xml";
	if (win) {
	    extensions[1] = "erwin";
	}
	// Opened for WRITE because the bridge creates or replaces this file. The import file parameter
	// uses DEFAULT.
	ps.addParameter(MBE_ER8.BP_FILE, true, extensions, Parameter.OpenMode.WRITE, true);
	ps.addParameter(MBE_ER8.BP_VERSION, false, null, Parameter.OpenMode.DEFAULT,
		true);
	ps.addParameter(MBE_ER8.BP_DESIGN_LEVEL, false, null,
		Parameter.OpenMode.DEFAULT, true);
	ps.addParameter(MBE_ER8.BP_TARGET_DATABASE, false, null,
		Parameter.OpenMode.DEFAULT, true);
	ps.addParameter(MBE_ER8.BP_EXPORT_DIMENSIONAL_PROPERTIES, false,
		null, Parameter.OpenMode.DEFAULT, true);
	ps.addParameter(MBE_ER8.BP_XML_INDENTATION__PRETTY_PRINTING_, false,
		null, Parameter.OpenMode.DEFAULT, true);
	ps.addParameter(MBE_ER8.BP_VALIDATE_XML, false, null,
		Parameter.OpenMode.DEFAULT, true);
	// The connection parameter is the only one here added with the last flag false.
	ps.addParameter(BLIB.BP_CONNECTION, false, null, Parameter.OpenMode.DEFAULT, false);
	return ps;
    }

    /**
     * Export a MIR model file to the native format.
     * 
     * @param model
     *            the model name (in this MIR)
     * @param modelFile
     *            the model file to export
     * @param bopts
     *            bridge options
     * @param wrapper
     *            bridge utilities
     * @param log
     *            the logger
     */
    @Override
    public boolean run(
	    final String model,
	    final File modelFile,
	    final MimbOptions bopts,
	    final BridgeEnvironment wrapper,
	    final MIRLogger log) throws MIRException {
	// build classpath
	ClassPath classpath = new ClassPath(wrapper, log, bopts);
	// Run and test build the classpath the same way, so test loads the same jar set as the real
	// export.
	configureClassPath(classpath, bopts, wrapper, log);

	// run bridge
	JavaBridgeExec runner = new JavaBridgeExec(log, BRIDGE_CLASS, classpath, wrapper);
	// Options go to the bridge class unchanged, and it decodes them itself.
	runner.javaExport(MIRMixManager.getModelFile(modelFile), bopts);
	// Always true; failures arrive only as MIRException.
	return true;
    }

    /**
     * Configure a Java classpath.
     * 
     * @param classpath
     *            the classpath object to configure
     * @param bopts
     *            bridge options
     * @param wrapper
     *            bridge utilities
     * @param log
     *            the logger
     */
    public void configureClassPath(
	    final ClassPath classpath,
	    final MimbOptions bopts,
	    final BridgeEnvironment wrapper,
	    final MIRLogger log) throws MIRException {
	// initialize default classpath
	String javadir = wrapper.getJavaDirectory().getPath();
	classpath.addRelativePaths(javadir, new String[] { "CaErwin8Xml.jar" });
	// A missing jar is only logged, not thrown, and execution continues.
	if (!classpath.isComplete())
	    BLIB.SOME_JARS_NOT_FOUND.log(log);
    }

    /**
     * Validates friendly pre-conditions to running (e.g. correct parameter
     * values, supported encodings, file extension.)
     * 
     * @param model
     *            the model name (in this MIR)
     * @param bopts
     *            bridge options
     * @param wrapper
     *            bridge utilities
     * @param log
     *            the logger
     * @return true if able to run this bridge.
     * @throws MIRException
     */
    @Override
    public boolean test(
	    final String model,
	    final MimbOptions bopts,
	    final BridgeEnvironment wrapper,
	    final MIRLogger log) throws MIRException {
	// setup java classpath
	ClassPath classpath = new ClassPath(wrapper, log, bopts);
	configureClassPath(classpath, bopts, wrapper, log);

	// run the test
	JavaBridgeExec runner = new JavaBridgeExec(log, BRIDGE_CLASS, classpath, wrapper);
	runner.javaTest(bopts);
	return true;
    }

    /**
     * Browsing is not supported by this bridge; always throws.
     * 
     * @param model
     *            the model name (in this MIR)
     * @param modelFile
     *            the model file to parse
     * @param targetDir
     *            the resource directory for extracted resources
     * @param bopts
     *            the configuration options currently specified
     * @param wrapper
     *            bridge utilities
     * @param log
     *            the logger
     */
    @Override
    public boolean browse(
	    final String model,
	    final File modelFile,
	    final String targetDir,
	    final MimbOptions bopts,
	    final BridgeEnvironment wrapper,
	    final MIRLogger log) throws MIRException {
	throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("CaErwin8XmlExport", "browse"));
    }

    /**
     * getSpecification
     * 
     * @param model
     *            the model name (in this MIR)
     * @return BridgeSpecification
     */
    @Override
    public BridgeSpecification getSpecification(
	    final String model)
	    throws MIRException {
	// Passes true where the import adapter passes false, together with the export message prefix.
	return MIRModelBridges.buildSpecification(model, true, MBLST.BRIDGE_SPEC_CAERWIN8XML_EXPORT,
		MBE_ER8.prefix(), getClass());
    }
}
