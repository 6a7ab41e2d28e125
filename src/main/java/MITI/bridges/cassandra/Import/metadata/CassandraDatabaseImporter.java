package MITI.bridges.cassandra.Import.metadata;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.CassandraImportOptions;
import MITI.bridges.cassandra.Import.DatabaseImporter;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;

import com.datastax.driver.core.ClusteringOrder;
import com.datastax.driver.core.ColumnMetadata;
import com.datastax.driver.core.IndexMetadata;
import com.datastax.driver.core.KeyspaceMetadata;
import com.datastax.driver.core.MaterializedViewMetadata;
import com.datastax.driver.core.Metadata;
import com.datastax.driver.core.TableMetadata;
import com.datastax.driver.core.TableOptionsMetadata;
import com.datastax.driver.core.VersionNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Maps driver Metadata onto model objects. Keyspaces become schemas, and tables and materialized
 * views become classifiers. Columns become features, and partition key columns become key columns.
 * Clustering columns and secondary indexes become index members, and view CQL becomes SQL text.
 */
public class CassandraDatabaseImporter extends DatabaseImporter {
  /**
   * Filled only by loadSchemas. Every later load method iterates just this list, so loadSchemas
   * must run first.
   */
  private List<KeyspaceMetadata> keyspaces = new ArrayList<>();
  // Metadata of the keyspaces being imported

  private final String DEAFULT_MODEL_NAME = "APACHE CASSANDRA";

  @Override
  protected boolean isSingleThreaded() {
    return true;
  }

  //--------------------------------------------------------------------------------------------
  CassandraDatabaseImporter(CassandraImportOptions options) throws MIRException {
    super(options);
  }

  //--------------------------------------------------------------------------------------------
  @Override
  protected void loadProperties(Metadata metadata) throws MIRException {
    // Set vendor information
    vendorName = "Apache";
    productName = "Cassandra";
    // Set server location information
    hostName = options.getUrl();
    port = options.getPort();
    // Set Cluster Components
    domainName = "";
    String clusterName = metadata.getClusterName();
    // The cluster name is used as the database name. If it is null or empty, the default name is
    // used instead.
    if (clusterName != null && !clusterName.isEmpty())
      dbName = clusterName;
    else
      dbName = DEAFULT_MODEL_NAME;
    // Database Information
    dbDescription = "";
    dbType = DEAFULT_MODEL_NAME;

    // Store the Major, Minor & Patch versions
    if (metadata.getAllHosts().iterator().hasNext()) {
      VersionNumber versionNum = metadata.getAllHosts().iterator().next().getCassandraVersion();
      majorVersion = versionNum.getMajor();
      minorVersion = versionNum.getMinor();
      patch = versionNum.getPatch();
    }
  }

  //--------------------------------------------------------------------------------------------
  // Set of the system keyspaces
  private static final TreeSet<String> SYSTEM_KEYSPACES = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

  static {
    Collections.addAll(/* dstCollection= */SYSTEM_KEYSPACES, /* elements= */
        "system", "system_auth", "system_distributed", "system_schema", "system_traces", "system_views",
        "system_virtual_schema");
  }


  //--------------------------------------------------------------------------------------------------------------------
  // Get the Port
  //--------------------------------------------------------------------------------------------------------------------
  @Override
  public String getPort() {
    return options.getPort();
  }

  @Override
  protected void loadSchemas(Metadata metadata, KeyspacesLoadingType type) throws MIRException {
    // Both lists are cleared so that a repeated call does not add keyspaces twice.
    keyspaces.clear();
    List<String> userSelectedKeyspaces = null;

    if (type == KeyspacesLoadingType.KEYSPACE_USER_SPECIFIED) {
      // Only set for KEYSPACE_USER_SPECIFIED, the only branch that reads it.
      userSelectedKeyspaces = options.getKeyspaces();
    }

    getSchemas().clear();
    // Loop round all of the keyspaces and add only the needed ones to the keyspaces list
    for (KeyspaceMetadata keyspaceMetadata : metadata.getKeyspaces()) {
      String keyspaceName = keyspaceMetadata.getName();

      if (type == KeyspacesLoadingType.KEYSPACE_USER_SPECIFIED) {
        // List.contains uses equals, so keyspace names must match exactly, including case.
        if (userSelectedKeyspaces.contains((keyspaceName))) {
          keyspaces.add(keyspaceMetadata);//add to the keyspace to the list of keyspaces
          addSchema(new Schema(keyspaceName));// add the keyspace to the schema list
        }
      } else if (type == KeyspacesLoadingType.KEYSPACE_USER_ALL) {
        // KEYSPACE_USER_ALL takes every non-system keyspace.
        if (!SYSTEM_KEYSPACES.contains(keyspaceName)) {
          keyspaces.add(keyspaceMetadata);//add to the keyspace to the list of keyspaces
          addSchema(new Schema(keyspaceName));// add the keyspace to the schema list
        }
      } else if (type == KeyspacesLoadingType.KEYSPACE_BROWSING) {

        // KEYSPACE_BROWSING takes every keyspace, flagging the system ones. Any other loading type
        // loads nothing.
        if (SYSTEM_KEYSPACES.contains(keyspaceName)) {
          keyspaces.add(keyspaceMetadata);//add to the keyspace to the list of keyspaces
          Schema systemSchema = new Schema(keyspaceName);// add the keyspace to the schema list
          systemSchema.setSystem(true);
          addSchema(systemSchema);
        } else {
          keyspaces.add(keyspaceMetadata);
          addSchema(new Schema(keyspaceName));
        }
      }
    } // for (KeyspaceMetadata keyspaceMetadata: metadata.getKeyspaces()) {
  }

