/*
 * Walks files on HDFS. It hands the inherited walker the Hadoop FileSystem supplied by the caller,
 * and turns the walker's path strings into Hadoop Paths. Relative names are resolved against the
 * file system's root, and a missing name against the home directory.
 */
package MITI.bridges.filesystem.hdfs;

import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.walker.FilesIterator;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

public class HdfsFilesIterator extends FilesIterator {

	private FileSystem hadoopFileSystem;

	public HdfsFilesIterator(FileSystemProcessorAbstract fileProcessor,
			DirectoryStructureBuilder directoryBuilder, ImportOptions options,
			Configuration config, FileSystem hadoopFileSystem) {
		super(fileProcessor, directoryBuilder, options, config);
		this.hadoopFileSystem = hadoopFileSystem;
	}

	@Override
	protected org.apache.hadoop.fs.FileSystem getFileSystem() {
		return hadoopFileSystem;
	}

	@Override
	protected Path getPath(String path) {
		Path returnedPath = null;
		// A null or empty path resolves to the home directory's URI.
		if (path != null && !path.isEmpty()) {
			// sometimes the provided path could be an absolute path or path starting with hdfs://
			if (path.startsWith("hdfs") || path.startsWith("webhdfs") || new Path(path).isAbsolute()) {
				returnedPath = new Path(path);
			} else {

				String userName = fileSystem.getHomeDirectory().getName();
				String rootPath =
						fileSystem.getHomeDirectory().toUri().toString().replaceFirst("user/" + userName + "$", "");
				returnedPath = new Path(rootPath + "/" + path);
			}

		} else {
			returnedPath = new Path(fileSystem.getHomeDirectory().toUri());
		}

		return returnedPath;
	}

}
