package com.crystaldecisions.sdk.occa.report.application;

/**
 * Stands in for the Report Application Server SDK's OpenReportOptions
 * (com.crystaldecisions.sdk.occa.report.application): how a report is opened.
 */
public final class OpenReportOptions
{
	public static final int _openAsReadOnly = 1;

	private OpenReportOptions()
	{
	}
}
