package MITI.bridges.bo.webintelligence.Import;

import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.util.log.MIRLogger;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility functions needed to query the BO repository.
 */
public class BoInfoStoreUtil
{
  private IInfoStore iStore;

  private MIRLogger logger;

  /**
   * The other property lists extend this one, and each starts its addition with ", " so the SELECT
   * list stays well formed.
   */
  private static final String COMMON_PROPERTIES = "SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION, SI_UPDATE_TS, SI_CREATION_TIME, SI_KIND, SI_CUID";

  private static final String SERVER_PROPERTIES = COMMON_PROPERTIES
      + ", SI_SERVER_KIND, SI_FRIENDLY_NAME" + ", SI_SERVER_NAME, SI_DISABLED"
      + ", SI_COMMUNICATION_PROTOCOL, SI_SERVER_IS_ALIVE"
      + ", SI_CURRENT_DISABLED_STATE, SI_CURRENT_COMMAND_LINE";

  private static final String DOCUMENT_PROPERTIES = COMMON_PROPERTIES
      + ", SI_UNIVERSE, SI_INSTANCE, SI_PROCESSINFO, SI_OWNER, SI_DSL_UNIVERSE";

  /**
   * This list is not built from COMMON_PROPERTIES, so application objects come without description
   * or timestamps.
   */
  private static final String APPLICATION_PROPERTIES = "SI_ID, SI_NAME, SI_PARENTID, SI_KIND, SI_CUID";

  private static final String APPLICATION_RESTFUL_PROPERTIES = APPLICATION_PROPERTIES
      + ", SI_ACCESS_URL";

  private static final String UNIVERSE_PROPERTIES = COMMON_PROPERTIES
      + ", SI_DATACONNECTION, SI_COREUNIVERSE, SI_DERIVEDUNIVERSE";

  private static final String DSL_UNIVERSE_PROPERTIES = COMMON_PROPERTIES
      + ", SI_SL_UNIVERSE_TO_CONNECTIONS, SI_OWNER";

  private static final String BOKIND_SERVER = "Server";

  private static final String BOKIND_APPLICATION_RESTWEBSERVICE = "RestWebService";

  public static final String BOKIND_WEBI = "Webi";

  // Bokinds for Universe and DSL Universe.
  private static final String BOKIND_DSL_UNIVERSE = "DSL.MetaDataFile";

  // Classic Universe
  public static final String BOKIND_UNIVERSE = "Universe";

  public static final String BOSPECIFICKIND_UNX_UNIVERSE = "DSL.Universe";

  // Excel Data Source
  public static final String BOKIND_EXCEL = "Excel";

  // Text file data source
  public static final String BOKIND_TEXT = "Txt";

  // Classic Universe data connection
  public static final String BOKIND_CONNECTION = "MetaData.DataConnection";

  // Data Federation data connection
  public static final String BOKIND_RDB_CONNECTION = "CCIS.DataConnection";

  // OLap Universe Connection
  public static final String BOKIND_OLAP_CONNECTION = "CommonConnection";

  /**
   * Class constructor.
   *
   * @param iStore
   *          The IInfoStore to query.
   * @param logger
   *          A MIRLogger object to write to.
   */
  public BoInfoStoreUtil(IInfoStore iStore, MIRLogger logger) {
    this.iStore = iStore;
    this.logger = logger;
  }

  /**
   * Execute a query of the repository.
   *
   * @param query
   *          The full query string.
   * @return A list of objects returned from the query, or null if the query failed.
   */
  @SuppressWarnings({ "unchecked" })
  private List<IInfoObject> rawQuery(String query) {
    IInfoObjects objs = null;

    try {
      // A failed query returns null, and a query with no match returns an empty list. Callers that
      // keep the list must tell these two cases apart.
      objs = iStore.query(query);
    }
    catch (SDKException ex) {
      MBI_BOWEB.ERR_QUERY_FAILED.log(logger, ex, new Object[] {
          query,
          ex.toString() });

      return null;
    }

    return toList(objs);

  }

  /**
   * Build a query string and execute.
   *
   * @param props
   *          List of string properties.
   * @param table
   *          The table to query (e.g. CI_INFOOBJECT).
   * @param where
   *          The where clause (e.g. SI_ID='1234').
   * @return A list of objects returned from the query.
   */
  private List<IInfoObject> rawQuery(String props, String table, String where) {
    // For example, ("SI_ID, SI_NAME", "CI_INFOOBJECTS", "SI_ID=5") gives "SELECT SI_ID, SI_NAME
    // FROM CI_INFOOBJECTS WHERE SI_ID=5".
    String query = "SELECT " + props + " FROM " + table;
    // A null or empty where leaves out the WHERE clause, so every row of the table is selected.
    if (where != null && where.length() > 0) {
      query += " WHERE " + where;
    }
    return rawQuery(query);
  }

  /**
   * Submit a query to the repository. Return the first returned object or null.
   *
   * @param props
   *          The properties to retrieve.
   * @param table
   *          The table to retrieve information from.
   * @param where
   *          The query condition string, typically formated as "KEY = /'Value/'".
   * @return The first object in the query response collection or null if the query does not find any objects.
   */
  public IInfoObject querySingleObject(String props, String table, String where) {
    List<IInfoObject> responses = rawQuery(props, table, where);

    // Only the first match is kept and any further matches are dropped. A query failure and a
    // query with no match both give null.
    if (responses != null && responses.size() > 0) {
      return responses.get(0);
    }

    return null;
  }

