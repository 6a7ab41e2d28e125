/*
 * Holds the message templates for XML serialization as constants in one shared collection named
 * "XMLSerialization", with get looking them up by key. Each constant pairs a lowercase key with
 * English text and numbered placeholders for the caller's values. The messages cover opening and
 * reading input files, mismatched versions and object types, unknown objects or roles, bad ids and
 * links, null roots, disallowed external references and file copy errors. As in the MIR
 * collection, the constants are created during class initialization through the shared instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class XMLSerializationLiterals extends TextLiteralCollection {

	/**
	 * A private constructor leaves the COLLECTION field as the only instance.
	 */
	private XMLSerializationLiterals() {
		super("XMLSerialization");
	}

	/**
	 * Declared before every literal because static initializers run top to bottom; moving it lower
	 * would make each COLLECTION.new fail on a null field.
	 */
	private static TextLiteralCollection COLLECTION = new XMLSerializationLiterals();
    public static final TextLiteral XML_UNABLE_TO_OPEN_INPUT_FILE= COLLECTION.new TextLiteral("xml_unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");
    public static final TextLiteral XMI_VERSION_MISMATCH= COLLECTION.new TextLiteral("xmi_version_mismatch", "Metamodel version mismatch. MITI XMI version: {0}; XMI file version: {1}");
    public static final TextLiteral OBJECT_TYPE_MISMATCH= COLLECTION.new TextLiteral("object_type_mismatch", "Found an object of type {0} while expecting {1}.");
    public static final TextLiteral UNKNOWN_OBJECT= COLLECTION.new TextLiteral("unknown_object", "XML uses unknown MIR Object '{0}' idref = '{1}'.");
    /**
     * The leading l({0}) slot receives a value ahead of the class type named by {1}.
     */
    public static final TextLiteral XML_UNKNOWN_CHILD_CLASS_TYPE= COLLECTION.new TextLiteral("xml_unknown_child_class_type", "l({0}) XML uses unknown MIR class type (xsi:type) '{1}'");
    public static final TextLiteral XML_UNKNOWN_META_LINK= COLLECTION.new TextLiteral("xml_unknown_meta_link", "l({0}) XML uses unknown MIR role name '{1}'");
    public static final TextLiteral OBJECT_IS_MISSING= COLLECTION.new TextLiteral("object_is_missing", "'{0}' object is missing. Skipping it.");
    public static final TextLiteral OBJECT_IS_MISSING_XMI_ID= COLLECTION.new TextLiteral("object_is_missing_xmi_id", "Object '{0}:{1}' is missing xmi:id");
    public static final TextLiteral NOT_A_MIX_FILE= COLLECTION.new TextLiteral("not_a_mix_file", "This is not a valid Meta Integration XML file");
    public static final TextLiteral INVALID_DIRECTORY= COLLECTION.new TextLiteral("invalid_directory", "The MultiModel directory does not exist");
    /**
     * The id text is assembled from two arguments, so a caller passing 'a' and 'b' gets 'a.xml#_b'
     * in the message.
     */
    public static final TextLiteral INVALID_XMI_ID= COLLECTION.new TextLiteral("invalid_xmi_id", "The xmi id '{0}.xml#_{1}' is invalid");
    public static final TextLiteral CANNOT_LINK= COLLECTION.new TextLiteral("cannot_link", "Cannot create the link between {0} and {1}");

    public static final TextLiteral WRITE_NULL_ROOT= COLLECTION.new TextLiteral("write_null_root", "Cannot serialize a null object");
    public static final TextLiteral READ_NULL_ROOT= COLLECTION.new TextLiteral("read_null_root", "Cannot deserialize a null object");
    
    public static final TextLiteral INVALID_EXTERNAL_REFERENCE= COLLECTION.new TextLiteral("invalid_external_reference", "The external reference from {0} to {1} is not allowed");
    public static final TextLiteral ERROR_COPYING_FILE= COLLECTION.new TextLiteral("error_copying_file", "An error occurred while copying file '{0}' to '{1}'");
  
    
    /**
     * Returns the literal registered under the key, using the shared collection's getLiteral.
     */
    public static final TextLiteral get(String key) {
    	return COLLECTION.getLiteral(key);
    }

}
