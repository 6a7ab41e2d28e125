/*
 * Reads the OWB connection, login, home path, repository, project and override settings from the
 * bridge options into public fields, and checks them while it is built. Unless the caller is
 * browsing for the project parameter, the project must be non-empty, and a trailing DEBUG word is
 * stripped from it. Each construction resets the shared Common.smvIsDebug flag, which that DEBUG
 * word then sets.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;

//
// Bridge options
//
public class Options {

	public Options(String pcpBrowseParameterId, 
			       BridgeOptions pcopBridgeOptions) throws MIRException {
		//
		// Get parameters
		//
		imvHost=pcopBridgeOptions.getValue(MBC_OWB.BP_HOST, true);
		imvPort=pcopBridgeOptions.getValue(MBC_OWB.BP_PORT, true);
		imvService=pcopBridgeOptions.getValue(MBC_OWB.BP_SERVICE, true);
		imvRepository=pcopBridgeOptions.getValue(MBC_OWB.BP_REPOSITORY, false);
		imvProject=pcopBridgeOptions.getValue(MBC_OWB.BP_PROJECT_I, false);
		imvOverride=pcopBridgeOptions.getValue(MBC_OWB.BP_OVERRIDE, false);
		imvLogin=pcopBridgeOptions.getValue(MBC_OWB.BP_USER, true);
		imvPassword=pcopBridgeOptions.getValue(MBC_OWB.BP_PASSWORD, true);
		imvHomePath=pcopBridgeOptions.getValue(MBC_OWB.BP_OWB_HOME_PATH, true);

		//
		//  If browsing for PROJECT_I
		//
		if (pcpBrowseParameterId != null && 
			pcpBrowseParameterId.equals(MBC_OWB.BP_PROJECT_I.getParameterId())) 
			imvBrowseRps=true;

		//
		// Check if PROJECT_I is defined 
		//
		if (!imvBrowseRps && (imvProject==null || imvProject.length() <=0))
			throw new MIRException(MBC_OWB.MSG_ID_UNDEF_PARAM.getMessage(MBC_OWB.BP_PROJECT_I.getParameterId()));

		//
		// Parse PROJECT_I
		//
		Common.smvIsDebug=false;
		// In browse mode the project may be empty, so it is not parsed.
		if (!imvBrowseRps) {
			int svlIndex;
			// Example: "Sales DEBUG" splits at index 5 into "Sales" plus the debug flag. "My Proj"
			// throws, because "Proj" is not DEBUG, so a project name with a space must end in
			// DEBUG.
			if (( svlIndex = imvProject.lastIndexOf(' ') ) != -1 ) {
				String svlPath=imvProject.substring(0, svlIndex).trim();
				String svlOption=imvProject.substring(svlIndex, imvProject.length()).trim();
				if (svlOption.compareToIgnoreCase("DEBUG")==0) {
					Common.smvIsDebug=true;
					imvProject=svlPath;
				} else
					throw new MIRException(MBC_OWB.MSG_ID_WRONG_PARAM.getMessage("debug", svlOption));
			}
		}
		//
		// Parse override parameters
		//
		if (imvOverride!=null && imvOverride.length() > 0)
			imvValOverride=Boolean.parseBoolean(imvOverride);

		//
		// Check port 
		//
		try {
			// The port is kept as a string and parsed only to check it, so "abc" or null fails
			// here.
			Integer.parseInt(imvPort);
		} catch (Throwable e) {
			throw new MIRException(MBC_OWB.MSG_ID_WRONG_PARAM.getMessage(MBC_OWB.BP_PORT.getParameterId(),
																		 imvPort), 
								   e);
		}
	}

	public String  imvHost;
	public String  imvPort;
	public String  imvService;
	public String  imvRepository;
	public String  imvProject;
	public String  imvOverride;
	public String   imvLogin;
	public String   imvPassword;
	public String   imvHomePath;
	/**
	 * This stays false for an empty override; parseBoolean gives true only for "true", ignoring
	 * case.
	 */
	public boolean imvValOverride = false;
	public boolean imvBrowseRps = false;
}
