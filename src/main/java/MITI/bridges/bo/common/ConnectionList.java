/*
 * Maps connection names to data store type strings in a Properties table and can save it to or
 * load it from an XML properties file. I/O failures in either direction are logged through
 * MBI_BOCOM instead of being thrown, so callers cannot tell success from failure.
 */
package MITI.bridges.bo.common;

import MITI.messages.MIRBoCommon.MBI_BOCOM;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ConnectionList
{
	private Properties properties;

	public ConnectionList()
	{
		properties = new Properties();
	}

	public void addConnection(String name, String type)
	{
		// A repeated name replaces its earlier type.
		properties.put(name, type);
	}

	public String getDataStoreType(String name)
	{
		return properties.getProperty(name);
	}

	public void saveToFile(File file)
	{
		 try (FileOutputStream fos = new FileOutputStream(file)) {
			 properties.storeToXML(fos, "List of connections and their types");
		 } catch (IOException e) {
			 MBI_BOCOM.ERROR_SAVING_CONNECTIONS.log(e, file.getPath(), e.getMessage());
		 }
	}

	public void loadFromFile(File file)
	{
		 try (FileInputStream fis = new FileInputStream(file)) {
			 // Loaded entries are merged into the current table: same-named entries are
			 // overwritten and the others remain.
			 properties.loadFromXML(fis);
		 } catch (IOException e) {
			 MBI_BOCOM.ERROR_LOADING_CONNECTIONS.log(e, file.getPath(), e.getMessage());
		 }
	}
}
