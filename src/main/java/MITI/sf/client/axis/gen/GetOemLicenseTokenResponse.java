package MITI.sf.client.axis.gen;

/**
 * The temporary licence token of an OEM partner.
 */
public class GetOemLicenseTokenResponse {

	private String temporaryLicenseToken;

	public String getTemporaryLicenseToken() {
		return temporaryLicenseToken;
	}

	public void setTemporaryLicenseToken(String temporaryLicenseToken) {
		this.temporaryLicenseToken = temporaryLicenseToken;
	}
}
