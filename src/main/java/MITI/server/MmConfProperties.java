package MITI.server;

import MITI.util.Encryption;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The configuration properties of an installation (conf/conf.properties): the repository database
 * connection, the mail server and the settings of the application server, beside the variables of
 * the bridges (M_JAVA_HOME, M_JAVA_OPTIONS). Changes are kept until {@link #save()}, which rewrites
 * only the lines of the changed properties, so comments and the other lines stay as they are.
 * Passwords are stored encrypted.
 */
public class MmConfProperties {
	public static final String DB_URL = "M_DB_URL";
	public static final String DB_USER = "M_DB_USER";
	public static final String DB_PASSWORD = "M_DB_PASSWORD";
	public static final String DB_AUTO_UPGRADE = "M_DB_AUTO_UPGRADE";
	public static final String MAIL_HOST = "M_MAIL_HOST";
	public static final String MAIL_PORT = "M_MAIL_PORT";
	public static final String MAIL_USER = "M_MAIL_USER";
	public static final String MAIL_PASSWORD = "M_MAIL_PASSWORD";
	public static final String MAIL_SENDER = "M_MAIL_SENDER";
	public static final String MAIL_EXTERNAL_URL = "M_MAIL_EXTERNAL_URL";
	public static final String ADMIN_EMAILS = "M_ADMIN_EMAILS";

	private final File file;
	private final Properties properties = new Properties();
	private final Map<String, String> changes = new LinkedHashMap<String, String>();

	/**
	 * Reads the properties file (ISO 8859-1 with \\u escapes, as java.util.Properties reads it).
	 * @throws IOException when the file cannot be read
	 */
	public MmConfProperties(File file) throws IOException {
		this.file = file;
		try (InputStream in = Files.newInputStream(file.toPath())) {
			properties.load(in);
		}
	}

	/**
	 * @return the value of a property (changed or as read), or null when not set
	 */
	public String getProperty(String name) {
		String value = changes.containsKey(name) ? changes.get(name) : properties.getProperty(name);
		return value == null ? null : value.trim();
	}

	/**
	 * Changes a property; the file is written by {@link #save()}.
	 */
	public void setProperty(String name, String value) {
		changes.put(name, value == null ? "" : value);
	}

	public void setDbConnectionUrl(String url) {
		setProperty(DB_URL, url);
	}

	public void setDbConnectionUser(String user) {
		setProperty(DB_USER, user);
	}

	public void setDbConnectionPassword(String password) {
		setProperty(DB_PASSWORD, Encryption.encrypt(password));
	}

	public void setDbAutoUpgrade(boolean autoUpgrade) {
		setProperty(DB_AUTO_UPGRADE, String.valueOf(autoUpgrade));
	}

	public void setMailHost(String host) {
		setProperty(MAIL_HOST, host);
	}

	public void setMailPort(int port) {
		if (port < 1 || port > 65535)
			throw new IllegalArgumentException("Not a port number: " + port);
		setProperty(MAIL_PORT, String.valueOf(port));
	}

	public void setMailUser(String user) {
		setProperty(MAIL_USER, user);
	}

	public void setMailPassword(String password) {
		setProperty(MAIL_PASSWORD, Encryption.encrypt(password));
	}

	public void setMailSender(String sender) {
		setProperty(MAIL_SENDER, sender);
	}

	public void setMailExternalUrl(String url) {
		setProperty(MAIL_EXTERNAL_URL, url);
	}

	/**
	 * @param emails a comma separated list of the addresses told of startup failures
	 */
	public void setAdminEmails(String emails) {
		setProperty(ADMIN_EMAILS, emails);
	}

	/**
	 * Writes the changed properties into the file: the line of each one (with its continuation
	 * lines) is replaced, a property not in the file yet is added at its end. Nothing is written
	 * when nothing changed.
	 * @throws IOException when the file cannot be read or written
	 */
	public void save() throws IOException {
		if (changes.isEmpty())
			return;
		Map<String, String> pending = new LinkedHashMap<String, String>(changes);
		List<String> lines = new ArrayList<String>();
		boolean skipContinuation = false;
		boolean continued = false;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1)) {
			boolean skip = continued && skipContinuation;
			if (!continued) {
				String name = keyOf(line);
				skip = name != null && pending.containsKey(name);
				if (skip)
					lines.add(name + "=" + escape(pending.remove(name)));
			}
			if (!skip)
				lines.add(line);
			continued = endsWithContinuation(line);
			skipContinuation = skip;
		}
		for (Map.Entry<String, String> entry : pending.entrySet())
			lines.add(entry.getKey() + "=" + escape(entry.getValue()));
		Files.write(file.toPath(), lines, StandardCharsets.ISO_8859_1);
		for (Map.Entry<String, String> entry : changes.entrySet())
			properties.setProperty(entry.getKey(), entry.getValue());
		changes.clear();
	}

	/**
	 * @return the (unescaped) key of a property line, or null for a comment or blank line
	 */
	private static String keyOf(String line) {
		String text = line.stripLeading();
		if (text.isEmpty() || text.charAt(0) == '#' || text.charAt(0) == '!')
			return null;
		Properties one = new Properties();
		try {
			one.load(new StringReader(text.replaceAll("\\\\$", "")));
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
		return one.isEmpty() ? null : one.stringPropertyNames().iterator().next();
	}

	private static boolean endsWithContinuation(String line) {
		int count = 0;
		for (int i = line.length() - 1; i >= 0 && line.charAt(i) == '\\'; i--)
			count++;
		return count % 2 == 1;
	}

	/**
	 * Escapes a value so that java.util.Properties reads it back as given.
	 */
	private static String escape(String value) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\')
				text.append("\\\\");
			else if (c == ' ' && i == 0)
				text.append("\\ ");
			else if (c == '\n')
				text.append("\\n");
			else if (c == '\r')
				text.append("\\r");
			else if (c == '\t')
				text.append("\\t");
			else if (c < 0x20 || c > 0x7e)
				text.append(String.format("\\u%04x", (int) c));
			else
				text.append(c);
		}
		return text.toString();
	}
}
