/*
 * Talks to a Druid server over JAX-RS and Gson: login builds a client, probing /status without
 * credentials or posting a login form and attaching the returned Authorization header to every
 * later request. doGetData and doPostData send requests relative to the stored target, parse JSON
 * replies into the requested type, and when ImportOptions names a dump folder also save each reply
 * as response.json in a folder built from the URL and parameters. DumpReaderClient rebuilds the
 * same paths to replay those files. A non-OK reply is logged and yields null.
 */
package MITI.bridges.druid.Import.client;

import MITI.bridges.druid.Import.MIRDruidImport;
import MITI.bridges.druid.Import.entity.DruidStatus;
import MITI.messages.MIRDruid.MBI_DRUID;
import MITI.messages.MIRModelBridge.BLIB;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/************************************************************************************************
 * 
 * Druid client accessing the server over REST
 *
 */
public class DruidClient implements IDruidClient 
{
	/**
	 * Static, so it is shared by all instances; only the unsecured login branch sets it, from the
	 * /status reply, and getVersion returns it.
	 */
	static String druidVersion;
	
	Client client = null;
	/**
	 * Holds the Authorization header value returned by a secured login; stays null for unsecured
	 * sessions.
	 */
	String autorization = null;
	/**
	 * Base for every request; login sets it to the server URL, or to URL/api with AuthFilter
	 * registered. While null, doGetData and doPostData return null without sending anything.
	 */
	WebTarget apiWebTarget = null;
	
	static final String AUTHORIZATION = "Authorization";

	//Filter adding the authorization header
	public static class AuthFilter implements ClientRequestFilter 
	{
	    /**
	     * Header value added as Authorization to each request sent through a target this filter is
	     * registered on.
	     */
	    private String authKey;
	    public AuthFilter(String authKey)
	    {
	        this.authKey=authKey;
	    }
	    public void filter(ClientRequestContext requestContext) throws IOException {
	        requestContext.getHeaders().add(AUTHORIZATION,authKey);
	    }
	}

