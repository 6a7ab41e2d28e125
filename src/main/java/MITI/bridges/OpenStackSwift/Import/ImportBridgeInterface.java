/*
 * Describes the Swift import bridge to its host. It gives the implementation class to load by name
 * and the class path it needs on top of the parent's. It also declares the six parameters the
 * bridge accepts and builds its specification from the Swift message prefix.
 */
package MITI.bridges.OpenStackSwift.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIROpenStackSwift.MBI_SWIFTFS;
import MITI.util.log.MIRLogger;

public class ImportBridgeInterface extends MITI.bridges.filesystem.ImportBridgeInterface
{

	@Override
	protected String getBridgeClassName()
	{
		// Must stay the fully qualified name of ImportBridge in this package, since the class is
		// named by a string rather than referenced.
		return "MITI.bridges.OpenStackSwift.Import.ImportBridge";
	}
	
	/**
	 * Jar paths relative to the Java directory, added after OpenStackSwift.jar by
	 * configureClassPath.
	 */
	private String[] thirdPartySwiftDependencies = {
		"OpenStackSwift/jersey-client-1.13.jar",
		"OpenStackSwift/jersey-core-1.13.jar",
		"OpenStackSwift/jersey-json-1.13.jar",
		"OpenStackSwift/jersey-multipart-1.13.jar",
		"OpenStackSwift/jettison-1.1.jar",
		"OpenStackSwift/mimepull-1.9.3.jar",
		"OpenStackSwift/oracle.cloud.storage.api-13.1.10.jar"
	};
	
	@Override
	public void configureClassPath(ClassPath classPath,
			MimbOptions options,
			BridgeEnvironment environment,
			MIRLogger logger) throws MIRException {
		// Parent entries go first, then the bridge jar, then the third-party jars.
		super.configureClassPath(classPath, options, environment, logger);
		
		classPath.addRelativePaths(environment.getJavaDirectory(),
				new String[] { "OpenStackSwift.jar" });
		classPath.addRelativePaths(environment.getJavaDirectory(), thirdPartySwiftDependencies);
	}
	
	@Override
	protected void addCommonParameters(Parameters parameters)
	{
		// Each parameter is registered with the same flag values. ImportBridge.createOptions reads
		// the user, password, container and miscellaneous values back through these constants.
		parameters.addParameter(MBI_SWIFTFS.BP_REST_ENDPOINT, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_SWIFTFS.BP_AUTH_ENPOINT, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_SWIFTFS.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_SWIFTFS.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_SWIFTFS.BP_CONTAINER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}

	@Override
	public BridgeSpecification getSpecification(String name) throws MIRException
	{
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_OPENSTACKSWIFT_IMPORT, MBI_SWIFTFS.prefix(), this.getClass());
	}
}
