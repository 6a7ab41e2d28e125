/*
 * Builds relational store models from a DDL script file, either as one model or as many models
 * arranged in a directory structure. Both import methods follow the same order: read the options,
 * build schema and table filters, apply the miscellaneous flags, then let DdlParser feed the
 * script to an observer that fills the models. Each model then goes through SQL view association
 * processing, operation processing, type factorization, observer postprocessing and removal of
 * empty packages and connections. Subclasses supply the dialect, system type, case type and
 * whether the database is schema based. The fields set by processMiscellaneous are shared state
 * that both import methods read after that call.
 */
package MITI.bridges.ddlscript.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.bridgelib.parsers.OperationParser;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.jdbc4.Import.DataIntegration.DiOperationHelper;
import MITI.bridges.jdbc4.Import.database.multimodel.ModelItemImporter;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sql.SqlFilterParser;
import MITI.ddl.parser.DdlParser;
import MITI.ddl.util.DdlFilterMatcher;
import MITI.ddl.util.DdlParserObserver;
import MITI.ddl.util.DdlParserObserverMultiModel;
import MITI.ddl.util.DdlParserObserverMultiModelCatalog;
import MITI.ddl.util.DdlParserObserverMultiModelSchema;
import MITI.ddl.util.DdlParserObserverMultiModelSubmodel;
import MITI.ddl.util.DdlParserObserverSingleModel;
import MITI.ddl.util.LiteralMatcher;
import MITI.ddl.util.ScriptTextReader;
import MITI.ddl.util.ShellParameters;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses provide getSystemType, getCaseType, isSchemaBased, setSystemType and getDbType. The
 * import methods read the fields below after options and miscellaneous flags have been applied.
 */
public abstract class MIRDdlScriptImportBase extends JavaBridge implements ModelTest {
  /**
   * Native type strings that the multi-model import assigns to store contents, folders and store
   * models.
   */
  private static final String NATIVE_TYPE__DATABASE_SCHEMA = "DATABASE_SCHEMA";
  private static final String NATIVE_TYPE__CATALOG = "CATALOG";
  private static final String NATIVE_TYPE__SCHEMA = "SCHEMA";

  /**
   * Snapshot of the bridge options for one run. defaultSchema, schemas and tables are trimmed, so
   * a value made only of whitespace counts as empty and no filter matcher is built for it.
   */
  private static class Options {
    final String file, misc, defaultSchema, schemas, tables;

    Options(BridgeOptions options) throws MIRException {
      file = options.getValue(MBI_DDLSC.BP_DDL_FILE);
      misc = options.getValue(MBI_DDLSC.BP_MISCELLANEOUS);
      defaultSchema = options.getValue(MBI_DDLSC.BP_DEFAULT_SCHEMA).trim();
      schemas = options.getValue(MBI_DDLSC.BP_SCHEMAS, false).trim();
      tables = options.getValue(MBI_DDLSC.BP_TABLES, false).trim();
    }
  }

  /**
   * Replaced at the start of each import run and read by processMiscellaneous and both import
   * methods.
   */
  private Options options;
  /**
   * Charset used to decode the script and to write the substituted temporary copy. Stays UTF-8
   * unless -e names a supported charset.
   */
  private String misc_charset = StandardCharsets.UTF_8.name();
  /**
   * Value of -p, or null. It is passed to every observer constructor.
   */
  private String misc_path = null;
  /**
   * Values of the -default.databasetype, -default.database and -default.server flags, each null
   * when the flag is absent. The default database also names the catalog folder in schema-based
   * multi-model imports.
   */
  private String misc_default_dbtype, misc_default_db, misc_default_server;
  /**
   * Set by -purview. It makes multi-model imports use OperationParser instead of
   * DiOperationHelper.
   */
  private boolean misc_purview;
  /**
   * Set by -submodel.catalog. It selects the catalog observer for non-schema-based databases and
   * bypasses the per-schema folder branch.
   */
  private boolean misc_submodel_catalog;
  /**
   * A null matcher means no filter is applied.
   */
  private DdlFilterMatcher schemasMatcher = null;
  private DdlFilterMatcher tablesMatcher = null;

  /**
   * Maps shell parameter names, stripped of their $ or ${} wrapper, to values read from the -s
   * file. A non-empty map makes the single-model import substitute the script before parsing.
   */
  private Map<String, String> misc_shellParameters;

  /**
   * Set only by -model.split and reported through isMultiModel.
   */
  private boolean multiModel;
  /**
   * Only the constructor assigns this field, so isClearCache returns false.
   */
  private boolean clearCache;

