/*
 * Defines the debug and error message literals of a text-literal collection named
 * "ProfilerPartnerSDK", each pairing a key with a message template whose numbered placeholders are
 * filled by arguments.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

//@formatter:off
@SuppressWarnings("all")
public class ProfilerPartnerSDKLiterals extends TextLiteralCollection {
	private ProfilerPartnerSDKLiterals() {
		super("ProfilerPartnerSDK");
	}
	
	/**
	 * Must be initialized before the constants below, since each is created as an inner instance
	 * of this collection and static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new ProfilerPartnerSDKLiterals();

	public static final TextLiteral
		DBG_STITCHING_MODEL = COLLECTION.new TextLiteral("dbg_stitching_model", "Creating stitchings for '{0}'."),
		DBG_STITCHING_MODEL_CONNECTION = COLLECTION.new TextLiteral("dbg_stitching_model_connection", "Stitching '{0}' to connection '{1}'."),
		DBG_FREEING_MODEL_STITCHINGS = COLLECTION.new TextLiteral("dbg_freeing_model_stitchings", "Freeing stitchings for '{0}'."),
		DBG_MEMORY_USED = COLLECTION.new TextLiteral("dbg_memory_used", "Memory used: {0} MB."),
		DBG_LOADING_MODEL = COLLECTION.new TextLiteral("dbg_loading_model", "Loading '{0}'."),
		DBG_FREEING_MODEL = COLLECTION.new TextLiteral("dbg_freeing_model", "Freeing '{0}'."),
		ERR_DUPLICATE_AGGREGATION_LINK = COLLECTION.new TextLiteral("err_duplicate_aggregation_link", "Duplicate profile aggregation link for {0} in profile '{1}'.")
		;
}
//@formatter:on
