package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

/**
 * The session manager of the stand-in of the BI platform SDK: logs on to the CMS stand-in.
 */
class SessionMgr implements ISessionMgr
{
	public IEnterpriseSession logon(String user, String password, String cms, String authentication) throws SDKException
	{
		return new EnterpriseSession(CmsClient.logon(user, password, cms, authentication), cms);
	}

	public IEnterpriseSession logonEx(String user, String password, String cms, String authentication, ILogonInfo logonInfo) throws SDKException
	{
		return logon(user, password, cms, authentication);
	}

	public ILogonInfo createLogonInfo()
	{
		return new ILogonInfo()
		{
		};
	}
}
