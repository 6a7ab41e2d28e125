package com.crystaldecisions.sdk.occa.report.lib;

/**
 * Stands in for the Report Application Server SDK's ReportSDKException
 * (com.crystaldecisions.sdk.occa.report.lib): the failure to open or read a report.
 */
public class ReportSDKException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ReportSDKException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
