package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * A directory where a bridge backs up what it reads from a server (responses, downloaded files),
 * each under a file name of its own, so that an import can be run again from the backup (restore).
 * The index file of the directory tells the file of each key (a request, an object id, ...).
 */
public class BackupStorage {

	/** The name of the index file in the backup directory. */
	public static final String INDEX_FILE = "backup.index";

	private final File directory;
	private final boolean restore;
	private final MIRLogger log;
	private final Properties index = new Properties();

	/**
	 * @param restore whether the storage is read back (only the files of its index are given)
	 */
	public BackupStorage(File directory, boolean restore, MIRLogger log) {
		this.directory = directory;
		this.restore = restore;
		this.log = log == null ? MIRLogger.getLogger() : log;
		File indexFile = new File(directory, INDEX_FILE);
		// an import that is not a restore reads the server again, in new files
		if (restore && indexFile.isFile()) {
			try (InputStream in = Files.newInputStream(indexFile.toPath())) {
				index.load(in);
			} catch (IOException e) {
				BLIB.ERR_OPERATION_FAILED.log(this.log, e, indexFile.getPath() + ": " + e);
			}
		}
	}

	public File getDirectory() {
		return directory;
	}

	public boolean isRestore() {
		return restore;
	}

	/**
	 * The backup file of a key: the one the index gives (the restored index, or a file given
	 * earlier in this run), else (when not restoring) a new file named by the prefix, a number and
	 * the suffix, recorded in the index.
	 *
	 * @throws MIRException when restoring and the backup holds no file for the key
	 */
	public synchronized File getFile(String key, String prefix, String suffix) throws MIRException {
		String name = index.getProperty(key);
		if (name != null) {
			return new File(directory, name);
		}
		if (restore) {
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new File(directory, INDEX_FILE).getPath(), key));
		}
		directory.mkdirs();
		int number = index.size() + 1;
		do {
			name = prefix + number++ + suffix;
		} while (new File(directory, name).exists() || index.containsValue(name));
		index.setProperty(key, name);
		return new File(directory, name);
	}

	/**
	 * Writes the index of the backup directory (nothing when restoring).
	 */
	public synchronized void writeIndex() throws MIRException {
		if (restore) {
			return;
		}
		directory.mkdirs();
		File indexFile = new File(directory, INDEX_FILE);
		try (OutputStream out = Files.newOutputStream(indexFile.toPath())) {
			index.store(out, null);
		} catch (IOException e) {
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(indexFile.getPath() + ": " + e), e);
		}
	}
}
