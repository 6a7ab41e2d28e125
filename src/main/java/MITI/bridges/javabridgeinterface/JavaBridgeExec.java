package MITI.bridges.javabridgeinterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import MITI.MIRException;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.Exec;
import MITI.util.MiscParams;
import MITI.util.VersionInfo;
import MITI.util.XmlUtil;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

/**
 * Runs a bridge class in a child Java process, MITI.bridges.javabridge.JavaBridge, on the class
 * path of the bridge. The operation, the bridge class, the model file and the options go to the
 * child in a parameter file (-r file); the child's log comes back on its error output and reaches
 * the logger given here; a failure of the child becomes a MIRException with the child's message.
 */
public class JavaBridgeExec {

	/** The main class of the child process. */
	public static final String JAVA_BRIDGE_CLASS = "MITI.bridges.javabridge.JavaBridge";

	/** The operations a child runs (attribute operation of the parameter file). */
	public static final String IMPORT = "import";
	public static final String EXPORT = "export";
	public static final String TEST = "test";
	public static final String BROWSE = "browse";
	public static final String DATA_QUALITY = "dataQuality";
	public static final String GENERIC_OPERATION = "genericOperation";

	/** The file the child writes its failure message into: the parameter file's path and this. */
	public static final String ERROR_FILE_SUFFIX = ".error";

	/** The environment variable that hands the OEM token to the child. */
	public static final String OEM_VARIABLE = "MITI_OEM_CALLER_ID";

	private final MIRLogger log;
	private final String bridgeClass;
	private final ClassPath classPath;
	private final BridgeEnvironment environment;
	private final String requiredJavaVersion;
	private String javaExe = null;
	private String javaUserOptions = "";
	private final Map<String, String> javaProperties = new LinkedHashMap<String, String>();
	private final Map<String, String> environmentProperties = new LinkedHashMap<String, String>();

	/**
	 * @param bridgeClass
	 *            the class of the bridge (a JavaBridge) the child runs
	 */
	public JavaBridgeExec(MIRLogger log, String bridgeClass, ClassPath classPath, BridgeEnvironment environment)
			throws MIRException {
		this(log, bridgeClass, classPath, environment, null);
	}

	/**
	 * @param requiredJavaVersion
	 *            the version of Java the bridge needs (the Java set by {@link #setJavaExe(String)}),
	 *            null for the default one
	 */
	public JavaBridgeExec(MIRLogger log, String bridgeClass, ClassPath classPath, BridgeEnvironment environment,
			String requiredJavaVersion) throws MIRException {
		this.log = log != null ? log : MIRLogger.getLogger();
		this.bridgeClass = bridgeClass;
		this.classPath = classPath;
		this.environment = environment;
		this.requiredJavaVersion = requiredJavaVersion;
	}

	/**
	 * Runs the import: the bridge writes its model (a multi-model when the file is a multi-model
	 * file, main.xml) into the file.
	 */
	public void javaImport(File modelFile, MimbOptions options, BridgeSpecification specification)
			throws MIRException {
		run(IMPORT, modelFile, options, specification, null);
	}

	public void javaImport(String modelFile, MimbOptions options, BridgeSpecification specification)
			throws MIRException {
		javaImport(new File(modelFile), options, specification);
	}

	/**
	 * Runs the export of the model (or multi-model) in the file.
	 */
	public void javaExport(File modelFile, MimbOptions options) throws MIRException {
		run(EXPORT, modelFile, options, null, null);
	}

	/**
	 * Runs the test of the options; a failed test is a MIRException.
	 */
	public void javaTest(MimbOptions options) throws MIRException {
		run(TEST, null, options, null, null);
	}

	/**
	 * Runs the browse: the bridge writes the directory model of what it can import into the file.
	 */
	public void javaBrowse(File resultFile, MimbOptions options, BridgeSpecification specification, String browseMode)
			throws MIRException {
		run(BROWSE, resultFile, options, specification, request -> request.setAttribute("browseMode",
				browseMode != null ? browseMode : ""));
	}

