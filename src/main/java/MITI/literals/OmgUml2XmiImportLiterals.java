/*
 * Holds the user-visible text for the UML XMI import bridge: one private collection instance
 * registered as "OmgUml2XmiImport" keeps two bridge descriptions, the texts for the file and top
 * package options, and the progress, warning and error messages the import reports. All constants
 * are created in the static block through COLLECTION, so that field has to stay declared above the
 * block. Keys such as "bp_file_name" also appear in the export collection; they sit on separate
 * collection objects, so each get call searches only its own.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OmgUml2XmiImportLiterals extends TextLiteralCollection
{
	/**
	 * Only the COLLECTION field calls this; the name passed up differs from the export
	 * collection's.
	 */
	private OmgUml2XmiImportLiterals()
	{
		super("OmgUml2XmiImport");
	}

	/**
	 * Static initializers run top to bottom, so this must come before the static block; below it,
	 * COLLECTION.new would run on null and loading the class would fail.
	 */
	private static TextLiteralCollection COLLECTION = new OmgUml2XmiImportLiterals();

	/**
	 * Two separate description keys are declared, one for a single tool's export and one general;
	 * neither text is built from the other.
	 */
	public static final TextLiteral BRIDGE_SPEC_OMGUML2XMINOMAGICMAGICDRAW_IMPORT_DESCRIPTION;
	public static final TextLiteral BRIDGE_SPEC_OMGUML2XMI_IMPORT_DESCRIPTION;
	public static final TextLiteral BP_FILE_NAME;
	public static final TextLiteral BP_FILE_DESC;
	public static final TextLiteral BP_FILE_DEFAULT;
	public static final TextLiteral BP_ROOT_PACKAGE_NAME;
	public static final TextLiteral BP_ROOT_PACKAGE_DESC;
	public static final TextLiteral BP_ROOT_PACKAGE_DEFAULT;
	public static final TextLiteral UML2_I_UNKNOWN_TAG;
	public static final TextLiteral UML2_I_COULD_NOT_PARSE_FILE;
	public static final TextLiteral UML2_I_DBG_HANDLER_ERROR;
	public static final TextLiteral UML2_I_RELATIONSHIP_CREATING_ERROR_DETAILED;
	public static final TextLiteral UML2_I_XML_ERROR;
	public static final TextLiteral UML2_I_BAD_HEADERUML2_ERROR;
	public static final TextLiteral UML2_I_TARGET_TOOL;
	public static final TextLiteral UML2_I_DETECTED_VERSION;
	public static final TextLiteral UML2_S_PARSING_EXTENSIONS;
	public static final TextLiteral UML2_S_PROCESSING_EXTENSIONS;
	public static final TextLiteral UML2_S_PROCESSING_ELEMENTS;
	public static final TextLiteral UML2_S_PROCESSING_TYPES;
	public static final TextLiteral UML2_S_PROCESSING_RELATIONSHIPS;
	public static final TextLiteral UML2_I_CAN_NOT_DETECT;
	public static final TextLiteral UML2_S_PARSING_FILE;
	public static final TextLiteral UML2_S_CREATING_DIAGRAMS;
	public static final TextLiteral UML2_W_COULD_NOT_ADD_OBJECT_TO_SCHEMA;
	public static final TextLiteral UML2_S_CREATING_KEYS;

	/**
	 * Every blank final above must be assigned exactly once in this block or compilation fails; to
	 * add a message, declare the field, then assign it here with a key equal to the field name in
	 * lower case, the rule each existing entry follows.
	 */
	static
	{
		// Unlike the export collection's description, this text is written out in full with no
		// ${...} tokens, so edits to shared header literals do not reach it.
		BRIDGE_SPEC_OMGUML2XMINOMAGICMAGICDRAW_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_omguml2xminomagicmagicdraw_import_description", "Imports an XML file compliant to the Object Management Group (OMG) Unified Modeling Language (UML) 2.x XML Metadata Interchange (XMI) 2.x file format. While the OMG specification is clear on some metadata concepts, some concepts are not fully defined.\n\nREQUIREMENTS\nGenerate a supported OMG 2.x XMI file:\n\n1. Open the project with the model to export in MagicDraw.\n2. Go to the File menu and select Export To > UML 2.5 XMI File.\n3. Specify a file to export to.\n \nFREQUENTLY ASKED QUESTIONS\nn/a\n\nLIMITATIONS\nRefer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\nSUPPORT\nProvide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6\n\nImports MagicDraw specific info:\n\n- Diagram information including objects contained, object placement, color, font and other graphical information\n- The 'PrimaryKey' and 'ForeignKey' stereotypes (Cameo Data Modeler plugin)\n- Database schema details (Cameo Data Modeler plugin)");

		// Same section layout as the previous description, followed by per-tool steps for
		// producing a supported file; line breaks are \n escapes, so the whole text stays one Java
		// string.
		BRIDGE_SPEC_OMGUML2XMI_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_omguml2xmi_import_description", "Imports an XML file compliant to the Object Management Group (OMG) Unified Modeling Language (UML) 2.x XML Metadata Interchange (XMI) 2.x file format. While the OMG specification is clear on some metadata concepts, some concepts are not fully defined, including:\n\n- Diagram information including objects contained, object placement, color, font and other graphical information.\n- Data type information including standard native data type information that may be mapped consistently to the MIR metamodel.\n\nBecause of this flexibility, potential non-conformities exist between XMI exported from various design tools which support the 2.x format. Three tools are explicitly supported: Borland Together, IBM Rational Software Architect, and Sparx Enterprise Architect. These tools vary in their support for the specification and the way in which they vary from it, thus it is important to refer to this bridge mapping specs for the specific tool in order to determine what metadata is migrated and to what extent.\n\nREQUIREMENTS\nn/a\n \nFREQUENTLY ASKED QUESTIONS\nn/a\n\nLIMITATIONS\nRefer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\nSUPPORT\nProvide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6\n\nTHIRD-PARTY TOOL SPECIFIC INFORMATION\n\nBORLAND TOGETHER\n\nGenerating a supported OMG 2.x XMI file:\n\n1. Open the project with the model to export in Borland Together\n2. Right-click on the Project in the Project Browser\n3. Select 'Export Model to XMI'\n\nSummary of Known limitations:\n\nDiagramming information is not imported.\n\nIBM RATIONAL SOFTWARE ARCHITECT (RSA)\n\nGenerating a supported OMG 2.x XMI file:\n\n1. Open the model to export in IBM RSA\n2. Go to the 'File' menu and select 'Export'\n3. Select 'Other' > 'UML 2.1 XMI Interchange Model'\n4. Browse to the model you wish to export and select it\n5. Specify a file to export to\n\nSummary of Known limitations:\n\n1. Diagramming information is not exported to XMI and thus not imported\n2. User defined properties (UDPs) are not exported to XMI and thus not imported\n\nSPARX ENTERPRISE ARCHITECT\n\nGenerating a supported OMG 2.x XMI file:\n\n1. Open the project with the model to export in Sparx EA\n2. Right-click on the Project in the Project Browser\n3. Select 'Export Model to XMI'\n4. Select 'XMI 2.1'\n\nSummary of Known limitations:\n\nDiagramming information is not exported to XMI and thus not imported.\n\nVISUAL PARADIGM FOR UML\n\nGenerating a supported OMG 2.x UML XMI file:\n\n1. Open the project with the model to export in the tool\n2. Go to the File menu and select Export -> XMI\n3. Inside the 'Export XMI' dialog box be sure to select the following items (in the 'XMI Version' section):\n- 'XMI 2.1'\n- 'Export to for UML2'\n- 'Export Data Type to: UML Primitive Type'\n- 'Export ... to Interface'\n- 'Export Interface Realization'\n\nSummary of Known limitations:\n\nDiagramming information is not exported to XMI and thus not imported.");

		BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");

		BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "Imports an XML file compliant to the Object Management Group (OMG) Unified Modeling Language (UML) XML Metadata Interchange (XMI) file format. Imports versions of the UML 2.1 metamodel and XMI 2.1 format.");

		BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

		BP_ROOT_PACKAGE_NAME = COLLECTION.new TextLiteral("bp_root_package_name", "Top Package");

		// Describes the option shown as "Top Package" although the constant says ROOT_PACKAGE; the
		// key follows the constant, not the shown name.
		BP_ROOT_PACKAGE_DESC = COLLECTION.new TextLiteral("bp_root_package_desc", "The metamodel requires that all model elements (Classes, Associations...) belong to a package. Whenever any element is not explicitly associated to a package it is stored in a special package. This option specifies the name of that package. If there is a single top level package by that name in the model, package is considered optional so that it will not appear in the destination model if the destination tool does not require all objects to be in the package.");

		BP_ROOT_PACKAGE_DEFAULT = COLLECTION.new TextLiteral("bp_root_package_default", "");

		// Takes two arguments: {0} is placed before the colon as context and {1} is the skipped
		// tag.
		UML2_I_UNKNOWN_TAG = COLLECTION.new TextLiteral("uml2_i_unknown_tag", "{0} : Skipping the unknown tag '{1}'");

		// One argument, the file that could not be parsed.
		UML2_I_COULD_NOT_PARSE_FILE = COLLECTION.new TextLiteral("uml2_i_could_not_parse_file", "Could not parse file '{0}'");

		UML2_I_DBG_HANDLER_ERROR = COLLECTION.new TextLiteral("uml2_i_dbg_handler_error", "Could not add a handler for \"{0}\"");

		// One argument, the error detail text.
		UML2_I_RELATIONSHIP_CREATING_ERROR_DETAILED = COLLECTION.new TextLiteral("uml2_i_relationship_creating_error_detailed", "An error occurred while creating a relationship: '{0}'");

		UML2_I_XML_ERROR = COLLECTION.new TextLiteral("uml2_i_xml_error", "An XML parsing error occurred '{0}'. This file may not be a valid XML file");

		UML2_I_BAD_HEADERUML2_ERROR = COLLECTION.new TextLiteral("uml2_i_bad_headeruml2_error", "This file may not be a valid UML2 file.");

		// Both placeholders are filled in order, so the caller must pass two arguments.
		UML2_I_TARGET_TOOL = COLLECTION.new TextLiteral("uml2_i_target_tool", "This file follows {0} '{1}' conventions");

		// {0} names what was detected and {1} its version; UML2_I_CAN_NOT_DETECT below takes only
		// the first of these for the failure case.
		UML2_I_DETECTED_VERSION = COLLECTION.new TextLiteral("uml2_i_detected_version", "Detected {0} version {1}");

		// The UML2_S_ entries are progress lines that take no arguments, except the parsing-file
		// one, which takes the file name.
		UML2_S_PARSING_EXTENSIONS = COLLECTION.new TextLiteral("uml2_s_parsing_extensions", "Parsing tool specific extensions");

		UML2_S_PROCESSING_EXTENSIONS = COLLECTION.new TextLiteral("uml2_s_processing_extensions", "Importing tool specific extensions");

		UML2_S_PROCESSING_ELEMENTS = COLLECTION.new TextLiteral("uml2_s_processing_elements", "Importing elements...");

		UML2_S_PROCESSING_TYPES = COLLECTION.new TextLiteral("uml2_s_processing_types", "Importing types...");

		UML2_S_PROCESSING_RELATIONSHIPS = COLLECTION.new TextLiteral("uml2_s_processing_relationships", "Importing relations...");

		UML2_I_CAN_NOT_DETECT = COLLECTION.new TextLiteral("uml2_i_can_not_detect", "Can not detect the {0} version");

		UML2_S_PARSING_FILE = COLLECTION.new TextLiteral("uml2_s_parsing_file", "Parsing file '{0}'");

		UML2_S_CREATING_DIAGRAMS = COLLECTION.new TextLiteral("uml2_s_creating_diagrams", "Importing diagrams...");

		// {0} is the object that was left out and {1} the owner schema that already holds an
		// object of that name.
		UML2_W_COULD_NOT_ADD_OBJECT_TO_SCHEMA = COLLECTION.new TextLiteral("uml2_w_could_not_add_object_to_schema", "Could not add '{0}' to owner schema '{1}' because it already contains an object with the same name.");

		UML2_S_CREATING_KEYS = COLLECTION.new TextLiteral("uml2_s_creating_keys", "Importing keys...");

	}

	/**
	 * Searches this collection only, e.g. get("uml2_i_xml_error") asks for the literal keyed like
	 * UML2_I_XML_ERROR.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
