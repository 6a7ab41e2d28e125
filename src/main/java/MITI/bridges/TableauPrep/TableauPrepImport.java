/*
 * Signs in to a Tableau server through its REST sign-in endpoint, then queries the server's
 * GraphQL metadata endpoint to turn Prep flows into a directory model of project folders and
 * data-integration designs. run() authenticates, takes flow ids from the subset option or lists
 * every visible flow, and calls importFlow for each id. importFlow fetches one flow's lineage,
 * hashes the raw response to key a model cache, and then either copies a cached model or builds a
 * new one through importModel. importModel maps upstream tables to store connections, classes or
 * flat files and attributes, then maps output steps to query tables whose feature maps point back
 * to input columns. browse() and test() reuse only the sign-in and flow listing.
 */
package MITI.bridges.TableauPrep;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTableauPrep.MBI_TABLEAUPREP;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Pair;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedSet;

/**
 * Imports Tableau Prep flows through the Tableau metadata GraphQL API.
 */
public class TableauPrepImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{
	// Miscellaneous parameters
	private static final String MISC_PARAM_NAME_CACHE_CLEAR = "-cache.clear";

	/**
	 * Appended to the server URL in run, browse and test; the server answers this path with XML,
	 * which extractToken parses.
	 */
	private static final String SIGN_IN_URL_PATH = "/api/3.9/auth/signin";
	/**
	 * Every GraphQL query is POSTed to this path with the X-Tableau-Auth header carrying the
	 * sign-in token.
	 */
	private static final String GRAPHIQL_PATH = "/relationship-service-war/graphql";
	
	/**
	 * execSignIn fills the three %s slots in order: user name, password, site content URL; only
	 * the first two are XML-escaped.
	 */
	private static final String SIGN_IN_XML_PASSWORD = 
			"<tsRequest>\r\n" + 
			"    <credentials name=\"%s\" password=\"%s\">\r\n" + 
			"        <site contentUrl=\"%s\"/>\r\n" + 
			"    </credentials>\r\n" + 
			"</tsRequest>";	
	
	/**
	 * Used instead of the password form only when both the token name and the token secret are
	 * non-empty; the slots are token name, secret, site content URL.
	 */
	private static final String SIGN_IN_XML_PAT = 
			"<tsRequest>\r\n" + 
			"  <credentials personalAccessTokenName=\"%s\" personalAccessTokenSecret=\"%s\" >\r\n" + 
			"      <site contentUrl=\"%s\"/>\r\n" + 
			"  </credentials>\r\n" + 
			"</tsRequest>\r\n";
	
	/**
	 * A JSON body that wraps a GraphQL query for the id, name and project of each visible flow;
	 * retrieveFlows strips the CR/LF pairs before sending so the JSON string value holds no raw
	 * line breaks.
	 */
	private static final String GRAPHQL_QUERY_GET_FLOWS = 
			"{\"query\":\"query GetFlows {\r\n" + 
			"  flows {\r\n" + 
			"    id\r\n" + 
			"    name\r\n" + 
			"    projectName\r\n" + 
			"  }\r\n" + 
			"}\"}";
	
	/**
	 * %s receives the flow id. In the Java source \\\" becomes \" in the string, which is a quote
	 * escaped inside the JSON value. The selected fields must keep the same names as the
	 * GraphQlResponse fields, because Gson binds by field name.
	 */
	private static final String GRAPHQL_QUERY_GET_FLOW =
			"{\"query\":\"query FlowLineage {\r\n" + 
			"   flows(filter: {id: \\\"%s\\\"}) {\r\n" + 
			"     id\r\n" + 
			"     name\r\n" + 
			"     projectName\r\n" + 
			"     upstreamTables {\r\n" + 
			"       id\r\n" + 
			"       name\r\n" + 
			"       description\r\n" + 
			"       schema\r\n" + 
			"       connectionType\r\n" + 
			"       database {\r\n" + 
			"         name\r\n" + 
			"       }\r\n" + 
			"       connectionType\r\n" + 
			"       isEmbedded\r\n" + 
			"       contact {\r\n" + 
			"         id\r\n" + 
			"       }\r\n" + 
			"       columns {\r\n" + 
			"        id\r\n" + 
			"        name\r\n" + 
			"        description\r\n" + 
			"        remoteType\r\n" + 
			"        isNullable\r\n" + 
			"       }\r\n" + 
			"     }\r\n" + 
			"     inputFields {\r\n" + 
			"       id\r\n" + 
			"       name\r\n" + 
			"       upstreamTables {\r\n" + 
			"         id\r\n" + 
			"         name\r\n" + 
			"         description\r\n" + 
			"         schema\r\n" + 
			"         connectionType\r\n" + 
			"         database {\r\n" + 
			"           name\r\n" + 
			"         }\r\n" + 
			"       }\r\n" + 
			"     }\r\n" + 
			"     outputSteps {\r\n" + 
			"       name\r\n" + 
			"       id\r\n" + 
			"       outputFields {\r\n" + 
			"         name\r\n" + 
			"         id\r\n" + 
			"         parentFields{\r\n" + 
			"           id\r\n" + 
			"           name\r\n" + 
			"         }\r\n" + 
			"       }\r\n" + 
			"     }\r\n" + 
			"   }\r\n" + 
			" }\"}";
	/**
	 * Gson target for both queries; fields the response does not contain stay null, so flows from
	 * the GetFlows query carry no tables, fields or steps.
	 */
	public class GraphQlResponse {

