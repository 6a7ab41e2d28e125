package com.crystaldecisions.sdk.occa.report.definition;

/**
 * Stands in for the Report Application Server SDK's IFieldObject
 * (com.crystaldecisions.sdk.occa.report.definition): an object of a report's layout showing a field,
 * named as {Table.Field} or {@Formula}.
 */
public interface IFieldObject extends IReportObject
{
	String getDataSourceName();
}
