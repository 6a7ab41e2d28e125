package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for an Essbase application of the Essbase Java API: the application's folder, one
 * outline file <database>.xml per database (see com.essbase.api.session.IEssbase).
 */
public class IEssOlapApplication extends IEssOlapObject
{
	IEssOlapApplication(String name, File folder)
	{
		super(name, folder);
	}

	public IEssIterator getCubes() throws EssException
	{
		List<IEssCube> cubes = new ArrayList<IEssCube>();
		File[] outlines = folder.listFiles((dir, file) -> file.endsWith(".xml"));
		if (outlines != null)
		{
			Arrays.sort(outlines);
			for (File outline : outlines)
				cubes.add(new IEssCube(outline));
		}
		return new IEssIterator(cubes);
	}

	public IEssCube getCube(String cubeName) throws EssException
	{
		File outline = new File(folder, cubeName + ".xml");
		if (!outline.isFile())
			throw new EssException("Database " + cubeName + " does not exist in application " + name);
		return new IEssCube(outline);
	}
}
