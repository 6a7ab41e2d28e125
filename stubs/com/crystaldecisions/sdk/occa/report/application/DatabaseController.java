package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.IDatabase;

/**
 * Stands in for the Report Application Server SDK's DatabaseController
 * (com.crystaldecisions.sdk.occa.report.application): the tables of an open report.
 */
public class DatabaseController
{
	private final IDatabase database;

	DatabaseController(IDatabase database)
	{
		this.database = database;
	}

	public IDatabase getDatabase()
	{
		return database;
	}
}
