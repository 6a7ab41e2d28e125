package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message texts of the data sampling and profiling (MDQ). Each literal pairs its lookup key, the
 * field name in lower case, with its English text.
 */
public class DataQualityLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private DataQualityLiterals()
	{
		super("DataQuality");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new DataQualityLiterals();

	public static final TextLiteral MSG_PROFILING_OBJECT = COLLECTION.new TextLiteral("msg_profiling_object", "Sampling and profiling the data of '{0}'.");
	public static final TextLiteral MSG_PROFILE_WRITTEN = COLLECTION.new TextLiteral("msg_profile_written", "The data of '{0}' is profiled: {1} rows read, written to '{2}'.");
	public static final TextLiteral ERR_PROFILING_OBJECT = COLLECTION.new TextLiteral("err_profiling_object", "Could not sample or profile the data of '{0}': {1}");
	public static final TextLiteral ERR_WRITING_PROFILE = COLLECTION.new TextLiteral("err_writing_profile", "Could not write the data profile '{0}': {1}");
}
