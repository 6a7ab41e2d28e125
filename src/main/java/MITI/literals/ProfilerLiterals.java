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

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