		public Data data;
		
		public class Data {
			/**
			 * The FlowLineage query filters by id, and importFlow accepts its response only when
			 * this array holds exactly one flow.
			 */
			public Flow[] flows;
			
			public class Flow {
				public String id; 
				public String name;
				public String projectName;

				/**
				 * Tables the flow reads; importModel turns each into a store connection, a class
				 * or flat file, and its attributes.
				 */
				public Table[] upstreamTables;
				/**
				 * Fields the flow consumes, each with its own upstream tables;
				 * findColumnByNativeId searches them to resolve an output field's parent ids.
				 */
				public Field[] inputFields;
				/**
				 * Each step becomes a MIRQueryTable output data set of the flow's query.
				 */
				public OutputStep[] outputSteps;
				
				public class Database {
					public String name;
				}
		
				public class Table {
					public String id; 
					public String name;
					public String description;
					public String schema;
					public String connectionType;
			
					public Database database;			
						
					public Column[] columns;
					
					public class Column {
						public String id; 
						public String name;
						public String description;
						public String remoteType;
						/**
						 * Kept as the text received; the mapping methods do not read it.
						 */
						public String isNullable;
					}
					
					// 0 = database, 2 = flat file
					public byte getStoreType()
					{
						// Any connection type other than "textscan" (case ignored), including
						// null, yields the database code 0.
						int storeType = 0;

						if (connectionType != null) 
							if (connectionType.equalsIgnoreCase("textscan"))
								storeType = 2;
						return (byte) storeType;
					}
					
					public String getConnectionName()
					{
						String connectionName = "";
						// The name must come out the same here and in findColumnByNativeId, which
						// calls this method to find the connection that mapToStoreConnection
						// created.
						switch (getStoreType()) {

						case 0:
							// For database tables the database object must be present, since its
							// name is read; the name combines database, schema and the table id.
							connectionName = MIRConnectionManager.getInstance().getFormattedConnectionName(database.name, schema, this.id, false);
							break;
							
						case 2:
							// Each flat-file table gets its own connection, named by the table id.
							connectionName = this.id;
							break;
						}
						return connectionName;
					}
				}
				
				/**
				 * Shared by input and output fields: input fields fill upstreamTables, while
				 * output fields fill parentFields.
				 */
				public class Field 
				{
					public String id; 
					public String name;
					
					public Table[] upstreamTables;
					public Field[] parentFields;
				}
		
				public class OutputStep {
					public String id;
					public String name;
					public Field[] outputFields;
				}
			}
		}
	}
	
	@SafeVarargs
	public static String execRequest(String url, String body, Pair<String, String>... headers) throws IOException
	{
		  HttpURLConnection httpConn;

		  
		  // Opened as a POST with both input and output enabled, so a body can be written and the
		  // reply read.
		  httpConn = (HttpURLConnection) new URL(url).openConnection();

		  httpConn.setRequestMethod("POST");
		  
		  httpConn.setDoInput(true);
		  httpConn.setDoOutput(true);
		  
		  // Headers
		  for (int headerIndex = 0; headerIndex < headers.length; headerIndex++) { 
			  // obj1 is the header name and obj2 its value.
			  httpConn.setRequestProperty(headers[headerIndex].obj1, headers[headerIndex].obj2);
		  }

		  
		  // Write the request body
		  OutputStream out = httpConn.getOutputStream();
		  // Asking for the output stream already connects, so the later connect() call adds
		  // nothing.
		  out.write(body.getBytes(StandardCharsets.UTF_8)); 		
		  
		  // Print request
		  BLIB.DBG_DEBUG.log("Request: " + httpConn.getRequestMethod() + " " + httpConn.getURL().toString());
		  
		  // Connect
		  httpConn.connect();
		  
		  // Print response
		  int responseCode  = httpConn.getResponseCode();
		  
		  
		  BLIB.DBG_DEBUG.log("Response: " + responseCode + " " + httpConn.getResponseMessage());
		  BLIB.DBG_DEBUG.log("Header:");
			// Header entries are read by index for the debug log only; nothing from them reaches
			// the result.
			for (int headerIndex = 0; headerIndex < httpConn.getHeaderFields().size(); headerIndex++) 
			{
				String headerName = httpConn.getHeaderFieldKey(headerIndex);
				String headerValue = httpConn.getHeaderField(headerName);
				BLIB.DBG_DEBUG.log("\t" + headerName + ":\t" + headerValue);
			}
		    // One 1 KB buffer is reused for both the error stream and the response stream.
		    byte [] buffer = new byte [1024];
		    		    
		    // Print errors
		    BLIB.DBG_DEBUG.log("Errors:");
		    // The error stream has content only for an error reply; it is logged but never
		    // returned.
		    InputStream errorIn = httpConn.getErrorStream();
		    if (null != errorIn)
		    {
		    	int bytesRead = 0;    

			    while (((bytesRead = errorIn.read(buffer)) != -1)) 
			    {
			    	BLIB.DBG_DEBUG.log(new String(buffer, 0, bytesRead, StandardCharsets.UTF_8));
			     }
			    errorIn.close();
		    } else
		    	BLIB.DBG_DEBUG.log("No errors stream.");
		    
		    
		    // Holds the response text that is returned; the starting capacity is 10 KB and it
		    // grows as needed.
		    StringBuilder builder = new StringBuilder(10 * 1024);
		    // Print response
		    BLIB.DBG_DEBUG.log("Response:");
		    // With HttpURLConnection, getInputStream throws IOException on an error status of 400
		    // or more, so such replies reach callers as IOException, which run, browse and test
		    // wrap in MIRException.
		    InputStream io = httpConn.getInputStream();
		    if (null != io)
		    {
		    	int bytesRead = 0;    

			     while (((bytesRead = io.read(buffer)) != -1)) 
			     {
			    	 String nextString = new String(buffer, 0, bytesRead, StandardCharsets.UTF_8);
			    	 BLIB.DBG_DEBUG.log("\t" + nextString);
			    	 builder.append(nextString);
			     }
			     io.close();
		    } else
		    	BLIB.DBG_DEBUG.log("No input stream.");
		    
		  // An empty body gives an empty string, which Gson parses to null and the callers treat
		  // as no data.
		  return builder.toString();
	}
	