	/**
	 * Runs the profiling of the data of the objects the data quality options name.
	 */
	public void javaDataQuality(MimbOptions options, DataQualityOptions dataQualityOptions) throws MIRException {
		run(DATA_QUALITY, null, options, null, request -> dataQualityOptions.print(request));
	}

	/**
	 * Runs a generic operation.
	 */
	public void javaGenericOperation(MimbOptions options, MimbGenericOperationOptions operationOptions)
			throws MIRException {
		run(GENERIC_OPERATION, null, options, null, request -> operationOptions.print(request));
	}

	/**
	 * Sets a Java system property of the child (-Dkey=value).
	 */
	public void addJavaProperty(String key, String value) {
		javaProperties.put(key, value);
	}

	/**
	 * Sets an environment variable of the child.
	 */
	public void setEnvironmentProperty(String name, String value) {
		environmentProperties.put(name, value);
	}

	/**
	 * The Java program of the child, instead of the installation's.
	 */
	public void setJavaExe(String javaExe) {
		this.javaExe = javaExe;
	}

	/**
	 * Options of the Java virtual machine of the child, added to the installation's.
	 */
	public void setJavaUserOptions(String javaUserOptions) {
		this.javaUserOptions = javaUserOptions != null ? javaUserOptions : "";
	}

	private interface RequestPart {
		void print(Element request) throws MIRException;
	}

	private void run(String operation, File file, MimbOptions options, BridgeSpecification specification,
			RequestPart part) throws MIRException {
		File parameterFile;
		try {
			parameterFile = File.createTempFile("JavaBridge", ".xml", environment.getSetup().getTempDirectory());
		} catch (IOException e) {
			throw new MIRException(e);
		}
		File errorFile = new File(parameterFile.getPath() + ERROR_FILE_SUFFIX);
		try {
			JavaBridge.registerVersionInfo(VersionInfo.loadMitiJar(Class.forName(bridgeClass, false,
					JavaBridgeExec.class.getClassLoader())));
		} catch (ClassNotFoundException | LinkageError e) {
			// the bridge's classes are only on the child's class path
		}
		try {
			writeParameterFile(parameterFile, operation, file, options, specification, part);
			List<String> command = buildCommandLine(parameterFile, options, javaProperties, false);
			int exitCode = exec(command);
			if (exitCode != 0) {
				String message = errorFile.isFile() ? FileUtil.readContent(errorFile, StandardCharsets.UTF_8).trim()
						: "";
				if (message.isEmpty())
					message = BLIB.ERR_PROCESS_FAILED.getMessage(bridgeClass, exitCode);
				throw new MIRException(message);
			}
		} finally {
			parameterFile.delete();
			errorFile.delete();
		}
	}