  public MIRDdlScriptImportBase() {
    misc_shellParameters = new HashMap<String, String>();
    clearCache = false;
    multiModel = false;
  }

  /**
   * Returns false without reading the options.
   */
  @Override
  public boolean test(BridgeOptions options)
      throws MIRException {
    return false;
  }

  @Override
  public boolean isMultiModel() {
    return multiModel;
  }

  protected abstract String getSystemType();
  protected abstract byte getCaseType();

  @Override
  public boolean isClearCache() {
    return clearCache;
  }

  protected abstract boolean isSchemaBased();

  /**
   * Counts hidden files and any name that starts with a dot as system files. For example,
   * ".schema.sql" is rejected even when it is readable.
   */
  private boolean isFileSystem(File f) {
    return f.isHidden() || f.getName().startsWith(".");
  }

  @Override
  public MIRStoreModel runSingleModelImport(BridgeOptions options)  throws MIRException {
    // The options must be stored first, because processMiscellaneous and the matcher setup read
    // them through this.options.
    this.options = new Options(options);

    // The default processOptions initialises the connection manager from the miscellaneous string.
    // processMiscellaneous initialises it again when that string is non-empty.
    processOptions(options);

    if (!this.options.schemas.isEmpty())
      schemasMatcher = new DdlFilterMatcher(new SqlFilterParser(this.options.schemas), getDbType());
    if (!this.options.tables.isEmpty())
      tablesMatcher = new DdlFilterMatcher(new SqlFilterParser(this.options.tables), getDbType());

    // Must run before the temporary copy and the observer are created, because it sets the
    // charset, the path and the shell parameters they use.
    processMiscellaneous();

    File file = new File(this.options.file);

    // Checks run in this order: the file exists, it is a regular file, it is not hidden or
    // dot-prefixed, and it is readable. Each failure throws with the absolute path.
    if (!file.exists())
      throw new MIRException(MBI_DDLSC.ERR_MISSING_REQUIRED_FILE.getMessage(file.getAbsolutePath()));
    if (!file.isFile())
      throw new MIRException(MBI_DDLSC.ERR_FILE_IS_DIR.getMessage(file.getAbsolutePath()));
    if (isFileSystem(file))
      throw new MIRException(MBI_DDLSC.ERR_FILE_IS_SYSTEM.getMessage(file.getAbsolutePath()));
    if (!file.canRead())
      throw new MIRException(MBI_DDLSC.ERR_FAILED_LOAD_FILE.getMessage(file.getAbsolutePath()));

    MBI_DDLSC.STS_LOADING_METADATA_START.log(file.getAbsolutePath());

    final MIRStoreModel model = new MIRStoreModel();
    model.setName(file.getName());
    model.setStoreType(MIRStoreType.RELATIONAL);

    // The subclass sets the system type here. The expression database type is derived from it
    // after parsing.
    setSystemType(model);

    MIRMetadataOrigin mo = generateMetadataOrigin();
    mo.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE);

    model.addMetadataOrigin(mo);

