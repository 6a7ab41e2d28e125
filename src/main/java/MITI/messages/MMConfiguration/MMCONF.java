/*
 * Lists the configuration tool's message constants, each built from a code, a text in
 * MMConfigurationLiterals and the INFO level. Every constant here uses INFO, so every code carries
 * the letter I. The four-digit numbers run without gaps from 0001 to 0031 in declaration order, so
 * a new constant would take 0032.
 */
package MITI.messages.MMConfiguration;

import static MITI.util.text.MessageLiteral.MessageLevel.INFO;

import MITI.literals.MMConfigurationLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MMCONF class holds the error codes and messages for the configuration tool.
 * <p>
 *
 * @see MMConfigurationLiterals
 */
public class MMCONF
{

	/**
	 * Prefix for MMCONF errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "MMConfiguration";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns "MMConfiguration", which differs from the "MMCONF" stem used in the codes.
		return PREFIX;
	}

	/**
	 * Numbering starts at 0001 and follows the position of each constant in the list, so
	 * reordering lines without renumbering them would break the sequence.
	 */
	public static final MessageLiteral UI_ENABLE_WINDOWS_SERVICE = new MessageLiteral("MMCONF_I0001", MMConfigurationLiterals.UI_ENABLE_WINDOWS_SERVICE, INFO);
	public static final MessageLiteral UI_PORT_NUMBER = new MessageLiteral("MMCONF_I0002", MMConfigurationLiterals.UI_PORT_NUMBER, INFO);
	public static final MessageLiteral UI_SELECT_PRODUCT_EDITION = new MessageLiteral("MMCONF_I0003", MMConfigurationLiterals.UI_SELECT_PRODUCT_EDITION, INFO);
	public static final MessageLiteral UI_PRODUCT_PANEL = new MessageLiteral("MMCONF_I0004", MMConfigurationLiterals.UI_PRODUCT_PANEL, INFO);
	public static final MessageLiteral UI_REPOSITORY_DATABASE_SERVER = new MessageLiteral("MMCONF_I0005", MMConfigurationLiterals.UI_REPOSITORY_DATABASE_SERVER, INFO);
	public static final MessageLiteral UI_DATABASE_PANEL = new MessageLiteral("MMCONF_I0006", MMConfigurationLiterals.UI_DATABASE_PANEL, INFO);
	public static final MessageLiteral UI_WEB_APPLICATION_SERVER = new MessageLiteral("MMCONF_I0007", MMConfigurationLiterals.UI_WEB_APPLICATION_SERVER, INFO);
	public static final MessageLiteral UI_SERVER_PANEL = new MessageLiteral("MMCONF_I0008", MMConfigurationLiterals.UI_SERVER_PANEL, INFO);
	public static final MessageLiteral UI_CONFIGURE = new MessageLiteral("MMCONF_I0009", MMConfigurationLiterals.UI_CONFIGURE, INFO);
	/**
	 * The two _DESC constants come after UI_CONFIGURE and take 0010 and 0011, not numbers next to
	 * their panels at 0006 and 0008.
	 */
	public static final MessageLiteral UI_DATABASE_PANEL_DESC = new MessageLiteral("MMCONF_I0010", MMConfigurationLiterals.UI_DATABASE_PANEL_DESC, INFO);
	public static final MessageLiteral UI_SERVER_PANEL_DESC = new MessageLiteral("MMCONF_I0011", MMConfigurationLiterals.UI_SERVER_PANEL_DESC, INFO);
	public static final MessageLiteral UI_METADATA_HARVESTING_ONLY = new MessageLiteral("MMCONF_I0012", MMConfigurationLiterals.UI_METADATA_HARVESTING_ONLY, INFO);
	public static final MessageLiteral UI_HARVESTING_BROWSE_PATH = new MessageLiteral("MMCONF_I0013", MMConfigurationLiterals.UI_HARVESTING_BROWSE_PATH, INFO);
	public static final MessageLiteral UI_ADD = new MessageLiteral("MMCONF_I0014", MMConfigurationLiterals.UI_ADD, INFO);
	public static final MessageLiteral UI_REMOVE = new MessageLiteral("MMCONF_I0015", MMConfigurationLiterals.UI_REMOVE, INFO);
	public static final MessageLiteral UI_DATA_DIRECTORY = new MessageLiteral("MMCONF_I0016", MMConfigurationLiterals.UI_DATA_DIRECTORY, INFO);
	public static final MessageLiteral UI_BROWSE = new MessageLiteral("MMCONF_I0017", MMConfigurationLiterals.UI_BROWSE, INFO);
	public static final MessageLiteral UI_MAX_MEMORY = new MessageLiteral("MMCONF_I0018", MMConfigurationLiterals.UI_MAX_MEMORY, INFO);
	public static final MessageLiteral UI_MB = new MessageLiteral("MMCONF_I0019", MMConfigurationLiterals.UI_MB, INFO);
	public static final MessageLiteral UI_SSL = new MessageLiteral("MMCONF_I0020", MMConfigurationLiterals.UI_SSL, INFO);
	public static final MessageLiteral UI_CERTIFICATE_FILE = new MessageLiteral("MMCONF_I0021", MMConfigurationLiterals.UI_CERTIFICATE_FILE, INFO);
	public static final MessageLiteral UI_ROOT_CERTIFICATE_FILE = new MessageLiteral("MMCONF_I0022", MMConfigurationLiterals.UI_ROOT_CERTIFICATE_FILE, INFO);
	public static final MessageLiteral UI_KEY_FILE = new MessageLiteral("MMCONF_I0023", MMConfigurationLiterals.UI_KEY_FILE, INFO);
	/**
	 * Like the others, this constant is built from a field of the literals class, so it carries a
	 * fixed label text.
	 */
	public static final MessageLiteral UI_SSL_KEY_PASSWORD = new MessageLiteral("MMCONF_I0024", MMConfigurationLiterals.UI_SSL_KEY_PASSWORD, INFO);
	public static final MessageLiteral UI_TITLE = new MessageLiteral("MMCONF_I0025", MMConfigurationLiterals.UI_TITLE, INFO);
	public static final MessageLiteral UI_ACTION_SUCCESSFUL = new MessageLiteral("MMCONF_I0026", MMConfigurationLiterals.UI_ACTION_SUCCESSFUL, INFO);
	/**
	 * The four UI_DB_SERVICE_ENABLED_ constants share a stem and differ by the suffixes COPY,
	 * UPGRADE, NEW and EXIST, which take 0027 to 0030 in that order.
	 */
	public static final MessageLiteral UI_DB_SERVICE_ENABLED_COPY = new MessageLiteral("MMCONF_I0027", MMConfigurationLiterals.UI_DB_SERVICE_ENABLED_COPY, INFO);
	public static final MessageLiteral UI_DB_SERVICE_ENABLED_UPGRADE = new MessageLiteral("MMCONF_I0028", MMConfigurationLiterals.UI_DB_SERVICE_ENABLED_UPGRADE, INFO);
	public static final MessageLiteral UI_DB_SERVICE_ENABLED_NEW = new MessageLiteral("MMCONF_I0029", MMConfigurationLiterals.UI_DB_SERVICE_ENABLED_NEW, INFO);
	public static final MessageLiteral UI_DB_SERVICE_ENABLED_EXIST = new MessageLiteral("MMCONF_I0030", MMConfigurationLiterals.UI_DB_SERVICE_ENABLED_EXIST, INFO);
	/**
	 * Although its name marks a failure, this constant is built with INFO like the rest, so its
	 * code is MMCONF_I0031 rather than an E code.
	 */
	public static final MessageLiteral UI_ACTION_FAILED = new MessageLiteral("MMCONF_I0031", MMConfigurationLiterals.UI_ACTION_FAILED, INFO);
}