  /**
   * Retrieves the value associated with the specified key.
   *
   * @param obj
   *          The info object.
   * @param key
   *          The key to search.
   * @return The value or null is not found.
   */
  public Object getProperty(IInfoObject obj, Object key) {
    // obj must not be null. If it has no properties, the result is null.
    IProperties props = obj.properties();

    if (props != null) {
      return getProperty(props, key);
    }

    return null;
  }

  /**
   * Retrieves the value associated with the specified key.
   *
   * @param props
   *          The property list.
   * @param key
   *          The key to search.
   * @return The value or null is not found.
   */
  public Object getProperty(IProperties props, Object key) {
    // props must not be null. key is either a property name or an Integer position, as used by
    // getValues.
    IProperty prop = props.getProperty(key);

    if (prop == null) {
      return null;
    }

    return prop.getValue();
  }

  /**
   * Retrieve the values associated with the specified IProperties object.
   *
   * @param props
   *          The property list.
   * @return A list containing values or empty.
   */
  public List<Object> getValues(IProperties props) {
    List<Object> list = new ArrayList<Object>();

    if (props != null) {
      Integer index;
      // The values are stored as SI_TOTAL followed by entries keyed 1 to SI_TOTAL. For example,
      // SI_TOTAL 3 gives keys 1, 2 and 3. props is expected to carry SI_TOTAL.
      Integer count = (Integer) getProperty(props, "SI_TOTAL");

      // index stays a boxed Integer, so the lookups below use Integer keys, not String names.
      for (index = 1; index <= count; index++) {
        list.add(getProperty(props, index));
      }

    }

    return list;
  }

  /**
   * Convert InfoObjects to a list for processing.
   *
   * @param objs
   *          A set of InfoObjects.
   */
  @SuppressWarnings({ "unchecked" })
  private List<IInfoObject> toList(IInfoObjects objs) {

    // A null objs gives an empty list, so rawQuery returns null only when the query itself fails.
    List<IInfoObject> list = new ArrayList<IInfoObject>();

    if (objs != null) {

      Iterator<IInfoObject> iter = objs.iterator();

      while (iter.hasNext()) {
        IInfoObject response = iter.next();
        list.add(response);
      }

    }

    return list;
  }

  /**
   * Retrieve all BO servers of the specified kind.
   *
   * @param serverKind
   *          The server kind.
   * @return A list of servers or empty.
   */
  public List<IInfoObject> queryServers(String serverKind) {
    String table = "CI_SYSTEMOBJECTS";
    String expr = "SI_KIND='" + BOKIND_SERVER + "' AND SI_SERVER_KIND='" + serverKind + "'";
    // This returns null when the query fails, not an empty list.
    return rawQuery(SERVER_PROPERTIES, table, expr);
  }

  /**
   * Retrieve the 'RestfulWebService' application.
   *
   * @return The application or null.
   */
  public IInfoObject queryRestWebServiceApplication() {
    String table = "CI_APPOBJECTS";
    String expr = "SI_KIND='" + BOKIND_APPLICATION_RESTWEBSERVICE + "'";
    return querySingleObject(APPLICATION_RESTFUL_PROPERTIES, table, expr);
  }

  /**
   * Retrieve an universe object by id.
   *
   * @param universeId
   *          The id identifying an universe object.
   * @return The IInfoObject or null.
   */
  public IInfoObject queryUniverseByID(Integer universeId) {
    String table = "CI_APPOBJECTS";
    // The id goes in unquoted and the kind goes in quoted. For example, id 42 gives "SI_ID=42 AND
    // SI_KIND='Universe'". universeId must not be null.
    String expr = "SI_ID=" + universeId.toString() + " AND SI_KIND='" + BOKIND_UNIVERSE + "'";
    return querySingleObject(UNIVERSE_PROPERTIES, table, expr);
  }

  /**
   * Retrieve an DSL universe object by id.
   *
   * @param dslUniverseId
   *          The DSL id identifying an DSL universe object.
   * @return The IInfoObject or null.
   */
  public IInfoObject queryDslUniverseByID(Integer dslUniverseId) {
    String table = "CI_APPOBJECTS";
    // DSL universes are matched by the DSL.MetaDataFile kind, not by the classic Universe kind.
    String expr = "SI_ID=" + dslUniverseId.toString() + " AND SI_KIND='" + BOKIND_DSL_UNIVERSE + "'";
    return querySingleObject(DSL_UNIVERSE_PROPERTIES, table, expr);
  }

  /**
   * Retrieve a WebI document object by id.
   *
   * @param docId
   *          The id identifying an document object.
   * @return The IInfoObject or null.
   */
  public IInfoObject queryWebiDocumentByID(Integer docId) {
    String table = "CI_INFOOBJECTS";
    // SI_WEBI_DOC_PROPERTIES is requested only for this document query.
    String props = DOCUMENT_PROPERTIES + ", " + "SI_WEBI_DOC_PROPERTIES";
    // SI_INSTANCE=0 keeps only objects that are not instances.
    String expr = "SI_ID=" + docId.toString() + " And SI_KIND='" + BOKIND_WEBI + "' And SI_INSTANCE=0 ";
    return querySingleObject(props, table, expr);
  }

}
