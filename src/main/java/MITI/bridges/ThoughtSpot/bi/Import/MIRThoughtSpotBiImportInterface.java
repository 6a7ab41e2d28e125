/*
 * Declares the ThoughtSpot BI import bridge's parameters and starts the import, connection test
 * and browse actions in a separate Java bridge runner. Each of run, test and browse builds a fresh
 * ClassPath, fills it through configureClassPath, then hands it with the class named by
 * BRIDGE_CLASS to JavaBridgeExec. No state is shared between calls apart from the constant class
 * name and jar lists.
 */
package MITI.bridges.ThoughtSpot.bi.Import;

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
import MITI.messages.MIRThoughtSpot.MBI_THSP;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * ThoughtSpot BI import bridge interface class
 */

public class MIRThoughtSpotBiImportInterface implements BridgeInterface {
	
	
	/**
	 * Passed as a string together with the assembled class path to JavaBridgeExec, so the class is
	 * named only here.
	 */
	private final static String BRIDGE_CLASS = "MITI.bridges.ThoughtSpot.bi.Import.MIRThoughtSpotBiImport";

	@Override
	public Parameters getParameters() {
			
		// Parameters are added in this order; the second argument is true only for the server URL
		// and login user, and the last flag is false only for incremental import.
		Parameters params = new Parameters(); 

		params.addParameter(MBI_THSP.BP_SERVER_URL, true, null,
				Parameter.OpenMode.DEFAULT, true);
		
		params.addParameter(MBI_THSP.BP_LOGIN_USER, true, null,
				Parameter.OpenMode.DEFAULT, true);
		
		params.addParameter(MBI_THSP.BP_LOGIN_PASSWORD, false, null,
				Parameter.OpenMode.DEFAULT, true);
		
		params.addParameter(MBI_THSP.BP_STICKER_SUBSET, false, null,
				Parameter.OpenMode.DEFAULT, true);
		
		params.addParameter(MBI_THSP.BP_GROUP_SUBSET, false, null,
				Parameter.OpenMode.DEFAULT, true);
		
		params.addParameter(BLIB.BP_INCREMENTAL_IMPORT, false, null,
				Parameter.OpenMode.DEFAULT, false);						

		params.addParameter(MBI_THSP.BP_MISCELLANEOUS, false, null,
				Parameter.OpenMode.DEFAULT, true);				
		
		return params;
	}

	@Override
	public boolean run(String specName, File multimodelFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
		
		// Must run before the JavaBridgeExec is created, since the runner receives the class path
		// as filled here.
		configureClassPath(classPath, options, bridgeEnvironment, logger);
		
		JavaBridgeExec javaRunner = new JavaBridgeExec(logger,BRIDGE_CLASS, classPath, bridgeEnvironment);
		

		/***  This will run the import in java ***/
		javaRunner.javaImport(MIRMixManager.getMultiModelFile(multimodelFile), options, getSpecification(specName));
		
		// Returns true whenever the calls above complete; failures can only surface as a thrown
		// MIRException.
		return true;
	}

	/**
	 * The JSON library path, resolved against the same bridge Java directory as the other jars.
	 */
	private final static String[] JSON = { "Json/json-simple-1.1.1.jar" };	

	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		
		File bridgeDirectory = bridgeEnvironment.getJavaDirectory();
		
		// Names relative to the directory from getJavaDirectory, for example that directory plus
		// "ThoughtSpot.jar".
		String[] jars = new String[] {
				"MIRBiBridgeLib.jar",
				"MIRSummaryUtil.jar",
				"MIRStitchingUtil.jar", 
				"ThoughtSpot.jar"
		};
		
		classPath.addRelativePaths(bridgeDirectory, jars);
		classPath.addRelativePaths(bridgeDirectory, JSON);		
		
		// Missing jars are only logged here, so the caller still goes on and builds the runner.
		if (!classPath.isComplete()) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
		
	}
	
	@Override
	public boolean test(String specName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
		
		configureClassPath(classPath, options, bridgeEnvironment, logger);
		
		JavaBridgeExec javaRunner = new JavaBridgeExec(logger,BRIDGE_CLASS, classPath, bridgeEnvironment);
		
		// Unlike run and browse, the test passes no specification and no model file, only the
		// options.
		javaRunner.javaTest(options);
		
		return true;
	}
	
	@Override
	public boolean browse(String specName, File multimodelFile, String connectorPropertyServerURLImport, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
		
		configureClassPath(classPath, options, bridgeEnvironment, logger);

		JavaBridgeExec javaRunner = new JavaBridgeExec(logger,BRIDGE_CLASS, classPath, bridgeEnvironment);
		
		// The multimodel file is passed unchanged here, whereas run first passes it through
		// MIRMixManager.getMultiModelFile.
		javaRunner.javaBrowse(multimodelFile, options, getSpecification(specName), connectorPropertyServerURLImport);
		
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeCode) throws MIRException {
		// The specification combines the given bridge code, the ThoughtSpot message constant, the
		// MBI_THSP parameter prefix and this class.
		return MIRModelBridges.buildSpecification(
				bridgeCode,
				false, // fileBased, 
				MBLST.BRIDGE_SPEC_THOUGHTSPOTBI_IMPORT, 
				MBI_THSP.prefix(),
				this.getClass());
	}
	
}
