/*
 * Defines the export bridge's status, warning and error messages and its option descriptors as
 * static final constants, each built from a text key held in TalendMdmExportLiterals rather than
 * from literal wording. Java creates the constants once, when the class is first initialized, in
 * the order they are written. That order matters: the two enumerated options, BP_ENUMERATIONS and
 * BP_LANGUAGE, are built from Value objects declared above them. The three messages pair a fixed
 * identifier string with a key and a severity, and BP_FILE takes a type, name, description and
 * default key instead of Values. Apart from prefix(), which exposes the private collection name,
 * the class has no behaviour, and nothing in it changes after initialization.
 */
package MITI.messages.MIRTalendMdm;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.TalendMdmExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBE_TMDM class holds the error codes, messages and bridge parameters for the Talend MDM export.
 * <p>
 *
 * @see TalendMdmExportLiterals
 */
public class MBE_TMDM
{

	/**
	 * Prefix for MBE_TMDM: the name of the collection of its texts
	 */
	private static final String PREFIX = "TalendMdmExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a compile-time constant string, so every call returns the same interned
		// instance; since the field is private, this method is the only way code outside the class
		// can read the collection name, which differs from the one the import class returns.
		return PREFIX;
	}

	/**
	 * The same object is passed twice to BP_ENUMERATIONS below, once in the leading position and
	 * once as the first of its listed choices. The field name has one underscore where the key
	 * name BP_ENUMERATIONS__ENUM_XSD_ELEMENT has two, so a text search for one spelling will not
	 * find the other.
	 */
	public static final BridgeOptionLiteral.Value BP_ENUMERATIONS_ENUM_XSD_ELEMENT = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_ENUMERATIONS__ENUM_XSD_ELEMENT);
	/**
	 * Second choice of BP_ENUMERATIONS. Unlike ENUM_XSD_ELEMENT it appears only in the list of
	 * choices and not in the leading position, so the option is built from three Value arguments
	 * that name two distinct objects.
	 */
	public static final BridgeOptionLiteral.Value BP_ENUMERATIONS_ENUM_XSD_ENUMERATION = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_ENUMERATIONS__ENUM_XSD_ENUMERATION);
	/**
	 * First of 139 language Values, one for each two-letter suffix from AA to ZU, and each wraps
	 * the key of the same name in TalendMdmExportLiterals. They are declared in alphabetical
	 * order, and BP_LANGUAGE names them in that same order. A Value declared here but left out of
	 * that list still exists but is not part of the option, so adding a suffix takes two edits: a
	 * declaration in this run and an argument at the matching place in BP_LANGUAGE.
	 */
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_AA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_AA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_AB = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_AB);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_AF = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_AF);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_AM = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_AM);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_AR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_AR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_AS = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_AS);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_AY = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_AY);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_AZ = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_AZ);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_BA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_BA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_BE = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_BE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_BG = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_BG);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_BH = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_BH);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_BI = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_BI);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_BN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_BN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_BO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_BO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_BR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_BR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_CA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_CA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_CO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_CO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_CS = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_CS);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_CY = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_CY);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_DA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_DA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_DE = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_DE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_DZ = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_DZ);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_EL = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_EL);
	/**
	 * EN is the only language Value that BP_LANGUAGE receives twice. It comes first, ahead of the
	 * list, in the same slot that BP_ENUMERATIONS gives to ENUM_XSD_ELEMENT, and again in its
	 * alphabetical place between EL and EO. Renaming or removing this field therefore breaks two
	 * arguments of that constructor, not one.
	 */
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_EN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_EN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_EO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_EO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_ES = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_ES);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_ET = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_ET);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_EU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_EU);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_FA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_FA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_FI = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_FI);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_FJ = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_FJ);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_FO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_FO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_FR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_FR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_FY = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_FY);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_GA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_GA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_GD = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_GD);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_GL = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_GL);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_GN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_GN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_GU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_GU);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_GV = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_GV);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_HA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_HA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_HI = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_HI);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_HR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_HR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_HU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_HU);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_HY = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_HY);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_IA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_IA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_IE = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_IE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_IK = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_IK);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_IN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_IN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_IS = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_IS);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_IT = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_IT);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_IU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_IU);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_IW = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_IW);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_JA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_JA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_JW = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_JW);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KK = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KK);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KL = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KL);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KM = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KM);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KO);
	/**
	 * The import class declares the same 139 suffixes under the same field names, but its Values
	 * wrap keys from TalendMdmImportLiterals. The two sets are separate objects with separate
	 * keys, so adding, removing or reordering a language here does not carry over to the import
	 * side, and the two lists have to be edited one at a time to stay alike.
	 */
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KS = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KS);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KU);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_KY = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_KY);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_LA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_LA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_LN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_LN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_LO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_LO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_LT = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_LT);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_LV = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_LV);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MG = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MG);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MI = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MI);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MK = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MK);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_ML = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_ML);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MS = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MS);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MT = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MT);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_MY = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_MY);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_NA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_NA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_NE = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_NE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_NL = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_NL);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_NO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_NO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_OC = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_OC);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_OM = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_OM);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_OR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_OR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_PA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_PA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_PL = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_PL);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_PS = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_PS);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_PT = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_PT);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_QU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_QU);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_RM = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_RM);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_RN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_RN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_RO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_RO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_RU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_RU);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_RW = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_RW);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SD = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SD);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SG = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SG);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SH = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SH);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SI = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SI);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SK = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SK);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SL = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SL);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SM = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SM);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SQ = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SQ);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SS = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SS);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_ST = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_ST);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SU);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SV = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SV);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_SW = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_SW);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TA = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TA);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TE = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TE);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TG = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TG);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TH = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TH);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TI = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TI);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TK = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TK);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TL = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TL);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TN = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TN);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TS = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TS);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TT = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TT);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_TW = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_TW);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_UG = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_UG);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_UK = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_UK);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_UR = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_UR);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_UZ = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_UZ);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_VI = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_VI);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_VO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_VO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_WO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_WO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_XH = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_XH);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_YI = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_YI);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_YO = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_YO);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_ZH = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_ZH);
	/**
	 * Last language Value. This Value and all the ones above must stay declared before
	 * BP_LANGUAGE. Java runs static field initializers in textual order, and a field initializer
	 * that names a later static field by its simple name is rejected at compile time as an illegal
	 * forward reference.
	 */
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_ZU = new BridgeOptionLiteral.Value(TalendMdmExportLiterals.BP_LANGUAGE_ENUM_ZU);
	/**
	 * Arguments are the name key, the description key, ENUM_XSD_ELEMENT alone, then the choices
	 * ENUM_XSD_ELEMENT and ENUM_XSD_ENUMERATION. BP_LANGUAGE has the same shape with EN leading,
	 * and in both options the leading Value is also one of the listed choices. Both Values are
	 * declared above this line, so they are already built when this constructor runs.
	 */
	public static final BridgeOptionLiteral BP_ENUMERATIONS = new BridgeOptionLiteral(TalendMdmExportLiterals.BP_ENUMERATIONS_NAME, TalendMdmExportLiterals.BP_ENUMERATIONS_DESC, BP_ENUMERATIONS_ENUM_XSD_ELEMENT, BP_ENUMERATIONS_ENUM_XSD_ELEMENT, BP_ENUMERATIONS_ENUM_XSD_ENUMERATION);
	/**
	 * Each identifier is the class name, an underscore, a letter that matches the level (S here,
	 * with STATUS) and a four-digit number. Numbering runs across all three messages rather than
	 * restarting for each level: this status message is 0001, the warning is W0002 and the error
	 * E0003, not W0001 and E0001.
	 */
	public static final MessageLiteral MSG_EXPORTING = new MessageLiteral("MBE_TMDM_S0001", TalendMdmExportLiterals.MSG_EXPORTING, STATUS);
	/**
	 * The W in the identifier agrees with the WARNING level given as the third argument. Only the
	 * identifier is a literal here; the message wording is read through the
	 * WRN_REMOVING_FOREIGN_KEY key of the literals class, so changing the text means changing that
	 * key's entry and not this line.
	 */
	public static final MessageLiteral WRN_REMOVING_FOREIGN_KEY = new MessageLiteral("MBE_TMDM_W0002", TalendMdmExportLiterals.WRN_REMOVING_FOREIGN_KEY, WARNING);
	/**
	 * The E in the identifier agrees with the ERROR level, as S and W do with the levels in the
	 * two lines above. The three identifiers are all distinct, and each keeps the MBE_TMDM_ start
	 * of this class's name.
	 */
	public static final MessageLiteral ERR_CANNOT_WRITE_FILE = new MessageLiteral("MBE_TMDM_E0003", TalendMdmExportLiterals.ERR_CANNOT_WRITE_FILE, ERROR);
	/**
	 * Unlike the enumerated options, this one starts with BridgeOptionLiteral.Type.FILE and ends
	 * with a default key instead of a list of Values. It names none of the constants above, so its
	 * place between the messages and BP_LANGUAGE carries no ordering constraint.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, TalendMdmExportLiterals.BP_FILE_NAME, TalendMdmExportLiterals.BP_FILE_DESC, TalendMdmExportLiterals.BP_FILE_DEFAULT);
	/**
	 * Arguments are the name and description keys, EN as the leading Value, then all 139 language
	 * Values from AA to ZU in declaration order. That makes 140 Value arguments with EN at
	 * positions 1 and 26 (counting Values only). It is the last constant in the class, so every
	 * Value it names already exists when it is built.
	 */
	public static final BridgeOptionLiteral BP_LANGUAGE = new BridgeOptionLiteral(TalendMdmExportLiterals.BP_LANGUAGE_NAME, TalendMdmExportLiterals.BP_LANGUAGE_DESC, BP_LANGUAGE_ENUM_EN, BP_LANGUAGE_ENUM_AA, BP_LANGUAGE_ENUM_AB, BP_LANGUAGE_ENUM_AF, BP_LANGUAGE_ENUM_AM, BP_LANGUAGE_ENUM_AR, BP_LANGUAGE_ENUM_AS, BP_LANGUAGE_ENUM_AY, BP_LANGUAGE_ENUM_AZ, BP_LANGUAGE_ENUM_BA, BP_LANGUAGE_ENUM_BE, BP_LANGUAGE_ENUM_BG, BP_LANGUAGE_ENUM_BH, BP_LANGUAGE_ENUM_BI, BP_LANGUAGE_ENUM_BN, BP_LANGUAGE_ENUM_BO, BP_LANGUAGE_ENUM_BR, BP_LANGUAGE_ENUM_CA, BP_LANGUAGE_ENUM_CO, BP_LANGUAGE_ENUM_CS, BP_LANGUAGE_ENUM_CY, BP_LANGUAGE_ENUM_DA, BP_LANGUAGE_ENUM_DE, BP_LANGUAGE_ENUM_DZ, BP_LANGUAGE_ENUM_EL, BP_LANGUAGE_ENUM_EN, BP_LANGUAGE_ENUM_EO, BP_LANGUAGE_ENUM_ES, BP_LANGUAGE_ENUM_ET, BP_LANGUAGE_ENUM_EU, BP_LANGUAGE_ENUM_FA, BP_LANGUAGE_ENUM_FI, BP_LANGUAGE_ENUM_FJ, BP_LANGUAGE_ENUM_FO, BP_LANGUAGE_ENUM_FR, BP_LANGUAGE_ENUM_FY, BP_LANGUAGE_ENUM_GA, BP_LANGUAGE_ENUM_GD, BP_LANGUAGE_ENUM_GL, BP_LANGUAGE_ENUM_GN, BP_LANGUAGE_ENUM_GU, BP_LANGUAGE_ENUM_GV, BP_LANGUAGE_ENUM_HA, BP_LANGUAGE_ENUM_HI, BP_LANGUAGE_ENUM_HR, BP_LANGUAGE_ENUM_HU, BP_LANGUAGE_ENUM_HY, BP_LANGUAGE_ENUM_IA, BP_LANGUAGE_ENUM_IE, BP_LANGUAGE_ENUM_IK, BP_LANGUAGE_ENUM_IN, BP_LANGUAGE_ENUM_IS, BP_LANGUAGE_ENUM_IT, BP_LANGUAGE_ENUM_IU, BP_LANGUAGE_ENUM_IW, BP_LANGUAGE_ENUM_JA, BP_LANGUAGE_ENUM_JW, BP_LANGUAGE_ENUM_KA, BP_LANGUAGE_ENUM_KK, BP_LANGUAGE_ENUM_KL, BP_LANGUAGE_ENUM_KM, BP_LANGUAGE_ENUM_KN, BP_LANGUAGE_ENUM_KO, BP_LANGUAGE_ENUM_KS, BP_LANGUAGE_ENUM_KU, BP_LANGUAGE_ENUM_KY, BP_LANGUAGE_ENUM_LA, BP_LANGUAGE_ENUM_LN, BP_LANGUAGE_ENUM_LO, BP_LANGUAGE_ENUM_LT, BP_LANGUAGE_ENUM_LV, BP_LANGUAGE_ENUM_MG, BP_LANGUAGE_ENUM_MI, BP_LANGUAGE_ENUM_MK, BP_LANGUAGE_ENUM_ML, BP_LANGUAGE_ENUM_MN, BP_LANGUAGE_ENUM_MO, BP_LANGUAGE_ENUM_MR, BP_LANGUAGE_ENUM_MS, BP_LANGUAGE_ENUM_MT, BP_LANGUAGE_ENUM_MY, BP_LANGUAGE_ENUM_NA, BP_LANGUAGE_ENUM_NE, BP_LANGUAGE_ENUM_NL, BP_LANGUAGE_ENUM_NO, BP_LANGUAGE_ENUM_OC, BP_LANGUAGE_ENUM_OM, BP_LANGUAGE_ENUM_OR, BP_LANGUAGE_ENUM_PA, BP_LANGUAGE_ENUM_PL, BP_LANGUAGE_ENUM_PS, BP_LANGUAGE_ENUM_PT, BP_LANGUAGE_ENUM_QU, BP_LANGUAGE_ENUM_RM, BP_LANGUAGE_ENUM_RN, BP_LANGUAGE_ENUM_RO, BP_LANGUAGE_ENUM_RU, BP_LANGUAGE_ENUM_RW, BP_LANGUAGE_ENUM_SA, BP_LANGUAGE_ENUM_SD, BP_LANGUAGE_ENUM_SG, BP_LANGUAGE_ENUM_SH, BP_LANGUAGE_ENUM_SI, BP_LANGUAGE_ENUM_SK, BP_LANGUAGE_ENUM_SL, BP_LANGUAGE_ENUM_SM, BP_LANGUAGE_ENUM_SN, BP_LANGUAGE_ENUM_SO, BP_LANGUAGE_ENUM_SQ, BP_LANGUAGE_ENUM_SR, BP_LANGUAGE_ENUM_SS, BP_LANGUAGE_ENUM_ST, BP_LANGUAGE_ENUM_SU, BP_LANGUAGE_ENUM_SV, BP_LANGUAGE_ENUM_SW, BP_LANGUAGE_ENUM_TA, BP_LANGUAGE_ENUM_TE, BP_LANGUAGE_ENUM_TG, BP_LANGUAGE_ENUM_TH, BP_LANGUAGE_ENUM_TI, BP_LANGUAGE_ENUM_TK, BP_LANGUAGE_ENUM_TL, BP_LANGUAGE_ENUM_TN, BP_LANGUAGE_ENUM_TO, BP_LANGUAGE_ENUM_TR, BP_LANGUAGE_ENUM_TS, BP_LANGUAGE_ENUM_TT, BP_LANGUAGE_ENUM_TW, BP_LANGUAGE_ENUM_UG, BP_LANGUAGE_ENUM_UK, BP_LANGUAGE_ENUM_UR, BP_LANGUAGE_ENUM_UZ, BP_LANGUAGE_ENUM_VI, BP_LANGUAGE_ENUM_VO, BP_LANGUAGE_ENUM_WO, BP_LANGUAGE_ENUM_XH, BP_LANGUAGE_ENUM_YI, BP_LANGUAGE_ENUM_YO, BP_LANGUAGE_ENUM_ZH, BP_LANGUAGE_ENUM_ZU);

}
