package MITI.bridges.file.excelfile.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

public class FileFormatRecognizerExcel extends FileFormatRecognizer{ 

    public FileFormatRecognizerExcel() {
    }

    /**
     * The ZIP signature is checked at offset 0, and both entry-name checks read from offset 31
     * within the 48 bytes read.
     */
    @Override
	public boolean validateFormat(MetadataReader reader) {

		// Load first 48 bytes from a file
		byte[] buffer = reader.readFirstBytes(48);
		// A zero-length read rejects the file before any offset is compared.
		if (buffer.length == 0)  {
			return false;
		}
		// We will check: 
		// - is ZIP header present?
		boolean isZip = compareBytes(buffer, 0, new byte[]{0x50, 0x4b, 0x03, 0x04, 0x14});
		// - is [Content_Types].xml present?
		boolean hasContentTypesXml = compareBytes(buffer, 31, new byte[]{0x43, 0x6f, 0x6e, 0x74, 0x65
																		, 0x6e, 0x74, 0x5f, 0x54, 0x79, 0x70, 0x65, 0x73, 0x5d, 0x2e,
			0x78, 0x6d});
		//that will be located at pos #31-#47
		// - is /rels/.rels present?
		boolean hasRelsPath = compareBytes(buffer, 31, new byte[]{0x72, 0x65, 0x6c, 0x73, 0x2f, 0x2e, 0x72, 0x65, 0x6c, 0x73});
		//that will be located at pos #31-#40

		// The file is valid when it is a Zip and its first entry is [Content_Types].xml or rels/.rels.
		// We do not check for e.g. folder name here leaving that job for Excel processor which looks for more
		// details.
		return isZip && (hasRelsPath || hasContentTypesXml);
	}

	/**
	 * This checks only the extension string and is separate from the content check in
	 * validateFormat.
	 */
	public static boolean isSupportedExtension(String extension) {
		return SupportedExtensions.XLSX.isExtensionOf(extension);
	}
}
