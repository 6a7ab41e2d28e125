package com.crystaldecisions.sdk.occa.report.data;

import java.util.ArrayList;

/**
 * Stands in for the Report Application Server SDK's Tables
 * (com.crystaldecisions.sdk.occa.report.data): the tables of a report's database.
 */
public class Tables extends ArrayList<ITable>
{
	private static final long serialVersionUID = 1L;
}
