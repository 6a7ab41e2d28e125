/*
 * Carries HTTP session state across JAX-WS calls through a shared CookieManager. On outbound
 * messages it copies the manager's cookie list, XSRF token and authorization header into the
 * request headers. On inbound messages and faults it hands the Set-Cookie response headers to the
 * manager, so cookies received in one response are sent on the next request.
 */
package MITI.bridges.TibcoSpotfire.Server.Import;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;

public class TSSWSAPIHandler implements LogicalHandler<LogicalMessageContext>
{
	private CookieManager cookieManager;

	public TSSWSAPIHandler(CookieManager cookieManager)
	{
		this.cookieManager = cookieManager;
	}

	@Override
	public boolean handleMessage(LogicalMessageContext context)
	{
		return processMessage(context);
	}

	@Override
	public boolean handleFault(LogicalMessageContext context)
	{
		return processMessage(context);
	}

	@Override
	public void close(MessageContext context)
	{
	}

	private boolean processMessage(LogicalMessageContext context)
	{
		// This property is true for outgoing requests and false for incoming responses and faults.
		Boolean isRequest = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
		if (isRequest)
		{
			@SuppressWarnings("unchecked")
			Map<String, List<String>> requestHeaders = (Map<String, List<String>>) context.get(MessageContext.HTTP_REQUEST_HEADERS);
			if (requestHeaders == null)
			{
				// When no header map exists yet, a new one is created and stored back into the
				// context so the headers set below are actually sent.
				requestHeaders = new HashMap<String, List<String>>();
				context.put(MessageContext.HTTP_REQUEST_HEADERS, requestHeaders);
			}
			// put replaces any values already present under these names with the manager's current
			// lists.
			requestHeaders.put("Cookie", cookieManager.getSharedCookie());
			requestHeaders.put("X-XSRF-TOKEN", cookieManager.getXsrfToken());
			requestHeaders.put("Authorization", cookieManager.getAuthorizationHeaders());
		}
		else
		{
			@SuppressWarnings("unchecked")
			Map<String, List<String>> responseHeaders = (Map<String, List<String>>) context.get(MessageContext.HTTP_RESPONSE_HEADERS);
			// When a response has no Set-Cookie header, get returns null and setCookieInfo leaves
			// the stored cookies and token unchanged.
			cookieManager.setCookieInfo(responseHeaders.get("Set-Cookie"));
		}
		// Returning true lets the handler chain continue for both requests and responses.
		return true;
	}
}
