package com.sap.sl.sdk.framework;

import com.sap.sl.sdk.authoring.cms.CmsResourceService;
import com.sap.sl.sdk.authoring.local.LocalResourceService;
import com.sap.sl.sdk.framework.cms.CmsSessionService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Semantic Layer Java SDK's SlContext (com.sap.sl.sdk.framework): the context of
 * the SDK's services (the CMS session, the universes of the repository, the local resources), one
 * of each per context.
 */
public class SlContext
{
	private final Map<Class<?>, SlService> services = new HashMap<Class<?>, SlService>();
	private boolean open = true;

	private SlContext()
	{
	}

	public static SlContext create()
	{
		return new SlContext();
	}

	/** The service of a class: CmsSessionService, CmsResourceService or LocalResourceService. */
	public synchronized <T extends SlService> T getService(Class<T> type)
	{
		if (!open)
		{
			throw new SlException("The context is closed.");
		}
		SlService service = services.get(type);
		if (service == null)
		{
			if (type == CmsSessionService.class)
			{
				service = new CmsSessionService();
			}
			else if (type == CmsResourceService.class)
			{
				service = new CmsResourceService(this);
			}
			else if (type == LocalResourceService.class)
			{
				service = new LocalResourceService();
			}
			else
			{
				throw new SlException("The service " + type.getName() + " is not available.");
			}
			services.put(type, service);
		}
		return type.cast(service);
	}

	public synchronized void close()
	{
		open = false;
		services.clear();
	}
}
