package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

/**
 * Stands in for the BI platform SDK's ISessionMgr (com.crystaldecisions.sdk.framework): logs a
 * user on a Central Management Server (CMS name host:port) with an authentication type
 * (secEnterprise, secLDAP, secWinAD).
 */
public interface ISessionMgr
{
	IEnterpriseSession logon(String user, String password, String cms, String authentication) throws SDKException;

	IEnterpriseSession logonEx(String user, String password, String cms, String authentication, ILogonInfo logonInfo) throws SDKException;

	ILogonInfo createLogonInfo();
}
