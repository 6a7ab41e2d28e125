/*
 * Recognizes ORC files by comparing the first three bytes from the metadata reader with the
 * characters O, R and C. An empty read fails, and the loop stops at the first byte that differs.
 */
package MITI.bridges.file.orc.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

public class FileFormatRecognizerOrc extends FileFormatRecognizer {
    @Override
    public boolean validateFormat(MetadataReader metadataReader) {
        byte[] magicBytes = {'O','R','C'};
        byte[] fileFirstBytes = metadataReader.readFirstBytes(3);
        if (fileFirstBytes.length == 0) {
            return false;
        }

        boolean matchMagic = true;
        for (int i = 0; i < fileFirstBytes.length; i++) {
            byte magicByte = 0;
            if (magicBytes[i] > magicByte && magicBytes[i] != fileFirstBytes[i]) {
                matchMagic = false;
                break;
            }
        }

        return matchMagic;
    }

    /**
     * Delegates the extension check to the ORC entry of SupportedExtensions.
     */
    public static boolean isSupportedExtension(String extension) {
        return SupportedExtensions.ORC.isExtensionOf(extension);
    }
}
