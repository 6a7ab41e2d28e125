/*
 * Builds the Java class path needed to load IBM metadata libraries. configureClassPath first adds
 * two bridge jars, then picks one of two fixed jar lists depending on which install folder exists
 * under the given IBM directory, and finally logs a warning if the class path reports itself
 * incomplete.
 */
package MITI.bridges.ibm.wiscm.common;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.messages.MIRIbmWisCm9Xml.MBC_IBMCM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRIbmWisCm9ClassPath {
	/**
	 * Each entry starts with a slash and is resolved against the IBM directory; the EMF jars come
	 * from the client's eclipse plugins folder.
	 */
	private static final String IIS_LIBS[] = new String[] {
		"/ASBNode/lib/java/ASCLAnalysis_api_gen_ecore.jar",
		"/ASBNode/lib/java/ASCLCustomAttribute_api_gen_ecore.jar",
		"/ASBNode/lib/java/ASCLBI_api_gen_ecore.jar",
		"/ASBNode/lib/java/ASCLLogicalModel_api_gen_ecore.jar",
		"/ASBNode/lib/java/ASCLModel_api_gen_ecore.jar",
		"/ASBNode/lib/java/ASCLRules_api_gen_ecore.jar",
		"/ASBNode/lib/java/xmeta_common.jar",
		"/ASBNode/eclipse/plugins/org.eclipse.emf.common_2.8.0.jar",
		"/ASBNode/eclipse/plugins/org.eclipse.emf.ecore.xmi_2.8.0.jar",
		"/ASBNode/eclipse/plugins/org.eclipse.emf.ecore_2.8.0.jar",
	};

	/**
	 * Holds the same ten libraries for a server layout, all under one lib folder, with EMF jar
	 * names that carry full build qualifiers.
	 */
	private static final String IIS_SERVER_LIBS[] = new String[] {
		"/ASBServer/lib/ASCLAnalysis_api_gen_ecore.jar",
		"/ASBServer/lib/ASCLCustomAttribute_api_gen_ecore.jar",
		"/ASBServer/lib/ASCLBI_api_gen_ecore.jar",
		"/ASBServer/lib/ASCLLogicalModel_api_gen_ecore.jar",
		"/ASBServer/lib/ASCLModel_api_gen_ecore.jar",
		"/ASBServer/lib/ASCLRules_api_gen_ecore.jar",
		"/ASBServer/lib/xmeta_common.jar",
		"/ASBServer/lib/common-2.8.0.v20120606-0717.jar",
		"/ASBServer/lib/ecore.xmi-2.8.0.v20120606-0717.jar",
		"/ASBServer/lib/ecore-2.8.0.v20120606-0717.jar",
	};

	public static void configureClassPath (ClassPath classPath, String ibmDirectory, MIRLogger logger, BridgeEnvironment environment) throws MIRException {
		// These two jars resolve against the environment's Java directory, not the IBM directory.
		classPath.addRelativePaths(
				environment.getJavaDirectory(),
				new String[] {"MIRStitchingUtil.jar", "IbmWisCm9Xml.jar"}
		);

		// Client (ASBNode) installs are preferred over server (ASBServer) installs
		File dir = new File(ibmDirectory), dirNode = new File(dir, "ASBNode"), dirServer = new File(dir, "ASBServer");
		// Only the folder's existence is checked here. Individual missing jars are caught by the
		// completeness check below.
		if (dirNode.exists()) classPath.addRelativePaths(dir, IIS_LIBS);
		else if (dirServer.exists()) classPath.addRelativePaths(dir, IIS_SERVER_LIBS);
		else MBC_IBMCM.ERR_IBM_DIRECTORY_IS_NOT_VALID.log();

		// Warn when some of the jars could not be found
		if (!classPath.isComplete()) BLIB.SOME_JARS_NOT_FOUND.log(logger);
	}
}
