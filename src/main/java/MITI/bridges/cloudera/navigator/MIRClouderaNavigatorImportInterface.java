/*
 * Describes the Cloudera Navigator import bridge to the bridge framework. It names the class and
 * jar to load, adds the Atlas jar to the class path, declares the accepted parameters and builds
 * the specification. Everything else is inherited from the Atlas import interface.
 */
package MITI.bridges.cloudera.navigator;

import MITI.MIRException;
import MITI.bridges.atlas.MIRAtlasImportInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRClouderaNavigator.CLDR_NR;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRClouderaNavigatorImportInterface extends MIRAtlasImportInterface {

	/**
	 * Cuts the simple name at "Interface" and prefixes the package, so
	 * "MIRClouderaNavigatorImportInterface" yields
	 * MITI.bridges.cloudera.navigator.MIRClouderaNavigatorImport. Renaming this class changes the
	 * bridge class that is loaded.
	 */
	@Override
	protected String getBridgeClassName() {
		//MIRClouderaNavigatorImport
		return "MITI.bridges.cloudera.navigator" + "." +  MIRClouderaNavigatorImportInterface.class.getSimpleName().substring(0, MIRClouderaNavigatorImportInterface.class.getSimpleName().indexOf("Interface"));
	}

	@Override
	protected String getBridgeJarName() {
		return  "ClouderaNavigator.jar";
	}
	
	@Override
	public Parameters getParameters() throws MIRException {
		Parameters params = new Parameters();
		// Only the URL and entities query pass true as the second argument. These are the same
		// keys run and test read, together with login, password, Kerberos and login configuration
		// settings.
		params.addParameter(MBI_ATLAS.BP_URL, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_ATLAS.BP_LOGIN, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_ATLAS.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(CLDR_NR.BP_ENTITIES_QUERY, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(CLDR_NR.BP_OPERATIONS_QUERY, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(CLDR_NR.BP_LINEAGE_DIRECTION, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_ATLAS.BP_KRB5, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_ATLAS.BP_LOGIN_CONF, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(CLDR_NR.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return params;
	}
	
	@Override
    protected void appendSelfJarsToClassPath(MIRLogger logger, File modelBridgesPackage, ClassPath className) {
		// The Atlas jar is needed because the import uses GenericUtils, HttpClient and the
		// MBI_ATLAS messages from the Atlas bridge packages.
		className.addRelativePaths(
			modelBridgesPackage,
			new String[] {
				getBridgeJarName(),
				// shared Atlas bridge classes
				"ApacheAtlas.jar"
			}
		);
    }
	
	@Override
	public BridgeSpecification getSpecification(String legacyCode) throws MIRException {

		// The specification is built from the given legacy code, the Cloudera Navigator bridge
		// list entry, the CLDR_NR message prefix and this class.
		return MIRModelBridges.buildSpecification(
			legacyCode,
			false,
			MBLST.BRIDGE_SPEC_CLOUDERANAVIGATOR_IMPORT,
			CLDR_NR.prefix(),
			this.getClass()
		);
	}

}
