/*
 * Holds the English texts of the OWL ontology import: the description of the bridge, errors for
 * files that are not valid ontologies or catalogs, progress lines for its build steps, and the
 * file parameter. Each constant is a TextLiteral created once through the single COLLECTION, in
 * source order, while the class initialises.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_OWL. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class W3cOwlImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private W3cOwlImportLiterals()
	{
		// Runs once, while COLLECTION is initialised and before any literal below exists.
		super("W3cOwlImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new W3cOwlImportLiterals();

	/**
	 * Has no {n} slot. Blank lines separate the sections, each headed by a ${BridgeLib...} marker.
	 */
	public static final TextLiteral BRIDGE_SPEC_W3COWL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_w3cowl_import_description",
			"This ${BridgeLib.import_bridge_name} imports a W3C Web Ontology Language (OWL) ontology file, or a catalog of ontologies: its classes, properties and relationships.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * This error and BAD_OWLONTOLOGY_HEADER_ERROR each take one argument, the file that failed the
	 * check. One covers catalog files and the other covers single ontology files.
	 */
	public static final TextLiteral BAD_OWLONTOLOGY_CATALOG_HEADER_ERROR = COLLECTION.new TextLiteral("bad_owlontology_catalog_header_error",
			"The file '{0}' is not a valid ontology catalog file.");
	public static final TextLiteral BAD_OWLONTOLOGY_HEADER_ERROR = COLLECTION.new TextLiteral("bad_owlontology_header_error",
			"The file '{0}' is not a valid OWL ontology file.");
	/**
	 * The three progress lines take no arguments, so they are used as written.
	 */
	public static final TextLiteral CREATING_CLASSES = COLLECTION.new TextLiteral("creating_classes", "Creating the classes...");
	public static final TextLiteral CREATING_PACKAGES = COLLECTION.new TextLiteral("creating_packages", "Creating the packages...");
	public static final TextLiteral CREATING_RELATIONSHIPS = COLLECTION.new TextLiteral("creating_relationships", "Creating the relationships...");
	/**
	 * The key bp_file_name also exists in other collections. This constant belongs only to this
	 * file's COLLECTION.
	 */
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
			"The OWL ontology file (.owl, .rdf) or the ontology catalog file to import.");
}
