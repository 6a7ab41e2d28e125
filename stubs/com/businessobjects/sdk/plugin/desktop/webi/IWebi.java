package com.businessobjects.sdk.plugin.desktop.webi;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import java.util.Set;

/**
 * Stands in for the BI platform SDK's IWebi (com.businessobjects.sdk.plugin.desktop.webi): an info
 * object of kind Webi, with the ids of the universes it uses (SI_UNIVERSE).
 */
public interface IWebi extends IInfoObject
{
	Set<Integer> getUniverses() throws SDKException;
}
