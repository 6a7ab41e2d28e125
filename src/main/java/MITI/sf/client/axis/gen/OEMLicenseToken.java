package MITI.sf.client.axis.gen;

/**
 * The OEM licence of the agent's calls: the OEM partner token and the temporary licence token the agent gave for it.
 */
public class OEMLicenseToken {

	private String oemPartnerToken;

	private String temporaryLicenseToken;

	public String getOemPartnerToken() {
		return oemPartnerToken;
	}

	public void setOemPartnerToken(String oemPartnerToken) {
		this.oemPartnerToken = oemPartnerToken;
	}

	public String getTemporaryLicenseToken() {
		return temporaryLicenseToken;
	}

	public void setTemporaryLicenseToken(String temporaryLicenseToken) {
		this.temporaryLicenseToken = temporaryLicenseToken;
	}
}
