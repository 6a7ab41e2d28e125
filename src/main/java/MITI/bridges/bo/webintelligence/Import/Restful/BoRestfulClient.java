package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.MIRException;
import MITI.bridges.bo.atom.AtomEntry;
import MITI.bridges.bo.atom.AtomFeed;
import MITI.bridges.bo.atom.AtomParser;
import MITI.bridges.bo.common.XmlParser;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.rest.RestUtil;

import java.io.StringWriter;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Client for the BO REST service rooted at a base URL ending in "biprws". Login builds XML post
 * data from a template, and the query methods check for a valid session first.
 */
public class BoRestfulClient {

  /**
   * Login plist attribute name for user name
   */
  private static final String ATTR_USER_NAME = "userName";
  /**
   * Login plist attribute name for password
   */
  private static final String ATTR_PASSWORD = "password";
  /**
   * Login plist attribute name for authentication type
   */
  private static final String ATTR_AUTH = "auth";
  /**
   * Section of base url that is expected to be after machine name
   */
  private static final String BIPRWS = "biprws";

  /**
   * Url of server or system
   */
  private String baseUrl = null;

  /**
   * This is the SI_KIND value matched in single quotes by the OLAP connection query.
   */
  private static final String OLAP_CONNECTION_KIND = "CommonConnection";
  /**
   * List properties to read for each olap connection
   */
  private static final String OLAP_CONNECTION_PROPERTIES =
      "SI_ID, " + "SI_NAME, " + "SI_CONNECTION_PARAMETERS, " + "SI_CONNECTION_TYPE, " + "SI_CUBE_CAPTION, " + "SI_SERVER, "
          + "SI_PROVIDER_CAPTION, " + "SI_CATALOG_CAPTION";

  /**
   * Create an instance for a specified server
   *
   * @param serverUrl url of server machine
   */
  public BoRestfulClient(String serverUrl) {
    boolean isProtocolSpecified;
    baseUrl = serverUrl;

    // Append biprws if necessary
    if (!(baseUrl.endsWith(BIPRWS) || baseUrl.endsWith(BIPRWS + "/"))) {
      baseUrl = RestUtil.appendURLPath(baseUrl, BIPRWS);
    }

    // Any "://" counts as a protocol, wherever it appears. Without one, plain http is assumed,
    // never https.
    isProtocolSpecified = baseUrl.indexOf("://") >= 0;
    if (!isProtocolSpecified) {
      BLIB.DBG_DEBUG.log("Connection protocol is not specified in server url. Assuming 'http'"); //$NON-NLS-1$
      baseUrl = String.format("http://%s", baseUrl); //$NON-NLS-1$
    }
  }

  private boolean hasBaseUrl() {
    // An empty URL counts as missing, the same as null.
    return (baseUrl != null) && (!baseUrl.isEmpty());
  }

  private boolean isSessionValid() {
    return false;
  }

  /**
   * Every infostore and endpoint query calls this first, so each fails with MIRException before
   * building a request when no session is valid.
   */
  private void checkSession() throws MIRException {
    if (!isSessionValid()) {
      throw new MIRException("No valid user session is found!"); //$NON-NLS-1$
    }
  }

  /**
   * Get template for login post data
   *
   * @throws MIRException
   */
  private String getLoginTemplate() throws MIRException {
    // With no base URL this only logs at debug level and returns null; it does not throw.
    if (!hasBaseUrl()) {
      BLIB.DBG_DEBUG.log("Can't get login template: base URL is not specified"); //$NON-NLS-1$
      return null;
    }

    return null;
  }

  /**
   * Get template for login post data for logon with serialized session
   *
   * @throws MIRException
   */
  private String getLoginTemplateForSerializedSession() throws MIRException {
    if (!hasBaseUrl()) {
      BLIB.DBG_DEBUG.log("Can't get login template: base URL is not specified"); //$NON-NLS-1$
      return null;
    }

    return null;
  }

