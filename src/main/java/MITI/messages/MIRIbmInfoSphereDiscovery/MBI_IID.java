/*
 * Declares, as static constants built once at class initialization, the thirteen messages and the
 * single option of one import bridge, all taking their text from
 * IbmInfoSphereDiscoveryImportLiterals. Each message ID is MBI_IID_ plus a letter and a four-digit
 * serial. The letter matches the MessageLevel argument (E, W, S or I), and the serials run 0001 to
 * 0013 in declaration order. The one option is DIRECTORY-typed and is built with null as its last
 * argument.
 */
package MITI.messages.MIRIbmInfoSphereDiscovery;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.IbmInfoSphereDiscoveryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_IID class holds the error codes, messages and bridge parameters for the IBM InfoSphere Discovery import.
 * <p>
 *
 * @see IbmInfoSphereDiscoveryImportLiterals
 */
public class MBI_IID
{

	/**
	 * Prefix for MBI_IID: the name of the collection of its texts
	 */
	private static final String PREFIX = "IbmInfoSphereDiscoveryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the private compile-time constant; each call yields the same string.
		return PREFIX;
	}

	/**
	 * The three file entries, 0001 to 0003, are all ERROR-level. New messages continue at 0014,
	 * with the letter matching their level.
	 */
	public static final MessageLiteral ERR_FILE_MISSING = new MessageLiteral("MBI_IID_E0001", IbmInfoSphereDiscoveryImportLiterals.ERR_FILE_MISSING, ERROR);
	public static final MessageLiteral ERR_FILE_CANTREAD = new MessageLiteral("MBI_IID_E0002", IbmInfoSphereDiscoveryImportLiterals.ERR_FILE_CANTREAD, ERROR);
	public static final MessageLiteral ERR_FILE_PARSE = new MessageLiteral("MBI_IID_E0003", IbmInfoSphereDiscoveryImportLiterals.ERR_FILE_PARSE, ERROR);
	/**
	 * The first WARNING here, so its ID switches to the W letter while the serial keeps counting
	 * from the errors before it.
	 */
	public static final MessageLiteral WRN_OBJTYPE_UNEX = new MessageLiteral("MBI_IID_W0004", IbmInfoSphereDiscoveryImportLiterals.WRN_OBJTYPE_UNEX, WARNING);
	/**
	 * Named MSG_ and built with STATUS, so its ID uses S.
	 */
	public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral("MBI_IID_S0005", IbmInfoSphereDiscoveryImportLiterals.MSG_PARSING_FILE, STATUS);
	public static final MessageLiteral WRN_FK_PCOL_MISSING = new MessageLiteral("MBI_IID_W0006", IbmInfoSphereDiscoveryImportLiterals.WRN_FK_PCOL_MISSING, WARNING);
	public static final MessageLiteral WRN_FK_FCOL_MISSING = new MessageLiteral("MBI_IID_W0007", IbmInfoSphereDiscoveryImportLiterals.WRN_FK_FCOL_MISSING, WARNING);
	public static final MessageLiteral WRN_FK_2PRIMARIES = new MessageLiteral("MBI_IID_W0008", IbmInfoSphereDiscoveryImportLiterals.WRN_FK_2PRIMARIES, WARNING);
	public static final MessageLiteral WRN_FK_WO_PRIMARYTABLE = new MessageLiteral("MBI_IID_W0009", IbmInfoSphereDiscoveryImportLiterals.WRN_FK_WO_PRIMARYTABLE, WARNING);
	public static final MessageLiteral WRN_FK_WO_PK = new MessageLiteral("MBI_IID_W0010", IbmInfoSphereDiscoveryImportLiterals.WRN_FK_WO_PK, WARNING);
	/**
	 * Among the six FK-named entries, serials 0006 to 0011, only this one is INFO, hence I0011
	 * instead of W.
	 */
	public static final MessageLiteral MSG_FK_TYPES_DIFFER = new MessageLiteral("MBI_IID_I0011", IbmInfoSphereDiscoveryImportLiterals.MSG_FK_TYPES_DIFFER, INFO);
	public static final MessageLiteral ERR_MODELS_1ONLY = new MessageLiteral("MBI_IID_E0012", IbmInfoSphereDiscoveryImportLiterals.ERR_MODELS_1ONLY, ERROR);
	public static final MessageLiteral ERR_DATASRC_UNKTYPE = new MessageLiteral("MBI_IID_E0013", IbmInfoSphereDiscoveryImportLiterals.ERR_DATASRC_UNKTYPE, ERROR);
	/**
	 * Passes null as the last argument, where some other bridge classes pass a default constant.
	 */
	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmInfoSphereDiscoveryImportLiterals.BP_DIRECTORY_NAME, IbmInfoSphereDiscoveryImportLiterals.BP_DIRECTORY_DESC, null);

}
