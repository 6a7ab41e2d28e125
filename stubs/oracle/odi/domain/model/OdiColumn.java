package oracle.odi.domain.model;

import oracle.odi.domain.DomainRuntimeException;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a column of a datastore and its data type (a code of the model's technology).
 */
public class OdiColumn extends AbstractOdiEntity
{
	private final OdiDataStore dataStore;
	private String dataTypeCode = "";
	private int length;
	private int scale;
	private boolean mandatory;
	private String defaultValue = "";

	/** A new column of a datastore, after its other columns. */
	public OdiColumn(OdiDataStore dataStore, String name)
	{
		this(null, dataStore, name);
	}

	public OdiColumn(Number id, OdiDataStore dataStore, String name)
	{
		super(id, name);
		this.dataStore = dataStore;
		dataStore.addColumn(this);
	}

	public Number getColumnId()
	{
		return getInternalId();
	}

	public OdiDataStore getDataStore()
	{
		return dataStore;
	}

	/** The position of the column in its datastore, from 1. */
	public int getPosition()
	{
		int position = 1;
		for (OdiColumn column : dataStore.getColumns())
		{
			if (column == this)
				return position;
			position++;
		}
		return 0;
	}

	public String getDataTypeCode()
	{
		return dataTypeCode;
	}

	/** Refuses a column without a data type code. */
	public void setDataTypeCode(String dataTypeCode)
	{
		if (dataTypeCode == null || dataTypeCode.trim().isEmpty())
			throw new DomainRuntimeException("No data type for the column " + getName());
		this.dataTypeCode = dataTypeCode;
	}

	public int getLength()
	{
		return length;
	}

	public void setLength(int length)
	{
		this.length = length;
	}

	public int getScale()
	{
		return scale;
	}

	public void setScale(int scale)
	{
		this.scale = scale;
	}

	public boolean isMandatory()
	{
		return mandatory;
	}

	public void setMandatory(boolean mandatory)
	{
		this.mandatory = mandatory;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue == null ? "" : defaultValue;
	}
}
