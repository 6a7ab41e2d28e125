package MITI.bridges.PositionalFile.Import.format;

import MITI.bridges.PositionalFile.Common.PositionalCommon;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

/**
 * FileFormatRecognizerPositional is the class which identifies the format of the fixed width file definition file header.
 */
public class FileFormatRecognizerPositional extends FileFormatRecognizer {
	/**
	 * Validates that the first line of the file is the fixed width file definition header.
	 * @param reader - read access to the physical file
	 * @return true if the first line of the specified file matches the fixed width file definition header
	 */
	@Override
	public boolean validateFormat(MetadataReader reader) {
		// The result stays false unless every check below passes.
		boolean result = false;
        // Only the first line is inspected; a null result or anything other than one line rejects
        // the file.
        String[] headers = reader.readFirstLines(1);
        if (headers != null && headers.length == 1) {
           String []tokens = PositionalCommon.stringTokenizer(headers[0]);
           // Exactly five tokens are required, and the shared header list must also hold five
           // entries, so changing either size makes every file fail.
           if( tokens != null && tokens.length == 5 && tokens.length == PositionalCommon.header.size()){
        	   // Tokens are trimmed and lowercased, so matching needs lowercase header entries in
        	   // the same order.
        	   if(    tokens[0].trim().toLowerCase().equals(PositionalCommon.header.get(0))
        		   && tokens[1].trim().toLowerCase().equals(PositionalCommon.header.get(1)) 
        		   && tokens[2].trim().toLowerCase().equals(PositionalCommon.header.get(2))
        		   && tokens[3].trim().toLowerCase().equals(PositionalCommon.header.get(3))
        		   && tokens[4].trim().toLowerCase().equals(PositionalCommon.header.get(4))){
        		    result = true ;
        		  }
           }
        }
		return result;
	}

    /**
     * Verifies if the given extension is of a file supported by this recognizer helper class.
     *
     * @param extension the file extension to verify.
     * @return true if the file is supported or false otherwise.
     */
    public static boolean isSupportedExtension (String extension) {
        return SupportedExtensions.FIXED_WIDTH_FILE_DEFINITION.isExtensionOf(extension);
    }

}
