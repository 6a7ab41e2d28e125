/*
 * Declares the bridge's parameters and hands each operation to JavaBridgeExec, naming the import
 * class by BRIDGE_CLASS. run, test and browse each build a fresh class path through classPath,
 * which delegates to configureClassPath so that one jar list serves all three. run and browse also
 * pass a project folder and the specification from getSpecification, while test passes only the
 * options. The parameters declared here are the ones ImportOptions reads back on the import side.
 */
package MITI.bridges.Talend.Import;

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
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface of the Talend Data Preparation import: runs MIRTalendDataPreparationImport in a
 * child Java process for import, test and browse.
 */
public class MIRTalendDataPreparationImportInterface implements BridgeInterface
{
	/**
	 * Fully qualified name of the bridge class, passed as a string to the child process.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.Talend.Import.MIRTalendDataPreparationImport";

	/**
	 * Resolved relative to the environment's Java directory.
	 */
	private static final String[] mainJars = { "TalendDataPreparation.jar" };

	@Override
	public Parameters getParameters() throws MIRException
	{
		Parameters params = new Parameters();
		params.addParameter(MBI_TALENDDP.BP_SERVER_URL, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_TALENDDP.BP_LOGIN, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_TALENDDP.BP_PWD, false, null, Parameter.OpenMode.DEFAULT, true);
		// The preparations value may be left empty because ImportOptions.getPreparationsToImport
		// turns null or empty into "/", which selects every folder.
		params.addParameter(MBI_TALENDDP.BP_PREPARATIONS_TO_IMPORT, false, null, Parameter.OpenMode.DEFAULT, false);
		// MiscParams parses this value in ImportOptions, where its -backup and -restore options
		// choose the dump folders.
		params.addParameter(MBI_TALENDDP.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return params;
	}

	@Override
	public boolean run(String bridgeName, File projDir, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		JavaBridgeExec jbe = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath(mimbOptions, env, logger), env);
		// The target is the multi-model file of projDir because the import class is a
		// MultiModelImport that saves one design content per preparation through the mix manager.
		jbe.javaImport(MIRMixManager.getMultiModelFile(projDir), mimbOptions, getSpecification(bridgeName));
		return true;
	}

	private ClassPath classPath(MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		ClassPath mimbCP = new ClassPath(env, logger, mimbOptions);
		configureClassPath(mimbCP, mimbOptions, env, logger);
		return mimbCP;
	}

	@Override
	public void configureClassPath(ClassPath mimbCP, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// Missing jars only log a warning, and the operation goes on with whatever the class path
		// holds.
		mimbCP.addRelativePaths(env.getJavaDirectory(), mainJars);
		if (!mimbCP.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
	}

	@Override
	public boolean test(String bridgeName, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		JavaBridgeExec jbe = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath(mimbOptions, env, logger), env);
		// On the import side, test only loads the repository, so it checks the login (or the
		// -restore folder) and the reading of the folder tree without building any model.
		jbe.javaTest(mimbOptions);
		return true;
	}

	@Override
	public boolean browse(String bridgeName, File projDir, String browseKey, MimbOptions mimbOptions, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		JavaBridgeExec jbe = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath(mimbOptions, env, logger), env);
		// browseKey is forwarded unchanged, and the import side returns the folder tree as a
		// directory structure.
		jbe.javaBrowse(projDir, mimbOptions, getSpecification(bridgeName), browseKey);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException
	{
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_TALENDDATAPREPARATION_IMPORT, MBI_TALENDDP.prefix(), getClass());
	}
}
