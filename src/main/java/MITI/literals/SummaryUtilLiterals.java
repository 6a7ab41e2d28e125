/*
 * Declares the message texts of the summary utility as one named collection, "SummaryUtil", where
 * each text is an inner TextLiteral of a single shared instance with its own key and wording. The
 * constants give typed access, and get looks a literal up by its key string.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class SummaryUtilLiterals extends TextLiteralCollection {

	/**
	 * Private, so the only instance is the one held in COLLECTION.
	 */
	private SummaryUtilLiterals() {
		super("SummaryUtil");
	}

	/**
	 * Must stay above the literal fields: static initializers run in textual order, so
	 * COLLECTION.new on a still-null COLLECTION would throw NullPointerException.
	 */
	static private TextLiteralCollection COLLECTION = new SummaryUtilLiterals(); 
	
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_MULTIMODELDIR = 
			COLLECTION.new TextLiteral("param_descr_multimodeldir","Full path to source directory."); 
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_CSVFILENAME = 
			COLLECTION.new TextLiteral("param_descr_csvfilename","Full path to exported CSV file."); 
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_ON_CONTROL = 
			COLLECTION.new TextLiteral("param_descr_on_control","Switch ON control links."); 
	/**
	 * {0} and {1} in these texts are positional placeholders for arguments filled in when the
	 * message is built.
	 */
	public static final TextLiteralCollection.TextLiteral ERR_MISSED_FEATURE_WHILE_CALCULATING_SUMMARY = 
			COLLECTION.new TextLiteral("err_missed_feature_while_calculating_summary","Missed feature '{0}' while calculating summary map."); 
	public static final TextLiteralCollection.TextLiteral ERR_MODEL_CONNECTION_REFERS_TO_WRONG_OBJECT_TYPE = 
			COLLECTION.new TextLiteral("err_model_connection_refers_to_wrong_object_type","Model connection '{0}' contains or refers to unsupported object: '{1}'"); 
	public static final TextLiteralCollection.TextLiteral WRN_SUMMARY_EXPRESSION_ISSUE = 
			COLLECTION.new TextLiteral("wrn_summary_expression_issue","Failed to build complete summary expression for {0}. Please contact Examplesoft technical support."); 
	/**
	 * The text is only "{0}", so the whole message is its first argument.
	 */
	public static final TextLiteralCollection.TextLiteral MIR_EXCEPTION_IN_CSV_EXPORTER = 
			COLLECTION.new TextLiteral("mir_exception_in_csv_exporter","{0}"); 
	public static final TextLiteralCollection.TextLiteral CSV_EXPORTER_FINISHED = 
			COLLECTION.new TextLiteral("csv_exporter_finished","CSV exporter finished."); 

	/**
	 * Delegates to getLiteral on the shared collection, so only literals registered on COLLECTION
	 * can be found.
	 */
	public static final TextLiteral get(String literal) {
		return COLLECTION.getLiteral(literal);
	}


}