  //--------------------------------------------------------------------------------------------
  private void loadClassifier(String keyspaceName, String tableName, TableOptionsMetadata tableOptions, Classifier.ClassifierType type) {
    Classifier classifier = new Classifier(keyspaceName, tableName);
    classifier.setType(type);
    // With no table options, the comment is left unset.
    if (tableOptions != null)
      classifier.setComment(tableOptions.getComment());
    addClassifier(classifier);
  }


  @Override
  protected void loadClassifiers(Metadata metadata) throws MIRException {

    // For each of the keyspaces store a list of all of their tables and materialized views
    for (KeyspaceMetadata keyspaceMetadata : keyspaces) {
      String keyspaceName = keyspaceMetadata.getName();

      // Loop through all of the tables in the keyspace and store them
      for (TableMetadata tableMetadata: keyspaceMetadata.getTables()){
        loadClassifier(keyspaceName, tableMetadata.getName(), tableMetadata.getOptions(), Classifier.ClassifierType.TABLE);
      }
      // Loop through all of the materialized views in the keyspace and store them
      for (MaterializedViewMetadata viewMetadata: keyspaceMetadata.getMaterializedViews()){
        loadClassifier(keyspaceName, viewMetadata.getName(), viewMetadata.getOptions(), Classifier.ClassifierType.MATERIALIZED_VIEW);
      }
    }
  }

  //------------------------------------------------------
  // Load a features details into the cache
  private void loadFeature(String keyspaceName, String classifierName, List<ColumnMetadata> columnMetaDataList){
    ColumnMetadata columnMetadata;
    // Positions are 1-based: the counter is incremented before use, so the first column gets 1.
    int columnPosition = 0;
    String columnName, columnTypeName;

    // For each column in the input list create a feature and load it with details and store
    for (Iterator<ColumnMetadata> it = columnMetaDataList.iterator(); it.hasNext(); /* EMPTY */) {
      columnMetadata = it.next();
      columnName = columnMetadata.getName();
      columnPosition += 1;

      // Store the column type as the data type name and the display type name
      columnTypeName = columnMetadata.getType().getName().name();

      // Add the feature to the Cache
      Feature feature = new Feature(keyspaceName, classifierName, columnName);
      feature.setTypeName(columnTypeName);
      feature.setTypeDisplayName(columnTypeName);
      // Every column is recorded as not nullable. Size and scale are never set.
      feature.setNullable(false);
      feature.setPosition(columnPosition);// Store the position of the column
      addFeature(feature);
    }
  }

  @Override
  protected void loadFeatures(Metadata metadata) throws MIRException {

    // For each keyspace loop through all of the tables and get the table columns
    for (KeyspaceMetadata keyspaceMetadata: keyspaces){
      String keyspaceName = keyspaceMetadata.getName();

      // For each table in the keyspace, return the table columns
      for (TableMetadata tableMetadata: keyspaceMetadata.getTables()){
        loadFeature(keyspaceName, tableMetadata.getName(), tableMetadata.getColumns());
      }

      // For each materialized view in the keyspace, return the columns it contains
      for (MaterializedViewMetadata viewMetadata: keyspaceMetadata.getMaterializedViews()){
        loadFeature(keyspaceName, viewMetadata.getName(), viewMetadata.getColumns());
      }
    }
  }


