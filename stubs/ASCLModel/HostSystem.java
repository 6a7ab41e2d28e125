package ASCLModel;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.HostSystem of the IBM InfoSphere Information Server common model API: a host, with the databases it holds.
 */
public class HostSystem extends MainObject
{
	public HostSystem()
	{
		super("HostSystem");
	}

	protected HostSystem(String className)
	{
		super(className);
	}

	public EList<Database> getContains_Database()
	{
		return list("contains_Database");
	}
}
