package com.businessobjects.sdk.plugin.desktop.category;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import java.util.Set;

/**
 * Stands in for the BI platform SDK's ICategory (com.businessobjects.sdk.plugin.desktop.category):
 * an info object of kind Category or PersonalCategory, with the ids of its documents
 * (SI_DOCUMENTS).
 */
public interface ICategory extends IInfoObject
{
	Set<Integer> getDocuments() throws SDKException;
}
