package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stands in for the Report Application Server SDK's IFormulaField
 * (com.crystaldecisions.sdk.occa.report.data): a formula of a report and its text, in which
 * {Table.Field} names a field of a table and {@Name} another formula.
 */
public interface IFormulaField extends IField
{
	String getText();
}
