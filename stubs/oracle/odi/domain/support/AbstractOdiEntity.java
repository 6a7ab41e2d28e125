package oracle.odi.domain.support;

import java.util.Date;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a named object of the repository, with its creation and update dates.
 */
public abstract class AbstractOdiEntity extends AbstractRepositoryEntity
{
	protected String name;
	protected String description = "";
	private Date firstDate = new Date();
	private Date lastDate = new Date();

	protected AbstractOdiEntity(Number internalId, String name)
	{
		super(internalId);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description == null ? "" : description;
	}

	public Date getFirstDate()
	{
		return firstDate;
	}

	public Date getLastDate()
	{
		return lastDate;
	}

	public void setDates(Date firstDate, Date lastDate)
	{
		if (firstDate != null)
			this.firstDate = firstDate;
		if (lastDate != null)
			this.lastDate = lastDate;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
