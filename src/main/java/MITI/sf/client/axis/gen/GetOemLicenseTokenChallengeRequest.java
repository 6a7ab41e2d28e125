package MITI.sf.client.axis.gen;

/**
 * Asks the agent for the challenge of an OEM partner token.
 */
public class GetOemLicenseTokenChallengeRequest {

	private String oemPartnerToken;

	public GetOemLicenseTokenChallengeRequest(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}

	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}
}
