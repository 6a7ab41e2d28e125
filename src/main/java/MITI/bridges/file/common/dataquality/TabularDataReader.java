package MITI.bridges.file.common.dataquality;

import MITI.MIRException;

import java.io.IOException;

/**
 * Data reader for tabular files
 *
 */
public interface TabularDataReader extends ProfilingDataReader {

    /**
     * Get next line from the tabular file
     *
     * @return Next line from the tabular file
     * @throws IOException
     * @throws MIRException
     */
    String[] getNextTabularRecord() throws IOException, MIRException;

    /**
     * Get tabular headers if exists
     *
     * @return Array of headers' values
     */
    String[] getHeaders() throws IOException, MIRException;
}
