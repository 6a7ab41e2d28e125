/*
 * Turns the flat-file bridge parameters into FlatFileImportOptions and gives them to a
 * FileProcessorCsv, which builds the model from the file. The data store version and the native
 * type both report CSV.
 */
package MITI.bridges.file.flatfile;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFlatFile.MBI_FLAT;

/**
 * Import bridge
 */

public class ImportBridge extends ImportBridgeCommon{


	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		return new FileProcessorCsv(hadoopConfiguration, (FlatFileImportOptions)options);
	}

	@Override
	protected FlatFileImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		String bp_top_skip_rows = bridgeOptions.getValue(MBI_FLAT.BP_TOP_SKIP_ROWS,false);
		// A blank value becomes "0", so the Integer.valueOf below gets a number; a non-numeric
		// value still throws NumberFormatException.
		if (bp_top_skip_rows.equals("")) {
			bp_top_skip_rows = "0";
		}
		String bp_encoding = bridgeOptions.getValue(MBI_FLAT.BP_ENCODING, false);
		String bp_delimiter = bridgeOptions.getValue(MBI_FLAT.BP_DELIMITER, false);
		int skipRowsCount = Integer.valueOf(bp_top_skip_rows);
		String bp_file_path = bridgeOptions.getValue(MBI_FILEMCOM.BP_FILE_PATH, true);
		String bp_miscellaneous = bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);
		boolean bp_simple_model_name = bridgeOptions.getBooleanValue(MBI_FILEMCOM.BP_SIMPLE_MODEL_NAME);

		FlatFileImportOptions options = createBasicFlatFileOptions(bp_file_path);
		
		// The processor passes this to CSVFormat as the record count.
		options.setRowNumber(10);
		options.setTopRowsToSkip(0);
		// The value is trimmed, so a blank or all-space value keeps the "utf-8" default set by
		// createBasicFlatFileOptions.
		String enc = bp_encoding.trim();
		if (!enc.isEmpty()) {
			options.setFileEncoding(enc);
		}
		options.setTopRowsToSkip(skipRowsCount);
		// An empty delimiter is stored as given, and FileProcessorCsv then falls back to the
		// detected delimiter.
		options.setColumnSeparator(bp_delimiter);
		options.setMiscellaneous(bp_miscellaneous);
		options.setSimpleModelName(bp_simple_model_name);
		return  options;
	}

	/**
	 * DataReader also uses this to build options from a path alone, so any default set here also
	 * applies to its delimiter detection.
	 */
	public static FlatFileImportOptions createBasicFlatFileOptions(String propFilePath) {
		FlatFileImportOptions options = new FlatFileImportOptions();
		options.setFilePath(propFilePath);
		options.setFileEncoding("utf-8");
		return options;
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("CSV", 1, 0, 0);
	}

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.CSV;
	}


}
