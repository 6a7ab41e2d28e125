package MITI.messages.MIRLineageImpl;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.LineageImplLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The LNGTRC class holds the error codes and messages for the lineage tracing.
 * <p>
 *
 * @see LineageImplLiterals
 */
public class LNGTRC
{

	/**
	 * Prefix for LNGTRC errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "LineageImpl";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_TRACE_LINEAGE_SQL_ERROR = new MessageLiteral("LNGTRC_E0001", LineageImplLiterals.ERR_TRACE_LINEAGE_SQL_ERROR, ERROR);
	public static final MessageLiteral DBG_BUILDING_LINEAGE_TREE_FOR = new MessageLiteral("LNGTRC_D0002", LineageImplLiterals.DBG_BUILDING_LINEAGE_TREE_FOR, DEBUG);
	public static final MessageLiteral DBG_BUILDING_LINEAGE_TREE_COMPLETED = new MessageLiteral("LNGTRC_D0003", LineageImplLiterals.DBG_BUILDING_LINEAGE_TREE_COMPLETED, DEBUG);
	public static final MessageLiteral ERR_ENTITY_DOES_NOT_EXIST = new MessageLiteral("LNGTRC_E0004", LineageImplLiterals.ERR_ENTITY_DOES_NOT_EXIST, ERROR);
	public static final MessageLiteral ERR_OVERVIEW_INVALID_OBJECT = new MessageLiteral("LNGTRC_E0005", LineageImplLiterals.ERR_OVERVIEW_INVALID_OBJECT, ERROR);
	public static final MessageLiteral DBG_BUILDING_LINEAGE_INDEX = new MessageLiteral("LNGTRC_D0006", LineageImplLiterals.DBG_BUILDING_LINEAGE_INDEX, DEBUG);
	public static final MessageLiteral ERR_UNSUPPORTED_STARTING_OBJECT_TYPE = new MessageLiteral("LNGTRC_E0007", LineageImplLiterals.ERR_UNSUPPORTED_STARTING_OBJECT_TYPE, ERROR);
}
