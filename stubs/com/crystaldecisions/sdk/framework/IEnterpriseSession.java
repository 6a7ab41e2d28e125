package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.properties.IProperties;

/**
 * Stands in for the BI platform SDK's IEnterpriseSession (com.crystaldecisions.sdk.framework): a
 * session on a CMS, its services (InfoStore), its user, the CMS cluster and enterprise version.
 */
public interface IEnterpriseSession
{
	IUserInfo getUserInfo() throws SDKException;

	/** A service of the session: InfoStore (an IInfoStore). */
	Object getService(String name) throws SDKException;

	/** The enterprise version, such as 1432 for 14.3.2. */
	int getEnterpriseVersion();

	/** The CMS cluster name, such as @BOSERVER. */
	String getClusterName();

	IProperties getSystemInfoProperties() throws SDKException;

	/** The session serialized, to open the same session elsewhere (such as the RESTful web service). */
	String getSerializedSession() throws SDKException;

	void logoff();
}
