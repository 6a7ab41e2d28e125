/*
 * Imports a model from an XSD file by starting a separate Java bridge process. getParameters
 * declares five options, among them the file, the import mode and the installation directory.
 * configureClassPath reads the installation directory option and adds TalendMdm.jar from the
 * bridge's Java directory. It then has EclipseLib find the jars of the plugins listed in PLUGINS6x
 * under that directory, and logs a warning if any are missing. run and test build this class path
 * and hand it to a JavaBridgeExec, which names the import implementation class as a string. run
 * passes the model file and this bridge's specification to javaImport. browse is refused.
 */
package MITI.bridges.TalendMdm.Import;

import MITI.MIRException;
import MITI.bridges.eclipselib.EclipseLib;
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
import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Arrays;

/** The import interface to the bridge */
public class MIRTalendMdmImportInterface implements BridgeInterface {
	
	@Override
	public Parameters getParameters() {

		Parameters parameters = new Parameters();
		final String[] XMLExtensions = new String[] { "xsd" };

		// The source file is opened in READ mode and limited to the "xsd" extension.
		parameters.addParameter(MBI_TMDM.BP_FILE,                    true, XMLExtensions, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBI_TMDM.BP_LANGUAGE,                true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_TMDM.BP_IMPORT_MODEL_AS,         true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_TMDM.BP_INSTALLATION_DIRECTORY,  true, null, Parameter.OpenMode.READ, false);
		parameters.addParameter(MBI_TMDM.BP_MISCELLANEOUS,           false, null, Parameter.OpenMode.DEFAULT, true);

		return parameters;
	}

	@Override
	public boolean run(final String nickName, final File propertyFile, final MimbOptions context, final BridgeEnvironment bridgeEnvironment, final MIRLogger trace) throws MIRException {
		// construct the ClassPath
		final ClassPath classPath = new ClassPath(bridgeEnvironment, trace, context);

		configureClassPath(classPath, context, bridgeEnvironment, trace);

		// run the java bridge
		JavaBridgeExec javaExec = new JavaBridgeExec(trace, "MITI.bridges.TalendMdm.Import.MIRTalendMdmImport", classPath, bridgeEnvironment);
		// The model file is taken from the property file with no multi-model fallback, and the
		// specification is built again for this nickname.
		javaExec.javaImport(MIRMixManager.getModelFile(propertyFile), context, getSpecification(nickName));
		return true; // OK
	}

	/**
	 * Plugin identifiers that are passed as they stand to EclipseLib to find the jars under the
	 * installation directory.
	 */
	private static final String[] PLUGINS6x = 
	{ 
		"org.apache.commons.lang",
		"org.apache.log4j",
		"org.apache.xerces", 
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore",
		"org.eclipse.emf",
		"org.eclipse.xsd",
		"org.talend.datatools.xml",
		"org.talend.mdm.commmon",
		"org.talend.repository.mdm"
	};

	/**
	 * The installation directory must be set before this runs, since the plugin lookup depends on
	 * it.
	 */
	public void configureClassPath(final ClassPath classPath, final MimbOptions context, final BridgeEnvironment bridgeEnvironment, final MIRLogger trace) throws MIRException {
		
		// search in the installation directory
		final String installationDirectory = context.getOptionValue(MBI_TMDM.BP_INSTALLATION_DIRECTORY.getParameterId(), true);

		// location for Talend MDM jars provided by the bridge
		classPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), "TalendMdm.jar");
		
		// The plugin jars are added after the bridge's own TalendMdm.jar in this ClassPath.
		new EclipseLib().computeEclipseClasspathFromPlugins(installationDirectory, Arrays.asList(PLUGINS6x), classPath);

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
		JavaBridgeExec javaExec = new JavaBridgeExec(trace, "MITI.bridges.TalendMdm.Import.MIRTalendMdmImport", classPath, bridgeEnvironment);
		javaExec.javaTest(context);
		return true; // OK
	}

	@Override
	public boolean browse(String nickName, File propertyFile, String selection, MimbOptions context, BridgeEnvironment bridgeEnvironment, MIRLogger trace)
			throws MIRException {
		// Browsing is not offered for this bridge, so every call ends in this exception.
		throw new MIRException((MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("TalendMdmImport", "browse")));
	}

	public BridgeSpecification getSpecification(final String nickName) throws MIRException {
		// The boolean false marks the specification as an import.
		final BridgeSpecification retValue = MIRModelBridges.buildSpecification(nickName, false/* export */, MBLST.BRIDGE_SPEC_TALENDMDM_IMPORT, MBI_TMDM.prefix(), getClass());
		return retValue;
	}
}
