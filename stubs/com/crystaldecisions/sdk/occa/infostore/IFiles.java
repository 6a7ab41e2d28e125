package com.crystaldecisions.sdk.occa.infostore;

import java.util.List;

/**
 * Stands in for the BI platform SDK's IFiles (com.crystaldecisions.sdk.occa.infostore): the files
 * of an info object in the file repository (SI_FILES).
 */
public interface IFiles extends List<IRemoteFile>
{
}
