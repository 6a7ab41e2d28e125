/*
 * Declares the messages and options of one bridge as static constants built once, at class
 * initialization. Each of the sixteen messages pairs an ID of the form MBC_IBMIMW_, level letter,
 * serial, with text from IbmImwMapsLiterals and a MessageLevel. The letter always agrees with that
 * level (E, I, S or W), and serials run 0001 to 0016 without gaps. The level, not the
 * ERR_/MSG_/WRN_ start of a field name, decides the letter. Both options are DIRECTORY-typed and
 * pass null as the last argument, where some other bridge classes pass a default constant.
 */
package MITI.messages.MIRIbmImwMaps;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.IbmImwMapsLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_IBMIMW class holds the error codes, messages and bridge parameters for the IBM InfoSphere Metadata Workbench mappings export.
 * <p>
 *
 * @see IbmImwMapsLiterals
 */
public class MBC_IBMIMW
{

	/**
	 * Prefix for MBC_IBMIMW: the name of the collection of its texts
	 */
	private static final String PREFIX = "IbmImwMaps";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Hands back the private compile-time constant unchanged; each call returns the same
		// string.
		return PREFIX;
	}

	/**
	 * A new message takes serial 0017, with the letter matching its level argument, so IDs stay
	 * unique and ordered.
	 */
	public static final MessageLiteral ERR_CONNECTION_DETAILS = new MessageLiteral("MBC_IBMIMW_E0001", IbmImwMapsLiterals.ERR_CONNECTION_DETAILS, ERROR);
	public static final MessageLiteral ERR_DUPLICATE_KEY = new MessageLiteral("MBC_IBMIMW_E0002", IbmImwMapsLiterals.ERR_DUPLICATE_KEY, ERROR);
	public static final MessageLiteral ERR_FAILED_TO_STITCH = new MessageLiteral("MBC_IBMIMW_E0003", IbmImwMapsLiterals.ERR_FAILED_TO_STITCH, ERROR);
	public static final MessageLiteral ERR_FAILED_TO_WRITE_FILE = new MessageLiteral("MBC_IBMIMW_E0004", IbmImwMapsLiterals.ERR_FAILED_TO_WRITE_FILE, ERROR);
	public static final MessageLiteral ERR_MAPPING_DIRECTORY = new MessageLiteral("MBC_IBMIMW_E0005", IbmImwMapsLiterals.ERR_MAPPING_DIRECTORY, ERROR);
	public static final MessageLiteral MSG_DATASTORE_FILE = new MessageLiteral("MBC_IBMIMW_I0006", IbmImwMapsLiterals.MSG_DATASTORE_FILE, INFO);
	public static final MessageLiteral MSG_MAPPING_FILE = new MessageLiteral("MBC_IBMIMW_I0007", IbmImwMapsLiterals.MSG_MAPPING_FILE, INFO);
	/**
	 * Named MSG_ but built with STATUS, so its ID carries S rather than I; the two other MSG_
	 * entries here, 0006 and 0007, are INFO.
	 */
	public static final MessageLiteral MSG_STARTED_PROCESSING_MODEL = new MessageLiteral("MBC_IBMIMW_S0008", IbmImwMapsLiterals.MSG_STARTED_PROCESSING_MODEL, STATUS);
	public static final MessageLiteral MSG_WRITING_CUSTOMIZATIONS = new MessageLiteral("MBC_IBMIMW_S0009", IbmImwMapsLiterals.MSG_WRITING_CUSTOMIZATIONS, STATUS);
	/**
	 * Has no ERR_/MSG_/WRN_ start, yet is a WARNING; its W comes from the level argument.
	 */
	public static final MessageLiteral NO_LINEAGE_SUMMARY = new MessageLiteral("MBC_IBMIMW_W0010", IbmImwMapsLiterals.NO_LINEAGE_SUMMARY, WARNING);
	public static final MessageLiteral WRN_FILE_NO_HOSTS = new MessageLiteral("MBC_IBMIMW_W0011", IbmImwMapsLiterals.WRN_FILE_NO_HOSTS, WARNING);
	public static final MessageLiteral WRN_HOST_EXISTS = new MessageLiteral("MBC_IBMIMW_W0012", IbmImwMapsLiterals.WRN_HOST_EXISTS, WARNING);
	/**
	 * An error entry placed between warnings: serials follow declaration order, not level, so the
	 * E here sits between W0012 and W0014.
	 */
	public static final MessageLiteral ERR_ERROR = new MessageLiteral("MBC_IBMIMW_E0013", IbmImwMapsLiterals.ERR_ERROR, ERROR);
	public static final MessageLiteral WRN_STORE_TYPE = new MessageLiteral("MBC_IBMIMW_W0014", IbmImwMapsLiterals.WRN_STORE_TYPE, WARNING);
	public static final MessageLiteral MSG_SKIPPING_DATASTORE = new MessageLiteral("MBC_IBMIMW_I0015", IbmImwMapsLiterals.MSG_SKIPPING_DATASTORE, INFO);
	public static final MessageLiteral WRN_HOST_NO_STORES = new MessageLiteral("MBC_IBMIMW_W0016", IbmImwMapsLiterals.WRN_HOST_NO_STORES, WARNING);
	/**
	 * Passes null as the last argument, where options in some other bridge classes pass a literal
	 * default constant.
	 */
	public static final BridgeOptionLiteral BP_MAPPING_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmImwMapsLiterals.BP_MAPPING_DIRECTORY_NAME, IbmImwMapsLiterals.BP_MAPPING_DIRECTORY_DESC, null);
	/**
	 * The same IbmImwMapsLiterals name and description constants also build the install-directory
	 * options of both MBC_IBMCM classes, so editing those literals changes all three options'
	 * text.
	 */
	public static final BridgeOptionLiteral BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmImwMapsLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_NAME, IbmImwMapsLiterals.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_DESC, null);

}
