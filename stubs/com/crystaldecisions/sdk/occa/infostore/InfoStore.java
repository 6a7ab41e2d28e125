package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CmsClient;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * The InfoStore service of the stand-in of the BI platform SDK: runs the queries on the CMS
 * stand-in.
 */
public class InfoStore implements IInfoStore
{
	private final CmsClient client;

	public InfoStore(CmsClient client)
	{
		this.client = client;
	}

	public IInfoObjects query(String query) throws SDKException
	{
		InfoObjects objects = new InfoObjects();
		for (Element object : client.query(query))
		{
			objects.add(new InfoObject(object, client));
		}
		return objects;
	}

	private static class InfoObjects extends ArrayList<IInfoObject> implements IInfoObjects
	{
		private static final long serialVersionUID = 1L;

		public int getResultSize()
		{
			return size();
		}
	}
}
