package MITI.bridges.cache;

import java.io.File;
import java.io.IOException;

/**
 * One file of a bridge's cache. The bridge writes it at {@link #getFile()}, then marks it written;
 * a file that was not marked written (such as one a failed run left half written) is not used.
 */
public class MIMBCacheResourceFile {

	private final File file;

	MIMBCacheResourceFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	private File getMarker() {
		return new File(file.getPath() + MIMBCache.WRITTEN_SUFFIX);
	}

	/**
	 * Whether the file was written completely by a run.
	 */
	public boolean isWritten() {
		return file.exists() && getMarker().isFile();
	}

	/**
	 * Marks the file written.
	 *
	 * @throws IOException
	 *             when the file does not exist or cannot be marked
	 */
	public void setWritten() throws IOException {
		if (!file.exists())
			throw new IOException(file.getPath());
		File marker = getMarker();
		if (!marker.isFile() && !marker.createNewFile())
			throw new IOException(marker.getPath());
	}
}
