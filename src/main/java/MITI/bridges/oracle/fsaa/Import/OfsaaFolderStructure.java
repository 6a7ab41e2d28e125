package MITI.bridges.oracle.fsaa.Import;

import MITI.messages.MIROracleFSAA.MBI_OFSAA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The folders of an OFSAA metadata export: one folder a kind of object (Connector, DataMapping,
 * ExternalDataSource, ...), named after it, holding one XML file an object, named after the
 * object's id; a folder of a kind may hold sub-folders (the user's folders) of such files.
 */
public class OfsaaFolderStructure
{
	/** The kinds of objects, by the name of their folder; Folder is a user's sub-folder. */
	public enum OfsaaFolderType
	{
		Alias("Alias"), ApplicationDataInterface("ApplicationDataInterface"), BusinessProcessors("BusinessProcessors"),
		ClassificationRules("ClassificationRules"), Connector("Connector"), Dashboard("Dashboard"), DataMapping("DataMapping"),
		Datasets("Datasets"), DerivedEntities("DerivedEntities"), Entities("Entities"), ExternalDataDescriptor("ExternalDataDescriptor"),
		ExternalDataSource("ExternalDataSource"), Hierarchies("Hierarchies"), Measures("Measures"), Reports("Reports"),
		ReportingElement("ReportingElement"), Views("Views"), Folder("");

		private final String folderName;

		OfsaaFolderType(String folderName)
		{
			this.folderName = folderName;
		}

		public String getFolderName()
		{
			return folderName;
		}
	}

	/** An XML file of an object, named after the object's id. */
	public static class OfsaaFile
	{
		private final File file;
		private final OfsaaFolder folder;

		OfsaaFile(File file, OfsaaFolder folder)
		{
			this.file = file;
			this.folder = folder;
		}

		public File getFile()
		{
			return file;
		}

		/** The id of the object: the name of the file without .xml. */
		public String getFileNameId()
		{
			return file.getName().replaceFirst("(?i)\\.xml$", "");
		}

		public OfsaaFolder getFolder()
		{
			return folder;
		}
	}

	/** A folder of a kind of object, or a user's folder in it. */
	public static class OfsaaFolder
	{
		private final File directory;
		private final OfsaaFolderType groupType;
		private final OfsaaFolder parentFolder;
		private final List<OfsaaFile> files = new ArrayList<OfsaaFile>();
		private final List<OfsaaFolder> subFolders = new ArrayList<OfsaaFolder>();

		OfsaaFolder(File directory, OfsaaFolderType groupType, OfsaaFolder parentFolder)
		{
			this.directory = directory;
			this.groupType = groupType;
			this.parentFolder = parentFolder;
			File[] entries = directory.listFiles();
			if (entries == null)
				return;
			Arrays.sort(entries);
			for (File entry : entries)
			{
				if (entry.isDirectory())
					subFolders.add(new OfsaaFolder(entry, OfsaaFolderType.Folder, this));
				else if (entry.getName().toLowerCase().endsWith(".xml"))
					files.add(new OfsaaFile(entry, this));
			}
		}

		public OfsaaFolderType getGroupType()
		{
			return groupType;
		}

		public String getNativeName()
		{
			return directory.getName();
		}

		public String getNativePath()
		{
			return directory.getPath();
		}

		public OfsaaFolder getParentFolder()
		{
			return parentFolder;
		}

		/** The files of the folder and of its sub-folders. */
		public List<OfsaaFile> getFiles()
		{
			List<OfsaaFile> all = new ArrayList<OfsaaFile>(files);
			for (OfsaaFolder subFolder : subFolders)
				all.addAll(subFolder.getFiles());
			return all;
		}
	}

	private final Map<OfsaaFolderType, OfsaaFolder> folders = new LinkedHashMap<OfsaaFolderType, OfsaaFolder>();

	/** The folders of the kinds of objects found in a directory (their names in any letter case). */
	public static OfsaaFolderStructure create(File directory)
	{
		OfsaaFolderStructure structure = new OfsaaFolderStructure();
		File[] entries = directory.listFiles();
		if (entries == null)
			return structure;
		Arrays.sort(entries);
		for (File entry : entries)
		{
			if (!entry.isDirectory())
				continue;
			for (OfsaaFolderType type : OfsaaFolderType.values())
			{
				if (type == OfsaaFolderType.Folder || !type.getFolderName().equalsIgnoreCase(entry.getName()))
					continue;
				if (structure.folders.containsKey(type))
					MBI_OFSAA.WARN_DUPLICATE_FOLDER_GROUP_NAME.log(type.getFolderName(), entry.getPath());
				else
				{
					MBI_OFSAA.STATUS_LOADING_FOLDER.log(entry.getName());
					structure.folders.put(type, new OfsaaFolder(entry, type, null));
				}
			}
		}
		return structure;
	}

	/** The folder of a kind of object, null (after a message) when the export has none. */
	public OfsaaFolder getFolder(OfsaaFolderType type)
	{
		OfsaaFolder folder = folders.get(type);
		if (folder == null)
			MBI_OFSAA.ERROR_FOLDER_NOT_FOUND.log(type.getFolderName());
		return folder;
	}

	public Set<OfsaaFolder> getFolders()
	{
		return new HashSet<OfsaaFolder>(folders.values());
	}
}
