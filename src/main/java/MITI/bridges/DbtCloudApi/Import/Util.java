/*
 * Static helpers that build DbtFile bridge options from Environment state and rewrite
 * user-supplied dbt Cloud URLs between the administrative API form and the Discovery GraphQL form.
 */
package MITI.bridges.DbtCloudApi.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.DbtFile.MBC_DBT;

import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Util {
	
	/**
	 * Environment.init must have run first; otherwise the temp directory and miscParams are null.
	 */
	public static BridgeOptions prepareDbtFileBridgeOptions() {
		final var bridgeOptions = new BridgeOptions();
		bridgeOptions.addOption(MBC_DBT.BP_FILE_I, Environment.getInstance().getTempDirectory().toString());
		bridgeOptions.addOption(MBC_DBT.BP_MISCELLANEOUS, Environment.getInstance().miscParams.toString());
		return bridgeOptions;
	}
	
	public static String convertToDiscoveryURL(final String pUrl) throws MIRException {
		if(pUrl == null || pUrl.isEmpty()) {
			throw new MIRException("URL cannot be null or empty.");
		}
		// A URL already in Discovery form is returned unchanged.
		if(Pattern.matches(".*metadata.*/graphql", pUrl)) {
			return pUrl;
		}
		String url = pUrl;
		if(Pattern.matches(".*api/v[23]/accounts.*", pUrl)) {
			url = url.replaceAll("api/v[2-3]/accounts", "");
		}
		StringBuilder sb = new StringBuilder(url.replaceAll("/+", "/"));
		while(sb.length() > 1 && sb.charAt(sb.length() - 1) == '/') {
			sb.setLength(sb.length() - 1);
		}
		// Everything up to the first slash is discarded; input with no slash at all, such as
		// "host.example", throws.
		if(sb.indexOf("/") != -1 && sb.length() >= 1) {
			url = "https://metadata." + sb.substring(sb.indexOf("/") + 1) + "/graphql";
		} else {
			throw new MIRException(url + " cannot be converted to the format: 'https://metadata.{YOUR_ACCESS_URL}/graphql'");
		}
		
		return url;
	}
	
	public static String convertToAdministrativeURL(final String pUrl, final int pVersion) throws MIRException {
		if(pUrl == null || pUrl.isEmpty()) {
			throw new MIRException("URL cannot be null or empty.");
		}
		String url = pUrl;
		// Trailing slashes are removed first so the end-anchored patterns below can match.
		while(url.length() > 1 && url.charAt(url.length() - 1) == '/') {
			url = url.substring(0, url.length() - 1);
		}
		String newUrl = null;
		if(Pattern.matches(".*metadata.*/graphql", url)) {
			url = url.replaceAll("/+", "/");
			final String instaceUrl = url.substring(url.indexOf('.') + 1, url.lastIndexOf('/'));
			newUrl = String.format("https://%s/api/v" + pVersion + "/accounts/", instaceUrl);
		} else if(url.endsWith("api/v" + pVersion + "/accounts") || Pattern.matches(".*api/v[23]/accounts", url)) {
			// An existing accounts path has its version swapped and a slash appended:
			// ".../api/v3/accounts" with version 2 gives ".../api/v2/accounts/".
			newUrl = url.replaceAll("api/v[23]/accounts$", "api/v" + pVersion + "/accounts").concat("/");
		} else {
			newUrl = url.concat("/api/v" + pVersion + "/accounts/");
		}
		
		return newUrl;
	}
	
	/**
	 * Change version of Administrative API
	 */
	public static String changeApiVersion(String pUrl, int pVersion) {
		// Replaces every occurrence, anywhere in the string; a URL without an accounts path is
		// returned unchanged.
		return pUrl.replaceAll("api/v[2-3]/accounts", "api/v" + pVersion + "/accounts");
	}
	
	/**
	 * Nulls are skipped, and the separator depends on an existing query: ("u?a=1", "b=2", null)
	 * gives "u?a=1&b=2". If every parameter is null, the result ends with a bare separator.
	 */
	public static String addQueryParams(String pUrl, String... pQueryParams) {
		return pUrl + (pUrl.contains("?") ? "&" : "?") + 
				Arrays.stream(pQueryParams).filter(pQueryParam -> pQueryParam != null).collect(Collectors.joining("&"));
	}
}
