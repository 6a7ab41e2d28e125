package MITI.bridges.file.flatfile;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.flatfile.format.CSVFormat;
import MITI.bridges.file.flatfile.format.CSVReader;
import MITI.bridges.file.flatfile.format.FileFormatRecognizerCsv;
import MITI.util.MiscParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;

/**
 * This class is responsible for reading model from .CSV file, 
 * builds model and metamodel objects
 */
public class FileProcessorCsv extends FileProcessorAbstract {
	
	private FlatFileImportOptions options = null;
	private CSVFormat csvFormat  = new CSVFormat();
	private CSVReader reader = null;

	public FileProcessorCsv(Configuration hadooConfiguration, FlatFileImportOptions options) {
		this.hadoopConfiguration = hadooConfiguration;
		this.options = options;
	}

	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		return new FileFormatRecognizerCsv();
	}

	@Override
	public boolean processFile() {

		FileFormatRecognizerCsv.FileDelimitersStatistic ds = 
		((FileFormatRecognizerCsv)super.formatRecognizer).getFileDelimitersStatistic();

		//check for delimited import options.
		MiscParams params = options.getMiscParams();
		String topRowsSkip = params.getValue("-delimited.top_rows_skip");
		String bottomRowsSkip = params.getValue("-delimited.bottom_rows_skip");
		String header = params.getValue("-delimited.no_header");
		//deprecated delimited parser parameter.
		if(header == null) {
			header = params.getValue("-delimited.disable.header.parsing");
		}
		//deprecated delimited parser parameter.
		if(topRowsSkip == null) {
			topRowsSkip = params.getValue("-delimited.ignore.top.rows");
		}
		String fileName = super.targetFile.getName();
		String colSep   = options.getColumnSeparator();
		int top_rows_skip    = (topRowsSkip != null) ? Integer.valueOf(topRowsSkip) : options.getTopRowsToSkip();
		int bottom_rows_skip = (bottomRowsSkip != null) ? Integer.valueOf(bottomRowsSkip) : options.getBottomRowsToSkip();
		csvFormat.setSkipHeader(header != null); //provided parameter: skip, means do not parse the header, false
		int recCount = options.getRowNumber();
		String enc =  options.getFileEncoding();  
		
		FolderData folderData = new FolderData(super.targetFile.getParent().toString());
		FileData fileData = new FileData(folderData, fileName);
		super.addFileData(folderData, fileData);
		super.addFolderData(folderData);
		
		List<String> colNames              = new ArrayList<String>();
		Map <String, ColumnDataType> dataTypesMap = new HashMap <String, ColumnDataType>();
		Map <String, ColumnDataType> headerDataTypesMap = new HashMap <String, ColumnDataType>();
		
		String delimiter = "";
		
		if(colSep == null || colSep.equals("")) {
			colSep = ds.getDelimiter();
		}
		delimiter = colSep;
		if ("\u0008".equals(colSep)) {
			delimiter = "BS (\\\\u0008)";
		}
		if ("\u0001".equals(colSep)) {
			delimiter = "0x1 (ctrl+A)";
		}
		
		folderData.addUdp("Delimiter", delimiter);
		csvFormat.setDelimiter(colSep);				
		csvFormat.setTopRowsToSkip(top_rows_skip);
		csvFormat.setBottomRowsToSkip(bottom_rows_skip);
		csvFormat.setRecordCount(recCount);
		csvFormat.setEncoding(enc);
		reader = new CSVReader(csvFormat, fileSystem, targetFile, ((FileFormatRecognizerCsv)formatRecognizer).getLines());
		if (reader.analyze()) {
			colNames =reader.getHeaders();
			dataTypesMap = reader.getColumnDataTypes();
			headerDataTypesMap = reader.getHeaderDataTypes();
		}
		short pos = 1;
		for (String colName:colNames) {
			ColumnData col = new ColumnData(colName);
			ColumnDataType colDataType = dataTypesMap.get(colName);
			if (colDataType == null && headerDataTypesMap != null) {
				colDataType = headerDataTypesMap.get(colName);
			}
			if (!reader.hasRealColumnNames()) {
				col.setName(reader.getDummyFeatureName(pos));
			}
			col.setType(colDataType);
			col.setPosition(pos);
			fileData.addColumn(col);
			pos += 1;
		}
		reader.close();
		return true;
	}



}
