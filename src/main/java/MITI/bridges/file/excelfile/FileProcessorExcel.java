/*
 * Reads one workbook file into the processor's folder data. It opens a stream on the inherited
 * fileSystem and targetFile, which must be set before processFile runs. It passes the row limit
 * and header line from the import options to an ExcelReader, then adds the reader's per-sheet
 * result. A failure is logged with the file name and reported as false.
 */
package MITI.bridges.file.excelfile;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.excelfile.format.ExcelReader;
import MITI.bridges.file.excelfile.format.FileFormatRecognizerExcel;
import MITI.messages.MIRExcelFile.MBI_EXCL;

import java.io.InputStream;

import org.apache.hadoop.conf.Configuration;

public class FileProcessorExcel extends FileProcessorAbstract {
	
	/**
	 * Supplies the header line and row limit read on every processFile call.
	 */
	private final ExcelFileImportOptions options;
	/**
	 * Replaced on each processFile call, so it holds only the most recent file's reader.
	 */
	private ExcelReader reader = null;

	public FileProcessorExcel(String mixId, Configuration hadoopConfiguration, ExcelFileImportOptions options) {
		this.hadoopConfiguration = hadoopConfiguration;
		this.options = options;
	}

	@Override
	public boolean processFile() {
		// Try-with-resources closes the stream even when parsing fails; the reader parses the
		// whole workbook while the stream is still open.
		try (InputStream xlsxStream = MetadataReader.getStream(fileSystem, targetFile)) {
			int headerLineNumber = options.getHeaderLineNumber();
			int rowNumber = options.getRowNumber();
			reader = new ExcelReader(targetFile, xlsxStream, rowNumber, headerLineNumber, options);
			reader.read();
			addFolderData(reader.getFolderData());
		}
		catch (Exception e) {
			// Every exception, including a workbook parse failure, ends up here; it is logged with
			// the file name and turned into a false result instead of being thrown.
			MBI_EXCL.MSG_FILE_IO_ERROR.log(targetFile.getName(), e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		// The recognizer accepts a file only when it starts with a ZIP header followed by an
		// Office package entry name.
		return new FileFormatRecognizerExcel();
	}
}
