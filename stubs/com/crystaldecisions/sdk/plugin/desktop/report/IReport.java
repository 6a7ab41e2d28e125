package com.crystaldecisions.sdk.plugin.desktop.report;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Stands in for the BI platform SDK's IReport (com.crystaldecisions.sdk.plugin.desktop.report): an
 * info object of kind CrystalReport.
 */
public interface IReport extends IInfoObject
{
}
