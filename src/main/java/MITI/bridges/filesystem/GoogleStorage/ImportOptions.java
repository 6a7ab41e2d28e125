/*
 * Google Storage import options. Setting the root path stores a Hadoop-normalised copy of it,
 * extracts the bucket through a shared path regex, and fixes the root element name to "gs:/".
 */
package MITI.bridges.filesystem.GoogleStorage;

import MITI.bridges.file.common.utils.SystemPathMatcher;

import org.apache.hadoop.fs.Path;

public class ImportOptions extends MITI.bridges.filesystem.ImportOptions {
    private String bucket = null;
    public String getBucket() {
        return bucket;
    }

    @Override
    public void setFolderRootPath(String rootFolderPath) {
        this.rootFolderPath = new Path(rootFolderPath).toString();
        // The regex runs on the raw argument, not the normalised copy. bucket stays null until
        // this method is called, and ImportBridge.createOptions reads it for fs.defaultFS.
        bucket = SystemPathMatcher.commonPathPattern.matcher(rootFolderPath).replaceAll("$3");
        setRootElementName("gs:/");
    }
}
