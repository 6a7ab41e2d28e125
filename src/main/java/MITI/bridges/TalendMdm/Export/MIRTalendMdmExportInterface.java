/*
 * Exports a model to an XSD file by starting a separate Java bridge process. getParameters offers
 * three options: the target file, enumerations and language. run and test take the same first
 * steps. Each builds a ClassPath, fills it through configureClassPath with TalendMdm.jar from the
 * bridge's Java directory, and hands it to a JavaBridgeExec. That exec names the export
 * implementation class as a string. run also picks the input model from the property file. browse
 * is refused, and getSpecification builds the bridge metadata marked as an export.
 */
package MITI.bridges.TalendMdm.Export;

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
import MITI.messages.MIRTalendMdm.MBE_TMDM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/** The export interface to the bridge */
public class MIRTalendMdmExportInterface implements BridgeInterface {

	@Override
	public Parameters getParameters() {

		Parameters parameters = new Parameters();
		// The file parameter is offered with one allowed extension, "xsd".
		final String[] XMLExtensions = new String[] { "xsd" };

		parameters.addParameter(MBE_TMDM.BP_FILE, true, XMLExtensions, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_TMDM.BP_ENUMERATIONS, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_TMDM.BP_LANGUAGE, true, null, Parameter.OpenMode.DEFAULT, true);
		
		return parameters;
	}

	@Override
	public boolean run(final String nickName, final File propertyFile, final MimbOptions context, final BridgeEnvironment bridgeEnvironment, final MIRLogger trace) throws MIRException {
		// construct the ClassPath
		final ClassPath classPath = new ClassPath(bridgeEnvironment, trace, context);

		// The class path must be filled before the JavaBridgeExec is built, because the exec
		// receives this same ClassPath object.
		configureClassPath(classPath, context, bridgeEnvironment, trace);

		// run the java bridge
		JavaBridgeExec javaExec = new JavaBridgeExec(trace, "MITI.bridges.TalendMdm.Export.MIRTalendMdmExport", classPath, bridgeEnvironment);

		// fall back to the multi-model file when no single model file exists
		File modelFile = MIRMixManager.getModelFile(propertyFile);
		// If the single model file is absent, the multi-model file is used instead, and its
		// existence is not checked.
		if (!modelFile.exists()) {
			modelFile = MIRMixManager.getMultiModelFile(propertyFile);
		}
		// The model file chosen above is what the export process reads.
		javaExec.javaExport(modelFile, context);
		return true; // OK
	}

	/**
	 * A missing jar is only logged as a warning, not thrown, so run and test still go ahead with
	 * whatever part of the class path was found.
	 */
	public void configureClassPath(final ClassPath classPath, final MimbOptions context, final BridgeEnvironment bridgeEnvironment, final MIRLogger trace) throws MIRException {
		
		classPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), "TalendMdm.jar");

		// check whether all files have been found
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(trace);
	}

	@Override
	public boolean test(final String nickName, final MimbOptions context, final BridgeEnvironment bridgeEnvironment, final MIRLogger trace) throws MIRException {
		// construct the ClassPath
		final ClassPath classPath = new ClassPath(bridgeEnvironment, trace, context);

		configureClassPath(classPath, context, bridgeEnvironment, trace);

		// run the java bridge
		JavaBridgeExec javaExec = new JavaBridgeExec(trace, "MITI.bridges.TalendMdm.Export.MIRTalendMdmExport", classPath, bridgeEnvironment);
		javaExec.javaTest(context);
		return true; // OK
	}

	@Override
	public boolean browse(String nickName, File propertyFile, String selection, MimbOptions context, BridgeEnvironment bridgeEnvironment, MIRLogger trace)
			throws MIRException {
		// Browsing is not offered for this bridge, so every call ends in this exception.
		throw new MIRException((MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MIRTalendMdmExport", "browse")));
	}

	public BridgeSpecification getSpecification(final String nickName) throws MIRException {
		// The boolean true marks the specification as an export; the import interface passes
		// false.
		final BridgeSpecification retValue = MIRModelBridges.buildSpecification(nickName, true/* export */, MBLST.BRIDGE_SPEC_TALENDMDM_EXPORT, MBE_TMDM.prefix(), getClass());
		return retValue;
	}
}
