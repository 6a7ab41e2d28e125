package MITI.bridges.javabridge;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbGenericOperationOptions;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.MIR.XSER;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.mix.ids.SingleModelMixIds;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.VersionInfo;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;

/**
 * The base of the Java bridges, and the main class of their process.
 * <p>
 * Run as {@code JavaBridge -r parameterFile} (see {@link JavaBridgeExec}), it reads the operation,
 * the bridge class, the model file and the options from the parameter file, runs the bridge, and
 * writes the model an import bridge returns as a MIX file through {@link MIRMixManager} (an export
 * bridge gets the model read from its file). Its log goes to its error output, one XML line an
 * event; a failure writes its message to the parameter file's .error file and ends the process
 * with exit code 1.
 */
public class JavaBridge {

	/** The specification of the bridge this process runs, null outside a bridge process. */
	private static BridgeSpecification specification = null;

	/** The versions of the bridges this process ran. */
	private static final List<VersionInfo> versionInfos = new ArrayList<VersionInfo>();

	/**
	 * Whether the last import asked for a multi-model (none by default).
	 */
	public boolean isMultiModel() {
		return false;
	}

	/**
	 * Whether the last import asked to clear the cache of the models imported before (no by
	 * default).
	 */
	public boolean isClearCache() {
		return false;
	}

