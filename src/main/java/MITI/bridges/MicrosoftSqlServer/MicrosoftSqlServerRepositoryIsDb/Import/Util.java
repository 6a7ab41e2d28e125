package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the entries of a project as the catalog stores it: a zip archive (.ispac) holding the
 * packages (.dtsx), the connection managers (.conmgr) and the project parameters (.params). Entry
 * names in the archive are URL encoded ("Load%20Sales.dtsx").
 */
public class Util {

	private Util() {
	}

	/**
	 * The name of an entry without its URL encoding.
	 */
	private static String entryName(ZipEntry entry) {
		String name = entry.getName();
		try {
			name = URLDecoder.decode(name, StandardCharsets.UTF_8.name());
		} catch (IOException | IllegalArgumentException e) {
			// keep the name as stored
		}
		return name;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
	}

	/**
	 * Writes the entry named name (the package file, e.g. "Load.dtsx") of the project archive to out.
	 * @return whether the archive held that entry
	 */
	public static boolean unZip(byte[] data, String name, OutputStream out) throws MIRException {
		if (data == null) {
			return false;
		}
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (!entry.isDirectory() && entryName(entry).equals(name)) {
					copy(zip, out);
					return true;
				}
			}
		} catch (IOException e) {
			throw new MIRException(e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Writes the entries whose names end with extension into the directory directory, each under its
	 * own name.
	 */
	public static void unZip(byte[] data, String directory, String extension) throws MIRException {
		if (data == null) {
			return;
		}
		File folder = new File(directory);
		folder.mkdirs();
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				String name = new File(entryName(entry)).getName();
				if (!entry.isDirectory() && name.endsWith(extension)) {
					try (OutputStream out = new FileOutputStream(new File(folder, name))) {
						copy(zip, out);
					}
				}
			}
		} catch (IOException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	/**
	 * The entries whose names end with extension, one stream each, in archive order.
	 * @param what what the entries are, for the debug log
	 */
	public static List<ByteArrayOutputStream> unZip(String what, byte[] data, String extension) throws MIRException {
		List<ByteArrayOutputStream> result = new ArrayList<ByteArrayOutputStream>();
		if (data == null) {
			return result;
		}
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				String name = entryName(entry);
				if (!entry.isDirectory() && name.endsWith(extension)) {
					BLIB.DBG_DEBUG.log("Reading " + what + " '" + name + "'");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					copy(zip, out);
					result.add(out);
				}
			}
		} catch (IOException e) {
			throw new MIRException(e.getMessage(), e);
		}
		return result;
	}
}
