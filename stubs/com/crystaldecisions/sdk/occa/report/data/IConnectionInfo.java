package com.crystaldecisions.sdk.occa.report.data;

import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;

/**
 * Stands in for the Report Application Server SDK's IConnectionInfo
 * (com.crystaldecisions.sdk.occa.report.data): the connection of a table, by its attributes.
 */
public interface IConnectionInfo
{
	PropertyBag getAttributes();
}
