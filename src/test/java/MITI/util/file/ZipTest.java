/*
 * Zips a directory under a base name and unzips it to check that it comes back intact. It also
 * checks that an archive entry whose path leads outside the target directory is refused.
 */
package MITI.util.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest
{
	@TempDir
	File dir;

	@Test
	void directoryComesBackUnderItsBase() throws Exception
	{
		File data = new File(dir, "data");
		// A non-ASCII file name and content check that both survive zipping.
		assertEquals(true, FileUtil.writeContent(new File(data, "sub/é.txt"), "héllo", FileUtil.UTF8));
		File zip = new File(dir, "p.zip");
		// Entries are stored under the base name "data", so unzipping puts the tree at out/data.
		Zip.zip(zip, "data", new File[] { data });
		File out = new File(dir, "out");
		Zip.unzip(zip, out);
		assertEquals("héllo", FileUtil.readContent(new File(out, "data/sub/é.txt"), FileUtil.UTF8));
	}

	@Test
	void entryLeadingOutOfTheDirectoryIsRefused() throws Exception
	{
		File zip = new File(dir, "evil.zip");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath())))
		{
			// The archive is built with the plain ZipOutputStream so that it holds an entry
			// starting with "../".
			out.putNextEntry(new ZipEntry("../evil.txt"));
			out.write(1);
		}
		assertThrows(IOException.class, () -> Zip.unzip(zip, new File(dir, "out")));
		// dir is the parent of out, where that entry would have landed, and nothing was written
		// there.
		assertFalse(new File(dir, "evil.txt").exists());
	}
}
