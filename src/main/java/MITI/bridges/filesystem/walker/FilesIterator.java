/*
 * Walks a Hadoop file system from a start path in two phases. First, a thread pool lists folders
 * recursively and collects accepted file paths into a shared concurrent queue. Then a second pool
 * loads each queued file's metadata into the bridge model. iterate drives the order: init must run
 * first to create the file system and the partition helpers that share that queue, then listing,
 * then partition handling unless partitions are ignored, then file processing. Atomic counters for
 * listed folders and finished files feed the periodic updateLog messages and printStatistic.
 */
package MITI.bridges.filesystem.walker;

import MITI.MIRException;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.mimb.cache.MimbCacheObject;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.bridges.file.common.utils.ProgressNotifier;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.filesystem.partitioning.GenericPartitionsProcessor;
import MITI.bridges.filesystem.partitioning.JsonPartitionsProcessor;
import MITI.bridges.filesystem.partitioning.PartitionsDetector;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleThreadPool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Implements FileProcessingDecider so the partitions iterator built in init applies the same
 * ignore, exclude and include rules, and IProgressNotifier so the progress notifiers can call
 * updateLog.
 */
public class FilesIterator implements ProgressNotifier.IProgressNotifier, FileProcessingDecider {

	protected final FileSystemProcessorAbstract fileSystemProcessor;
	protected ImportOptions options = null;

	protected PartitionsDetector partitionsDetector = null;
	protected PartitionsIterator partitionsIterator = null;
	protected GenericPartitionsProcessor genericPartitionsProcessor = null;
	protected JsonPartitionsProcessor jsonPartitionsProcessor = null; 

	protected FileSystem fileSystem;
	protected Configuration config = null;

	/**
	 * Filled by listing threads, handed to the partition detector and JSON processor, and read by
	 * processFilesList; its size is the total shown in progress messages.
	 */
	protected ConcurrentLinkedQueue<String> filePathsList = new ConcurrentLinkedQueue<>();
	/**
	 * Set only by iterate(String, boolean), so a later iterate(String) call keeps the previous
	 * value.
	 */
	private boolean ignorePartitions = false;
	/**
	 * Holds the path of a fixed-width definition file with the definition extension removed
	 * case-insensitively, i.e. the data file it describes; canProcessFile rejects these paths.
	 */
	private ConcurrentLinkedQueue<String> filesToIgnore = new ConcurrentLinkedQueue<>();
	
    protected DirectoryStructureBuilder directoryBuilder;	
 
    // Supported Object Types (Files or Folders)
    static enum FileSystemObjects {
        /**
         * The ids are the type codes given to ProgressNotifier and matched again in updateLog.
         */
        Folders(1), Files(2);
        private int id;

        FileSystemObjects(int id) {
            this.id = id;
        }
        
        public int getInteger() {
        	return this.id;
        }
    }  
    
    /**
     * Matched against the file name only, not the full path.
     */
    private static final Collection<String> PERMANENTLY_IGNORED_FILES =
            new HashSet<String>(Arrays.asList("_SUCCESS", "_temporary"));
	
	private static final int PROCESSED_NOTIFICATION_TIME = 20; 
	private static final int LISTED_DIRS_NOTIFICATION_TIME = 15;  
 
 
	public FilesIterator(FileSystemProcessorAbstract fileSystemProcessor, 
			DirectoryStructureBuilder directoryBuilder, ImportOptions options, Configuration config) {
		this.fileSystemProcessor = fileSystemProcessor; 
        this.options = options; 
        // The path substitution from the -path.substitute misc parameter is set before any file is
        // loaded.
        this.fileSystemProcessor.setSubstitute(options.getMiscParams().getValue("-path.substitute"));
        this.config = config;
        this.directoryBuilder = directoryBuilder;		
	}


	protected void init() throws IOException {
		// Sets the log4j root logger to OFF, silencing log4j output from every library in the
		// process, not just this walk.
		Logger.getRootLogger ().setLevel (Level.OFF);
		fileSystem = getFileSystem();
		partitionsDetector = new PartitionsDetector(
				options, filePathsList);

		jsonPartitionsProcessor = new JsonPartitionsProcessor(filePathsList, partitionsDetector, fileSystem, options);	
		jsonPartitionsProcessor.getPartitionedJSONFilePathAliases().clear();
		// Emptying the shared queue and the processed count lets iterate run again on the same
		// instance from a clean state.
		filePathsList.clear();
		processedFilesCount.set(0);
 
		// Passing this makes partitioned folders use canProcessFile; a profiling limit of 0 leaves
		// partition data sampling off in PartitionsIterator.
		partitionsIterator = new PartitionsIterator(this, options, fileSystem, 0);
		
		genericPartitionsProcessor = new GenericPartitionsProcessor(this, options,
				partitionsIterator,jsonPartitionsProcessor, partitionsDetector);
 
	}
	
