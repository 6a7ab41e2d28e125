/*
 * Holds the extra English texts of the Information Server 9 and later common model bridge. These
 * are two bridge descriptions, the version and connections options, and the version and connection
 * messages. Each TextLiteral is built as an inner object of COLLECTION when the class loads, in
 * declaration order.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBC_IBMCM. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class IbmWisCm9XmlLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private IbmWisCm9XmlLiterals()
	{
		// The collection name IbmWisCm9Xml keeps these texts apart from the IbmWisCm8Xml
		// collection of version 8.
		super("IbmWisCm9Xml");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new IbmWisCm9XmlLiterals();

	public static final TextLiteral BRIDGE_SPEC_IBMWISCM9XML_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmwiscm9xml_import_description",
			"This ${BridgeLib.import_bridge_name} imports the physical data models of an IBM InfoSphere Information Server 9 (and later) common model XML (XMI) file, through the Information Server client API.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The IBM InfoSphere Information Server 9 (and later) client installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BRIDGE_SPEC_IBMWISCM9XML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmwiscm9xml_export_description",
			"This ${BridgeLib.export_bridge_name} writes the physical data models of the exported model to an IBM InfoSphere Information Server 9 (and later) common model XML (XMI) file, through the Information Server client API.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The IBM InfoSphere Information Server 9 (and later) client installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BP_IIS_VERSION_NAME = COLLECTION.new TextLiteral("bp_iis_version_name", "Information Server version");
	/**
	 * Empty is a valid value: the help text says the version is then detected from the
	 * installation directory.
	 */
	public static final TextLiteral BP_IIS_VERSION_DESC = COLLECTION.new TextLiteral("bp_iis_version_desc",
			"The version of IBM InfoSphere Information Server. Empty detects it from the installation directory.");
	public static final TextLiteral BP_CONNECTIONS_NAME = COLLECTION.new TextLiteral("bp_connections_name", "Connections");
	/**
	 * Names are separated by ';' and empty means every connection; for example A;B selects the two
	 * connections A and B.
	 */
	public static final TextLiteral BP_CONNECTIONS_DESC = COLLECTION.new TextLiteral("bp_connections_desc",
			"The connections of the model to export, separated by ';'. Empty exports all connections.");

	/**
	 * Takes the rejected version text as {0}; the text states 9.1 as the lowest version written.
	 */
	public static final TextLiteral ERR_IIS_VERSION = COLLECTION.new TextLiteral("err_iis_version",
			"The Information Server version '{0}' is not supported by this bridge: it writes the common model of version 9.1 and later.");

	/**
	 * Two slots, shown as the version followed by a second value in parentheses.
	 */
	public static final TextLiteral MSG_IIS_VERSION = COLLECTION.new TextLiteral("msg_iis_version", "Information Server version: {0} ({1})");

	/**
	 * One slot: a name from the Connections option, for example B in A;B, that matches no
	 * connection of the model.
	 */
	public static final TextLiteral WRN_CONNECTION_NOT_FOUND = COLLECTION.new TextLiteral("wrn_connection_not_found",
			"The connection '{0}' of the Connections option is not a connection of the model.");
}
