package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stands in for the Report Application Server SDK's ReportObjectKind
 * (com.crystaldecisions.sdk.occa.report.definition): the kinds of the objects of a report's layout.
 */
public enum ReportObjectKind
{
	/** An object showing a field of a table or a formula. */
	field
}
