package com.crystaldecisions.sdk.occa.report.data;

import java.util.ArrayList;

/**
 * Stands in for the Report Application Server SDK's Fields
 * (com.crystaldecisions.sdk.occa.report.data): the fields of a table or the formulas of a report.
 */
public class Fields extends ArrayList<IField>
{
	private static final long serialVersionUID = 1L;
}
