package MITI.bridges.filesystem.partitioning;

import MITI.bridges.file.common.utils.CommonUtils;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.filesystem.ImportOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.hadoop.fs.Path;

/**
 * Determines folders containing partitions
 *
 */
public class PartitionsDetector {

	/**
	 * Maps each partitioned folder to its upper-cased file extension, with "" when the extension
	 * is unknown.
	 */
	private ConcurrentHashMap<Path,String> partitionedFolders = new ConcurrentHashMap<Path,String>();
	private ArrayList<Path> analyzedFolders = new ArrayList<Path>();
	private ArrayList<String> samplePartitionedFiles = new ArrayList<String>();



	private ConcurrentLinkedQueue<String> filePathsList;
	private ImportOptions options = null;

	/**
	 * @return the sample partitioned files
	 */
	public ArrayList<String> getSamplePartitionedFiles() {
		return samplePartitionedFiles;
	}

	/**
	 * @return the partitioned folders paths
	 */
	public ConcurrentHashMap<Path, String> getPartitionedFolders() {
		return partitionedFolders;
	}

	/**
	 * Sets file paths
	 *
	 * @param _filePathsList list of file paths
	 */
	public void setFilePathsList(ConcurrentLinkedQueue<String> _filePathsList) {
		filePathsList = _filePathsList;
	}

	/**
	 * Constructs custom partitions detector
	 *
	 * @param _options instance of import options class
	 * @param _filePathsList list of file paths
	 */
	public PartitionsDetector(ImportOptions _options, ConcurrentLinkedQueue<String> _filePathsList) throws IOException {
		this.filePathsList = _filePathsList;
		this.options = _options;
	}

	/**
	 * Verifies if ancestor is the path itself or one of its parents
	 *
	 * @param path		path to check
	 * @param ancestor	possible parent of path
	 * @param depth		incremented for each level walked up from path
	 * @return			true if ancestor is path or one of its parents
	 */
	private boolean isOneOfParents(Path path, Path ancestor, AtomicInteger depth) throws IOException {
		// Paths are compared as strings, and depth counts the levels walked up. For example, path
		// /a/b/c/f.csv and ancestor /a/b give 2.
		if (path.toString().equals(ancestor.toString())) {
			return true;
		}
		else {
			if (!path.isRoot()) {
				depth.getAndIncrement();
				return isOneOfParents(path.getParent(), ancestor, depth);
			}
			else {
				return false;
			}
		}
	}

	/**
	 * Gets file partition depth
	 *
	 * @param path	path to check
	 * @return		depth
	 */
	public short getFilePartitionDepth(Path path) throws IOException {
		// The first partitioned folder found that contains path decides the depth. A path in no
		// partition, or equal to a partition folder, gives 0.
		for (Path partitionedFolderPath: partitionedFolders.keySet()) {
			AtomicInteger depth = new AtomicInteger(0);
			if (isOneOfParents(path, partitionedFolderPath, depth)) {
				return (short) depth.get();
			}
		}
		//not in partition
		return 0;
	}

	/**
	 * Adds partitioned folder
	 *
	 * @param path		path to folder
	 * @param extension	partitions extension
	 */
	public void addPartittionedFolder(Path path, String extension) throws IOException {
		extension = extension == null ? "" : extension;
		partitionedFolders.put(path, extension.toUpperCase());
	}

	/**
	 * Checks if folder contains partitions
	 *
	 * @param folderPath path to check
	 * @return  true if partitions are in files
	 */
	public boolean checkIsFolderPartitioned(Path folderPath) throws FileNotFoundException, IOException {

		// A path string shorter than the root folder path cannot be at or below the root.
		if (folderPath.toString().length() < options.getRootFolderPath().length()) {
			return false;
		}
		
		
		//Folder already checked or partition present?
		if (analyzedFolders.contains(folderPath)) {
			return false;
		}

		analyzedFolders.add(folderPath);

		// A folder below an already registered partition is not registered on its own.
		if (hasPartitionedParent(folderPath)) {
			return false;
		}

		// The reset makes the first file under this folder set the reference extension and depth
		// for the recursive check.
		lastCheckedFileExt=null;
		AtomicInteger countSimilarFiles = new AtomicInteger();
		boolean hasSubFolders = checkFolderHasSubDirs(folderPath);
		boolean hasFiles = checkFolderHasFiles(folderPath);
		boolean hastSimilarFiles = checkFolderHasSimilarFilesRecursive(folderPath,countSimilarFiles);
		boolean isRoot = folderPath.getParent()==null;
		// A single matching file is never treated as a partition.
		if (countSimilarFiles.get()==1) {
			return false;
		}
		//If folder has file/folders with same extension, and all exist inside all subfolders -> consider it as partition
		if ((isRoot==false && hasFiles==false && hasSubFolders==true && hastSimilarFiles==true) 				//missing root files case
				|| (isRoot==false && hasSubFolders==false && hastSimilarFiles==true)) {   				//missing root folders case
			addPartittionedFolder(folderPath, lastCheckedFileExt);
			return true;
		}
		return false;
	}

