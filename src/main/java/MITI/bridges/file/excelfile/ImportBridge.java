/*
 * Connects the Excel format to the common file import bridge. createOptions turns the bridge
 * parameters into ExcelFileImportOptions, and getFileProcessor hands those options to a
 * FileProcessorExcel. It also reports XLSX as the native model type and a "FILE" data store at
 * version 1.0.0.
 */
package MITI.bridges.file.excelfile;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRExcelFile.MBI_EXCL;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;

public class ImportBridge extends ImportBridgeCommon {

	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
        // The cast expects the inherited options to be the ExcelFileImportOptions object built by
        // createOptions.
        return new FileProcessorExcel("XLSX", hadoopConfiguration, (ExcelFileImportOptions)options);
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("FILE", 1, 0, 0);
	}

	@Override
	protected ExcelFileImportOptions createOptions(BridgeOptions opt) throws MIRException {
		// Only the file path is requested as required (true); the other parameters are optional.
		String filePath = opt.getValue(MBI_FILEMCOM.BP_FILE_PATH, true);
		String headerLineNumber = opt.getValue(MBI_EXCL.BP_HEADER_LINE_NUMBER, false);
		String numberOfRows = opt.getValue(MBI_EXCL.BP_NUMBER_OF_ROWS, false);
		String miscellaneous = opt.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
		boolean useSimpleModelName = opt.getBooleanValue(MBI_FILEMCOM.BP_SIMPLE_MODEL_NAME);

		ExcelFileImportOptions options = new ExcelFileImportOptions();

		// A blank row count defaults to 10, and surrounding spaces are ignored, so " 25 " gives
		// 25; non-numeric text makes Integer.parseInt throw NumberFormatException.
		String trimmed = numberOfRows.trim();
		options.setRowNumber((trimmed.equals("")) ? 10 : Integer.parseInt(trimmed));

		// Defaults to 1, which makes ExcelReader take the sheet's first row as headers; for
		// example, 3 puts the headers two rows below the first row and starts data on the row
		// after them.
		int headerLineNumberInt = 1;
		trimmed = headerLineNumber.trim();
		if (!trimmed.isEmpty()) {
			headerLineNumberInt = Integer.parseInt(trimmed);
		}
		options.setHeaderLineNumber(headerLineNumberInt);
		options.setFilePath(filePath);
		options.setMiscellaneous(miscellaneous);
		options.setSimpleModelName(useSimpleModelName);

		return options;
	}

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.XLSX;  
	}
}
