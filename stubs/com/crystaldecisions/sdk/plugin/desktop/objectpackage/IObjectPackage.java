package com.crystaldecisions.sdk.plugin.desktop.objectpackage;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Stands in for the BI platform SDK's IObjectPackage
 * (com.crystaldecisions.sdk.plugin.desktop.objectpackage): an info object of kind ObjectPackage.
 */
public interface IObjectPackage extends IInfoObject
{
}
