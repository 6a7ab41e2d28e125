package com.sap.conn.jco;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stands in for a destination of SAP Java Connector (JCo): the SAP system that it names by
 * jco.client.ashost is a folder, which holds
 * <ul>
 * <li>system.properties: the fields of the structure RFCSI_EXPORT that RFC_SYSTEM_INFO answers
 * (RFCSYSID, RFCSAPRL, RFCKERNRL, ...), in their order, which also give the destination's
 * attributes;</li>
 * <li>a folder per function that reads tables, holding a file AREA.txt per table that it reads:
 * one row a line, its columns tab separated.</li>
 * </ul>
 * Such a function takes P_AREA (the table), ROWCOUNT and ROWSKIPS (the paging) and returns the
 * rows in the table parameter DATA, one field WA a row; STFC_CONNECTION echoes REQUTEXT.
 */
public class JCoDestination
{
	private final String name;
	private final File system;

	JCoDestination(String name, Properties properties)
	{
		this.name = name;
		this.system = new File(properties.getProperty("jco.client.ashost", ""));
	}

	public String getDestinationName()
	{
		return name;
	}

	/**
	 * Checks that the system answers: its folder and its system.properties are there.
	 */
	public void ping() throws JCoException
	{
		systemFields();
	}

	public JCoRepository getRepository() throws JCoException
	{
		ping();
		return new JCoRepository(system);
	}

	public JCoAttributes getAttributes() throws JCoException
	{
		return new JCoAttributes(systemFields());
	}

	/**
	 * The fields of RFCSI_EXPORT, in the order of system.properties.
	 */
	Map<String, String> systemFields() throws JCoException
	{
		File file = new File(system, "system.properties");
		if (!file.isFile())
			throw new JCoException(JCoException.JCO_ERROR_COMMUNICATION, "Connect to SAP gateway failed: partner '" + system.getPath() + "' not reached");
		Map<String, String> fields = new LinkedHashMap<String, String>();
		try
		{
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			{
				int equals = line.indexOf('=');
				if (equals > 0 && !line.startsWith("#"))
					fields.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
			}
		}
		catch (IOException e)
		{
			throw new JCoException(JCoException.JCO_ERROR_COMMUNICATION, e.getMessage());
		}
		return fields;
	}

	/**
	 * Runs a function on the system.
	 */
	void execute(JCoFunction function) throws JCoException
	{
		if (function.getName().equals("STFC_CONNECTION"))
		{
			String text = function.getImportParameterList().getString("REQUTEXT");
			function.getExportParameterList().setValue("ECHOTEXT", text);
			function.getExportParameterList().setValue("RESPTEXT", "SAP R/3 Rel. " + systemFields().get("RFCSAPRL") + " Sysid: " + systemFields().get("RFCSYSID"));
		}
		else if (function.getName().equals("RFC_SYSTEM_INFO"))
		{
			function.getExportParameterList().setStructure("RFCSI_EXPORT", new JCoStructure(systemFields()));
		}
		else
		{
			readTable(function);
		}
	}

	private void readTable(JCoFunction function) throws JCoException
	{
		JCoParameterList inputs = function.getImportParameterList();
		String area = inputs.getString("P_AREA");
		File file = new File(new File(system, function.getName()), area + ".txt");
		if (!file.isFile())
			throw new JCoException(JCoException.JCO_ERROR_ABAP_EXCEPTION, "TABLE_NOT_AVAILABLE: " + area);
		int skips = inputs.getInt("ROWSKIPS");
		int count = inputs.getInt("ROWCOUNT");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try
		{
			List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
			for (int i = skips; i < lines.size() && (count <= 0 || rows.size() < count); i++)
			{
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("WA", lines.get(i));
				rows.add(row);
			}
		}
		catch (IOException e)
		{
			throw new JCoException(JCoException.JCO_ERROR_ABAP_EXCEPTION, e.getMessage());
		}
		function.getTableParameterList().setTable("DATA", new JCoTable(rows));
	}

	/**
	 * Whether the system has a function: the standard ones, or a folder of tables.
	 */
	static boolean hasFunction(File system, String functionName)
	{
		return functionName.equals("STFC_CONNECTION") || functionName.equals("RFC_SYSTEM_INFO") || new File(system, functionName).isDirectory();
	}
}