    // When shell parameters were given, substitution runs on a temporary copy. The script is read
    // as bytes, decoded with misc_charset, substituted, and written back in the same charset.
    File scriptFile = null;
    if (!misc_shellParameters.isEmpty()) {
      String fileName = file.getName();
      // Splits the name at the last dot. ix > 0 keeps a name with only a leading dot whole. For
      // example, "orders.v2.sql" gives name "orders.v2" and extension "sql", and "script" gives
      // extension "".
      int ix = fileName.lastIndexOf(".");
      String name = fileName, ext = "";
      if (ix > 0) {
        ext = fileName.substring(ix + 1);
        name = fileName.substring(0, ix);
      }

      byte[] scriptBytes = ScriptTextReader.readScriptText(file.getAbsolutePath());
      try {
        scriptFile = MIRBridgeLib.makeTempFile(name, ext);
        String cooked = processShellParameters(
            new String(scriptBytes, misc_charset));
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
            new FileOutputStream(scriptFile), misc_charset))) {
          writer.write(cooked);
        }
        // Pointing file at the copy makes the parser read the substituted text instead of the
        // original.
        file = scriptFile;
      } catch (final IOException e) {
        throw new MIRException(e.getMessage(), e);
      }
    }
    // The observer fills the model as the parser reports statements, applying the default schema,
    // both filters and the -p path.
    final DdlParserObserver ddlParserObserver = new DdlParserObserverSingleModel(model,
        this.options.defaultSchema, schemasMatcher, tablesMatcher, misc_path);

    // The reader decodes with the same charset that was used to write any substituted copy.
    try (Reader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), misc_charset))) {
      parse(ddlParserObserver, r, getDbType());
    } catch (final IOException e) {
      throw new MIRException(e.getMessage(), e);
    }

    // The temporary copy is deleted after parsing. A failed delete is reported as a MIRException
    // even though the model is already built.
    if (scriptFile != null) {
      try {
        Files.delete(scriptFile.toPath());
      } catch (IOException e) {
        throw new MIRException(e.getMessage(), e);
      }
    }

    // Dialect code used by the view and operation parsers, derived from the system type the
    // subclass set.
    final int dbType = MIRExpressionAnalyzer.getExpressionDatabaseType(model.getSystemType());
    // The observer resolves the configured default schema. Both parsers below use the result for
    // unqualified names.
    final String defSchema = ddlParserObserver.getSchemaName(this.options.defaultSchema);
    // Passes each parsed view entity back to the observer's postprocessCreateTableAs.
    final SQLViewParser.SqlViewPostprocessor sqlViewPostprocessor = new SQLViewParser.SqlViewPostprocessor(){
      @Override
      public void postporcess(MIRSQLViewEntity ve) {
        ddlParserObserver.postprocessCreateTableAs(ve);
      }
    };
    // View parsing settings: double-quoted text is not treated as a string literal, data types are
    // applied, source and destination are created, and the resolved default schema is used.
    final SQLViewParser.SQLViewParserParams
      sqlViewParserParams = new SQLViewParser.SQLViewParserParams(){
      @Override
      public boolean supportDoubleQuoteStrings(MIRSQLViewEntity sqle) {
        return false;
      }

      @Override
      public boolean applyDataTypes(MIRSQLViewEntity sqle) {
         return true;
      }

      @Override
      public String getDefaultSchema(MIRSQLViewEntity sqle) {
         return defSchema;
      }

      @Override
      public boolean createSrc(MIRSQLViewEntity sqle) {
         return true;
      }

      @Override
      public boolean createDst(MIRSQLViewEntity sqle) {
         return true;
      }

      @Override
      public SQLViewParser.SqlViewPostprocessor getSqlViewPostprocessor() {
         return sqlViewPostprocessor;
      }
    };
    SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, 0, dbType, sqlViewParserParams);

    // Operation parsing uses the same default schema and also disables double-quoted strings.
    final OperationParser.OperationParserParams operationParserParams = new OperationParser.OperationParserParams() {
      @Override
      public String getDefaultSchema(MIROperation op) {
        return defSchema;
      }

      @Override
      public boolean supportDoubleQuoteStrings(MIROperation op) {
        return false;
      }
    };

    OperationParser.processOperations(MIRLogger.getLogger(), model, 0, dbType, operationParserParams);

    // The single-model import passes false for both flags, whereas every multi-model branch passes
    // true, true.
    MIRTypeLib.factorizeTypes(model, false, false);

    // Observer postprocessing runs after view and operation parsing and before cleanup, so cleanup
    // sees the final package contents.
    ddlParserObserver.postprocess();

    cleanup(model);

    // Defaults are applied last. Server and database go through the connection manager, and the
    // database type is stored only when it is non-empty.
    setDefaultModelProperties(model);

    return model;
  }

  /**
   * Overridable hook that runs before the miscellaneous flags are parsed. The default passes the
   * raw miscellaneous string to the connection manager.
   */
  protected void processOptions(BridgeOptions options) throws MIRException {
    MIRConnectionManager.init(options.getValue(MBI_DDLSC.BP_MISCELLANEOUS));
  }

  protected abstract void setSystemType(MIRStoreModel model);

  protected abstract DdlParser.DatabaseType getDbType();

  /**
   * Returns the parser's boolean result, which both callers ignore.
   */
  private boolean parse(DdlParserObserver ddlParserObserver, Reader reader,
      DdlParser.DatabaseType dt) throws IOException {
    final DdlParser parser = new DdlParser();
    return parser.parse(dt, reader, ddlParserObserver);
  }

  private void processMiscellaneous() throws MIRException {
    // With no miscellaneous string, the defaults stay in place: UTF-8, no path, no shell
    // parameters, single model, and both flags false.
    if (options.misc == null || options.misc.isEmpty())
      return;
    final MiscParams params = MiscParams.parse(options.misc);

    MIRConnectionManager.init(options.misc);

    multiModel = params.contains("-model.split");

    // The do-while(false) block lets a break skip the warning. The warning is logged only when -e
    // is given and its charset is unsupported or has an illegal name. For example, "-e ISO-8859-1"
    // is adopted, while "-e bogus" logs the warning and keeps UTF-8.
    do {
      String exceptionCharset = params.getValue("-e");
      if (exceptionCharset == null)
        break;
      try {
        if (Charset.isSupported(exceptionCharset)) {
          misc_charset = exceptionCharset;
          break;
        }
      } catch (IllegalCharsetNameException e) {
        // treated as unsupported below
      }
      MBI_DDLSC.WRN_UNSUPPORTED_ENCODING.log(exceptionCharset);
    } while (false);

    // -s names a parameter file. The file is always read as UTF-8, whatever -e says.
    do {
      String parameterFile = params.getValue("-s");
      if (parameterFile == null)
        break;
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(
          new FileInputStream(parameterFile), StandardCharsets.UTF_8))) {
        String line;
        while ((line = reader.readLine()) != null) {
          // each line is "name:value", a colon in the name is escaped as "\:"
          String[] props = line.split("(?<!\\\\):");
          String key = props != null && props.length > 0 ? props[0] : null;
          String value = key != null && key.length() < line.length()
              ? line.substring(key.length() + 1, line.length()).trim() : null;
          if (key != null && value != null) {
            key = key.replaceAll("\\\\:", ":");
            // The key is trimmed and stripped of its shell wrapper before storing. A repeated name
            // keeps the value from its last line.
            misc_shellParameters.put(getShellParameter(key.trim()), value);
          }
        }
      } catch (IOException e) {
        throw new MIRException(e.getMessage(), e);
      }
    } while (false);

    // Each of these values is null when its flag is absent.
    misc_path = params.getValue("-p");
    misc_default_dbtype = params.getValue("-default.databasetype");
    misc_default_db = params.getValue("-default.database");
    misc_default_server = params.getValue("-default.server");

    misc_purview = params.contains("-purview");
    misc_submodel_catalog = params.contains("-submodel.catalog");
  }

  /**
   * Server and database names are always handed to the connection manager. The database type is
   * set only when it is non-empty.
   */
  private void setDefaultModelProperties(MIRStoreModel model) {
    MIRConnectionManager.getInstance().setServerName(model, misc_default_server);
    MIRConnectionManager.getInstance().setDatabaseName(model, misc_default_db);
    setDefaultModelProperty(model, "DatabaseType", misc_default_dbtype);
  }

  /**
   * Skips null or empty values. Otherwise it fetches the named connection property type for the
   * model's element type, declared as SQL_VARCHAR, and sets the value on the model.
   */
  private void setDefaultModelProperty(MIRStoreModel model, String name, String value) {
    if (value == null || value.isEmpty())
      return;
    MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, model.getElementType(),
        name, (byte) 0, "Connection", "", "SQL_VARCHAR", true, ""), value, model);
  }

  /**
   * Removes the reference syntax from a parameter name. For example, "${DB}" becomes "DB", "$DB"
   * becomes "DB", and "DB" is unchanged. "${DB" has no closing brace, so only the "$" is removed,
   * giving "{DB".
   */
  private String getShellParameter(String string) {
    if (string.startsWith("${") && string.endsWith("}"))
      return string.substring(2, string.length() - 1);
    else if (string.startsWith("$")) {
      return string.substring(1, string.length());
    }
    return string;
  }

  /**
   * Configures the matcher with three reference forms: %NAME%, ${NAME}, and $NAME with no closing
   * delimiter. It also adds a double-quote escape pair with backslash. ShellParameters then
   * rewrites the text using the parameter map.
   */
  protected String processShellParameters(String src) throws MIRException {
    final LiteralMatcher matcher = new LiteralMatcher(src);
    matcher.addPatternPair("%", "%");
    matcher.addPatternPair("${", "}");
    matcher.addPatternPair("$", null);
    matcher.addEscapePair('"', '"', '\\');
    final ShellParameters parameters = new ShellParameters(src, matcher, misc_shellParameters);

    final String result = parameters.processShellParameters();

    // Logs each substitution made, as name=value pairs separated by semicolons.
    MBI_DDLSC.DBG_SUBSTITUTIONS.log(print(parameters.getSubstitutions(), "=", ";"));

    return result;
  }

  /**
   * Appends every entry with a trailing element separator, in the map's iteration order. For
   * example, {A=1, B=2} with "=" and ";" gives "A=1;B=2;". An empty map gives "".
   */
  protected String print(Map<String, String> map, String kvSeparator, String elementSeparator) {
    final StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : map.entrySet())
      sb.append(e.getKey() + kvSeparator + e.getValue() + elementSeparator);
    return sb.toString();
  }

  /**
   * modelKey serves as both the description and the native id, and name is the display name. The
   * content's own model key is the current time as a string, so each call yields a time-based key.
   */
  private MIRStoreContent createStoreContent(String modelKey, String name, boolean schemaBased) {
    MIRStoreContent storeContent = new MIRStoreContent();
    storeContent.setName(name);
    storeContent.setDescription(modelKey);
    storeContent.setNativeId(modelKey);
    if (schemaBased)
      storeContent.setNativeType(NATIVE_TYPE__SCHEMA);
    else
      storeContent.setNativeType(NATIVE_TYPE__CATALOG);

    final MIRDate now = new MIRDate();
    storeContent.setLastModificationTime(now);
    storeContent.setModelKey(now.toString());

    return storeContent;
  }

  /**
   * Uses the same option, filter and flag steps as the single-model import. Here the file is not
   * checked and shell parameters are not substituted, so a missing file fails when it is opened
   * below.
   */
  @Override
  protected MIRDirectoryStructureModel runMultiModelImport(BridgeOptions options, MIRMixManager mixManager)
      throws MIRException {

    this.options = new Options(options);

    processOptions(options);

    if (!this.options.schemas.isEmpty())
      schemasMatcher = new DdlFilterMatcher(new SqlFilterParser(this.options.schemas), getDbType());
    if (!this.options.tables.isEmpty())
      tablesMatcher = new DdlFilterMatcher(new SqlFilterParser(this.options.tables), getDbType());

    processMiscellaneous();

    File file = new File(this.options.file);

    MBI_DDLSC.STS_LOADING_METADATA_START.log(file.getAbsolutePath());

    final MIRDirectoryStructureModel directoryStructureModel = new MIRDirectoryStructureModel();
    directoryStructureModel.setName(file.getName());
    directoryStructureModel.setType((byte) 4);
    directoryStructureModel.addMetadataOrigin(generateMetadataOrigin());
    directoryStructureModel.getMetadataOrigin().setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__SERVER);
    directoryStructureModel.setSystemType(getSystemType());

    // Schema-based databases use the schema observer. Other databases use the submodel observer
    // unless -submodel.catalog selects the catalog observer.
    final DdlParserObserverMultiModel ddlParserObserverMultiModel;
    if (isSchemaBased())
      ddlParserObserverMultiModel = new DdlParserObserverMultiModelSchema(getSystemType(), getCaseType(),
          18, this.options.defaultSchema, schemasMatcher, tablesMatcher, misc_path);
    else {
      if (!misc_submodel_catalog)
        ddlParserObserverMultiModel = new DdlParserObserverMultiModelSubmodel(getSystemType(), getCaseType(),
            18, misc_default_db, this.options.defaultSchema, schemasMatcher,
            tablesMatcher, misc_path);
      else
        ddlParserObserverMultiModel = new DdlParserObserverMultiModelCatalog(getSystemType(), getCaseType(),
            18, misc_default_db, this.options.defaultSchema, schemasMatcher,
            tablesMatcher, misc_path);
    }

    try (Reader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), misc_charset))) {
      parse(ddlParserObserverMultiModel, r, getDbType());
      // One helper is shared by every model in this run. Its flag is true for non-schema-based
      // databases.
      final DiOperationHelper operationHelper = new DiOperationHelper(this, !isSchemaBased());
      // Each key encodes a catalog and a schema, which are extracted by the submodel observer's
      // helpers. An empty catalog falls back to the directory structure name, which is the script
      // file name.
      if (!isSchemaBased() && !misc_submodel_catalog) { // catalog folders holding one model per schema
        Set<Map.Entry<String, MIRStoreModel>> entrySet = ddlParserObserverMultiModel.getStoreModels().entrySet();
        for (Map.Entry<String, MIRStoreModel> entry : entrySet) {

          final String cataName = DdlParserObserverMultiModelSubmodel.extractCatalogName(entry.getKey());
          final String catalog = cataName.isEmpty() ? directoryStructureModel.getName() : cataName;
          final String schema = DdlParserObserverMultiModelSubmodel.extractSchemaName(entry.getKey());
          MIRFolder schCont = null;
          // Catalog folders are looked up by name, so several schemas of one catalog share a
          // folder.
          MIRFolder catCont = (MIRFolder) directoryStructureModel.getFolderContent(catalog);
          if (catCont == null) {
            catCont = new MIRFolder();
            catCont.setName(catalog);
            catCont.setNativeId(catalog);
            catCont.setNativeType("CATALOG");
            directoryStructureModel.addFolderContent(catCont);
          }

          MIRStoreModel sm = entry.getValue();

          // While it is processed, the model carries the catalog name. It is renamed to the schema
          // after connections are summarized.
          sm.setName(catalog);

          MIRFolder catalogFolder = (MIRFolder) catCont.getFolderContent(schema);
          if (catalogFolder == null) {
            catalogFolder = new MIRFolder();
            catalogFolder.setName(schema);
            catCont.addFolderContent(catalogFolder);
          }

          // The key joins catalog and schema, for example "SALES/dbo". The schema name is the
          // display name.
          final MIRStoreContent modelStoreContent = createStoreContent(catalog + "/" + schema,
              schema, true/*schemaBased*/);

          modelStoreContent.addModel(sm);
          catalogFolder.addFolderContent(modelStoreContent);

          MIRMetadataOrigin mo = generateMetadataOrigin();
          mo.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE);
          sm.addMetadataOrigin(mo);

          final int dbType = MIRExpressionAnalyzer.getExpressionDatabaseType(sm.getSystemType());

          final String defSchema = ddlParserObserverMultiModel.getSchemaName(this.options.defaultSchema);
          final SQLViewParser.SqlViewPostprocessor
            sqlViewPostprocessor = new SQLViewParser.SqlViewPostprocessor(){
            @Override
            public void postporcess(MIRSQLViewEntity ve) {
              ddlParserObserverMultiModel.postprocessCreateTableAs(ve);
            }
          };
          final SQLViewParser.SQLViewParserParams
            sqlViewParserParams = new SQLViewParser.SQLViewParserParams(){
            @Override
            public boolean supportDoubleQuoteStrings(MIRSQLViewEntity sqle) {
              return false;
            }

            @Override
            public boolean applyDataTypes(MIRSQLViewEntity sqle) {
                return true;
            }

            @Override
            public String getDefaultSchema(MIRSQLViewEntity sqle) {
                return defSchema;
            }

            @Override
            public boolean createSrc(MIRSQLViewEntity sqle) {
                return true;
            }

            @Override
            public boolean createDst(MIRSQLViewEntity sqle) {
                return true;
            }

            @Override
            public SQLViewParser.SqlViewPostprocessor getSqlViewPostprocessor() {
                return sqlViewPostprocessor;
            }
          };
          SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), sm, 0, dbType, sqlViewParserParams);

          // With -purview, operations go through OperationParser with default parameters and
          // database type 0. Otherwise the shared helper processes them through the mix manager.
          if (misc_purview) {
            BLIB.DBG_DEBUG.log("Post-processing operations");
            final OperationParser.OperationParserParams operationParserParams = new OperationParser.OperationParserParams() {};
            OperationParser.processOperations(MIRLogger.getLogger(), sm, 0, 0, operationParserParams);
          } else {
            operationHelper.processOperations(mixManager, sm);
          }

          MIRTypeLib.factorizeTypes(sm, true, true);

          // In this branch misc_submodel_catalog is false, so the flag passed is true.
          ddlParserObserverMultiModel.postprocess(sm, !misc_submodel_catalog);

          cleanup(sm);

          MIRConnectionManager.getInstance().processConnections(sm);
          MIRConnectionSummarizer.summarizeConnections(sm, null, true);

          sm.setName(schema);

          // A model left with no data packages after cleanup is unlinked from its content, and
          // both the content and the schema folder are deleted. The catalog folder is kept even if
          // it becomes empty.
          if (sm.getDataPackageCount() == 0) {
            catalogFolder.removeFolderContent(modelStoreContent);
            modelStoreContent.removeModel();
            modelStoreContent.delete();

            catCont.removeFolderContent(catalogFolder);
            catalogFolder.delete();
          } else {
            mixManager.saveModel(modelStoreContent);
          }

          // Every model in this branch is deleted after it is either saved or discarded.
          sm.delete();

        }
      } else { // schemas and/or catalogs
        Map<String, MIRStoreModel> storeModels = ddlParserObserverMultiModel.getStoreModels();
        final Set<Map.Entry<String, MIRStoreModel>> entrySet = storeModels.entrySet();
        for (Map.Entry<String, MIRStoreModel> entry : entrySet) {
          MIRStoreModel storeModel = entry.getValue();
          if (isSchemaBased()) {
            // In schema-based mode the entry key names the model's data package. That package's
            // name labels the content and the folder.
            MIRDataPackage firstDataPackage = storeModel.getDataPackage(entry.getKey());
            MIRStoreContent modelStoreContent = createStoreContent(firstDataPackage.getName(),
                firstDataPackage.getName(), true/*SchemaBased*/ );
            modelStoreContent.addModel(storeModel);
            MIRFolder catalogFolder = null;
            // With -default.database, schema folders nest under one catalog folder of that name,
            // and the model gets it as its database name. Otherwise schema folders sit at the top
            // level.
            if (misc_default_db != null && !misc_default_db.isEmpty()) {
              catalogFolder = (MIRFolder) directoryStructureModel.getFolderContent(misc_default_db);
              if (catalogFolder == null) {
                catalogFolder = new MIRFolder();
                catalogFolder.setName(misc_default_db);
                catalogFolder.setNativeId(misc_default_db);
                catalogFolder.setNativeType(NATIVE_TYPE__CATALOG);
                directoryStructureModel.addFolderContent(catalogFolder);
              }
            }
            MIRFolder modelFolder = new MIRFolder();
            modelFolder.setName(firstDataPackage.getName());
            modelFolder.addFolderContent(modelStoreContent);
            if (catalogFolder != null) {
              catalogFolder.addFolderContent(modelFolder);
              MIRConnectionManager.getInstance().setDatabaseName(storeModel, catalogFolder.getName());
            } else {
              directoryStructureModel.addFolderContent(modelFolder);
            }

            storeModel.setNativeType(NATIVE_TYPE__DATABASE_SCHEMA);
            MIRMetadataOrigin mo = generateMetadataOrigin();
            mo.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE);
            storeModel.addMetadataOrigin(mo);

            final int dbType = MIRExpressionAnalyzer.getExpressionDatabaseType(storeModel.getSystemType());

            final String defSchema = ddlParserObserverMultiModel.getSchemaName(this.options.defaultSchema);
            final SQLViewParser.SqlViewPostprocessor
              sqlViewPostprocessor = new SQLViewParser.SqlViewPostprocessor(){
              @Override
              public void postporcess(MIRSQLViewEntity ve) {
                ddlParserObserverMultiModel.postprocessCreateTableAs(ve);
              }
            };
            final SQLViewParser.SQLViewParserParams
              sqlViewParserParams = new SQLViewParser.SQLViewParserParams(){
              @Override
              public boolean supportDoubleQuoteStrings(MIRSQLViewEntity sqle) {
                return false;
              }

              @Override
              public boolean applyDataTypes(MIRSQLViewEntity sqle) {
                  return true;
              }

              @Override
              public String getDefaultSchema(MIRSQLViewEntity sqle) {
                  return defSchema;
              }

              @Override
              public boolean createSrc(MIRSQLViewEntity sqle) {
                  return true;
              }

              @Override
              public boolean createDst(MIRSQLViewEntity sqle) {
                  return true;
              }

              @Override
              public SQLViewParser.SqlViewPostprocessor getSqlViewPostprocessor() {
                  return sqlViewPostprocessor;
              }
            };
            SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), storeModel, 0, dbType, sqlViewParserParams);

            if (misc_purview) {
              BLIB.DBG_DEBUG.log("Post-processing operations");
              final OperationParser.OperationParserParams operationParserParams = new OperationParser.OperationParserParams() {};
              OperationParser.processOperations(MIRLogger.getLogger(),
                  storeModel, 0, 0, operationParserParams);
            } else {
              operationHelper.processOperations(mixManager, storeModel);
            }

            MIRTypeLib.factorizeTypes(storeModel, true, true);

            ddlParserObserverMultiModel.postprocess(storeModel, !misc_submodel_catalog);

            cleanup(storeModel);

            MIRConnectionManager.getInstance().processConnections(storeModel);
            MIRConnectionSummarizer.summarizeConnections(storeModel, null, true);

            // Empty models are removed together with their content and folder. Non-empty models
            // are saved, and every model is deleted again in the loop after this one.
            if (storeModel.getDataPackageCount() == 0) {
              modelFolder.removeFolderContent(modelStoreContent);
              modelStoreContent.removeModel();
              modelStoreContent.delete();

              directoryStructureModel.removeFolderContent(modelFolder);
              modelFolder.delete();

              storeModel.delete();

            } else {
              mixManager.saveModel(modelStoreContent);
            }
          } else {
            // In catalog mode the entry key is the catalog name and is used as the content's name,
            // id and folder name. The model's database and server names are set to null.
            MIRStoreContent modelStoreContent = createStoreContent(entry.getKey(), entry.getKey(), false/*SchemaBased*/);
            String catalog = entry.getKey();

            modelStoreContent.setNativeType(NATIVE_TYPE__CATALOG);
            modelStoreContent.setNativeId(catalog);
            modelStoreContent.addModel(storeModel);
            MIRFolder modFolder = new MIRFolder();
            modFolder.setName(catalog);
            directoryStructureModel.addFolderContent(modFolder);
            modFolder.addFolderContent(modelStoreContent);
            MIRConnectionManager.getInstance().setDatabaseName(storeModel, null);
            MIRConnectionManager.getInstance().setServerName(storeModel, null);

            storeModel.setNativeType(NATIVE_TYPE__CATALOG);
            MIRMetadataOrigin mo = generateMetadataOrigin();
            mo.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE);
            storeModel.addMetadataOrigin(mo);

            final int dbType = MIRExpressionAnalyzer.getExpressionDatabaseType(storeModel.getSystemType());

            final String defSchema = ddlParserObserverMultiModel.getSchemaName(this.options.defaultSchema);
            final SQLViewParser.SqlViewPostprocessor
              sqlViewPostprocessor = new SQLViewParser.SqlViewPostprocessor(){
              @Override
              public void postporcess(MIRSQLViewEntity ve) {
                ddlParserObserverMultiModel.postprocessCreateTableAs(ve);
              }
            };
            final SQLViewParser.SQLViewParserParams
              sqlViewParserParams = new SQLViewParser.SQLViewParserParams(){
              @Override
              public boolean supportDoubleQuoteStrings(MIRSQLViewEntity sqle) {
                return false;
              }

              @Override
              public boolean applyDataTypes(MIRSQLViewEntity sqle) {
                  return true;
              }

              @Override
              public String getDefaultSchema(MIRSQLViewEntity sqle) {
                  return defSchema;
              }

              @Override
              public boolean createSrc(MIRSQLViewEntity sqle) {
                  return true;
              }

              @Override
              public boolean createDst(MIRSQLViewEntity sqle) {
                  return true;
              }

              @Override
              public SQLViewParser.SqlViewPostprocessor getSqlViewPostprocessor() {
                  return sqlViewPostprocessor;
              }
            };
            SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), storeModel, 0, dbType, sqlViewParserParams);

            if (misc_purview) {
              BLIB.DBG_DEBUG.log("Post-processing operations");
              final OperationParser.OperationParserParams operationParserParams = new OperationParser.OperationParserParams() {};
              OperationParser.processOperations(MIRLogger.getLogger(),
                  storeModel, 0, 0, operationParserParams);
            } else {
              operationHelper.processOperations(mixManager, storeModel);
            }

            MIRTypeLib.factorizeTypes(storeModel, true, true);

            ddlParserObserverMultiModel.postprocess(storeModel, !misc_submodel_catalog);

            cleanup(storeModel);

            MIRConnectionManager.getInstance().processConnections(storeModel);
            MIRConnectionSummarizer.summarizeConnections(storeModel, null, true);

            // Catalog models are saved without checking whether any data packages remain.
            mixManager.saveModel(modelStoreContent);

          }
        }
        // Deletes each store model once every entry has been processed.
        for (Map.Entry<String, MIRStoreModel> entry : entrySet) {
          MIRStoreModel storeModel = entry.getValue();
          storeModel.delete();
        }
      }

    } catch (IOException e) {
      throw new MIRException(e.getMessage(), e);
    }

    // These steps run after all models are done: public synonyms are deleted, connections are
    // summarized across the whole structure, and the structure is saved.
    ddlParserObserverMultiModel.deletePublicSynonyms();

    ModelItemImporter.summarizeModelConnections(mixManager, directoryStructureModel, directoryStructureModel.getSystemCase());

    mixManager.saveDirectoryStructure(directoryStructureModel);

    return directoryStructureModel;
  }

  /**
   * Removes empty objects in three passes. The first removes data packages and the second removes
   * connection packages with no own or imported namespace elements. The third removes store
   * connections with no packages and no namespaces. The order matters, because a connection
   * emptied by the second pass is caught by the third. Each pass collects objects before deleting
   * them, so no collection is changed while it is being iterated.
   */
  private void cleanup(MIRStoreModel model) {
    final List<MIRObject> removable = new ArrayList<MIRObject>();

    for (MIRDataPackage dataPackage : model.getDataPackages())
      if (dataPackage.getNamespaceElementCount() == 0 && dataPackage.getImportedNamespaceElementCount() == 0)
        removable.add(dataPackage);

    for (MIRObject modelElement : removable)
      modelElement.delete();

    removable.clear();

    for (MIRStoreConnection optional : model.getStoreConnections())
      for (MIRConnectionPackage connectionPackage : optional.getConnectionPackages())
        if (connectionPackage.getNamespaceElementCount() == 0 && connectionPackage.getImportedNamespaceElementCount() == 0)
          removable.add(connectionPackage);

    for (MIRObject modelElement : removable)
      modelElement.delete();

    removable.clear();

    for (MIRStoreConnection storeConnection : model.getStoreConnections())
      if (storeConnection.getConnectionPackageCount() == 0 && storeConnection.getConnectionNamespaceCount() == 0)
        removable.add(storeConnection);

    for (MIRObject modelElement : removable)
      modelElement.delete();
  }
}
