package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The NLS literals of the licensing messages, with their default texts.
 */
public class LicensingLiterals extends TextLiteralCollection
{
	/**
	 * The constructor is private, so COLLECTION is the only instance. Each literal below holds a
	 * key and a default text. {0} and {1} are filled in order from the message arguments.
	 */
	private LicensingLiterals()
	{
		super("Licensing");
	}

	/**
	 * The literals below are created through COLLECTION.new, and static fields initialise in
	 * textual order. Moving this line below them would leave COLLECTION null when they are built,
	 * which throws NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION=new LicensingLiterals();

	/**
	 * Invalid license key error: {0}
	 */
	public final static TextLiteral ERR_INVALID_LICENSE_KEY=COLLECTION.new TextLiteral("err_invalid_license_key","Invalid license key: {0}");

	/**
	 * Could not read the license file error
	 */
	public final static TextLiteral FTL_LICENSE_FILE=COLLECTION.new TextLiteral("ftl_license_file","Could not read the license file");

	/**
	 * Invalid host: {0}
	 */
	public final static TextLiteral ERR_INVALID_HOST=COLLECTION.new TextLiteral("err_invalid_host","Invalid host: {0}");

	/**
	 * The license is not set error
	 */
	public final static TextLiteral ERR_EMPTY_LICENSE=COLLECTION.new TextLiteral("err_empty_license","The license is not set");

	/**
	 * The license is invalid error
	 */
	public final static TextLiteral ERR_INVALID_LICENSE=COLLECTION.new TextLiteral("err_invalid_license","The license is invalid");

	/**
	 * The license expired on '{0}' error
	 */
	public final static TextLiteral ERR_EXPIRED_LICENSE=COLLECTION.new TextLiteral("err_expired_license","The license expired on '{0}'");

	/**
	 * Invalid number of users: {0} = {1}
	 */
	public final static TextLiteral ERR_INVALID_USERS=COLLECTION.new TextLiteral("err_invalid_users","Invalid number of users: {0} = {1}");

	/**
	 * The license version {0} does not support this specific version of the product {1}
	 */
	public final static TextLiteral ERR_INVALID_VERSION=COLLECTION.new TextLiteral("err_invalid_version","The license version {0} does not support this specific version of the product {1}");

	/**
	 * The license does not support the import bridge '{0}'
	 */
	public final static TextLiteral ERR_IMPORT_BRIDGE_NOT_LICENSED=COLLECTION.new TextLiteral("err_import_bridge_not_licensed","The license does not support the import bridge '{0}'");

	/**
	 * The license does not support the export bridge '{0}'
	 */
	public final static TextLiteral ERR_EXPORT_BRIDGE_NOT_LICENSED=COLLECTION.new TextLiteral("err_export_bridge_not_licensed","The license does not support the export bridge '{0}'");

	/**
	 * This license requires the high availibility feature
	 */
	public final static TextLiteral ERR_HIGH_AVAILIBILITY=COLLECTION.new TextLiteral("err_high_availibility","This license requires the high availibility feature");
}
