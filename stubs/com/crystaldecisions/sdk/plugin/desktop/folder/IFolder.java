package com.crystaldecisions.sdk.plugin.desktop.folder;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

/**
 * Stands in for the BI platform SDK's IFolder (com.crystaldecisions.sdk.plugin.desktop.folder): an
 * info object of kind Folder or FavoritesFolder.
 */
public interface IFolder extends IInfoObject
{
}
