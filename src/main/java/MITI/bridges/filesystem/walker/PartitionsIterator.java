package MITI.bridges.filesystem.walker;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleThreadPool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Walks partition folders to gather matching files, optionally recording partition values as a
 * profiling sample.
 */
public class PartitionsIterator { 

	public final static String HIVE_PARTITIONED_COLUMN_DATA_DELIMITER = "=";
    ImportOptions options;
	long dataProfilingLimit = 0;
    FileSystem fileSystem;
    FileProcessingDecider fileProcessingDecider;

	public PartitionsIterator(FileProcessingDecider fileProcessingDecider, ImportOptions options,  FileSystem fileSystem, long dataProfilingLimit) {
		this.fileProcessingDecider = fileProcessingDecider;
		this.options = options;
        this.fileSystem = fileSystem;
            // With 0 the field keeps its default 0, which disables sampling.
            if ( dataProfilingLimit != 0) {
    			this.dataProfilingLimit = dataProfilingLimit;
    		}
	}


    /**
     * This map is not thread-safe. Pool tasks write to it only inside synchronized(this).
     */
    HashMap<String, ArrayList<String>> partitionDataValues = new HashMap<String, ArrayList<String>>();
    
    private ArrayList<String> getOrAddParttionedFeatureDataValues(HashMap<String, ArrayList<String>> partitionedDataValues, String p) {
    	// Creates the value list on first use of a column name.
    	if (partitionedDataValues.get(p) == null) {
    		partitionedDataValues.put(p, new ArrayList<String>());
		}
    	ArrayList<String> parttionedFeatureDataValues = partitionedDataValues.get(p);
		return parttionedFeatureDataValues;
    }
    
    
    private boolean matchesOrNotSet(Path filePath, String relevantCustomerDefinedPartitionPattern) throws MIRException {

		PathMatcher pathMatcher = options.createFilesMatcherFromCustomerDefinedPattern(relevantCustomerDefinedPartitionPattern);
		// With no pattern, the matcher is null and every file is accepted.
		if (pathMatcher != null && options.matchesGlob(filePath.toString(), pathMatcher) || pathMatcher == null) {
			return true;
		}
		return false;
    }
 
    private String getDirName(Path dirPath) {
		String dirName = dirPath.getName();
		// Falls back to the last "/" segment of the string form when Path gives no name.
		if (dirName == null || dirName.isEmpty()) {
			String[] parts = dirPath.toString().split("/");
			dirName = parts[parts.length - 1];
		}
		return dirName;
	}
	
	/**
     * Find all files in all partition subfolders and collect sub-partition data for profiling.
     * Data sample is collected here only when no customer defined partition pattern is given.
     */ 
	public void gatherPartitionedFolderChildrenRecursive(final Path partitionDir, Path folder, 
			final String relevantCustomerDefinedPartitionPattern, final ConcurrentSkipListSet<FileStatus> partitionedFilesPathsList,
			final SimpleThreadPool pool, final int depth) throws FileNotFoundException, IOException, MIRException {
		FileStatus[] folderContent = fileSystem.listStatus(folder); 
		for (FileStatus itemStatus : folderContent) { 
			final Path itemPath = itemStatus.getPath();
			if (itemStatus.isFile() && fileProcessingDecider.canProcessFile(itemPath) 
					&& matchesOrNotSet(itemPath, relevantCustomerDefinedPartitionPattern)) {
    			partitionedFilesPathsList.add(itemStatus);
			} else if (itemStatus.isDirectory()) {
				BLIB.DBG_DEBUG.log("Gathering partitioned files in " + itemPath);
				// Folder names are sampled here only without a custom pattern; with a pattern the
				// sample comes from parsed file paths after the walk.
				if (relevantCustomerDefinedPartitionPattern == null && dataProfilingLimit != 0) { //collect partitions data sample
					synchronized (this) {
						String partitionedItemValue = getDirName(itemPath);
	    				// Depth is 0 for direct children of the start folder, so a plain folder
	    				// one level deeper is recorded as "partitioned_column_1".
	    				String parttionedLevelName = "partitioned_column_" + depth; 
	    				// A Hive-style name such as "region=eu" gives column "region" with value
	    				// "eu".
	    				if (partitionedItemValue.contains(HIVE_PARTITIONED_COLUMN_DATA_DELIMITER)) {
							parttionedLevelName = partitionedItemValue.split(HIVE_PARTITIONED_COLUMN_DATA_DELIMITER, -1)[0];
							partitionedItemValue = partitionedItemValue.split(HIVE_PARTITIONED_COLUMN_DATA_DELIMITER, -1)[1];				
	    				}
	    				getOrAddParttionedFeatureDataValues(partitionDataValues,parttionedLevelName).add(partitionedItemValue); 
    				} 
		    	}
				// Subfolders are walked as pool tasks; the caller must wait for the pool before
				// reading the set.
				pool.submit(new SimpleTask<Boolean>() {
					@Override
					public Boolean internalCall() {
						try {
							gatherPartitionedFolderChildrenRecursive(partitionDir, itemPath, relevantCustomerDefinedPartitionPattern,
									partitionedFilesPathsList, pool, depth + 1);
						} catch (IllegalArgumentException | IOException | MIRException e) {
							BLIB.DBG_DEBUG.log(e, "Failed to list folder content " + itemPath);
							return false;
						}
						return true;
					} 
				});
			}
		}
	}

