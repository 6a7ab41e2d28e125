package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

/**
 * Stands in for the BI platform SDK's CrystalEnterprise (com.crystaldecisions.sdk.framework): the
 * entry of the SDK, which gives the session manager.
 */
public final class CrystalEnterprise
{
	private CrystalEnterprise()
	{
	}

	public static ISessionMgr getSessionMgr() throws SDKException
	{
		return new SessionMgr();
	}
}
