/*
 * Supplies a fixed OAuth2 access token to the Hadoop Google Cloud Storage connector. setConf
 * stores the token value and its expiry string from two Configuration keys, and getAccessToken
 * builds a token from them on each call. setConf must therefore run first. refresh does nothing,
 * so the stored token is what is handed out every time.
 */
package MITI.bridges.filesystem.GoogleStorage;

import com.google.cloud.hadoop.util.AccessTokenProvider;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;

public class GoogleAccessTokenProviderForHadoop implements AccessTokenProvider {
	public static final String OAUTH2_CONFIG_ACCESS_TOKEN_VALUE = "miti.google.oauth2.access.token.value";
	public static final String OAUTH2_CONFIG_ACCESS_TOKEN_EXPIRE = "miti.google.oauth2.access.token.expire";
	private String imvAccessTokenValue = "";
	private String imvAccessTokenExpire;
	
	public GoogleAccessTokenProviderForHadoop() {
	}

	@Override
	public Configuration getConf() {
		return null;
	}

	@Override
	public void setConf(Configuration conf) {
		imvAccessTokenValue = conf.get(OAUTH2_CONFIG_ACCESS_TOKEN_VALUE);
		imvAccessTokenExpire = conf.get(OAUTH2_CONFIG_ACCESS_TOKEN_EXPIRE);
	}

	@Override
	public AccessToken getAccessToken() {
		// The expiry string is parsed as a long. If setConf never ran or the key was absent, the
		// field is null and Long.parseLong throws NumberFormatException.
		return new AccessToken(imvAccessTokenValue, Long.parseLong(imvAccessTokenExpire));
	}
	
    @Override
    public void refresh() throws IOException {
    }
}