	/**************************
	 * 
	 * Login to Druid server
	 * 
	 * @param url
	 * @param username
	 * @param password
	 * @return client, or null if the login failed
	 */
	public static IDruidClient login(String url, String username, String password)
	{
		// return value
		DruidClient client = null;
		
		// create a client
		Client rsClient = ClientBuilder.newBuilder().build();
		
		// create api target
		WebTarget apiWebTarget = rsClient.target(url);
		
		// see if we will do a secured login
		if (username == null || username.isEmpty()) 
		{
			// do non-secured login
			client = new DruidClient();
			client.apiWebTarget = apiWebTarget;
			client.client = rsClient;
			
			// Probes the server; any status other than 200 OK fails the login.
			Response response = apiWebTarget.path("/status").request(MediaType.APPLICATION_JSON_TYPE).get();
			
			// On failure the response and the JAX-RS client are closed and null is returned, so
			// callers must check for null.
			if(response.getStatusInfo().equals(Response.Status.OK) == false)
			{
				MBI_DRUID.ERROR_COULD_NOT_LOGIN.log(
						Integer.toString(response.getStatusInfo().getStatusCode()), 
						response.getStatusInfo().getReasonPhrase()
					); 
				client = null;
				response.close();
				rsClient.close();
				return client;
			}

			String jsonStr = response.readEntity(String.class);
			if(jsonStr != null)
			{
				// check if we are dumping data
				Path dumpFolder = MIRDruidImport.importOptions.getDumpFolder();
				
				// Saves the status reply to dumpFolder/druid/status/response.json, the path
				// DumpReaderClient.getVersion reads; a write failure only logs a warning and the
				// login goes on.
				if(dumpFolder != null)
				{
					Path destPath = Paths.get(dumpFolder.toString(), "druid", "status");
					
					try
					{
						Files.createDirectories(destPath);
						Files.write(destPath.resolve("response.json"), jsonStr.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
					}
					catch (IOException e) 
					{
						MBI_DRUID.WARNING_FAILED_TO_DUMP.log(destPath.toString(), e.toString());
					}		
				}
				
				Gson gson = new GsonBuilder().create();
				DruidStatus status = gson.fromJson(jsonStr, DruidStatus.class);
				// If Gson yields no object, druidVersion keeps its earlier value.
				if(status != null)
					druidVersion = status.getVersion();
			}
		} 
		else
		{
			// do secured login
			WebTarget authWebTarget = apiWebTarget.path("login");
			// Credentials are posted form-encoded to URL/login.
			Form authParams = new Form();
			authParams.param("username", username);
	        authParams.param("password", password);      

	        Invocation.Builder invocationBuilder =  
	            authWebTarget.request();
	    
	        Response response = invocationBuilder.post(Entity.entity(authParams, 
	        		MediaType.APPLICATION_FORM_URLENCODED_TYPE));
	        
			// Only an exact 200 is accepted; on failure client stays null and is returned as such.
			if(response.getStatus() != 200)
			{
				MBI_DRUID.ERROR_COULD_NOT_LOGIN.log(
						Integer.toString(response.getStatusInfo().getStatusCode()), 
						response.getStatusInfo().getReasonPhrase()
					); 
				response.close();
				rsClient.close();
			}
			else
			{
				// setup the client for the session
				client = new DruidClient();
				client.client = rsClient;
				// The session token comes back in the Authorization response header and is
				// replayed on all later requests by AuthFilter, which only covers paths under api.
				client.autorization = response.getHeaderString(AUTHORIZATION);
				client.apiWebTarget = apiWebTarget.path("api").register(new AuthFilter(client.autorization));
			}
		}

		return client;
	}

	/**********************
	 * 
	 * doPostData
	 * 
	 * @param relativeUrl
	 * @param typeOfT
	 * @param params
	 * @return
	 */
	@Override
	public <T> T doPostData(String relativeUrl, Type typeOfT, Map<String, 
			String> params) 
	{
		// return value
		T data = null;
		
		// No target means no login took place, so there is nothing to send to.
		if(apiWebTarget == null)
			return data;
		
		BLIB.DBG_DEBUG.log("Sending POST request to '" + relativeUrl + "'");
		
		// create the web target
		WebTarget druidApi = apiWebTarget.path(relativeUrl);
		
		// Convert to Json
		String jsonRequest = prepareJsonRequest(params);
		
		// send post request
		BLIB.DBG_DEBUG.log("Sending POST with Json request '" + jsonRequest + "'");
		 // The parameter map becomes the JSON body instead of query parameters.
		 Response response = 
	        druidApi.request().post(Entity.entity(jsonRequest, "application/json"));
		
		 // evaluate response
		if(response.getStatusInfo().equals(Response.Status.OK) == false)
		{
			// Logs method, URL, status code and reason, then closes the response; data stays null.
			MBI_DRUID.ERROR_SERVICE_REQUEST_FAILED.log(
					"POST",
					relativeUrl, 
					Integer.toString(response.getStatusInfo().getStatusCode()), 
					response.getStatusInfo().getReasonPhrase()
				); 
			response.close();
		}
		else
		{
			// read the data
			String jsonStr = response.readEntity(String.class);
			if(jsonStr != null)
			{
				// check if we are dumping data
				Path dumpFolder = MIRDruidImport.importOptions.getDumpFolder();
				
				if(dumpFolder != null)
				{
					// Builds the dump folder key from the parameters as key=value pairs joined by
					// commas, e.g. queryType=segmentMetadata,dataSource=wiki,merge=true in map
					// iteration order.
					String kvs = params.keySet().stream().map(key -> key + "=" + params.get(key))
							.collect(Collectors.joining(","));
					// Strips backslash, colon, asterisk, question mark, quote, angle brackets and
					// bar, which Windows forbids in file names; slashes stay, so URL segments
					// become nested folders, e.g. /druid/v2 gives
					// dumpFolder/druid/v2/<key>/response.json.
					String relUrl = relativeUrl.replaceAll("[\\\\:*?\"<>|]", "");
					String kvt = kvs.replaceAll("[\\\\:*?\"<>|]", "");
					
					// dump the data					
					Path destPath = Paths.get(dumpFolder.toString(), relUrl, kvt);
					
					try
					{
						Files.createDirectories(destPath);
						// CREATE with TRUNCATE_EXISTING overwrites any reply dumped earlier for
						// the same request.
						Files.write(destPath.resolve("response.json"), jsonStr.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
					}
					catch (IOException e) 
					{
						MBI_DRUID.WARNING_FAILED_TO_DUMP.log(destPath.toString(), e.toString());
					}		
				}
				
				Gson gson = new GsonBuilder().create();
				data = gson.fromJson(jsonStr, typeOfT);
			}
		}
		
		return data;
	}

	/*******************************************************************************
	 * 
	 * Convert parameter to Json request
	 * 
	 * @param params
	 * @return
	 */
	private String prepareJsonRequest(Map<String, String> params)
	{
		// The JSON text is built by hand, e.g. {a=1, b=2} yields an opening brace, one indented
		// "a" : "1" line and a ",\r\n"-separated "b" : "2" line, then the closing brace.
		String result = "{\r\n";
		
		for(Entry<String, String> entry : params.entrySet())
		{
			// The opening brace plus CRLF is 3 characters, so the first entry gets no comma; once
			// an entry is appended the length exceeds 5 and each later entry is preceded by a
			// comma.
			if(result.length() > 5)
				result = result + ",\r\n";
			
			// Keys and values are placed between quotes as given, so every value is sent as a JSON
			// string.
			result = result + "    " + "\"" + entry.getKey() + "\" : " + "\"" + entry.getValue() + "\"";
		}
		
		result = result + "\r\n}";
		
		return result;
	}

	/**********************
	 * 
	 * doGetData
	 * 
	 * @param relativeUrl
	 * @param typeOfT
	 * @param params
	 * @return
	 */
	@Override
	public <T> T doGetData(String relativeUrl, Type typeOfT, Map<String, String> params) 
	{
		// return value
		T data = null;
		
		if(apiWebTarget == null)
			return data;
		
		BLIB.DBG_DEBUG.log("Sending GET request to '" + relativeUrl + "'");

		// create the web target
		WebTarget webTarget = apiWebTarget.path(relativeUrl);
		
		// add query parameter
		for(Entry<String, String> entry : params.entrySet())
			webTarget = webTarget.queryParam(entry.getKey(), entry.getValue());
		
		// read data
		Response response = webTarget.request(MediaType.APPLICATION_JSON_TYPE).get();
		
	    // process response
		if(response.getStatusInfo().equals(Response.Status.OK) == false)
		{
			MBI_DRUID.ERROR_SERVICE_REQUEST_FAILED.log(
					"GET", 
					relativeUrl, 
					Integer.toString(response.getStatusInfo().getStatusCode()), 
					response.getStatusInfo().getReasonPhrase()
				); 
			response.close();
		}
		else
		{
			// read the data
			String jsonStr = response.readEntity(String.class);
			
			// check if we are dumping data
			Path dumpFolder = MIRDruidImport.importOptions.getDumpFolder();
			
			// Uses the same folder layout as doPostData, so DumpReaderClient can replay GET and
			// POST replies alike.
			if(dumpFolder != null)
			{
				String kvs = params.keySet().stream().map(key -> key + "=" + params.get(key))
						.collect(Collectors.joining(","));
				String relUrl = relativeUrl.replaceAll("[\\\\:*?\"<>|]", "");
				String kvt = kvs.replaceAll("[\\\\:*?\"<>|]", "");
				
				// dump the data					
				Path destPath = Paths.get(dumpFolder.toString(), relUrl, kvt);
				
				try
				{
					Files.createDirectories(destPath);
					Files.write(destPath.resolve("response.json"), jsonStr.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
				}
				catch (IOException e) 
				{
					MBI_DRUID.WARNING_FAILED_TO_DUMP.log(destPath.toString(), e.toString());
				}		
			}
			
	        if(jsonStr != null)
	        {
				// convert data 
				Gson gson = new GsonBuilder().create();
				// Gson yields null for an empty body.
				data = gson.fromJson(jsonStr, typeOfT);
	        }
		}

		return data;
	}

	@Override
	public String getVersion()
	{
		// Returns the version from the last unsecured login, or null if none has set it.
		return druidVersion;
	}
}
