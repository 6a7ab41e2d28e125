/*
 * Chooses where each table's rows come from. In offline mode it reads restorePath/<table>.txt.
 * Otherwise it reuses a readable file already saved under backupPath or a temporary directory.
 * Failing that, it returns an ObjectServerIterator given that file, the function name and the
 * client.
 */
package MITI.bridges.SapJCo;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;

import java.io.File;
import java.io.IOException;

public class ObjectIteratorFactory {

	private boolean offlineMode;
	private String restorePath;
	private String backupPath;
	private String functionName;
	private File tmpDir = null;

	public ObjectIteratorFactory(boolean offlineMode, String backupPath, String restorePath, String functionName) {
		this.offlineMode = offlineMode;
		this.restorePath = restorePath;
		this.backupPath = backupPath;
		this.functionName = functionName;
	}

	public ObjectIterator getIterator(String tableName, JCoClient client) throws MIRException {
		File fdata = null;
		String dataFile = tableName + ".txt";
		if (this.offlineMode) {
			fdata = new File (this.restorePath, dataFile);
			return new ObjectFileIterator(fdata);
		}

		if (this.backupPath != null && !this.backupPath.isEmpty()) {
			fdata = new File (this.backupPath, dataFile);
		}
		else {
			// The temporary directory is created once, on first need, and shared by all later
			// calls until cleanup.
			if (tmpDir == null) {
				try {
					tmpDir = MIRBridgeLib.makeTempDir("Sap_");
				} catch (IOException e) {
					throw new MIRException(e);
				}
			}
			fdata = new File (tmpDir, dataFile);
		}

		if (fdata.exists() && fdata.isFile() && fdata.canRead()) {
			return new ObjectFileIterator(fdata);
		}

		return new ObjectServerIterator(this.functionName, tableName, client, fdata);
	}

	/**
	 * Deletes only the files directly inside the temporary directory, then the directory itself;
	 * files under backupPath are not touched.
	 */
	public void cleanup () {
		if (tmpDir != null) {
			File [] children = tmpDir.listFiles();
			if (children != null) {
				for (File child : children) {
					child.delete();
				}
			}
			tmpDir.delete();
		}
	}
}
