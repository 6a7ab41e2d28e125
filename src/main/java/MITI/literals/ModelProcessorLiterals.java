package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the model processors (messages and options of MPROC). Each key is its field name in
 * lower case; {n} slots take the message arguments by index.
 */
public class ModelProcessorLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private ModelProcessorLiterals()
	{
		super("ModelProcessor");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new ModelProcessorLiterals();

	public static final TextLiteral STS_SUBSETTING_MODEL = COLLECTION.new TextLiteral("sts_subsetting_model", "Subsetting the model.");
	public static final TextLiteral STS_DELETING_OBJECTS = COLLECTION.new TextLiteral("sts_deleting_objects", "Deleting the objects outside the subset.");
	public static final TextLiteral STS_SUBSETTING_COMPLETED = COLLECTION.new TextLiteral("sts_subsetting_completed", "Subsetting completed.");
	public static final TextLiteral BP_ANNOTATION_FILE_NAME = COLLECTION.new TextLiteral("bp_annotation_file_name", "Annotation file");
	public static final TextLiteral BP_ANNOTATION_FILE_DESC = COLLECTION.new TextLiteral("bp_annotation_file_desc", "The file of annotations to apply to the model.");
	public static final TextLiteral BP_SUBSET_FILE_NAME = COLLECTION.new TextLiteral("bp_subset_file_name", "Subset file");
	public static final TextLiteral BP_SUBSET_FILE_DESC = COLLECTION.new TextLiteral("bp_subset_file_desc", "The file listing the objects that make the subset of the model.");
	public static final TextLiteral BP_LINKS_SERIALIZATION_FORMAT_NAME = COLLECTION.new TextLiteral("bp_links_serialization_format_name", "Links serialization format");
	public static final TextLiteral BP_LINKS_SERIALIZATION_FORMAT_DESC = COLLECTION.new TextLiteral("bp_links_serialization_format_desc", "The format in which the links between the models are written; None writes no links.");
	public static final TextLiteral BP_LINKS_SERIALIZATION_FORMAT_ENUM_NONE = COLLECTION.new TextLiteral("bp_links_serialization_format_enum_none", "None");
	public static final TextLiteral BP_LINKS_SERIALIZATION_FORMAT_ENUM_XML = COLLECTION.new TextLiteral("bp_links_serialization_format_enum_xml", "XML");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
