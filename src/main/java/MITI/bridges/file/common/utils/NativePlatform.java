/*
 * Builds Hadoop Path and FileSystem objects. It uses WindowsPath for local paths on Windows and
 * swaps in WindowsLocalFileSystem for any local file system.
 */
package MITI.bridges.file.common.utils;

import MITI.util.MachineInfo;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.LocalFileSystem;
import org.apache.hadoop.fs.Path;

public class NativePlatform
{
	public static boolean isRemotePath(String filePath) 
	{	
		// Any listed scheme prefix except file: counts as remote; paths without a prefix are
		// local.
		return SystemPathMatcher.startsWithSystemPrefix(filePath) && !filePath.startsWith("file:");
	}
		
	public static Path getPath(String rawPath)
	{
		if (MachineInfo.isWindows() && !isRemotePath(rawPath))
			return new WindowsPath(rawPath);
		else
			return new Path(rawPath);
	}

	public static FileSystem getFileSystem(Configuration configuration) throws IOException
	{
		FileSystem fs = null;
		// FileSystem.get always receives a fresh Configuration, never the caller's object.
		if (configuration == null)
			fs = FileSystem.get(new Configuration());
		else
			fs = FileSystem.get(new Configuration(configuration));
		if (fs instanceof LocalFileSystem) 
		{
			// On every OS, the raw layer is rebuilt from the original's URI and configuration and
			// then wrapped in a new LocalFileSystem.
			fs = new LocalFileSystem(
					new WindowsLocalFileSystem(
						((LocalFileSystem)fs).getRaw().getUri(), 
						((LocalFileSystem)fs).getRaw().getConf()));
		}
		return fs;
	}
}
