/*
 * Declares the message literals of the OBIEE import. Each public constant pairs a code string with
 * a text constant from OracleBIEEImportLiterals and a severity level. prefix() returns the name of
 * the collection those texts belong to. The class holds only static final fields, which are set
 * once when the class loads, so no call has to come first.
 */
package MITI.messages.MIROracleBIEE;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.OracleBIEEImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_OBIEE class holds the error codes, messages and bridge parameters for the Oracle Business Intelligence Enterprise Edition (OBIEE) import.
 * <p>
 *
 * @see OracleBIEEImportLiterals
 */
public class MBI_OBIEE
{

	/**
	 * Prefix for MBI_OBIEE: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleBIEEImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned value is the name of the class that supplies the texts,
		// OracleBIEEImportLiterals, without its Literals suffix.
		return PREFIX;
	}

	/**
	 * A code is the bridge tag, an underscore, a letter that matches the level in the third
	 * argument (E for ERROR, S for STATUS) and a four-digit number. The numbers run from 0001 to
	 * 0011 across the whole file and do not restart per level, so E0006 is followed by S0007.
	 */
	public static final MessageLiteral ERR_ERROR_IMPORTING_KPI = new MessageLiteral("MBI_OBIEE_E0001", OracleBIEEImportLiterals.ERR_ERROR_IMPORTING_KPI, ERROR);
	public static final MessageLiteral ERR_ERROR_IMPORTING_PROMPT = new MessageLiteral("MBI_OBIEE_E0002", OracleBIEEImportLiterals.ERR_ERROR_IMPORTING_PROMPT, ERROR);
	public static final MessageLiteral ERR_ERROR_IMPORTING_REPORT = new MessageLiteral("MBI_OBIEE_E0003", OracleBIEEImportLiterals.ERR_ERROR_IMPORTING_REPORT, ERROR);
	public static final MessageLiteral ERR_IMPORTING_PUBLISHER_DATAMODEL = new MessageLiteral("MBI_OBIEE_E0004", OracleBIEEImportLiterals.ERR_IMPORTING_PUBLISHER_DATAMODEL, ERROR);
	public static final MessageLiteral ERR_IMPORTING_PUBLISHER_REPORT = new MessageLiteral("MBI_OBIEE_E0005", OracleBIEEImportLiterals.ERR_IMPORTING_PUBLISHER_REPORT, ERROR);
	public static final MessageLiteral ERR_IMPORTING_RPD = new MessageLiteral("MBI_OBIEE_E0006", OracleBIEEImportLiterals.ERR_IMPORTING_RPD, ERROR);
	/**
	 * The status entries start at 0007 because the error entries take 0001 to 0006. Within each
	 * level the constants are in name order, which is also their code order.
	 */
	public static final MessageLiteral STS_IMPORTING_KPI = new MessageLiteral("MBI_OBIEE_S0007", OracleBIEEImportLiterals.STS_IMPORTING_KPI, STATUS);
	public static final MessageLiteral STS_IMPORTING_PROMPT = new MessageLiteral("MBI_OBIEE_S0008", OracleBIEEImportLiterals.STS_IMPORTING_PROMPT, STATUS);
	public static final MessageLiteral STS_IMPORTING_PUBLISHER_DATAMODEL = new MessageLiteral("MBI_OBIEE_S0009", OracleBIEEImportLiterals.STS_IMPORTING_PUBLISHER_DATAMODEL, STATUS);
	public static final MessageLiteral STS_IMPORTING_PUBLISHER_REPORT = new MessageLiteral("MBI_OBIEE_S0010", OracleBIEEImportLiterals.STS_IMPORTING_PUBLISHER_REPORT, STATUS);
	public static final MessageLiteral STS_IMPORTING_REPORT = new MessageLiteral("MBI_OBIEE_S0011", OracleBIEEImportLiterals.STS_IMPORTING_REPORT, STATUS);

}
