package com.essbase.api.domain;

import com.essbase.api.base.EssException;
import com.essbase.api.datasource.IEssOlapServer;

import java.io.File;

/**
 * Stands in for the domain of the Essbase Java API that a sign-on gives: the provider's folder,
 * whose sub-folders are the servers (see com.essbase.api.session.IEssbase).
 */
public class IEssDomain
{
	private final File folder;

	public IEssDomain(File folder)
	{
		this.folder = folder;
	}

	public IEssOlapServer getOlapServer(String serverName) throws EssException
	{
		return new IEssOlapServer(serverName, new File(folder, serverName));
	}
}
