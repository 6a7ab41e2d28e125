package oracle.odi.core.persistence;

import java.util.Collection;

/**
 * Stands in for the interface of the same name of the Oracle Data Integrator 11g SDK, which no
 * public registry serves: reads the objects of the repositories and writes new ones.
 */
public interface IOdiEntityManager
{
	/** The objects of a class (OdiProject, OdiInterface, OdiModel, ...). */
	<T> Collection<T> findAll(Class<T> entityClass);

	/** The object of a class and internal id, null when there is none. */
	<T> T findById(Class<T> entityClass, Object id);

	/** The finder of a class (IOdiScenarioFinder for OdiScenario), null for another class. */
	Object getFinder(Class<?> entityClass);

	/** Keeps a new object (a model with its datastores, a logical schema) to write at the next flush. */
	void persist(Object entity);

	/** Writes the objects kept, and the new objects that they hold, to the repository. */
	void flush();
}
