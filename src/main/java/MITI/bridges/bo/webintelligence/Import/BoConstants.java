/*
 * Holds the string constants for the WebIntelligence import: labels for report variables,
 * formulas, merged dimensions and queries, the native type names given to imported objects, and a
 * fixed CUID value.
 */
package MITI.bridges.bo.webintelligence.Import;

/**
 * Collection of misc. MITI BO WebIntelligence constants
 */
public class BoConstants
{

  public static final String REPORT_VARIABLES = "Variables";
  public static final String REPORT_FORMULAS = "Formulas";
  public static final String REPORT_MERGED_DIMENSIONS = "Merged Dimensions";
  public static final String DATA_PROVIDER_QUERIES = "Queries";

  // Native Types
  public static final String NATIVE_TYPE_WEBI = "WebIntelligence Document";
  public static final String NATIVE_TYPE_UNIVERSE = "Universe";
  public static final String NATIVE_TYPE_CLASS = "Class";
  public static final String NATIVE_TYPE_DIMENSION = "Dimension";
  public static final String NATIVE_TYPE_DETAIL = "Detail";
  public static final String NATIVE_TYPE_MEASURE = "Measure";
  public static final String NATIVE_TYPE_DATASOURCE = "Data Source";
  public static final String NATIVE_TYPE_DATAPROVIDER = "Data Provider";
  public static final String NATIVE_TYPE_QUERY = "Query";
  /**
   * The variables, formulas and merged-dimensions native types reuse the labels above, so editing
   * one of those labels also renames the matching native type; the queries label has no such
   * alias.
   */
  public static final String NATIVE_TYPE_REPORT_VARIABLES = REPORT_VARIABLES;
  public static final String NATIVE_TYPE_REPORT_FORMULAS = REPORT_FORMULAS;
  public static final String NATIVE_TYPE_CONNECTION = "Connection";
  public static final String NATIVE_TYPE_REPORT_MERGED_DIMENSIONS = REPORT_MERGED_DIMENSIONS;

  public static final String RESTFUL_WEB_SERVICE_CUID = "AZpJlb9HDtxPjLHwEmF8xD8";
}
