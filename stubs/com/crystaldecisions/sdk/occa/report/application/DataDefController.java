package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.IDataDefinition;

/**
 * Stands in for the Report Application Server SDK's DataDefController
 * (com.crystaldecisions.sdk.occa.report.application): the data definition of an open report.
 */
public class DataDefController
{
	private final IDataDefinition dataDefinition;

	DataDefController(IDataDefinition dataDefinition)
	{
		this.dataDefinition = dataDefinition;
	}

	public IDataDefinition getDataDefinition()
	{
		return dataDefinition;
	}
}