	/*
	 * Extracts the authentication token from the sign-in response
	 * (tsResponse/credentials/@token).
	 */
	 public static String extractToken(String xml) throws MIRException
	  {
		    // Only the token leaves this method; it stays null when the root or the credentials
		    // element is missing.
		    String token = null;
			String id;
			String name;
			String contentUrl;

			id = name = contentUrl = null;
			
		    // parseString returns the root element of the sign-in reply, expected to be
		    // tsResponse.
		    MIRDOMElement tsResponse = new MIRDOM(MIRLogger.getLogger()).parseString(xml);
		    if (null != tsResponse) {
		    	MIRDOMElement credentials = tsResponse.getFirstElement("credentials");
		    	if (null != credentials) {
		    		token = credentials.getAttribute("token");
		    		MIRDOMElement site = credentials.getFirstElement("site");
		    		MIRDOMElement user = credentials.getFirstElement("user");
		    		
		    		if (site != null && user != null)
		    		{
			    		id = site.getAttribute("id");
			    		contentUrl = site.getAttribute("contentUrl");

			    		id = user.getAttribute("id");
		    		}
		    	}
		    }
		    // Callers treat a null or empty token as a failed connection and raise
		    // ERR_CAN_NOT_CONNECT.
		    return token;
	  }
	/**
	 * Sign in.
	 *
	 * @param url the url
	 * @param contentUrl the site content URL. Same as site name. If site name is "Default" then contentUrl should be empty string ""
	 * @param name the name
	 * @param password the password
	 * @return the string
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws MIRException 
	 */
	public static String execSignIn(String url, String contentUrl, String name, String password,String PATName,String PATValue ) throws IOException, MIRException
	{
		// Holds the XML request body for whichever credential form is chosen below.
		String url1 = "";
		// If either the token name or the secret is empty, the user name and password are used
		// instead.
		if (null != PATName && !PATName.isEmpty() && null != PATValue && !PATValue.isEmpty() )
		{
			url1 = String.format(SIGN_IN_XML_PAT, XmlUtil.escapeXml(PATName), XmlUtil.escapeXml(PATValue), contentUrl);
			// The secret is masked in its XML-escaped form because that is how it appears in the
			// body being logged.
			BLIB.DBG_DEBUG.log("Sign in to Taleau server using URL:'" + url + "' and credentials: " + url1.replace(XmlUtil.escapeXml(PATValue), "******"));
		}
			else {
			String url2 = String.format(SIGN_IN_XML_PASSWORD, XmlUtil.escapeXml(name), XmlUtil.escapeXml(password), contentUrl);
			url1=url2;
			BLIB.DBG_DEBUG.log("Sign in to Taleau server using URL:'" + url + "' and credentials: " + url1.replace(XmlUtil.escapeXml(password), "******"));
		}
		
		// The body is sent as text/xml, and the reply text is handed to extractToken.
		String response = execRequest(url, url1, new Pair<String,String>("Content-Type", "text/xml"));
		
		BLIB.DBG_DEBUG.log("Sign in response: \n" + response + "");
        
		// Get token and user information
		return extractToken(response);
	}
	
	
	/**
	 * Exec GraphiQL.
	 *
	 * @param url the url
	 * @param post the post
	 * @param token the token
	 * @return the string
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws MIRException the MIR  exception
	 */
	public static String execGraphiQL(String url, String post, String token) throws IOException, MIRException
	{
		// The token is replaced by asterisks so it never appears in the log.
		BLIB.DBG_DEBUG.log("Execute GraphiQL using URL:'" + url + "' and credential token:' " + "******" + "'");
		
		// Both headers are needed: the auth token and the JSON content type of the query body.
		String response = execRequest(url, post, new Pair<String,String>("X-Tableau-Auth",token), new Pair<String,String>("Content-Type", "application/json"));
			 
		BLIB.DBG_DEBUG.log("GraphiQL response: \n" + response + "");
		
		return response;
	}
	
	/**
	 * Retrieve flows.
	 *
	 * @param url the URL
	 * @param token the token
	 * @return the flows
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws MIRException the MIR exception
	 */
	private GraphQlResponse.Data.Flow[] retrieveFlows(String url, String token) throws IOException, MIRException
	{
		// Stays null when the reply has no data object, which browse and test report as
		// ERR_NO_RESPONSE.
		GraphQlResponse.Data.Flow[] flows = null;
		
		// Line breaks are removed so the query text is a valid single-line JSON string.
		String response = execGraphiQL (url, GRAPHQL_QUERY_GET_FLOWS.replace("\r", "").replace("\n", ""), token);
		BLIB.DBG_DEBUG.log(response);
		
		// Malformed JSON makes Gson throw its unchecked JsonSyntaxException, which is not caught
		// here.
		GraphQlResponse graphQlResponse = new GsonBuilder().create().fromJson(response, GraphQlResponse.class);
		if (null != graphQlResponse && null != graphQlResponse.data)
		  flows = graphQlResponse.data.flows;
		return flows;
	}
	
