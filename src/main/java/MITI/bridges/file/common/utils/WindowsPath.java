/*
 * A Hadoop Path that also holds a java.io.File. It answers toUri, toString, directory checks and
 * child listing from that File rather than from the parent's parsed URI.
 */
package MITI.bridges.file.common.utils;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.hadoop.fs.Path;

public class WindowsPath extends Path {

		private static final long serialVersionUID = 1L;
		private File windowsFile;

        public WindowsPath(String uriString)
        {
        	super(uriString);
           	// A leading "file:/" is cut off, so "file:/C:/data" is read as the file C:/data.
           	windowsFile = new File(uriString.startsWith("file:/") ? uriString.substring(6) : uriString);
        }

        public WindowsPath(URI uri)
        {
        	super(uri);
           	windowsFile = new File(uri);
        }

        public WindowsPath(File windowsFile)
        {
        	super(windowsFile.toURI());
           	this.windowsFile = windowsFile;
        }

        public URI toUri() 
        { 
        	return windowsFile.toURI();
        }    
        
        public String toString()
        {
        	// Backslashes become forward slashes, so C:\data\x.csv prints as C:/data/x.csv.
        	return windowsFile.getPath().replace("\\", "/");
        }
        
        public boolean isDirectory()
        {
        	return windowsFile.isDirectory();
        }
        
        /**
         * listFiles returns null for a non-directory, so call this only after isDirectory, as
         * WindowsLocalFileSystem.listStatus does.
         */
        public Collection<WindowsPath> listChildren()
        {
        	List<WindowsPath> children = new ArrayList<WindowsPath>();
            for (File fileChild : windowsFile.listFiles())
            {
            	children.add(new WindowsPath(fileChild));
            }
            return children;
        }
}
