package MITI.bridges.metaintegration.multimodelxml.Export;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.metaintegration.xml.Export.MIRMetaIntegrationXmlExportInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRMetaIntegrationXml.MBE_MIMMXML;
import MITI.messages.MIRMetaIntegrationXml.MBE_MIXML;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRModelProcessor.MPROC;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Bridge that exports a MIX source to MetaIntegration XML files under a directory. A multi-model
 * goes to the multi-model exporter, and a single model is passed to the single-model exporter.
 */
public class MIRMetaIntegrationMultiModelXmlExportInterface implements BridgeInterface {

	private static final String MULTIMODEL_EXPORT_CLASS = "MITI.bridges.metaintegration.multimodelxml.Export.MIRMetaIntegrationMultiModelXmlExport";
	private static final String SINGLEMODEL_EXPORT_CLASS = "MITI.bridges.metaintegration.xml.Export.MIRMetaIntegrationXmlExport";

	public MIRMetaIntegrationMultiModelXmlExportInterface() {
	}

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
		// The directory is required and accepts xml and xmi extensions.
		parameters.addParameter(MBE_MIMMXML.BP_DIRECTORY, true, extensions, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_MIMMXML.BP_VERBOSENESS_LEVEL, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBE_MIMMXML.BP_REMOVE_TEXTUAL_INFORMATION, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MPROC.BP_LINKS_SERIALIZATION_FORMAT, false, null, Parameter.OpenMode.DEFAULT, false);

		// utility params
		parameters.addParameter(MBE_MIMMXML.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.READ, false);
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
		// back to medium instead of failing.
		byte level = 2;

		String verboseness = options.getOptionValue(MBE_MIMMXML.BP_VERBOSENESS_LEVEL.getParameterId(), true);
		if (verboseness.equals(MBE_MIMMXML.BP_VERBOSENESS_LEVEL_ENUM_LOW.getId()))
			level = 0;
		else if (verboseness.equals(MBE_MIMMXML.BP_VERBOSENESS_LEVEL_ENUM_HIGH.getId()))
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
		// The option is not required. Only a value equal to the boolean true id turns on text
		// removal; any other value means false.
		return options.getOptionValue(MBE_MIMMXML.BP_REMOVE_TEXTUAL_INFORMATION.getParameterId(), false)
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

		boolean success = false;
		// Both candidate files are derived from the same source, and which one exists decides the
		// export path below.
		File mmSourceFile = MIRMixManager.getMultiModelFile(source);
		File smSourceFile = MIRMixManager.getModelFile(source);
		// The directory option is required. It is created only on the multi-model path.
		File destination = new File(options.getOptionValue(MBE_MIMMXML.BP_DIRECTORY.getParameterId(), true)); // <xml-dir>

		MBE_MIMMXML.PROCESSING.log();

		// Level 0 with text removal off is the only case that skips the external exporter.
		byte level = getMixLevel(options);
		boolean obfuscate = getObfuscate(options);

		// low verboseness without obfuscation: the MIX is moved as is
		if (level == 0 && !obfuscate) {
			success = FileUtil.move(source, destination);
			FileUtil.delete(source);
		} else {
			// --- build the class path ------------------------------------------------------
			ClassPath classPath = new ClassPath(environment, log, options);
			configureClassPath(classPath, options, environment, log);

			// Only a multi-model file named "main.xml" takes the multi-model path; otherwise a
			// single model file is tried. If neither file exists, nothing is exported and success
			// stays false.
			if (mmSourceFile.isFile() && mmSourceFile.getName().equals("main.xml")) {
				// export the source mix to XML
				destination.mkdirs();
				JavaBridgeExec bridge = new JavaBridgeExec(log, MULTIMODEL_EXPORT_CLASS, classPath, environment);
				bridge.javaExport(mmSourceFile, options);
				success = true;
			} else if (smSourceFile.isFile()) {
				JavaBridgeExec bridge = new JavaBridgeExec(log, SINGLEMODEL_EXPORT_CLASS, classPath, environment);
				File smOutput = MIRMixManager.getModelFile(destination);
				Parameter parameter = new MIRMetaIntegrationXmlExportInterface().getParameters().getParameter(
						MBE_MIXML.BP_FILE.getParameterId());
				// The single-model exporter reads its target from the single-model bridge's file
				// parameter. That parameter is added to these options and set to the model file
				// path under the destination directory.
				options.addOption(parameter).setValue(smOutput.getPath());
				bridge.javaExport(smSourceFile, options);
				success = true;
			}
		}

		// collect the option values when links are to be serialized
		String serializationFormat = options.getOptionValue(MPROC.BP_LINKS_SERIALIZATION_FORMAT.getParameterId(), true);
		if (mmSourceFile.isFile() && mmSourceFile.getName().equals("main.xml")
				&& !(serializationFormat.equals(MPROC.BP_LINKS_SERIALIZATION_FORMAT_ENUM_NONE.getId()))) {

			Map<Object, Object> optionValues = new HashMap<>();
			Iterator iter = options.iterator();
			while (iter.hasNext()) {
				MimbOption opt = (MimbOption) iter.next();
				optionValues.put(opt.getName(), opt.getValue());
			}
		}

		return success;
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
			throws MIRException {

		// jars : MetaIntegrationXml.jar
		classPath.addRelativePaths(environment.getJavaDirectory(),
				new String[] { "MetaIntegrationXml.jar", });

		// Missing jars are only logged, not thrown, so the caller continues with an incomplete
		// class path.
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

		// test always checks the multi-model export class, even when run would use the
		// single-model one.
		JavaBridgeExec bridge = new JavaBridgeExec(log, MULTIMODEL_EXPORT_CLASS, classPath, environment);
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
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[] {
				"MetaIntegrationMultiModelXmlExport", "browse" }));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(java.lang.String)
	 */
	@Override
	public BridgeSpecification getSpecification(String bridgeDll) throws MIRException {
		return MIRModelBridges.buildSpecification(bridgeDll, true, MBLST.BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_EXPORT,
				MBE_MIMMXML.prefix(), this.getClass());
	}
}
