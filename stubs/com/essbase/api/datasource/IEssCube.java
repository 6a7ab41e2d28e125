package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;
import com.essbase.api.metadata.IEssCubeOutline;

import java.io.File;

/**
 * Stands in for an Essbase database (cube) of the Essbase Java API: its outline file (see
 * com.essbase.api.metadata.IEssCubeOutline); the database is named by the file.
 */
public class IEssCube implements IEssBaseObject
{
	private final File outline;

	IEssCube(File outline)
	{
		this.outline = outline;
	}

	public String getName() throws EssException
	{
		return outline.getName().substring(0, outline.getName().length() - ".xml".length());
	}

	/**
	 * The description attribute of the outline.
	 */
	public String getDescription() throws EssException
	{
		return new IEssCubeOutline(outline).getDescription();
	}

	public IEssCubeOutline openOutline() throws EssException
	{
		return new IEssCubeOutline(outline);
	}
}
