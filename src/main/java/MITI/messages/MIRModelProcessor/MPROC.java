/*
 * Declares the status messages and options of the model processors as static constants built once
 * at class load. Messages take a fixed MPROC_ code, the STATUS level and literal text. Options
 * take a type, a name, a description and a default. prefix() returns the fixed collection name.
 */
package MITI.messages.MIRModelProcessor;

import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.ModelProcessorLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MPROC class holds the error codes and messages for the model processors.
 * <p>
 *
 * @see ModelProcessorLiterals
 */
public class MPROC
{

	/**
	 * Prefix for MPROC errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "ModelProcessor";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * All three messages are STATUS, coded MPROC_S with a number rising in declaration order, so
	 * the next number is 0004.
	 */
	public static final MessageLiteral STS_SUBSETTING_MODEL = new MessageLiteral("MPROC_S0001", ModelProcessorLiterals.STS_SUBSETTING_MODEL, STATUS);
	public static final MessageLiteral STS_DELETING_OBJECTS = new MessageLiteral("MPROC_S0002", ModelProcessorLiterals.STS_DELETING_OBJECTS, STATUS);
	public static final MessageLiteral STS_SUBSETTING_COMPLETED = new MessageLiteral("MPROC_S0003", ModelProcessorLiterals.STS_SUBSETTING_COMPLETED, STATUS);

	public static final BridgeOptionLiteral BP_ANNOTATION_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ModelProcessorLiterals.BP_ANNOTATION_FILE_NAME, ModelProcessorLiterals.BP_ANNOTATION_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_SUBSET_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ModelProcessorLiterals.BP_SUBSET_FILE_NAME, ModelProcessorLiterals.BP_SUBSET_FILE_DESC, null);
	/**
	 * Value objects for the enum option below, each wrapping one literal.
	 */
	public static final BridgeOptionLiteral.Value BP_LINKS_SERIALIZATION_FORMAT_ENUM_NONE = new BridgeOptionLiteral.Value(ModelProcessorLiterals.BP_LINKS_SERIALIZATION_FORMAT_ENUM_NONE);
	public static final BridgeOptionLiteral.Value BP_LINKS_SERIALIZATION_FORMAT_ENUM_XML = new BridgeOptionLiteral.Value(ModelProcessorLiterals.BP_LINKS_SERIALIZATION_FORMAT_ENUM_XML);
	/**
	 * NONE is passed in the slot the other overloads use for the default and again among the
	 * listed values, with XML after it. Both Value fields must stay declared above this one,
	 * because a forward reference in this static initializer would not compile.
	 */
	public static final BridgeOptionLiteral BP_LINKS_SERIALIZATION_FORMAT = new BridgeOptionLiteral(ModelProcessorLiterals.BP_LINKS_SERIALIZATION_FORMAT_NAME, ModelProcessorLiterals.BP_LINKS_SERIALIZATION_FORMAT_DESC,
			BP_LINKS_SERIALIZATION_FORMAT_ENUM_NONE, BP_LINKS_SERIALIZATION_FORMAT_ENUM_NONE, BP_LINKS_SERIALIZATION_FORMAT_ENUM_XML);
}