  //--------------------------------------------------------------------------------------------
  // Load details about a key column into the cache
  private void loadKeyColumn(String keyspaceName, String classifierName, List<ColumnMetadata> partitionKey, List<ColumnMetadata> clusteringColumns, List<ClusteringOrder> clusteringOrder){
    ColumnMetadata columnMetaData;
    String columnName;

    // Loop over all of the partition key columns and save them
    for (Iterator<ColumnMetadata> it = partitionKey.iterator(); it.hasNext(); /* EMPTY */) {
      columnMetaData = it.next();
      columnName = columnMetaData.getName();

      // Save the Key Details
      KeyColumn keyCol = new KeyColumn(keyspaceName, classifierName, classifierName, columnName);
      keyCol.setPartitioning(true);
      addPrimaryKeyColumn(keyCol);
    }

    // Loop over all of the clustering columns and save them
    short position = 0;
    for (Iterator<ColumnMetadata> innerIte = clusteringColumns.iterator(); innerIte.hasNext(); /* EMPTY */) {
      columnMetaData = innerIte.next();// the current clustering column
      columnName = columnMetaData.getName();

      // Check the clustering order of the current column, either ascending or descending
      boolean ascending = (clusteringOrder.get(position) == ClusteringOrder.ASC);

      // Save the Clustering Key Details
      IndexMember indMem = new IndexMember(keyspaceName, classifierName, "Clustering Key", columnName);
      indMem.setClustered(true);
      indMem.setAscending(ascending);
      position += 1;
      indMem.setPosition(position);
      addIndexMember(indMem);
    }
  }


  @Override
  protected void loadKeyColumns(Metadata metadata) throws MIRException {

    // For each keyspace, loop through all of the tables and get the columns part of the key
    for (KeyspaceMetadata keyspaceMetadata: keyspaces){
      String keyspaceName = keyspaceMetadata.getName();

      // For each table in the keyspace
      for (TableMetadata tableMetadata: keyspaceMetadata.getTables()){
        loadKeyColumn(keyspaceName, tableMetadata.getName(), tableMetadata.getPartitionKey(), tableMetadata.getClusteringColumns(), tableMetadata.getClusteringOrder());
      }

      // For each materialized view in the keyspace
      for (MaterializedViewMetadata viewMetadata: keyspaceMetadata.getMaterializedViews()){
        loadKeyColumn(keyspaceName, viewMetadata.getName(), viewMetadata.getPartitionKey(), viewMetadata.getClusteringColumns(), viewMetadata.getClusteringOrder());
      }

    }
  }

  @Override
  protected void loadIndexMembers(Metadata metadata) throws MIRException {
    // For each keyspace
    for (KeyspaceMetadata keyspaceMetadata: keyspaces){
      String keyspaceName = keyspaceMetadata.getName();

      // For each table in the keyspace, get its list of indexes
      for (TableMetadata tableMetaData: keyspaceMetadata.getTables()){
        String tableName = tableMetaData.getName();

        // for each of the indexes in the current table, save them
        for (IndexMetadata indexMetadata: tableMetaData.getIndexes()){
          String indexName = indexMetadata.getName();
          // The index target string is used as-is for the column name.
          String columnName = indexMetadata.getTarget();

          IndexMember indMem = new IndexMember(keyspaceName, tableName, indexName, columnName);
          // Position, unique, clustered and ascending are left at their defaults.
          addIndexMember(indMem);
        }
      }
    }
  }

  @Override
  protected void loadSqlTexts(Metadata metadata) throws MIRException {
    // For each keyspace
    for (KeyspaceMetadata keyspaceMetadata : keyspaces){
      String keyspaceName = keyspaceMetadata.getName();

      // For each materialized view in the keyspace
      for (MaterializedViewMetadata viewMetadata: keyspaceMetadata.getMaterializedViews()){
        String viewName = viewMetadata.getName();
        // The full CQL statement of the view is stored as its SQL text.
        String viewQuery = viewMetadata.asCQLQuery();

        // Store the details of the current view
        SqlText view = new SqlText(keyspaceName, viewName);
        view.setSqlText(viewQuery);
        view.setObjectType(SqlText.ObjectType.VIEW);
        addSqlText(view);
      }
    }
  }

  //--------------------------------------------------------------------------------------------
  // Store the default dates
  //--------------------------------------------------------------------------------------------
  @Override
  protected void loadTimeProperties() throws MIRException {
    // Both dates are taken from getDefaultDate.
    creationDate = getDefaultDate();
    modificationDate = getDefaultDate();
  }

  //--------------------------------------------------------------------------------------------

}// End of CassandraDatabaseImporter class
