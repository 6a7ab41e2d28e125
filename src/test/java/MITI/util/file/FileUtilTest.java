/*
 * Copies, moves and deletes a directory tree with FileUtil, checking the boolean results and the
 * file contents. It also checks that isSubPath resolves ".." segments against the base directory.
 */
package MITI.util.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.MIRException;

class FileUtilTest
{
	@TempDir
	File dir;

	@Test
	void directoriesAreCopiedMovedAndDeletedWhole() throws Exception
	{
		File source = new File(dir, "src");
		// writeContent creates the missing src/a directories itself.
		FileUtil.writeContent(new File(source, "a/b.txt"), "b", FileUtil.UTF8);
		File copy = new File(dir, "copy");
		assertTrue(FileUtil.copy(source, copy));
		// Copying a directory into its own subtree returns false instead of copying.
		assertFalse(FileUtil.copy(source, new File(source, "a/inside")), "a directory is not copied into itself");
		File moved = new File(dir, "new/moved");
		// move also creates the missing parent directory "new" and leaves nothing at the source.
		assertTrue(FileUtil.move(copy, moved));
		assertFalse(copy.exists());
		assertEquals("b", FileUtil.readContent(new File(moved, "a/b.txt"), FileUtil.UTF8));
		assertTrue(FileUtil.delete(moved));
		assertFalse(moved.exists());
		// Reading a file that is gone throws MIRException.
		assertThrows(MIRException.class, () -> FileUtil.readContent(new File(moved, "a/b.txt"), FileUtil.UTF8));
		assertTrue(FileUtil.isSubPath(dir, "x/../y.txt"));
		// "x/../y.txt" stays inside the directory, while the extra ".." here leads above it.
		assertFalse(FileUtil.isSubPath(dir, "x/../../y.txt"));
	}
}
