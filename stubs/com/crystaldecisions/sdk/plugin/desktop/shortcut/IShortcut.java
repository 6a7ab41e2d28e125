package com.crystaldecisions.sdk.plugin.desktop.shortcut;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Stands in for the BI platform SDK's IShortcut (com.crystaldecisions.sdk.plugin.desktop.shortcut):
 * an info object of kind Shortcut, which points to another (SI_SHORTCUT_TARGET).
 */
public interface IShortcut extends IInfoObject
{
	int getTargetID();
}
