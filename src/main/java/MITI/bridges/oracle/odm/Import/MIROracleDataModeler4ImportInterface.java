/*
 * Describes and launches the Oracle Data Modeler import bridge for the host bridge framework.
 * getParameters declares the user options. run and test both build a class path with
 * configureClassPath, pick the entry class through getMainJavaClass from the model-selection
 * option, and hand it to a JavaBridgeExec. run passes the exec the target model file and the
 * specification from getSpecification, while test only calls javaTest. browse is not supported and
 * throws.
 */
package MITI.bridges.oracle.odm.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleDataModeler.MBI_ODM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIROracleDataModeler4ImportInterface implements BridgeInterface {
	
	/**
	 * Binary name of the outer import class; getMainJavaClass appends a nested-class suffix joined
	 * with '$', the form Java uses for nested class names.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.oracle.odm.Import.MIROracleDataModeler4Import";

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getParameters()
	 */
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		String[] extensions = new String[]{"dmd"};
		// Only this design file parameter restricts extensions, to "dmd"; the installation
		// directory below is the only parameter opened with OpenMode.READ.
		parameters.addParameter(MBI_ODM.BP_FILE, true, extensions, OpenMode.DEFAULT,true);
        parameters.addParameter(MBI_ODM.BP_MODEL_SELECTION, false, null,OpenMode.DEFAULT,true);
        parameters.addParameter(MBI_ODM.BP_RELATIONAL_MODEL_NAME, false, null, OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_ODM.BP_INSTALLATION_DIRECTORY, true, null, OpenMode.READ, false);
		return parameters;
	}
	
    /**
     * Returns the main Java class for import.
     * This method handles the selection between single-model and multi-model imports,
     * in order to construct the fully qualified name of the import class accordingly.
     *
     * @param optionValues   the options provided by the user
     * @return               the fully qualified name of the main Java class
     * @throws MIRException  if an issue occurs
     */
    private static String getMainJavaClass(MimbOptions optionValues) throws MIRException {
        String className = BRIDGE_CLASS;
        // Exact string match against the all-models enum id. For example, that value yields
        // "MITI.bridges.oracle.odm.Import.MIROracleDataModeler4Import$ManyModelsImport", and any
        // other value yields the $SingleModelImport class.
        if (optionValues.getOptionValue(MBI_ODM.BP_MODEL_SELECTION.getParameterId(), false).equals(MBI_ODM.BP_MODEL_SELECTION_ENUM_ALL_MODELS.getId()))
            className += "$ManyModelsImport";
        else
            className += "$SingleModelImport";
        return className;
    }

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#run(String, File, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	public boolean run(String bridgeName, File file,
					   MimbOptions optionValues, BridgeEnvironment environment, MIRLogger logger)
	        throws MIRException {
        // Classpath
        ClassPath classPath = new ClassPath(environment, logger, optionValues);
        configureClassPath(classPath, optionValues, environment, logger);

        // Resolved before the exec is built, because JavaBridgeExec receives the class name in its
        // constructor.
        String mainJavaClass = getMainJavaClass( optionValues );

        // Java exec
        JavaBridgeExec javaExec = new JavaBridgeExec(
                logger,
                mainJavaClass,
                classPath,
                environment);
        File modelFile;
        // Repeats the same test as getMainJavaClass so the output file kind matches the chosen
        // entry class: a multi-model file for ManyModelsImport, a single model file otherwise.
        if (optionValues.getOptionValue(MBI_ODM.BP_MODEL_SELECTION.getParameterId(), false).equals(MBI_ODM.BP_MODEL_SELECTION_ENUM_ALL_MODELS.getId())) {
            modelFile = MIRMixManager.getMultiModelFile(file);
        } else {
            modelFile = MIRMixManager.getModelFile(file);
        }
        javaExec.javaImport(modelFile, optionValues, getSpecification(bridgeName));
        // The method has no path that returns false, so any error shows up as an exception from
        // the calls above.
        return true;
	}
	
	/**
	 * Setting the ClassPath 
	 * 
	 */
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {
		// Add the Oracle Data Modeler bridge jar.
		classPath.addRelativePaths(environment.getJavaDirectory(), new String[] {"OracleDataModeler.jar"});
		// A missing jar is only logged and does not stop the caller; run and test go on to build
		// and use the exec regardless.
		if (!classPath.isComplete()) 
		{
			BLIB.SOME_JARS_NOT_FOUND.log(logger); 
		}
	}	

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#test(String, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	public boolean test(String bridgeName, MimbOptions optionValues,
						BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        // Classpath
        ClassPath classPath = new ClassPath(environment, logger, optionValues);
        configureClassPath(classPath, optionValues, environment, logger);

        String mainJavaClass = getMainJavaClass( optionValues );

        // Java exec
        JavaBridgeExec javaExec = new JavaBridgeExec(
                logger,
                mainJavaClass,
                classPath,
                environment);

        // Unlike run, no model file or specification is prepared; only the options are passed to
        // javaTest.
        javaExec.javaTest(optionValues);
        return true;
	}

	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(String, java.io.File, String, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
	 */
	public boolean browse(String bridgeName, File file, String selectionOption,
			MimbOptions optionValues, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Throws on every call, so this bridge offers no browse step.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MIROracleDataModeler4Import", "browse"));
	}
	
	/**
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(String)
	 */
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		// Builds a new specification on each call; run calls it once per import with the bridge
		// name it was given.
		return MIRModelBridges.buildSpecification(
			bridgeName, 
			false, 
			MBLST.BRIDGE_SPEC_ORACLEDATAMODELER4_IMPORT, 
			MBI_ODM.prefix(), getClass());
	}
}
