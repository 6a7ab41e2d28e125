/*
 * Holds MIR message templates as constants, each bound to one shared collection named "MIR" and
 * looked up by key through get. Each constant pairs a lowercase key with English text containing
 * numbered placeholders such as {0} and {1} for the caller's arguments. All constants are created
 * during class initialization, so the shared collection must already exist when they are built.
 * The first group covers argument checks when adding, renaming or linking objects, and the second
 * covers invalid or ambiguous path parts, attributes and class names.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class MIRLiterals extends TextLiteralCollection {

	/**
	 * The constructor is private, so the only instance is the one made for COLLECTION below.
	 */
	private MIRLiterals() {
		super("MIR");
	}

	/**
	 * This must stay above the literals: static fields initialize in textual order, and
	 * COLLECTION.new on a still-null field would throw NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new MIRLiterals();
    /**
     * Each constant is an inner-class instance created through COLLECTION, so it belongs to that
     * collection; the first argument is its lookup key.
     */
    public static final TextLiteral CANNOT_RENAME= COLLECTION.new TextLiteral("cannot_rename", "Illegal Argument: The {0} for '{1}' cannot be changed from '{2}' to '{3}'");
    /**
     * Placeholders are matched by index, not by position in the text, so {1} can appear before {0}
     * here.
     */
    public static final TextLiteral CANNOT_ADD_NULL= COLLECTION.new TextLiteral("cannot_add_null", "Illegal Argument: Cannot add null {1} to {0}");
    public static final TextLiteral CANNOT_ADD_SELF= COLLECTION.new TextLiteral("cannot_add_self", "Illegal Argument: Cannot add self as {1} to {0}");
    public static final TextLiteral CANNOT_ADD_TWICE= COLLECTION.new TextLiteral("cannot_add_twice", "Illegal Argument: Cannot add the same {1} to {0}");
    public static final TextLiteral ALREADY_LINKED= COLLECTION.new TextLiteral("already_linked", "Illegal Argument: The {0} already has a {1}");
    public static final TextLiteral NAME_COLLISION= COLLECTION.new TextLiteral("name_collision", "Illegal Argument: The {0} '{1}' already contains a {2} with this {3}: '{4}'");
    public static final TextLiteral ILLEGAL_ENUMERATED_VALUE= COLLECTION.new TextLiteral("illegal_enumerated_value", "Illegal Argument: {1} is not a valid value for the enumeration {0}");
    public static final TextLiteral XML_PARSER_INIT= COLLECTION.new TextLiteral("xml_parser_init", "XML parser initialization problem: {0}");
    public static final TextLiteral EXCEPTION= COLLECTION.new TextLiteral("exception", "Exception: {0}");

    public static final TextLiteral MPATH_AMBIGUOUS_ATTRIBUTE= COLLECTION.new TextLiteral("mpath_ambiguous_attribute", "Ambiguous attribute definition, using {0} but could be {1}");
    public static final TextLiteral MPATH_AMBIGUOUS_LINK= COLLECTION.new TextLiteral("mpath_ambiguous_link", "Ambiguous link definition, using {0} but could be {1}");
    public static final TextLiteral LINK_PART_NOT_VALID= COLLECTION.new TextLiteral("link_part_not_valid", "Link part {0} is not valid.");
    public static final TextLiteral CONDITION_NOT_VALID= COLLECTION.new TextLiteral("condition_not_valid", "Condition {0} is not valid.");
    public static final TextLiteral ATTRIBUTE_NOT_VALID= COLLECTION.new TextLiteral("attribute_not_valid", "Attribute {0} on class {1} is not valid.");
    public static final TextLiteral CLASS_NAME_NOT_VALID= COLLECTION.new TextLiteral("class_name_not_valid", "There is no MIR class with name {0}.");
    public static final TextLiteral CLASS_TYPE_NOT_VALID= COLLECTION.new TextLiteral("class_type_not_valid", "There is no MIR class with type {0}.");
    
    /**
     * Looks up a literal by key by delegating to the shared collection's getLiteral.
     */
    public static final TextLiteral get(String key) {
    	return COLLECTION.getLiteral(key);
    }

}
