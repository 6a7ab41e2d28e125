/*
 * Collects the model comparison's messages and its parameter description texts. Messages are
 * wrapped in MessageLiteral with a code and a level, while the PARAM_DESCR entries re-export
 * TextLiteral objects from the literal collection as they are, with no code.
 */
package MITI.messages.MIRComparisonUtil;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.ComparisonUtilLiterals;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * <p>
 * The CMPU class holds the error codes and messages for the model comparison.
 * <p>
 *
 * @see ComparisonUtilLiterals
 */
public class CMPU
{

	/**
	 * Prefix for CMPU errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "ComparisonUtil";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns "ComparisonUtil", the collection name, not the "CMPU_" tag carried by the codes.
		return PREFIX;
	}

	public static final MessageLiteral ERR_GENERAL_FAILURE = new MessageLiteral("CMPU_E0001", ComparisonUtilLiterals.ERR_GENERAL_FAILURE, ERROR);
	/**
	 * This is the same object as the literal collection's field, assigned directly rather than
	 * wrapped, so it has no message code or level.
	 */
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_SRC_MODEL = ComparisonUtilLiterals.PARAM_DESCR_SRC_MODEL;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_DST_MODEL = ComparisonUtilLiterals.PARAM_DESCR_DST_MODEL;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_ATTRIBUTE_ID = ComparisonUtilLiterals.PARAM_DESCR_ATTRIBUTE_ID;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_H = ComparisonUtilLiterals.PARAM_DESCR_H;
	public static final MessageLiteral ERR_UNSUPPORTED_ATTRIBUTE_TYPE = new MessageLiteral("CMPU_E0002", ComparisonUtilLiterals.ERR_UNSUPPORTED_ATTRIBUTE_TYPE, ERROR);
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_SRC_MULTI_MODEL = ComparisonUtilLiterals.PARAM_DESCR_SRC_MULTI_MODEL;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_DST_MULTI_MODEL = ComparisonUtilLiterals.PARAM_DESCR_DST_MULTI_MODEL;
	/**
	 * Numbering continues from E0002 to I0003 here because the counter is shared by all levels;
	 * the last message below holds 0017, so a new one would be 0018.
	 */
	public static final MessageLiteral MSG_STARTING_JVM = new MessageLiteral("CMPU_I0003", ComparisonUtilLiterals.MSG_STARTING_JVM, INFO);
	public static final MessageLiteral PARSING_OPTIONS = new MessageLiteral("CMPU_S0004", ComparisonUtilLiterals.PARSING_OPTIONS, STATUS);
	public static final MessageLiteral MEMORY_USED = new MessageLiteral("CMPU_I0005", ComparisonUtilLiterals.MEMORY_USED, INFO);
	public static final MessageLiteral PARSING_PROFILES = new MessageLiteral("CMPU_S0006", ComparisonUtilLiterals.PARSING_PROFILES, STATUS);
	public static final MessageLiteral PARSING_MODELS = new MessageLiteral("CMPU_S0007", ComparisonUtilLiterals.PARSING_MODELS, STATUS);
	public static final MessageLiteral SRC_FILE_SIZE = new MessageLiteral("CMPU_I0008", ComparisonUtilLiterals.SRC_FILE_SIZE, INFO);
	public static final MessageLiteral DST_FILE_SIZE = new MessageLiteral("CMPU_I0009", ComparisonUtilLiterals.DST_FILE_SIZE, INFO);
	/**
	 * Source and destination parse failures have two separate codes, E0010 and E0011, so each side
	 * can be reported on its own.
	 */
	public static final MessageLiteral ERROR_PARSING_SRC_FILE = new MessageLiteral("CMPU_E0010", ComparisonUtilLiterals.ERROR_PARSING_SRC_FILE, ERROR);
	public static final MessageLiteral ERROR_PARSING_DST_FILE = new MessageLiteral("CMPU_E0011", ComparisonUtilLiterals.ERROR_PARSING_DST_FILE, ERROR);
	public static final MessageLiteral COMPARING_MODELS = new MessageLiteral("CMPU_S0012", ComparisonUtilLiterals.COMPARING_MODELS, STATUS);
	public static final MessageLiteral GENERATING_OUTPUT = new MessageLiteral("CMPU_S0013", ComparisonUtilLiterals.GENERATING_OUTPUT, STATUS);
	public static final MessageLiteral COMPLETED = new MessageLiteral("CMPU_S0014", ComparisonUtilLiterals.COMPLETED, STATUS);
	public static final MessageLiteral ERROR_LOADING_OPTIONS = new MessageLiteral("CMPU_E0015", ComparisonUtilLiterals.ERROR_LOADING_OPTIONS, ERROR);
	public static final MessageLiteral ERROR_SAVING_OPTIONS = new MessageLiteral("CMPU_E0016", ComparisonUtilLiterals.ERROR_SAVING_OPTIONS, ERROR);
	public static final MessageLiteral XML_PARSING_ERROR = new MessageLiteral("CMPU_E0017", ComparisonUtilLiterals.XML_PARSING_ERROR, ERROR);
}
