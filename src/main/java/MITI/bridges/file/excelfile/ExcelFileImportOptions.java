package MITI.bridges.file.excelfile;

import MITI.bridges.file.common.bridge.ImportOptions;

public class ExcelFileImportOptions extends ImportOptions {

    /**
     * 1 puts the header on the sheet's first row; ExcelReader reads headers at first row + this
     * value - 1.
     */
    private int headerLineNumber = 1;
    /**
     * ImportBridge.createOptions replaces this 0 with 10 when the parameter is blank.
     */
    private int rowNumber = 0;

    /**
     * @return the headerLineNumber
     */
    public int getHeaderLineNumber() {
        return headerLineNumber;
    }

    /**
     * @param headerLineNumber the headerLineNumber to set
     */
    public void setHeaderLineNumber(int headerLineNumber) {
        this.headerLineNumber = headerLineNumber;
    }

    /**
     * @return the rowNumber
     */
    public int getRowNumber() {
        return rowNumber;
    }

    /**
     * @param rowNumber the rowNumber to set
     */
    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

}
