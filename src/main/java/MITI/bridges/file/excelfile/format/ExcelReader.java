/*
 * Parses an XLSX workbook from a stream and builds one FolderData, named after the file path, with
 * a FileData for each sheet that has columns. The column count is the widest row up to the
 * sampling limit. Columns take names from the header row only when every column has a non-empty
 * header cell, otherwise "Column n". Column types are inferred from the string values of the
 * sampled data rows. read must be called before getFolderData holds any sheets. The static helpers
 * are also used by the data profiling reader.
 */
package MITI.bridges.file.excelfile.format;

import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.excelfile.ExcelFileImportOptions;
import MITI.messages.MIRExcelFile.MBI_EXCL;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.Path;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelReader {

	private final Workbook workbook;
	private final int rowsToRead;
	private final int headerLineNum;
	private final FolderData folderData;

	public ExcelReader(Path inputFilePath, InputStream stream, int rowNumber, int headerLineNumber, ExcelFileImportOptions options)
			throws IOException {
		rowsToRead = rowNumber;
		headerLineNum = headerLineNumber;
		try {
			workbook = new XSSFWorkbook(stream);
		} catch (Exception e) {
			MBI_EXCL.MSG_FILE_IO_ERROR.log(inputFilePath.toString(), e.getMessage());
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			// The error is logged and then rethrown, so the caller still sees the parse failure.
			throw e;
		}
		folderData = new FolderData(inputFilePath.toString());
	}

	public FolderData getFolderData() {
		return folderData;
	}

	public boolean read() {
		loadSheets();
		// Always returns true; parse failures have already surfaced in the constructor.
		return true;
	}

	private void loadSheets() {
		// iterate all sheets
		int sheetsCount = workbook.getNumberOfSheets();
		for (int i = 0; i < sheetsCount; i++) {
			Sheet sheet = workbook.getSheetAt(i);
			String sheetName = sheet.getSheetName();
			FileData sheetData = new FileData(folderData, sheetName);

			sheetData.setNativeType("ExcelSheet");

			int columnsCount = loadSheetColumns(sheet, sheetData);
			// Sheets with no cells in the scanned rows add no columns and are left out of the
			// folder.
			if (columnsCount != 0) {
				folderData.addFile(sheetData);
			}
		}
	}

	private int loadSheetColumns(Sheet sheet, FileData sheetData) {

		int zeroRowNum = sheet.getFirstRowNum();
		// Example: with first row 0 and headerLineNum 1, headers are on row 0 and data starts on
		// row 1; with headerLineNum 3, headers are on row 2 and data starts on row 3.
		int firstDataRow = zeroRowNum + headerLineNum;
		int headersRow = firstDataRow - 1;
		int lastRow = sheet.getLastRowNum();

		if (lastRow > rowsToRead) {
			// Example: first row 0, headerLineNum 1, rowsToRead 10 and a last row of 500 give
			// lastRow 11, so rows 1 to 11 inclusive are sampled.
			lastRow = firstDataRow + rowsToRead;
		}

		// Counting starts at row 0, so the header row's width is included too.
		int columnsCount = getColumnsCount(sheet, 0, lastRow);
		List<String> headersNames = extractHeadersNames(sheet, columnsCount, headersRow);

		for (short columnIdx = 0; columnIdx < columnsCount; columnIdx++) {
			short colNum = (short) (columnIdx + 1);
			// Header names are used only when their count equals the column count; for example, 3
			// columns with 2 header names are all named "Column 1" to "Column 3".
			String colName = headersDetected(columnsCount, headersNames.size()) ? headersNames.get(columnIdx) : "Column " + colNum;
			ColumnData columnData = new ColumnData(colName);
			columnData.setPosition(colNum);
			columnData.setType(determineColumnType(sheet, firstDataRow, lastRow, columnIdx));
			sheetData.addColumn(columnData);
		}
		return columnsCount;
	}

	private ColumnDataType determineColumnType(Sheet sheet, int firstDataRow, int lastRow, int columnIdx) {
		// Missing rows and cells add no values; the type starts UNDEFINED before inference from
		// the collected strings.
		ColumnDataType dataType = new ColumnDataType(ColumnDataType.FieldType.UNDEFINED);
		List<String> values = new ArrayList<>();
		for (int rowIdx = firstDataRow; rowIdx <= lastRow; rowIdx++) {
			Row row = sheet.getRow(rowIdx);
			if (row != null) {
				Cell cell = row.getCell(columnIdx);
				if (cell != null) {
					values.add(getCellValuesAsString(cell));
				}
			}
		}
		dataType.setColumnDataType(values, false);
		return dataType;
	}

	/**
	 * One shared instance renders date-formatted numeric cells as weekday, month, day, year and
	 * time.
	 */
	static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, MMM dd yyyy HH:mm:ss");

	public static String getCellValuesAsString(Cell cell) {
		String outputVal = "";

		CellType cellType = cell.getCellType();

		if (cellType == CellType.NUMERIC) {
			if (DateUtil.isCellDateFormatted(cell)) {
				outputVal = simpleDateFormat.format(cell.getDateCellValue());
			} else {
				outputVal = String.valueOf(cell.getNumericCellValue());
			}
		} else if (cellType == CellType.STRING) {
			outputVal = cell.getStringCellValue();
		} else if (cellType == CellType.FORMULA) {
			// Formula cells give their formula text, not the computed result.
			outputVal = cell.getCellFormula();
		} else if (cellType == CellType.BLANK) {
			outputVal = "";
		} else if (cellType == CellType.BOOLEAN) {
			outputVal = String.valueOf(cell.getBooleanCellValue());
		} else if (cellType == CellType.ERROR) {
			// Error cells give their numeric error code as text; any cell type not listed here
			// gives "".
			outputVal = String.valueOf(cell.getErrorCellValue());
		}

		return outputVal;
	}

	/**
	 * Looks for maximum columns count in rows from firstDataRow to lastRow
	 * 
	 * @param lastRow
	 * @param firstDataRow
	 * @param sheet
	 * @return max columns count
	 */
	public static int getColumnsCount(Sheet sheet, int firstDataRow, int lastRow) {
		int columnsCount = 0;
		// If the range is inverted, the scan starts from row 0 instead.
		int row = firstDataRow > lastRow ? 0 : firstDataRow;
		for (int rowIdx = row; rowIdx <= lastRow; rowIdx++) {
			Row currentRow = sheet.getRow(rowIdx);
			if (currentRow != null) {
				// getLastCellNum is one past the last cell index, so it works as a width; an empty
				// row reports -1 and never raises the count.
				short cellIdx = currentRow.getLastCellNum();
				if (cellIdx > columnsCount) {
					columnsCount = cellIdx;
				}
			}
		}
		return columnsCount;
	}

	public static List<String> extractHeadersNames(Sheet sheet, int columnsCount, int headersRow) {
		List<String> headersNames = new ArrayList<>(columnsCount);
		Row row = sheet.getRow(headersRow);
		if (row != null) {
			for (int colIdx = 0; colIdx < columnsCount; colIdx++) {
				Cell cell = row.getCell(colIdx);
				if (cell != null) {
					String cellValue = getCellValuesAsString(cell);
					// Missing or empty header cells are skipped, so the list can be shorter than
					// columnsCount.
					if (cellValue != null && !cellValue.isEmpty()) {
						if (headersNames.contains(cellValue)) {
							// A repeated name gets the 0-based column index appended; for example,
							// "id" in columns 0 and 3 gives "id" and "id 3".
							cellValue += " " + colIdx;
						}
						headersNames.add(cellValue);
					}
				}
			}
		}
		return headersNames;
	}

	private boolean headersDetected(int columnsCount, int headersCount) {
		return columnsCount == headersCount;
	}
}
