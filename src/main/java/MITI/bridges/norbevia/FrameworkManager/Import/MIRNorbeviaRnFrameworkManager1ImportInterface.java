/*
 * Describes the Framework Manager import bridge to the host and launches it. getParameters
 * declares the options that the import class reads. run and test each build a class path holding
 * the bridge jars and start that class through JavaBridgeExec. run has the class write the
 * imported model to a file derived from the log file, test passes only the options, and browse is
 * refused. getSpecification supplies the bridge description that run hands to the import.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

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
import MITI.messages.MIRNorbeviaRnFrameworkManager1.MBI_CFM1;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The MIRNorbeviaRnFrameworkManager1ImportInterface Class declares the parameters of the
 * MIRNorbeviaRnFrameworkManager1Import bridge and launches it.
 */
public class MIRNorbeviaRnFrameworkManager1ImportInterface implements BridgeInterface
{

	// ---------------------------------------------
	// Fields
	// ---------------------------------------------

	// Bridge
	private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.FrameworkManager.Import.MIRNorbeviaRnFrameworkManager1Import";

	// ---------------------------------------------
	// Methods
	// ---------------------------------------------

	/**
	 * Defines the parameters.
	 */
	public Parameters getParameters() throws MIRException
	{

		// Creates parameter list
		Parameters parameters = new Parameters();

		// Adds XML file extension parameter
		String[] exts = new String[] { "xml" };
		// Only the input file is required, and it is limited to the xml extension. The remaining
		// options are optional and include the ones decodeOptions reads, plus the connections list
		// and miscellaneous options, which are handled outside decodeOptions.
		parameters.addParameter(MBI_CFM1.BP_FILE, true, exts, Parameter.OpenMode.DEFAULT, true);

		// Add parameters
		parameters.addParameter(MBI_CFM1.BP_FOLDER_REPRESENTATION, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_CFM1.BP_PACKAGE_REPRESENTATION, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_CFM1.BP_TABLES_DESIGN_LEVEL, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_CFM1.BP_IGNORE_USAGE_PROPERTY, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_CFM1.BP_MACRO_VALUES_FILE, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(BLIB.BP_CONNECTIONS_LIST, false, null, Parameter.OpenMode.DEFAULT, true);

		// Miscellaneous options
		parameters.addParameter(MBI_CFM1.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		
		// Returns the updated parameters structure
		return parameters;
	}

	/**
	 * Runs the bridge import.
	 */
	public boolean run(String jarName, File logGeneratedFile, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{

		// A new class path is built for each call and filled by configureClassPath. The executor
		// launches BRIDGE_CLASS by its name string, so that string must match the import class's
		// package and name.
		ClassPath classPath = new ClassPath(env, log, options);
		configureClassPath(classPath, options, env, log);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, env);
		// MIRMixManager derives the model file from the generated log file; the specification
		// built from jarName goes with the import.
		javaBridgeExec.javaImport(MIRMixManager.getModelFile(logGeneratedFile), options, getSpecification(jarName));
		return true;
	}

	/**
	 * Configures the class path.
	 */
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{

		// Adds NorbeviaRnFrameworkManager1.jar and NorbeviaCommon.jar to the class path
		classPath.addRelativePaths(env.getJavaDirectory(), new String[] { "NorbeviaRnFrameworkManager1.jar", "NorbeviaCommon.jar" });
		// Unable to locate all required JARS?
		if (!classPath.isComplete())
		{
			// Missing jars are only logged; run and test carry on regardless.
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}
	} 
	
	/**
	 * Runs the bridge test.
	 */
	public boolean test(String jarName, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{

		ClassPath classPath = new ClassPath(env, log, options);
		configureClassPath(classPath, options, env, log);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, env);
		// Unlike run, only the options are passed, with no model file or specification.
		javaBridgeExec.javaTest(options);
		return true;
	}
	
	/**
	 * Browsing is not supported by this bridge.
	 */
	public boolean browse(String jarName, File selectionFile, String filterType, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		// Always throws, naming this bridge and the browse operation in the message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("CognosRnFrameworkManager1Import", "browse"));
	}

	/**
	 * Returns the bridge specification.
	 */
	public BridgeSpecification getSpecification(String jarName) throws MIRException
	{

		// Built from the jar name, this bridge's specification constant, the message prefix and
		// this class.
		return MIRModelBridges.buildSpecification(jarName, false, MBLST.BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER1_IMPORT, MBI_CFM1.prefix(), getClass());
	}

}
