/*
 * Signs in once, in the constructor, with the OAuth client-credentials grant, and keeps the bearer
 * token for every later request. listFactories and listEntities build management paths under the
 * subscription and pass them to list. list follows nextLink across pages and turns each element
 * into a BasicEntity. When a dump folder was given, list also writes the raw elements, as
 * {"value": [...]}, to the path DumpFactoryClient reads. Any status of 400 or above becomes a
 * MIRException that carries the URL, status and body.
 */
package MITI.bridges.azuredatafactory.Import.client;

import MITI.MIRException;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;
import MITI.bridges.azuredatafactory.Import.entity.EntityId;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;
import MITI.util.rest.RestUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the data factories of a subscription through the Azure management API, signed in as an
 * application (client credentials) of a tenant. With -backup each list read is also saved where
 * DumpFactoryClient reads it back.
 */
public class RestFactoryClient implements IFactoryClient
{
	static final String LOGIN_URL = "https://login.microsoftonline.com/";
	static final String MANAGEMENT_URL = "https://management.azure.com";
	/**
	 * Appended as api-version only to the first URL of each list; later pages use nextLink exactly
	 * as the service returns it.
	 */
	static final String API_VERSION = "2018-06-01";

	private final String subscriptionId;
	private final Path dumpFolder;
	private final String token;

	/**
	 * Signs in.
	 *
	 * @throws MIRException when the tenant refuses the application
	 */
	public RestFactoryClient(String tenantId, String clientId, String clientSecret, String subscriptionId, Path dumpFolder) throws MIRException
	{
		this.subscriptionId = subscriptionId;
		this.dumpFolder = dumpFolder;
		// Each form value is URL-encoded; the scope asks for the management URL followed by
		// /.default.
		String form = "grant_type=client_credentials&client_id=" + encode(clientId) + "&client_secret=" + encode(clientSecret)
				+ "&scope=" + encode(MANAGEMENT_URL + "/.default");
		// The token field is still unassigned here, so it reads null and the login request goes
		// out without an Authorization header.
		JsonObject answer = JsonParser.parseString(request("POST", LOGIN_URL + encode(tenantId) + "/oauth2/v2.0/token", form)).getAsJsonObject();
		token = answer.get("access_token").getAsString();
	}

	private static String encode(String value)
	{
		// A null value is sent as an empty string, not as the text null.
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}

	private String request(String method, String url, String form) throws MIRException
	{
		try
		{
			HttpURLConnection connection = RestUtil.openConnection(new URL(url));
			connection.setRequestMethod(method);
			connection.setRequestProperty("Accept", "application/json");
			if (token != null)
				connection.setRequestProperty("Authorization", "Bearer " + token);
			// Only the login passes a form; the GET requests of list send no body.
			if (form != null)
			{
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream())
				{
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			int code = connection.getResponseCode();
			// For error statuses the body comes from the error stream, which may be null; the body
			// is then empty.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (code >= 400)
				throw new MIRException(MBI_ADF.ERROR_REQUEST_FAILED.getMessage(url, Integer.toString(code), body));
			return body;
		}
		catch (IOException | GeneralSecurityException e)
		{
			// Connection and security failures have no status, so an empty status and the
			// exception text fill the message.
			throw new MIRException(MBI_ADF.ERROR_REQUEST_FAILED.getMessage(url, "", e.toString()), e);
		}
	}

	/** A list of the management API, all its pages, saved to a dump file when one is given. */
	private List<BasicEntity> list(String path, Path dumpFile) throws MIRException
	{
		List<BasicEntity> entities = new ArrayList<BasicEntity>();
		JsonArray all = new JsonArray();
		String url = MANAGEMENT_URL + path + "?api-version=" + API_VERSION;
		while (url != null)
		{
			// Each page is expected to be a JSON object; its value array may be absent, and that
			// page then adds nothing.
			JsonObject page = JsonParser.parseString(request("GET", url, null)).getAsJsonObject();
			if (page.has("value"))
				for (JsonElement element : page.getAsJsonArray("value"))
				{
					entities.add(new Gson().fromJson(element, BasicEntity.class));
					all.add(element);
				}
			// Paging stops when nextLink is missing or JSON null.
			url = page.has("nextLink") && !page.get("nextLink").isJsonNull() ? page.get("nextLink").getAsString() : null;
		}
		// The dump is written only after every page has been read, so a failed request leaves no
		// file for this list.
		if (dumpFile != null)
		{
			JsonObject dump = new JsonObject();
			dump.add("value", all);
			try
			{
				Files.createDirectories(dumpFile.getParent());
				Files.writeString(dumpFile, new Gson().toJson(dump));
			}
			catch (IOException e)
			{
				// A failed dump write is only a warning; the entities read are still returned.
				MBI_ADF.WARNING_FAILED_TO_DUMP.log(dumpFile.toString(), e.toString());
			}
		}
		return entities;
	}

	@Override
	public List<BasicEntity> listFactories() throws MIRException
	{
		return list("/subscriptions/" + subscriptionId + "/providers/Microsoft.DataFactory/factories",
				dumpFolder == null ? null : DumpFactoryClient.factoriesFile(dumpFolder));
	}

	@Override
	public List<BasicEntity> listEntities(EntityId factory, EntityType type) throws MIRException
	{
		// For example, resource group rg1, factory adf1 and type text T give
		// /subscriptions/<id>/resourceGroups/rg1/providers/Microsoft.DataFactory/factories/adf1/T,
		// matching the dump path rg1/adf1/T.json.
		return list("/subscriptions/" + subscriptionId + "/resourceGroups/" + factory.getResourceGroupName()
				+ "/providers/Microsoft.DataFactory/factories/" + factory.getFactoryName() + "/" + type.getTypeText(),
				dumpFolder == null ? null : DumpFactoryClient.entitiesFile(dumpFolder, factory, type));
	}
}
