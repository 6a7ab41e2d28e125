package MITI.mimb.driver.impl.remote;

import MITI.util.rest.RestUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

/**
 * The HTTP connections to a MIMB agent.
 */
public final class HttpUtil
{
    private HttpUtil()
    {
    }

    /**
     * Opens a connection to the agent.
     *
     * @param useCaches whether the answer may come from a cache
     */
    public static HttpURLConnection openConnection(URL url, boolean useCaches) throws IOException, GeneralSecurityException
    {
        HttpURLConnection connection = RestUtil.openConnection(url);
        connection.setUseCaches(useCaches);
        return connection;
    }
}
