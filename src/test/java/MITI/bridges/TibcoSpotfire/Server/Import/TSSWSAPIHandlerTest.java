/*
 * Checks the cookie session that TSSWSAPIHandler keeps through CookieManager. Set-Cookie headers
 * of an inbound message are stored, and the next outbound message gets them back as Cookie
 * headers, along with an X-XSRF-TOKEN header and the Authorization header set on the manager. The
 * second test calls CookieManager directly and shows that a new cookie list replaces the earlier
 * one while the token survives.
 */
package MITI.bridges.TibcoSpotfire.Server.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;

import org.junit.jupiter.api.Test;

/**
 * The session kept between the web service calls: cookies of a reply go back with the next request.
 */
public class TSSWSAPIHandlerTest
{
	/** A message context backed by a map (the handler only reads and writes properties). */
	private static LogicalMessageContext context(Map<String, Object> properties)
	{
		// Every call on the context is forwarded to the method of the same name on the map; this
		// works because MessageContext extends Map<String, Object>, while a context-only method
		// would fail inside invoke.
		return (LogicalMessageContext) Proxy.newProxyInstance(LogicalMessageContext.class.getClassLoader(),
			new Class<?>[] { LogicalMessageContext.class }, (proxy, method, args) -> method.invoke(properties, args));
	}

	@Test
	public void replyCookiesGoBackWithTheNextRequest()
	{
		CookieManager cookies = new CookieManager();
		cookies.setAuthorizationHeaders("Basic dTpw");
		TSSWSAPIHandler handler = new TSSWSAPIHandler(cookies);

		Map<String, Object> reply = new HashMap<>();
		// A false outbound flag marks this map as a reply, so the handler reads its
		// HTTP_RESPONSE_HEADERS.
		reply.put(MessageContext.MESSAGE_OUTBOUND_PROPERTY, false);
		reply.put(MessageContext.HTTP_RESPONSE_HEADERS,
			Map.of("Set-Cookie", Arrays.asList("a=1", "JSESSIONID=s1", "XSRF-TOKEN=t1; Path=/", "b=2")));
		handler.handleMessage(context(reply));

		Map<String, Object> request = new HashMap<>();
		request.put(MessageContext.MESSAGE_OUTBOUND_PROPERTY, true);
		// The request map starts without HTTP_REQUEST_HEADERS, and the handler is expected to put
		// its header map there.
		handler.handleMessage(context(request));
		@SuppressWarnings("unchecked")
		Map<String, List<String>> headers = (Map<String, List<String>>) request.get(MessageContext.HTTP_REQUEST_HEADERS);
		// JSESSIONID first, the others in their received order
		assertEquals(Arrays.asList("JSESSIONID=s1", "a=1", "XSRF-TOKEN=t1; Path=/", "b=2"), headers.get("Cookie"));
		// The token header carries only the value of the XSRF-TOKEN cookie, without the Path
		// attribute that cookie came with.
		assertEquals(Arrays.asList("t1"), headers.get("X-XSRF-TOKEN"));
		assertEquals(Arrays.asList("Basic dTpw"), headers.get("Authorization"));
	}

	@Test
	public void cookiesWithoutSessionKeepTheirOrderAndToken()
	{
		CookieManager cookies = new CookieManager();
		cookies.setCookieInfo(Arrays.asList("XSRF-TOKEN=t1", "a=1"));
		// The second list has no XSRF-TOKEN, yet the token from the first call is still returned,
		// while the shared cookie list holds only the second list.
		cookies.setCookieInfo(Arrays.asList("b=2", "c=3"));
		assertEquals(Arrays.asList("b=2", "c=3"), cookies.getSharedCookie());
		assertEquals(Arrays.asList("t1"), cookies.getXsrfToken());
	}
}
