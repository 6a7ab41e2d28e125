package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The connection of the stand-in of the BI platform SDK to a Central Management Server: the CMS
 * stand-in (MITI.standin.bo.BoServer) on the host and port of the CMS name (6400 when it gives
 * none), over HTTP (logon, InfoStore queries, files of the file repository, logoff).
 */
public class CmsClient
{
	private final String url;
	private String token;
	private Element session;

	private CmsClient(String cms)
	{
		String host = cms.trim();
		url = "http://" + host + (host.matches(".*:\\d+") ? "" : ":6400") + "/cms/";
	}

	/** Logs a user on the CMS. */
	static CmsClient logon(String user, String password, String cms, String authentication) throws SDKException
	{
		if (cms == null || cms.isBlank())
		{
			throw new SDKException("The name of the Central Management Server is missing.");
		}
		CmsClient client = new CmsClient(cms);
		String form = "user=" + URLEncoder.encode(user == null ? "" : user, StandardCharsets.UTF_8) + "&password="
			+ URLEncoder.encode(password == null ? "" : password, StandardCharsets.UTF_8) + "&auth="
			+ URLEncoder.encode(authentication == null ? "" : authentication, StandardCharsets.UTF_8);
		client.session = parse(client.call("logon", form.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded"));
		client.token = client.session.getAttribute("token");
		return client;
	}

	/** An attribute of the session (token, cluster, version, user). */
	String getSessionAttribute(String name)
	{
		return session.getAttribute(name);
	}

	/** Runs an InfoStore query: the elements object of the info objects found. */
	public List<Element> query(String query) throws SDKException
	{
		Element objects = parse(call("query", query.getBytes(StandardCharsets.UTF_8), "text/plain"));
		List<Element> found = new ArrayList<Element>();
		for (Node child = objects.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
			{
				found.add((Element) child);
			}
		}
		return found;
	}

	/** A file of the file repository (frs://...). */
	public byte[] getFile(String path) throws SDKException
	{
		return call("file?path=" + URLEncoder.encode(path, StandardCharsets.UTF_8), null, null);
	}

	void logoff() throws SDKException
	{
		call("logoff", new byte[0], "text/plain");
	}

	private byte[] call(String operation, byte[] body, String type) throws SDKException
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url + operation).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(60000);
			if (token != null)
			{
				connection.setRequestProperty("X-CMS-Session", token);
			}
			if (body != null)
			{
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", type);
				try (OutputStream out = connection.getOutputStream())
				{
					out.write(body);
				}
			}
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			byte[] answer = in == null ? new byte[0] : in.readAllBytes();
			if (status >= 400)
			{
				throw new SDKException(new String(answer, StandardCharsets.UTF_8));
			}
			return answer;
		}
		catch (IOException e)
		{
			throw new SDKException("The Central Management Server " + url + " could not be reached: " + e, e);
		}
	}

	private static Element parse(byte[] xml) throws SDKException
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new SDKException("The answer of the Central Management Server cannot be read: " + e, e);
		}
	}
}