    /**
     * Returns a reference to File system depending on Operation System 
     * @throws IOException when can't load or read configuration of Hadoop
     */
	protected FileSystem getFileSystem() throws IOException{
		return  (NativePlatform.getFileSystem(config)); 
	}

	protected Path getPath(String path){
		return NativePlatform.getPath(path);
	}
    
	/**
	 * Process a file by loading its metadata into the bridge model
	 * @param filePath Path to a file
	 * @throws MIRException
	 * @throws IOException 
	 */
	public void processFile(Path filePath) throws IOException, MIRException {
		String path = filePath.toString();
		short partitionDepth = partitionsDetector.getFilePartitionDepth(filePath);
		// Modification time stays 0 for merged JSON entries and when the options ignore
		// modification dates.
		MIRDate m_time = new MIRDate(0);
		// A merged JSON partition path is not looked up on the file system: its depth comes from
		// its aliased path, and it is loaded with a fresh default Configuration and file system
		// and a size of 0.
		if (jsonPartitionsProcessor.isMergedJsonPartititon(filePath.toString())) {
	    	partitionDepth = partitionsDetector.getFilePartitionDepth(
	    			getPath(getPartitionedJSONFilePathAliases().get(filePath.toString())));
			MimbCacheObject mimbCacheObject = new MimbCacheObject(path, m_time, 0);
			fileSystemProcessor.loadBridgeModel(new Configuration(true),
					new MetadataReader(FileSystem.get(new Configuration()), 
					filePath), mimbCacheObject, partitionDepth);
			return;
		}

		FileStatus status = fileSystem.getFileStatus(filePath);
		// Zero-length files are skipped, but only after the merged JSON branch above, which has no
		// length check.
		if (status.getLen() == 0) { // process only not empty files  
			return;
		} 
    	if (!options.ignoreModificationDate()) {
    		m_time = new MIRDate(status.getModificationTime());
    	}
		
		MimbCacheObject mimbCacheObject = new MimbCacheObject(path, m_time, status.getLen());
		fileSystemProcessor.loadBridgeModel(config, new MetadataReader(fileSystem,
				filePath), mimbCacheObject, partitionDepth);
	}
  
	/**
	 * A file is ignored if its name is _SUCCESS or _temporary, its name starts with a dot, or its
	 * length is 0.
	 */
	public static boolean isIgnoredFile(FileStatus f) {
		return PERMANENTLY_IGNORED_FILES.contains(f.getPath().getName())
			    || f.getPath().getName().startsWith(".")
				|| f.getLen() == 0;
	}
	
	@Override
	public boolean canProcessFile(Path newFilePath) throws IOException, MIRException{
        // The status is fetched again here; a path that no longer exists makes Hadoop's
        // getFileStatus throw rather than this method return false.
        FileStatus newFilePathStatus = fileSystem.getFileStatus(newFilePath);
		if (filesToIgnore.contains(newFilePathStatus.getPath().toString()) || isIgnoredFile(newFilePathStatus)) {
			return false;
		}	
		// Exclusion is checked before inclusion, so a path matching both is rejected.
		if (options.isPathExcluded(newFilePath)) {
			return false;
		}
		if (!options.isPathIncluded(newFilePath)) {
			return false;
		}
		return true;
	}

	/**
	 * Prepare for processing the file by adding its path to the paths list. 
	 * @param filePath Path to file on file system
	 * @throws MIRException
	 * @throws IOException
	 */
	public void iterateOverFile(Path filePath) throws IOException, MIRException  {
		// Only accepted paths are queued, and a path already in the queue is not added again.
		if (canProcessFile(filePath) && !filePathsList.contains(filePath.toString())) {
			filePathsList.add(filePath.toString());
		} 
	}
	
	/**
	 * Counts every folder entered by iterateOverFoldersRecursive, including the start folder.
	 */
	private AtomicInteger listedDirectoriesCount = new AtomicInteger();

