package MITI.license;

import MITI.messages.Licensing.LICD;
import MITI.server.services.common.LicenseException;
import MITI.util.MachineInfo;
import MITI.util.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * A licence file: an XML document whose root element is License, naming the hosts the licence
 * is bound to (MacAddress elements) and the features that the subclass reads.
 */
public abstract class LicenseFile
{
	/**
	* The hosts the licence is bound to: hardware addresses (such as 00-1A-2B-3C-4D-5E) or host names.
	*/
	protected ArrayList<String> macAdress=new ArrayList<String>();

	/**
	* The XML element name of the licence
	*/
	private final static String LICENSE="License";

	/**
	* The XML element name of a host the licence is bound to
	*/
	private final static String MAC_ADDRESS="MacAddress";

	/**
	* Reads a licence file and checks it: its content, its features and the host it runs on.
	*
	* @param file The licence file.
	*
	* @throws LicenseException if the file is missing or unreadable, or the licence is invalid here.
	*/

	public void read(File file) throws LicenseException
	{
		if (file==null || !file.isFile())
			throw new LicenseException(LICD.ERR_EMPTY_LICENSE.getMessage());

		Element root;

		try
		{
			root=XmlUtil.getDocumentBuilder().parse(file).getDocumentElement();
		}
		catch (ParserConfigurationException|SAXException|IOException exception)
		{
			throw new LicenseException(LICD.FTL_LICENSE_FILE.getMessage(),exception);
		}

		if (!LICENSE.equals(root.getLocalName()))
			throw new LicenseException(LICD.ERR_INVALID_LICENSE.getMessage());

		macAdress.clear();
		resetFeatures();

		for (Element element: XmlUtil.getChildElements(root,MAC_ADDRESS))
			macAdress.add(XmlUtil.getNonNullElementValue(element).trim());

		readFeatures(root);
		validateFeatures();
		validateHost();
	}

	/**
	* Checks that the licence is bound to this host: its hardware address or, when it has none,
	* its host name.
	*
	* @throws LicenseException if no host of the licence is this one.
	*/

	protected void validateHost() throws LicenseException
	{
		String hostId=MachineInfo.getHostId();

		for (String host: macAdress)
		{
			if (host.equalsIgnoreCase(hostId) || host.replace("-","").replace(":","").equalsIgnoreCase(hostId))
				return;
		}

		throw new LicenseException(LICD.ERR_INVALID_HOST.getMessage(hostId));
	}

	protected abstract void resetFeatures() throws LicenseException;

	protected abstract void readFeatures(Element root) throws LicenseException;

	protected abstract void validateFeatures() throws LicenseException;
}
