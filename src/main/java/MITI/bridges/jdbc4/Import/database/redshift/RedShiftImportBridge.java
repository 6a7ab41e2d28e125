/*
 * Turns the bridge parameters into Redshift connection options and builds per-catalog importers on
 * top of the PostgreSQL import bridge. createOptions reads the parameters, builds a filter from
 * the database, schema and table texts, and derives the JDBC URL from host, port, the filter's
 * first database and the optional access keys. getDatabaseImporter creates one database importer
 * on its first call and afterwards only retargets it to another catalog. The other overrides
 * return the Redshift directory importer and data quality import.
 */
package MITI.bridges.jdbc4.Import.database.redshift;

import MITI.MIRException;
import MITI.bridges.database.filtering.FilterParameterParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.DataQuality.DataQualityJdbcImport;
import MITI.bridges.jdbc4.Import.DataQuality.IQuerySyntaxAdapter;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.IJDBConnectionOptions;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.postgresql.PgSqlImportBridge;
import MITI.bridges.jdbc4.Import.database.redshift.DataQuality.RedShiftDataQualityJdbcImport;
import MITI.bridges.jdbc4.Import.database.redshift.metadata.RedShiftDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.redshift.mimb.RedShiftImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcRedShift.MBI_JDBCREDS;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.SQLException;

public class RedShiftImportBridge extends PgSqlImportBridge implements DualModelImport {
  /**
   * Driver option key that carries the current catalog name; getDatabaseImporter uses the same key
   * when a later catalog replaces the first.
   */
  protected static final String DRIVER_OPTION_NAME = "database";

  @Override
  protected ImportOptions createOptions(final BridgeOptions options) throws MIRException {
    // Host and port are read with the required flag, matching their declaration in the bridge
    // interface; the rest are read as optional.
    String host       = options.getValue(MBI_JDBCREDS.BP_HOST, true);
    String port       = options.getValue(MBI_JDBCREDS.BP_PORT, true);

    String databases  = options.getValue(MBI_JDBCREDS.BP_DATABASES, false);
    String user       = options.getValue(MBI_JDBCREDS.BP_USER, false);
    String password   = options.getValue(MBI_JDBC4.BP_PASSWORD, false);
    String schemas    = options.getValue(MBI_JDBCREDS.BP_SCHEMAS, false);
    String accessKeyId     = options.getValue(MBI_JDBCREDS.BP_ACCESS_KEY_ID, false);
    String secretAccessKey   = options.getValue(MBI_JDBCREDS.BP_SECRET_ACCESS_KEY, false);
    String tables = options.getValue(MBI_JDBC4.BP_TABLES, false);

    String miscellaneous = options.getValue(MBI_JDBCREDS.BP_MISCELLANEOUS, false);

    // The filter is built before the URL because the URL's database comes from
    // getFirstFullDatabaseName of this parser.
    FilterParameterParser parser = createFilter(databases, schemas, tables);
    final String jdbcUrl = getJdbcUrl(host, port, getFirstFullDatabaseName(parser), accessKeyId, secretAccessKey);

    RedShiftImportOptions redShiftOptions = new RedShiftImportOptions("com.amazon.redshift.jdbc42.Driver", jdbcUrl, accessKeyId, secretAccessKey);

    initCommonOptions(redShiftOptions, options);

    redShiftOptions.setCatalogsText(databases);
    redShiftOptions.setSchemasText(schemas);
    redShiftOptions.setUser(user);
    redShiftOptions.setPassword(password);

    redShiftOptions.setDriverOptionDbName(DRIVER_OPTION_NAME);
    // Keys become driver options only under the same test that makes getJdbcUrl build an IAM URL:
    // both keys non-empty and the host not already a full jdbc: URL, compared case-insensitively.
    // When the host is a full URL, that URL is used as given and no key options are added.
    if ((accessKeyId != null && !accessKeyId.isEmpty()) && (secretAccessKey != null && !secretAccessKey.isEmpty())
        && !host.toUpperCase().startsWith("jdbc:".toUpperCase())) {
      redShiftOptions.addDriverOption("AccessKeyID", accessKeyId);
      redShiftOptions.addDriverOption("SecretAccessKey", secretAccessKey);
    }

    // Sequences and triggers are not loaded for this source.
    redShiftOptions.setIsLoadSequences(false);
    redShiftOptions.setIsLoadTriggers(false);

    redShiftOptions.setFilterParameterParser(parser);

    redShiftOptions.setMiscellaneous(miscellaneous);

    this.printJdbcUrlConstructedLogMessage(redShiftOptions);

    return redShiftOptions;
  }

