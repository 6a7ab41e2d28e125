/*
 * Holds the user-visible text for the UML XMI export bridge as named literals: one private
 * collection instance registered as "OmgUml2XmiExport", one public constant per message, and a key
 * lookup over that instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OmgUml2XmiExportLiterals extends TextLiteralCollection
{
	/**
	 * Private so the instance in COLLECTION is the only one; the name passed up identifies this
	 * collection.
	 */
	private OmgUml2XmiExportLiterals()
	{
		super("OmgUml2XmiExport");
	}

	/**
	 * Must stay above the static block: static initializers run in source order, so if it moved
	 * below, COLLECTION would still be null when the block runs and the first COLLECTION.new would
	 * fail class loading.
	 */
	private static TextLiteralCollection COLLECTION = new OmgUml2XmiExportLiterals();

	public static final TextLiteral BRIDGE_SPEC_OMGUML2XMI_EXPORT_DESCRIPTION;
	public static final TextLiteral BP_FILE_NAME;
	public static final TextLiteral BP_FILE_DESC;
	public static final TextLiteral BP_FILE_DEFAULT;
	public static final TextLiteral BP_UML_VERSION_NAME;
	public static final TextLiteral BP_UML_VERSION_DESC;
	public static final TextLiteral BP_UML_VERSION_ENUM_2_1;
	public static final TextLiteral BP_MISCELLANEOUS_NAME;
	public static final TextLiteral BP_MISCELLANEOUS_DESC;
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT;
	public static final TextLiteral UML2_E_UNEXPECTED_PROPERTY_VALUE;
	public static final TextLiteral UML2_E_EXPORTING;

	/**
	 * Each blank final must be assigned exactly once here or the class will not compile;
	 * COLLECTION.new binds every TextLiteral to this collection, and each key is its field name in
	 * lower case.
	 */
	static
	{
		BRIDGE_SPEC_OMGUML2XMI_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_omguml2xmi_export_description", "This ${BridgeLib.export_bridge_name} generates an XMI (XML Metadta Interchange format) file with objects, attributes, inheritance, types, relationships and graphical layout (diagrams).  The actual standard specifications provided by the OMG (Object Management Group) are often extended for propietary reasons by the target tool vendor, and in many cases the metadata written to the XMI file is then not consumed by the target tool.  A high-level description of the metadata coverage is provide in the LIMITATIONS.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");

		BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");

		BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "Generates an XML file compliant to the Object Management Group (OMG) Unified Modeling Language (UML) XML Metadata Interchange (XMI) file format.");

		BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

		BP_UML_VERSION_NAME = COLLECTION.new TextLiteral("bp_uml_version_name", "UML Version");

		BP_UML_VERSION_DESC = COLLECTION.new TextLiteral("bp_uml_version_desc", "Allows you to specify UML version your tool supports.");

		BP_UML_VERSION_ENUM_2_1 = COLLECTION.new TextLiteral("bp_uml_version_enum_2_1", "2.1");

		BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");

		BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_export_options}");

		BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

		// Two positional arguments, in order the property name and then its value.
		UML2_E_UNEXPECTED_PROPERTY_VALUE = COLLECTION.new TextLiteral("uml2_e_unexpected_property_value", "The property '{0}' has an unexpected value: '{1}'");

		UML2_E_EXPORTING = COLLECTION.new TextLiteral("uml2_e_exporting", "Exporting...");

	}

	/**
	 * Searches this collection only, e.g. get("bp_file_name") asks for the literal keyed like
	 * BP_FILE_NAME.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
