/*
 * Implements the license service over REST. Each of its three operations builds one XML request
 * element in the license namespace and sends it through the inherited callXml without any OEM
 * license token. It then copies attributes from the reply root into a response object when the
 * root has the expected name, and returns null otherwise. The challenge and token requests both
 * carry oemPartnerToken, and the token request adds a challengeResponse; the token reply yields a
 * temporaryLicenseToken.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeResponse;
import MITI.sf.client.axis.gen.GetOemLicenseTokenRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenResponse;
import MITI.sf.client.axis.gen.GetVersionRequest;
import MITI.sf.client.axis.gen.GetVersionResponse;
import MITI.sf.client.axis.gen.License;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.util.XmlUtil;

import java.net.URL;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

public class LicenseRest extends Service implements License {
	public LicenseRest(URL url) {
		super(url);
	}

	/**
	 * major and minor are written from getValue() without escapeXml. Both must be non-null,
	 * because getValue() is called on each.
	 */
	private static void appendVersionRequest(StringBuffer buffer, GetVersionRequest input) {
		buffer.append("<GetVersionRequest");
		buffer.append(" major=\"" + input.getMajor().getValue() + "\"");
		buffer.append(" minor=\"" + input.getMinor().getValue() + "\"");
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/license/5\"/>");
	}

	/**
	 * Starts from the shared createXml buffer, so the XML declaration precedes the element the
	 * helper appends.
	 */
	private static String createRequestXml(GetVersionRequest input) {
		StringBuffer buf = createXml();
		appendVersionRequest(buf, input);
		return buf.toString();
	}

	/**
	 * Every field is taken as an attribute string; absent attributes become empty strings, not
	 * null.
	 */
	private static void parseVersionResponse(Element root, GetVersionResponse response) {
		response.setMajor(root.getAttribute("major"));
		response.setMinor(root.getAttribute("minor"));
		response.setPatch(root.getAttribute("patch"));
		response.setMimbVersion(root.getAttribute("mimbVersion"));
		response.setMimbBuildDate(root.getAttribute("mimbBuildDate"));
		response.setMimbPatchDate(root.getAttribute("mimbPatchDate"));
	}

	@Override
	public GetVersionResponse getVersion(GetVersionRequest input) throws RemoteException, MimbAgentFault {
		// The one-argument callXml passes a null token, so no oemPartnerToken or
		// temporaryLicenseToken parameters are sent for license calls.
		Element root = callXml(createRequestXml(input));
		if (XmlUtil.isElementNode(root, null, "GetVersionResponse")) {
			GetVersionResponse ret = new GetVersionResponse();
			parseVersionResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}

	private static void appendGetOemLicenseTokenChallengeRequest(StringBuffer buffer, GetOemLicenseTokenChallengeRequest input) {
		buffer.append("<GetOemLicenseTokenChallengeRequest");
		// The partner token is escaped because it sits inside a double-quoted attribute.
		buffer.append(" oemPartnerToken=\"" + escapeXml(input.getOemPartnerToken()) + "\"");
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/license/5\"/>");
	}

	private static String createRequestXml(GetOemLicenseTokenChallengeRequest input) {
		StringBuffer buf = createXml();
		appendGetOemLicenseTokenChallengeRequest(buf, input);
		return buf.toString();
	}

	/**
	 * Public, unlike the other parse helpers, so code outside this class can map a challenge reply
	 * element directly.
	 */
	public static void parseTokenChallengeResponse(Element root, GetOemLicenseTokenChallengeResponse response) {
		response.setChallenge(root.getAttribute("challenge"));
	}

	@Override
	public GetOemLicenseTokenChallengeResponse getOemLicenseTokenChallenge(GetOemLicenseTokenChallengeRequest input) throws RemoteException, MimbAgentFault {
		Element root = callXml(createRequestXml(input));
		if (XmlUtil.isElementNode(root, null, "GetOemLicenseTokenChallengeResponse")) {
			GetOemLicenseTokenChallengeResponse ret = new GetOemLicenseTokenChallengeResponse();
			parseTokenChallengeResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}

	private static void appendOemLicenseTokenRequest(StringBuffer buffer, GetOemLicenseTokenRequest input) {
		buffer.append("<GetOemLicenseTokenRequest");
		// Both attributes are always written and both are escaped; the request pairs the
		// challengeResponse with the partner token.
		buffer.append(" challengeResponse=\"" + escapeXml(input.getChallengeResponse()) + "\"");
		buffer.append(" oemPartnerToken=\"" + escapeXml(input.getOemPartnerToken()) + "\"");
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/license/5\"/>");
	}

	private static String createRequestXml(GetOemLicenseTokenRequest input) {
		StringBuffer buf = createXml();
		appendOemLicenseTokenRequest(buf, input);
		return buf.toString();
	}

	private static void parseOemLicenseTokenResponse(Element root, GetOemLicenseTokenResponse response) {
		// Only temporaryLicenseToken is read from the reply; any other attributes are ignored.
		response.setTemporaryLicenseToken(root.getAttribute("temporaryLicenseToken"));
	}

	@Override
	public GetOemLicenseTokenResponse getOemLicenseToken(GetOemLicenseTokenRequest input) throws RemoteException, MimbAgentFault {
		Element root = callXml(createRequestXml(input));
		if (XmlUtil.isElementNode(root, null, "GetOemLicenseTokenResponse")) {
			GetOemLicenseTokenResponse ret = new GetOemLicenseTokenResponse();
			parseOemLicenseTokenResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}
}
