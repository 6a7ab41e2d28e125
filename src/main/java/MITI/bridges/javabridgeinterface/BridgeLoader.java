package MITI.bridges.javabridgeinterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import MITI.MIRException;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.MachineInfo;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * Loads the launchers of the bridges. The registry of the installation, bridges.properties in its
 * java directory, names the launcher class of each bridge, one line each:
 * <pre>
 * DbtFile.Import=MITI.bridges.DbtFile.Import.DbtFileImportInterface
 * </pre>
 */
public class BridgeLoader {

	/** The registry of the bridges, in the java directory. */
	public static final String REGISTRY = "bridges.properties";

	private final Map<String, String> launchers;

	/**
	 * @param javaDirectory
	 *            the java directory of the installation, which holds the registry
	 * @throws MIRException
	 *             when the registry cannot be read
	 */
	public BridgeLoader(File javaDirectory) throws MIRException {
		this.launchers = readRegistry(javaDirectory);
	}

	/**
	 * The launcher classes of the registry in a java directory, by "id.Import" or "id.Export" (case
	 * ignored); none when there is no registry.
	 */
	public static Map<String, String> readRegistry(File javaDirectory) throws MIRException {
		Map<String, String> map = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		File file = new File(javaDirectory, REGISTRY);
		if (file.isFile()) {
			Properties properties = new Properties();
			try (InputStream in = Files.newInputStream(file.toPath())) {
				properties.load(in);
			} catch (IOException e) {
				throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), e.getMessage()), e);
			}
			for (String key : properties.stringPropertyNames())
				map.put(key.trim(), properties.getProperty(key).trim());
		}
		return map;
	}

	/**
	 * The key of a bridge in the registry.
	 */
	public static String getRegistryKey(String bridgeId, boolean isExport) {
		return bridgeId + "." + (isExport ? BridgeSpecificationLiteral.EXPORT : BridgeSpecificationLiteral.IMPORT);
	}

	/**
	 * The launcher class of a bridge, or null when the registry names none.
	 */
	public String getLauncherClassName(String bridgeId, boolean isExport) {
		return launchers.get(getRegistryKey(bridgeId, isExport));
	}

	/**
	 * Loads the launcher of a bridge.
	 *
	 * @return the launcher, or null when the bridge cannot run here: the registry names no launcher
	 *         for it, its launcher is not in this build, or it runs on Windows only
	 * @throws MIRException
	 *             when the launcher cannot be made
	 */
	public BridgeInterface loadBridge(String bridgeId, boolean isExport) throws MIRException {
		String className = getLauncherClassName(bridgeId, isExport);
		if (className == null)
			return null;
		BridgeSpecificationLiteral spec = MBLST.getBridgeSpecification(bridgeId, isExport);
		if (spec != null && spec.isBridge_IsWindowsOnly() && !MachineInfo.isWindows())
			return null;
		Class<?> launcherClass;
		try {
			launcherClass = Class.forName(className);
		} catch (ClassNotFoundException | LinkageError e) {
			BLIB.DBG_DEBUG.log(e.toString());
			return null;
		}
		try {
			return (BridgeInterface) launcherClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(className + ": " + e), e);
		}
	}

	/**
	 * Releases a launcher loaded by {@link #loadBridge(String, boolean)}; null is ignored.
	 */
	public void unloadBridge(BridgeInterface bridge) {
		// the launchers are classes of this program's class path: nothing is held for them
	}

	/**
	 * The id of a bridge as its specification spells it, whatever the case it is given in; the
	 * given id when no specification has it.
	 */
	public static String getBridgeId(String bridgeId) {
		BridgeSpecificationLiteral spec = MBLST.getBridgeSpecification(bridgeId, false);
		if (spec == null)
			spec = MBLST.getBridgeSpecification(bridgeId, true);
		return spec != null ? spec.getBridge_Id() : bridgeId;
	}
}
