package com.sas.metadata.remote;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.w3c.dom.Element;

/**
 * Stands in for the connection of the SAS Java Metadata Interface to a SAS Metadata Server. The
 * server is reached at "host:port" (the stand-in MITI.standin.sas.MetadataServer): each request
 * of the SAS Open Metadata Interface (GetRepositories, GetMetadataObjects, GetMetadata), written in
 * its XML, is posted to http://host:port/ with the user and password (Basic), and the server
 * answers it in XML.
 */
public class MdOMRConnection
{
	private String server;
	private String authorization;

	/**
	 * Connects to the metadata server: the server must answer and let the user in.
	 *
	 * @param serverName host:port of the metadata server
	 * @param profileName the name of a connection profile; the stand-in reads none
	 * @throws MdException with a COMM_FAILURE cause when the server cannot be reached, a
	 *             NO_PERMISSION cause when it refuses the user
	 */
	public void makeOMRConnection(String serverName, String userName, String password, String profileName) throws MdException, RemoteException
	{
		server = serverName;
		authorization = "Basic " + Base64.getEncoder().encodeToString((userName + ":" + password).getBytes(StandardCharsets.UTF_8));
		request("<GetRepositories/>");
	}

	/**
	 * Posts a request to the server and gives the root element of its answer.
	 */
	Element request(String xml) throws MdException
	{
		if (server == null)
			throw new MdException("Not connected to a metadata server", null);
		HttpURLConnection connection;
		int status;
		try
		{
			connection = (HttpURLConnection) new URL("http://" + server + "/").openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Authorization", authorization);
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(xml.getBytes(StandardCharsets.UTF_8));
			}
			status = connection.getResponseCode();
		}
		catch (IOException e)
		{
			throw new MdException(e.toString(), new COMM_FAILURE(e.toString()));
		}
		try (InputStream in = status == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream())
		{
			byte[] body = in == null ? new byte[0] : in.readAllBytes();
			if (status == HttpURLConnection.HTTP_UNAUTHORIZED)
			{
				String message = new String(body, StandardCharsets.UTF_8);
				throw new MdException(message, new NO_PERMISSION(message), "ERROR", message);
			}
			if (status != HttpURLConnection.HTTP_OK)
			{
				String message = new String(body, StandardCharsets.UTF_8);
				throw new MdException(message, null, "ERROR", message);
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			return factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
		}
		catch (IOException e)
		{
			throw new MdException(e.toString(), new COMM_FAILURE(e.toString()));
		}
		catch (MdException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new MdException("Cannot read the answer of the metadata server: " + e.getMessage(), e);
		}
	}
}