    /**
     * Arrange file list from a folder
     * @param folderPath Path to a folder
     * @throws MIRException
     * @throws IOException
     */
	private void iterateOverFoldersRecursive(Path folderPath, final SimpleThreadPool pool) throws IOException, IllegalArgumentException, MIRException {  
        listedDirectoriesCount.incrementAndGet();
    	BLIB.DBG_DEBUG.log("Listing files in " + folderPath);
    	FileStatus[] folderContent = fileSystem.listStatus(folderPath);
    	
    	//detect if it is a customer defined partitioned folder
    	ArrayList<String> relevantCustomerDefinedPartitionedPattern = options.getDirectoryRelatedCustomerDefinedPartitionedPattern(folderPath); 
    	// A folder matching a customer-defined partition pattern is handed whole, with its listed
    	// content and the pool, to the generic partitions processor, and its children are not
    	// walked here. With ignorePartitions set, it is walked like any other folder.
    	if (!ignorePartitions && relevantCustomerDefinedPartitionedPattern != null) { //if it is then process the folder as a custom partition
    		BLIB.DBG_DEBUG.log("Found customer defined partitioned folder " + folderPath.toString()); 
    		genericPartitionsProcessor.processCustomerDefinedPartitionFolder(relevantCustomerDefinedPartitionedPattern, folderPath, folderContent, pool);
    		return;
    	}
    	//if not, process a folder content files.
    	iterateOverFolderContent(folderContent, pool);
	}

