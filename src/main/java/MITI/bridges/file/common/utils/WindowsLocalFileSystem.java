/*
 * A raw local Hadoop file system that resolves paths through java.io.File. Returned statuses keep
 * the caller's Path objects, so WindowsPath instances survive status and listing calls.
 * NativePlatform builds it from an existing raw local file system's URI and configuration.
 */
package MITI.bridges.file.common.utils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.RawLocalFileSystem;

public class WindowsLocalFileSystem extends RawLocalFileSystem {
	
	/**
     * Intialise the file system given a URI and configuation
     */
	public WindowsLocalFileSystem(URI uri, Configuration conf) throws IOException
	{
		initialize(uri, conf);
	}
	
	/**
	 * Uses only the URI's path component, so scheme and authority are ignored.
	 */
	public File pathToFile(Path path) 
	{
		return new File( path.toUri().getPath() );	
	}
	
	@Override
	public FileStatus getFileStatus(Path path) throws IOException {
		FileStatus status = super.getFileStatus(path);
		// Puts the caller's Path object back into the status, so a WindowsPath passed in comes
		// back unchanged.
		status.setPath(path);  
		return status;
	}

	@Override
	public FileStatus[] listStatus(Path path) throws IOException {
		// A WindowsPath is listed through java.io.File: a directory yields one status per child, a
		// file its own status; other paths use the parent's listing.
		if (path instanceof WindowsPath)
		{
			List<FileStatus> statuses = new ArrayList<FileStatus>();
			if (((WindowsPath)path).isDirectory())
			{
				Collection<WindowsPath> children = ((WindowsPath)path).listChildren();
				for (WindowsPath child : children)
				{
					statuses.add(getFileStatus(child));
				}
			} else
				statuses.add(getFileStatus(path));

			return statuses.toArray(new FileStatus[statuses.size()]);
		} else
		{
			return super.listStatus(path);
		}
	}
   
}
