package MITI.bridges.filesystem.partitioning;

import MITI.MIRException;
import MITI.bridges.file.common.partitions.filter.PartitionsFilter;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.filesystem.walker.PartitionsIterator;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.thread.SimpleThreadPool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;

/**
 * Processes partitions
 *
 */
public class GenericPartitionsProcessor {

    FilesIterator filesIterator = null;
    ImportOptions options;
    JsonPartitionsProcessor jsonPartitionsProcessor;

    PartitionsDetector partitionsDetector = null;
    PartitionsIterator partitionsIterator = null;

    public GenericPartitionsProcessor(FilesIterator _filesIterator, ImportOptions _options, PartitionsIterator _partitionsIterator,
                                      JsonPartitionsProcessor _jsonPartitionsProcessor, PartitionsDetector _partitionsDetector
    ) {

        this.filesIterator = _filesIterator;
        this.options = _options;
        this.partitionsIterator = _partitionsIterator;
        this.jsonPartitionsProcessor = _jsonPartitionsProcessor;
        this.partitionsDetector = _partitionsDetector;
    }

    /**
     * Process partitions for filePathsList
     *
     * @param filePathslist the list of file paths
     * @throws FileNotFoundException if some file is not found
     * @throws IOException if some IO error occurs
     * @throws IllegalArgumentException if using wrong argument
     * @throws MIRException if another error occurs
     */
    public void processPartitions(ConcurrentLinkedQueue<String> filePathslist) throws FileNotFoundException, IOException, IllegalArgumentException, MIRException {

        // A non-empty customer list, or disabled autodetection, skips detection and sampling
        // entirely. JSON merging below still runs in both branches.
        if (!options.getCustomerDefinedPartitions().isEmpty() || options.isDisablePartiionsAutodetect()) {    // if partitions auto-detection is disabled, then use user defined partitions

            BLIB.DBG_DEBUG.log("Using customer defined partitioned folders...");

        } else {
            BLIB.DBG_DEBUG.log("Finding partitioned folders...");
            // The detector scans this list, so it has to be set before findPartitionedFolders
            // runs.
            partitionsDetector.setFilePathsList(filePathslist);
            partitionsDetector.findPartitionedFolders();

            // Sampling applies only to auto-detected folders. A sample size of zero or less
            // disables it.
            if (options.getSampleSize() > 0) { //  THIS CODE CONCERNS 'DEFAULT' Partitions and NOT customer defined ones !!!!!
                BLIB.DBG_DEBUG.log("Providing file sampling on partitioned folders...");
                partitionsDetector.samplePartitionedFolders();
            }
        }

        // Merge JSON partitions
        jsonPartitionsProcessor.preprocessJSONpartitions();
    }

    /**
     * Process customer defined Partitions Folder entities
     *
     * @param customerDefinedPartitionedPattern ArrayList of customer defined partitions patterns
     * @param path the Hadoop File System Path
     * @param content the File Status content
     * @param threadPool the thread pool
     * @throws FileNotFoundException if file was not found
     * @throws IOException if some IO error occurs
     * @throws MIRException if another error occurs
     */
    public void processCustomerDefinedPartitionFolder(ArrayList<String> customerDefinedPartitionedPattern, Path path, FileStatus[] content, SimpleThreadPool threadPool) throws FileNotFoundException, IOException, MIRException {

        // Each pattern is handled on its own. A pattern with no match is skipped, and processing
        // continues with the remaining patterns.
        for (String pattern : customerDefinedPartitionedPattern) {
            Path firstFileMatchesPattern = partitionsIterator.getFirstFileMatchesPattern(content, pattern);

            // With this option, the first match is replaced by the newest match. If the
            // newest-file lookup returns null, the pattern is skipped even when a first match
            // existed.
            if (options.getLoadFreshPartitionsModels()) {

                //Get freshest file
                ConcurrentSkipListSet<FileStatus> newXlsFIlesLinks = new ConcurrentSkipListSet<FileStatus>(new Comparator<FileStatus>() {

                    @Override
                    public int compare(FileStatus o1, FileStatus o2) {
                        // This sorts by modification time, newest first. For example, times 200
                        // and 100 order as 200, 100. Two files with equal times compare as equal,
                        // so the set keeps only one of them.
                        return Long.valueOf(o2.getModificationTime()).compareTo(o1.getModificationTime());
                    }

                });

                firstFileMatchesPattern = partitionsIterator.getNewestFileMatchesPattern(path, pattern, newXlsFIlesLinks);
            }
            if (firstFileMatchesPattern == null) {
                continue;
            }

            //Get file type
            String extension = FileNameParser.parse(firstFileMatchesPattern.toString()).getFileExtension().toUpperCase();

            //If partitions match JSON, then table to create is a JSON source table
            if (jsonPartitionsProcessor.isValidJSON(firstFileMatchesPattern)) {
                // The content check overrides the file-name extension. A valid JSON file with any
                // extension is registered as JSON.
                extension = JsonPartitionsProcessor.JSONExtension;
            }

            //If pattern is custom application pattern and store in subfolder partitions, then add full path
            if (PartitionsFilter.isCustomApplicationPartitionPattern(pattern)) {
                // For custom application patterns, the matched file's normalized parent folder is
                // registered instead of path.
                partitionsDetector.addPartittionedFolder(options.getNormalizedPath(firstFileMatchesPattern.getParent().toString()), extension);
            } else {
                partitionsDetector.addPartittionedFolder(path, extension);
            }

            // For a JSON partition, every file in the folder is listed so that the later merge
            // sees them all. Other partitions are represented by the single matched file.
            if (JsonPartitionsProcessor.JSONExtension.equals(extension)) {
                filesIterator.iterateOverFolderContent(content, threadPool);
            } else {
                filesIterator.iterateOverFile(firstFileMatchesPattern);
            }
        }
    }
}