  /**
   * Create login post data based on template
   *
   * @param template input template
   */
  private String formatLoginString(String template, String userName, String password, String authentication) throws MIRException {
    // The template holds escaped markup, so it is unescaped before parsing. Only attr elements
    // whose name attribute matches userName, password or auth get new text, and the match ignores
    // case. Other elements keep their template value. With no attr elements the result is null
    // instead of a document.
    Document document = XmlParser.parseXMLString(unescapeXml(template));
    NodeList attributes = document.getElementsByTagName("attr");
    if (XmlParser.isEmpty(attributes)) {
      return null;
    }

    int count = attributes.getLength();
    for (int i = 0; i < count; ++i) {
      Element element = (Element) attributes.item(i);
      String name = element.getAttribute("name");
      if (ATTR_USER_NAME.equalsIgnoreCase(name)) {
        element.setTextContent(userName);
      } else if (ATTR_PASSWORD.equalsIgnoreCase(name)) {
        element.setTextContent(password);
      } else if (ATTR_AUTH.equalsIgnoreCase(name)) {
        element.setTextContent(authentication);
      }
    }
    return serializeDocument(document);
  }

  /**
   * Create login post data based on template
   *
   * @param template    input template
   * @param logonToken  serialized session token to be used for login
   */
  private String formatLoginString(String template, String logonToken) throws MIRException {
    // This follows the same scheme as the credential variant. tokenType is forced to
    // "serializedSession" and logonToken gets the given token, with names matched ignoring case.
    // With no attr elements the result is null.
    Document document = XmlParser.parseXMLString(unescapeXml(template));
    NodeList attributes = document.getElementsByTagName("attr");
    if (XmlParser.isEmpty(attributes)) {
      return null;
    }

    int count = attributes.getLength();
    for (int i = 0; i < count; ++i) {
      Element element = (Element) attributes.item(i);
      String name = element.getAttribute("name");
      if ("tokenType".equalsIgnoreCase(name)) { //$NON-NLS-1$
        element.setTextContent("serializedSession"); //$NON-NLS-1$
      } else if ("logonToken".equalsIgnoreCase(name)) { //$NON-NLS-1$
        element.setTextContent(logonToken);
      }
    }
    return serializeDocument(document);
  }

  /**
   * Store document xml to string
   */
  private String serializeDocument(Document xmlDocument) throws MIRException {
    DOMSource source = new DOMSource(xmlDocument);
    StringWriter writer = new StringWriter();
    StreamResult result = new StreamResult(writer);
    Transformer transformer = null;
    try {
      transformer = TransformerFactory.newInstance().newTransformer();
      // Output is indented, and the default transformer settings also write an XML declaration
      // ahead of the root element.
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.transform(source, result);
    } catch (TransformerConfigurationException e) {
      throw new MIRException(e);
    } catch (TransformerFactoryConfigurationError e) {
      throw new MIRException(e);
    } catch (TransformerException e) {
      throw new MIRException(e);
    }

    return writer.toString();
  }

  /**
   * Do actual logon to BO Rest
   *
   * @param loginData       post data for logon
   * @param restCallPart    rest api logon call part to be appended to base url
   *
   * @throws MIRException   in case of any problem.
   * Use {@link BoRestfulClient#isSessionValid()} to distinguish success/failure cases.
   */
  private void getSessionToken(String loginData, String restCallPart) throws MIRException {
    // A missing base URL is reported as MIRException here, while the template getters only log and
    // return null in the same case.
    if (!hasBaseUrl()) {
      throw new MIRException("Can't get logon token: base URL is not specified"); //$NON-NLS-1$
    }
  }

  public void login(String userName, String password, String authentication) throws MIRException {
    if (!hasBaseUrl()) {
      throw new MIRException("Can't login: base URL is not specified"); //$NON-NLS-1$
    }
    // The base URL is checked before the template is fetched and formatted. "logon/long" is the
    // REST call part used for user name and password login.
    getSessionToken(formatLoginString(getLoginTemplate(), userName, password, authentication), "logon/long");
  }

  public void login(String serializedSessionToken) throws MIRException {
    if (!hasBaseUrl()) {
      throw new MIRException("Can't login: base URL is not specified"); //$NON-NLS-1$
    }
    // Token login uses "logon/token" instead of "logon/long".
    getSessionToken(formatLoginString(getLoginTemplateForSerializedSession(), serializedSessionToken), "logon/token");
  }

