package MITI.bridges.ThoughtSpot.common;

import MITI.MIRException;
import MITI.bridges.ThoughtSpot.common.Objects.BaseObject;
import MITI.bridges.ThoughtSpot.common.Objects.DataSource;
import MITI.bridges.ThoughtSpot.common.Objects.DebugDependency;
import MITI.bridges.ThoughtSpot.common.Objects.DebugObjectInfo;
import MITI.bridges.ThoughtSpot.common.Objects.Filter;
import MITI.bridges.ThoughtSpot.common.Objects.LogicalColumn;
import MITI.bridges.ThoughtSpot.common.Objects.LogicalRelationship;
import MITI.bridges.ThoughtSpot.common.Objects.LogicalTable;
import MITI.bridges.ThoughtSpot.common.Objects.PhysicalColumn;
import MITI.bridges.ThoughtSpot.common.Objects.PhysicalTable;
import MITI.bridges.ThoughtSpot.common.Objects.PinboardAnswerBook;
import MITI.bridges.ThoughtSpot.common.Objects.PinboardAnswerSheet;
import MITI.bridges.ThoughtSpot.common.Objects.Principal;
import MITI.bridges.ThoughtSpot.common.Objects.QuestionAnswerBook;
import MITI.bridges.ThoughtSpot.common.Objects.QuestionAnswerSheet;
import MITI.bridges.ThoughtSpot.common.Objects.Tag;
import MITI.bridges.ThoughtSpot.common.Objects.Visualization;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRThoughtSpot.MBI_THSP;
import MITI.util.rest.RestUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Utility class holding helper functions for REST calls to ThoughtSpot
 */
@SuppressWarnings("nls")
public class RestClient
{
	/* Constants */
	/**
	 * REST API to retrieve debug info about a ThoughtSpot object. Credentials
	 * required.
	 * 
	 * {@code /callosum/v1/admin/debug/node/<ID>}
	 */
	private static final String URL_DEBUG = "/callosum/v1/admin/debug/node/";

	/**
	 * REST API to login to retrieve data related public pinboard. No credentials
	 * required
	 * 
	 * {@code /callosum/v1/tspublic/v1/session/login}
	 */
	private static final String URL_PUBLIC_LOGIN = "/callosum/v1/tspublic/v1/session/login";

	/**
	 * REST API to logout as public user.
	 * 
	 * {@code /callosum/v1/tspublic/v1/session/logout}
	 */
	private static final String URL_PUBLIC_LOGOUT = "/callosum/v1/tspublic/v1/session/logout";

	/**
	 * REST API to retrieve data related public pinboard. No credentials required
	 * 
	 * {@code /callosum/v1/tspublic/v1/pinboarddata
	 * }.
	 */
	private static final String URL_PINBOARDDATA = "/callosum/v1/tspublic/v1/pinboarddata";

	/**
	 * REST API to list object header in ThoughtSpot. Credentials required.
	 * 
	 * {@code /callosum/v1/tspublic/v1/metadata/listobjectheaders}.
	 */
	private static final String URL_LISTOBJECT = "/callosum/v1/tspublic/v1/metadata/listobjectheaders";

	/**
	 * REST API to list visualization header in ThoughtSpot. Requires pinboardId
	 * 
	 * {@code /callosum/v1/tspublic/v1/metadata/listvizheaders}.
	 */
	private static final String URL_LISTVIZ = "/callosum/v1/tspublic/v1/metadata/listvizheaders";

	/**
	 * REST API to list users defined in ThoughtSpot. Credentials required.
	 * 
	 * {@code /callosum/v1/tspublic/v1/user/list}.
	 */
	private static final String URL_LISTUSER = "/callosum/v1/tspublic/v1/user/list";

	/**
	 * REST API to login to retrieve data related to a user. Credentials required
	 * 
	 * {@code /callosum/v1/session/login}.
	 */
	private static final String URL_LOGIN = "/callosum/v1/session/login";

	/**
	 * REST API to logout previous user.
	 * 
	 * {@code /callosum/v1/session/logout}.
	 */
	private static final String URL_LOGOUT = "/callosum/v1/session/logout";

	/**
	 * REST API to get secret key using embed authentication. Credentials required
	 * 
	 * {@code /callosum/v1/session/auth/token}.
	 */
	private static final String URL_AUTHENTICATION = "/callosum/v1/session/auth/token";