	/**
	 * Retrieve flows id.
	 *
	 * @param url the URL
	 * @param token the token
	 * @return the flow ids
	 * @throws IOException Signals that an I/O exception has occurred.
	 * @throws MIRException the MIR exception
	 */	

	private String[] retrieveFlowsId(String url, String token) throws IOException, MIRException
	{
		// Null when no flows came back; an empty flows array gives an empty id array.
		String [] allId = null;
		
		GraphQlResponse.Data.Flow[] allFlows = retrieveFlows(url, token);
		
		if (null != allFlows)
		{
			allId = new String[allFlows.length];
			int idIndex = 0;
			// The order of ids follows the reply; for flows with ids a and b the result is
			// {"a","b"}.
			for (GraphQlResponse.Data.Flow flow : allFlows)
			  allId[idIndex++] = flow.id;
		}

		return allId;
	}	

	
	/**
	 * Resolves a parent field id to an already-mapped column: it finds the input field with that
	 * id, takes its first upstream table, then looks up the connection, the schema package or
	 * flat-file namespace, the classifier by table name and the feature by field name. Any missing
	 * step returns null. importModel maps the upstream tables first, so these lookups can succeed.
	 */
	private MIRFeature findColumnByNativeId(MIRDiModel diModel, GraphQlResponse.Data.Flow.Field[] inputFields, String outputColumnNativeId)
	{
		MIRFeature inputColumn = null;
		GraphQlResponse.Data.Flow.Field inputField = null;
		
		for (GraphQlResponse.Data.Flow.Field candidate : inputFields)
		{
			// The first input field with a matching id wins.
			if (candidate.id.equals(outputColumnNativeId)) {
				inputField = candidate;
				break;
			}
		}
		
	    // Use simplification - we assume there is always only the one upstream table
		if (inputField != null && inputField.upstreamTables.length > 0)
		{
			GraphQlResponse.Data.Flow.Table upstreamTable = inputField.upstreamTables[0];

			// The connection name is computed the same way as when the connection was created, so
			// the lookup hits the same object.
			MIRStoreConnection store = diModel.getStoreConnection(upstreamTable.getConnectionName());
			if (null != store) {
				MIRConnectionDataPackage connectionPackage = store.getConnectionPackage(upstreamTable.schema);
				if (null == connectionPackage) // Flat files
					connectionPackage = store.getConnectionNamespace("Fake Root"); 
				if (null != connectionPackage) 
				{
					// Mapping to class (InputColumn table not imported)	
					MIRClassifier inputTable = (MIRClassifier) connectionPackage.getNamespaceElement(upstreamTable.name);
					if (null != inputTable)
					{
						// The column is matched by the input field's name, because attributes were
						// stored under their column names.
						inputColumn = inputTable.getFeature(inputField.name);
					}
				}
			}				
		}
		return inputColumn;
	}
	
