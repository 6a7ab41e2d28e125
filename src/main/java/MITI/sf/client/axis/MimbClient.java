package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.FileAccess;
import MITI.sf.client.axis.gen.License;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.rest.FileAccessRest;
import MITI.sf.client.rest.LicenseRest;
import MITI.sf.client.rest.MimbRest;

import java.io.IOException;
import java.net.URL;

/**
 * The client of a MIMB agent over REST: each service posts its XML requests to the agent's
 * address.
 */
public class MimbClient extends AbstractMimbClient {

	private final String mimbUrl;
	private final MimbRest mimb;
	private final FileAccessRest fileaccess;
	private final LicenseRest license;

	/**
	 * @param mimbUrl the address of the agent (http or https)
	 * @throws IOException when the address is not a URL
	 */
	public MimbClient(String mimbUrl) throws IOException {
		URL url = new URL(mimbUrl);
		this.mimbUrl = mimbUrl;
		mimb = new MimbRest(url);
		fileaccess = new FileAccessRest(url);
		license = new LicenseRest(url);
	}

	@Override
	public String getMimbUrl() {
		return mimbUrl;
	}

	@Override
	public MIMB getMimb() {
		return mimb;
	}

	@Override
	public FileAccess getFileaccess() {
		return fileaccess;
	}

	@Override
	public License getLicense() {
		return license;
	}

	/**
	 * Each call opens and closes its own connection: nothing is left to release.
	 */
	@Override
	public void deinit() {
	}
}
