/*
 * Loads a metadata file into a MIRMixManager and prints its folder hierarchy as an indented text
 * tree. main walks the top-level contents of the loaded directory structure and hands each folder
 * to scanFolder. scanFolder prints the folder itself, then every item it contains, then every item
 * it references (marked with "*"), and then recurses into each child folder. Indentation comes
 * from the folder's depth, so nested folders print further to the right. Any exception during
 * loading or printing is caught and its stack trace printed.
 */
package MITI.samples.mir.sdk;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.util.Iterator;

public class MIRSdkBrowseDemo
{
	public static void main(String[] args)
	{
		try
		{
			final MIRMixManager manager;
			final String fileName;
			fileName = "test-data/browse.xml";
			System.out.println("Importing metadata from file " + fileName);
			manager = new MIRMixManager(new File(fileName));

			final Iterator<MIRFolderContent> iterator;
			iterator = manager.loadDirectoryStructure().getFolderContentIterator();
			while (iterator.hasNext())
			{
				final MIRFolderContent folderContent;
				folderContent = iterator.next();
				// Only folders are scanned at the top level; other items there are skipped and
				// never printed.
				if (folderContent.isInstanceOf(MIRElementType.FOLDER))
				{
					scanFolder((MIRFolder)folderContent);
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private static void scanFolder(final MIRFolder folder)
	{
		String prefix;
		String tab;

		prefix = "";
		// Depth is counted by following getFolder up until it returns null, and the loop includes
		// the folder itself. A folder with no parent gets 4 spaces, and a grandchild of such a
		// folder gets 12.
		for (MIRFolder parent = folder; parent != null; parent = parent.getFolder()) 
		{
			prefix += "    ";
		}
		System.out.println(prefix + folder.getName() + " (" + folder.getNativeType() + ")");

		// Items inside a folder print one level deeper than the folder line, with a "-" marker.
		tab = prefix + "-   ";
		{
			final Iterator<MIRFolderContent> iterator;
			iterator = folder.getFolderContentIterator();
			MIRFolderContent c;
			while (iterator.hasNext())
			{
				c = iterator.next();
				System.out.println(tab + c.getName() + " (" + c.getNativeType() + ")");
			}
		}
		{
			final Iterator<MIRFolderContent> iterator;
			iterator = folder.getReferencedFolderContentIterator();
			MIRFolderContent c;
			while (iterator.hasNext())
			{
				c = iterator.next();
				System.out.println(tab +  "* " + c.getName() + " (" + c.getNativeType() + ")");
			}
		}
		{
			final Iterator<MIRFolderContent> iterator;
			// The contents are iterated a second time, so all of a folder's own and referenced
			// items print before any subfolder is expanded.
			iterator = folder.getFolderContentIterator();
			MIRFolderContent c;
			MIRFolder f;
			while (iterator.hasNext())
			{
				c = iterator.next();
				if (c.isInstanceOf(MIRElementType.FOLDER))
				{
					f = (MIRFolder)c;
					scanFolder(f);
				}
			}
		}
	}
}