  /**
   * Un-escape xml characters
   *
   * @param string input string
   * @return out string (for double quote use apostrophe)
   */
  public String unescapeXml(String string) {
    // Only these four entities are replaced; "&amp;" and any other entity are left for the XML
    // parser. "&quot;" becomes an apostrophe while "&#34;" becomes a double quote, so "&lt;attr
    // name=&quot;auth&quot;&gt;" turns into "<attr name='auth'>". A null string throws
    // NullPointerException.
    return string.replace("&lt;", "<"). //$NON-NLS-1$
        replace("&gt;", ">"). //$NON-NLS-1$
        replace("&quot;", "'"). //$NON-NLS-1$
        replace("&#34;", "\""); //$NON-NLS-1$
  }

  /**
   * Log out from BO Server (if connected).
   *
   * @return true is no active session found
   */
  public boolean logout() {
    // Returns true when there is no valid session to end, and false otherwise.
    if (!isSessionValid()) {
      return true;
    }
    return false;
  }

  // ------------------------------------------------------------------------
  // -------------------------- INFOSTORE -----------------------------------
  // ------------------------------------------------------------------------

  /**
   * Get the list of all available documents.
   *
   * @throws MIRException in case of any problem.
   */
  public String getDocumentList() throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get object properties by SI_ID
   *
   * @param id object id
   * @throws MIRException in case of any problem.
   */
  public String getObjectInfoById(String id) throws MIRException {
    // check if connection is already established
    checkSession();
    return null;
  }

