package MITI.bridges.ibm.wiscm.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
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
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

/**
 * Implementation of Java bridge interface for IBM WAS Common Model Import bridge.
 * 
 */
public class MIRIbmWisCm8XmlImportInterface implements BridgeInterface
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
		// Only the model file and the install directory are offered; the export's tuning options
		// have no import counterpart.
		String[] exts = {"xml"};
		parameters.addParameter(MBC_IBMCM.BP_FILE_I, true, exts, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY, true, null, Parameter.OpenMode.READ, false);
		return parameters;
	}

	/**
	 * Runs the import. Creates a JavaBridgeExec instance for executing the necessary process,
	 * then post-processes every imported store model.
	 * <p>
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

		configureClassPath(classPath, options, brenv, logger);

		JavaBridgeExec jbo = new JavaBridgeExec(logger, "MITI.bridges.ibm.wiscm.Import.MIRIbmWisCm8XmlImport", classPath, brenv);

		// The bridge writes to this multi-model file. It is deleted below when exactly one model
		// was imported.
		File importFile = MIRMixManager.getMultiModelFile(file);

		jbo.javaImport(importFile, options, getSpecification(name));
		// Reads back the directory structure the import just wrote next to file.
		MIRMixManager mixManager = new MIRMixManager(file);
		MIRDirectoryStructureModel directory = mixManager.loadDirectoryStructure();
		// collects the store contents (type code 295) of the directory structure
		ObjectCollector oc = new ObjectCollector(new short[] 
		{ MIRElementType.STORE_CONTENT });
		// If nothing was imported the set is empty, the loop does not run and run still returns
		// true.
		Set contents = oc.collect(directory);

		for (Iterator iter = contents.iterator(); iter.hasNext();)
		{
			MIRStoreContent content = (MIRStoreContent) iter.next();
			MIRStoreModel model = (MIRStoreModel) mixManager.loadModel(content);

			/*
			 * fix intermediary data stores that might not have explicitly known
			 * attributes.
			 */

			if (!MIRDataTypeLib.getDataStore(model).isValid())
				MIRDataTypeLib.setDataStore(model, new MIRDataStoreVersion("IBM COMMON MODEL", 8, 5, 0));
			// Runs after the data store is set, so types are factorized against the final data
			// store.
			MIRTypeLib.factorizeTypes(model);
			
			// With a single model, it is written as a plain model file at getModelFile(file). The
			// multi-model content file and the multi-model file are then removed, and the results
			// of delete are ignored. With several models, each is saved back into the multi-model
			// set.
			if (contents.size() == 1)
			{
				File realFile = MIRMixManager.getModelFile(file);
				MIRMIXExport mixExport = new MIRMIXExport();
				mixExport.run(realFile, model);
				mixManager.getFile(content).delete();
				importFile.delete();
			}
			else
			{
				mixManager.saveModel(content);
			}
			// Releases the loaded model only after it has been exported or saved, so this must
			// stay last in the loop body.
			model.delete();
		}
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
	 * Tests the import. Creates a JavaBridgeExec instance for executing the necessary process.
	 * <p>
	 *
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#test(String name, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger)
	 * 
	 * @param name Bridge name
	 * @param options  Bridge options
	 * @param brenv Bridge environment
	 * @param logger Bridge logger
	 * @return boolean always true
	 * @throws MIRException An exception is thrown in case of failure
	 */
	public boolean test(String name, MimbOptions options, BridgeEnvironment brenv, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath(brenv,logger,options);

		configureClassPath(classPath, options, brenv, logger);

		JavaBridgeExec jbo = new JavaBridgeExec(logger, "MITI.bridges.ibm.wiscm.Import.MIRIbmWisCm8XmlImport", classPath, brenv);
        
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
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]
		{ "MIRIbmWisCm8XmlImport", "browse" }));
	}

	/**
	 * Retrieves a specification for the bridge, built by
	 * {@link MITI.bridges.mimb.MIRModelBridges#buildSpecification}.
	 *
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(String)
	 */
	public BridgeSpecification getSpecification(String name) throws MIRException
	{
		return MIRModelBridges.buildSpecification(name, 
		                                          false, 
		                                          MBLST.BRIDGE_SPEC_IBMWISCM8XML_IMPORT, 
		                                          MBC_IBMCM.prefix(), 
		                                          getClass());
	}
    
}
