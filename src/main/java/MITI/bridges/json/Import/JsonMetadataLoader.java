package MITI.bridges.json.Import;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.json.format.FileFormatRecognizerJson;
import MITI.bridges.json.Import.mimb.JsonImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.Path;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Reads JSON documents and infers their structure through a {@link JsonModeller}: a file holds one
 * document (an object) or an array of documents, of which the first ones are read (the sample
 * size of the options, all by default). A folder (the documents a database import saved, one file
 * per collection) is read file by file, each file becoming a file of the folder it is in.
 * <p>
 * The JSON file import reads the file of its options; the database imports read the folder they
 * saved their documents in with {@link #load()}.
 */
public class JsonMetadataLoader extends FileProcessorAbstract {

	private static final String JSON_EXTENSION = ".json";

	private final String path;
	private final JsonImportOptions options;
	private final JsonModeller modeller;
	private final ObjectMapper mapper = new ObjectMapper();

	/**
	 * @param path
	 *            the file or the folder to read with {@link #load()}
	 */
	public JsonMetadataLoader(String path, JsonImportOptions options, JsonModeller modeller) {
		this.path = path;
		this.options = options;
		this.modeller = modeller;
	}

	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		return new FileFormatRecognizerJson();
	}

	/**
	 * Reads the file or folder given at construction.
	 *
	 * @return whether it could be read
	 */
	public boolean load() {
		return init(path, hadoopConfiguration) && processFile();
	}

	/**
	 * Reads the target file, or each JSON file under the target folder.
	 */
	@Override
	public boolean processFile() {
		try {
			FileStatus status = fileSystem.getFileStatus(targetFile);
			if (!status.isDirectory()) {
				return readFile(targetFile);
			}
			List<Path> files = new ArrayList<Path>();
			listFiles(targetFile, files);
			for (Path file : files) {
				if (!readFile(file)) {
					BLIB.DBG_DEBUG.log("Not a JSON file " + file);
				}
			}
			return !getFolders().isEmpty();
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(e, "Failed to read " + targetFile + ": " + e.getMessage());
			return false;
		}
	}

	private void listFiles(Path folder, List<Path> files) throws IOException {
		for (FileStatus status : fileSystem.listStatus(folder)) {
			if (status.isDirectory()) {
				listFiles(status.getPath(), files);
			} else if (status.getPath().getName().toLowerCase().endsWith(JSON_EXTENSION)) {
				files.add(status.getPath());
			}
		}
		files.sort(null);
	}

	/**
	 * Reads the documents of one file into a file of the folder it is in.
	 *
	 * @return false when the file is not JSON
	 */
	private boolean readFile(Path file) {
		String folderName = file.getParent() == null ? "" : file.getParent().toString();
		FolderData folder = null;
		for (FolderData known : getFolders()) {
			if (known.getName().equals(folderName)) {
				folder = known;
			}
		}
		FileData fileData = new FileData(folder, file.getName());
		fileData.setDescription(file.toString());
		fileData.setNativeType("JSON");
		int limit = options == null ? 0 : options.getSampleSize();
		int documents = 0;
		try (InputStream stream = MetadataReader.getStream(fileSystem, file); JsonParser parser = mapper.getFactory().createParser(stream)) {
			boolean whole = true;
			JsonToken token = parser.nextToken();
			if (token == JsonToken.START_ARRAY) {
				while ((token = parser.nextToken()) != JsonToken.END_ARRAY) {
					if (token == null) {
						throw new IOException("unexpected end of the array");
					}
					if (modeller.addDocument(fileData, mapper.readTree(parser))) {
						documents++;
					}
					if (limit > 0 && documents >= limit) {
						whole = false;
						break;
					}
				}
			} else if (token == JsonToken.START_OBJECT) {
				modeller.addDocument(fileData, mapper.readTree(parser));
			} else {
				return false;
			}
			// the text goes on after the document: not JSON
			if (whole && parser.nextToken() != null) {
				throw new IOException("unexpected " + parser.currentToken() + " at " + parser.getCurrentLocation());
			}
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log("The file '" + file + "' is not JSON: " + e.getMessage());
			return false;
		}
		modeller.complete(fileData);
		if (folder == null) {
			folder = new FolderData(folderName);
			addFolderData(folder);
		}
		addFileData(folder, fileData);
		return true;
	}
}
