/*
 * Holds the stitching messages as text literals, each under a key within one shared collection
 * named "StitchingUtil". Static fields initialize in declaration order, so COLLECTION must stay
 * declared above the literals that use it as their outer instance; moved below, each qualified
 * creation would run against null and throw a NullPointerException.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class StitchingUtilLiterals extends TextLiteralCollection {

	private StitchingUtilLiterals() 
	{
		super("StitchingUtil");
	}
	
	/**
	 * The single shared instance that every literal in this class is created against.
	 */
	private static TextLiteralCollection COLLECTION = new StitchingUtilLiterals();
	

	public static final TextLiteralCollection.TextLiteral ERR_STITCHING_CONNECTION_RULE_MISTMATCH=
			COLLECTION.new TextLiteral("err_stitching_connection_rule_mistmatch","Cannot find StoreConnection with name {0} in the model: {1}");
	public static final TextLiteralCollection.TextLiteral WRN_MISSING_CONNECTION_OBJECT=
			COLLECTION.new TextLiteral("wrn_missing_connection_object","Cannot find a match for connection object: '{0}'.");
	public static final TextLiteralCollection.TextLiteral ERR_UNSUPPORTED_STITCHING=
			COLLECTION.new TextLiteral("err_unsupported_stitching","Unsupported connection.");
	
	public static final TextLiteralCollection.TextLiteral WRN_MESSAGE=
			COLLECTION.new TextLiteral("wrn_message","{0}.");
	
	/**
	 * Placeholders are filled by index, not by order in the text: {0} is the referenced model, {1}
	 * the model, {2} the connection name.
	 */
	public static final TextLiteralCollection.TextLiteral WRN_CONTEXT=
			COLLECTION.new TextLiteral("wrn_context","Detected stitching warnings for the connection '{2}' in the model '{1}' referencing the model '{0}'. Some lineage metadata will not be available.");
	
	public static final TextLiteralCollection.TextLiteral WRN_MULTIPLE_MATCH_CONNECTION_OBJECT= 
			COLLECTION.new TextLiteral("wrn_multiple_match_connection_object","Detected multiple match for connection object: '{0}'.");
	
	public static final TextLiteralCollection.TextLiteral DBG_SKIPPING_IGNORED_SCHEMA=
			COLLECTION.new TextLiteral("dbg_skipping_ignored_schema","Skipping schema that was marked as ignored: '{0}'.");

	/**
	 * Finds a literal by its key, such as "wrn_message", through the shared collection.
	 */
	public static final TextLiteralCollection.TextLiteral get(String key) {
		return COLLECTION.getLiteral(key);
	}

	

	

}
