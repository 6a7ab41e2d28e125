/*
 * Downloads one library item over HTTP into its cached native file. download calls
 * downloadWebPageToFile, which opens the connection through RestUtil, sets the request headers and
 * timeouts, and streams the body to the file only on HTTP 200. The connection is disconnected on
 * every path. download then counts a missing or empty file as a failure and stamps a good file
 * with the item's modification time.
 */
package MITI.bridges.TibcoSpotfire.Server.Import;

import MITI.bridges.TibcoSpotfire.Server.Common.Item;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.DownloadTask;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTibcoSpotfire.MBI_TSFS;
import MITI.util.log.MIRLogger;
import MITI.util.rest.RestUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Calendar;

public class FileDownloadTask extends DownloadTask
{
	private URL url;
	private String authHeader;
	private int connectTimeout;
	private int readTimeout;
	private Item item;

	public FileDownloadTask(MIMBCacheResourceFile nativeResource, Item item, URL url, String authHeader, int connectTimeout, int readTimeout)
	{
		super(nativeResource);

		this.url = url;
		this.authHeader = authHeader;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.item = item;
	}

	@Override
	public boolean download() throws Exception
	{
		File localFile = nativeResource.getFile();
		success = downloadWebPageToFile(url, localFile, logger);
		// A download that reports success but leaves a zero-byte or missing file is still treated
		// as failed, so success is reset to false below.
		if (success && localFile.exists() && localFile.length() > 0)
		{
			Calendar lastModifiedDate = item.getModified();
			if (lastModifiedDate != null)
			{
				// This keeps the cached file's timestamp equal to the item's modification time;
				// when the item has none, the file keeps the time it was written.
				localFile.setLastModified(lastModifiedDate.getTimeInMillis());
			}
		}
		else
		{
			success = false;
		}
		return success;
	}

	private boolean downloadWebPageToFile(URL url, File file, MIRLogger log)
	{
		HttpURLConnection conn = null;
		try
		{
			conn = RestUtil.openConnection(url);
			conn.setDefaultUseCaches(false);
			// Emulate usual HTTP request from browser
			conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; Trident/7.0; rv:11.0) like Gecko");
			if (authHeader != null)
			{
				conn.setRequestProperty("Authorization", authHeader);
			}

			// The timeouts are given in seconds and converted to milliseconds, for example 30
			// becomes 30000; 0 means no timeout for HttpURLConnection.
			conn.setConnectTimeout(connectTimeout * 1000);
			conn.setReadTimeout(readTimeout * 1000);
			conn.connect();

			int status = conn.getResponseCode();

			if (status == HttpURLConnection.HTTP_OK)
			{
				try (BufferedInputStream in = new BufferedInputStream(conn.getInputStream()))
				{
					RestUtil.downloadFile(in, file);
				}
				return true;
			}
			// Any status other than 200, including redirects, is logged with its code and ends in
			// a false return.
			BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.log(log, url.toString(), String.valueOf(status));
		}
		catch (IllegalStateException | IOException | GeneralSecurityException e)
		{
			// Connection, I/O and security failures are logged here rather than thrown, so the
			// caller sees only false.
			BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.log(log, e, url.toString(), e.getMessage());
		}
		finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
		}
		return false;
	}

	@Override
	public void displayErrorMessage()
	{
		MBI_TSFS.ERR_ERROR_DOWNLOADING_FILE.log(logger, url.toString());
	}
}
