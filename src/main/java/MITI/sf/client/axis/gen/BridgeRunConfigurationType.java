/*
 * Holds the settings for one bridge run: a bridge identifier, a display name, a user identity, an
 * optional vault parameter, a log switch and an array of bridge parameters. Values are stored as
 * given and read back through getters. The parameter array can be replaced whole or read and
 * written one element at a time.
 */
package MITI.sf.client.axis.gen;

/**
 * Action parameters
 *
 */
public class BridgeRunConfigurationType {

	private VaultParameterType vaultParameter;

	private BridgeParameterType[] bridgeParameter;

	private String bridgeIdentifier;

	private String userIdentity;

	private String bridgeDisplayName;

	/**
	 * Boxed, so it can be null as well as true or false.
	 */
	private Boolean disableLog;

	public BridgeRunConfigurationType() {
	}

	/**
	 * Sets every field except vaultParameter, which stays null until setVaultParameter is called.
	 */
	public BridgeRunConfigurationType(BridgeParameterType[] bridgeParameter, String bridgeIdentifier, String userIdentity,
			String bridgeDisplayName, Boolean disableLog) {
		super();
		this.bridgeParameter = bridgeParameter;
		this.bridgeIdentifier = bridgeIdentifier;
		this.userIdentity = userIdentity;
		this.bridgeDisplayName = bridgeDisplayName;
		this.disableLog = disableLog;
	}

	public VaultParameterType getVaultParameter() {
		return vaultParameter;
	}

	public void setVaultParameter(VaultParameterType vaultParameter) {
		this.vaultParameter = vaultParameter;
	}

	public BridgeParameterType[] getBridgeParameter() {
		return bridgeParameter;
	}

	public void setBridgeParameter(BridgeParameterType[] bridgeParameter) {
		this.bridgeParameter = bridgeParameter;
	}

	/**
	 * Indexes the stored array directly. It throws NullPointerException when no array is set, and
	 * ArrayIndexOutOfBoundsException when i is outside 0 to length-1.
	 */
	public BridgeParameterType getBridgeParameter(int i) {
		return bridgeParameter[i];
	}

	/**
	 * Writes into the array held by reference, so the change also shows in the array the caller
	 * passed in. It cannot grow the array.
	 */
	public void setBridgeParameter(int i, BridgeParameterType bridgeParameter) {
		this.bridgeParameter[i] = bridgeParameter;
	}

	public String getBridgeIdentifier() {
		return bridgeIdentifier;
	}

	public void setBridgeIdentifier(String bridgeIdentifier) {
		this.bridgeIdentifier = bridgeIdentifier;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public Boolean getDisableLog() {
		return disableLog;
	}

	public void setDisableLog(Boolean disableLog) {
		this.disableLog = disableLog;
	}
}
