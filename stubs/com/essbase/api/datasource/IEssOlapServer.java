/*
 * Imitates an Essbase server with a local folder, unlike the Essbase API, which reaches a server
 * over the network: connect only checks that the folder exists, and the applications are its
 * sub-folders, sorted by path.
 */
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for an Essbase OLAP server of the Essbase Java API: the server's folder of the
 * provider, one sub-folder per application (see com.essbase.api.session.IEssbase).
 */
public class IEssOlapServer extends IEssOlapObject
{
	private boolean connected;

	public IEssOlapServer(String name, File folder)
	{
		super(name, folder);
	}

	/**
	 * Connects: the server's folder must exist.
	 */
	public void connect() throws EssException
	{
		if (!folder.isDirectory())
			throw new EssException("Cannot connect to olap service. Cannot connect to Essbase Server at \"" + name + "\". Network error: the server is not known");
		connected = true;
	}

	public void disconnect() throws EssException
	{
		connected = false;
	}

	public boolean isConnected() throws EssException
	{
		return connected;
	}

	public IEssIterator getApplications() throws EssException
	{
		List<IEssOlapApplication> applications = new ArrayList<IEssOlapApplication>();
		File[] folders = folder.listFiles(File::isDirectory);
		if (folders != null)
		{
			Arrays.sort(folders);
			for (File application : folders)
				applications.add(new IEssOlapApplication(application.getName(), application));
		}
		return new IEssIterator(applications);
	}

	public IEssOlapApplication getApplication(String applicationName) throws EssException
	{
		File application = new File(folder, applicationName);
		if (!application.isDirectory())
			throw new EssException("Application " + applicationName + " does not exist");
		return new IEssOlapApplication(applicationName, application);
	}
}

/**
 * A named object of a folder, described by the folder's description.txt.
 */
abstract class IEssOlapObject implements com.essbase.api.base.IEssBaseObject
{
	final String name;
	final File folder;

	IEssOlapObject(String name, File folder)
	{
		this.name = name;
		this.folder = folder;
	}

	public String getName() throws EssException
	{
		return name;
	}

	public String getDescription() throws EssException
	{
		File description = new File(folder, "description.txt");
		try
		{
			return description.isFile() ? Files.readString(description.toPath(), StandardCharsets.UTF_8).trim() : "";
		}
		catch (IOException e)
		{
			throw new EssException(e.getMessage(), e);
		}
	}
}
