package com.essbase.api.session;

import com.essbase.api.base.EssException;
import com.essbase.api.domain.IEssDomain;

import java.io.File;
import java.net.URI;

/**
 * Stands in for the session of the Essbase Java API (the Provider Services client). What the
 * servers hold is read from files: the provider given at sign-on is a folder (its path or a file:
 * URL) holding a folder per server, each with a folder per application, each with an outline
 * file per database (<database>.xml, read by com.essbase.api.metadata.IEssCubeOutline). A
 * description.txt file in a server's or application's folder gives its description.
 */
public class IEssbase
{
	private final String apiVersion;
	private boolean signedOn;

	private IEssbase(String apiVersion)
	{
		this.apiVersion = apiVersion;
	}

	/**
	 * Creates the API instance of a version.
	 */
	public static class Home
	{
		public static IEssbase create(String version) throws EssException
		{
			return new IEssbase(version);
		}
	}

	/**
	 * Signs on to a provider: the folder that it names must exist. Any user is let in.
	 */
	public IEssDomain signOn(String userName, String password, boolean passwordIsToken, String userNameAs, String provider) throws EssException
	{
		File folder;
		try
		{
			folder = provider.startsWith("file:") ? new File(URI.create(provider)) : new File(provider);
		}
		catch (IllegalArgumentException e)
		{
			throw new EssException("Cannot sign on to the provider " + provider + ": " + e.getMessage(), e);
		}
		if (!folder.isDirectory())
			throw new EssException("Cannot sign on to the provider " + provider + ": it is not reachable");
		signedOn = true;
		return new IEssDomain(folder);
	}

	public boolean isSignedOn() throws EssException
	{
		return signedOn;
	}

	public void signOff() throws EssException
	{
		signedOn = false;
	}

	public String getApiVersion() throws EssException
	{
		return apiVersion;
	}
}
