package MITI.util.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import MITI.MIRException;
import MITI.messages.MIRUtil.UTIL;

/**
 * File helpers: whole-file text read and write, recursive copy, move and delete.
 * <p>
 * copy, move and delete report failure through their result rather than an exception.
 */
public final class FileUtil
{
	/** The UTF-8 character set. */
	public static final Charset UTF8 = StandardCharsets.UTF_8;

	private FileUtil()
	{
	}

	/**
	 * Reads the whole content of a text file.
	 *
	 * @param file the file to read
	 * @param charset the encoding of the file
	 * @return the content
	 * @throws MIRException when the file cannot be read
	 */
	public static String readContent(File file, Charset charset) throws MIRException
	{
		try
		{
			return new String(Files.readAllBytes(file.toPath()), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(UTIL.ERR_READING_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}

	/**
	 * Writes a text into a file, replacing its content; missing parent directories are made.
	 *
	 * @return true when written
	 */
	public static boolean writeContent(File file, String content, Charset charset)
	{
		try
		{
			makeParent(file);
			Files.write(file.toPath(), content.getBytes(charset));
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Copies a file, or a directory with all its content, to the target path. An existing
	 * target file is replaced; a directory is merged into an existing target directory.
	 *
	 * @return true when everything was copied
	 */
	public static boolean copy(File source, File target)
	{
		try
		{
			if (source.isDirectory())
			{
				if (isSubPath(source, target))
				{
					return false;
				}
				if (!target.isDirectory() && !target.mkdirs())
				{
					return false;
				}
				boolean success = true;
				File[] children = source.listFiles();
				if (children != null)
				{
					for (File child : children)
					{
						success &= copy(child, new File(target, child.getName()));
					}
				}
				return success;
			}
			if (!source.isFile())
			{
				return false;
			}
			makeParent(target);
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Moves a file or a directory. When a rename is not possible (another file system), the
	 * source is copied then deleted.
	 *
	 * @return true when the source is now at the target path
	 */
	public static boolean move(File source, File target)
	{
		if (!source.exists())
		{
			return false;
		}
		try
		{
			makeParent(target);
			if (target.isFile())
			{
				Files.delete(target.toPath());
			}
			if (!target.exists())
			{
				Files.move(source.toPath(), target.toPath());
				return true;
			}
		}
		catch (IOException e)
		{
			// falls back to copy and delete
		}
		return copy(source, target) && delete(source);
	}

	/**
	 * Deletes a file, or a directory with all its content. A missing file counts as deleted.
	 *
	 * @return true when nothing is left at the path
	 */
	public static boolean delete(File file)
	{
		if (file == null)
		{
			return true;
		}
		// a link to a directory is removed, not followed
		if (file.isDirectory() && !Files.isSymbolicLink(file.toPath()))
		{
			File[] children = file.listFiles();
			if (children != null)
			{
				for (File child : children)
				{
					delete(child);
				}
			}
		}
		return file.delete() || !file.exists();
	}

	/**
	 * Tells whether a relative path, resolved under a directory, stays inside that directory
	 * (no ".." or absolute path leads out of it).
	 */
	public static boolean isSubPath(File directory, String path)
	{
		return isSubPath(directory, new File(directory, path));
	}

	private static boolean isSubPath(File directory, File file)
	{
		return file.toPath().toAbsolutePath().normalize().startsWith(directory.toPath().toAbsolutePath().normalize());
	}

	private static void makeParent(File file) throws IOException
	{
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs())
		{
			throw new IOException("Cannot create directory " + parent.getPath());
		}
	}
}
