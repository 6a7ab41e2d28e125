/*
 * Extracts a driver zip archive into a destination directory and reports the outcome as a
 * ZipOperationState instead of throwing. Entries whose canonical path would leave the destination
 * are skipped. Files are copied in 64 KB chunks. The first directory entry met is renamed
 * afterwards to a folder named "unzipped" inside the destination.
 */
package MITI.bridges.file.common.drivers.install;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.file.ZipInputStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;

public class CommonDriverManager {

	public static final String unzippedTempFolderName = "unzipped";

	public enum ZipOperationState {
		Success,
		DestinationDirectoryError,
		SourceFileError,
		IOError
	}

	public static ZipOperationState unzip(String zipFilePath, File destDirectory) {
		BLIB.DBG_DEBUG.log(String.format("Extracting driver files from '%s' to '%s' ...",
												zipFilePath,
												destDirectory.getAbsolutePath()));

		ZipOperationState result = ZipOperationState.Success;
		try(ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFilePath))) {
			destDirectory.mkdirs();
			// The mkdirs result is ignored and existence is checked instead, so a directory that
			// already exists also counts as success.
			if(destDirectory.exists()) {

				File renameMeDirectory = null;
				ZipEntry entry = zipIn.getNextEntry();
				// iterates over entries in the zip file
				while (entry != null) {
					File filePath = new File(destDirectory, entry.getName());
					// skip entries that would be written outside the destination directory
					if (!filePath.getCanonicalPath().startsWith(destDirectory.getCanonicalPath() + File.separator)) {
						zipIn.closeEntry();
						entry = zipIn.getNextEntry();
						continue;
					}
					if (!entry.isDirectory()) {
						// if the entry is a file, extracts it
						extractFile(zipIn, filePath);
					} else {
						// if the entry is a directory, make the directory
						if(renameMeDirectory == null) {
							renameMeDirectory = filePath;
						}
						filePath.mkdir();
					}
					zipIn.closeEntry();
					entry = zipIn.getNextEntry();
				}
				if(renameMeDirectory != null) {
					File getRidOfUnnecessaryFolderDown = new File(destDirectory, unzippedTempFolderName);
					renameMeDirectory.renameTo(getRidOfUnnecessaryFolderDown);
				}
			} else {
				result = ZipOperationState.DestinationDirectoryError;
			}
		} catch(FileNotFoundException notFoundException) {
			result = ZipOperationState.SourceFileError;
		} catch (IOException ioException) {
			result = ZipOperationState.IOError;
		}
		return result;
	}

	private static void extractFile(ZipInputStream zipIn, File filePath) throws IOException {
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
		try {
			byte[] bytesIn = new byte[64*1024];
			int read = 0;
			while ((read = zipIn.read(bytesIn)) != -1) {
				bos.write(bytesIn, 0, read);
			}
		} finally {
			bos.close();
		}
	}
}
