package MITI.bridges.metaintegration.xml.Export;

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
import MITI.messages.MIRMetaIntegrationXml.MBE_MIXML;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface of the bridge that exports a MIX model to MetaIntegration XML.
 */
public class MIRMetaIntegrationXmlExportInterface implements BridgeInterface {

	private static final String EXPORT_CLASS = "MITI.bridges.metaintegration.xml.Export.MIRMetaIntegrationXmlExport";

	/*
	 * (non-Javadoc)
	 * 
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getParameters()
	 */
	@Override
	public Parameters getParameters() throws MIRException {

		Parameters parameters = new Parameters();

		// export params
		String[] extensions = { "xml", "xmi" };
		// The file parameter is required and accepts xml and xmi. The multi-model bridge fetches
		// this same definition to pass each model's output path.
		parameters.addParameter(MBE_MIXML.BP_FILE, true, extensions, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_MIXML.BP_VERBOSENESS_LEVEL, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_MIXML.BP_REMOVE_TEXTUAL_INFORMATION, false, null, Parameter.OpenMode.DEFAULT, false);

		// utility params
		parameters.addParameter(MBE_MIXML.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.READ, false);
		return parameters;
	}

	/**
	 * Get the MIX verbosity level as specified by the user from the list of options.
	 * 
	 * @param options
	 *            the options of this bridge
	 * @return the MIX level as byte: 0 for low, 1 for high, 2 for medium
	 * @throws MIRException
	 *             if the verboseness level cannot be found in the options
	 */
	private byte getMixLevel(MimbOptions options) throws MIRException {
		// Any verboseness other than low or high yields 2 (medium), so an unrecognized value falls
		// back to medium.
		byte level = 2;

		String verboseness = options.getOptionValue(MBE_MIXML.BP_VERBOSENESS_LEVEL.getParameterId(), true);
		if (verboseness.equals(MBE_MIXML.BP_VERBOSENESS_LEVEL_ENUM_LOW.getId()))
			level = 0;
		else if (verboseness.equals(MBE_MIXML.BP_VERBOSENESS_LEVEL_ENUM_HIGH.getId()))
			level = 1;
		return level;
	}

	/**
	 * Get the obfuscation parameter as specified by the user from the list of options.
	 * 
	 * @param options
	 *            the options of this bridge
	 * @return the obfuscation parameter as boolean (true or false)
	 * @throws MIRException
	 *             if the option value cannot be retrieved
	 */
	private boolean getObfuscate(MimbOptions options) throws MIRException {
		// The option is not required. Only a value equal to the boolean true id enables text
		// removal.
		return options.getOptionValue(MBE_MIXML.BP_REMOVE_TEXTUAL_INFORMATION.getParameterId(), false)
				.equals(BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#run(java.lang.String, java.io.File,
	 * MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment,
	 * MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean run(String operation, File source, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
			throws MIRException {

		// The single model file is resolved from the source location. A multi-model at the same
		// place is detected separately below.
		File mixSrcFile = MIRMixManager.getModelFile(source);

		// --- check the source mix --------------------------------------------
		if (!mixSrcFile.exists()) {
			// A missing single model is reported as a multi-model error when a multi-model file
			// exists, and as a no-model error otherwise. Both cases return false.
			if (MIRMixManager.getMultiModelFile(source).exists())
				MBE_MIXML.ERROR_MULTI_MODEL.log(log);
			else
				MBE_MIXML.ERROR_NO_MODEL.log(log);
			return false;
		}

		MBE_MIXML.PROCESSING.log(log);

		String outputPath = options.getOptionValue(MBE_MIXML.BP_FILE.getParameterId(), true);
		byte mixLevel = getMixLevel(options);
		boolean obfuscate = getObfuscate(options);

		if (mixLevel == 0 && !obfuscate) {
			// At low verboseness with text removal off, the MIX file needs no rewrite. It is moved
			// to the output path as is, and the move result becomes the bridge result.
			return FileUtil.move(mixSrcFile, new File(outputPath));
		}

		// --- build the class path --------------------------------------------
		ClassPath classPath = new ClassPath(environment, log, options);
		configureClassPath(classPath, options, environment, log);

		JavaBridgeExec bridge = new JavaBridgeExec(log, EXPORT_CLASS, classPath, environment);
		bridge.javaExport(mixSrcFile, options);
		// This point is reached only after javaExport returns, so this path always reports true.
		return true;
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
			throws MIRException {

		// jars : MetaIntegrationXml.jar
		classPath.addRelativePaths(environment.getJavaDirectory(),
				new String[] { "MetaIntegrationXml.jar", });

		// Missing jars are only logged, not thrown, and the export continues with whatever class
		// path was found.
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(log);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#test(java.lang.String,
	 * MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment,
	 * MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean test(String operation, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
			throws MIRException {

		// --- build the class path --------------------------------------------
		ClassPath classPath = new ClassPath(environment, log, options);
		configureClassPath(classPath, options, environment, log);

		JavaBridgeExec bridge = new JavaBridgeExec(log, EXPORT_CLASS, classPath, environment);
		bridge.javaTest(options);

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(java.lang.String, java.io.File, java.lang.String,
	 * MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment,
	 * MITI.util.log.MIRLogger)
	 */
	@Override
	public boolean browse(String operation, File source, String resultsFileName, MimbOptions options,
			BridgeEnvironment environment, MIRLogger log) throws MIRException {
		// browse is not supported for this bridge and always throws.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[] { "MetaIntegrationXmlExport",
				"browse" }));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(java.lang.String)
	 */
	@Override
	public BridgeSpecification getSpecification(String bridgeDll) throws MIRException {
		return MIRModelBridges.buildSpecification(bridgeDll, true, MBLST.BRIDGE_SPEC_METAINTEGRATIONXML_EXPORT, MBE_MIXML
				.prefix(), this.getClass());
	}
}
