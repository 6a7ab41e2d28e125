package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the model profiler (messages of PRFLR). Each key is its field name in
 * lower case; {n} slots take the message arguments by index.
 */
public class ProfilerLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private ProfilerLiterals()
	{
		super("Profiler");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new ProfilerLiterals();

	public static final TextLiteral ERR_MODEL_NOT_IN_PROFILE = COLLECTION.new TextLiteral("err_model_not_in_profile", "The model {0} is not in the profile.");
	public static final TextLiteral ERR_STITCHING_ERROR = COLLECTION.new TextLiteral("err_stitching_error", "Error stitching {0}: {1}");

	public static final TextLiteral ERR_PROFILE_NOT_FOUND = COLLECTION.new TextLiteral("err_profile_not_found", "The profile {0} is not loaded.");
	public static final TextLiteral ERR_LOADING_PROFILE = COLLECTION.new TextLiteral("err_loading_profile", "Cannot load the profile file {0}: {1}");
	public static final TextLiteral ERR_INVALID_PROFILE = COLLECTION.new TextLiteral("err_invalid_profile", "Invalid profile '{0}': {1}");
	public static final TextLiteral ERR_UNKNOWN_ELEMENT_TYPE = COLLECTION.new TextLiteral("err_unknown_element_type", "Entity '{0}' names the unknown element type '{1}'.");
	public static final TextLiteral ERR_UNKNOWN_ENTITY = COLLECTION.new TextLiteral("err_unknown_entity", "Link '{1}' of entity '{0}' names the unknown entity {2}.");
	public static final TextLiteral ERR_UNKNOWN_GROUP = COLLECTION.new TextLiteral("err_unknown_group", "Link '{1}' of entity '{0}' names the unknown group {2}.");
	public static final TextLiteral ERR_INVALID_MPATH = COLLECTION.new TextLiteral("err_invalid_mpath", "Entity '{0}' has the invalid path '{1}'.");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
