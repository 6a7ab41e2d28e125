/*
 * Provides the shared launcher side of the DDL export bridges, with subclasses supplying the
 * export class name and specification literal. run builds a class path holding the two DDL script
 * jars from the Java directory. It then passes the model file and options to JavaBridgeExec with
 * the subclass's class name. test only rejects a target path that is a directory, browse is
 * unsupported, and getSpecification builds the bridge specification from the subclass literal.
 */
package MITI.bridges.ddlscript.Export;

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
import MITI.messages.MIRDdlScript.MBI_DDLEX;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;

public abstract class MIRDdlScriptExportInterfaceBase implements BridgeInterface {

	/**
	 * Default parameters: the output script file with sql, hql or ddl extensions, plus the
	 * miscellaneous options string the export parses for settings such as the encoding.
	 */
	public Parameters getParameters() {
		Parameters p = new Parameters();

		String properties[] = new String[3];
		properties[0] = "sql";
		properties[1] = "hql";
		properties[2] = "ddl";
		p.addParameter(MBI_DDLEX.BP_DDL_FILE, true, properties, OpenMode.WRITE, true);

		// miscellaneous options
		p.addParameter(MBI_DDLEX.BP_MISCELLANEOUS, false, null, OpenMode.DEFAULT, true);
		return p;
	}

	public boolean run(String bridgeSpecificationName, File modelFile, MimbOptions options,
			BridgeEnvironment bridgeEnvironment, MIRLogger messageHandler) throws MIRException {

		// The class path is configured before JavaBridgeExec is created, since the executor
		// receives it at construction.
		ClassPath classPath = new ClassPath(bridgeEnvironment, messageHandler, options);

		configureClassPath(classPath, options, bridgeEnvironment, messageHandler);

		JavaBridgeExec exec = new JavaBridgeExec(messageHandler, this.getClassName(), classPath, bridgeEnvironment);

		// The model file is converted through MIRMixManager.getModelFile before the export runs;
		// failures surface as MIRException, otherwise true is returned.
		exec.javaExport(MIRMixManager.getModelFile(modelFile), options);
		return true;
	}

	public abstract String getClassName();

	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnvironment,
			MIRLogger messageHandler) throws MIRException {

		String name[] = new String[2];
		name[0] = "DdlScript.jar";
		name[1] = "DdlScriptLib.jar";

		// Both jars are resolved relative to the environment's Java directory; a missing jar only
		// logs a warning, and the run still continues.
		classPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), name);

		if (!classPath.isComplete()) {
			BLIB.SOME_JARS_NOT_FOUND.log(messageHandler);
		}
	}

	/**
	 * Passes only when the target path is not a directory.
	 */
	public boolean test(String bridgeSpecificationName, MimbOptions options, BridgeEnvironment bridgeEnvironment,
			MIRLogger messageHandler) throws MIRException {

		// A path that does not exist yet passes, because isDirectory is false for it; the export
		// creates the file later.
		String name = options.getOption(MBI_DDLEX.BP_DDL_FILE.getParameterId()).getValue();
		File file = new File(name);

		if (file.isDirectory()) {
			MBI_DDLEX.ERR_MISSING_REQUIRED_FILE.log(messageHandler, name);
			return false;
		}

		return true;
	}

	public boolean browse(String bridgeSpecificationName, File modelFile, String outputFileName,
			MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger messageHandler) throws MIRException {

		// Every call fails with an unsupported-operation message naming this bridge and the browse
		// operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION
				.getMessage("DdlScriptExport", "browse"));

	}
	
	protected abstract BridgeSpecificationLiteral getSpecificationLiteral();

	@Override
	public BridgeSpecification getSpecification(String name) throws MIRException {
    	// The specification comes from the literal of the concrete subclass and the MBI_DDLEX
    	// message prefix, with getClass giving the subclass.
    	return MIRModelBridges.buildSpecification(name, false, getSpecificationLiteral(), MBI_DDLEX.prefix(), getClass());
	}
}
