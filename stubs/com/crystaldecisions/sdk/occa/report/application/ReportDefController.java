package com.crystaldecisions.sdk.occa.report.application;

/**
 * Stands in for the Report Application Server SDK's ReportDefController
 * (com.crystaldecisions.sdk.occa.report.application): the layout of an open report.
 */
public class ReportDefController
{
	private final ReportObjectController reportObjectController;

	ReportDefController(ReportObjectController reportObjectController)
	{
		this.reportObjectController = reportObjectController;
	}

	public ReportObjectController getReportObjectController()
	{
		return reportObjectController;
	}
}
