package com.sap.conn.jco;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stands in for the destination manager of SAP Java Connector (JCo) with its file-based
 * destinations: the destination NAME is the properties file NAME.jcoDestination of the working
 * directory (a key given twice takes its last value). The SAP system that the stand-in serves is a
 * folder, named by jco.client.ashost (see JCoDestination).
 */
public class JCoDestinationManager
{
	public static JCoDestination getDestination(String name) throws JCoException
	{
		File file = new File(name + ".jcoDestination");
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file))
		{
			properties.load(in);
		}
		catch (IOException e)
		{
			throw new JCoException(JCoException.JCO_ERROR_COMMUNICATION, "Destination " + name + " does not exist: " + e.getMessage());
		}
		return new JCoDestination(name, properties);
	}
}
