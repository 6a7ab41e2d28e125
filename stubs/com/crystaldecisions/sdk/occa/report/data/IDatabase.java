package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stands in for the Report Application Server SDK's IDatabase
 * (com.crystaldecisions.sdk.occa.report.data): the tables a report reads.
 */
public interface IDatabase
{
	Tables getTables();
}
