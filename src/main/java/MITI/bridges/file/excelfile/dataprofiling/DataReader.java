package MITI.bridges.file.excelfile.dataprofiling;

import MITI.MIRException;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.dataquality.TabularDataReader;
import MITI.bridges.file.excelfile.format.ExcelReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class DataReader implements TabularDataReader{

	XSSFWorkbook workbook;
	Sheet sheet;
	/**
	 * The counter is pre-incremented before each read, so the first row of the sheet is left to
	 * getHeaders and records start at the row after it.
	 */
	int currentRowNumer=0;
	@Override
	public String[] getNextTabularRecord() throws IOException, MIRException {
		// The column count is recomputed over every row of the sheet on each call.
		int columnsCount = ExcelReader.getColumnsCount(sheet, 0, sheet.getLastRowNum());
		Row row = sheet.getRow(++currentRowNumer);
		while(row == null && currentRowNumer < sheet.getLastRowNum())
			row = sheet.getRow(++currentRowNumer);
		// Missing rows are skipped; the records end after the last row of the sheet.
		if(row ==null)
			return null;
		ArrayList<String> currentRow = new ArrayList<String>();
		for(int i =0 ;i <columnsCount ;i++)
		{
			Cell cell = row.getCell(i);
			if(cell!=null)
			{
				currentRow.add(ExcelReader.getCellValuesAsString(cell));
			}else {
				currentRow.add("");
			}
		}
		return currentRow.toArray(new String[currentRow.size()]);
	}

	@Override
	public String[] getHeaders() throws IOException, MIRException {
		List<String> values = ExcelReader.extractHeadersNames(sheet, ExcelReader.getColumnsCount(sheet, 0, sheet.getLastRowNum()), sheet.getFirstRowNum());
		return values.toArray(new String[values.size()]);
	}

	@Override
	public void onDataReadStart(FileSystem fileSystem, Path path, long size, ImportOptions options) throws MIRException, IOException {
		// the path names the sheet; its parent is the workbook file
		String sheetName = path.getName();
		// The path names the sheet, and its parent is the workbook file that gets opened.
		workbook = new XSSFWorkbook(fileSystem.open(path.getParent()));		
		sheet =  workbook.getSheet(sheetName);
		if(sheet == null)
		{
			throw new MIRException("Can't open " + sheetName +" sheet in " + path.getParent());
		}
		currentRowNumer = sheet.getFirstRowNum();
	}

	@Override
	public void onDataReadEnd() throws IOException {
		// This requires onDataReadStart to have run; otherwise workbook is still null.
		workbook.close();
	}

}
