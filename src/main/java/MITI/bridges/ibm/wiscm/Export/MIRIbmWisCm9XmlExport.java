package MITI.bridges.ibm.wiscm.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRIbmWisCm9Xml.MBC_IBMCM;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * IBM InfoSphere Information Server 9 (and later) common model XML export: as the version 8
 * export ({@link WisCmExporter}), for the Information Server version that the option gives (else
 * the one the installation's Version.xml tells), 9.1 or later, and only the connections the
 * option names when it names any.
 */
public class MIRIbmWisCm9XmlExport extends WisCmXmlExport
{
	/** The version of an installation: Version.xml at its root, &lt;InstallType currentVersion="11.7.1.0" .../&gt; */
	private static final Pattern CURRENT_VERSION = Pattern.compile("currentVersion\\s*=\\s*\"([0-9][0-9.]*)\"");

	/** The version written when neither the option nor the installation tells it */
	static final String DEFAULT_VERSION = "9.1";

	@Override
	protected File file(BridgeOptions options) throws MIRException
	{
		return new File(options.getValue(MBC_IBMCM.BP_FILE_E, true));
	}

	@Override
	protected WisCmExporter.Options options(BridgeOptions options) throws MIRException
	{
		version(options);
		WisCmExporter.Options values = commonOptions(options);
		String names = options.getValue(MBC_IBMCM.BP_CONNECTIONS).trim();
		if (!names.isEmpty())
		{
			values.connections = new LinkedHashSet<String>();
			for (String name : names.split(";"))
				if (!name.trim().isEmpty())
					values.connections.add(name.trim());
		}
		return values;
	}

	/**
	 * The Information Server version: the option, else that of the installation directory, else
	 * 9.1; one before 9 is refused.
	 */
	static String version(BridgeOptions options) throws MIRException
	{
		String version = options.getValue(MBC_IBMCM.BP_IIS_VERSION).trim();
		String origin = "option";
		if (version.isEmpty())
		{
			version = installedVersion(options.getValue(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY).trim());
			origin = "Version.xml";
		}
		if (version == null)
		{
			version = DEFAULT_VERSION;
			origin = "default";
		}
		Matcher major = Pattern.compile("^(\\d+)(\\.\\d+)*$").matcher(version);
		if (!major.matches() || Integer.parseInt(major.group(1)) < 9)
			throw new MIRException(MBC_IBMCM.ERR_IIS_VERSION.getMessage(version));
		MBC_IBMCM.MSG_IIS_VERSION.log(version, origin);
		return version;
	}

	/** The version that the Version.xml of an installation directory tells, or null. */
	static String installedVersion(String directory)
	{
		if (directory.isEmpty())
			return null;
		File file = new File(directory, "Version.xml");
		if (!file.isFile())
			return null;
		try
		{
			Matcher matcher = CURRENT_VERSION.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			return matcher.find() ? matcher.group(1) : null;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	@Override
	protected void finish(WisCmExporter exporter) throws MIRException
	{
		for (String name : exporter.getMissingConnections())
			MBC_IBMCM.WRN_CONNECTION_NOT_FOUND.log(name);
		super.finish(exporter);
	}
}