	/**
	 * Iterate over a list of files/folders and call processes for them in separate thread 
	 * @param folderContent List of items to process
	 * @throws MIRException
	 * @throws IOException
	 */
	public void iterateOverFolderContent(FileStatus[] folderContent, final SimpleThreadPool pool) throws IOException, MIRException {
		// Files are checked on the calling thread, while each accepted subfolder becomes a pool
		// task, so listing fans out across the tree.
		for (FileStatus itemStatus : folderContent) { 
			final Path itemPath = itemStatus.getPath();
			if (itemStatus.isFile()) { 
				if (FileFormatRecognizer.SupportedExtensions.FIXED_WIDTH_FILE_DEFINITION.isExtensionOf(itemPath.toString())) {
					String path = itemPath.toString().replaceAll("(?i)" + FileFormatRecognizer.SupportedExtensions.FIXED_WIDTH_FILE_DEFINITION.getExtension(), "");
					filesToIgnore.add(path);
					// Removing the data path covers a data file listed before its definition file;
					// when it is listed after, filesToIgnore makes canProcessFile reject it.
					filePathsList.remove(path);
				}
				// The definition file itself still goes through the normal checks.
				iterateOverFile(itemPath);
			} else if (itemStatus.isDirectory() && options.isDirectoryIncluded(itemPath) &&
					!options.isDirectoryExcluded(itemPath)){ // support of exclude/include flags
				// Each task lists one subfolder and submits that subfolder's own subfolders to the
				// same pool; a failure is logged and ends only that branch.
				pool.submit(new SimpleTask<Boolean>() {
					@Override
					public Boolean internalCall() {
						try {
							iterateOverFoldersRecursive(itemPath, pool);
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
	 * Incremented once per queued path whether the file was loaded, skipped by a limit or failed,
	 * so it counts finished tasks.
	 */
	private AtomicInteger processedFilesCount = new AtomicInteger();

	/**
	 * Run a separate process for each filePath from filePathsList
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	protected void processFilesList() throws FileNotFoundException, IOException {
		long startTime = System.currentTimeMillis();
        SimpleThreadPool pool = new SimpleThreadPool("File System Bridge Workers", options.getThreadsCount());
        // The latch is sized from the queue at this moment, one count per task submitted below.
        final CountDownLatch latch = new CountDownLatch(filePathsList.size());
        for (String filePathStr : filePathsList) {
    		final Path filePath = getPath(filePathStr);
        	if (options.getMiscParams().contains("-detailed.log")){ //key -detailed.log enables per-file logging
        		BLIB.DBG_DEBUG.log("Processing " + filePath);
        	}

			pool.submit(new SimpleTask<Boolean>() {
				@Override
				protected Boolean internalCall() throws Exception {
					try {
				    	// Limits are checked per task, so once reached the remaining tasks finish
				    	// without loading.
				    	if (!isProcessingLimitReached(startTime)) {
							processFile(filePath);
				    	}
					} catch (Throwable t) {
						BLIB.DBG_DEBUG.log(t, "Failed to process " + filePath);
						MBI_FILESYSM.FILED_TO_PROCESS_FILE.log(filePath);
					} finally {
						processedFilesCount.getAndIncrement();
						latch.countDown();
					}
					return success;
				}
			});

    	}
        try {
			// Blocks until every task has counted down; an interrupt is only logged before the
			// pool is shut down.
			latch.await();
		} catch (InterruptedException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
        pool.shutdown();
	}
	
	private boolean isProcessingLimitReached(long startTime) {
		// Whole seconds since processing began: 61999 ms gives 61, so a time limit of 60 is
		// reached.
		long interval = (System.currentTimeMillis() - startTime) / 1000;
        // A time or count limit of 0 or less disables that check.
        boolean intervalReached = options.getTimeLimit() > 0 && interval >= options.getTimeLimit();
        // Tasks that passed this check before the count reached the limit still load their files,
        // so slightly more files than the limit can be loaded.
        boolean countReached = options.getFilesCountLimit() > 0 && processedFilesCount.get() >= options.getFilesCountLimit();
        if (intervalReached || countReached) {
        	// Logged by every task that finds a limit reached, once per remaining file.
        	MBI_FILEMCOM.MSG_PROCESS_INTERRUPTED.log();
        	return true;
        }
        return false;
	}

	/**
	 * Calls processes to list a directory in root folder and them process according to file list.
	 * @param startFolder Path to root folder
	 * @throws MIRException
	 */
	public void iterate(String startFolder, boolean ignorePartitions) throws MIRException { 
		this.ignorePartitions = ignorePartitions;
		iterate(startFolder);
	}
	
	public void iterate(String startFolder) throws MIRException { 
        try {            	
        	// init must run first, because the file system and partition helpers used below are
        	// created there.
        	init();
        	
        	MBI_FILEMCOM.MSG_LISTING_FILES.log(startFolder);
        	
			Path startPath = getPath(startFolder); 
			FileStatus startFolderStatus = fileSystem.getFileStatus(startPath);
			final SimpleThreadPool pool = new SimpleThreadPool("Directory listing", options.getThreadsCount());
			
            ProgressNotifier folderNotifier = new ProgressNotifier(FileSystemObjects.Folders.getInteger(), LISTED_DIRS_NOTIFICATION_TIME, this);
			folderNotifier.start();
			
			try {
				// A start path that is a file is queued directly, with no folder listing.
				if (startFolderStatus.isFile()) {
					iterateOverFile(startPath);
				}
				else {
					iterateOverFoldersRecursive(startPath, pool);
				}
			} catch (Exception e) {
				// On a listing failure, the notifier and pool are stopped before rethrowing, and
				// the outer catch wraps the exception.
				folderNotifier.stop();
				pool.close();
				throw e;
			}
			
			waitForListingToFinish(pool);

			folderNotifier.stop();
			
			// This runs only after all listing tasks finish, so the partitions processor sees the
			// complete queue.
			if (!ignorePartitions) {
			genericPartitionsProcessor.processPartitions(filePathsList);
			}

			MBI_FILEMCOM.MSG_STARTED_FILES_PROCESSING.log();
			ProgressNotifier fileNotifier = new ProgressNotifier(FileSystemObjects.Files.getInteger(), PROCESSED_NOTIFICATION_TIME, this);
			fileNotifier.start();
			

            processFilesList();

			fileNotifier.stop();

            // Hadoop's closeAll closes every cached FileSystem instance in the JVM, not just this
            // walker's.
            FileSystem.closeAll();

            return;
        } catch (Exception e) {
            MBI_FILEMCOM.ERR_EXCEPTION.log(e.getMessage());
            BLIB.DBG_DEBUG.log(e, e.getMessage());
            throw new MIRException(e);
        }
    }
	
	public static void waitForListingToFinish(SimpleThreadPool pool) {
		// Sleeps at least once, then polls every 100 ms.
		do {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// skip
			}
		}
		while(pool.getActiveCount()+ pool.getQueue().size()!=0); 
		pool.close();
	}
	
	
	public void printStatistic() {
		MBI_FILEMCOM.MSG_TOTALLY_LISTED_DIRS.log(listedDirectoriesCount.get()); 
		MBI_FILEMCOM.MSG_TOTALLY_PROCESSED_FILES.log(processedFilesCount.get()); 
	}

	@Override
	public void updateLog(int type) {
		if (type == FileSystemObjects.Folders.getInteger()) { 
	        // Folder progress reports files queued so far against folders listed so far.
	        MBI_FILEMCOM.MSG_LISTED_DIRS.log(filePathsList.size(), listedDirectoriesCount.get());
		}
		if (type == FileSystemObjects.Files.getInteger()) { // files
	        // File progress reports finished tasks against the total number of queued paths.
	        MBI_FILEMCOM.MSG_PROCESSED_FILES.log(processedFilesCount.get(), filePathsList.size());
		}
	}  

	
	/**
	 * Maps a merged JSON partition path to the path whose partition depth it uses; this is only
	 * available after init.
	 */
	public Map<String, String> getPartitionedJSONFilePathAliases() {
		return jsonPartitionsProcessor.getPartitionedJSONFilePathAliases();
	}

}