	/**
	 * Checks if node has parent which is partitioned
	 *
	 * @param node1 path to node
	 * @return true if some parent is partitioned
	 */
	public boolean hasPartitionedParent(Path node1) {
		if (node1==null) {
			return false;
		}
		if (partitionedFolders.containsKey(node1)) {
			return true;
		}else {
			if (node1.getParent()!=null) {
				return hasPartitionedParent(node1.getParent());
			}else {
				return false;
			}
		}
	}

	/**
	 * Gets parent of partitioned folders
	 *
	 * @param node1 path to node
	 * @return 		partitioned parent
	 */
	public Path getTopPartitionedParent(Path node1) {
		// Walks up from node1 and returns the first path found in partitionedFolders, which is
		// node1 itself or its nearest registered ancestor.
		if (node1==null) {
			return null;
		}
		if (partitionedFolders.containsKey(node1)) {
			return node1;
		}else {
			if (node1.getParent()!=null) {
				return getTopPartitionedParent(node1.getParent());
			}else {
				return null;
			}
		}
	}

	/**
	 * This state is carried between checkIsFolderPartitioned and
	 * checkFolderHasSimilarFilesRecursive in instance fields. checkIsFolderPartitioned resets it
	 * before each folder.
	 */
	String lastCheckedFileExt=null;
	int lastCheckedFileDepth = 0;

	/**
	 * Checks if files in folder have same depth and file extension
	 *
	 * @param folderPath			path to folder
	 * @param countSimilarFiles 	number of similar files to folder
	 * @return true if has similar files
	 */
	private boolean checkFolderHasSimilarFilesRecursive(Path folderPath, AtomicInteger countSimilarFiles) throws FileNotFoundException, IOException {
		boolean result=true;
		// The first file sets the reference extension and depth. The first mismatch returns false,
		// leaving countSimilarFiles at the number of matches seen so far.
		for (String fpath :getUnderliyngFiles(folderPath)) {
			Path child = new Path(fpath);
			String fileExt = FileNameParser.parse(child.toString()).getFileExtension();

			if (lastCheckedFileExt==null) {
				lastCheckedFileExt = fileExt;
				lastCheckedFileDepth = getFileDepth(child);
			}

			int curFileDepth = getFileDepth(child);
			if (lastCheckedFileExt.equals(fileExt) && lastCheckedFileDepth==curFileDepth) {
				countSimilarFiles.getAndIncrement();
			}else {
				return false;
			}
		}
		return result;
	}

	/**
	 * Gets all underlying files
	 *
	 * @param parent 			path to parent
	 * @return 					all listed files under parent
	 */
	public ArrayList<String> getUnderliyngFiles(Path parent) {
		String pathStr = parent.toString();

		// The trailing slash keeps /data/a from matching files under /data/ab.
		if (!pathStr.endsWith("/")) {
			pathStr+="/";
		}

		ArrayList<String> result = new ArrayList<String>();

		// Every call scans the whole shared path list.
		for (String fpath : filePathsList) {		
			if (fpath.startsWith(pathStr)) {
				result.add(fpath);
			}
		}
		return result;
	}

	/**
	 * Gets deep of given file
	 *
	 * @param file	path to file
	 * @return		depth
	 */
	private int getFileDepth(Path file) {
		// This counts slash-separated segments, including the leading empty one. For example,
		// "/a/b/f.csv" gives 4.
		return file.toString().split("/").length;
	}

