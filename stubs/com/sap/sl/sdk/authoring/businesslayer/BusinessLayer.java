package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.Resource;

import java.util.List;

/**
 * Stands in for the Semantic Layer Java SDK's BusinessLayer
 * (com.sap.sl.sdk.authoring.businesslayer): the objects a universe shows (in its folders) and the
 * parameters they prompt for.
 */
public interface BusinessLayer extends Resource
{
	RootFolder getRootFolder();

	List<Parameter> getParameters();
}
