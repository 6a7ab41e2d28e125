package com.crystaldecisions.sdk.occa.report.definition;

import java.util.ArrayList;

/**
 * Stands in for the Report Application Server SDK's ReportObjects
 * (com.crystaldecisions.sdk.occa.report.definition): objects of a report's layout.
 */
public class ReportObjects extends ArrayList<IReportObject>
{
	private static final long serialVersionUID = 1L;
}
