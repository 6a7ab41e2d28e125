package MITI.secretvault;

import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.mimb.MIRSetup;
import MITI.util.log.MIRLogger;

/**
 * Access to the secret vaults of the installation.
 */
public final class MIRSecretVault {

	private MIRSecretVault() {
	}

	/**
	 * The class path of a process that reads the secrets of a provider: this program's class path
	 * and the provider's client libraries, downloaded into the installation when missing.
	 */
	public static String buildClassPath(MIRSetup setup, SecretProviderType type) {
		ClassPath classPath = new ClassPath(setup, MIRLogger.getLogger());
		classPath.addArtifacts(type.getArtifactIds());
		return classPath.build();
	}
}
