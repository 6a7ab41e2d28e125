package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stands in for the Report Application Server SDK's ICommandTable
 * (com.crystaldecisions.sdk.occa.report.data): a table of a report made by an SQL command.
 */
public interface ICommandTable extends ITable
{
	String getCommandText();
}
