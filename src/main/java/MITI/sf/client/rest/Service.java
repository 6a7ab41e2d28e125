/*
 * Base class for the REST service clients. It holds the endpoint URL and sends each XML request as
 * named parameters. Request text is declared and escaped for XML 1.1 through the shared
 * XML_VERSION. Replies are either parsed into a DOM root, with fault conversion, or streamed
 * straight into a file.
 */
package MITI.sf.client.rest;

import MITI.mimb.driver.impl.remote.HttpUtil;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.util.XmlUtil;
import MITI.util.XmlVersion;
import MITI.util.rest.RestUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Service {
	/**
	 * The same version drives both the declaration written by createXml and escapeXml, so escaping
	 * matches the declared version.
	 */
	private static final XmlVersion XML_VERSION = XmlVersion.XML_11;
	private URL url;

	public Service(URL url) {
		this.url = url;
	}

	protected static StringBuffer createXml() {
		return new StringBuffer(XML_VERSION.getDecl());
	}

	protected static String escapeXml(String s) {
		return XmlUtil.escapeXml(s, XML_VERSION);
	}

	/**
	 * Passes a null token, so only XmlRequest and the additional parameters are sent.
	 */
	protected Element callXml(String xml, RestUtil.Parameter... additionalParameters) throws RemoteException {
		return callXml(xml, null, additionalParameters);
	}

	/**
	 * Sends the XML request and returns the root of the XML response; a fault response is thrown as MimbAgentFault.
	 */
	protected Element callXml(String xml, OEMLicenseToken oemLicenseToken, RestUtil.Parameter... additionalParameters) throws RemoteException {
		// Parameter order is fixed: the two token values when a token is given, then XmlRequest,
		// then any extra parameters such as an upload file.
		ArrayList<RestUtil.Parameter> parameters = new ArrayList<>();
		if (oemLicenseToken != null) {
			parameters.add(new RestUtil.Parameter("oemPartnerToken", oemLicenseToken.getOemPartnerToken()));
			parameters.add(new RestUtil.Parameter("temporaryLicenseToken", oemLicenseToken.getTemporaryLicenseToken()));
		}
		parameters.add(new RestUtil.Parameter("XmlRequest", xml));
		parameters.addAll(Arrays.asList(additionalParameters));
		Document doc = RestUtil.callRestXmlApi(url, parameters);
		if (doc != null) {
			Element root = doc.getDocumentElement();
			if (XmlUtil.isElementNode(root, null, "Fault")) {
				MimbRestUtil.parseFaultResponse(root);
			}
			// A Fault whose detail is not a MimbAgentException falls through here and is returned
			// as the root.
			return root;
		} else {
			return null;
		}
	}

	/**
	 * Sends the XML request and writes the raw response body to the given file.
	 */
	protected void callXml(File file, String xml, OEMLicenseToken oemLicenseToken, RestUtil.Parameter... additionalParameters) throws RemoteException {
		ArrayList<RestUtil.Parameter> parameters = new ArrayList<>();
		if (oemLicenseToken != null) {
			parameters.add(new RestUtil.Parameter("oemPartnerToken", oemLicenseToken.getOemPartnerToken()));
			parameters.add(new RestUtil.Parameter("temporaryLicenseToken", oemLicenseToken.getTemporaryLicenseToken()));
		}
		parameters.add(new RestUtil.Parameter("XmlRequest", xml));
		parameters.addAll(Arrays.asList(additionalParameters));
		HttpURLConnection conn = null;
		try {
			// IOException and GeneralSecurityException are both wrapped in RemoteException, and
			// the finally block disconnects the connection even when copying fails.
			conn = HttpUtil.openConnection(url, false);
			// REPLACE_EXISTING overwrites any file already at the path; the body is copied as raw
			// bytes, with no Fault check.
			Files.copy(RestUtil.callRestApi(conn, parameters), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException | GeneralSecurityException e) {
			throw new RemoteException(e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
