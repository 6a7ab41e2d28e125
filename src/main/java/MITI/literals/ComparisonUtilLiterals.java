/*
 * Holds the comparison tool's messages as TextLiteral constants in one collection named
 * "ComparisonUtil". Each constant pairs a key with a default English text whose {0}, {1} and later
 * placeholders are filled from the arguments given in order. The literals are built as inner
 * objects of the single collection instance, which must exist before any of them.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text constants used by the model comparison utilities.
 *
 */
public class ComparisonUtilLiterals extends TextLiteralCollection {
    /**
     * Private, so the COLLECTION field holds the only instance.
     */
    private ComparisonUtilLiterals() {
        super("ComparisonUtil");
    }
    
    /**
     * Static fields start in the order they are written, and each literal below is created through
     * COLLECTION.new, so moving this field below them would leave COLLECTION null at that point
     * and throw NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new ComparisonUtilLiterals();

	/**
	 * Heading printed before the option list in the usage text.
	 */
	public final static TextLiteral PARAM_DESCR_H = 
		COLLECTION.new TextLiteral("param_descr_h", "MetaIntegration model comparison tool");

	/**
	 * Text shown for the path given to the source model option.
	 */
	public final static TextLiteral PARAM_DESCR_SRC_MODEL =
		COLLECTION.new TextLiteral("param_descr_src_model", "path to a file or directory containing source model in MIR backup format."); 
    
    public final static TextLiteral PARAM_DESCR_DST_MODEL =
		COLLECTION.new TextLiteral("param_descr_dst_model", "path to a file or directory containing destination model in MIR backup format.");

    /**
     * Text shown for the repeatable attribute option, which accepts either a name or a numeric id.
     */
    public final static TextLiteral PARAM_DESCR_ATTRIBUTE_ID =
		COLLECTION.new TextLiteral("param_descr_attribute_id", "attribute identifier string or ID.");
    
	public final static TextLiteral PARAM_DESCR_SRC_MULTI_MODEL =
		COLLECTION.new TextLiteral("param_descr_src_multi_model", "path to a file or directory containing source multi model in MIR backup format."); 
    
    public final static TextLiteral PARAM_DESCR_DST_MULTI_MODEL =
		COLLECTION.new TextLiteral("param_descr_dst_multi_model", "path to a file or directory containing destination multi model in MIR backup format.");
	
    /**
     * Takes four arguments, {0} to {3}.
     */
    public final static TextLiteral MSG_STARTING_JVM =
		COLLECTION.new TextLiteral(
		    "msg_starting_jvm",
		    "Started {0} in '{1}' using {2}. Custom options: {3}");

	/**
	 * {0} is the attribute identifier that could not be resolved.
	 */
	public final static TextLiteral ERR_UNSUPPORTED_ATTRIBUTE_TYPE =
		COLLECTION.new TextLiteral(
			"err_unsupported_attribute_type",
			"Unsupported attribute type '{0}'.");

	public final static TextLiteral ERR_GENERAL_FAILURE =
		COLLECTION.new TextLiteral(
			"err_general_failure",
			"General failure: '{0}'");

	/**
	 * The text is only {0}, so the message is exactly the argument passed.
	 */
	public final static TextLiteral XML_PARSING_ERROR =
		COLLECTION.new TextLiteral(
			"xml_parsing_error",
			 "{0}");
    
    /**
     * {0} comes before the colon and {1} is the skipped tag.
     */
    public final static TextLiteral UNKNOWN_TAG =
		COLLECTION.new TextLiteral(
			"unknown_tag",
			 "{0} : Skipping the unknown tag '{1}'");

    /**
     * {0} is the location the options are read from and {1} is the error detail.
     */
    public final static TextLiteral ERROR_LOADING_OPTIONS =
		COLLECTION.new TextLiteral(
			"error_loading_options",
			"Error loading options from '{0}': {1}");

	/**
	 * {0} is the location the options are saved to and {1} is the error detail.
	 */
	public final static TextLiteral ERROR_SAVING_OPTIONS =
		COLLECTION.new TextLiteral(
			"error_saving_options",
			"Error saving options to '{0}': {1}");

	/**
	 * This and the progress messages up to COMPLETED have no placeholders.
	 */
	public final static TextLiteral PARSING_OPTIONS =
		COLLECTION.new TextLiteral(
			"parsing_options",
			"Parsing options...");

	public final static TextLiteral PARSING_PROFILES =
		COLLECTION.new TextLiteral(
			"parsing_profiles",
			"Parsing profiles...");

	public final static TextLiteral PARSING_MODELS =
		COLLECTION.new TextLiteral(
			"parsing_models",
			"Parsing models...");

	public final static TextLiteral COMPARING_MODELS =
		COLLECTION.new TextLiteral(
			"comparing_models",
			"Comparing models...");

	public final static TextLiteral GENERATING_OUTPUT =
		COLLECTION.new TextLiteral(
			"generating_output",
			"Generating output...");

	public final static TextLiteral COMPLETED =
		COLLECTION.new TextLiteral(
			"completed",
			"Comparison completed.");

	/**
	 * {0} is the amount of memory in megabytes.
	 */
	public final static TextLiteral MEMORY_USED =
		COLLECTION.new TextLiteral(
			"memory_used",
			"Memory used: {0} MB");
	
	/**
	 * {0} is the source model file.
	 */
	public final static TextLiteral ERROR_PARSING_SRC_FILE =
		COLLECTION.new TextLiteral(
			"error_parsing_src_file",
			"Could not parse source model file '{0}'");

	/**
	 * {0} is the target model file, and unlike the source message this text has a colon before the
	 * name.
	 */
	public final static TextLiteral ERROR_PARSING_DST_FILE =
		COLLECTION.new TextLiteral(
			"error_parsing_dst_file",
			"Could not parse target model file: '{0}'");

	/**
	 * {0} is the file and {1} its size in megabytes.
	 */
	public final static TextLiteral SRC_FILE_SIZE =
			COLLECTION.new TextLiteral(
				"src_file_size",
				"The source model file '{0}' size is {1} MB");

	/**
	 * {0} is the target file and {1} its size in megabytes.
	 */
	public final static TextLiteral DST_FILE_SIZE =
		COLLECTION.new TextLiteral(
			"dst_file_size",
			"The target model file '{0}' size is {1} MB");
}
