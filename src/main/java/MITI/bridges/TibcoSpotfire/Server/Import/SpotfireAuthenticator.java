/*
 * Answers every java.net authentication request with the same fixed username and password,
 * whatever the host or scheme. It logs the requesting scheme at debug level on each call.
 */
package MITI.bridges.TibcoSpotfire.Server.Import;

import MITI.messages.MIRModelBridge.BLIB;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class SpotfireAuthenticator extends Authenticator
{
	private String username;
	private String password;

	public SpotfireAuthenticator(String username, String password)
	{
		this.username = username;
		this.password = password;
	}

	@Override
	public PasswordAuthentication getPasswordAuthentication()
	{
		BLIB.DBG_DEBUG.log("Authenticating with username and password parameters for requested scheme: " + getRequestingScheme());
		return new PasswordAuthentication(this.username, this.password.toCharArray());
	}
}
