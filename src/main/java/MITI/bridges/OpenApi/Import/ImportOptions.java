package MITI.bridges.OpenApi.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.util.MiscParams;

/**
 * OpenAPI import options.
 */
public class ImportOptions {
	
	// Bridge parameter values
	private String bo_filePath;
	private String bo_miscellaneous;
	private boolean isInline;

	/**
	 * All option values are read once here, so later calls to the getters return what the bridge
	 * options held at construction.
	 */
	public ImportOptions(BridgeOptions options) throws MIRException {
		this.bo_filePath = options.getValue(MBI_API.BP_FILE, true);		
		this.bo_miscellaneous = options.getValue(MBI_API.BP_MISCELLANEOUS, false);
		// The flag is fixed at construction. It is true only when the parsed miscellaneous options
		// contain "-inline".
		this.isInline = MiscParams.parse(this.bo_miscellaneous).contains("-inline");
	}
	
	public String getFilePath() {
		return this.bo_filePath;
	}
	
	public String getMiscellaneous() {
		return this.bo_miscellaneous;
	}
	
	/**
	 * Returns true if and only if the "-inline" miscellaneous option is set.
	 */
	public boolean isInline() {
		return this.isInline;
	}
	
}
