package MITI.bridges.ibm.wiscm.Export;

import MITI.MIRException;
import MITI.bridges.ibm.wiscm.common.MIRIbmWisCm8ClassPath;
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
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Implementation of Java bridge interface for IBM Was Common Model Export bridge.
 * 
 */
public class MIRIbmWisCm8XmlExportInterface implements BridgeInterface
{
	/**
	 * Gets the list of bridge parameters.
	 *
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getParameters()
	 *
	 * @return Parameters ordered list of the bridge options
	 */
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();
  
		String[] exts = {"xml"};
		// Parameters are listed in the order they are added here. The model file comes first, is
		// required and only offers the xml extension.
		parameters.addParameter(MBC_IBMCM.BP_FILE_E, true, exts, Parameter.OpenMode.DEFAULT, true);
		// Required because configureClassPath reads this value to locate the IBM Information
		// Server libraries. It is opened in READ mode, unlike the other parameters.
		parameters.addParameter(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY, true, null, Parameter.OpenMode.READ, false);
		// The remaining options are all optional and only tune the export itself; none of them
		// affects the class path.
		parameters.addParameter(MBC_IBMCM.BP_EXPORT_JOINS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_EXPORT_LEVELS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_QUALIFY_TABLE_NAMES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_MODEL_NAMESPACE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_HOST_SYSTEM_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_DATABASE_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_DATABASE_NAME_OVERRIDE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_SCHEMA_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_SCHEMA_NAME_OVERRIDE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_DBMS_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_DBMS_NAME_OVERRIDE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_DBMS_SERVER_INSTANCE_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBC_IBMCM.BP_SKIP_DUPLICATE_EXPRESSIONS, false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	/**
	 * Runs the export. Creates a JavaBridgeExec instance for executing the necessary process.
	 *
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#run(String name, File file, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger)
	 * 
	 * @param name Bridge name
	 * @param file Bridge model file
	 * @param options Bridge options
	 * @param brenv Bridge environment
	 * @param logger Bridge logger
	 * @return boolean always true
	 * @throws MIRException An exception is thrown in case of failure
	 */
	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath(brenv,logger,options);

		// The class path must hold the bridge and Information Server jars before it is handed to
		// the JavaBridgeExec below.
		configureClassPath(classPath, options, brenv, logger);
        
		// The export class is named by a string, so renaming or moving that class would not be
		// caught by the compiler.
		JavaBridgeExec jbo = new JavaBridgeExec(logger, "MITI.bridges.ibm.wiscm.Export.MIRIbmWisCm8XmlExport", classPath, brenv);

		// The export reads the multi-model file derived from file, not file itself.
		File exportFile = MIRMixManager.getMultiModelFile(file);
		jbo.javaExport(exportFile, options);
        
		return true;
	}

	/**
	 * {@inheritDoc}
	 *
	 * Adds the bridge and IBM Information Server libraries to the class path.
	 */
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger) throws MIRException
	{
		String iisLoc = options.getOptionValue(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY.getParameterId(), true);
		MIRIbmWisCm8ClassPath.configureClassPath(classPath, iisLoc, logger, brenv);
	}

	/**
	 * Tests the export. Creates a JavaBridgeExec instance for executing the necessary process.
	 * <p>
	 *
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#test(String name, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger)
	 * 
	 * @param name Bridge name
	 * @param options Bridge options
	 * @param brenv Bridge environment
	 * @param logger Bridge logger
	 * @return boolean always true
	 * @throws MIRException An exception is thrown in case of failure
	 */
	public boolean test(String name, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath(brenv,logger,options);

		configureClassPath(classPath, options, brenv, logger);
        
		// Uses the same class path and bridge class as run, but takes no model file.
		JavaBridgeExec jbo = new JavaBridgeExec(logger, "MITI.bridges.ibm.wiscm.Export.MIRIbmWisCm8XmlExport", classPath, brenv);
        
		jbo.javaTest(options);        
		return true;
	}

	/**
	 * Browse operation is not supported for this bridge, this method will throw an exception.
	 *
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(String name, File file, String context, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger)
	 */
	public boolean browse(String name, File file, String context, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger) throws MIRException
	{
		// Always throws, so callers never get a boolean back from browse.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]
		{ "MIRIbmWisCm8XmlExport", "browse" }));
	}

	/**
	 * Retrieves a specification for the bridge, built by
	 * {@link MITI.bridges.mimb.MIRModelBridges#buildSpecification}.
	 *
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(String)
	 */
	public BridgeSpecification getSpecification(String name) throws MIRException
	{
		// The second argument is true here and false in the import bridge; the rest of the call
		// matches the import.
		return MIRModelBridges.buildSpecification(name, 
		                                          true, 
		                                          MBLST.BRIDGE_SPEC_IBMWISCM8XML_EXPORT, 
		                                          MBC_IBMCM.prefix(), 
		                                          getClass());
	}

}
