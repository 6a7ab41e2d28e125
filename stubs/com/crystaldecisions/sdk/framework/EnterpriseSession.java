package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.InfoStore;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.PropertyBag;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A session of the stand-in of the BI platform SDK on the CMS stand-in.
 */
class EnterpriseSession implements IEnterpriseSession
{
	private final CmsClient client;
	private final String cms;
	private boolean open = true;

	EnterpriseSession(CmsClient client, String cms)
	{
		this.client = client;
		this.cms = cms;
	}

	public IUserInfo getUserInfo()
	{
		return new IUserInfo()
		{
			public int getPasswordExpiry()
			{
				// the stand-in's passwords do not expire: the days left, as for a password without end
				return -1;
			}
		};
	}

	/**
	 * Only the InfoStore service is served here; in the BI platform SDK the session also gives
	 * other services by name, such as RASReportFactory, which this stub rejects with an
	 * SDKException.
	 */
	public Object getService(String name) throws SDKException
	{
		if (!open)
		{
			throw new SDKException("The session is logged off.");
		}
		if (name.equals("InfoStore"))
		{
			return new InfoStore(client);
		}
		throw new SDKException("The service " + name + " is not available on " + cms + ".");
	}

	public int getEnterpriseVersion()
	{
		return Integer.parseInt(client.getSessionAttribute("version"));
	}

	public String getClusterName()
	{
		return client.getSessionAttribute("cluster");
	}

	public IProperties getSystemInfoProperties()
	{
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element info = document.createElement("info");
			for (String[] property : new String[][] { { "SI_CMS_NAME", cms }, { "SI_CLUSTER_NAME", getClusterName() },
				{ "SI_VERSION", String.valueOf(getEnterpriseVersion()) } })
			{
				Element element = document.createElement("property");
				element.setAttribute("name", property[0]);
				element.setTextContent(property[1]);
				info.appendChild(element);
			}
			return new PropertyBag(info);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String getSerializedSession()
	{
		return client.getSessionAttribute("token");
	}

	public void logoff()
	{
		if (open)
		{
			open = false;
			try
			{
				client.logoff();
			}
			catch (SDKException e)
			{
				// the session ends with the client anyway
			}
		}
	}
}
