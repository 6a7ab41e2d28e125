package MITI.util.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Makes and extracts zip archives (entry names in UTF-8, '/' separated).
 */
public final class Zip
{
	private Zip()
	{
	}

	/**
	 * Makes a zip archive. A directory is stored with its content under the base path; a file is
	 * stored as base/name.
	 *
	 * @param zipFile the archive to make (replaced when it exists)
	 * @param base the path the entries are stored under ("" or null for the root of the archive)
	 * @param files the files and directories to store
	 */
	public static void zip(File zipFile, String base, File[] files) throws IOException
	{
		String prefix = base == null || base.isEmpty() ? "" : (base.endsWith("/") ? base : base + "/");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zipFile.toPath()), FileUtil.UTF8))
		{
			if (!prefix.isEmpty())
			{
				out.putNextEntry(new ZipEntry(prefix));
				out.closeEntry();
			}
			for (File file : files)
			{
				if (file.isDirectory())
				{
					addContent(out, prefix, file);
				}
				else
				{
					addFile(out, prefix + file.getName(), file);
				}
			}
		}
	}

	/**
	 * Extracts a zip archive into a directory (made when missing). An entry whose path would lead
	 * out of the directory is refused.
	 *
	 * @throws ZipException for such an entry, or a damaged archive
	 */
	public static void unzip(File zipFile, File directory) throws IOException
	{
		File root = directory.getCanonicalFile();
		// ZipFile reads the archive's central directory, so a file that is no zip archive throws
		try (ZipFile zip = new ZipFile(zipFile))
		{
			for (ZipEntry entry : Collections.list(zip.entries()))
			{
				File target = new File(root, entry.getName()).getCanonicalFile();
				if (!target.toPath().startsWith(root.toPath()))
				{
					throw new ZipException("Zip entry outside the target directory: " + entry.getName());
				}
				if (entry.isDirectory())
				{
					mkdirs(target);
				}
				else
				{
					mkdirs(target.getParentFile());
					try (InputStream in = zip.getInputStream(entry))
					{
						Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}

	private static void addContent(ZipOutputStream out, String prefix, File directory) throws IOException
	{
		File[] children = directory.listFiles();
		if (children == null)
		{
			return;
		}
		for (File child : children)
		{
			if (child.isDirectory())
			{
				out.putNextEntry(new ZipEntry(prefix + child.getName() + "/"));
				out.closeEntry();
				addContent(out, prefix + child.getName() + "/", child);
			}
			else
			{
				addFile(out, prefix + child.getName(), child);
			}
		}
	}

	private static void addFile(ZipOutputStream out, String name, File file) throws IOException
	{
		ZipEntry entry = new ZipEntry(name);
		entry.setTime(file.lastModified());
		out.putNextEntry(entry);
		try (InputStream in = Files.newInputStream(file.toPath()))
		{
			in.transferTo(out);
		}
		out.closeEntry();
	}

	private static void mkdirs(File directory) throws IOException
	{
		if (!directory.isDirectory() && !directory.mkdirs())
		{
			throw new IOException("Cannot create directory " + directory.getPath());
		}
	}
}
