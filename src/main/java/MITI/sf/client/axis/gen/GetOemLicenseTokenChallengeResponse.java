package MITI.sf.client.axis.gen;

/**
 * The challenge that the OEM partner answers to get a temporary licence token.
 */
public class GetOemLicenseTokenChallengeResponse {

	private String challenge;

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}
}
