/*
 * Entry point of the import bridge: it declares the file and miscellaneous parameters, then runs
 * the import or a test through JavaBridgeExec. It reads the file parameter and chooses the tabular
 * import class when the file begins with "{", and the XMLA import class otherwise. The class path
 * is built from the same fixed list of jars in either case. Browsing is refused.
 */
package MITI.bridges.MicrosoftSqlServerXmla.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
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
import MITI.messages.MIRMicrosoftSqlServerXmla.MBI_SSXMLA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MicrosoftSqlServerXmlaImportInterface implements BridgeInterface {

	private static final String BRIDGE_CLASS_XMLA = "MITI.bridges.MicrosoftSqlServerXmla.Import.MicrosoftSqlServerXmlaImport";
	private static final String BRIDGE_CLASS_TABULAR = "MITI.bridges.MicrosoftSqlServerAs.Import.MicrosoftSqlServerAsImport";

	@Override
	public Parameters getParameters() throws MIRException {
		Parameters params = new Parameters();
		String[] filetypes = new String[] { "xmla", "asdatabase" }; // valid file extensions
		params.addParameter(MBI_SSXMLA.BP_FILE, true, filetypes, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_SSXMLA.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return params;
	}

	@Override
	public boolean run(String bridgeName, File miFile, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		JavaBridgeExec jbe = configureJavaBridge(options, env, log);
		// The import goes into the model file that MIRMixManager derives from miFile, using the
		// specification built for the same bridge name.
		jbe.javaImport(MIRMixManager.getModelFile(miFile), options, getSpecification(bridgeName));
		return true;
	}

	private JavaBridgeExec configureJavaBridge(MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {

		// Determine which import to use based on the file content
		String fileName = options.getOptionValue(MBI_SSXMLA.BP_FILE.getParameterId(), true);
		File sourceFile = new File(fileName);
		// A missing or unreadable file, or one whose header is not "{", falls back to the XMLA
		// import class.
		String bridgeClass = (isJson(sourceFile)) ? BRIDGE_CLASS_TABULAR : BRIDGE_CLASS_XMLA;

		ClassPath cp = new ClassPath(env, log, options);
		// One class path serves both import classes, so it lists the jars that either of them may
		// need.
		configureClassPath(cp, options, env, log);
		JavaBridgeExec jbe = new JavaBridgeExec(log, bridgeClass, cp, env);

		return jbe;
	}

	private boolean isJson(File sourceFile) {
		if (!sourceFile.exists() || !sourceFile.canRead())
			return false;
		// Only the start of the file is checked; the rest is not validated as JSON here.
		return MIRBridgeLib.checkFileHeader(sourceFile, "{");
	}

	@Override
	public void configureClassPath(ClassPath cp, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {

		cp.addRelativePaths(env.getJavaDirectory(), new String[] { "MicrosoftSqlServerDsv.jar",
			"MicrosoftSqlServerXmla.jar", "MicrosoftSqlServerAs.jar", "CodeLib.jar", "Json/json-simple-1.1.1.jar" });

		// Missing jars are only logged, and the bridge is still configured with whatever paths
		// were found.
		if (!cp.isComplete()) {
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}

	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// A test picks its import class from the file the same way run does.
		JavaBridgeExec jbe = configureJavaBridge(options, env, log);

		jbe.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeName, File miFile, String storePanelFactoryClassId, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
		// Always throws, naming this bridge and the browse operation in the message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MicrosoftSqlServerXmlaImport", "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_MICROSOFTSQLSERVERXMLA_IMPORT, MBI_SSXMLA.prefix(), this.getClass());
	}
}
