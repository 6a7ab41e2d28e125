/*
 * Holds per-run state in one shared instance: a temporary working directory, the parsed
 * miscellaneous parameters and an optional backup path taken from them. init must run before the
 * other members are used; it creates the temp directory, parses the options, records the model
 * name and creates the backup directory. deleteTempDirectory copies the temp directory to the
 * backup path when one is set, then deletes it.
 */
package MITI.bridges.DbtCloudApi.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.DbtCloudApi.MBC_DBT;
import MITI.util.MiscParams;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Environment {
	
	private static final Environment INSTANCE = new Environment(); // singleton
	private File tempDirectory;
	/**
	 * Package-private so Util can read it directly when building DbtFile options.
	 */
	MiscParams miscParams;
	String pattern;
	
	public static Environment getInstance() {
		return INSTANCE;
	}
	
	private Environment() {
		// singleton
	}
	
	public static void init(final String pMiscArgs, final String pModelName) throws MIRException {
		final Environment instance = getInstance();
		try {
			instance.tempDirectory = MIRBridgeLib.makeTempDir("dbt-cloud-api-temp");
		} catch (IOException e) {
			throw new MIRException(e);
		}
		instance.miscParams = MiscParams.parse(pMiscArgs);
		// The model name is stored as -model.name, so it travels with the parameters when Util
		// serialises them.
		if (pModelName != null && !pModelName.isEmpty()) {
			instance.miscParams.addValue("-model.name", pModelName);
		}
		final String backupPath = instance.getBackupPath();
		if (backupPath != null && !backupPath.isEmpty()) {
			try {
				final File backupDir = new File(backupPath);
				if(!backupDir.exists()) {
					Files.createDirectories(backupDir.toPath());
				}
			} catch (IOException e) {
				// Failing to create the backup directory is only logged, and init still succeeds.
				MBC_DBT.INFO_MSG.log("Backup directory wasn't created");
			}
		}
	}
	
	File getTempDirectory() {
		return tempDirectory;
	}
	
	void deleteTempDirectory() throws MIRException {
		if (tempDirectory != null && tempDirectory.exists()) {
			try {
				if(getBackupPath() != null && !getBackupPath().isEmpty()) {
					FileUtil.copy(tempDirectory, new File(getBackupPath()));
					MBC_DBT.DEBUG_MSG.log("Temporary directory was backuped");
				}
			} finally {
				// Deletion sits in finally, so the temp directory is removed even when the backup
				// copy throws; that exception still propagates.
				FileUtil.delete(tempDirectory);
			}
		}
	}
	
	String getBackupPath() {
		if (miscParams != null) {
			return miscParams.getValue("-backup");
		}
		return null;
	}
}
