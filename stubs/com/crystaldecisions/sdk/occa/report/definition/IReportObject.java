package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stands in for the Report Application Server SDK's IReportObject
 * (com.crystaldecisions.sdk.occa.report.definition): an object of a report's layout.
 */
public interface IReportObject
{
	String getName();
}
