package MITI.bridges.W3cOwl.Import;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRW3cOwl.MBI_OWL;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface class to run the OWL bridge.
 */
public class MIRW3cOwlImportInterface implements BridgeInterface {

	// CONSTANTS
	private static final String BRIDGE_CLASS	= "MITI.bridges.W3cOwl.Import.MIRW3cOwlImport";


	/**
	 * Returns the parameters that are passed to the OWL bridge.
	 */
	public Parameters getParameters() {
		// Initialize
		Parameters parameters 	= new Parameters();
		// OWL ontologies are often saved as RDF/XML, so .rdf and .xml files are offered in the
		// file browser alongside .owl.
		String[] extensions  	= new String[] { "owl", "rdf", "xml" };	

		// Browse buttons and associated text field labels
		parameters.addParameter(MBI_OWL.BP_FILE, true, extensions, Parameter.OpenMode.DEFAULT, true);

		return parameters;
	}

	/**
	 * Run the OWL import bridge.
	 */
	@Override
	public boolean run(String instance, File inputFile, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException 
	{
		// Build imports
		ClassPath classPath = new ClassPath(environment, logger, options);

		// Configure the bridge
		configureClassPath(classPath, options, environment, logger);

		// Run the bridge
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, environment);
		// The bridge is given the model file resolved from the input file, not the input file
		// itself.
		File modelFile = MIRMixManager.getModelFile(inputFile);
		javaBridgeExec.javaImport(modelFile, options, getSpecification(instance));

		// Always true; failures can only come out of this method as a MIRException.
		return true;
	}

	/**
	 * Configure the imports directory and jars required to run the bridge.
	 */
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException 
	{
		// Update imports
		classPath.addRelativePaths(environment.getJavaDirectory(), new String[] { "W3cOwl.jar" });

		// Warn about any missing jar
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
	}

	/**
	 * Test the OWL import bridge.
	 */
	@Override
	public boolean test(String instance, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException 
	{
		// Configure bridge
		ClassPath classPath = new ClassPath(environment, logger, options);
		// Uses the same class path setup as run, so a test finds exactly the jars an import would
		// use.
		configureClassPath(classPath, options, environment, logger);

		// Run the bridge
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, environment);
		javaBridgeExec.javaTest(options);

		return true;
	}

	/**
	 * Unsupported operation for the OwlImport model bridge.
	 */
	@Override
	public boolean browse(String instance, File inputFile, String selectedText, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) 
			throws MIRException 
	{
		// Browsing is not supported for this bridge, so this always throws.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("W3cOwlImport", "browse"));
	}


	/**
	 * Returns the OWL model bridge specification.
	 */
	@Override
	public BridgeSpecification getSpecification(String instance) throws MIRException {
		// The specification is built from this class and the OWL message prefix, and import passes
		// it on to the external bridge.
		return MIRModelBridges.buildSpecification(instance, false, MBLST.BRIDGE_SPEC_W3COWL_IMPORT, MBI_OWL.prefix(), this.getClass());
	}
}
