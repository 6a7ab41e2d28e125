/*
 * Reads the directory option from the bridge options once at construction and keeps it as a File.
 * Construction fails with MIRException unless the path names an existing directory.
 */
package MITI.bridges.oracle.fsaa.Import.utils;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIROracleFSAA.MBI_OFSAA;

import java.io.File;

public class BridgeOptionsWrapper {
	private File sourceDirectory;
	
	public BridgeOptionsWrapper(BridgeOptions options) throws MIRException {
		decodeOptions(options);
	}
	
	private void decodeOptions(BridgeOptions options) throws MIRException {
		this.sourceDirectory = new File(options.getValue(MBI_OFSAA.BP_DIRECTORY_PATH, true));
		if(!sourceDirectory.exists() || !sourceDirectory.isDirectory()) {
			throw new MIRException("Source directory does not exists");
		}		
	}
	
	public File getSourceDirectory() {
		return sourceDirectory;
	}
}
