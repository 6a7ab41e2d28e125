package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stands in for the Report Application Server SDK's IDataDefinition
 * (com.crystaldecisions.sdk.occa.report.data): the formulas of a report.
 */
public interface IDataDefinition
{
	/** The formulas, each an IFormulaField. */
	Fields getFormulaFields();
}
