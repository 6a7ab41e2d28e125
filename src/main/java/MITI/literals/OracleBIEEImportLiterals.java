/*
 * Holds the messages of a BI suite import in one collection named OracleBIEEImport, built once
 * when the class initialises. The texts come in pairs per kind of item: an STS_ text reports the
 * item being imported and an ERR_ text its failure.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_OBIEE. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class OracleBIEEImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private OracleBIEEImportLiterals()
	{
		super("OracleBIEEImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new OracleBIEEImportLiterals();

	/**
	 * In each two-slot ERR_ text, argument 0 is the item's name, quoted, and argument 1 the cause
	 * after the colon.
	 */
	public static final TextLiteral ERR_ERROR_IMPORTING_KPI = COLLECTION.new TextLiteral("err_error_importing_kpi",
			"Could not import the KPI '{0}': {1}");
	public static final TextLiteral ERR_ERROR_IMPORTING_PROMPT = COLLECTION.new TextLiteral("err_error_importing_prompt",
			"Could not import the prompt '{0}': {1}");
	public static final TextLiteral ERR_ERROR_IMPORTING_REPORT = COLLECTION.new TextLiteral("err_error_importing_report",
			"Could not import the analysis '{0}': {1}");
	public static final TextLiteral ERR_IMPORTING_PUBLISHER_DATAMODEL = COLLECTION.new TextLiteral("err_importing_publisher_datamodel",
			"Could not import the BI Publisher data model '{0}': {1}");
	public static final TextLiteral ERR_IMPORTING_PUBLISHER_REPORT = COLLECTION.new TextLiteral("err_importing_publisher_report",
			"Could not import the BI Publisher report '{0}': {1}");
	/**
	 * Unlike the other ERR_ texts, this one has only the file slot and no cause.
	 */
	public static final TextLiteral ERR_IMPORTING_RPD = COLLECTION.new TextLiteral("err_importing_rpd",
			"Could not import the repository (RPD) file '{0}'.");
	public static final TextLiteral STS_IMPORTING_KPI = COLLECTION.new TextLiteral("sts_importing_kpi", "Importing the KPI '{0}'...");
	public static final TextLiteral STS_IMPORTING_PROMPT = COLLECTION.new TextLiteral("sts_importing_prompt", "Importing the prompt '{0}'...");
	public static final TextLiteral STS_IMPORTING_PUBLISHER_DATAMODEL = COLLECTION.new TextLiteral("sts_importing_publisher_datamodel",
			"Importing the BI Publisher data model '{0}'...");
	public static final TextLiteral STS_IMPORTING_PUBLISHER_REPORT = COLLECTION.new TextLiteral("sts_importing_publisher_report",
			"Importing the BI Publisher report '{0}'...");
	/**
	 * Reports are called analyses in the text, matching ERR_ERROR_IMPORTING_REPORT.
	 */
	public static final TextLiteral STS_IMPORTING_REPORT = COLLECTION.new TextLiteral("sts_importing_report", "Importing the analysis '{0}'...");
}
