package MITI.bridges.jdbc4.Import.database.redshift.DataQuality;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.DataQuality.DataQualityJdbcImport;
import MITI.bridges.jdbc4.Import.DataQuality.IQuerySyntaxAdapter;
import MITI.bridges.jdbc4.Import.database.mimb.IJDBConnectionOptions;
import MITI.bridges.jdbc4.Import.database.postgresql.metadata.PgDatabaseImporter;

import java.sql.Connection;
import java.sql.ResultSetMetaData;

public class RedShiftDataQualityJdbcImport extends DataQualityJdbcImport {

  /**
   * Kept here so connect() can pass it to the wrapper as a PgDatabaseImporter.
   */
  private final IQuerySyntaxAdapter givenSyntaxAdapter;

  /**
   * @param givenSyntaxAdapter Syntax adapter, kept for the connection wrapper.
   * @param options Connection options.
   */
  public RedShiftDataQualityJdbcImport(final IQuerySyntaxAdapter givenSyntaxAdapter, final IJDBConnectionOptions options) {
    super(givenSyntaxAdapter, options);
    this.givenSyntaxAdapter = givenSyntaxAdapter;
  }

  /**
   * A column of type OTHER is never treated as an exception.
   * @param datasetMetadata Metadata of the table.
   * @param columnIndex Index of the column to check.
   * @return always <code>false</code>.
   */
  @Override
  protected boolean isTypeOtherExeption(ResultSetMetaData datasetMetadata, int columnIndex) {
    return false;
  }
  
  /**
   * Create the ConnectionWrapper, this will configure the Connection for Redshift specific.
   * @return ConnectionWrapper
   */
  @Override
  public Object connect() throws MIRException {
    // The cast throws ClassCastException unless the adapter given to the constructor is a
    // PgDatabaseImporter. super.connect() must also return a java.sql.Connection.
    return new RedshiftConnectionWrapper((Connection) super.connect(), (PgDatabaseImporter) this.givenSyntaxAdapter);
  }
}
