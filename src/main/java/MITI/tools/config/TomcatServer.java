package MITI.tools.config;

import MITI.server.MmConfProperties;
import MITI.util.XmlUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The web application server (Apache Tomcat) of an installation, in its tomcat/ directory:
 * <ul>
 * <li>tomcat/conf/server.xml: the port of its HTTP connector, and SSL on that connector</li>
 * <li>tomcat/conf/context.xml: the environment entries that the web applications look up, here
 * m.data.dir (the data directory)</li>
 * <li>conf/conf.properties: its maximum memory, harvesting only mode and browse paths</li>
 * <li>on Windows, its service (installed with tomcat/bin/service.bat)</li>
 * </ul>
 * Changes are kept until {@link #save()}.
 */
public class TomcatServer {

	public static final String SERVICE_NAME = "MMApplicationServer";
	public static final String MAX_MEMORY = "M_SERVER_MAX_MEMORY";
	public static final String HARVESTING_ONLY = "M_SERVER_HARVESTING_ONLY";
	/** The browse paths, separated by the path separator; "*" (or nothing) for any path. */
	public static final String BROWSE_PATHS = "M_BROWSE_PATHS";
	public static final String DATA_DIR_ENTRY = "m.data.dir";

	private final File home;
	private final File tomcatDir;
	private final MmConfProperties properties;
	private final File serverFile;
	private final File contextFile;
	private final Document server;
	private final Document context;
	private final Element connector;

	private boolean sslEnabled;
	private File certFile;
	private File keyFile;
	private File chainFile;
	private String keyPassword;
	private Boolean serviceEnabled;
	private List<File> browsePaths;

	/**
	 * Reads the configuration of the server.
	 * @throws IOException when server.xml or context.xml cannot be read, or server.xml has no HTTP connector
	 */
	TomcatServer(File home, MmConfProperties properties) throws IOException {
		this.home = home;
		this.properties = properties;
		tomcatDir = new File(home, "tomcat");
		serverFile = new File(tomcatDir, "conf/server.xml");
		contextFile = new File(tomcatDir, "conf/context.xml");
		server = parse(serverFile);
		context = parse(contextFile);
		Element found = null;
		for (Element service : XmlUtil.getChildElements(server.getDocumentElement(), "Service")) {
			for (Element element : XmlUtil.getChildElements(service, "Connector")) {
				if (found == null && !element.getAttribute("protocol").startsWith("AJP"))
					found = element;
			}
		}
		if (found == null)
			throw new IOException(serverFile + ": no HTTP Connector");
		connector = found;
		sslEnabled = "true".equalsIgnoreCase(connector.getAttribute("SSLEnabled"));

		String paths = properties.getProperty(BROWSE_PATHS);
		if (paths != null && !paths.isEmpty() && !paths.equals("*")) {
			browsePaths = new ArrayList<File>();
			for (String path : paths.split(File.pathSeparator))
				browsePaths.add(new File(path));
		}
	}

	public int getConnectorPort() {
		return Integer.parseInt(connector.getAttribute("port").trim());
	}

	public void setConnectorPort(int port) {
		if (port < 1 || port > 65535)
			throw new IllegalArgumentException("Not a port number: " + port);
		connector.setAttribute("port", String.valueOf(port));
	}

	/**
	 * @return the maximum memory in Mb, 0 when not set
	 */
	public int getMaxMemory() {
		try {
			return Integer.parseInt(properties.getProperty(MAX_MEMORY));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setMaxMemory(int megabytes) {
		if (megabytes < 1)
			throw new IllegalArgumentException("Not a memory size: " + megabytes);
		properties.setProperty(MAX_MEMORY, String.valueOf(megabytes));
	}

	public boolean isMetadataHarvestingOnly() {
		return Boolean.parseBoolean(properties.getProperty(HARVESTING_ONLY));
	}

	public void setMetadataHarvestingOnly(boolean harvestingOnly) {
		properties.setProperty(HARVESTING_ONLY, String.valueOf(harvestingOnly));
	}

	/**
	 * @return the data directory: m.data.dir (relative to the home directory), else home/data
	 */
	public File getDataDirectory() {
		Element entry = getEnvironment(DATA_DIR_ENTRY);
		if (entry == null || entry.getAttribute("value").isEmpty())
			return new File(home, "data");
		File dir = new File(entry.getAttribute("value"));
		return dir.isAbsolute() ? dir : new File(home, dir.getPath());
	}

	public void setDataDirectory(File dir) {
		setEnvironment(DATA_DIR_ENTRY, dir.getAbsolutePath());
	}

	/**
	 * @return the paths that metadata harvesting may browse, null for any path
	 */
	public List<File> getBrowsePaths() {
		return browsePaths;
	}

	public void addBrowsePath(File path) {
		if (browsePaths == null)
			browsePaths = new ArrayList<File>();
		browsePaths.add(path);
		storeBrowsePaths();
	}

	public void removeBrowsePath(File path) {
		if (browsePaths != null && browsePaths.remove(path))
			storeBrowsePaths();
	}

	/**
	 * An empty list is stored as "*": any path.
	 */
	private void storeBrowsePaths() {
		List<String> paths = new ArrayList<String>();
		for (File path : browsePaths)
			paths.add(path.getPath());
		properties.setProperty(BROWSE_PATHS, paths.isEmpty() ? "*" : String.join(File.pathSeparator, paths));
	}

	public boolean isSslEnabled() {
		return sslEnabled;
	}

	public void setSslEnabled(boolean enabled) {
		sslEnabled = enabled;
	}

	/**
	 * @param file the certificate: a PEM file, or a key store (.jks, .pfx, .p12); null keeps the current one
	 */
	public void setCertFile(File file) {
		certFile = file;
	}

	/**
	 * @param file the PEM key file, null keeps the current one
	 */
	public void setKeyFile(File file) {
		keyFile = file;
	}

	/**
	 * @param password the password of the key (or key store), null or empty keeps the current one
	 */
	public void setKeyPassowrd(String password) {
		keyPassword = password;
	}

	/**
	 * @param file the PEM file of the certificate chain, null keeps the current one
	 */
	public void setChainFile(File file) {
		chainFile = file;
	}

	/**
	 * @return true when the server can run as a Windows service
	 */
	public boolean isServiceAvailable() {
		return MMConfiguration.isWindows() && new File(tomcatDir, "bin/service.bat").isFile();
	}

	public boolean isServiceEnabled() {
		try {
			return serviceEnabled != null ? serviceEnabled : MMConfiguration.isServiceInstalled(SERVICE_NAME);
		} catch (IOException e) {
			return false;
		}
	}

	public void setServiceEnabled(boolean enabled) {
		serviceEnabled = enabled;
	}

	/**
	 * Writes the changes: server.xml, context.xml and the configuration properties; then installs
	 * (set to start automatically, and started) or removes the Windows service when asked.
	 * @throws IOException when SSL is enabled without a certificate, when a file cannot be
	 *     written, or when the service cannot be changed
	 */
	public void save() throws IOException {
		applySsl();
		write(server, serverFile);
		write(context, contextFile);
		properties.save();

		if (serviceEnabled != null && serviceEnabled != MMConfiguration.isServiceInstalled(SERVICE_NAME)) {
			if (!isServiceAvailable())
				throw new IOException("The application server cannot run as a Windows service here");
			File bin = new File(tomcatDir, "bin");
			if (serviceEnabled) {
				MMConfiguration.runChecked(bin, "cmd", "/c", "service.bat", "install", SERVICE_NAME);
				MMConfiguration.runChecked(bin, "sc", "config", SERVICE_NAME, "start=", "auto");
				MMConfiguration.runChecked(bin, "sc", "start", SERVICE_NAME);
			} else {
				MMConfiguration.run(bin, "sc", "stop", SERVICE_NAME);
				MMConfiguration.runChecked(bin, "cmd", "/c", "service.bat", "remove", SERVICE_NAME);
			}
		}
	}

	/**
	 * Turns the connector into an HTTPS one (with an SSLHostConfig holding its Certificate) or
	 * back into a plain HTTP one.
	 */
	private void applySsl() throws IOException {
		Element hostConfig = XmlUtil.getFirstElement(connector, "SSLHostConfig");
		if (!sslEnabled) {
			connector.removeAttribute("SSLEnabled");
			connector.removeAttribute("scheme");
			connector.removeAttribute("secure");
			if (hostConfig != null)
				connector.removeChild(hostConfig);
			return;
		}
		connector.setAttribute("SSLEnabled", "true");
		connector.setAttribute("scheme", "https");
		connector.setAttribute("secure", "true");
		if (hostConfig == null)
			hostConfig = (Element) connector.appendChild(server.createElement("SSLHostConfig"));
		Element certificate = XmlUtil.getFirstElement(hostConfig, "Certificate");
		if (certificate == null)
			certificate = (Element) hostConfig.appendChild(server.createElement("Certificate"));

		if (certFile != null) {
			String name = certFile.getName().toLowerCase();
			boolean keyStore = name.endsWith(".jks") || name.endsWith(".pfx") || name.endsWith(".p12");
			certificate.removeAttribute(keyStore ? "certificateFile" : "certificateKeystoreFile");
			certificate.removeAttribute("certificateKeystoreType");
			certificate.setAttribute(keyStore ? "certificateKeystoreFile" : "certificateFile", certFile.getAbsolutePath());
			if (!name.endsWith(".jks") && keyStore)
				certificate.setAttribute("certificateKeystoreType", "PKCS12");
		}
		if (keyFile != null)
			certificate.setAttribute("certificateKeyFile", keyFile.getAbsolutePath());
		if (chainFile != null)
			certificate.setAttribute("certificateChainFile", chainFile.getAbsolutePath());
		boolean keyStore = certificate.hasAttribute("certificateKeystoreFile");
		if (keyPassword != null && !keyPassword.isEmpty())
			certificate.setAttribute(keyStore ? "certificateKeystorePassword" : "certificateKeyPassword", keyPassword);
		if (!keyStore && !certificate.hasAttribute("certificateFile"))
			throw new IOException("SSL needs a certificate file");
	}

	private Element getEnvironment(String name) {
		for (Element entry : XmlUtil.getChildElements(context.getDocumentElement(), "Environment")) {
			if (entry.getAttribute("name").equals(name))
				return entry;
		}
		return null;
	}

	private void setEnvironment(String name, String value) {
		Element entry = getEnvironment(name);
		if (entry == null) {
			entry = (Element) context.getDocumentElement().appendChild(context.createElement("Environment"));
			entry.setAttribute("name", name);
			entry.setAttribute("type", "java.lang.String");
		}
		entry.setAttribute("value", value);
	}

	private static Document parse(File file) throws IOException {
		try {
			return XmlUtil.getDocumentBuilder().parse(file);
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(file + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Writes a document in UTF-8, its top-level nodes (comments, root element) one a line.
	 */
	private static void write(Document document, File file) throws IOException {
		StringBuffer text = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		for (Node node = document.getFirstChild(); node != null; node = node.getNextSibling()) {
			XmlUtil.printXml(node, text);
			text.append('\n');
		}
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
