/*
 * Reads the file's first token, which must open an object or an array, then lets Jackson read that
 * whole value as a tree; a parse error is an IOException, so malformed input is logged and
 * rejected.
 */
package MITI.bridges.file.json.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.messages.MIRModelBridge.BLIB;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Recognizes a JSON file: its whole content parses as one JSON object or array.
 */
public class FileFormatRecognizerJson extends FileFormatRecognizer {

	@Override
	public boolean validateFormat(MetadataReader reader) {
		ObjectMapper mapper = new ObjectMapper();
		try (InputStream stream = reader.getStream(); JsonParser parser = mapper.getFactory().createParser(stream)) {
			// The last nextToken must find the end of input, so content after the first value
			// fails: "{} {}" or "[1] x" is not accepted.
			return parser.nextToken() != null && parser.currentToken().isStructStart() && mapper.readTree(parser) != null
					&& parser.nextToken() == null;
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log("Not a JSON file " + reader.getTargetFilePath() + ": " + e.getMessage());
			return false;
		}
	}

	public static boolean isSupportedExtension(String fileName) {
		return SupportedExtensions.JSON.isExtensionOf(fileName);
	}
}
