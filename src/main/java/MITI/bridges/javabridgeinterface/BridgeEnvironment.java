package MITI.bridges.javabridgeinterface;

import java.io.File;

import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.validation.MIRValidationLevel;

/**
 * Where and how a bridge runs: the setup of the installation, the OEM token of the caller and the
 * validation level of the models it writes.
 */
public class BridgeEnvironment {

	private final MIRSetup setup;
	private final String oemToken;
	private final MIRValidationLevel.Enum validationLevel;

	/**
	 * @param oemToken
	 *            the token of the OEM caller, null for none
	 */
	public BridgeEnvironment(MIRSetup setup, String oemToken, MIRValidationLevel.Enum validationLevel) {
		this.setup = setup;
		this.oemToken = oemToken;
		this.validationLevel = validationLevel != null ? validationLevel : MIRValidationLevel.NONE;
	}

	public MIRSetup getSetup() {
		return setup;
	}

	public File getHomeDirectory() {
		return setup.getHomeDirectory();
	}

	public File getJavaDirectory() {
		return setup.getJavaDirectory();
	}

	public String getOemToken() {
		return oemToken;
	}

	public MIRValidationLevel.Enum getValidationLevel() {
		return validationLevel;
	}
}
