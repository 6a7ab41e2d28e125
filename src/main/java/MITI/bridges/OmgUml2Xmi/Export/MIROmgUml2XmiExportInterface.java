package MITI.bridges.OmgUml2Xmi.Export;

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
import MITI.messages.MIROmgUml2Xmi.MBE_UML2XMI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Java implementation of the {@link BridgeInterface} interface responsible to
 * export the model to an OMG UML XMI file.
 * The class provides the bridge specification property list, runs and tests the bridge
 * (No browse operation).
 */
public class MIROmgUml2XmiExportInterface implements BridgeInterface
{
	/** 
	 * {@link BridgeInterface#getParameters()} implementation.
	 * Initializes and returns the bridge export specification property list.
	 * Parameters are:
	 * 	<ul>
	 * 		<li>{@link MBE_UML2XMI#BP_FILE}:</li> The filename where to store the XML output.
	 * 		<li>{@link MBE_UML2XMI#BP_UML_VERSION}:</li> The UML metamodel compliance.
	 * 		<li>{@link MBE_UML2XMI#BP_MISCELLANEOUS}:</li> MIR Miscellaneous options.
	 * 	</ul>
	 *
	 * @return The bridge specification property list.
	 *
	 * @see Parameters
	 */
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();
		// This group list is given only to the file parameter; the other two parameters pass null.
		String[] bp_file_groups = {"xml"};

		// Of the three parameters, only the file parameter passes true as the last argument.
		parameters.addParameter(MBE_UML2XMI.BP_FILE, true, bp_file_groups, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_UML2XMI.BP_UML_VERSION, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_UML2XMI.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	/**
	 * {@link BridgeInterface#run(String, File, MimbOptions, BridgeEnvironment, MIRLogger)} implementation.
	 * Gets the MIR model file from the MIX manager (falling back to the multi-model file) then 
	 * runs the MIROmgUml2XmiExport class through {@link JavaBridgeExec#javaExport} to
	 * write the XMI OMG UML file.
	 *
	 * @param bridgeClassName Model this bridge represents. Allows the bridge to run the same for different metamodels.
	 * @param file File used to store the progress of the MIR model.
	 * @param options List of options provided from the bridge specification properties.
	 * @param bridgeEnvironment Environment in which the jar file must be run.
	 * @param logger Logger used to log the operations performed by the bridge.
	 *
	 * @return true.
	 */
	public boolean run(String bridgeClassName, File file, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// The class path is built first because JavaBridgeExec takes it in its constructor.
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
		configureClassPath(classPath, options, bridgeEnvironment, logger);

		// The class name is a plain string, so renaming or moving MIROmgUml2XmiExport breaks this
		// only at run time. test uses the same string, and the two must stay equal.
		JavaBridgeExec bridgeExec = new JavaBridgeExec(logger, "MITI.bridges.OmgUml2Xmi.Export.MIROmgUml2XmiExport", classPath, bridgeEnvironment);

		// The single-model file is preferred. The multi-model file is used only when that file
		// does not exist, and it is passed on without its own existence check.
		File modelFile = MIRMixManager.getModelFile(file);
		if(modelFile.exists() == false)
		{
			modelFile = MIRMixManager.getMultiModelFile(file);
		}

		// Any MIRException thrown by the export goes straight to the caller, so reaching the
		// return means the export call completed.
		bridgeExec.javaExport(modelFile, options);

		return true;
	}

    /**
     * Shared by run and test so both launch the export class with the same class path. It adds
     * OmgUml2Xmi.jar from the environment's Java directory.
     */
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
    {
        classPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), new String[] {"OmgUml2Xmi.jar"});

        // A missing jar is only logged here and nothing is thrown. The failure then shows up
        // later, when the export class is launched.
        if(!classPath.isComplete())
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
    }

    /**
     * {@link BridgeInterface#test(String, MimbOptions, BridgeEnvironment, MIRLogger)} implementation.
     * Runs the bridge test of the MIROmgUml2XmiExport class through {@link JavaBridgeExec#javaTest}.
     *
     * @param bridgeClassName Model this bridge represents. Allows the bridge to run the same for different metamodels.
     * @param options List of options provided from the bridge specification properties.
     * @param bridgeEnvironment Environment in which the jar file must be run.
     * @param logger Logger used to log the operations performed by the bridge.
     *
     * @return true.
     */
    public boolean test(String bridgeClassName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
    {
    	ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
    	configureClassPath(classPath, options, bridgeEnvironment, logger);
        JavaBridgeExec bridgeExec = new JavaBridgeExec(logger, "MITI.bridges.OmgUml2Xmi.Export.MIROmgUml2XmiExport", classPath, bridgeEnvironment);
        bridgeExec.javaTest(options);
        return true;
    }
    
    /**
     * Browse is not offered by this bridge, so every call throws and nothing is returned.
     */
    public boolean browse(String bridgeClassName, File file, String modelName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
    {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MIROmgUml2XmiExport", "browse"));
	}
	
	/** 
	 * {@link BridgeInterface#getSpecification(String)} implementation. Gets export specification from built in bridge specification.
	 **/
	public BridgeSpecification getSpecification(String bridgeClassName) throws MIRException
	{
		// The spec is built from the bridge's own constant and message prefix. bridgeClassName is
		// passed through unchanged.
		return MIRModelBridges.buildSpecification(bridgeClassName, true, MBLST.BRIDGE_SPEC_OMGUML2XMI_EXPORT, MBE_UML2XMI.prefix(), getClass());
	}
}
