package MITI.bridges.oracle.bipublisher.common;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIROracleBIPublisher.MBI_OBIP;
import MITI.util.file.FileUtil;
import MITI.util.file.Zip;

import java.io.File;
import java.io.IOException;

/**
 * A zip archive of the catalog (a report archive, or a layout template that is itself a zip),
 * extracted into a temporary directory so that its entries can be read as files.
 */
public class ZipArchive {
	private File archive;
	private File directory;

	public ZipArchive(File archive) {
		this.archive = archive;
	}

	/**
	 * Extracts the archive into a new temporary directory.
	 *
	 * @throws MIRException when the file is not a readable zip archive
	 */
	public void unzip() throws MIRException {
		try {
			directory = MIRBridgeLib.makeTempDir("bipublisher");
			Zip.unzip(archive, directory);
		}
		catch (IOException e) {
			throw new MIRException(MBI_OBIP.INVALID_FILE_FORMAT.getMessage(archive.getPath()), e);
		}
	}

	/**
	 * The extracted file of an entry path ("_report.xdo", "Layout.xpt"), or null when the archive
	 * has no such file (or is not extracted).
	 */
	public File getFile(String path) {
		if (directory == null || path == null || path.isEmpty()) {
			return null;
		}

		File file = new File(directory, path);
		return file.isFile() ? file : null;
	}

	/**
	 * Deletes the extracted files.
	 */
	public void cleanup() {
		FileUtil.delete(directory);
		directory = null;
	}
}
