package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.definition.IFieldObject;
import com.crystaldecisions.sdk.occa.report.definition.IReportObject;
import com.crystaldecisions.sdk.occa.report.definition.ReportObjectKind;
import com.crystaldecisions.sdk.occa.report.definition.ReportObjects;

/**
 * Stands in for the Report Application Server SDK's ReportObjectController
 * (com.crystaldecisions.sdk.occa.report.application): the objects of an open report's layout.
 */
public class ReportObjectController
{
	private final ReportObjects objects;

	ReportObjectController(ReportObjects objects)
	{
		this.objects = objects;
	}

	/** The objects of a kind, in the order of the layout. */
	public ReportObjects getReportObjectsByKind(ReportObjectKind kind)
	{
		ReportObjects found = new ReportObjects();
		for (IReportObject object : objects)
		{
			if (kind == ReportObjectKind.field && object instanceof IFieldObject)
			{
				found.add(object);
			}
		}
		return found;
	}
}
