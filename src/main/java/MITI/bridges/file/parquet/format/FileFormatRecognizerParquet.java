/*
 * Recognizes Parquet files by comparing a file's leading bytes against a fixed four-byte
 * signature. A separate static check tests a file extension against the shared list of supported
 * extensions.
 */
package MITI.bridges.file.parquet.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

public class FileFormatRecognizerParquet extends FileFormatRecognizer {

    @Override
    public boolean validateFormat(MetadataReader fileReader) {

        byte[] firstBytes = new byte[]{(byte) 0x50, (byte) 0x41, (byte) 0x52, (byte) 0x31};

        // Only as many bytes as the reader returns are compared, so a two-byte read that matches
        // the first two signature bytes still counts as a match.
        byte[] contentValues = fileReader.readFirstBytes(4);
        
        boolean isParquetFile = true;
        
        // An empty read leaves nothing to compare, so it is rejected before the loop.
        if (contentValues.length == 0)
        	return false;
        
	 	for (int i = 0; i < contentValues.length; i++)
	 	{
	 		if (firstBytes[i] != contentValues[i])
	 		{
	 			isParquetFile = false;
	 			break;
	 		}
	 	}

	 	return isParquetFile;
    } // end validateFormat method

    /* ##################################################### */

    public static boolean isSupportedExtension(String fileExtension) {
        return SupportedExtensions.PARQUET.isExtensionOf(fileExtension);
    } // end isSupportedExtension method
} // end FileFormatRecognizerParquet class
