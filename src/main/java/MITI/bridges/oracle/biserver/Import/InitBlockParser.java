package MITI.bridges.oracle.biserver.Import;

import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIConnectionPool;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabase;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariableInitBlock;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

/**
 * Parses initialization block queries.
 * 
 */
public class InitBlockParser extends MIRExpressionAnalyzer
{
   private MIROracleBIServerImport bridge = null;
   /** database to which the query is targeted */
   public OBIDatabase obiDatabase = null;
 
   private MIRLogger log = null;
   
   public InitBlockParser(MIROracleBIServerImport bridge, MIRLogger log)
   {
      // The database type starts at 0 and is set per block by setContext.
      super(log, 0, 0);
      this.bridge = bridge;
      this.log = log;
   }
   
   /** 
    * Sets the parsing context. Initialization block query parsing context includes
    * target database ID and target database type (i.e. data store type).
    * 
    * @param initBlock active initialization block
    */
   public void setContext(OBIVariableInitBlock initBlock)
   {
      String targetDBID = initBlock.connectionPoolID;
      // The connection pool ID of the block is the key, and the pool gives the target database.
      OBIConnectionPool connectionPool = (OBIConnectionPool) bridge.findOBIObject(bridge.parserResult.obiConnectionPools, 
              targetDBID, false, "");
      if (connectionPool != null)
      {
         obiDatabase = connectionPool.obiDatabase;
      }
      else
      {
          String msg = String.format("No connection pool for initialization block '%s': DB type unknown.", initBlock.name);
          BLIB.DBG_DEBUG.log(log, msg);
      }
          
      // The type stays 0 when there is no database or it has no model object, so parsing then uses
      // the default type.
      int expressionDBType = 0;
      if (obiDatabase != null && obiDatabase.mirObject != null)
      {
         expressionDBType = MIRExpressionAnalyzer.getExpressionDatabaseType(MIRDataTypeLib.getDataStore( (MIRStoreConnection) obiDatabase.mirObject).getDataStoreType());
      }
      setDatabaseType(expressionDBType);
   }
   
   /**
    * Returns the destination feature for a given source column.
    * The given classifier represents a query; the feature is
    * looked up by the position of the source element.
    * 
    * @param queryTemplate query classifier (from the design package)
    * @param source source element (from the element package)
    * @return destination feature or null, if not found
    */
   @Override
   public MIRFeature getDstFeature(MIRClassifier queryTemplate, LookupOptions source)
   {
      MIRFeature feature = null;
      if (queryTemplate.getFeatureCount() > 0)
      {
          List<MIRFeature> features = queryTemplate.getFeatureByPosition();
          // Positions are 1-based. For example, position 2 maps to index 1 and needs at least 2
          // features; a larger position gives null.
          if (features.size() >= source.getPosition())
          {
              feature = features.get(source.getPosition() - 1);
          }
      }
      return feature;
   }

   /**
    * Returns the destination condition feature given a classifier object that 
    * represents an initialization block query. Although the returned 
    * feature has to be validated by the calling code, this procedure guarantees 
    * that the type of the feature is MIRCondition.
    * @param queryTemplate an object that represents a query
    * @return a condition feature. The feature is always non-null.
    */
    @Override
    public MIRFeature getDstCondition(MIRClassifier queryTemplate)
    {
       MIRFeature condition = queryTemplate.getFeature("condition");
       if (condition == null || ! condition.isInstanceOf(MIRElementType.CONDITION))
       {
          // can't find condition - never say never
          condition = new MIRCondition();
          condition.setName("condition");
          queryTemplate.addFeatureUniqueName(condition, '_');
          condition.setPosition( (short) queryTemplate.getFeatureCount());
       }
       return condition;
    }
       