  /**
   * Passes no access keys, so the result is always the plain, non-IAM form.
   */
  public String getJdbcUrl(final String host, final String port, final String database) throws MIRException {
    return getJdbcUrl(host, port, database, null,null);
  }

  public String getJdbcUrl(final String host, final String port, final String database, final String accessKeyId, final String secretAccessKey) throws MIRException {
    String url;
    if ((accessKeyId != null && !accessKeyId.isEmpty()) && (secretAccessKey != null && !secretAccessKey.isEmpty())) {

      // create the iam connection url
      if (host.toUpperCase().startsWith("jdbc:".toUpperCase()))
        url = host;
      else {
        // the keys are passed as driver options in createOptions, not in the url
        url = "jdbc:redshift:iam://" + host + ":" + port  + "/" + encodeDatabaseName(database);
      }
    } else {
      // create the base connection url
      url = buildJdbcUrl("jdbc:redshift://",
          host,
          ":",
          port,
          "/",
          encodeDatabaseName (database)
      );

      // no database given: end the url with a trailing slash
      if (database == null || database.isEmpty())
        url = url + "/";
    }
    return url;
  }


  @Override
  public DatabaseImporter getDatabaseImporter (final String catalog) throws MIRException {
    // On the first call, the catalog is registered as the driver's database option before the
    // environment importer is created from these options. A SQLException at that point becomes a
    // connection-failed MIRException carrying the connection string and the driver message.
    if (dbImporter == null) {
      this.options.addDriverOption(DRIVER_OPTION_NAME, catalog);
      DatabaseEnvironmentImporter importer;
      try {
        importer = new DatabaseEnvironmentImporter(this.options, DatabaseImporter.isRequireDatabaseConnection);
      } catch (SQLException e) {
        // the database environment could not be loaded, report a failed connection
        BLIB.DBG_DEBUG.log(new Object[]{"Can not load database version."});
        throw new MIRException(MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(new Object[]{this.options.getConnectionString(), e.getMessage()}));
      }

      dbImporter = new RedShiftDatabaseImporter(this, this.options, importer);
    } else {
      // Later calls reuse the same importer and only switch its catalog through the driver option
      // key.
      dbImporter.setCatalog(catalog, DRIVER_OPTION_NAME);
    }
    return dbImporter;
  }

  /**
   * Check if the parameter id corresponds to a schema parameter
   *
   * @param parameterId Parameter id
   * @return True if the parameter id is a schema parameter
   */
  @Override
  protected boolean isSchemaParameter(final String parameterId) {
    return parameterId.equals(MBI_JDBCREDS.BP_SCHEMAS.getParameterId());
  }

  @Override
  protected DirectoryImporterAbstract getDirectoryImporter(final BridgeOptions options, final StreamingLoader loader) {
    // The options and loader are not used, and a new importer is returned on each call.
    return new RedShiftCatalogBasedDirectoryImporter();
  }

  @Override
  protected DataQualityJdbcImport getDataQualityJdbcImport(final IQuerySyntaxAdapter adapter, final IJDBConnectionOptions options) {
    return new RedShiftDataQualityJdbcImport(adapter, options);
  }

  /**
   * Retrieve the default database to start browsing from.
   *
   * @return Default database name
   */
  @Override
  protected String getBrowseDefaultDatabase() {
    return "dev";
  }
}