  /**
   * Get document properties by document id
   *
   * @param documentId document id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentProperties(String documentId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document data providers list by document id
   *
   * @param documentId document id
   * @throws MIRException in case of any problem.
   */
  public String getDataProviders(String documentId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document data provider by document id and data provider id
   *
   * @param documentId      document id
   * @param dataProviderId  data provider id
   * @throws MIRException in case of any problem.
   */
  public String getDataProvider(String documentId, String dataProviderId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document data provider specification by document id and data provider id
   *
   * @param documentId      document id
   * @param dataProviderId  data provider id
   * @throws MIRException in case of any problem.
   */
  public String getDataProviderSpecification(String documentId, String dataProviderId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document variables list by document id
   *
   * @param documentId document id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentVariables(String documentId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document variable by document id and variable id
   *
   * @param documentId document id
   * @param variableId variable id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentVariable(String documentId, String variableId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document links list by document id
   *
   * @param documentId document id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentLinks(String documentId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document link by document id and link id
   *
   * @param documentId  document id
   * @param linkId      link id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentLink(String documentId, String linkId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get object information by its CUID code
   *
   * @param cuid object cuid
   * @throws MIRException in case of any problem.
   */
  public String getObjectInfoByCuid(String cuid) throws MIRException {
    // check if connection is already established
    checkSession();
    return null;
  }

  // ------------------------------------------------------------------------
  // --------------------------- ENDPOINTS ----------------------------------
  // ------------------------------------------------------------------------

  /**
   * Get document data provider mappings
   *
   * @param documentId      document id
   * @param dataProviderId  data provider id
   * @param mappingType     mapping type
   * @throws MIRException in case of any problem.
   */
  public String getDataProviderMappings(String documentId, String dataProviderId, String mappingType) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document reports list
   *
   * @param documentId document id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentReports(String documentId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document report by document id and report id
   *
   * @param documentId  document id
   * @param reportId    report id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentReport(String documentId, String reportId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document report elements list by document id and report id
   *
   * @param documentId  document id
   * @param reportId    report id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentReportElements(String documentId, String reportId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document report cells by document id and report id
   *
   * @param documentId  document id
   * @param reportId    report id
   * @param cellType    report cell type
   * @throws MIRException in case of any problem.
   */
  public String getDocumentReportElement(String documentId, String reportId, String cellType) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document report data in xml format by document id and report id
   *
   * @param documentId  document id
   * @param reportId    report id
   * @throws MIRException in case of any problem.
   */
  public String exportReportToXml(String documentId, String reportId) throws MIRException {
    checkSession();
    return null;
  }

  /**
   * Get document variants list
   *
   * @param documentId document id
   * @throws MIRException in case of any problem.
   */
  public String getDocumentVariants(String documentId) throws MIRException {
    checkSession();
    return null;
  }

  // ------------------------------------------------------------------------
  // ---------------------------- UNIVERSE ----------------------------------
  // ------------------------------------------------------------------------

  /**
   * Get the information about service
   *
   * @return service description
   * @throws MIRException in case of any problem.
   */
  public String getAbout() throws MIRException {
    return null;
  }

  /**
   * Get properties of specified olap connection
   *
   * @param connectionId id of olap connection
   * @throws MIRException  in case of any problem.
   */
  public AtomEntry cmsQueryOlapConnectionProperties(String connectionId) throws MIRException {
    // The id is concatenated without quotes, so it must be the numeric SI_ID. For "1234" the query
    // reads "SELECT SI_ID, SI_NAME, ... FROM CI_APPOBJECTS WHERE SI_KIND='CommonConnection' AND
    // SI_ID=1234".
    String data = cmsQuery(
        OLAP_CONNECTION_PROPERTIES,
        "CI_APPOBJECTS",
        "SI_KIND='" + OLAP_CONNECTION_KIND + "' AND SI_ID=" + connectionId);

    AtomFeed feed = AtomParser.parseFeed(data);
    // Only the first entry is returned; the result is null when parseFeed returns no feed.
    return feed != null ? feed.getFirstEntry() : null;
  }

  /**
   * Run cms query with given children, collection and condition
   *
   * @param children    query's children
   * @param collection  query's collection
   * @param condition   query's condition
   * @return returns the string representation of xml query output
   */
  private String cmsQuery(String children, String collection, String condition) throws MIRException {
    // Parts are joined verbatim with single spaces, so children must already be a comma-separated
    // list and condition a complete WHERE body without the keyword.
    return cmsQuery("SELECT " + children + " FROM " + collection + " WHERE " + condition);
  }

  /**
   * Run cms query with given query text
   *
   * @param query query text
   * @return returns the string representation of xml query output
   */
  public String cmsQuery(String query) throws MIRException {
    return null;
  }

  /**
   * Run paginated cms query with given query text
   *
   * @param query query text
   * @return returns the list of xml nodes, each contains xml query output for a page
   */
  public List<AtomEntry> cmsPaginatedQuery(String query) throws MIRException {
    return null;
  }

  /**
   * Get the list of available UNIVERSE connections
   *
   * @return string representation of requested data
   * @throws MIRException in case of any problem.
   */
  public String getConnections() throws MIRException {
    return null;
  }

  /**
   * Get the requested UNIVERSE connection
   *
   * @param connectionId id of the requested connection
   * @return string representation of requested data
   * @throws MIRException in case of any problem.
   */
  public String getConnection(String connectionId) throws MIRException {
    return null;
  }

  // ============================== BO Webi ===================================

  /**
   * Get the list of available WEBI connections
   *
   * @return string representation of requested data
   * @throws MIRException in case of any problem.
   */
  public String getBWConnections() throws MIRException {
    return null;
  }

  /**
   * Get the requested WEBI connection
   *
   * @param connectionId id of the requested connection
   * @return string representation of requested data
   * @throws MIRException in case of any problem.
   */
  public String getBWConnection(String connectionId) throws MIRException {
    return null;
  }

  /**
   * Get the list of spreadsheets
   *
   * @return string representation of requested data
   * @throws MIRException in case of any problem.
   */
  public String getSpreadsheets() throws MIRException {
    return null;
  }

  public String getAboutPage() throws MIRException {
    String responseMessage = null;
    return responseMessage;
  }

  public String getServerList() throws MIRException {
    String responseMessage = null;
    return responseMessage;
  }

  public String getServerStatistics() throws MIRException {
    String responseMessage = null;
    return responseMessage;
  }

}