	/* Variables */
	private String baseUrl;
	private String charset;

	/**
	 * Full "name=value" cookie strings taken from Set-Cookie headers. Each is null until a reply
	 * sets it, and route may stay null.
	 */
	private String jSessionId = null;
	private String clientId = null;
	private String route = null;

	/** Page size used when listing objects */
	private static final Integer batchSize = 200;

	/** Timeouts in seconds */
	private static final int readTimeOut = 300;
	private static final int connectTimeOut = 300;

	/**
	 * Creates a new rest client function.
	 * 
	 * @param baseUrl
	 *            Base URL for ThoughtSpot Rest API
	 */
	public RestClient(String baseUrl)
	{
		this.baseUrl = baseUrl;
		this.charset = "UTF-8"; //$NON-NLS-1$

		// objectTypes is declared further down, but its initializer runs before the constructor
		// body, so the map already exists here. The keys must match the type names returned by
		// DebugDependency.getType().
		this.objectTypes.put("LOGICAL_TABLE", LogicalTable.class);
		this.objectTypes.put("LOGICAL_COLUMN", LogicalColumn.class);
		this.objectTypes.put("DATA_SOURCE", DataSource.class);
		this.objectTypes.put("PINBOARD_ANSWER_BOOK", PinboardAnswerBook.class);
		this.objectTypes.put("PINBOARD_ANSWER_SHEET", PinboardAnswerSheet.class);
		this.objectTypes.put("QUESTION_ANSWER_BOOK", QuestionAnswerBook.class);
		this.objectTypes.put("QUESTION_ANSWER_SHEET", QuestionAnswerSheet.class);
		this.objectTypes.put("VISUALIZATION", Visualization.class);
		this.objectTypes.put("TAG", Tag.class);
		this.objectTypes.put("LOGICAL_RELATIONSHIP", LogicalRelationship.class);
		this.objectTypes.put("PHYSICAL_TABLE", PhysicalTable.class);
		this.objectTypes.put("PHYSICAL_COLUMN", PhysicalColumn.class);
		this.objectTypes.put("FILTER", Filter.class);
	}

	/**
	 * Appends some path to the base URL
	 * 
	 * @param baseURL
	 *            The base URL
	 * @param append
	 *            The path to append
	 * @return The resulting URL
	 */
	private String appendUrlPath(String baseURL, String append)
	{
		return RestUtil.appendURLPath(baseURL, append);
	}

