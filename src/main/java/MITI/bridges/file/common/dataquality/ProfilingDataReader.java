package MITI.bridges.file.common.dataquality;

import MITI.bridges.file.common.bridge.ImportOptions;

import java.nio.charset.Charset;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Base interface for sampler's readers(Tabular/Hierarchical)
 *
 */
public interface ProfilingDataReader {

    /**
     * The data reader initialisation method.
     *
     * @throws Exception
     */
    void onDataReadStart(FileSystem sourceFileSystem, Path sourcePath, long sourceLength,
                         ImportOptions configuration) throws Exception;

    /**
     * The data reader release method.
     *
     * @throws Exception
     */
    void onDataReadEnd() throws Exception;

    int MAX_VALUE_STRING_LENGTH = 500;

    /**
     * Check and prepare data element for the result;
     * In case of data length more than 500 symbols the value is truncated to 500 symbols;<br>
     * In case of encoding failed(Not latin symbols) {<binary data>} value will be set
     *
     * @param dataString Source string value to check
     * @return Validated value
     */
    static String prepareDataValue(String dataString) {
        if (dataString == null) return dataString;
        // The binary check runs before truncation. Any character outside Latin-1, even past
        // position 500, replaces the whole value.
        String res = hideBinaryData(dataString);
        if (res.length() > MAX_VALUE_STRING_LENGTH) {
            // For example, a 600-character value keeps characters 0 to 499.
            res = res.substring(0, MAX_VALUE_STRING_LENGTH);
        }
        return res;
    }

    static String hideBinaryData(String dataString) {
        // A new encoder is created on each call because CharsetEncoder instances are not
        // thread-safe. The replacement text is itself Latin-1.
        if (!Charset.forName("ISO-8859-1").newEncoder().canEncode(dataString)) {
            dataString = "<binary data>";
        }
        return dataString;
    }
}
