package MITI.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

/**
 * A stream that reads the entries of a zip archive whose names are in UTF-8. An entry name that
 * cannot be read is reported as an {@link IOException} (a {@link ZipException}), as other
 * damages of the archive are.
 */
public class ZipInputStream extends java.util.zip.ZipInputStream
{
	public ZipInputStream(InputStream in)
	{
		super(in, FileUtil.UTF8);
	}

	@Override
	public ZipEntry getNextEntry() throws IOException
	{
		try
		{
			return super.getNextEntry();
		}
		catch (IllegalArgumentException e)
		{
			throw (ZipException) new ZipException("Unreadable zip entry name: " + e.getMessage()).initCause(e);
		}
	}
}