	/**
	 * Checks if folder has subfolders
	 *
	 * @param parent			path to parent folder
	 * @return true if has subfolders
	 */
	private boolean checkFolderHasSubDirs(Path parent) throws FileNotFoundException, IOException {
		for (String fpath :getUnderliyngFiles(parent)) {
			Path child = new Path(fpath);
			int childDepth = getFileDepth(child);
			int parentDepth = getFileDepth(parent);
			// A difference of more than one level means the file lies in a subfolder. For example,
			// /a (2) and /a/b/f.csv (4) differ by 2.
			if (childDepth-parentDepth>1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if folder contains files
	 *
	 * @param parent 			path to folder
	 * @return true if has files
	 */
	private boolean checkFolderHasFiles(Path parent) throws FileNotFoundException, IOException {

		for (String fpath :getUnderliyngFiles(parent)) {
			Path child = new Path(fpath);
			int childDepth = getFileDepth(child);
			int parentDepth = getFileDepth(parent);
			// A difference of exactly one level means the file sits directly in parent.
			if (childDepth-parentDepth==1) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Find all partitioned folders
	 */
	public void findPartitionedFolders() throws FileNotFoundException, IOException {
		// Each file's parent and every ancestor up to the root is checked. Nested registrations
		// left by this order are removed by normalizePartitionedFolders.
		for (String filePath : filePathsList) {
			analyzeDirRecursive(new Path(filePath).getParent());
		}

		normalizePartitionedFolders();
		printPartitonedFolders();
	}

	/**
	 * Logs found partitions
	 */
	private void printPartitonedFolders() {
		for (Map.Entry<Path,String> path: partitionedFolders.entrySet()) {
			BLIB.DBG_DEBUG.log("Found partitioned folder "+path.getKey()+" of "+path.getValue()+" files");
		}
	}

	/**
	 * Removes nested partitioned folders
	 */
	private void normalizePartitionedFolders() throws IllegalArgumentException, IOException {
		ArrayList<Path> toRemove = new ArrayList<>();
		// Every path lying under another registered path is collected here and removed after the
		// loops, so only the outermost folders remain. For example, /a and /a/b leave /a.
		for (Path p1: partitionedFolders.keySet()) {
			for (Path p2: partitionedFolders.keySet()) {


				String pathStr = p1.toString();
				if (!pathStr.endsWith("/")) {
					pathStr+="/";
				}

				if (p2.toString().startsWith(pathStr) && !p2.equals(p1) && !toRemove.contains(p2)) {
					toRemove.add(p2);
				}
			}
		}
		for (Path remPath: toRemove) {
			partitionedFolders.remove(remPath);
		}

	}

	/**
	 * Recursively check folders starting from parent
	 *
	 * @param parent 		folder where check starts
	 */
	private void analyzeDirRecursive(Path parent) throws FileNotFoundException, IOException {
		checkIsFolderPartitioned(parent);
		if (parent.getParent()!=null) {
			analyzeDirRecursive(parent.getParent());
		}


	}

	/**
	 * Provides sampling on partitioned folders
	 */
	public void samplePartitionedFolders() {

		MBI_FILEMCOM.MSG_PROVIDING_SAMPLING.log();
		
		ArrayList<String> files =null;
		for (Path pf: getPartitionedFolders().keySet()) {
			files = getUnderliyngFiles(pf);
			//Sample the folder only if it has more files than the sample size
			if (files.size()>options.getSampleSize()) {
				for (String filePath: files) {
					filePathsList.remove(filePath);
				}

				samplePartitionedFolder(files, samplePartitionedFiles);
			}
		}
		//Add sampled folders to files
		for (String sampleFile :samplePartitionedFiles) {
			BLIB.DBG_DEBUG.log("Choosed "+sampleFile+" as sample");
			filePathsList.add(sampleFile);
		}
	}

	/**
	 * Prepares sampling on partitioned folder
	 *
	 * @param files 		list of files
	 * @param samplePartitionedFiles 	list of sample partitioned files
	 */
	private void samplePartitionedFolder(ArrayList<String> files, ArrayList<String> samplePartitionedFiles) {

		// Each pick is removed from files, so no file is chosen twice. The caller passes only
		// lists larger than the sample size, so a file is always left to pick.
		for (int i=0 ;i<options.getSampleSize(); i++) {
			String rndFile = CommonUtils.getRandomItemFromArrayList(files);
			samplePartitionedFiles.add(rndFile);
			files.remove(rndFile);
		}
	}
}