	/**
	 * Opens a connection with both timeouts applied. Any URL, I/O or security failure is wrapped
	 * in an MIRException carrying the sanitized URL.
	 */
	private HttpURLConnection openConnection(String url) throws MIRException
	{
		HttpURLConnection conn = null;
		URL u = null;
		try
		{
			u = new URL(url);
			conn = RestUtil.openConnection(u);
			// The constants are in seconds; multiplying by 1000 gives the 300000 ms that
			// HttpURLConnection expects.
			conn.setConnectTimeout(connectTimeOut * 1000);
			conn.setReadTimeout(readTimeOut * 1000);

		}
		catch (MalformedURLException e)
		{
			// The URL is passed through sanitize before it goes into the message, so the password
			// parameter is not copied into the exception text.
			throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(url), "", e.getMessage()), e); //$NON-NLS-1$
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(url), "", e.getMessage()), e); //$NON-NLS-1$
		}
		catch (GeneralSecurityException e)
		{
			throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(url), "", e.getMessage()), e); //$NON-NLS-1$
		}

		return conn;
	}

	/**
	 * Reads the string response of a stream
	 * 
	 * @param in
	 *            The stream
	 * @param charSet
	 *            The character set to use
	 * @return A string containing the response
	 * @throws IOException
	 */
	private String readStream(InputStream in, String charSet) throws IOException
	{
		String res = "";
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, charSet));
		String line;
		// readLine drops line terminators, so lines are joined with no separator. For JSON this
		// removes only whitespace between tokens, because raw newlines cannot appear inside JSON
		// strings.
		while ((line = reader.readLine()) != null)
		{
			sb.append(line);
		}
		reader.close();
		res = sb.toString();
		return res;
	}

	private static JSONObject parseJsonObject(String response)
	{
		JSONParser parser = new JSONParser();
		JSONObject obj = null;
		try
		{
			Object parsed = parser.parse(response);
			// A valid reply of the wrong JSON kind returns null, the same as a parse error, but
			// only the parse error is logged.
			if (!(parsed instanceof JSONObject))
				return null;
			obj = (JSONObject) parsed;
		}
		catch (ParseException e)
		{
			BLIB.DBG_DEBUG.log("Error parsing json string: " + response);
		}
		return obj;
	}

	private static JSONArray parseJsonArray(String response)
	{
		JSONParser parser = new JSONParser();
		JSONArray array = null;
		try
		{
			Object parsed = parser.parse(response);
			// As in parseJsonObject: a reply of the wrong JSON kind and a parse error both give
			// null, and only the parse error is logged.
			if (!(parsed instanceof JSONArray))
				return null;
			array = (JSONArray) parsed;

		}
		catch (ParseException e)
		{
			BLIB.DBG_DEBUG.log("Error parsing json string: " + response);
		}
		return array;
	}

	/**
	 * Remove sensitive info from URL
	 * 
	 * @param url
	 * @return
	 */
	private String sanitize(String url)
	{
		// The secret_key parameter is removed together with its trailing "&". Of the passwords,
		// only the first "&password=" parameter is removed, from its "&" up to the next "&", or to
		// the end of the URL when it is the last parameter. For "...?username=a&password=b&x=1"
		// the result is "...?username=a&x=1". login and publicLogin put the password after
		// username, so it always follows an "&".
		int secret = url.indexOf("secret_key=");
		if (secret != -1)
		{
			int end = url.indexOf("&", secret);
			url = url.substring(0, secret) + (end != -1 ? url.substring(end + 1) : "");
		}
		int password = url.indexOf("&password=");
		if (password != -1)
		{
			// Searching from password + 1 skips the "&" that starts the password parameter itself.
			int idx = url.indexOf("&", password + 1);
			if (idx != -1)
			{
				String str1 = url.substring(0, password);
				String str2 = url.substring(idx);
				return str1 + str2;
			}
			return url.substring(0, password);
		}
		return url;
	}

	/**
	 * Get the authentication token for a trusted authentication
	 * 
	 * @param secretKey
	 *            The secret key for trusted authentication
	 * @param username
	 *            The user name to get the token for
	 * @param accessLevel
	 *            The access level
	 * @param id
	 *            Optional object id (or null)
	 * @return The authentication token
	 * @throws MIRException
	 */
	@Deprecated
	public String getAuthenticationToken(String secretKey, String username, String accessLevel, String id)
			throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_AUTHENTICATION);
		// secret_key and username are URL-encoded, while accessLevel and id are appended as given.
		fullPath += "?secret_key=" + encodeParameter(secretKey);
		fullPath += "&username=" + encodeParameter(username);
		fullPath += "&access_level=" + accessLevel;
		if (id != null && !id.isEmpty())
			fullPath += "&id=" + id;
		HttpURLConnection conn = openConnection(fullPath);

		String responseString = "";
		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// instead of a GET, we're going to send using method="POST"
			conn.setDoInput(true);
			conn.setRequestMethod("POST"); //$NON-NLS-1$

			// Get the status
			responseCode = conn.getResponseCode();

			// A non-200 reply is read from the error stream, because getInputStream throws for
			// error statuses. The status code, message and body all go into the exception.
			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			// read response
			responseString = this.readStream(conn.getInputStream(), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(
					MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			// disconnect runs both on success and on every exception path, including the
			// MIRException thrown for a bad status.
			conn.disconnect();
		}
		return responseString;
	}

	/**
	 * Get the PinboardData. Batch size, page number and offset are all set to -1.
	 *
	 * @param pinboardId
	 *            The id of the pinboard
	 * @param vizId
	 *            Optional visualization ID (or null)
	 * @return An array of objects as JSON.
	 * @throws MIRException
	 */
	public JSONObject getPinboardData(String pinboardId, String vizId) throws MIRException
	{
		String fullPath = this.appendUrlPath(this.baseUrl, URL_PINBOARDDATA);
		fullPath += "?id=" + pinboardId;
		if (vizId != null && !vizId.isEmpty())
			fullPath += "&vizid=%5B" + vizId + "%5D";
		// Batch size, page number and offset are always sent as -1, as the javadoc states, so this
		// client chooses no paging values.
		fullPath += "&batchsize=" + "-1";
		fullPath += "&pagenumber=" + "-1";
		fullPath += "&offset=" + "-1";
		fullPath += "&formattype=" + "COMPACT";
		HttpURLConnection conn = this.openConnection(fullPath);
		String responseString = "";
		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);
			// instead of a GET, we're going to send using method="POST"
			conn.setDoInput(true);
			conn.setRequestMethod("POST"); //$NON-NLS-1$
			// We are receiving/sending JSON (UTF-8)
			conn.setRequestProperty("Content-Type", "application/json"); //$NON-NLS-1$ //$NON-NLS-2$
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("X-Requested-By", "ThoughtSpot");
			// Set the cookies
			this.configureCookies(conn);
			// Get the status
			responseCode = conn.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			responseString = this.readStream(conn.getInputStream(), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}

		// The result is null when the body is not a JSON object.
		return parseJsonObject(responseString);
	}

	/**
	 * Lists the headers of the objects of the given type.
	 * 
	 * @param type
	 *            The object type
	 * @param subtypes
	 *            The object subtypes
	 * @param category
	 *            The category
	 * @param tag
	 *            Optional tag name to filter on (or null)
	 * @param offset
	 *            The offset of the first object
	 * @param size
	 *            The batch size
	 * @return The object headers as JSON
	 * @throws MIRException
	 */
	private JSONArray listObjects(String type, String subtypes, String category, String tag, Integer offset,
			Integer size) throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_LISTOBJECT);
		fullPath += "?type=" + type;
		fullPath += "&subtypes=" + subtypes;
		fullPath += "&category=" + category;
		fullPath += "&offset=" + offset.toString();
		fullPath += "&batchsize=" + size.toString();
		if (tag != null && !tag.isEmpty())
			fullPath += "&tagname=" + encodeParameter(tag);
		HttpURLConnection conn = openConnection(fullPath);

		String responseString = "";
		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// send using method="GET"
			conn.setDoInput(true);
			conn.setRequestMethod("GET");

			// We are receiving/sending JSON (UTF-8)
			conn.setRequestProperty("Content-Type", "application/json"); //$NON-NLS-1$ //$NON-NLS-2$
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("X-Requested-By", "ThoughtSpot");

			// Set the cookies
			this.configureCookies(conn);

			// Get the status
			responseCode = conn.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			responseString = this.readStream(conn.getInputStream(), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}

		return parseJsonArray(responseString);
	}

	/**
	 * Fills objects with every object of the given type, keyed by id. Entries already in the map
	 * are kept.
	 */
	private <T extends BaseObject> void listObjects(String type, String subtypes, String category, String tag,
			Map<String, T> objects, Class<T> cls, boolean pagination) throws MIRException
	{
		// With pagination, pages are requested at an advancing offset until the server returns an
		// empty page or one larger than batchSize; a page shorter than batchSize does not end the
		// loop. For 450 objects the offsets are 0, 200, 400 and 450, returning 200, 200, 50 and 0
		// objects, so four requests are made.
		if (pagination)
		{
			Integer offset = 0;
			while (true)
			{
				JSONArray array = listObjects(type, subtypes, category, tag, offset, batchSize);
				int count = array.size();
				this.parseObjects(array, objects, cls);
				// The offset grows by the number of objects actually received, not by batchSize,
				// so a page shorter than requested does not skip any objects.
				offset += count;
				if (count <= 0 || count > batchSize)
					break;
			}
		}
		else
		{
			// Without pagination, -1 is sent for both offset and batch size and a single reply is
			// parsed. Of the callers here, only listTags takes this path.
			this.parseObjects(listObjects(type, subtypes, category, tag, -1, -1), objects, cls);
		}
	}

	/**
	 * Parses a json array
	 * 
	 * @param arr
	 *            The JSON array
	 * @param map
	 *            Object registry
	 */
	private <T extends BaseObject> void parseObjects(JSONArray arr, Map<String, T> map, Class<T> cls)
	{
		for (Object o : arr)
		{
			// Array entries that are not JSON objects are skipped silently.
			if (o instanceof JSONObject)
				this.parseObject((JSONObject) o, map, cls);
		}
	}

	/**
	 * Parses a json object
	 * 
	 * @param obj
	 *            The JSON object
	 * @param map
	 *            Object registry
	 */
	private <T extends BaseObject> void parseObject(JSONObject obj, Map<String, T> map, Class<T> cls)
	{
		// The first object seen for an id wins; later entries with the same id are ignored, not
		// merged. An object is stored only after parse returns, so a class that fails to
		// instantiate is logged and left out.
		String id = (String) obj.get("id");
		T t = map.get(id);
		if (t == null)
		{
			try
			{
				t = cls.newInstance();
				t.parse(obj);
				map.put(id, t);
			}
			catch (InstantiationException e)
			{
				BLIB.DBG_DEBUG.log(e, "Error instanciating " + cls.getCanonicalName());
			}
			catch (IllegalAccessException e)
			{
				BLIB.DBG_DEBUG.log(e, "Error instanciating " + cls.getCanonicalName());
			}
		}
	}

	public <T extends BaseObject> List<T> parseObjects(List<DebugDependency> dependencies,
			ObjectCache cache, Class<T> expectedClass)
	{
		List<T> objects = new ArrayList<>();
		if (dependencies != null)
		{
			for (DebugDependency dep : dependencies)
			{
				this.parseObject(dep, cache, objects, expectedClass);
			}
		}
		return objects;
	}

	public <T extends BaseObject> void parseObject(DebugDependency dep,
			ObjectCache cache, List<T> objects, Class<T> expectedClass)
	{
		// Objects are shared through the cache by id. A dependency that is already registered is
		// reused as is. A new object is built only on a cache miss, and it is then registered so
		// later lookups find it.
		BaseObject t = cache.getObject(dep.getId());

		if (t == null)
		{
			Class<? extends BaseObject> cls = null;
			String type = dep.getType();
			// An unrecognised type falls back to expectedClass. A known type that differs from
			// expectedClass is only logged, and the object is still built from the declared type.
			// The casts to T are unchecked, so no exception is raised at this point.
			cls = this.objectTypes.get(type);
			if (cls == null)
			{
				this.complainUnknownObjectType(type);
				cls = expectedClass;
			}
			else if (cls != expectedClass)
				BLIB.DBG_DEBUG.log(
						"Expected '" + expectedClass.getName() + "' but the object is declared as '" + type + "'");
			try
			{
				t = (T) cls.newInstance();
				t.setFrom(dep);
				cache.registerObject(t);
			}
			catch (InstantiationException e)
			{
				BLIB.DBG_DEBUG.log(e, "Error instanciating " + cls.getCanonicalName());
			}
			catch (IllegalAccessException e)
			{
				BLIB.DBG_DEBUG.log(e, "Error instanciating " + cls.getCanonicalName());
			}
		}
		// If instantiation failed, t is still null here and null is added, so the list keeps one
		// entry per dependency.
		objects.add((T) t);
	}

	/**
	 * Maps a dependency's declared type name to the class instantiated for it. The map is filled
	 * in the constructor.
	 */
	private Map<String, Class<? extends BaseObject>> objectTypes = new HashMap<>();

	private Set<String> unknownObjectTypes = new HashSet<>();

	/**
	 * Each unknown type is logged only once per RestClient instance, however many dependencies
	 * carry it.
	 */
	private void complainUnknownObjectType(String type)
	{
		if (!unknownObjectTypes.contains(type))
		{
			unknownObjectTypes.add(type);
			BLIB.DBG_DEBUG.log("Unkown object type: '" + type + "'");
		}
	}

	/**
	 * Get the list of logical tables of the ThoughtSpot server. In some case, this
	 * can be required
	 * 
	 * @return The list of logical tables
	 * @throws MIRException
	 */
	public Map<String, LogicalTable> listLogicalTables() throws MIRException
	{
		// A TreeMap returns the results sorted by id; the other list methods here use a TreeMap
		// the same way.
		Map<String, LogicalTable> logicalTables = new TreeMap<String, LogicalTable>();

		this.listObjects("LOGICAL_TABLE", "", "ALL", null, logicalTables, LogicalTable.class, true);

		return logicalTables;
	}

	/**
	 * Get the list of logical columns of the ThoughtSpot server. In some case, this
	 * can be required
	 * 
	 * @return The list of logical columns
	 * @throws MIRException
	 */
	public Map<String, LogicalColumn> listLogicalColumns() throws MIRException
	{
		Map<String, LogicalColumn> logicalColumns = new TreeMap<String, LogicalColumn>();

		this.listObjects("LOGICAL_COLUMN", "", "ALL", null, logicalColumns, LogicalColumn.class, true);

		return logicalColumns;
	}

	/**
	 * Get the list of answer of the ThoughtSpot server. In some case, this can be
	 * required
	 * 
	 * @param filterTag
	 *            Optional tag name to filter on (or null)
	 * @return The list of pinboard as answer book
	 * @throws MIRException
	 */
	public Map<String, PinboardAnswerBook> listPinboardAnswerBooks(String filterTag) throws MIRException
	{
		Map<String, PinboardAnswerBook> pinboardAnswerBooks = new TreeMap<String, PinboardAnswerBook>();

		this.listObjects("PINBOARD_ANSWER_BOOK", "", "ALL", filterTag, pinboardAnswerBooks, PinboardAnswerBook.class,
				true);

		return pinboardAnswerBooks;
	}

	/**
	 * Get the list of answer of the ThoughtSpot server. In some case, this can be
	 * required
	 * 
	 * @return The list of pinboards as answer sheet
	 * @throws MIRException
	 */
	public Map<String, PinboardAnswerSheet> listPinboardAnswerSheets() throws MIRException
	{
		Map<String, PinboardAnswerSheet> pinboardAnswerSheets = new TreeMap<String, PinboardAnswerSheet>();

		this.listObjects("PINBOARD_ANSWER_SHEET", "", "ALL", null, pinboardAnswerSheets, PinboardAnswerSheet.class,
				true);

		return pinboardAnswerSheets;
	}

	/**
	 * Get the list of answer of the ThoughtSpot server. In some case, this can be
	 * required
	 * 
	 * @param filterTag
	 *            Optional tag name to filter on (or null)
	 * @return The list of questions as answer book
	 * @throws MIRException
	 */
	public Map<String, QuestionAnswerBook> listQuestionAnswerBooks(String filterTag) throws MIRException
	{
		Map<String, QuestionAnswerBook> pinboardAnswerBooks = new TreeMap<String, QuestionAnswerBook>();

		this.listObjects("QUESTION_ANSWER_BOOK", "", "ALL", filterTag, pinboardAnswerBooks, QuestionAnswerBook.class,
				true);

		return pinboardAnswerBooks;
	}

	/**
	 * Get the list of tags of the ThoughtSpot server. In some case, this can be
	 * required
	 * 
	 * @return The list of tags
	 * @throws MIRException
	 */
	public Map<String, Tag> listTags() throws MIRException
	{
		Map<String, Tag> tags = new TreeMap<String, Tag>();

		// Tags are fetched in a single unpaged request.
		this.listObjects("TAG", "", "ALL", null, tags, Tag.class, false);

		return tags;
	}

	/**
	 * Get the list of data sources of the ThoughtSpot server. In some case, this
	 * can be required
	 * 
	 * @return The list of data sources
	 * @throws MIRException
	 */
	public Map<String, DataSource> listDataSources() throws MIRException
	{
		Map<String, DataSource> dataSources = new TreeMap<String, DataSource>();

		this.listObjects("DATA_SOURCE", "", "ALL", null, dataSources, DataSource.class, true);

		return dataSources;
	}

	/**
	 * Get the list of viz of a pinboard. In some case, this can be required
	 * 
	 * @param pinboardId
	 *            The id of the pinboard
	 * @return The list of viz
	 * @throws MIRException
	 */
	public JSONArray listViz(String pinboardId) throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_LISTVIZ);
		fullPath += "?id=" + pinboardId;
		HttpURLConnection conn = openConnection(fullPath);

		String responseString = "";
		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// send using method="GET"
			conn.setDoInput(true);
			conn.setRequestMethod("GET");

			// We are receiving/sending JSON (UTF-8)
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("X-Requested-By", "ThoughtSpot");

			// Set the cookies
			this.configureCookies(conn);

			// Get the status
			responseCode = conn.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = "";
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			responseString = this.readStream(conn.getInputStream(), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}

		return parseJsonArray(responseString);
	}

	/**
	 * Get the list of users of the ThoughtSpot server. In some case, this can be
	 * required
	 * 
	 * @return The list of users
	 * @throws MIRException
	 */
	public List<Principal> listUsers() throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_LISTUSER);
		HttpURLConnection conn = openConnection(fullPath);

		String responseString = "";
		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// send using method="GET"
			conn.setDoInput(true);
			conn.setRequestMethod("GET");

			// We are receiving/sending JSON (UTF-8)
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("X-Requested-By", "ThoughtSpot");

			// Set the cookies
			this.configureCookies(conn);

			// Get the status
			responseCode = conn.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			responseString = this.readStream(conn.getInputStream(), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}

		JSONArray alist = parseJsonArray(responseString);
		List<Principal> principals = new ArrayList<>();
		// Array entries that are not JSON objects are skipped.
		for (Object o : alist)
		{
			if (o instanceof JSONObject)
				principals.add(new Principal((JSONObject) o));
		}

		return principals;
	}

	/**
	 * Session/Login method to log-in
	 * 
	 * @param username
	 *            The user name
	 * @param password
	 *            The password
	 * @return The user level token
	 * @throws MIRException
	 */
	@Deprecated
	public String login(String username, String password) throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_LOGIN);

		// The login travels in the form body, so that no access log records the password.
		String form = "username=" + encodeParameter(username) + "&password=" + encodeParameter(password);
		HttpURLConnection conn = openConnection(fullPath);

		String responseString = "";
		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// instead of a GET, we're going to send using method="POST"
			conn.setDoInput(true);
			conn.setRequestMethod("POST");

			// We are sending form data and receiving JSON
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("X-Requested-By", "ThoughtSpot");
			try (OutputStream out = conn.getOutputStream())
			{
				out.write(form.getBytes(charset));
			}

			// Get the status
			responseCode = conn.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			// read response
			responseString = this.readStream(conn.getInputStream(), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}

		// The parsed result is discarded, so this call only logs a body that is not valid JSON.
		// The raw body string is what gets returned.
		parseJsonObject(responseString);

		return responseString;
	}

	/**
	 * Session/Logout method to log-out
	 * 
	 * @return The response of the server
	 * @throws MIRException
	 */
	@Deprecated
	public String logout() throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_LOGOUT);

		HttpURLConnection conn = openConnection(fullPath);

		String responseString = "";
		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// instead of a GET, we're going to send using method="POST"
			conn.setDoInput(true);
			conn.setRequestMethod("POST");

			// We are receiving/sending JSON (UTF-8)
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");

			// Get the status
			responseCode = conn.getResponseCode();

			// Only 204 is treated as success; a 200 reply raises an MIRException.
			if (responseCode != HttpURLConnection.HTTP_NO_CONTENT)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			// read response
			responseString = this.readStream(conn.getInputStream(), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}

		return responseString;
	}

	/**
	 * Store the various cookie information in the connection for further use.
	 * 
	 * @param fields
	 *            The response header fields
	 */
	private void parseCookies(Map<String, List<String>> fields)
	{
		for (String key : fields.keySet())
		{
			// Header names are compared case-insensitively. getHeaderFields lists the status line
			// under a null key, and equalsIgnoreCase treats null as no match.
			if ("Set-Cookie".equalsIgnoreCase(key))
			{
				for (String str : fields.get(key))
					this.parseCookie(str);
			}
		}
	}

	private void parseCookie(String str)
	{
		// Keep only the name/value pair (ie no charset info)
		String[] array = str.split(";\\s*");
		String cookie = array[0];
		if (cookie.startsWith("clientId="))
		{
			this.clientId = cookie;
			BLIB.DBG_DEBUG.log("clientId cookie received");
		}
		else if (cookie.startsWith("JSESSIONID="))
		{
			this.jSessionId = cookie;
			BLIB.DBG_DEBUG.log("JSESSIONID cookie received");
		}
		else if (cookie.startsWith("route="))
		{
			this.route = cookie;
			BLIB.DBG_DEBUG.log("route cookie received");
		}
	}

	/**
	 * Configure cookies for a connection
	 * 
	 * @param conn
	 *            The connection to configure
	 */
	private void configureCookies(HttpURLConnection conn)
	{
		// Each stored cookie is added as a separate Cookie header value. Only publicLogin and
		// publicLogout store cookies, so every request that calls this relies on an earlier
		// publicLogin.
		conn.addRequestProperty("Cookie", this.clientId);
		conn.addRequestProperty("Cookie", this.jSessionId);
		// The route cookie is optional
		if (this.route != null)
		{
			conn.addRequestProperty("Cookie", this.route);
		}
	}

	/**
	 * Session/login method to log-in on ThoughtSpot as a public user.
	 * 
	 * @param username
	 *            The user name
	 * @param password
	 *            The password
	 * @throws MIRException
	 */
	public void publicLogin(String username, String password) throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_PUBLIC_LOGIN);

		// The login travels in the form body, so that no access log records the password.
		String form = "username=" + encodeParameter(username) + "&password=" + encodeParameter(password);
		// Opened without cookies, since this call is the one that obtains them.
		HttpURLConnection conn = this.openConnection(fullPath);

		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// instead of a GET, we're going to send using method="POST"
			conn.setDoInput(true);
			conn.setRequestMethod("POST");

			// We are sending form data and receiving JSON
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("X-Requested-By", "ThoughtSpot");
			try (OutputStream out = conn.getOutputStream())
			{
				out.write(form.getBytes(charset));
			}

			// Get the status
			responseCode = conn.getResponseCode();

			// Both 200 and 204 count as success here. logout accepts only 204, and the other calls
			// accept only 200.
			if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			// read response
			readStream(conn.getInputStream(), charset);

			// Cookies are taken from the headers after the body has been read. Only the cookies
			// present in this reply replace stored values; the others are kept.
			Map<String, List<String>> headers = conn.getHeaderFields();
			if (headers != null)
				this.parseCookies(headers);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}
	}

	/**
	 * Session/logout method to log-out on ThoughtSpot as a public user.
	 * 
	 * @throws MIRException
	 */
	public void publicLogout() throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_PUBLIC_LOGOUT);

		HttpURLConnection conn = this.openConnection(fullPath);

		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// instead of a GET, we're going to send using method="POST"
			conn.setDoInput(true);
			conn.setRequestMethod("POST");

			// We are sending form data and receiving JSON
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("X-Requested-By", "ThoughtSpot");

			// Set the cookies
			this.configureCookies(conn);

			// Get the status
			responseCode = conn.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			// read response
			readStream(conn.getInputStream(), charset);

			// Cookie values returned by the logout reply overwrite the stored ones, and any cookie
			// it does not return is kept.
			Map<String, List<String>> headers = conn.getHeaderFields();
			if (headers != null)
				this.parseCookies(headers);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}
	}

	/**
	 * Helper function to retrieve the debug information related to a specific
	 * object (table, column, etc).
	 * 
	 * @param nodeId
	 *            The ID of the object
	 * @return The debug information.
	 * @throws MIRException
	 */
	public DebugObjectInfo debug(String nodeId) throws MIRException
	{
		String fullPath = appendUrlPath(this.baseUrl, URL_DEBUG);
		// nodeId is appended directly after the trailing "/" of URL_DEBUG, which gives the path
		// .../debug/node/<ID>.
		fullPath += nodeId;
		HttpURLConnection conn = this.openConnection(fullPath);

		String responseString = "";
		int responseCode;
		try
		{
			// set connection output to true
			conn.setDoOutput(true);

			// send using method="GET"
			conn.setDoInput(true);
			conn.setRequestMethod("GET");

			// We are sending form data and receiving JSON
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("X-Requested-By", "ThoughtSpot");

			// Set the cookies
			this.configureCookies(conn);

			// Get the status
			responseCode = conn.getResponseCode();

			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				String response = conn.getResponseMessage();
				InputStream errorStream = conn.getErrorStream();
				String errorStreamOutput = ""; //$NON-NLS-1$
				if (errorStream != null)
				{
					errorStreamOutput = this.readStream(errorStream, charset);
				}
				throw new MIRException(MBI_THSP.ERROR_CONNECTING_TO_URL.getMessage(sanitize(fullPath),
						Integer.toString(responseCode), response + ": " + errorStreamOutput)); //$NON-NLS-1$
			}
			// read response
			responseString = this.readStream(conn.getInputStream(), charset);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_THSP.ERROR_RECEIVED_FROM_URL.getMessage(sanitize(fullPath), e.getMessage()), e);
		}
		finally
		{
			conn.disconnect();
		}
		JSONObject object = parseJsonObject(responseString);

		// parseJsonObject can return null, and that null is passed to DebugObjectInfo unchanged.
		return new DebugObjectInfo(object);
	}

	/**
	 * Encode a parameter to be used in a url
	 * 
	 * @param parameter
	 *            The parameter
	 * @return The encoded parameter
	 */
	private String encodeParameter(String parameter)
	{
		return RestUtil.encodeUrlParameter(parameter);
	}

}
