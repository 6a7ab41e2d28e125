package MITI.bridges.qlikviewfiles.Import;

import MITI.MIRException;

import java.io.File;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Holds include and exclude glob patterns parsed from comma-separated filter strings. Files are
 * tested by their absolute path against these patterns.
 */
public class ImportOptions{

    private ArrayList<String> dirIncludePatterns = new ArrayList<String>();
    private ArrayList<String> dirExcludePatterns = new ArrayList<String>();
    private static final String filtersSplitPattern = ",(?![^{]*})";

    private String includeFilter;
    private String excludeFilter;

    /**
     * Re-parses the last non-empty filter strings that were stored.
     */
    public void refreshFilters() {
        setIncludeFilter(includeFilter);
        setExcludeFilter(excludeFilter);
    }

    /**
     * Parse include filter string
     */
    public void setIncludeFilter(String includeFilter) {
        // A null or empty filter keeps the previous filter string and patterns unchanged.
        if (includeFilter == null || includeFilter.isEmpty()) {
            return;
        }

        this.includeFilter = includeFilter;
        processFilterPatterns(includeFilter, dirIncludePatterns, FilterType.include);
    }

    /**
     * Parse exclude filter string
     */
    public void setExcludeFilter(String excludeFilter) {
        if (excludeFilter == null || excludeFilter.isEmpty()) {
            return;
        }

        this.excludeFilter = excludeFilter;
        processFilterPatterns(excludeFilter, dirExcludePatterns, FilterType.exclude);
    }

    enum FilterType {
        include, exclude
    }

    private void processFilterPatterns(String filterString, ArrayList<String> patternList, FilterType filterType) {
        // All filters has comma-separated format with possibility to have a comma
        // inside of a {...} part of the filter
        String[] filters = filterString.replace(" ,", ",").replace(", ", ",").split(filtersSplitPattern);
        for (String dirPath : filters) {
            String patternFilter = "";
            // Backslashes are doubled because glob syntax treats a backslash as an escape, so a
            // Windows separator still matches literally. E.g. "C:\QV" becomes "C:\QV\**" and then
            // "C:\\QV\\**".
            String normalizedPath = normalizeGlobPattern(dirPath).replace("\\", "\\\\");
            if (normalizedPath.isEmpty()) {
                continue;
            }
            patternList.add(normalizedPath);
        }
    }

    /**
     * Check to see if a BLOB file is included by any include pattern.
     *
     *
     * @param file an BLOB file entry
     * @return true if the file is to be included
     */
    public boolean isDirectoryIncluded(java.io.File file) throws MIRException {
        // With no include pattern, every file is included.
        if (dirIncludePatterns.isEmpty()) {
            return true; 
        }
        String dirPath = file.getAbsolutePath();
        for (String pattern : dirIncludePatterns) {
            PathMatcher pathMatcher = getBlobPathMatcher(pattern);
            if (matchesGlob(dirPath,pathMatcher)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check to see if a BLOB file is excluded by any exclude pattern.
     *
     * @param file an BLOB file entry
     * @return true if the file is to be excluded
     * @throws MIRException
     */
    public boolean isDirectoryExcluded(java.io.File file) throws MIRException {
        // A file is excluded if any pattern matches its absolute path.
        if (dirExcludePatterns.isEmpty()) {
            return false; // unlike "include" when everything is a match to Blob file path (look above),
                                // no exclude pattern means no exclusion
        }
        String dirPath = file.getAbsolutePath();
        for (String pattern : dirExcludePatterns) {
            PathMatcher pathMatcher = getBlobPathMatcher(pattern);
            if (matchesGlob(dirPath, pathMatcher)) {
                return true;
            }
        }
        return false;
    }

    private String normalizeGlobPattern(String patternStr) {
        String res = patternStr.trim();
        // A pattern that does not end in a {...} group, a qvw or qvd extension, a separator or a
        // wildcard is taken as a directory. It is extended with the separator and "**" so it
        // matches everything below that directory.
        if (!res.toLowerCase().endsWith("}") && !res.toLowerCase().endsWith("qvw") && !res.toLowerCase().endsWith("qvd") && !res.endsWith(File.separator)
                && !res.endsWith("*") && !res.endsWith("**")) {

            res += File.separator + "**";
        }

        // A trailing separator also gets "**", so "dir\" matches all files under dir.
        if (res.endsWith(File.separator)) {
            res += "**";
        }
        return res;
    }

    /**
     * Match Blob file path with specified PathMatcher
     *
     *
     * @param dirPath file system path of BLOB file, e.g H:\\QVD_Master.qvd
     * @param pathMatcherLocal PathMatcher for specified filter
     * @return true if file matched specified filter
     * @throws MIRException
     */
    public boolean matchesGlob(final String dirPath, PathMatcher pathMatcherLocal) throws MIRException {
        // empty matcher means that every BLOB file path should be processed
        // i.e. file path matches to the PathMatcher.matches()
        if (pathMatcherLocal == null) {
            // A null matcher matches every path.
            return true;
        }

        Path path = Paths.get(dirPath);
        return pathMatcherLocal.matches(path);
    }

    /**
     * PathMatcher is responsible for using BLOB file path pattern(GLOB) for detection whether file path matches to particular BLOB file
     * path pattern on file system.
     *
     * @param patternStr
     * @return
     */
    private PathMatcher getBlobPathMatcher(String patternStr) {
        FileSystem blobFs = FileSystems.getDefault();
        PathMatcher pathMatcher = blobFs.getPathMatcher("glob:" + patternStr);
        return pathMatcher;
    }
}
