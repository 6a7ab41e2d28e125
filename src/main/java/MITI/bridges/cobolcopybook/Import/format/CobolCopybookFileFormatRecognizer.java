package MITI.bridges.cobolcopybook.Import.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

/**
 * Implementation of FileFormatRecogniser for COBOL Copybook file format.
 */
public class CobolCopybookFileFormatRecognizer extends FileFormatRecognizer {

	/**
	 * Since this accepts everything, including empty content, only isSupportedExtension narrows
	 * which files qualify.
	 */
	@Override
	public boolean validateFormat(MetadataReader metadataReader) {
		// Any content is accepted as a COBOL copybook
		return true;
	}

	/**
	 * Check if the passed file extension is supported by the plug-in.
	 *
	 * @param extension
	 *        File extension.
	 * @return true if the extension is supported and false otherwise
	 */
	public static boolean isSupportedExtension(String extension) {
		// This must match the extensions offered for BP_FILE in
		// MIRCobolCopybookImportInterface.getParameters.
		return (FileFormatRecognizer.SupportedExtensions.TXT.isExtensionOf(extension)
				|| FileFormatRecognizer.SupportedExtensions.CFD.isExtensionOf(extension));
	}
}
