package MITI.bridges.file.avro.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

/**
 * File format recognizer for AVRO format.
 *
 */
public class FileFormatRecognizerAvro extends FileFormatRecognizer
{
    @Override
    public boolean validateFormat(MetadataReader file_metadata_reader) {
        // Expected header bytes; zero entries are not checked
        byte[] has_header = { (byte) 0x4F, (byte) 0x62, (byte) 0x6A, (byte) 0x00, 0, 0, (byte) 0x61, (byte) 0x76,
           (byte) 0x72, (byte) 0x6F, (byte) 0x2E };
        byte[] file_header = file_metadata_reader.readFirstBytes(has_header.length);
        boolean result = false;

        // An empty read, such as from an empty file, is never accepted. A shorter read is compared
        // only over the bytes it holds.
        if (0 != file_header.length)
        {
            result = true;
            for (int x = 0; x < file_header.length; x++)
            {
                // Only positive expected bytes are compared, so the zero entries act as wildcards.
                if ((has_header[x] > 0) && (has_header[x] != file_header[x]))
                {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Ensures that provided extension is a supported extension.
     * return true if extension is supported
     */
    public static boolean isSupportedExtension(String extension)
    {
        return (SupportedExtensions.AVRO.isExtensionOf(extension));
    } 

}
