package MITI.bridges.javabridgeinterface;

import java.io.File;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

/**
 * The launcher of a bridge: it declares the bridge's parameters and specification and runs the
 * bridge class, most often in a child Java process through {@link JavaBridgeExec}.
 */
public interface BridgeInterface {

	/**
	 * The parameters of the bridge.
	 */
	Parameters getParameters() throws MIRException;

	/**
	 * Runs the bridge: an import writes its model into the directory, an export reads the model
	 * there.
	 *
	 * @param bridgeId
	 *            the id the bridge was called by
	 * @param directory
	 *            the directory (or file) of the MIX model
	 * @return true when done
	 */
	boolean run(String bridgeId, File directory, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
			throws MIRException;

	/**
	 * Adds what the bridge needs to the class path of its process; a launcher that builds its
	 * class path in its own way adds nothing here.
	 */
	default void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment,
			MIRLogger log) throws MIRException {
	}

	/**
	 * Tests the options (the connection, the input files...) without importing.
	 */
	boolean test(String bridgeId, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
			throws MIRException;

	/**
	 * Lists what can be imported (the repository content) into a directory model written to the
	 * file.
	 *
	 * @param browseMode
	 *            what to list, as the bridge understands it
	 */
	boolean browse(String bridgeId, File file, String browseMode, MimbOptions options, BridgeEnvironment environment,
			MIRLogger log) throws MIRException;

	/**
	 * The specification of the bridge.
	 */
	BridgeSpecification getSpecification(String bridgeId) throws MIRException;
}