	/**
	 * Returns the MD5 of the UTF-8 text as an unsigned hex number; leading zero nibbles are
	 * dropped, so a digest starting 0x0f gives a string starting with "f" and shorter than 32
	 * characters.
	 */
	String calcHash (String objectName) throws MIRException
	{
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
		    byte[] digestBytes = md.digest(objectName.getBytes("UTF-8"));
			BigInteger asBignum = new BigInteger(1, digestBytes);
			return asBignum.toString(16);  			
		} catch(Exception e)
		{
			// A missing algorithm or encoding surfaces as MIRException naming the hashed text.
			throw new MIRException("Can not calc hash of: '" + objectName + "'." + e.getMessage(), e);
		}
	}
	
	private MIRDirectoryStructureModel mapToDirectoryStructureModel(String serverUrl, int profileId)
	{
		// The root model is named after the server URL and stamped with the import date and the
		// given profile.
		MIRDirectoryStructureModel ret = new MIRDirectoryStructureModel();
		ret.setName(serverUrl);
		ret.setImportDate(MIRDate.getCurrentDate());
		
		ret.addMetadataOrigin(generateMetadataOrigin());		
		ret.getMetadataOrigin().setProfileId(profileId);
				
		return ret;
	}

	private MIRDiModel mapToDiModel(MIRDiDesignContent diDesignContent, GraphQlResponse.Data.Flow flow)
	{
		// An existing model in the design content is reused, so mapping into it adds to it rather
		// than replacing it.
		MIRDiModel diModel = (MIRDiModel) diDesignContent.getModel();
		if (diModel == null) 
		{
			diModel = new MIRDiModel();
			diModel.setName(flow.name);

			// Taleau flow is like an ETL transformation
			diModel.setNativeType("Flow");
				
			diModel.addMetadataOrigin(generateMetadataOrigin());		
			diModel.getMetadataOrigin().setProfileId(ProfileIds.TABLEAU__FLOW);
			
			diDesignContent.addModel(diModel);
		}
		
		return diModel;
	}
	
	private MIRSqlQuery mapToSqlQuery(MIRDiModel diModel, GraphQlResponse.Data.Flow flow)
	{
		// One query per flow, looked up by the flow name, so a repeat call returns the same query.
		MIRSqlQuery sqlQuery = (MIRSqlQuery) diModel.getTransformation(flow.name);

		if (null == sqlQuery) 
		{
			sqlQuery = new MIRSqlQuery();
			sqlQuery.setName(flow.name);
			sqlQuery.setNativeId(flow.id);
			
			// Taleau flow is like ETL SQL query
			diModel.addTransformation(sqlQuery);
		}
		return sqlQuery;
	}
	
	private MIRStoreConnection mapToStoreConnection(MIRDiModel diModel, GraphQlResponse.Data.Flow.Table upstreamTable, String connectionName)
	{
		// Connections are keyed by name, so tables with the same connection name share one
		// connection.
		MIRStoreConnection storeConnection = diModel.getStoreConnection(connectionName);
		
		if (storeConnection == null) {			
			//Mapping to MBR store connection
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(connectionName);
			storeConnection.setStoreType(upstreamTable.getStoreType());
			storeConnection.setNativeType("Connection");
			diModel.addStoreConnection(storeConnection);
			
			// InputColumn is a source connection
			diModel.addSourceStoreConnection(storeConnection);
		}
		
		return storeConnection;
	}
	
	/**
	 * Builds or finds a table container: for relational stores a schema package holding a
	 * MIRClass, for file stores a "Fake Root" namespace holding a MIRFlatTextFile with a delimited
	 * descriptor. Lookups by name make repeated calls return the same object; other store types
	 * return null.
	 */
	MIRClassifier mapToClassifier(MIRStoreConnection storeConnection, GraphQlResponse.Data.Flow.Table upstreamTable)
	{
		MIRClassifier mbrClassifier = null;
		
		MIRConnectionDataPackage connectionPackage = null; 
		
		// Create relation container
		switch (storeConnection.getStoreType())
		{
		case MIRStoreType.RELATIONAL:
			connectionPackage = storeConnection.getConnectionPackage(upstreamTable.schema);
			if (null == connectionPackage)
			{
				connectionPackage = new MIRConnectionPackage();
				connectionPackage.setName(upstreamTable.schema);
				connectionPackage.setNativeType("Connection");
				storeConnection.addConnectionPackage((MIRConnectionPackage)connectionPackage);
			}
			// Mapping to class 
			mbrClassifier = (MIRClass) connectionPackage.getNamespaceElement(upstreamTable.name);
			
			if (null == mbrClassifier)
			{
				mbrClassifier = new MIRClass();
				mbrClassifier.setName(upstreamTable.name);
				mbrClassifier.setNativeId(upstreamTable.id);
				connectionPackage.addNamespaceElement(mbrClassifier);
			}
					break;
			
		case MIRStoreType.FILE:
			connectionPackage = storeConnection.getConnectionNamespace("Fake Root");
			if (null == connectionPackage)
			{
				connectionPackage = new MIRConnectionNamespace();
				connectionPackage.setName("Fake Root");
				connectionPackage.setNativeType("Connection");
				storeConnection.addConnectionNamespace((MIRConnectionNamespace)connectionPackage);
			}
			
			// Mapping to flat file
			mbrClassifier = (MIRFlatTextFile)connectionPackage.getNamespaceElement(upstreamTable.name);
			
			if (null == mbrClassifier)
			{
				mbrClassifier = new MIRFlatTextFile();
				
				mbrClassifier.setName(upstreamTable.name);
				mbrClassifier.setNativeId(upstreamTable.id);
				((MIRFlatTextFile)mbrClassifier).addFlatFileDescriptor(new MIRDelimitedFileDescriptor());
				connectionPackage.addNamespaceElement(mbrClassifier);
			}
					break;
		}

		return mbrClassifier;
	}
	
	/**
	 * Only a column not yet present by name gets a new attribute, with its position and a type
	 * converted from remoteType; an existing attribute is returned unchanged and keeps its first
	 * position.
	 */
	private MIRAttribute mapToAttribute(MIRDataTypeConverter typeConvertor, MIRDiModel diModel, MIRClassifier upstreamTable, GraphQlResponse.Data.Flow.Table.Column upstreamColumn, short colIndex)
	{
			// Search by name because there is no possibility to fetch keys
			
			MIRAttribute upstreamAttribute = (MIRAttribute) upstreamTable.getFeature(upstreamColumn.name);
		
			if (null ==  upstreamAttribute)
			{
				upstreamAttribute = new MIRAttribute();					
				
				upstreamAttribute.setName(upstreamColumn.name);
				upstreamAttribute.setNativeId(upstreamColumn.id);
				upstreamAttribute.setPosition(colIndex);
					
				// remoteType is passed both as the type name and as the native type text.
				MIRDerivedType attrType = typeConvertor.getImportType(upstreamColumn.remoteType, 0, 0, upstreamColumn.remoteType);
				attrType.setUserDefined(false);
				
				diModel.addType(attrType);
			
				// Link with base type only new imported type
				attrType.addDerivedFromConcreteType(MIRTypeLib.getBaseType(diModel, MIRBaseTypeList.getLogicalName(attrType.getDataType())));				
				
				upstreamAttribute.addType(attrType);
				upstreamTable.addFeatureUniqueName(upstreamAttribute);
			}			
		return upstreamAttribute;
	}
	
	
	private void mapUpstreamTableToStoreConnection(MIRDataTypeConverter typeConvertor, MIRDiModel diModel, GraphQlResponse.Data.Flow flow, GraphQlResponse.Data.Flow.Table upstreamTable)
	{
		MIRStoreConnection storeConnection = mapToStoreConnection(diModel, upstreamTable, upstreamTable.getConnectionName());
		MIRClassifier mbrClassifier = mapToClassifier(storeConnection, upstreamTable);
		
		// Create table columns
		short colIndex = 1;
		// The table's columns array must be non-null; it is filled for tables read through the
		// FlowLineage query.
		for (GraphQlResponse.Data.Flow.Table.Column column : upstreamTable.columns)
			mapToAttribute(typeConvertor, diModel, mbrClassifier, column, colIndex++);
		
	}	
	
	/**
	 * Upstream tables are mapped before output steps so that findColumnByNativeId can find input
	 * columns; an output step already present by name is skipped completely.
	 */
	private MIRDiModel importModel(MIRDataTypeConverter typeConvertor, MIRDiDesignContent diDesignContent, GraphQlResponse.Data.Flow flow)
	{
		MIRDiModel diModel = mapToDiModel (diDesignContent, flow);
		MIRSqlQuery sqlQuery = mapToSqlQuery(diModel,flow);
		
		for (GraphQlResponse.Data.Flow.Table upstreamTable : flow.upstreamTables)
			mapUpstreamTableToStoreConnection(typeConvertor, diModel, flow, upstreamTable);

		for (GraphQlResponse.Data.Flow.OutputStep outputStep : flow.outputSteps)
		{
				// Output data sets are looked up by step name, one per step.
				MIRQueryTable outputData = (MIRQueryTable) sqlQuery.getOutputTransformationDataSet(outputStep.name);
				
				if (null == outputData) 
				{
					outputData = new MIRQueryTable();
					outputData.setName(outputStep.name);
					sqlQuery.addOutputTransformationDataSet(outputData);
					
					for (GraphQlResponse.Data.Flow.Field outCol : outputStep.outputFields)
					{
						MIRQueryColumn queryColumn = new MIRQueryColumn();
						queryColumn.setName(outCol.name);
						outputData.addFeatureUniqueName(queryColumn);
						
						// Parent field ids that do not resolve to a mapped column add no mapping.
						for (GraphQlResponse.Data.Flow.Field inCol : outCol.parentFields)
						{
							// Simple version - find in model by name
							MIRFeature inputColumn = findColumnByNativeId (diModel, flow.inputFields, inCol.id);
							
							if (null != inputColumn)
							{
								// Each output column gets at most one feature map and each output
								// table at most one classifier map; both are created only when the
								// first resolved input column appears.
								MIRFeatureMap featureMap = queryColumn.getDestinationOfFeatureMap();
								if (null == featureMap)
								{
									MIRClassifierMap classifierMap = outputData.getDestinationOfClassifierMap();
									if (null == classifierMap)
									{
										classifierMap = new MIRClassifierMap();
										classifierMap.addDestinationClassifier((MIRClassifier) outputData);
										sqlQuery.addClassifierMap(classifierMap);
									}

									featureMap = new MIRFeatureMap();
									featureMap.addDestinationFeature((MIRFeature) queryColumn);
									classifierMap.addFeatureMap(featureMap);
								}
								
								// The input column, and its table as a source classifier, are
								// added only once each, so repeated parents leave no duplicates.
								if (!featureMap.containsSourceFeature(inputColumn))
								{
									MIRClassifier parent = (MIRClassifier) ((MIRNamespaceElement) inputColumn.getParent());
									if (parent != null && !featureMap.getClassifierMap().containsSourceClassifier(parent))
										featureMap.getClassifierMap().addSourceClassifier(parent);
									featureMap.addSourceFeature(inputColumn);
								}
							}
						}
					}
				}
		}
		return diModel;
	}
	
	private void importFlow(MIRMixManager mixManager, MIRDirectoryStructureModel dirModel, MIMBCache cache, MIRDataTypeConverter typeConvertor, String graphiQLURL, String token, String flowId) throws IOException, MIRException
	{
		// The flow id is substituted into the query before line breaks are stripped.
		String post = String.format(GRAPHQL_QUERY_GET_FLOW, flowId).replace("\r", "").replace("\n", "");
		String response = execGraphiQL(graphiQLURL, post, token);
		// The hash is taken over the raw reply before parsing, so any change in the flow's
		// metadata yields a new cache key.
		String hash = calcHash(response);
		BLIB.DBG_DEBUG.log(response);

		GraphQlResponse graphQlResponse = new GsonBuilder().create().fromJson(response, GraphQlResponse.class);
		// Anything other than exactly one flow, such as an unknown id, raises ERR_NO_RESPONSE.
		if (null != graphQlResponse && graphQlResponse.data != null && graphQlResponse.data.flows != null && graphQlResponse.data.flows.length == 1) 
		{
			GraphQlResponse.Data.Flow flow = graphQlResponse.data.flows[0];
			if (null != flow) 
			{	
				// Search or create folder based on project name
				MIRFolder project = (MIRFolder) dirModel.getFolderContent(flow.projectName);
				if (project == null) {
					project = new MIRFolder();
					project.setName(flow.projectName);
					project.setNativeType("Project");
					dirModel.addFolderContent(project);
				}

				// Search for or create DI Design based on flow name
				MIRDiDesignContent diDesignContent = (MIRDiDesignContent) project.getFolderContent(flow.name);
				if (null == diDesignContent)
				{
					diDesignContent = new MIRDiDesignContent();
					diDesignContent.setName(flow.name);

					// Taleau flow can be executed
					// Taleau flow is like an ETL transformation
					diDesignContent.setNativeType("Flow");
					diDesignContent.setExecutable(true);
					project.addFolderContent(diDesignContent);
				}
				
				// Cache entry keyed by the hash of the GraphQL API response
				MIMBCacheResourceFile cachedModel = cache.getXmiFile(hash);
						
				// Only an entry marked written counts as a hit; an entry whose save never reached
				// setWritten is rebuilt on the next run.
				if (null != cachedModel && cachedModel.isWritten())
				{
					MBI_TABLEAUPREP.INF_MODEL_CACHE_HIT.log(new Object [] {flow.projectName + "." + flow.name});									
					
					// On a hit the cached model file is copied into the design content and no
					// mapping is done.
					mixManager.copyModel(diDesignContent, cachedModel.getFile());							
				} else
				{
					MBI_TABLEAUPREP.INF_MODEL_CACHE_MISS.log(new Object [] {flow.projectName + "." + flow.name});								
					// On a miss the model is built and saved twice, first to the design and then
					// to the cache file, before being marked written.
					importModel(typeConvertor, diDesignContent, flow);
					
					// Save MITI model
					mixManager.saveModel(diDesignContent);
					// Save the model to cache
					mixManager.saveModel(diDesignContent, cachedModel.getFile());							
					// Mark model as finished
					cachedModel.setWritten();
				}
			}
		} else
		{
			throw new MIRException(MBI_TABLEAUPREP.ERR_NO_RESPONSE.getMessage(new Object [] {GRAPHQL_QUERY_GET_FLOWS}));
		}			
	}
	/**
	 * 
	 * The Branch <i>run(BridgeOption[], MIRMixManager)</i> routine.
	 *
	 * @see MultiModelImport#run(BridgeOptions, MIRMixManager)
	 */

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException 
	{
		// All settings come from bridge options; the subset and miscellaneous values steer which
		// flows are imported and how the cache behaves.
		String serverUrl = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_SERVER);
		String site = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_SITE);
		String username = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_USERNAME);
		String password = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PASSWORD);
		String PATName=bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PERSONAL_ACCESS_TOKEN_NAME);
		String PATValue=bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PERSONAL_ACCESS_TOKEN_SECRET);
		String flowSubset = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_SERVER_SUBSET);		
		String miscellaneousParameters = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_SERVER_MISCELLANEOUS);
		
		String [] allFlowIds = null;
		
		// The directory model is created before sign-in, so it also receives the post-processing
		// below.
		MIRDirectoryStructureModel dirModel = mapToDirectoryStructureModel (serverUrl, ProfileIds.TABLEAU__TABLEAUDIRECTORY);
		
			String token;

			try 
			{
				String loginURL = serverUrl + SIGN_IN_URL_PATH;
				String graphiQLURL = serverUrl + GRAPHIQL_PATH;
					token = execSignIn(loginURL, site, username, password,PATName,PATValue);
				if (null != token && !token.isEmpty())
				{
		
					// Miscellaneous parameters
					if (miscellaneousParameters.contains(MISC_PARAM_NAME_CACHE_CLEAR))
					{
						// Clear model cache
						MBI_TABLEAUPREP.INF_MODEL_CACHE_CLEAR.log(new Object[] {""});						
						// Both reset flags are static and are set before the cache instance is
						// created.
						MIMBCache.setResetXmiCache(true);
						MIMBCache.setResetNativeCache(true);
					}

					// The cache identity joins server, site, user, token name and miscellaneous
					// parameters with ";", so changing any of them selects a different cache; the
					// password and token secret are not part of it.
					MIMBCache cache = new MIMBCache("TableauPrepImport", serverUrl + ";" + site + ";" + username + ";" + PATName + ";" + miscellaneousParameters, 1, 0);
					MIRDataTypeConverter typeConvertor = new MIRDataTypeConverter(new MIRDataStoreVersion("TABLEAU", 1, 0, 0), "TABLEAU");
					
					// The subset is a ";"-separated list of flow ids, so "id1;id2" imports two
					// flows.
					if (flowSubset != null && !(flowSubset.isEmpty()))
						allFlowIds = flowSubset.split(";");
					
					// An empty or missing subset falls back to listing every flow the token can
					// see.
					if (null == allFlowIds || allFlowIds.length <= 0)
						allFlowIds = retrieveFlowsId(graphiQLURL, token);					
					
					// Flow ids are imported one after another, all sharing the same cache, type
					// converter and directory model.
					if (null != allFlowIds && allFlowIds.length > 0)
					{
						for (String flowId : allFlowIds)
						{
							importFlow(mixManager, dirModel, cache, typeConvertor, graphiQLURL, token, flowId);
						}
					} else
					{
						// No flows to import is logged as a warning, not an error.
						MBI_TABLEAUPREP.WRN_NOTHING_TO_IMPORT.log(new Object[] {});
					}
					
				} else
				{
					// A null or empty token means sign-in failed, and the import stops.
					throw new MIRException(MBI_TABLEAUPREP.ERR_CAN_NOT_CONNECT.getMessage(new Object [] {serverUrl, "" }));
				}
			} catch (IOException e) 
			{
				// Network failures, including error HTTP statuses, are reported as an import error
				// for this server.
				throw new MIRException(MBI_TABLEAUPREP.ERR_CAN_NOT_IMPORT.getMessage(new Object [] {serverUrl, e.getMessage() }), e);
			}

		// The design tree is processed after all flows have been imported into the directory
		// model.
		DesignTreeProcessor processTree = new DesignTreeProcessor(this, MIRLogger.getLogger(), mixManager, new ArrayList<MIRException>(), 12, dirModel);
		processTree.execute();
		
		// Every connection store content collected in the directory model gets the native type
		// "Connection".
		for (MIRStoreContent storeContent : (SortedSet<MIRStoreContent>) (SortedSet) dirModel.getConnectionStoreContents())
			storeContent.setNativeType("Connection");

		return dirModel;
	}

	/**
	 * The Interface <i>browse(String, MIRMixManager,BridgeOptions)</i> routine.
	 *
	 * @see Browse#browse()
	 */
	@Override
	public MIRDirectoryStructureModel browse(String context, BridgeOptions bridgeOptions) throws MIRException 
	{
		String serverUrl = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_SERVER);
		String site = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_SITE);
		String username = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_USERNAME);
		String password = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PASSWORD);
		String PATName=bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PERSONAL_ACCESS_TOKEN_NAME);
		String PATValue=bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PERSONAL_ACCESS_TOKEN_SECRET);

		
		
		// Builds a browse tree with one folder per project and, inside it, one folder per flow,
		// with the flow id as native id.
		MIRDirectoryStructureModel dirModel = mapToDirectoryStructureModel (serverUrl, ProfileIds.TABLEAU__TABLEAU_BROWSE);
		
			String token;

			try 
			{
				String loginURL = serverUrl + SIGN_IN_URL_PATH;
				String graphiQLURL = serverUrl + GRAPHIQL_PATH;

				// Authenticate
				token = execSignIn(loginURL, site, username, password,PATName,PATValue);
				// A missing token stops the browse with ERR_CAN_NOT_CONNECT.
				if (null != token && !token.isEmpty())
				{
		
					
					GraphQlResponse.Data.Flow[] flows = retrieveFlows(graphiQLURL, token);
					// no rights
					if (null == flows)
						throw new MIRException(MBI_TABLEAUPREP.ERR_NO_RESPONSE.getMessage(new Object [] {GRAPHQL_QUERY_GET_FLOWS}));

					// Keyed by project name, so flows of the same project share one folder.
					HashMap<String, MIRFolder> gitIdToProject = new HashMap<String, MIRFolder>();
					
					for (GraphQlResponse.Data.Flow flow : flows)
					{
						// Search or create folder based on project name
						MIRFolder project = gitIdToProject.get(flow.projectName);
						if (project == null) {
							project = new MIRFolder();
							project.setName(flow.projectName);
							project.setNativeType("Project");
							dirModel.addFolderContent(project);
							gitIdToProject.put(project.getName(), project);
						}
						
						MIRFolder flowFolder = new MIRFolder();
						flowFolder.setName(flow.name);
						flowFolder.setNativeId(flow.id);
						flowFolder.setNativeType("Flow");
						project.addFolderContent(flowFolder);
					}
					
					return dirModel;
					
				} else
				{
					throw new MIRException(MBI_TABLEAUPREP.ERR_CAN_NOT_CONNECT.getMessage(new Object [] {serverUrl, "" }));
				}
			} catch (IOException e) 
			{
				throw new MIRException(MBI_TABLEAUPREP.ERR_CAN_NOT_IMPORT.getMessage(new Object [] {serverUrl, e.getMessage() }), e);
			}
	}

	/**
	 * The Interface <i>test(MIRMixManager,BridgeOptions)</i> routine.
	 *
	 * @see ModelTest#test()
	 */
	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		// Succeeds only if sign-in gives a token and the flow listing returns data; every other
		// path throws, so false is never returned.
		String serverUrl = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_SERVER);
		String site = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_SITE);
		String username = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_USERNAME);
		String password = bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PASSWORD);
		String PATName=bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PERSONAL_ACCESS_TOKEN_NAME);
		String PATValue=bridgeOptions.getValue(MBI_TABLEAUPREP.BP_PERSONAL_ACCESS_TOKEN_SECRET);	
				
		String token;

			try 
			{
				String loginURL = serverUrl + SIGN_IN_URL_PATH;
				String graphiQLURL = serverUrl + GRAPHIQL_PATH;
							
					// Authenticate
					token = execSignIn(loginURL, site, username, password,PATName,PATValue);
					if (null != token && !token.isEmpty())
					{
						// Retrieve flows
						GraphQlResponse.Data.Flow[] flows = retrieveFlows(graphiQLURL, token);
						if (null == flows)
							throw new MIRException(MBI_TABLEAUPREP.ERR_NO_RESPONSE.getMessage(new Object [] {GRAPHQL_QUERY_GET_FLOWS}));
												
						BLIB.DBG_DEBUG.log("Retrieved:'" + flows.length + "' flows");
						
						return true;
					} else
					{
						throw new MIRException(MBI_TABLEAUPREP.ERR_CAN_NOT_CONNECT.getMessage(new Object []{serverUrl, "" }));
					}
				} catch (IOException e) 
				{
					// As in run, I/O failures are wrapped into ERR_CAN_NOT_IMPORT with the server
					// URL.
					throw new MIRException(MBI_TABLEAUPREP.ERR_CAN_NOT_IMPORT.getMessage(new Object [] {serverUrl, e.getMessage() }), e);
				}
	}
}
