package MITI.bridges.oracle.odi.common;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Builds the ids that the import gives the objects of a repository: a prefix telling the kind of
 * object (PR for a project, IN for an interface, ...) and its internal id, as in IN_12. These ids
 * are the native ids of the imported objects and the ids of the repository subset.
 */
public abstract class AbstractIdGenerator
{
	/** Model: the ids of an import; Display: those of the repository browser. */
	public enum GeneratorMode
	{
		Model, Display
	}

	private final GeneratorMode mode;

	public AbstractIdGenerator(GeneratorMode mode)
	{
		this.mode = mode;
	}

	public GeneratorMode getMode()
	{
		return mode;
	}

	/** The id of a kind of object and its internal id: IN and 12 give IN_12. */
	public String buildIdWithPrefix(String prefix, long id)
	{
		return prefix + "_" + id;
	}

	public abstract String buildUniqueId(AbstractRepositoryEntity entity);

	/** The name of the folder of a project that holds its transformations. */
	public abstract String getProjectTransformationFolderPrefix();
}
