package MITI.bridges.bo.repository.Import;

import MITI.messages.MIRBoRepositoryCommon.MBI_BOREP;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/****************************************************************
 * This class contains information about the objects and
 * properties that need to be retrieved from the BO repository.
 *****************************************************************/
public class BoUtil
{

   private IInfoStore iStore;
   private MIRLogger logger;

   public BoUtil(IInfoStore iStore, MIRLogger logger)
   {
      this.iStore = iStore;
      this.logger = logger;
   }

   public long totalQueryTime = 0;

   // The various "kinds" of objects in BOXIR3
   public static final String BOKIND_FOLDER = "Folder";
   public static final String BOKIND_FAVORITE_FOLDER = "FavoritesFolder";
   public static final String BOKIND_OBJECT_PACKAGE = "ObjectPackage";
   public static final String BOKIND_PERSONAL_CATEGORY = "PersonalCategory";
   public static final String BOKIND_CATEGORY = "Category";
   public static final String BOKIND_CRYSTAL = "CrystalReport";
   public static final String BOKIND_DESKI = "FullClient";
   public static final String BOKIND_WEBI = "Webi";
   public static final String BOKIND_ANALYTIC = "Analytic";
   public static final String BOKIND_UNIVERSE = "Universe";
   public static final String BOKIND_DASHBOARD_PAGE = "AFDashboardPage";
   public static final String BOKIND_CONNECTION = "MetaData.DataConnection";
   public static final String BOKIND_EXCEL = "Excel";
   public static final String BOKIND_INBOX = "Inbox";
   public static final String BOKIND_SHORTCUT = "Shortcut";

   //
   // BOXI3.x properties support structure:
   // The list below contains the properties retrieved
   // for each BOXI3 object ("kind").
   // These properties are grouped in collections/tuples
   // and retrieved together in a single query.
   //

   /** Common props for ALL documents, include "favorites" and "personal category" */
   private static final String COMMON_PROPERTIES = "SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION, SI_UPDATE_TS, "
         + "SI_CREATION_TIME, SI_KIND, SI_CUID";

   /** Common props for ALL folders */
   private static final String FOLDER_PROPERTIES = COMMON_PROPERTIES + ", SI_PATH";

   /** Common props for ALL categories */
   private static final String CATEGORY_PROPERTIES = COMMON_PROPERTIES + ", SI_DOCUMENTS";

   /** Common props for the 3 different doc types */
   private static final String DOCUMENT_PROPERTIES = COMMON_PROPERTIES + ", SI_UNIVERSE, "
         + "SI_INSTANCE, "
         + "SI_PROCESSINFO, "
         + "SI_OWNER";

   /** Common props for the universes */
   private static final String UNIVERSE_PROPERTIES = COMMON_PROPERTIES + ", SI_DATACONNECTION, "
         + "SI_COREUNIVERSE, SI_DERIVEDUNIVERSE";

   /** Common props for the connections */
   private static final String CONNECTION_PROPERTIES = COMMON_PROPERTIES + ", "
         + "SI_METADATA_PROPERTIES";

   /** Common props for the dashboards */
   private static final String DASHBOARDS_PROPERTIES = COMMON_PROPERTIES + ", SI_HAS_CHILDREN, "
         + "SI_CHILDREN, SI_DASHBOARD_LEVEL, SI_DATA";

   /**
    * Excel files properties
    */
   private static final String EXCEL_PROPERTIES = COMMON_PROPERTIES;

   private static final String SHORTCUT_PROPERTIES = COMMON_PROPERTIES + ", SI_SHORTCUT_TARGET"
         + ", SI_ALIAS_TARGETID";

   /**
    * A query Wrapper that includes the summing up of query times in an attribute. For performance
    * evaluations.
    */
   private IInfoObjects rawQuery(String queryStatement)
   {
      IInfoObjects iObjects = null;
      long t1 = System.currentTimeMillis();
      try
      {
         BLIB.DBG_DEBUG.log(logger, "Querying: " + queryStatement);
         iObjects = iStore.query(queryStatement);
      }
      catch (SDKException sdke)
      {
         debugExc(sdke);
         MBI_BOREP.EXCEPTION.log(logger, sdke, sdke.getMessage());
      }
      long t2 = System.currentTimeMillis();
      totalQueryTime += (t2 - t1);
      return iObjects;
   }

