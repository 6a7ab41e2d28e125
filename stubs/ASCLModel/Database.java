/*
 * Typed Database accessors through MainObject; hostedBy_HostSystem is the transient container side
 * of HostSystem's contains_Database.
 */
package ASCLModel;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.Database of the IBM InfoSphere Information Server common model API: a database of a host, with its DBMS and schemas.
 */
public class Database extends MainObject
{
	public Database()
	{
		super("Database");
	}

	protected Database(String className)
	{
		super(className);
	}

	public String getDbms()
	{
		return (String) get("dbms");
	}

	public void setDbms(String value)
	{
		set("dbms", value);
	}

	public String getDbmsVersion()
	{
		return (String) get("dbmsVersion");
	}

	public void setDbmsVersion(String value)
	{
		set("dbmsVersion", value);
	}

	public String getDbmsVendor()
	{
		return (String) get("dbmsVendor");
	}

	public void setDbmsVendor(String value)
	{
		set("dbmsVendor", value);
	}

	public String getDbmsServerInstance()
	{
		return (String) get("dbmsServerInstance");
	}

	public void setDbmsServerInstance(String value)
	{
		set("dbmsServerInstance", value);
	}

	public HostSystem getHostedBy_HostSystem()
	{
		return (HostSystem) get("hostedBy_HostSystem");
	}

	public void setHostedBy_HostSystem(HostSystem value)
	{
		set("hostedBy_HostSystem", value);
	}

	public EList<DataSchema> getContains_DataSchema()
	{
		return list("contains_DataSchema");
	}
}
