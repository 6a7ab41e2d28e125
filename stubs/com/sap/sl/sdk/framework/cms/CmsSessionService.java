package com.sap.sl.sdk.framework.cms;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.sap.sl.sdk.framework.SlService;

/**
 * Stands in for the Semantic Layer Java SDK's CmsSessionService (com.sap.sl.sdk.framework.cms):
 * the session of the BI platform SDK through which the context reaches the repository.
 */
public class CmsSessionService implements SlService
{
	private IEnterpriseSession session;

	public void setSession(IEnterpriseSession session)
	{
		this.session = session;
	}

	public IEnterpriseSession getSession()
	{
		return session;
	}
}
