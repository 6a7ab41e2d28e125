package MITI.bridges.TibcoSpotfire.Server.Import;

import MITI.messages.MIRModelBridge.BLIB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the session cookies, XSRF token and Authorization header shared by the web service calls.
 * The getters return the lists in place, so callers see a replaced list only by calling again.
 */
public class CookieManager
{
	// Keeps the JSESSIONID as the very first header
	private List<String> sharedCookie;
	// If there is an XSRF-TOKEN add it as a header
	private List<String> xsrfToken;
	private List<String> authorizationHeaders;

	public CookieManager()
	{
		sharedCookie = new ArrayList<String>();
		xsrfToken = new ArrayList<String>();
		authorizationHeaders = new ArrayList<String>();
	}

	public void setCookieInfo(List<String> cookies)
	{
		// A null or empty Set-Cookie list leaves the earlier cookies and token untouched.
		if (cookies != null && cookies.size() > 0)
		{
			String newXsrfToken = "";
			String newJSessionId = "";
			for (String cookie : cookies)
			{
				BLIB.DBG_DEBUG.log("Received cookie: " + cookie);
				// When the same cookie name arrives more than once, the last one wins.
				if (cookie.startsWith("XSRF-TOKEN"))
				{
					newXsrfToken = cookie;
				}
				else if (cookie.startsWith("JSESSIONID"))
				{
					newJSessionId = cookie;
				}
			}

			List<String> newCookieList = cookies;
			// If JSESSIONID is not first header, add it as first one and ensure rest of order is not changed
			if (!newJSessionId.isEmpty() && !cookies.get(0).equals(newJSessionId) && cookies.size() > 1)
			{
				newCookieList = new ArrayList<String>();
				newCookieList.add(newJSessionId);
				// The others follow in their received order; only values are compared, not indices
				for (int i = 0; i < cookies.size(); ++i)
				{
					String cookie = cookies.get(i);
					if (!cookie.equals(newJSessionId))
					{
						newCookieList.add(cookie);
					}
				}
			}
			// The field is given a new list rather than changed, so a list handed out earlier
			// keeps its old entries.
			sharedCookie = newCookieList;

			// xsrfToken keeps its earlier value when no XSRF-TOKEN cookie came in.
			if (!newXsrfToken.isEmpty())
			{
				// Obtain the token, which is at the start of the string next to XSRF-TOKEN, between
				// "XSRF-TOKEN=" and ";"
				int startIndexToken = newXsrfToken.indexOf("XSRF-TOKEN") + "XSRF-TOKEN".length() + 1;
				int indexToIgnoreAt = newXsrfToken.indexOf(';', startIndexToken);
				// Without a ';' the token runs to the end of the string.
				if (indexToIgnoreAt < 0)
				{
					indexToIgnoreAt = newXsrfToken.length();
				}
				String token = newXsrfToken.substring(startIndexToken, indexToIgnoreAt);

				List<String> newXsrfTokenList = new ArrayList<String>();
				newXsrfTokenList.add(token);
				xsrfToken = newXsrfTokenList;
			}
		}
	}

	public List<String> getSharedCookie()
	{
		return sharedCookie;
	}

	public List<String> getXsrfToken()
	{
		return xsrfToken;
	}

	/**
	 * Joins the values with "; " and adds no trailing separator. An empty list gives "".
	 */
	public String serializeCookies(List<String> cookies)
	{
		StringBuilder b = new StringBuilder();
		for (Iterator<String> iterator = cookies.iterator(); iterator.hasNext();)
		{
			String cookie = iterator.next();
			b.append(cookie);
			if (iterator.hasNext())
			{
				b.append("; ");
			}
		}
		return b.toString();
	}

	public List<String> getAuthorizationHeaders()
	{
		return authorizationHeaders;
	}

	/**
	 * Keeps exactly one Authorization value and replaces any earlier one.
	 */
	public void setAuthorizationHeaders(String authHeader)
	{
		authorizationHeaders.clear();
		authorizationHeaders.add(authHeader);
	}
}
