package MITI.bridges.filesystem;

import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.Path;

/**
 * Builds the directory structure of a file system import: a folder per folder of a file's path
 * (from the top of the file system, the scheme left out) and a store content per file. A file of
 * a partitioned folder (partition depth n, the number of levels between the file and the
 * partitioned folder) is represented by a content named after the partitioned folder, in that
 * folder's parent.
 */
public class DirectoryStructureBuilder {

	private final CacheManager cacheManager;
	private final ImportOptions options;
	private final MIRDirectoryStructureModel directory;

	public DirectoryStructureBuilder(CacheManager cacheManager, MIRMetadataOrigin origin, String rootName, ImportOptions options) {
		this.cacheManager = cacheManager;
		this.options = options;
		directory = new MIRDirectoryStructureModel();
		directory.setName(rootName == null || rootName.isEmpty() ? "FileSystem" : rootName);
		directory.setImportDate(MIRDate.getCurrentDate());
		if (origin != null) {
			origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
			directory.addMetadataOrigin(origin);
		}
	}

	public MIRDirectoryStructureModel getDirectory() {
		return directory;
	}

	public CacheManager getCacheManager() {
		return cacheManager;
	}

	/**
	 * A new folder of the given level (0 for a folder at the top).
	 */
	protected MIRFolder createFolder(String baseName, int level) {
		MIRFolder folder = new MIRFolder();
		folder.setName(baseName);
		return folder;
	}

	/**
	 * The names of the folders of a path, from the top; "file:/data/in" gives data, in.
	 */
	static List<String> getFolderNames(String path) {
		String plain = path.replace('\\', '/');
		int scheme = plain.indexOf(":/");
		if (scheme > 1) {
			plain = plain.substring(scheme + 1);
		}
		List<String> names = new ArrayList<String>();
		for (String name : plain.split("/")) {
			if (!name.isEmpty()) {
				names.add(name);
			}
		}
		return names;
	}

	/**
	 * The folder of a path, made with the folders above it when missing; null for the top.
	 */
	public synchronized MIRFolder getFolder(String path) {
		MIRFolder folder = null;
		int level = 0;
		for (String name : getFolderNames(path)) {
			MIRFolderContent child = folder == null ? directory.getFolderContent(name) : folder.getFolderContent(name);
			if (!(child instanceof MIRFolder)) {
				MIRFolder created = createFolder(name, level);
				if (folder == null) {
					directory.addFolderContent(created);
				} else {
					folder.addFolderContent(created);
				}
				child = created;
			}
			folder = (MIRFolder) child;
			level++;
		}
		return folder;
	}

	/**
	 * A new store content of a file, named after the file or, for a file of a partition, after its
	 * partitioned folder; its native type is the given one.
	 */
	public synchronized MIRStoreContent createStoreContent(String resourceId, String nativeType, short partitionDepth) {
		Path path = new Path(options.substitutePath(resourceId));
		for (int i = 0; i < partitionDepth && path.getParent() != null; i++) {
			path = path.getParent();
		}
		// the root folder is not a partitioned folder: its files keep contents of their own
		if (partitionDepth > 0 && getFolderNames(path.toString()).equals(getFolderNames(options.substitutePath(options.getRootFolderPath())))) {
			return createStoreContent(resourceId, nativeType, (short) 0);
		}
		MIRStoreContent content = new MIRStoreContent();
		content.setName(partitionDepth > 0 ? path.getName() : FileNameParser.parse(path.toString()).getFileNameWithExtension());
		if (content.getName().isEmpty()) {
			content.setName(path.getName());
		}
		content.setNativeType(nativeType);
		content.setNativeId(resourceId);
		MIRFolder folder = path.getParent() == null ? null : getFolder(path.getParent().toString());
		if (folder == null) {
			directory.addFolderContentUniqueName(content, '_');
		} else {
			folder.addFolderContentUniqueName(content, '_');
		}
		return content;
	}

	/**
	 * The store content of a file holding its imported model.
	 */
	public MIRStoreContent addStoreModel(String resourceId, MIRStoreModel model, short partitionDepth) {
		MIRStoreContent content = createStoreContent(resourceId, model.getNativeType(), partitionDepth);
		content.addModel(model);
		return content;
	}

	/**
	 * Makes the folders of the root folder when nothing was imported, so that the model still
	 * shows what was read.
	 */
	public void buildFakeRootFolder() {
		if (directory.getFolderContents().isEmpty() && !options.getRootFolderPath().isEmpty()) {
			getFolder(options.getRootFolderPath());
		}
	}
}
