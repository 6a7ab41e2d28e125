package MITI.bridges.ca.erwin8xml.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRCaErwin8Xml.MBI_ER8;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * @summary Interface adapter for CaErwin8XmlImport
 */
public class MIRCaErwin8XmlImportInterface implements BridgeInterface {

	public MIRCaErwin8XmlImportInterface() {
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
		// Windows also accepts .erwin and .erwin_tmpl. The header check in test does not inspect
		// those files. Other platforms list xml only.
		String[] extensions = new String[win ? 3 : 1];
		extensions[0] = "xml";
		if (win) {
			extensions[1] = "erwin";
			extensions[2] = "erwin_tmpl";
		}
		// Opened in DEFAULT mode because the file is only read. The export file parameter uses
		// WRITE.
		ps.addParameter(MBI_ER8.BP_FILE, true, extensions, Parameter.OpenMode.DEFAULT, true);

		ps.addParameter(MBI_ER8.BP_IMPORT_UDPS, false, null, Parameter.OpenMode.DEFAULT, true);
		ps.addParameter(MBI_ER8.BP_IMPORT_RELATIONSHIP_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		ps.addParameter(MBI_ER8.BP_IMPORT_COLUMN_ORDER, false, null, Parameter.OpenMode.DEFAULT, true);
		ps.addParameter(MBI_ER8.BP_IMPORT_OWNER_SCHEMAS, false, null, Parameter.OpenMode.DEFAULT, true);
		ps.addParameter(MBI_ER8.BP_IMPORT_DIAGRAMS, false, null, Parameter.OpenMode.DEFAULT, true);
		ps.addParameter(MBI_ER8.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS, false, null, Parameter.OpenMode.DEFAULT, true);
		ps.addParameter(MBI_ER8.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

		return ps;
	}

	/**
	 * Import a native model file to MIR format
	 * 
	 * @param model
	 *            the model name (in this MIR)
	 * @param modelFile
	 *            the model file to import
	 * @param bopts
	 *            bridge options
	 * @param wrapper
	 *            bridge utilities
	 * @param log
	 *            the logger
	 */
	@Override
	public boolean run(final String model, final File modelFile, final MimbOptions bopts,
			final BridgeEnvironment wrapper, final MIRLogger log) throws MIRException {
		// build classpath
		ClassPath classpath = new ClassPath(wrapper, log, bopts);
		configureClassPath(classpath, bopts, wrapper, log);

		// run bridge
		JavaBridgeExec runner = new JavaBridgeExec(log, "MITI.bridges.ca.erwin8xml.Import.MIRCaErwin8XmlImport",
				classpath, wrapper);
		// Unlike export, import passes its own specification to the runner. The class name given
		// to the runner must match the import bridge's fully qualified name.
		runner.javaImport(MIRMixManager.getModelFile(modelFile), bopts, this.getSpecification(model));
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
	public void configureClassPath(final ClassPath classpath, final MimbOptions bopts, final BridgeEnvironment wrapper,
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
	public boolean test(final String model, final MimbOptions bopts, final BridgeEnvironment wrapper,
			final MIRLogger log) throws MIRException {

		// Returns false only when no file option is present. A path ending in ".xml" (any case)
		// must pass the header check or a MIRException is thrown. Any other path returns true
		// without opening the file.
		MimbOption o = bopts.getOption(MBI_ER8.BP_FILE.getParameterId());
		if (o != null) {
			String filePath = o.getValue();
			if (filePath.toLowerCase().endsWith(".xml")) {
				File inputfile = new File(filePath);
				// The expected header is the ERwin root tag name followed by a space.
				boolean theGoodHeader = MIRBridgeLib.checkFileHeader(inputfile, "<ERwin ");

				if (!theGoodHeader) {
					String msg = MBI_ER8.ERW8_I_BAD_ERWIN8HEADER_ERROR.getMessage(filePath);
					throw new MIRException(msg);
				}

				return true;
			}
			// other extensions are not checked here
			return true;
		}

		return false;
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
	public boolean browse(final String model, final File modelFile, final String targetDir, final MimbOptions bopts,
			final BridgeEnvironment wrapper, final MIRLogger log) throws MIRException {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("CaErwin8XmlImport", "browse"));
	}

	/**
	 * getSpecification
	 * 
	 * @param model
	 *            the model name (in this MIR)
	 * @return BridgeSpecification
	 */
	@Override
	public BridgeSpecification getSpecification(final String model) throws MIRException {
		// Passes false where the export adapter passes true, together with the import message
		// prefix.
		return MIRModelBridges.buildSpecification(model, false, MBLST.BRIDGE_SPEC_CAERWIN8XML_IMPORT,
				MBI_ER8.prefix(), this.getClass());
	}
}
