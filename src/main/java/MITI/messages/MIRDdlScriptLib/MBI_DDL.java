package MITI.messages.MIRDdlScriptLib;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.DdlScriptLibLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_DDL class holds the error codes, messages and bridge parameters for the DDL script parser library.
 * <p>
 *
 * @see DdlScriptLibLiterals
 */
public class MBI_DDL
{

	/**
	 * Prefix for MBI_DDL: the name of the collection of its texts
	 */
	private static final String PREFIX = "DdlScriptLib";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral MSG_DBLINK_DOESNT_EXIST = new MessageLiteral("MBI_DDL_W0001", DdlScriptLibLiterals.MSG_DBLINK_DOESNT_EXIST, WARNING);
	public static final MessageLiteral MSG_EMPTY_SCHEMA = new MessageLiteral("MBI_DDL_E0002", DdlScriptLibLiterals.MSG_EMPTY_SCHEMA, ERROR);
	public static final MessageLiteral MSG_OBJECT_DOESNT_EXIST = new MessageLiteral("MBI_DDL_W0003", DdlScriptLibLiterals.MSG_OBJECT_DOESNT_EXIST, WARNING);
	public static final MessageLiteral STS_PROCESSED_STATEMENTS = new MessageLiteral("MBI_DDL_S0004", DdlScriptLibLiterals.STS_PROCESSED_STATEMENTS, STATUS);
	public static final MessageLiteral WRN_COLUMN_IN_COMMENTON_DOESNT_EXISTS = new MessageLiteral("MBI_DDL_W0005", DdlScriptLibLiterals.WRN_COLUMN_IN_COMMENTON_DOESNT_EXISTS, WARNING);
	public static final MessageLiteral WRN_SYNONYM_NAME_IS_DUPLICATE = new MessageLiteral("MBI_DDL_W0006", DdlScriptLibLiterals.WRN_SYNONYM_NAME_IS_DUPLICATE, WARNING);
	public static final MessageLiteral ERR_SYNTAX = new MessageLiteral("MBI_DDL_E0007", DdlScriptLibLiterals.ERR_SYNTAX, ERROR);

}