	private void writeParameterFile(File parameterFile, String operation, File file, MimbOptions options,
			BridgeSpecification specification, RequestPart part) throws MIRException {
		Document document;
		try {
			document = XmlUtil.getDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new MIRException(e);
		}
		Element request = XmlUtil.appendNewElement(document, null, "JavaBridge");
		request.setAttribute("operation", operation);
		request.setAttribute("bridgeClass", bridgeClass);
		request.setAttribute("file", file != null ? file.getAbsolutePath() : "");
		request.setAttribute("logLevel", Integer.toString(log.getLevel()));
		request.setAttribute("validationLevel", environment.getValidationLevel().getName());
		if (specification != null) {
			Element spec = XmlUtil.appendNewElement(request, null, "Specification");
			spec.setAttribute("bridgeId", specification.getBridgeId());
			spec.setAttribute("bridgeVersion", specification.getBridgeVersion());
			spec.setAttribute("productName", specification.getProductName());
			spec.setAttribute("productVersion", specification.getProductVersion());
			spec.setAttribute("productCompany", specification.getProductCompany());
		}
		for (MimbOption option : options) {
			Element element = XmlUtil.appendNewElement(request, null, "Option");
			element.setAttribute("name", option.getName());
			XmlUtil.setElementValue(element, option.getValue());
		}
		if (part != null)
			part.print(request);
		StringBuffer text = new StringBuffer();
		XmlUtil.printXml(document, text);
		if (!FileUtil.writeContent(parameterFile, text.toString(), StandardCharsets.UTF_8))
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(parameterFile.getPath(), "write"));
	}

	/**
	 * The command line of the child: the Java program, its options (those of the installation,
	 * the user's, -java.memory of the miscellaneous option), the properties, the class path, then
	 * JavaBridge -r parameterFile.
	 *
	 * @param isPrompt
	 *            true when the child runs attached to a console (the default command line is the
	 *            same either way)
	 */
	protected List<String> buildCommandLine(File parameterFile, MimbOptions options,
			Map<String, String> javaBridgeProperties, boolean isPrompt) throws MIRException {
		MiscParams misc = MiscParams.parse(options != null ? options.getOptionValue("Miscellaneous", false) : "");
		String java = javaExe;
		if (java == null)
			java = misc.getValue("-java.executable");
		if (java == null || java.isEmpty())
			java = environment.getSetup().getJavaExecutable();
		String memory = misc.getValue("-java.memory");

		List<String> command = new ArrayList<String>();
		command.add(java);
		List<String> javaOptions = new ArrayList<String>();
		for (String option : Exec.getArguments(environment.getSetup().getJavaOptions()))
			javaOptions.add(option);
		for (String option : Exec.getArguments(javaUserOptions))
			javaOptions.add(option);
		if (memory != null && !memory.isEmpty())
			javaOptions.add("-Xmx" + memory);
		command.addAll(javaOptions);
		command.add("-D" + MimbConfiguration.MIMB_HOME + "=" + environment.getHomeDirectory().getPath());
		for (Map.Entry<String, String> property : javaBridgeProperties.entrySet())
			command.add("-D" + property.getKey() + "=" + property.getValue());
		command.add("-cp");
		command.add(classPath.build());
		command.add(JAVA_BRIDGE_CLASS);
		command.add("-r");
		command.add(parameterFile.getPath());

		MBCM.MSG_STARTING_JVM.log(log, requiredJavaVersion != null ? requiredJavaVersion
				: System.getProperty("java.version"), java, memory != null ? memory : "the default amount",
				String.join(" ", javaOptions));
		return command;
	}

	private int exec(List<String> command) throws MIRException {
		BLIB.DBG_DEBUG.log(log, String.join(" ", command));
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.environment().putAll(environmentProperties);
		if (environment.getOemToken() != null)
			builder.environment().put(OEM_VARIABLE, environment.getOemToken());
		Process process;
		try {
			process = builder.start();
		} catch (IOException e) {
			throw new MIRException(BLIB.ERR_FAILED_TO_SPAWN_PROCESS.getMessage(command.get(0), bridgeClass,
					e.getMessage()), e);
		}
		MimbMessageLogOutputStream errLog = new MimbMessageLogOutputStream(log);
		MimbMessageLogOutputStream outLog = new MimbMessageLogOutputStream(log);
		Thread errPump = pump(process.getErrorStream(), errLog);
		Thread outPump = pump(process.getInputStream(), outLog);
		try {
			process.getOutputStream().close();
			int exitCode = process.waitFor();
			errPump.join();
			outPump.join();
			errLog.close();
			outLog.close();
			return exitCode;
		} catch (IOException e) {
			throw new MIRException(e);
		} catch (InterruptedException e) {
			process.destroy();
			Thread.currentThread().interrupt();
			throw new MIRException(e);
		}
	}

	private static Thread pump(InputStream in, OutputStream out) {
		Thread thread = new Thread(() -> {
			byte[] buffer = new byte[8192];
			try (InputStream input = in) {
				int n;
				while ((n = input.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				// the child ended: nothing more to read
			}
		}, "JavaBridge output");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}
}
