package MITI.bridges.oracle.odi.common;

import MITI.bridges.oracle.odi11.Import.DirectoryProcessor;

/**
 * What the processors of an import share: the id generator and the directory processor of the
 * import (or browse) that runs.
 */
public abstract class AbstractEntityProcessor
{
	public static AbstractIdGenerator idGenerator = null;
	protected static DirectoryProcessor directoryProcessor = null;

	public static void createIdGenerator(AbstractIdGenerator generator)
	{
		idGenerator = generator;
	}

	public static void createDirectoryProcessor(DirectoryProcessor processor)
	{
		directoryProcessor = processor;
	}

	/** The id of a kind of object and its internal id (see {@link AbstractIdGenerator}). */
	public static String buildIdWithPrefix(String prefix, Long id)
	{
		return idGenerator.buildIdWithPrefix(prefix, id);
	}
}