    /** Finds a classifier object that represents a table in the target DB specified by table owner 
     * and name.
    * 
    * @param tableOwner table owner (may be empty)
    * @param tableName table name
    * @return physical table (classifier) or null
    */
    public MIRClassifier findDBTable(String tableOwner, String tableName)
    {
       if (obiDatabase == null || obiDatabase.mirObject == null)
       {
          return null;
       }
       MIRClassifier table = null;
       
       MIRStoreConnection storeConn = (MIRStoreConnection) obiDatabase.mirObject;
       // Connection packages are searched in set order by table name only. The owner is not used
       // here, and the first match wins.
       for (MIRConnectionPackage pkg : (SortedSet<MIRConnectionPackage>) (SortedSet) storeConn.getConnectionPackages())
       {
          table = MIROracleBIServerImport.findDBTable(pkg, tableName);
          if (table != null)
          {
             break;
          }
       }
       
       // not found - create a proxy table
       if (table == null)
       {
          // The owner is used only for the proxy schema, which is created under the store
          // connection. An empty owner is passed through as is.
          MIRConnectionPackage pkg = bridge.createProxySchema(storeConn, tableOwner);
          if (pkg != null)
          {
             table = bridge.createProxyTable(pkg, tableName);
          }
       }
       
       return (table);
    }

    /**
    * Searches for a given unresolved source element in a physical table maintained by the bridge.
    * Appends the result (the source element, if found) into a given array.
    * Results are returned by appending them to featureArray: a table for a table
    * reference, proxy columns of the source tables for a column reference.
    * The kind of the element is given by getDestinationElementType().
    * 
    * @param element source element
    * @param tables source table array
    * @param featureArray source feature array (fields)
    */
   @Override
   public void getSrcElements(MIRElementNode element, Collection<MIRClassifier> tables, Collection<MIRElement> featureArray)
   {
       List<MIRElementNamePart> nameParts = element.getElementNamePartByPosition();
       String dbSchemaName = "";
       String tableName = "";
       
       // Counts other than 1 to 3 leave both names empty. For three parts, only the second and last
       // parts are read.
       switch (nameParts.size())
       {
       case 1:
          // table only, without database catalog and owner
          tableName = nameParts.get(0).getName();
          break;
          
       case 2:
          // schema and table
          dbSchemaName = nameParts.get(0).getName();
          tableName = nameParts.get(1).getName();
          break;
          
       case 3:
          // catalog, schema and table
          dbSchemaName = nameParts.get(1).getName();
          tableName = nameParts.get(2).getName();
          break;
          
       default:
          break;
       }
       
       switch (element.getDestinationElementType())
       {
       // The table is looked up or created in the database set by setContext. Without one, nothing
       // is added.
       case MIRElementType.CLASSIFIER:
           // this is a table
       {
           MIRClassifier table = findDBTable(dbSchemaName, tableName);
           if (table != null)
           {
               // table found
               featureArray.add(table);
           }
       }
       break;
       
       case MIRElementType.FEATURE:
           // this is a column
       {
           MIRFeature foundFeature = null;
           // Proxy columns get the "undefined" base type because the query does not reveal the
           // column type.
           MIRBaseType varchar = bridge.getBaseType("undefined"); // it can be any type of column
           boolean multiColumnWarningUsed = false;
           // A column name cannot be tied to one table when several are listed. For example,
           // column X with two source tables yields two proxy columns, both with lineage option 1.
           if (tables.size() > 1 )
           {
               // more than one source table: mark the proxy columns
               multiColumnWarningUsed = true;
           }
           for (MIRClassifier table : tables)
           {
             // Only tables with element type 13 get a proxy column; for a column reference,
             // tableName holds the column name.
             if (table.getElementType() != MIRElementType.CLASS)
             {
                continue;
             }
             foundFeature = MIROracleBIServerImport.createProxyFeature((MIRClass) table, tableName, varchar);
             if (multiColumnWarningUsed)
             {
                foundFeature.setLineageOption(1);
             }
             featureArray.add(foundFeature);
           }
       }
       break;
       }
   }

   public void clearContext()
   {
      obiDatabase = null;
      // Also resets the database type to the default 0, matching the state after construction.
      setDatabaseType(0);
   }
}
