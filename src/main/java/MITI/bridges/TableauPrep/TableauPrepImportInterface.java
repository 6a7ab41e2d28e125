/*
 * Describes an import bridge to the host framework and launches its implementation in a separate
 * Java execution. getParameters lists eight connection and selection parameters, and
 * getSpecification builds the bridge specification from message constants. run, test and browse
 * each create a new ClassPath, fill it through configureClassPath, and hand it to a JavaBridgeExec
 * that targets the MITI.bridges.TableauPrep.TableauPrepImport class. No state is kept between
 * calls, so every entry point rebuilds its class path from the bridge environment.
 */
package MITI.bridges.TableauPrep;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRTableauPrep.MBI_TABLEAUPREP;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface for import from a TableauPrep Bridge
 */
public class TableauPrepImportInterface implements BridgeInterface {

	/**
	 * Constructor.
	 */
	public TableauPrepImportInterface() {
	}

	/**
	 * Gets the bridge parameters specification.
	 */
	@Override
	public Parameters getParameters() throws MIRException {
		// Parameters are added in this order; only the server parameter passes true as the second
		// argument, and the other seven pass false.
		Parameters p = new Parameters();
		p.addParameter(MBI_TABLEAUPREP.BP_SERVER, true, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_TABLEAUPREP.BP_SITE, false, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_TABLEAUPREP.BP_USERNAME, false, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_TABLEAUPREP.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_TABLEAUPREP.BP_PERSONAL_ACCESS_TOKEN_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_TABLEAUPREP.BP_PERSONAL_ACCESS_TOKEN_SECRET, false, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_TABLEAUPREP.BP_SERVER_SUBSET, false, null, Parameter.OpenMode.DEFAULT, true);
		p.addParameter(MBI_TABLEAUPREP.BP_SERVER_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return p;
	}
	
	/**
	 * configure the class path
	 * @param classPath
	 * @param options
	 * @param bridgeEnv
	 * @param logger
	 * @throws MIRException
	 */
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		// The five jars are resolved against the bridge environment's Java directory and Gson is
		// added as a Maven artifact; run, test and browse all rely on this list, so any library
		// the import class needs must be added here.
		classPath.addRelativePaths(bridgeEnv.getJavaDirectory(), new String[] { "TableauPrep.jar", "MIRStatisticsUtil.jar", "MIREtlBridgeLib.jar", "MIRSummaryUtil.jar", "MIRStitchingUtil.jar"} );
		classPath.addArtifacts(new ArtifactId[] { new ArtifactId("com.google.code.gson","gson", "2.8.6")});
	}
	
	/**
	 * Executes the bridge.
	 */
	@Override
	public boolean run(String bridgeName, File argsFile, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnv, logger, options);
		// The class path must be filled before JavaBridgeExec is built, because the executor
		// receives it at construction.
		configureClassPath(classPath, options, bridgeEnv, logger);
		// The target class name is a plain string repeated in test and browse, so renaming that
		// class means changing all three.
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, "MITI.bridges.TableauPrep.TableauPrepImport", classPath, bridgeEnv);
		// Unlike browse, the args file is first passed through MIRMixManager.getMultiModelFile;
		// the specification is rebuilt on every call.
		javaBridgeExec.javaImport(MIRMixManager.getMultiModelFile(argsFile), options, getSpecification(bridgeName));
		// Returns true whenever javaImport returns normally.
		return true;
	}

	/**
	 * Tests the bridge.
	 */
	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnv, logger, options);
		configureClassPath(classPath, options, bridgeEnv, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, "MITI.bridges.TableauPrep.TableauPrepImport", classPath, bridgeEnv);
		// test passes no args file and no specification; only the options go to javaTest.
		javaBridgeExec.javaTest(options);
		return true;
	}

	/**
	 * Browse the bridge.
	 */
	@Override
	public boolean browse(String bridgeName, File argsFile, String item, MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnv, logger, options);
		configureClassPath(classPath, options, bridgeEnv, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, "MITI.bridges.TableauPrep.TableauPrepImport", classPath, bridgeEnv);
		// The raw args file and the browsed item are passed straight through to javaBrowse.
		javaBridgeExec.javaBrowse(argsFile, options, getSpecification(bridgeName), item);
		return true;
	}

	/**
	 * Gets the BridgeSpecification.
	 */
	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		// Built fresh on each call from the given bridge name, the specification message key and
		// the MBI_TABLEAUPREP prefix; run and browse both call this every time they execute.
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_TABLEAUPREP_IMPORT, MBI_TABLEAUPREP.prefix(), getClass());
	}

}
