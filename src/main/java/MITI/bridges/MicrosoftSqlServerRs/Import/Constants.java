/*
 * String constants for the import: native type labels for schema, table, dimension, attribute and
 * folder objects, attribute names read from report XML, and the type labels for reports and shared
 * datasets.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

/**
 * Import-specific Constants.
 *
 */
public class Constants {
	public static final String NATIVE_TYPE_KPI = "kpi";
	public static final String NATIVE_TYPE_SCHEMA = "Schema";
	public static final String NATIVE_TYPE_TABLE = "Table";
	public static final String NATIVE_TYPE_DIMENSION = "Dimension";
	public static final String NATIVE_TYPE_DIMENSION_ATTRIBUTE = "DimensionAttribute";
	public static final String NATIVE_TYPE_FOLDER = "Folder";
    /**
     * Package-private; DataSetsManager reads a DataSet element's name through a_Name.
     */
    static final String a_Name = "Name";
    static final String a_Description = "Description";
	
    public static final String REPORT_TYPE = "Report";
    public static final String SHARED_DATA_SET_TYPE = "Shared DataSet";
}
