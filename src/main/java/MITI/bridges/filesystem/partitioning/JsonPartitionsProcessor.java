package MITI.bridges.filesystem.partitioning;

import MITI.MIRException;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.json.format.FileFormatRecognizerJson;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Processes JSON partitions
 *
 */
public class JsonPartitionsProcessor {

	private ConcurrentLinkedQueue<String> filePathsList;
	/**
	 * Maps the merged temporary file path to a path under the original partition folder.
	 */
	private final HashMap<String,String> partitionedJSONFilePathAliases = new HashMap<>();
	private FileSystem fileSystem;

	private ImportOptions options=null;

	private PartitionsDetector partitionsDetector=null;

	/**
	 * Extension of JSON files
	 */
	public static final String JSONExtension = "JSON";

	/**
	 * Constructs JSON processor
	 *
	 * @param _filePathsList	JSON file path list
	 * @param _partDetector		partitions detector instance
	 * @param _fileSystem		hadoop file system
	 * @param _options			import options
	 */
	public JsonPartitionsProcessor(ConcurrentLinkedQueue<String> _filePathsList, PartitionsDetector _partDetector,
								   FileSystem _fileSystem, ImportOptions _options) {
		filePathsList = _filePathsList;
		partitionsDetector = _partDetector;
		fileSystem = _fileSystem;
		options = _options;
	}

	/**
	 * @return aliases for JSON file partition paths
	 */
	public Map<String, String> getPartitionedJSONFilePathAliases() {
		return partitionedJSONFilePathAliases;
	}

	/**
	 * Preprocesses JSON partitions. Merges the JSON files of each customer defined JSON partition into a single file
	 *
	 * @throws IllegalArgumentException if illegal arguments are passed
	 * @throws IOException if IO errors occur
	 * @throws MIRException if other errors occur
	 */
	public void preprocessJSONpartitions() throws IllegalArgumentException, IOException, MIRException {

		for (Map.Entry<Path, String> path: partitionsDetector.getPartitionedFolders().entrySet()) {
			// Only JSON folders that have a customer-defined pattern are merged. Other JSON
			// folders keep their individual files.
			if (path.getValue().equals(JSONExtension) && options.getDirectoryRelatedCustomerDefinedPartitionedPattern(path.getKey())!=null) {
				BLIB.DBG_DEBUG.log("Preprocessing customer defined JSON partition");
				preprocessJSONpartition(path.getKey());
			}
		}
	}

	/**
	 * Verifies if file is valid JSON
	 *
	 * @param filePath	path to verify
	 * @return			true or false
	 */
	public boolean isValidJSON(Path filePath) {
		return new FileFormatRecognizerJson().validateFormat(new MetadataReader(fileSystem, filePath));
	}


	private boolean preprocessJSONpartition(Path partitionFolder) throws IllegalArgumentException, IOException, MIRException {
		// At least one underlying file is required; an empty list makes get(0) throw. The first
		// file's name and parent folder name the merged file and its alias.
		Path path= new Path(partitionsDetector.getUnderliyngFiles(partitionFolder).get(0));
		Path partitionFolderOrig = path.getParent();
		File bridgeTempDir = MIRSetup.getDefault().getTempDirectory();
		File mergedJsonTempDir = new File(bridgeTempDir,"FS_BRIDGE_MERGED_JSON_DIR");
		// The per-partition directory is named after the hash code of the partition path string.
		File destDir = new File(mergedJsonTempDir,String.valueOf(partitionFolder.toString().hashCode()));

		if (destDir.exists()){
			// File.delete removes only an empty directory. A non-empty one stays, and the merged
			// file below is overwritten.
			destDir.delete();
		}
		destDir.mkdirs();

		String fileName = path.getName();
		File destFile = new File(destDir.getPath()+"/"+fileName);

		partitionedJSONFilePathAliases.put(new Path(destFile.getPath()).toString(), new Path(partitionFolderOrig.toString()+"/"+fileName).toString());


		BLIB.DBG_DEBUG.log("Merging files in "+partitionFolder+ " to "+destFile);

		FileOutputStream stream =new FileOutputStream(destFile);
		// The merged JSON is written as UTF-8 so that all characters are preserved.
		OutputStreamWriter writer = new OutputStreamWriter(stream,"UTF-8");
		try {

		ObjectMapper mapper = new ObjectMapper();

		// Initialize empty array to merge the files into it
		ArrayNode result = mapper.createArrayNode();

		// Merge files
		for (String fpath	: partitionsDetector.getUnderliyngFiles(partitionFolder)) {
			// Each source path is dropped from the shared list, including invalid ones, so only
			// the merged file is imported in its place.
			filePathsList.remove(fpath);
			if (!isValidJSON(new Path(fpath))) {
				MBI_FILESYSM.NON_JSON_FILE_IN_PARTITION.log(fpath);
				continue;
			}
			// Each valid file becomes one element of the array. For example, three object files
			// become a three-element array.
			JsonNode json = mapper.readTree(fileSystem.open(new Path(fpath)));
			result.add(json);
		}

		writer.write(result.toString());
		} finally {
		// Closing the writer flushes the buffered JSON before the underlying stream is closed.
		writer.close();
		stream.close();
		}

		filePathsList.add(new Path(destFile.getPath()).toString());
		return true;
	}

	/**
	 * Verifies if path is path to merged JSON partition
	 *
	 * @param path	path to verify
	 * @return		true if path contains partition
	 */
	public boolean isMergedJsonPartititon(String path) {
		// Only the exact path string stored as the merged file's key matches.
		return partitionedJSONFilePathAliases.containsKey(path);
	}
}
