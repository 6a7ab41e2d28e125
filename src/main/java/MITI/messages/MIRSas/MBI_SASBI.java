/*
 * Declares the message and option constants for the SAS BI import. Message fields pair a code with
 * a text from SasBiImportLiterals and an ERROR, WARNING or STATUS level. Option fields give the
 * type, name, description and default for each connection setting. Most status messages come in
 * READ and PRINT pairs, one pair per kind of metadata object from repositories through dashboards,
 * followed by two read-only steps and a finishing message. All fields are static final and created
 * once when the class is initialized, so nothing here changes at run time.
 */
package MITI.messages.MIRSas;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.SasBiImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SASBI class holds the error codes, messages and bridge parameters for the SAS BI import.
 * <p>
 *
 * @see SasBiImportLiterals
 */
public class MBI_SASBI
{

	/**
	 * Prefix for MBI_SASBI: the name of the collection of its texts
	 */
	private static final String PREFIX = "SasBiImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Static and stateless; it returns the same collection name on every call.
		return PREFIX;
	}

	/**
	 * Codes count 0001 to 0034 straight down the list whatever the level, while the letter after
	 * the underscore tracks the level. So this error is E0001 and the first warning is W0002.
	 */
	public static final MessageLiteral ERROR_CONNECTING_TO_SERVER = new MessageLiteral("MBI_SASBI_E0001", SasBiImportLiterals.ERROR_CONNECTING_TO_SERVER, ERROR);
	/**
	 * Warnings follow as W0002 to W0004, all at WARNING level.
	 */
	public static final MessageLiteral WRN_GENERAL = new MessageLiteral("MBI_SASBI_W0002", SasBiImportLiterals.WRN_GENERAL, WARNING);
	public static final MessageLiteral WRN_NOLEVEL_IN_DIMENSION = new MessageLiteral("MBI_SASBI_W0003", SasBiImportLiterals.WRN_NOLEVEL_IN_DIMENSION, WARNING);
	public static final MessageLiteral WRN_NOPARENTFOLDER = new MessageLiteral("MBI_SASBI_W0004", SasBiImportLiterals.WRN_NOPARENTFOLDER, WARNING);
	/**
	 * From here every message is STATUS, coded S0005 to S0034. Each READ constant is followed by
	 * its PRINT partner, e.g. STS_READ_FOLDERS at S0008 and STS_PRINT_FOLDERS at S0009. The codes
	 * are literal strings, so inserting a pair in the middle would need renumbering by hand to
	 * keep the sequence.
	 */
	public static final MessageLiteral STS_CONNECT_SERVER = new MessageLiteral("MBI_SASBI_S0005", SasBiImportLiterals.STS_CONNECT_SERVER, STATUS);
	public static final MessageLiteral STS_READ_REPOSITORIES = new MessageLiteral("MBI_SASBI_S0006", SasBiImportLiterals.STS_READ_REPOSITORIES, STATUS);
	public static final MessageLiteral STS_PRINT_REPOSITORIES = new MessageLiteral("MBI_SASBI_S0007", SasBiImportLiterals.STS_PRINT_REPOSITORIES, STATUS);
	public static final MessageLiteral STS_READ_FOLDERS = new MessageLiteral("MBI_SASBI_S0008", SasBiImportLiterals.STS_READ_FOLDERS, STATUS);
	public static final MessageLiteral STS_PRINT_FOLDERS = new MessageLiteral("MBI_SASBI_S0009", SasBiImportLiterals.STS_PRINT_FOLDERS, STATUS);
	public static final MessageLiteral STS_READ_LIBRARIES = new MessageLiteral("MBI_SASBI_S0010", SasBiImportLiterals.STS_READ_LIBRARIES, STATUS);
	public static final MessageLiteral STS_PRINT_LIBRARIES = new MessageLiteral("MBI_SASBI_S0011", SasBiImportLiterals.STS_PRINT_LIBRARIES, STATUS);
	public static final MessageLiteral STS_READ_OLAPSCHEMAS = new MessageLiteral("MBI_SASBI_S0012", SasBiImportLiterals.STS_READ_OLAPSCHEMAS, STATUS);
	public static final MessageLiteral STS_PRINT_OLAPSCHEMAS = new MessageLiteral("MBI_SASBI_S0013", SasBiImportLiterals.STS_PRINT_OLAPSCHEMAS, STATUS);
	public static final MessageLiteral STS_READ_CUBES = new MessageLiteral("MBI_SASBI_S0014", SasBiImportLiterals.STS_READ_CUBES, STATUS);
	public static final MessageLiteral STS_PRINT_CUBES = new MessageLiteral("MBI_SASBI_S0015", SasBiImportLiterals.STS_PRINT_CUBES, STATUS);
	public static final MessageLiteral STS_READ_TABLES = new MessageLiteral("MBI_SASBI_S0016", SasBiImportLiterals.STS_READ_TABLES, STATUS);
	public static final MessageLiteral STS_PRINT_TABLES = new MessageLiteral("MBI_SASBI_S0017", SasBiImportLiterals.STS_PRINT_TABLES, STATUS);
	public static final MessageLiteral STS_READ_INFORMATIONMAPS = new MessageLiteral("MBI_SASBI_S0018", SasBiImportLiterals.STS_READ_INFORMATIONMAPS, STATUS);
	public static final MessageLiteral STS_PRINT_INFORMATIONMAPS = new MessageLiteral("MBI_SASBI_S0019", SasBiImportLiterals.STS_PRINT_INFORMATIONMAPS, STATUS);
	public static final MessageLiteral STS_READ_REPORTS = new MessageLiteral("MBI_SASBI_S0020", SasBiImportLiterals.STS_READ_REPORTS, STATUS);
	public static final MessageLiteral STS_PRINT_REPORTS = new MessageLiteral("MBI_SASBI_S0021", SasBiImportLiterals.STS_PRINT_REPORTS, STATUS);
	public static final MessageLiteral STS_READ_STOREDPROCESSES = new MessageLiteral("MBI_SASBI_S0022", SasBiImportLiterals.STS_READ_STOREDPROCESSES, STATUS);
	public static final MessageLiteral STS_PRINT_STOREDPROCESSES = new MessageLiteral("MBI_SASBI_S0023", SasBiImportLiterals.STS_PRINT_STOREDPROCESSES, STATUS);
	public static final MessageLiteral STS_READ_STOREDPROCESSREPORTS = new MessageLiteral("MBI_SASBI_S0024", SasBiImportLiterals.STS_READ_STOREDPROCESSREPORTS, STATUS);
	public static final MessageLiteral STS_PRINT_STOREDPROCESSREPORTS = new MessageLiteral("MBI_SASBI_S0025", SasBiImportLiterals.STS_PRINT_STOREDPROCESSREPORTS, STATUS);
	public static final MessageLiteral STS_READ_INDICATORDATA = new MessageLiteral("MBI_SASBI_S0026", SasBiImportLiterals.STS_READ_INDICATORDATA, STATUS);
	public static final MessageLiteral STS_PRINT_INDICATORDATA = new MessageLiteral("MBI_SASBI_S0027", SasBiImportLiterals.STS_PRINT_INDICATORDATA, STATUS);
	public static final MessageLiteral STS_READ_INDICATORS = new MessageLiteral("MBI_SASBI_S0028", SasBiImportLiterals.STS_READ_INDICATORS, STATUS);
	public static final MessageLiteral STS_PRINT_INDICATORS = new MessageLiteral("MBI_SASBI_S0029", SasBiImportLiterals.STS_PRINT_INDICATORS, STATUS);
	public static final MessageLiteral STS_READ_DASHBOARDS = new MessageLiteral("MBI_SASBI_S0030", SasBiImportLiterals.STS_READ_DASHBOARDS, STATUS);
	public static final MessageLiteral STS_PRINT_DASHBOARDS = new MessageLiteral("MBI_SASBI_S0031", SasBiImportLiterals.STS_PRINT_DASHBOARDS, STATUS);
	/**
	 * These two read steps have no PRINT partner, which breaks the pairing seen above.
	 */
	public static final MessageLiteral STS_READ_CLASSIFIERMAPS = new MessageLiteral("MBI_SASBI_S0032", SasBiImportLiterals.STS_READ_CLASSIFIERMAPS, STATUS);
	public static final MessageLiteral STS_READ_FEATUREMAPS = new MessageLiteral("MBI_SASBI_S0033", SasBiImportLiterals.STS_READ_FEATUREMAPS, STATUS);
	/**
	 * The last code in the sequence, so a new message would take number 0035 with the letter of
	 * its level.
	 */
	public static final MessageLiteral STS_FINISHED = new MessageLiteral("MBI_SASBI_S0034", SasBiImportLiterals.STS_FINISHED, STATUS);
	/**
	 * The host, user name, password and path options pass null as their default. Only the port,
	 * which is NUMERIC, takes a default from SasBiImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_ASHOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SasBiImportLiterals.BP_ASHOST_NAME, SasBiImportLiterals.BP_ASHOST_DESC, null);
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, SasBiImportLiterals.BP_PORT_NAME, SasBiImportLiterals.BP_PORT_DESC, SasBiImportLiterals.BP_PORT_DEFAULT);
	public static final BridgeOptionLiteral BP_USERNAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SasBiImportLiterals.BP_USERNAME_NAME, SasBiImportLiterals.BP_USERNAME_DESC, null);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, SasBiImportLiterals.BP_PASSWORD_NAME, SasBiImportLiterals.BP_PASSWORD_DESC, null);
	/**
	 * The one DIRECTORY-typed option here; like the host and credentials it has a null default.
	 */
	public static final BridgeOptionLiteral BP_VJR_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, SasBiImportLiterals.BP_VJR_PATH_NAME, SasBiImportLiterals.BP_VJR_PATH_DESC, null);

}
