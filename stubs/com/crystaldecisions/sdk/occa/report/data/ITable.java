package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stands in for the Report Application Server SDK's ITable
 * (com.crystaldecisions.sdk.occa.report.data): a table a report reads, its name as the report uses
 * it (alias), its name in the database (qualified by the database and schema: db.schema.table), its
 * fields and its connection.
 */
public interface ITable
{
	String getName();

	String getAlias();

	String getQualifiedName();

	Fields getDataFields();

	IConnectionInfo getConnectionInfo();
}