   /**
    * Retrieve object count given a table name or kind and a condition
    * 
    * @param fromTable
    *           table name, if condition applies to table attributes or a "kind"
    * @param whereCondition
    *           optional WHERE condition
    * @return integer
    */
   private Integer countQuery(String fromTable, String whereCondition)
   {
      IInfoObjects iObjects;
      IInfoObject iObject;
      IProperties props;
      Object value;
      Integer result = 0;

      // craft the query statement
      String statement = "SELECT COUNT(SI_ID) FROM " + fromTable;

      // append the optional condition
      if (whereCondition != null && whereCondition.length() > 0)
      {
         statement += " WHERE " + whereCondition;
      }

      // run the query
      iObjects = rawQuery(statement);

      // extract the value
      if (iObjects != null && iObjects.size() > 0)
      {
         iObject = iObjects.get(0);

         props = (IProperties) getProperty(iObject, "SI_AGGREGATE_COUNT");
         value = getProperty(props, "SI_ID");

         if (value != null && value instanceof Integer)
         {
            result = (Integer) value;
         }
      }
      return result;
   }

   /**
    * This query is the same as calling safeQuery(properties, fromTable, whereCondition, "" ) -- no
    * ordering.
    */
   private List<IInfoObject> safeQuery(String properties, String fromTable, String whereCondition)
   {
      return safeQuery(properties, fromTable, whereCondition, "");
   }

   /**
    * The same as the regular query for this class, except it "knows" how many records to retrieve
    */
   protected List<IInfoObject> safeQuery(String properties, String fromTable, String whereCondition,
         String orderByProperty)
   {
      IInfoObjects iObjects;

      // retrieve the records count
      Integer recordCount = countQuery(fromTable, whereCondition);

      //
      // craft the query statement
      // (the record count is retrieved first so that the query can ask
      // for exactly that number of records)
      //

      // append SELECT TOP - this is critical
      String statement = "SELECT ";

      // limit the result to the counted records, if any
      if (recordCount > 0)
      {
         statement += "TOP " + recordCount + " ";
      }

      // join the properties
      statement += properties;

      // append FROM
      statement += (" FROM " + fromTable);

      // append the optional condition
      if (whereCondition != null && whereCondition.length() > 0)
      {
         statement += " WHERE " + whereCondition;
      }

      // append ORDER BY
      if (orderByProperty != null && orderByProperty.length() > 0)
      {
         statement += " ORDER BY " + orderByProperty;
      }

      // run the query
      iObjects = rawQuery(statement);

      if (iObjects != null)
      {
         int size = iObjects.size();
         int resultSize = iObjects.getResultSize();
         BLIB.DBG_DEBUG.log(logger, "Query resultSet: size()=" + size + " ResultSize()=" + resultSize);
      }

      return toList(iObjects);
   }

   /**
    * Run a find query given the tablename and condition statements
    * 
    * @param properties
    *           names to be retrieved
    * @param fromTable
    *           table or "kind" names
    * @param whereCondition
    *           optional WHERE condition
    * @return First IInfoObject on the list.
    */
   private IInfoObject findFirstObject(String properties, String fromTable, String whereCondition)
   {
      IInfoObjects iObjects;
      IInfoObject iObject;

      // craft the query statement
      String statement = "SELECT " + properties + " FROM " + fromTable;

      // append the optional condition
      if (whereCondition != null && whereCondition.length() > 0)
      {
         statement += " WHERE " + whereCondition;
      }

      // run the query
      iObjects = rawQuery(statement);

      if (iObjects != null && iObjects.size() > 0)
      {
         iObject = iObjects.get(0);
         return iObject;
      }
      return null;
   }

   /**
    * Returns the value of a property of an info object, or null if absent.
    */
   public Object getProperty(IInfoObject iObject, Object key)
   {

      Object out = null; // default is null

      IProperties properties = iObject.properties();
      if (properties != null)
      {
         out = getProperty(properties, key);
      }
      return out;
   }

   /**
    * This additional function is used to address various "third level properties"
    */
   public Object getProperty(IProperties properties, Object key)
   {
      IProperty property = properties.getProperty(key);

      if (property == null)
      {
         return null;
      }
      return property.getValue();
   }

