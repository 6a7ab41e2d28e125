package MITI.bridges.W3cXml.Import.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

/**
 * Recognizes an XML file: its first line that is not blank starts with '<'.
 */
public class W3cXmlFileFormatRecognizer extends FileFormatRecognizer {

	@Override
	public boolean validateFormat(MetadataReader reader) {
		for (String line : reader.readFirstLines(10)) {
			if (!line.trim().isEmpty()) {
				return line.trim().startsWith("<");
			}
		}
		return false;
	}

	public static boolean isSupportedExtension(String fileName) {
		return SupportedExtensions.XML.isExtensionOf(fileName);
	}
}
