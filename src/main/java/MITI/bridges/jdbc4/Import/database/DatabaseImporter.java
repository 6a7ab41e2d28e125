/*
 * Abstract base for JDBC metadata importers. Construction gets a database environment or reuses a
 * given one, loading the driver class once per JVM. It can then check the driver against the
 * subclass's requirements, and it fails when a PermissionValidator rejects the metadata tables.
 * Subclasses implement the abstract load methods, which report results through the add methods
 * into shared lists. loadMetadata runs those loaders as SqlThread workers, rethrows their captured
 * failures and finally closes the main connection; callers then read the lists through the
 * getters.
 */
package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.jdbc4.Import.DataQuality.IQuerySyntaxAdapter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Constraint;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Sequence;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.objects.Trigger;
import MITI.bridges.jdbc4.Import.database.metadata.PermissionValidator;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.bridges.sql.SchemaChecksumData;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.util.Tuple;
import MITI.util.log.MIRLogger;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DatabaseImporter
    implements FilterValidator.ISchemaNamesProvider, IJDBCSessionClosable, IQuerySyntaxAdapter,
    IMultiModelDatabaseImporter {

  public static final String PROCEDURE = "PROCEDURE";
  public static final String FUNCTION = "FUNCTION";

  /**
   * Each id is a distinct power of two, so values can be OR-ed into a bit mask and tested with
   * AND, as loadClassifierTargets does (Table 1 | View 2 = 3).
   */
  protected enum DatabaseObjectType {
    Table(1),
    View(2),
    Column(4),
    Procedure(8),
    Argument(16),
    PrimaryKey(32),
    ForeignKey(64),
    Index(128),
    Synonym(256),
    Statement(512),
    Sequence(1024),
    Trigger(2048),
    Depemdency(4096);

    private final int id;

    DatabaseObjectType(int id) {
      this.id = id;
    }

    public int getInt() {
      return id;
    }

  }

  /**
   * Minimum driver requirements declared by a subclass. compareTo appends one line per mismatch to
   * errors, and getErrorMessage adds lines for unsupported metadata functions and returns the
   * whole text.
   */
  protected class JdbcDriverInfo {
    private String driverName = null;
    private int bridgeOfficialDriverMajorVersion = -1;
    private int bridgeOfficialDriverMinorVersion = -1;
    private int bridgeOfficialJdbcMajorVersion = -1;
    private int bridgeOfficialJdbcMinorVersion = -1;

    /**
     * Shared by compareTo and getErrorMessage and never reset, so calling either one again appends
     * the same lines a second time.
     */
    StringBuilder errors = new StringBuilder();

    public JdbcDriverInfo(final String driverName, final int driverMajorVersion, final int driverMinorVersion,
        final int jdbcMajorVersion, final int jdbcMinorVersion) {
      this.driverName = driverName;
      this.bridgeOfficialDriverMajorVersion = driverMajorVersion;
      this.bridgeOfficialDriverMinorVersion = driverMinorVersion;
      this.bridgeOfficialJdbcMajorVersion = jdbcMajorVersion;
      this.bridgeOfficialJdbcMinorVersion = jdbcMinorVersion;
    }

    /**
     * The form the importers call it in, naming the importer it checks the driver of.
     */
    public JdbcDriverInfo(final DatabaseImporter importer, final String driverName, final int driverMajorVersion,
        final int driverMinorVersion, final int jdbcMajorVersion, final int jdbcMinorVersion) {
      this(driverName, driverMajorVersion, driverMinorVersion, jdbcMajorVersion, jdbcMinorVersion);
    }

    /**
     * Not Comparable: returns true only when the name matches ignoring case and both version pairs
     * are at least the required ones. Example: required 4.2, environment 4.1: 4 > 4 is false, then
     * 4 >= 4 and 2 > 1, so an error is recorded. Environment 5.0: 4 > 5 and 4 >= 5 are both false,
     * so it passes.
     */
    public boolean compareTo(final DatabaseEnvironmentImporter dbEnv) {
      String dbEnvName = dbEnv.getDriverName();
      int dbEnvJdbcMajor = dbEnv.getJdbcMajorVersion();
      int dbEnvJdbcMinor = dbEnv.getJdbcMinorVersion();
      int dbEnvMajorVersion = dbEnv.getDriverMajorVersion();
      int dbEnvMinorVersion = dbEnv.getDriverMinorVersion();
      boolean result = true;
      if (!this.driverName.equalsIgnoreCase(dbEnvName)) {
        errors.append(String.format("\t- Driver name is '%s' while '%s' is expected.\n", dbEnvName, driverName));
        result = false;
      }
      if (bridgeOfficialDriverMajorVersion > dbEnvMajorVersion) {
        registerDriverVersionError(dbEnvMajorVersion, dbEnvMinorVersion);
        result = false;
      } else if (bridgeOfficialDriverMajorVersion >= dbEnvMajorVersion &&
          bridgeOfficialDriverMinorVersion > dbEnvMinorVersion) {
        registerDriverVersionError(dbEnvMajorVersion, dbEnvMinorVersion);
        result = false;
      }
      if (bridgeOfficialJdbcMajorVersion > dbEnvJdbcMajor) {
        registerJdbcDriverVersionError(dbEnvJdbcMajor, dbEnvJdbcMinor);
        result = false;
      } else if (bridgeOfficialJdbcMajorVersion >= dbEnvJdbcMajor &&
          bridgeOfficialJdbcMinorVersion > dbEnvJdbcMinor) {
        registerJdbcDriverVersionError(dbEnvJdbcMajor, dbEnvJdbcMinor);
        result = false;
      }
      return result;
    }

    private void registerDriverVersionError(int dbEnvMajorVersion, int dbEnvMinorVersion) {
      errors.append(String.format("\t- Driver version is '%s.%s' while '%s.%s' is expected.\n", dbEnvMajorVersion,
          dbEnvMinorVersion, bridgeOfficialDriverMajorVersion, bridgeOfficialDriverMinorVersion));
    }

    public void registerJdbcDriverVersionError(int dbEnvJdbcMajor, int dbEnvJdbcMinor) {
      errors.append(String.format("\t- JDBC Level is '%s.%s' while '%s.%s' is expected.\n", dbEnvJdbcMajor,
          dbEnvJdbcMinor, bridgeOfficialJdbcMajorVersion, bridgeOfficialJdbcMinorVersion));
    }

    /**
     * A HashSet collects the names, so the order of the appended lines is not fixed.
     */
    public String getErrorMessage(final DatabaseEnvironmentImporter dbEnv) {
      Set<String> driverErrors = new HashSet<>();
      if (!dbEnv.isSupportedJdbcMajorVersion()) {
        driverErrors.add("getJDBCMajorVersion");
      }
      if (!dbEnv.isSupportedJdbcMinorVersion()) {
        driverErrors.add("getJDBCMinorVersion");
      }
      if (!dbEnv.isSupportedDriverName()) {
        driverErrors.add("getDriverName");
      }
      if (!dbEnv.isSupportedDriverVersion()) {
        driverErrors.add("getDriverVersion");
      }
      if (!dbEnv.isSupportedProductName()) {
        driverErrors.add("getDatabaseProductName");
      }
      for (String error : driverErrors) {
        errors.append(String.format("\t- Function '%s' is missing\n", error));
      }
      return errors.toString();
    }

  }

  /**
   * Set by subclasses. When driver validation is on and this is still null,
   * validateDatabaseEnvironment throws IllegalStateException.
   */
  protected JdbcDriverInfo driverInfo = null;
  /**
   * Filled by a subclass's setMetadataTables override and handed to PermissionValidator in init.
   */
  String[] metadataTables = null;
  /**
   * Static, so it affects every importer in the JVM. When false, init skips the environment,
   * validation and permission check, and the flag is also passed to each new
   * DatabaseEnvironmentImporter.
   */
  public static boolean isRequireDatabaseConnection = true;

  protected ImportOptions options = null;
  private StringWriter driverLog = null;
  protected MIRDataTypeConverter typeConverter = null;

  protected String hostName = "";
  protected String domainName = "unknown.domain";
  protected String dbName = "";
  protected String vendorName = "";
  protected String dbDescription = "";
  private String dbType = "";
  private LinkedList<Catalog> catalogs = new LinkedList<>();
  private ArrayList<Classifier> classifiers = new ArrayList<>();
  private ArrayList<Schema> schemas = new ArrayList<>();
  private ArrayList<Feature> features = new ArrayList<>();
  private ArrayList<KeyColumn> ckColumns = new ArrayList<>();
  private ArrayList<Association> fkColumns = new ArrayList<>();
  private ArrayList<IndexMember> idxMembers = new ArrayList<>();
  private ArrayList<Procedure> procedures = new ArrayList<>();
  private ArrayList<Argument> arguments = new ArrayList<>();
  private ArrayList<Synonym> privateSynonyms = new ArrayList<>();
  private ArrayList<Synonym> publicSynonyms = new ArrayList<>();
  private ArrayList<SqlText> sqlTexts = new ArrayList<>();
  private ArrayList<Trigger> triggers = new ArrayList<>();
  private ArrayList<Sequence> sequences = new ArrayList<>();
  private ArrayList<Constraint> constraints = new ArrayList<>();
  protected boolean supportsOperationsOverloading = false;
  /**
   * Bit mask of DatabaseObjectType ids; it defaults to tables and views (1 | 2 = 3).
   */
  protected int loadClassifierTargets = DatabaseObjectType.Table.getInt() | DatabaseObjectType.View.getInt();
  protected boolean isSchemalessSystem = false;;

  protected abstract String getDatatypeMappingCode();

  protected abstract int getCaseSensitive();

  protected abstract void loadProperties(Connection dbConnection) throws MIRException;

  protected abstract void loadCatalogs(Connection dbConnection) throws MIRException;

  protected abstract void loadSchemas(Connection dbConnection) throws MIRException;

  /**
   * Each loader reads the given schemas over the given connection and reports what it finds
   * through the matching add method, not through a return value.
   */
  protected abstract void loadClassifiers(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException;

  protected abstract void loadFeatures(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException;

  protected abstract void loadCandidateKeyColumns(Connection dbConnection, Collection<Schema> schemaNames)
      throws MIRException;

  protected abstract void loadForeignKeyColumns(Connection dbConnection, Collection<Schema> schemaNames)
      throws MIRException;

  protected abstract void loadIndexMembers(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException;

  protected abstract void loadProcedures(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException;

  protected abstract void loadArguments(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException;

  protected abstract void loadSynonyms(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException;

  protected abstract void loadSqlTexts(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException;

  /**
   * Run by the "properties" worker in loadMetadata, alongside the other loaders.
   */
  protected abstract void loadTimeProperties(final Connection dbConnection, final Collection<Schema> schemaNames)
      throws MIRException;

  public boolean isSchemalessSystem() {
    return isSchemalessSystem;
  }

  public void setIsSchemalessSystem(boolean isSchemalessSystem) {
    this.isSchemalessSystem = isSchemalessSystem;
  }

  protected int getSchemaCaseSensitive() {
    return this.getCaseSensitive();
  }

  /**
   * Default loads nothing, so the triggers list stays empty unless a subclass overrides this.
   */
  protected void loadTriggers(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException {
  }

  /**
   * Default loads nothing, so the sequences list stays empty unless a subclass overrides this.
   */
  protected void loadSequences(Connection dbConnection, Collection<Schema> schemaNames) throws MIRException {
  }

  /**
   * Empties all fifteen object lists but leaves the scalar fields such as dbName and the
   * connection untouched.
   */
  public void metadataStoresClear() {
    catalogs.clear();
    schemas.clear();
    classifiers.clear();
    features.clear();
    ckColumns.clear();
    fkColumns.clear();
    idxMembers.clear();
    procedures.clear();
    arguments.clear();
    privateSynonyms.clear();
    publicSynonyms.clear();
    sqlTexts.clear();
    triggers.clear();
    sequences.clear();
    constraints.clear();
  }

  /**
   * Field initializers run before any constructor body, so the two-argument constructor can still
   * override this default before init reads it.
   */
  private boolean isNeedDriverValidate = true;

  public DatabaseImporter(ImportOptions options) throws MIRException {
    init(options);
  }

  public DatabaseImporter(ImportOptions options, boolean isNeedDriverValidate) throws MIRException {
    this.isNeedDriverValidate = isNeedDriverValidate;
    init(options);
  }

  /**
   * Storing the environment before init makes init reuse it instead of loading the driver and
   * connecting again.
   */
  public DatabaseImporter(ImportOptions options, DatabaseEnvironmentImporter dbEnv) throws MIRException {
    this.dbEnv = dbEnv;
    init(options);
  }

  /**
   * Order matters: the environment must exist before it is validated, and setMetadataTables must
   * run before PermissionValidator reads metadataTables. A failed driver check is only logged,
   * while a failed permission check throws.
   */
  public void init(ImportOptions options) throws MIRException {
    this.options = options;
    if (isRequireDatabaseConnection) {
      if (dbEnv == null) {
        dbEnv = createDatabaseEnvironment();
      } else {
        BLIB.DBG_DEBUG.log(
            String.format("Reused database environment for %s %s", dbEnv.getProductName(), dbEnv.getStrVersion()));
      }
      if (isNeedDriverValidate) {
        String errorMessage = validateDatabaseEnvironment(dbEnv);
        if (!errorMessage.isEmpty()) {
          MBI_JDBC4.MSG_VALIDATE_DRIVER_FAILED.log(options.getDriverClassName(), errorMessage);
        }
      }
      setMetadataTables();
      PermissionValidator permissionValidator = new PermissionValidator(dbEnv.getDbConnection(), metadataTables, this);
      if (!permissionValidator.validate()) {
        throw new MIRException(MBI_JDBC4.ERR_METADATA_ISNT_ACCESSIBLE.getText());
      }
    }
  }

  /**
   * Returns an empty string when every requirement is met, otherwise the accumulated mismatch
   * text.
   */
  private String validateDatabaseEnvironment(DatabaseEnvironmentImporter dbEnv) {
    JdbcDriverInfo driverRequirements = getJdbcDriverInfo();
    if (driverRequirements == null) {
      throw new IllegalStateException(
          String.format("Driver info was not provided. Driver - %s; version - %s", dbEnv.getDriverName(),
              dbEnv.getDriverVersion()));
    }
    String result = "";
    if (!driverRequirements.compareTo(dbEnv)) {
      result = driverRequirements.getErrorMessage(dbEnv);
    }
    return result;
  }

  protected JdbcDriverInfo getJdbcDriverInfo() {
    return driverInfo;
  }

  /**
   * Synchronized set shared by all importers; it holds the driver class names already loaded.
   */
  private static final Set<String> loadedDriverClassNames = Collections.synchronizedSet(new HashSet<>());

  /**
   * Each driver class is loaded at most once per JVM. The name is added only after success, so a
   * failed load is retried next time. Load failures thrown inside the try are caught by the outer
   * catch and rethrown with the connection-failed message.
   */
  private DatabaseEnvironmentImporter createDatabaseEnvironment() throws MIRException {
    DatabaseEnvironmentImporter dbEnv = null;
    try {
      if (!loadedDriverClassNames.contains(options.getDriverClassName())) {
        try {
          installDriver();
        } catch (ClassNotFoundException e) {
          throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage(options.getDriverClassName()));
        } catch (NoClassDefFoundError e) {
          throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage(options.getDriverClassName()));
        }
        BLIB.DBG_DEBUG.log(String.format("Loaded JDBC driver (%s)", options.getDriverClassName()));
        loadedDriverClassNames.add(options.getDriverClassName());
      }
      // A new environment is built on every call, even when the driver class was loaded earlier.
      dbEnv = getDatabaseEnvironmentImporterInstance();
    } catch (SQLException | MIRException e) {
      handleLoadingDbObjectException(e,
          MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(options.getConnectionString(), e.getMessage()));
    }
    return dbEnv;
  }

  /**
   * Class.forName loads and initializes the class, and JDBC drivers commonly register themselves
   * with DriverManager during that step. Subclasses may override this to load the driver in
   * another way.
   */
  protected void installDriver() throws ClassNotFoundException, MIRException {
    Class.forName(options.getDriverClassName());
  }

  /**
   * Overridable factory; the default passes the static connection flag through.
   */
  protected DatabaseEnvironmentImporter getDatabaseEnvironmentImporterInstance()
      throws MIRException, SQLException {
    return new DatabaseEnvironmentImporter(options, isRequireDatabaseConnection);
  }

  public void loadProperties() throws MIRException {
    loadProperties(dbEnv.getDbConnection());
  }

  @Override
  public boolean isImportStoredProceduresLineage() {
    return options.isImportStoredProceduresLineage();
  }

  protected boolean isParseSqlViews() {
    return true;
  }

  /**
   * Names are compared case-sensitively. The first catalog with a name is kept and later ones are
   * only logged.
   */
  protected final void addCatalog(Catalog catalog) {
    if (catalog != null) {
      if (catalogs.stream().filter(c -> c.getName().equals(catalog.getName())).findAny().isPresent()) {
        BLIB.DBG_DEBUG.log("Warning: duplicated catalog names detected for catalog '" + catalog.getName() + "'.");
      } else {
        catalogs.add(catalog);
      }
    }
  }

  /**
   * Loads lazily on first use. If loading adds nothing, the next call tries again, and the live
   * list itself is returned.
   */
  public final List<Catalog> getCatalogs() throws MIRException {
    if (catalogs.isEmpty()) {
      try {
        loadCatalogs(dbEnv.getDbConnection());
      } catch (MIRException e) {
        handleLoadingDbObjectException(e, e.getMessage());
      }
    }
    return catalogs;
  }

  /**
   * The name is the receiver of equals, so catalogName must not be null; returns null when no
   * catalog matches.
   */
  protected Catalog getCatalog(String catalogName) {
    return catalogs.stream().filter(catalog -> catalogName.equals(catalog.getName())).findAny().orElse(null);
  }

  protected final void addSchema(Schema schema) {
    if (schema != null) {
      if (schemas.stream().filter(cs -> cs.getName().equals(schema.getName())).findAny().isPresent()) {
        BLIB.DBG_DEBUG.log("Warning: duplicated schema names detected for schema '" + schema.getName() + "'.");
      } else {
        schemas.add(schema);
      }
    }
  }

  /**
   * Filled by loadSchemas through addSchema. loadMetadata passes this list to every loader and
   * does not load it itself, so it must be filled beforehand.
   */
  public final List<Schema> getSchemas() {
    return schemas;
  }

  protected Schema getSchema(String schemaName) {
    return schemas.stream().filter(schema -> schemaName.equals(schema.getName())).findAny().orElse(null);
  }

  protected void initSchema(Connection conn, Schema schema) {
  }

  /**
   * Clears procedures and reloads schemas and then procedures; addSchema drops repeated schema
   * names. Overloads are collapsed by name and keep the first native type seen. Example: P as
   * FUNCTION, P as PROCEDURE and Q give (P, FUNCTION) and (Q, its type).
   */
  public final List<Tuple<String, String>> getProcedureNames(boolean activeDB) throws MIRException {
    procedures.clear();
    try {
      loadSchemas(dbEnv.getDbConnection());
      loadProcedures(dbEnv.getDbConnection(), schemas);
    } catch (MIRException e) {
      handleLoadingDbObjectException(e, e.getMessage());
    }
    Set<String> procedureNames = new HashSet<>();
    List<Tuple<String, String>> result = new ArrayList<>();
    for (Procedure procedure : procedures) {
      if (procedureNames.add(procedure.getName())) {
        result.add(new Tuple<>(procedure.getName(), procedure.getNativeType()));
      }
    }
    return result;
  }

  protected final void addClassifier(Classifier classifier) {
    if (classifier != null)
      classifiers.add(classifier);
  }

  public final List<Classifier> getClassifiers() {
    return classifiers;
  }

  protected final void addFeature(Feature feature) {
    if (feature != null)
      features.add(feature);
  }

  public final List<Feature> getFeatures() {
    return features;
  }

  /**
   * The seed, increment and limit are stored as the given strings without parsing.
   */
  public void updateFeatureAsIdentity(Feature feature, String seed, String increment, String limitValue) {
    feature.setIsIdentity(true);
    feature.setStartValue(seed);
    feature.setIncrement(increment);
    feature.setMaxValue(limitValue);
  }

  protected final void addCandidateKeyColumn(KeyColumn cColumn) {
    if (cColumn != null)
      ckColumns.add(cColumn);
  }

  public final List<KeyColumn> getCandidateKeyColumns() {
    return ckColumns;
  }

  protected final void addForeignKeyColumn(Association fColumn) {
    if (fColumn != null)
      fkColumns.add(fColumn);
  }

  public final List<Association> getForeignKeyColumns() {
    return fkColumns;
  }

  protected final void addIndexMember(IndexMember idxMember) {
    if (idxMember != null)
      idxMembers.add(idxMember);
  }

  public final List<IndexMember> getIndexMembers() {
    return idxMembers;
  }

  protected final void addProcedure(Procedure procedure) {
    if (procedure != null)
      procedures.add(procedure);
  }

  public final List<Procedure> getProcedures() {
    return procedures;
  }

  public final List<Trigger> getTriggers() {
    return triggers;
  }

  protected final void addArgument(Argument argument) {
    if (argument != null)
      arguments.add(argument);
  }

  public final List<Argument> getArguments() {
    return arguments;
  }

  /**
   * Anything not PUBLIC, including a null type, goes to the private list.
   */
  protected final void addSynonym(Synonym synonym) {
    if (synonym != null) {
      if (synonym.getSynonymType() == Synonym.SynonymType.PUBLIC) {
        publicSynonyms.add(synonym);
      } else {
        privateSynonyms.add(synonym);
      }
    }
  }

  public final List<Synonym> getPrivateSynonyms() {
    return privateSynonyms;
  }

  public final List<Synonym> getPublicSynonyms() {
    return publicSynonyms;
  }

  protected final void addSqlText(SqlText sqlText) {
    if (sqlText != null)
      sqlTexts.add(sqlText);
  }

  public final List<SqlText> getSqlTexts() {
    return sqlTexts;
  }

  /**
   * Removing through the iterator avoids ConcurrentModificationException while the list is being
   * walked.
   */
  protected final void clearViewsSqlTexts() {
    Iterator<SqlText> iter = sqlTexts.iterator();
    while (iter.hasNext()) {
      SqlText sqlText = iter.next();
      if (sqlText.getObjectType().equals(SqlText.ObjectType.VIEW))
        iter.remove();
    }
  }

  /**
   * When true, loaders share the main connection and loadMetadata runs them one after another;
   * when false, each worker opens its own connection.
   */
  protected boolean isSingleThreaded() {
    return false;
  }

  /**
   * Worker that runs one loader. It keeps the collections it fills for the timer and stores a
   * MIRException so the caller can rethrow it on its own thread.
   */
  private abstract class SqlThread extends Thread {
    protected Connection threadConnection = null;
    private MIRLogger logger = null;
    private MIRException me = null;
    private ArrayList<Collection<? extends DbObject>> targetCollections = null;

    @SafeVarargs
    public SqlThread(String szSqlName, Collection<? extends DbObject>... targets) {
      super(szSqlName);
      logger = MIRLogger.getLogger();
      if (targets != null) {
        targetCollections = new ArrayList<>();
        for (Collection<? extends DbObject> target : targets) {
          targetCollections.add(target);
        }
      }
    }

    /**
     * Call only after the thread has ended; this rethrows the stored failure as a new
     * MIRException.
     */
    public void handleException() throws MIRException {
      if (me != null) {
        handleLoadingDbObjectException(me, me.getMessage());
      }
    }

    /**
     * Installs the logger captured in the constructor on the creating thread. Only MIRException is
     * captured; any other exception ends the thread without being stored.
     */
    public void run() {
      try {
        MIRLogger.setLogger(logger);
        try {
          if (isSingleThreaded()) {
            threadConnection = dbEnv.getDbConnection();
          } else {
            threadConnection = dbEnv.createConnection();
          }
          load();
        } catch (MIRException me) {
          this.me = me;
        }
      } finally {
        // In single-threaded mode the connection is the shared main one, which loadMetadata closes
        // at the end, so it is left open here.
        if (!isSingleThreaded()) {
          closeConnection(threadConnection);
        }
        MIRLogger.clear();
      }
    }

    public abstract void load() throws MIRException;
  }

  /**
   * Created by loadMetadata, so waitForClassifiers may only be called after that, for example from
   * another loader.
   */
  private SqlThread loadClassifiers = null;

  /**
   * Polls every 5 seconds until the classifier loader ends; an interrupt stops the wait early.
   */
  protected final void waitForClassifiers() {
    while (loadClassifiers.isAlive()) {
      try {
        Thread.sleep(5 * 1000L);
      } catch (InterruptedException e) {
        break;
      }
    }
  }

  /**
   * Properties, classifiers and features are always loaded. When profiling data is imported, only
   * SQL texts are added to them. Otherwise the options add the procedure group, indexes, keys,
   * synonyms and sequences. SQL texts always go last.
   */
  public final void loadMetadata(Set<String> tableNames) throws MIRException {
    final boolean isProfiling = options.isImportProfilingData();
    MBI_JDBC4.MSG_LOADING_METADATA_FROM_DBMS.log(getProductName());
    SqlThread loadProperties = new SqlThread("properties") {
      public void load() throws MIRException {
        loadTimeProperties(threadConnection, schemas);
      }
    };
    loadClassifiers = new SqlThread("classifiers", classifiers) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadClassifiers(threadConnection, schemas);
      }
    };
    SqlThread loadFeatures = new SqlThread("features", features) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadFeatures(threadConnection, schemas);
      }
    };
    SqlThread loadStoredProcedures = new SqlThread("stored procedures", procedures) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadProcedures(threadConnection, schemas);
      }
    };
    SqlThread loadArguments = new SqlThread("stored procedures arguments", arguments) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadArguments(threadConnection, schemas);
      }
    };
    SqlThread loadTriggers = new SqlThread("triggers", triggers) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadTriggers(threadConnection, schemas);
      }
    };
    SqlThread loadCandidateKeys = new SqlThread("primary keys", ckColumns) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadCandidateKeyColumns(threadConnection, schemas);
      }
    };
    SqlThread loadForeignKeys = new SqlThread("foreign keys", fkColumns) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadForeignKeyColumns(threadConnection, schemas);
      }
    };
    SqlThread loadIndexes = new SqlThread("indexes", idxMembers) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadIndexMembers(threadConnection, schemas);
      }
    };
    SqlThread loadSynonyms = new SqlThread("synonyms", publicSynonyms, privateSynonyms) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadSynonyms(threadConnection, schemas);
      }
    };
    SqlThread loadSqlTexts = new SqlThread("views statement and procedures code", sqlTexts) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadSqlTexts(threadConnection, schemas);
      }
    };
    SqlThread loadSequence = new SqlThread("sequences", sequences) {
      public void load() throws MIRException {
        DatabaseImporter.this.loadSequences(threadConnection, schemas);
      }
    };
    ArrayList<SqlThread> sqlThreads = new ArrayList<>();
    sqlThreads.add(loadProperties);
    sqlThreads.add(loadClassifiers);
    sqlThreads.add(loadFeatures);
    if (isProfiling) {
      BLIB.DBG_DEBUG.log("Loading profiling data - ignored stored procedures, idexes, keys, synonyms, sequences and triggers");
    } else {
      if (options.isImportStoredProcedures()) {
        sqlThreads.add(loadStoredProcedures);
        sqlThreads.add(loadArguments);
        // Triggers are loaded only when stored procedures are imported too.
        if (options.isLoadTriggers()) {
          sqlThreads.add(loadTriggers);
        }
      }
      if (options.isImportIndexes()) {
        sqlThreads.add(loadIndexes);
      }
      // Keys are skipped only for JdbcImportOptions with key import off; any other options type
      // always loads them.
      if (options instanceof JdbcImportOptions) {
        if (((JdbcImportOptions) options).isImportKeys()) {
          sqlThreads.add(loadCandidateKeys);
          sqlThreads.add(loadForeignKeys);
        }
      } else {
        sqlThreads.add(loadCandidateKeys);
        sqlThreads.add(loadForeignKeys);
      }
      if (options.isImportPublicSynonyms()) {
        sqlThreads.add(loadSynonyms);
      }
      if (options.isLoadSequences()) {
        sqlThreads.add(loadSequence);
      }
    }
    sqlThreads.add(loadSqlTexts);
    JdbcSimpleTimer sqlTimer = new JdbcSimpleTimer("JdbcLog");
    try {
      for (SqlThread sqlThread : sqlThreads) {
        sqlThread.start();
        sqlTimer.watch(sqlThread, sqlThread.targetCollections);
        // Joining here and rethrowing at once means a failure stops the later loaders from
        // starting.
        if (isSingleThreaded()) {
          // Wait till SQl commands executed and thread completed
          try {
            sqlThread.join();
          } catch (InterruptedException e) {
          }
          // Process load exception, if any
          sqlThread.handleException();
        }
      }
      if (!this.isSingleThreaded()) {
        {
          // Idle loop, just waiting until all threads complete
          boolean isTrying = true;
          // Polls every 50 ms until no worker is alive.
          while (isTrying) {
            try {
              Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            isTrying = false;
            for (SqlThread sqlThread : sqlThreads) {
              isTrying = sqlThread.isAlive();
              if (isTrying)
                break;
            }
          }
          // Wait till thread closed and process load exception, if any
          for (SqlThread sqlThread : sqlThreads) {
            try {
              sqlThread.join();
            } catch (InterruptedException e) {
            }
            sqlThread.handleException();
          }
        }
      }
    } finally {
      // Close the main connection
      closeConnection(dbEnv.getDbConnection());
      sqlTimer.stop();
    }
    MBI_JDBC4.MSG_METADATA_LOADED.log();
  }

  /**
   * Built lazily from the mapping code and the database version. On a RuntimeException it returns
   * null and tries again on the next call.
   */
  public MIRDataTypeConverter getTypeConverter() {
    if (typeConverter == null) {
      try {
        MIRDataStoreVersion pivot = new MIRDataStoreVersion(getDatatypeMappingCode(), getMajorVersion(),
            getMinorVersion(), 0);
        typeConverter = new MIRDataTypeConverter(pivot, "MIRGENERIC");

      } catch (RuntimeException e) {
        BLIB.DBG_DEBUG.log("Failed DataTypeConverter initialization");
      }
    }
    return typeConverter;
  }

  public String getHostName() {
    return hostName;
  }

  public String getDomainName() {
    return domainName;
  }

  public void setDbName(final String name) {
    dbName = name;
  }

  public String getDbName() {
    return dbName;
  }

  public String getVendorName() {
    return vendorName;
  }

  public String getProductName() {
    return dbEnv.getProductName();
  }

  public String getDescription() {
    return dbDescription;
  }

  public int getMajorVersion() {
    return dbEnv.getDatabaseMajorVersion();
  }

  public int getMinorVersion() {
    return dbEnv.getDatabaseMinorVersion();
  }

  public int getReleaseVersion() {
    return 0;
  }

  public String getStrVersion() {
    return dbEnv.getStrVersion();
  }

  public final boolean testConnection() {
    return testConnection(dbEnv.getDbConnection());
  }

  /**
   * Default only checks that a connection object exists; it runs no query.
   */
  protected boolean testConnection(Connection dbConnection) {
    return dbConnection != null;
  }

  /**
   * Doubles single quotes for use inside SQL string literals, e.g. it's becomes it''s.
   */
  protected String escapeQuotes(String string) {
    return (string == null ? null : string.replaceAll("'", "''"));
  }

  protected String getSchemaList(Collection<Schema> tableSchemas) {
    return getCommaSeparatedList(tableSchemas);
  }

  /**
   * Quotes and escapes each value and joins with commas. Example: dbo and a'b give 'dbo','a''b';
   * an empty collection gives "".
   */
  protected <T> String getCommaSeparatedList(Collection<T> values) {
    StringBuilder inList = new StringBuilder();
    for (T value : values) {
      if (inList.length() != 0) {
        inList.append(",");
      }
      String textValue = escapeQuotes(value.toString());
      if (textValue != null) {
        inList.append("'").append(textValue).append("'");
      }
    }
    return inList.toString();
  }

  @Override
  public void close(ResultSet resultSet) {
    if (resultSet == null) {
      return;
    }
    try {
      resultSet.close();
    } catch (SQLException e) {
      // intentional no op
    }
  }

  @Override
  public void close(Statement stmt) {
    if (stmt == null) {
      return;
    }
    try {
      stmt.close();
    } catch (SQLException e) {
      // intentional no op
    }
  }

  /**
   * Always throws. Any buffered driver log text is written to the debug log and cleared first.
   */
  protected void handleLoadingDbObjectException(Exception e, String message) throws MIRException {
    if (driverLog != null) {
      StringBuffer buff = driverLog.getBuffer();
      if (buff.length() > 0) {
        BLIB.DBG_DEBUG.log(driverLog.getBuffer().toString());
      }
      buff.delete(0, buff.length());
    }
    MBI_JDBC4.SQL_EXCEPTION.log(e, e.getMessage());
    throw new MIRException(message, e);
  }

  public void setDbType(String tmpType) {
    dbType = tmpType;
  }

  public String getDbType() {
    return dbType;
  }

  protected void setMetadataTables(String[] metadataTables) {
    this.metadataTables = metadataTables;
  }

  protected void setMetadataTables() {
  }

  /**
   * Null connections are skipped and close failures are ignored.
   */
  protected static void closeConnection(Connection connection) {
    try {
      if (connection != null) {
        connection.close();
      }
    } catch (SQLException e) {
    }
  }

  /**
   * With catalog support it dates the catalog named dbName; otherwise it dates the schema whose
   * name equals the whole schema option text. Nothing changes when there is no match.
   */
  public void setDate(final MIRDate creationDate, final MIRDate modificationDate) {

    if (isCatalogSupported()) {
      Catalog catalog = getCatalog(dbName);
      if (catalog != null) {
        catalog.setCreationDate(creationDate.toString());
        catalog.setModificationDate(modificationDate.toString());
      }
    } else {
      Schema schema = getSchema(options.getSchemasText());
      if (schema != null) {
        schema.setCreationDate(creationDate.toString());
        schema.setModificationDate(modificationDate.toString());
      }
    }
  }

  protected MIRDate getDefaultDate() {
    return new MIRDate(new java.util.Date());
  }

  protected final void addTrigger(Trigger trigger) {
    if (trigger != null)
      triggers.add(trigger);
  }

  /**
   * Always returns true. When body text is given, it also adds a TRIGGER SqlText at position 0
   * under the trigger's name.
   */
  protected boolean registerTrigger(
      final Trigger.TriggerOwnerType ownerType,
      final String catalogName,
      final String schemaName,
      final String triggerComment,
      final String triggerName,
      final String originalTriggerName,
      final byte tmpFireType,
      final Trigger.TriggerEventType eventType,
      String tmpStr,
      boolean isDisabled) {
    Trigger trigger = new Trigger(null, catalogName, schemaName, ownerType, null, triggerName, originalTriggerName,
        tmpFireType, eventType);
    trigger.setComment(triggerComment);
    trigger.setDisabled(isDisabled);
    addTrigger(trigger);
    if (tmpStr != null) {
      SqlText sqlText = new SqlText(null, catalogName, schemaName, triggerName, originalTriggerName);
      sqlText.setObjectType(SqlText.ObjectType.TRIGGER);
      sqlText.setSqlText(tmpStr);
      sqlText.setPosition(0);
      addSqlText(sqlText);
    }
    return true;
  }

  public ArrayList<Sequence> getSequences() {
    return sequences;
  }

  protected final void addSequence(Sequence sequence) {
    if (sequence != null)
      sequences.add(sequence);
  }

  public ArrayList<Constraint> getConstraints() {
    return constraints;
  }

  protected final void addConstraint(Constraint constraint) {
    if (constraint != null)
      constraints.add(constraint);
  }

  /**
   * Padded with spaces so it can be concatenated directly into SQL text.
   */
  protected String buildSchemaCondition(String schemaName) {
    return " " + options.getSchemasFilter(schemaName) + " ";
  }

  protected String buildTableCondition(String tableName) {
    return " " + options.getTableFilter(tableName) + " ";
  }

  /**
   * Returns a single space, meaning no extra filter, when system objects are imported. Example:
   * s.name, " NOT IN " and "('sys')" give " AND s.name  NOT IN  ('sys')".
   */
  protected String buildSystemObjectsCondition(String objectName, String operand, String condition) {
    if (options.isSystemObjectsImport()) {
      return " ";
    } else {
      return " AND " + objectName + " " + operand + " " + condition;
    }
  }

  /**
   * The exclusion is used only when the schema filter is blank. Unlike the trimmed filter, it
   * starts with " AND ".
   */
  protected String buildSchemaCondition(String objectName, String schemaNames) {
    String condition = buildSchemaCondition(objectName).trim();
    if (condition.isEmpty()) {
      condition = buildSystemObjectsCondition(objectName, " NOT IN ", "(" + schemaNames + ")");
    }
    return condition;
  }

  /**
   * Returns the exception rather than throwing it, so callers write throw
   * prepareLoadDbObjectsException(...).
   */
  protected MIRException prepareLoadDbObjectsException(String sqlText, SQLException e) {
    BLIB.DBG_DEBUG.log("SQLException code is '" + e.getErrorCode() + "'");
    return new MIRException(MBI_JDBC4.ERR_SQL_QUERY_FAILED.generateLogEvent(null, e.getMessage(), sqlText).getText(),
        e);
  }

  /**
   * Default upper-cases with the JVM's default locale; null stays null.
   */
  protected String getNameCanonicalForm(String objectName) {
    return objectName == null ? null : objectName.toUpperCase();
  }

  /**
   * Parses bracketed qualified names as four, three, two or one parts: server, catalog, schema,
   * table. Example: [srv].[db].[dbo].[T] fills all four. [dbo].[T] sets the schema and table, and
   * [T] takes the default schema.
   */
  protected class CatalogQualifier {
    /**
     * Parts two to four cannot contain brackets. The one-part form uses (.*) and accepts anything
     * between its outer brackets, but it is tried last, so the longer forms win.
     */
    private final String regexText = "^\\["
        + "([^\\[\\]]*)"
        + "\\]\\.\\["
        + "([^\\[\\]]*)"
        + "\\]\\.\\["
        + "([^\\[\\]]*)"
        + "\\]\\.\\["
        + "([^\\[\\]]*)"
        + "\\]|\\["
        + "([^\\[\\]]*)"
        + "\\]\\.\\["
        + "([^\\[\\]]*)"
        + "\\]\\.\\["
        + "([^\\[\\]]*)"
        + "\\]|\\["
        + "([^\\[\\]]*)"
        + "\\]\\.\\["
        + "([^\\[\\]]*)"
        + "\\]|\\["
        + "(.*)"
        + "\\]";
    private final Pattern sqlServerTemplate = Pattern.compile(regexText);
    private String server = null;
    private String catalog = null;
    private String schema = null;
    private String table = null;
    private boolean isValid = false;

    public CatalogQualifier(String qualifiedTableName, String defaultSchema) {
      if (qualifiedTableName == null || qualifiedTableName.isEmpty())
        return;
      Matcher matcher = sqlServerTemplate.matcher(qualifiedTableName);
      // All groups of the matched alternative take part in the match. So state is invalid only for
      // null, empty or non-matching input, and the null checks below cannot fail.
      if (matcher.matches()) {
        if (matcher.group(1) != null) {
          server = matcher.group(1);
          catalog = matcher.group(2);
          schema = matcher.group(3);
          table = matcher.group(4);
          isValid = (server != null && catalog != null && schema != null && table != null);
        } else if (matcher.group(5) != null) {
          catalog = matcher.group(5);
          schema = matcher.group(6);
          table = matcher.group(7);
          isValid = (catalog != null && schema != null && table != null);
        } else if (matcher.group(8) != null) {
          schema = matcher.group(8);
          table = matcher.group(9);
          isValid = (schema != null && table != null);
        } else if (matcher.group(10) != null) {
          schema = defaultSchema;
          table = matcher.group(10);
          isValid = (table != null);
        }
      }
    }

    public String getServer() {
      return server;
    }

    public String getCatalog() {
      return catalog;
    }

    public String getSchema() {
      return schema;
    }

    public String getTable() {
      return table;
    }

    public boolean hasValidState() {
      return isValid;
    }
  }

  protected boolean isInheritsLineageOptions() {
    return false;
  }

  protected final <T extends DbObject> void addDbObject(List<T> collection, T dbObject) {
    if (dbObject != null)
      collection.add(dbObject);
  }

  /**
   * The local constants hold the standard values of ResultSet.TYPE_SCROLL_INSENSITIVE and
   * CONCUR_READ_ONLY. The fetch size comes from the options.
   */
  protected Statement createStatement(Connection dbConnection) throws SQLException {
    final int TYPE_SCROLL_INSENSITIVE = 1004;
    final int CONCUR_READ_ONLY = 1007;
    Statement stmt = dbConnection.createStatement(TYPE_SCROLL_INSENSITIVE, CONCUR_READ_ONLY);
    stmt.setFetchSize(options.getFetchSize());
    return stmt;
  }

  /**
   * Validates the schema option text with this importer passed as the ISchemaNamesProvider.
   */
  public Set<String> validateSchemaOption(DatabaseImporter dbImporter, boolean isOnlyMSSQL) throws MIRException {
    FilterValidator schemaValidator = new FilterValidator(options.getSchemasText());
    return schemaValidator.validateSchema(this, true);
  }

  /**
   * A LinkedHashSet keeps the load order and drops repeated names.
   */
  @Override
  public Set<String> getAllSchemaNames() throws MIRException {
    try {
      MBI_JDBC4.MSG_LOADING_SCHEMAS.log();
      loadSchemas(this.dbEnv.getDbConnection());
    } catch (MIRException e) {
      handleLoadingDbObjectException(e, e.getMessage());
    }
    Set<String> result = new LinkedHashSet<>();
    for (Schema schema : schemas) {
      result.add(schema.getName());
    }
    return result;
  }

  /**
   * Collects matches first and removes them afterwards, so the list is not changed while it is
   * being iterated. Schemas whose names are in the set are removed.
   */
  @Override
  public void clearFilteredSchemes(Set<String> filteredSchemeNames) {
    HashSet<Schema> schemasForRemove = new HashSet<>();
    for (Schema schema : schemas) {
      if (filteredSchemeNames.contains(schema.getName())) {
        schemasForRemove.add(schema);
      }
    }
    for (Schema removeSchema : schemasForRemove) {
      schemas.remove(removeSchema);
    }
  }

  protected DatabaseEnvironmentImporter dbEnv = null;

  public DatabaseEnvironmentImporter getDatabaseEnvironment() {
    return this.dbEnv;
  }

  /**
   * Default returns the bare table name, ignoring the schema and adding no quoting.
   */
  @Override
  public String buildQueryTableName(final String schemaName, final String tableName) {
    return String.format("%s", tableName);
  }

  @Override
  public String buildQueryColumnName(final String schemaName, final String tableName, final String columnName) {
    return String.format("%s", columnName);
  }

  /**
   * Default answers with the current date and a random count, so two calls almost always give
   * different data.
   */
  @Override
  public SchemaChecksumData loadChecksumData() throws MIRException {
    BLIB.DBG_DEBUG.log("The bridge doesn't support loadChecksumData(). Please request to fix it");
    return new SchemaChecksumData(getDefaultDate(), new Random().nextInt(Integer.MAX_VALUE));
  }

  /**
   * The query must return the object count as text in column 1 and the last change time in column
   * 2. The result keeps MIRDate(1L) and 0 when there is no row or the time is null. An unparsable
   * count becomes 0.
   */
  protected SchemaChecksumData getChecksumData(String sql) throws MIRException {
    SchemaChecksumData result = new SchemaChecksumData(new MIRDate(1L), 0L);
    Statement stmt = null;
    ResultSet rs = null;

    try {
      stmt = createStatement(this.dbEnv.getDbConnection());
      rs = stmt.executeQuery(sql);
      if (rs.next()) {
        int objectCount = 0;
        try {
          objectCount = Integer.parseInt(rs.getString(1));
        } catch (NumberFormatException ignored) {
        }
        Timestamp lastModificationDate = rs.getTimestamp(2);
        if (lastModificationDate != null) {
          result.setObjectsCount(objectCount);
          result.setLastModificationDate(new MIRDate(lastModificationDate));
        }
      }
    } catch (SQLException e) {
      throw prepareLoadDbObjectsException(sql, e);
    } finally {
      close(rs);
      close(stmt);
    }
    return result;
  }

  /**
   * Always clears every list first. It reconnects only when the driver property is absent or
   * differs from the requested catalog.
   */
  public void setCatalog(String catalog, String propertyName) throws MIRException {
    metadataStoresClear();
    Properties props = options.getDriverProperties();
    if (props.getProperty(propertyName) == null ||
        !props.getProperty(propertyName).equals(catalog)) {
      closeConnection(dbEnv.getDbConnection());
      options.addDriverOption(propertyName, catalog);
      dbEnv.createConnection();
    }
  }

  public boolean isCatalogSupported() {
    return false;
  }

  /**
   * Targets the same catalog or schema as setDate. The mode from getCaseSensitive is cast to byte.
   */
  protected void setCaseSensitive() {
    if (isCatalogSupported()) {
      final Catalog catalog = getCatalog(dbName);
      if (catalog != null) {
        catalog.setCaseSensitiveModel((byte) getCaseSensitive());
      }
    } else {
      final Schema schema = getSchema(options.getSchemasText());
      if (schema != null) {
        schema.setCaseSensitiveModel((byte) getCaseSensitive());
      }
    }
  }

  public String getFeatureDefaultName() {
    return "COLUMN";
  }

}
