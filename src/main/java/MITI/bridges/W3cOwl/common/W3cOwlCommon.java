package MITI.bridges.W3cOwl.common;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Common functions used by OWL bridges
 */
public class W3cOwlCommon {

	public static final String 	NAMESPACE_PREFIX_BASE  	= "base";

	public static final String 	NAMESPACE_PREFIX_OWL	= "owl";
	public static final String 	NAMESPACE_PREFIX_RDF	= "rdf";
	public static final String 	NAMESPACE_PREFIX_RDFS	= "rdfs";
	public static final String 	NAMESPACE_PREFIX_XSD	= "xsd";


	/**
	 * Returns the base URI of an RDF resource.
	 * 
	 * @param uri				input URI
	 * @param removeTrailer		indicates to remove trailing '#' or '/' if present
	 */
	public static String getUriBase(String uri, boolean removeTrailer) {

		String namespace = "";

		// Extract the name space portion of the uri
		String name = getUriFragment(uri);
		if (!name.isEmpty())
			namespace = uri.substring(0, uri.length()-name.length());
		else
			namespace = uri;

		// Strip any trailing '#' or '/' if flag set
		if (removeTrailer)
			namespace = removeSeparator(namespace);

		return namespace;
	}


	/**
	 * Returns the fragment of an URI
	 */
	public static String getUriFragment(String uri) {
		String fragment = "";

		// Get the name fragment of a valid URI
		try {
			// getFragment returns null when the URI has no '#', and "" when it ends in '#'. An
			// empty result is returned as is, with no fallback.
			fragment = (new URI(uri)).getFragment();
		} catch (URISyntaxException e) {
			// Do nothing, will deal with invalid URI in case clause below
		}
		// For cases where the uri isn't a valid Java URI, at least try to get last name component
		if (fragment == null) {
			// Extract the name portion of the uri
			String[] 	fragmentArray 	= uri.split("[\\\\/]");
			int 		length			= fragmentArray.length;
			fragment = fragmentArray[length - 1];
		}
		return fragment;
	} //- getUriFragment()


	/**
	 * Add the # separator to the URI if not present.
	 */
	public static String addSeparator(String uri) {
		String newUri = uri;
		// Add the # to the base uri if not present
		if (!isHasSeparator(uri))
			newUri += "#";
		return newUri;
	}


	/**
	 * Removes the Separator from the List Name
	 */
	public static String removeSeparator(String uri) {
		// Removes exactly one trailing separator, so "a//" becomes "a/".
		if (isHasSeparator(uri))
			return uri.substring(0, uri.length()-1);
		return uri;
	}


	/**
	 * Returns true if the input list name ends with the '#' or '/' separators.
	 */
	public static boolean isHasSeparator(String uri) {
		// An empty string never counts as having a separator.
		if (!uri.isEmpty() && (uri.charAt(uri.length() - 1) == '#' || uri.charAt(uri.length() - 1) == '/'))
			return true;
		return false;
	}

}
