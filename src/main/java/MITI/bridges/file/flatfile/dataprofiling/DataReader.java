/*
 * Reads CSV records for data profiling. onDataReadStart must run first. It detects the delimiter,
 * builds a CSVReader over the lines the recognizer already read, analyzes them and starts the data
 * read. After that, getHeaders and getNextTabularRecord pull from that reader, and onDataReadEnd
 * closes it.
 */
package MITI.bridges.file.flatfile.dataprofiling;

import MITI.MIRException;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.dataquality.TabularDataReader;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.flatfile.FlatFileImportOptions;
import MITI.bridges.file.flatfile.ImportBridge;
import MITI.bridges.file.flatfile.format.CSVFormat;
import MITI.bridges.file.flatfile.format.CSVReader;
import MITI.bridges.file.flatfile.format.FileFormatRecognizerCsv;

import java.io.IOException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Reads CSV data.
 * The header is read separately from the data.
 */
public class DataReader implements TabularDataReader {
	/**
	 * This stays null until onDataReadStart runs, so calling any other method first throws
	 * NullPointerException.
	 */
	CSVReader reader; // gets initialized during onDataReadStart
	
	@Override
	public String[] getNextTabularRecord() throws IOException, MIRException {
		return reader.readNextRow();
	}

	@Override
	public String[] getHeaders() throws IOException, MIRException {
     	String[] heders = reader.getColumnNamesArray();
    	// The names are taken before this check, and reset() is called only when
    	// hasRealColumnNames is false.
    	if (!reader.hasRealColumnNames()) {
    		reader.reset();
    	}
		return heders;
	}
	
	/**
	 * Detects the delimiter of the file and opens the reader for data reading.
	 */
	@Override
	public void onDataReadStart(FileSystem fileSystem, Path filePath, long fileLength, ImportOptions options) throws MIRException {

		// These options carry only the path and the default "utf-8" encoding, and detection uses
		// them; the caller's options give the encoding for reading below.
		FlatFileImportOptions flatFileOptions = ImportBridge.createBasicFlatFileOptions(filePath.toString());
		MetadataReader mr = new MetadataReader(fileSystem, filePath);
		FileFormatRecognizerCsv wrapped = new FileFormatRecognizerCsv();
		wrapped.setImportOption(flatFileOptions);
		wrapped.validateFormat(mr);
		CSVFormat format = new CSVFormat();
		FileFormatRecognizerCsv.FileDelimitersStatistic stats = wrapped.getFileDelimitersStatistic();
		format.setDelimiter(stats.getDelimiter());
		format.setEncoding(options.getFileEncoding());
		// The header is skipped only when the miscellaneous parameters contain this exact text.
		format.setSkipHeader(options.getMiscParams().contains("-delimited.disable.header.parsing")); //this parameter is deprecated, but still supported
		reader = new CSVReader(format, fileSystem, filePath, wrapped.getLines());
		// analyze() must run before startDataRead(); its boolean result is not checked here.
		reader.analyze();
		reader.startDataRead();
	}
	public void onDataReadEnd() {
		reader.close();
	}

	
}