   /**
    * This routine extracts ALL values of a property and pushes them into a collection.
    */
   public void getPropertyValues(IProperties properties, Collection<Object> values)
   {
      if (properties != null)
      {
         Integer count = (Integer) getProperty(properties, "SI_TOTAL");
         Integer n = 1;
         while (n <= count)
         {
            Object value = getProperty(properties, n);
            values.add(value);
            n++;
         }
      }
   }

   /**
    * This routine extracts ALL values of a property and pushes them into a map.
    */
   public Map<String, Object> getPropertyValues(IProperties properties)
   {
      Map<String, Object> out = new HashMap<String, Object>();

      if (properties != null)
      {
         Integer count = (Integer) getProperty(properties, "SI_TOTAL");
         Integer n = 1;
         while (n <= count)
         {
            Object value = getProperty(properties, n);
            // only name/value sub-properties are collected
            if (value instanceof IProperties)
            {
               IProperties props = (IProperties) value;
               String key = (String) getProperty(props, "SI_NAME");
               value = getProperty(props, "SI_VALUE");
               out.put(key, value);
            }

            n++;
         }
      }
      return out;
   }

   /**
    * Converts from the BO object sets to the more normal collections.
    */

   private List<IInfoObject> toList(IInfoObjects iObjects)
   {
      List<IInfoObject> out = new ArrayList<IInfoObject>();

      IInfoObject iObject;

      if (iObjects != null)
      {
         Iterator it = iObjects.iterator();
         while (it.hasNext())
         {
            iObject = (IInfoObject) it.next();
            out.add(iObject);
         }
      }
      return out;
   }

   /**
    * SPECIFIC METHODS BELOW. These methods are for querying records of specific kinds, with
    * specific set of properties. The tuples of properties retrieved are different from one kind
    * to another.
    */

   public IInfoObject queryInfoObjectById(int id)
   {
      IInfoObject iObject;
      iObject = findFirstObject(COMMON_PROPERTIES, "CI_INFOOBJECTS", "SI_ID='" + id + "'");
      return iObject;
   }

   public IInfoObject queryAppObjectById(int id)
   {
      IInfoObject iObject;
      iObject = findFirstObject(COMMON_PROPERTIES, "CI_APPOBJECTS", "SI_ID='" + id + "'");
      return iObject;

   }

