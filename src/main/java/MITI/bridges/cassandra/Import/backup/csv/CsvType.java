/*
 * Names the six backup CSV kinds. Each constant's base name gets ".csv" appended, so SCHEMA maps
 * to schemas.csv.
 */
package MITI.bridges.cassandra.Import.backup.csv;

public enum CsvType {
  CLASSIFIER("classifiers"),
  SCHEMA("schemas"),
  FEATURE("features"),
  CK_COLUMN("ck_columns"),
  IDX_MEMBER("idx_members"),
  SQL_TEXT("sql_texts");

  private String name;

  CsvType(String name) {
    this.name = name;
  }

  public String getFileName() {
    return name + ".csv";
  }

}
