/*
 * Declares five coded messages and five bridge options for the Amazon Web Services Glue import,
 * with texts from AmazonGlueImportLiterals. Codes are MBI_AWSGLUE_, then the initial letter of the
 * level, then a running number. So the third entry, which is FATAL, becomes MBI_AWSGLUE_F0003.
 * Only the jobs list option supplies a default; the other four options pass null.
 */
package MITI.messages.MIRAmazonGlue;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.FATAL;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.AmazonGlueImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_AWSGLUE class holds the error codes, messages and bridge parameters for the Amazon Web Services Glue import.
 * <p>
 *
 * @see AmazonGlueImportLiterals
 */
public class MBI_AWSGLUE
{

	/**
	 * Prefix for MBI_AWSGLUE: the name of the collection of its texts
	 */
	private static final String PREFIX = "AmazonGlueImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a constant, so every call returns AmazonGlueImport.
		return PREFIX;
	}

	public static final MessageLiteral ERROR_BROWSE_FAILED = new MessageLiteral("MBI_AWSGLUE_E0001", AmazonGlueImportLiterals.ERROR_BROWSE_FAILED, ERROR);
	public static final MessageLiteral ERROR_TEST_FAILED = new MessageLiteral("MBI_AWSGLUE_E0002", AmazonGlueImportLiterals.ERROR_TEST_FAILED, ERROR);
	public static final MessageLiteral FATAL_ERROR_IMPORT = new MessageLiteral("MBI_AWSGLUE_F0003", AmazonGlueImportLiterals.FATAL_ERROR_IMPORT, FATAL);
	/**
	 * Built with STATUS rather than INFO, so the code letter is S even though the constant's name
	 * begins with INFO.
	 */
	public static final MessageLiteral INFO_IMPORTING_SCRIPT = new MessageLiteral("MBI_AWSGLUE_S0004", AmazonGlueImportLiterals.INFO_IMPORTING_SCRIPT, STATUS);
	public static final MessageLiteral WARN_UNDEFINED_TYPE_NAME = new MessageLiteral("MBI_AWSGLUE_W0005", AmazonGlueImportLiterals.WARN_UNDEFINED_TYPE_NAME, WARNING);
	/**
	 * Region, access key and secret key all default to null. Only the secret key is typed
	 * PASSWORD; the access key is a plain STRING.
	 */
	public static final BridgeOptionLiteral BP_REGION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, AmazonGlueImportLiterals.BP_REGION_NAME, AmazonGlueImportLiterals.BP_REGION_DESC, null);
	public static final BridgeOptionLiteral BP_ACCESS_KEY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, AmazonGlueImportLiterals.BP_ACCESS_KEY_NAME, AmazonGlueImportLiterals.BP_ACCESS_KEY_DESC, null);
	public static final BridgeOptionLiteral BP_SECRET_KEY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, AmazonGlueImportLiterals.BP_SECRET_KEY_NAME, AmazonGlueImportLiterals.BP_SECRET_KEY_DESC, null);
	/**
	 * This is the one option here with a non-null default constant.
	 */
	public static final BridgeOptionLiteral BP_JOBS_LIST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, AmazonGlueImportLiterals.BP_JOBS_LIST_NAME, AmazonGlueImportLiterals.BP_JOBS_LIST_DESC, AmazonGlueImportLiterals.BP_JOBS_LIST_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, AmazonGlueImportLiterals.BP_MISCELLANEOUS_NAME, AmazonGlueImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