	/**
	 * The import of one model, for a bridge that offers it.
	 */
	public MIRStoreModel runSingleModelImport(BridgeOptions options) throws MIRException {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(getClass().getSimpleName(), JavaBridgeExec.IMPORT));
	}

	/**
	 * The import of a multi-model, for a bridge that offers it.
	 */
	protected MIRDirectoryStructureModel runMultiModelImport(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(getClass().getSimpleName(), JavaBridgeExec.IMPORT));
	}

	/**
	 * The metadata origin of a model this bridge imports: the bridge, its version and the tool it
	 * reads.
	 */
	public MIRMetadataOrigin generateMetadataOrigin() {
		return generateMetadataOrigin(getClass());
	}

	/**
	 * The metadata origin of a model a bridge class imports.
	 */
	public static MIRMetadataOrigin generateMetadataOrigin(Class<?> bridgeClass) {
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		String version = VersionInfo.loadMitiJar(bridgeClass).getVersionString();
		if (specification != null) {
			origin.setBridgeName(specification.getBridgeId());
			origin.setBridgeVersion(specification.getBridgeVersion().isEmpty() ? version
					: specification.getBridgeVersion());
			origin.setToolName(specification.getProductName());
			origin.setToolVersion(specification.getProductVersion());
			origin.setVendorName(specification.getProductCompany());
		} else {
			origin.setBridgeName(bridgeClass.getSimpleName());
			origin.setBridgeVersion(version);
		}
		return origin;
	}

	/**
	 * Records the version of a bridge run by this process, for {@link #printVersionInfos(MIRLogger)}.
	 */
	public static synchronized void registerVersionInfo(VersionInfo info) {
		for (VersionInfo known : versionInfos) {
			if (known.toString().equals(info.toString()))
				return;
		}
		versionInfos.add(info);
	}

	/**
	 * Logs the versions of the bridges this process ran.
	 */
	public static synchronized void printVersionInfos(MIRLogger log) {
		for (VersionInfo info : versionInfos)
			BLIB.DBG_DEBUG.log(log, info.toString());
	}

	/**
	 * The bridge process: {@code JavaBridge -r parameterFile}.
	 */
	public static void main(String[] args) {
		if (args.length != 2 || !args[0].equals("-r")) {
			System.err.println("Usage: JavaBridge -r <parameter file>");
			System.exit(2);
		}
		System.exit(run(new File(args[1])));
	}

	/**
	 * Runs the request of a parameter file.
	 *
	 * @return the exit code: 0 when done, 1 when failed
	 */
	static int run(File parameterFile) {
		PrintStream err = System.err;
		MIRLogger.init(new LogEventHandler[] { new XmlLogEventHandler(err) });
		try {
			Element request = XmlUtil.parseString(FileUtil.readContent(parameterFile, StandardCharsets.UTF_8));
			MIRLogger.setGlobalLevel(Integer.parseInt(request.getAttribute("logLevel")));
			// what the bridge prints goes to the log
			System.setOut(new MimbUtf8PrintStream(new MimbMessageLogOutputStream(MIRLogger.getLogger())));
			MIRValidationLevel.setDefaultLevel(MIRValidationLevel.getByName(request.getAttribute("validationLevel")));
			Element spec = XmlUtil.getFirstElement(request, "Specification");
			if (spec != null) {
				specification = new BridgeSpecification("", spec.getAttribute("productCompany"),
						spec.getAttribute("productName"), spec.getAttribute("productVersion"), "", "", "", "",
						spec.getAttribute("bridgeId"), spec.getAttribute("bridgeVersion"), "", false, false);
			}
			BridgeOptions options = new BridgeOptions();
			for (Element option : XmlUtil.getChildElements(request, "Option"))
				options.addOption(option.getAttribute("name"), XmlUtil.getNonNullElementValue(option));

			String bridgeClass = request.getAttribute("bridgeClass");
			Object bridge = Class.forName(bridgeClass).getDeclaredConstructor().newInstance();
			BLIB.DBG_DEBUG.log(VersionInfo.loadMitiJar(bridge.getClass()).toString());
			String file = request.getAttribute("file");
			runOperation(request.getAttribute("operation"), bridge, file.isEmpty() ? null : new File(file), options,
					request);
			return 0;
		} catch (Throwable t) {
			String message = t.getMessage() != null ? t.getMessage() : t.toString();
			BLIB.DBG_DEBUG.log(t, message);
			FileUtil.writeContent(new File(parameterFile.getPath() + JavaBridgeExec.ERROR_FILE_SUFFIX), message,
					StandardCharsets.UTF_8);
			return 1;
		} finally {
			System.out.flush();
		}
	}

	private static void runOperation(String operation, Object bridge, File file, BridgeOptions options,
			Element request) throws MIRException {
		switch (operation) {
		case JavaBridgeExec.IMPORT:
			if (bridge instanceof MultiModelImport && (!(bridge instanceof ModelImport) || isMultiModelFile(file)
					|| bridge instanceof DualModelImport && ((DualModelImport) bridge).isMultiModel(options))) {
				File multiModelFile = isMultiModelFile(file) || !(bridge instanceof ModelImport) ? file
						: MIRMixManager.getMultiModelFile(file.getParentFile());
				MIRMixManager mixManager = new MIRMixManager(multiModelFile);
				MIRDirectoryStructureModel model = ((MultiModelImport) bridge).run(options, mixManager);
				mixManager.saveDirectoryStructure(model);
				return;
			} else if (bridge instanceof ModelImport) {
				MIRStoreModel model = ((ModelImport) bridge).run(options);
				if (bridge instanceof ModelChecksum && model != null)
					writeModel(file, model, ((ModelChecksum) bridge).compute(model));
				else
					new MIRMixManager().writeFile(file, model);
				return;
			}
			break;
		case JavaBridgeExec.EXPORT:
			// a launcher that names the multi-model file of a single model's import: the model file
			if (isMultiModelFile(file) && !file.exists() && bridge instanceof ModelExport
					&& MIRMixManager.getModelFile(file.getParentFile()).isFile())
				file = MIRMixManager.getModelFile(file.getParentFile());
			if (bridge instanceof MultiModelExport && (!(bridge instanceof ModelExport) || isMultiModelFile(file))) {
				MIRMixManager mixManager = new MIRMixManager(file);
				((MultiModelExport) bridge).run(mixManager.loadDirectoryStructure(), options, mixManager);
				return;
			} else if (bridge instanceof ModelExport) {
				MIRMixManager mixManager = new MIRMixManager(file);
				MIRModel model = mixManager.readFile(file);
				if (!(model instanceof MIRStoreModel))
					throw new MIRException(XSER.OBJECT_TYPE_MISMATCH.getMessage(model.getClass().getSimpleName(),
							MIRStoreModel.class.getSimpleName()));
				((ModelExport) bridge).run((MIRStoreModel) model, options, mixManager);
				return;
			}
			break;
		case JavaBridgeExec.TEST:
			if (bridge instanceof ModelTest) {
				if (!((ModelTest) bridge).test(options))
					throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(operation));
				return;
			}
			break;
		case JavaBridgeExec.BROWSE:
			if (bridge instanceof Browse) {
				MIRDirectoryStructureModel model = ((Browse) bridge).browse(request.getAttribute("browseMode"), options);
				new MIRMixManager(file).saveDirectoryStructure(model);
				return;
			}
			break;
		case JavaBridgeExec.DATA_QUALITY:
		case JavaBridgeExec.GENERIC_OPERATION:
			if (bridge instanceof GenericOperation) {
				((GenericOperation) bridge).runGenericOperation(options, MimbGenericOperationOptions.read(request));
				return;
			}
			break;
		default:
			break;
		}
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(bridge.getClass().getSimpleName(), operation));
	}

	/**
	 * Whether a file is the multi-model file (main.xml) of its directory.
	 */
	private static boolean isMultiModelFile(File file) {
		return file != null && file.getParentFile() != null
				&& MIRMixManager.getMultiModelFile(file.getParentFile()).equals(file);
	}

	/**
	 * Writes a model with the checksum its bridge computed.
	 */
	private static void writeModel(File file, MIRModel model, MixChecksum checksum) throws MIRException {
		MIRValidation.validateModel(model, MIRValidationLevel.getDefaultLevel(), false);
		new MIRMIXExport() {
			void write() throws MIRException {
				run(file, (MIRObject) model, checksum, new SingleModelMixIds());
			}
		}.write();
	}
}
