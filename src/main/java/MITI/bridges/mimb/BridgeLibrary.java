package MITI.bridges.mimb;

/**
 * A bridge of the installation: its id, direction, the name shown to the user and its launcher.
 */
public class BridgeLibrary {

	private final String bridgeId;
	private final boolean export;
	private final String displayName;
	private final String launcherClassName;
	private final boolean enabled;

	/**
	 * @param enabled
	 *            whether the bridge can run on this machine
	 */
	public BridgeLibrary(String bridgeId, boolean export, String displayName, String launcherClassName,
			boolean enabled) {
		this.bridgeId = bridgeId;
		this.export = export;
		this.displayName = displayName;
		this.launcherClassName = launcherClassName;
		this.enabled = enabled;
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public boolean isExport() {
		return export;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * The class of the bridge's launcher, a BridgeInterface.
	 */
	public String getLauncherClassName() {
		return launcherClassName;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String toString() {
		return bridgeId + (export ? " (Export)" : " (Import)");
	}
}
