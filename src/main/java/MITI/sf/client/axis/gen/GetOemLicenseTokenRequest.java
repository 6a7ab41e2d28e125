package MITI.sf.client.axis.gen;

/**
 * Asks the agent for a temporary licence token, with the answer to its challenge.
 */
public class GetOemLicenseTokenRequest {

	private String challengeResponse;

	private String oemPartnerToken;

	public GetOemLicenseTokenRequest(String challengeResponse, String oemPartnerToken) {
		this.challengeResponse = challengeResponse;
		this.oemPartnerToken = oemPartnerToken;
	}

	public String getChallengeResponse() {
		return challengeResponse;
	}

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}

	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}
}
