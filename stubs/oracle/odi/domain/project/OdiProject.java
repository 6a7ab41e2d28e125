package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a project and its root folders.
 */
public class OdiProject extends AbstractOdiEntity
{
	private final String code;
	private final List<OdiFolder> folders = new ArrayList<OdiFolder>();

	public OdiProject(Number id, String name, String code)
	{
		super(id, name);
		this.code = code;
	}

	public Number getProjectId()
	{
		return getInternalId();
	}

	public String getCode()
	{
		return code;
	}

	public Collection<OdiFolder> getFolders()
	{
		return folders;
	}
}