	/**
	 * Get the newest file that matches to the partition pattern
	 * @param dir - path of partition to get file from
	 * @param partitionPattern - partition pattern to use in matching
	 * @throws IOException
	 */ 
    public Path getNewestFileMatchesPattern(Path dir, String partitionPattern, ConcurrentSkipListSet<FileStatus> filesMametadata) throws IOException, MIRException  {
    	// Each call uses its own pool, so its wait covers only this walk.
    	SimpleThreadPool pool = new SimpleThreadPool("iterate", options.getThreadsCount()); 
		gatherPartitionedFolderChildrenRecursive(dir, dir, partitionPattern, filesMametadata, pool, 0);
		FilesIterator.waitForListingToFinish(pool);
    	
    	if (filesMametadata.isEmpty()) {
    		return null;
    	}
    	
    	// This runs after the pool has been waited on, so no other task writes the map and no lock
    	// is taken.
    	if (dataProfilingLimit != 0 && partitionPattern != null) { //collect partitions data sample for customer defined pattern 
    		int i = 0;
			for (FileStatus fileStatus : filesMametadata) {
				Path filePath = fileStatus.getPath();
				HashMap<String, String> parsedDataSet = options.parsePathWithPattern(filePath.toString(), partitionPattern);
    			for (Map.Entry<String, String> entry : parsedDataSet.entrySet()) {
    				getOrAddParttionedFeatureDataValues(partitionDataValues, entry.getKey()).add(entry.getValue());
    			}
    			// The check runs after the current file is added and i is incremented. With a
    			// limit of 1, one file is parsed before the break.
    			if (++i >= dataProfilingLimit) { //collect only dataProfilingLimit items per distinct partition
    				break;
    			}
    		}
    	}
    	
		// Returns the lowest element under the set's ordering; the set's comparator decides which
		// file that is.
		return filesMametadata.first().getPath();
    }

	/**
	 * Get the first file that matches the partition pattern
	 * @param folderContent - list of partition files
	 * @param parttionPattern - partition pattern to match
	 * @return - the first file in the list that matches the pattern, or, if no file matches the pattern, returns null
	 * @throws MIRException
	 * @throws IOException
	 */
	public Path getFirstFileMatchesPattern(FileStatus[] folderContent, String parttionPattern) throws FileNotFoundException, IOException, MIRException {
		// With a null pattern, nothing is searched.
		if (parttionPattern == null) {
			return null;
		}
		// Depth-first in listing order: each subfolder is listed synchronously, and the walk stops
		// at the first accepted match.
		for (FileStatus itemStatus : folderContent) {
			Path itemPath = itemStatus.getPath();
			if (itemStatus.isFile() && fileProcessingDecider.canProcessFile(itemPath)
					&& matchesOrNotSet(itemPath, parttionPattern)) {
				return itemPath;
			} if (itemStatus.isDirectory()) {
				Path firstRelevantFile = getFirstFileMatchesPattern(fileSystem.listStatus(itemPath), parttionPattern);
				if (firstRelevantFile != null) {
					return firstRelevantFile;
				} 
			}
		}
		return null;
	}
	

	public HashMap<String, ArrayList<String>> getPartitionedDataValues() {
		return partitionDataValues;
			
	}

}