   /**
    * This routine retrieves all the application folders.
    */
   public List<IInfoObject> queryAllApplicationFolders()
   {
      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_APPOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_FOLDER + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * Query the root Universe folder. It is identifiable by having parent 95, being of kind
    * BOKIND_FOLDER and having CUID "AWcPjwbDdBxPoXPBOUCsKkk"
    */
   public IInfoObject queryRootUniverseFolder()
   {
      Integer targetParent = new Integer(95);

      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_APPOBJECTS";
      String whereCondition = "SI_PARENTID='" + targetParent.toString() + "' " + "AND "
            + "SI_KIND='" + BOKIND_FOLDER + "' " + "AND " + "SI_CUID"
            + "='AWcPjwbDdBxPoXPBOUCsKkk'";

      return findFirstObject(properties, fromTable, whereCondition);
   }

   /**
    * Look for the ROOT Enterprise folder (id=23). If root not found return null.
    */
   public IInfoObject queryRootEnterpriseFolder()
   {
      Integer targetParent = new Integer(23);

      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_ID='" + targetParent.toString() + "' " + "AND " + "SI_KIND"
            + "='" + BOKIND_FOLDER + "'";
      return findFirstObject(properties, fromTable, whereCondition);

   }

   /**
    * Retrieve all of the children folders of the ROOT ENTERPRISE FOLDER.
    */
   public List<IInfoObject> queryAllFirstLevelEnterpriseFolders()
   {
      Integer targetParent = new Integer(23);

      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_PARENTID='" + targetParent.toString() + "' " + "AND "
            + "SI_KIND='" + BOKIND_FOLDER + "'";

      return safeQuery(properties, fromTable, whereCondition);

   }

   /**
    * Query the Root Favorite Folder (id=18, kind BOKIND_FOLDER). If root not found return null.
    */

   public IInfoObject queryRootFavoriteFolder()
   {
      Integer targetParent = new Integer(18);

      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_ID='" + targetParent.toString() + "' " + "AND " + "SI_KIND"
            + "='" + BOKIND_FOLDER + "'";

      return findFirstObject(properties, fromTable, whereCondition);
   }

   /**
    * Retrieve all of the folders and FAVORITE folders.
    */
   public List<IInfoObject> queryAllFavoriteFolders()
   {
      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_FOLDER + "' OR " + "SI_KIND='"
            + BOKIND_FAVORITE_FOLDER + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * Returns all the enterprise folders
    */

   public List<IInfoObject> queryAllEnterpriseFolders()
   {
      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_FOLDER + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * Query the root connection folder: parent 95, kind BOKIND_FOLDER and CUID
    * "AZVXOgKIBEdOkiXzUuybja4".
    */
   public IInfoObject queryRootConnectionFolder()
   {
      Integer targetParent = new Integer(95);
      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_APPOBJECTS";
      String whereCondition = "SI_PARENTID='" + targetParent.toString() + "' AND "
            + "SI_KIND='" + BOKIND_FOLDER + "' AND " + "SI_CUID='"
            + "AZVXOgKIBEdOkiXzUuybja4'";

      return findFirstObject(properties, fromTable, whereCondition);
   }

   /**
    * Retrieve all of the connections in a particular folder.
    * 
    * @param targetParent
    */

   public List<IInfoObject> queryConnectionsInFolder(int targetParent)
   {
      String properties = CONNECTION_PROPERTIES;
      String fromTable = "CI_APPOBJECTS";
      String whereCondition = "SI_PARENTID=" + targetParent + " AND (" + "SI_KIND='"
            + BOKIND_CONNECTION + "'";

      whereCondition += ")";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * Retrieve all of the inboxes.
    */
   public List<IInfoObject> queryInboxes()
   {
      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_INBOX + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * Retrieve all of the shortcuts.
    */
   public List<IInfoObject> queryShortcuts()
   {
      String properties = SHORTCUT_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_SHORTCUT + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves all of the packages from the enterprise area
    */
   public List<IInfoObject> queryAllObjectPackages()
   {
      String properties = FOLDER_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_OBJECT_PACKAGE + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves all of the categories of the given kind in the BOXIR3 enterprise area.
    * There are 2 types of categories :
    * 
    * Category - the normal type of categories that are user defined Personal Category - a category
    * connected specifically to a user.
    * 
    * @return List<IInfoObject> of Category records
    */
   public List<IInfoObject> queryAllCategories(String kind)
   {
      String properties = CATEGORY_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + kind + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves all of the documents of the DeskI kind
    */
   public List<IInfoObject> queryAllDeskiDocuments()
   {
      String properties = DOCUMENT_PROPERTIES + ", SI_DOCTYPE, SI_FILES";
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_DESKI + "' AND " + "SI_INSTANCE=0";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves all of the documents of the Crystal kind
    */
   public List<IInfoObject> queryAllCrystalDocuments()
   {
      String properties = DOCUMENT_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_CRYSTAL + "' AND " + "SI_INSTANCE"
            + "=0";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves all of the documents of the Web kind
    */
   public List<IInfoObject> queryAllWebiDocuments()
   {
      String properties = DOCUMENT_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_WEBI + "' AND " + "SI_INSTANCE=0";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves all of the documents of the Analytic kind
    */
   public List<IInfoObject> queryAllAnalyticDocuments()
   {
      String properties = DOCUMENT_PROPERTIES + ", SI_DATA";
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_ANALYTIC + "' AND " + "SI_INSTANCE"
            + "=0";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves all universes
    */
   public List<IInfoObject> queryAllUniverses()
   {
      String properties = UNIVERSE_PROPERTIES;
      String fromTable = "CI_APPOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_UNIVERSE + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves all dashboards
    */
   public List<IInfoObject> queryAllDashboards()
   {
      String properties = DASHBOARDS_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_DASHBOARD_PAGE + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * This routine retrieves excel files
    */
   public List<IInfoObject> queryAllExcel()
   {
      String properties = EXCEL_PROPERTIES;
      String fromTable = "CI_INFOOBJECTS";
      String whereCondition = "SI_KIND='" + BOKIND_EXCEL + "'";

      return safeQuery(properties, fromTable, whereCondition);
   }

   /**
    * Logs a caught SDK exception at debug level.
    * 
    * @param sdke
    */

   public void debugExc(SDKException sdke)
   {
      String debugMessage = sdke.toString();

      BLIB.DBG_DEBUG.log(logger, "Debug: caughtException: " + debugMessage);

   }
}
