package com.bobj.mm.sdk;

import com.bobj.mm.core.CoreRuntimeException;
import com.bobj.mm.core.MMSqlProcessor;
import com.bobj.mm.core.MMThreadData;
import com.bobj.mm.core.Table;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an object of a configuration of the metadata-management server: a row of the
 * table of its type (see Table) in the repository of the session (MMThreadData).
 * <p>
 * A subclass names its type and its primary and alternate key columns, and moves its properties to
 * the session's row of its table (setColumns), back (setProperties) and from a stored row
 * (setColumns with a MMSqlProcessor); it tells whether a stored row is the object (found) and
 * whether it differs from it (differ). This class finds the object's row by its alternate key
 * and inserts or updates it. A null property means "not set": the update of a found row keeps the
 * stored value of such a column.
 */
public abstract class ConfigurationObject extends DBObject
{
	/** Whether setColumns writes all the columns (the stand-in always writes a whole row). */
	protected boolean allColumns = true;
	/** Set by differ: whether a column of the table differs. */
	protected boolean tableDiffer = false;
	/** Set by differ: whether the business name, description or annotation differs. */
	protected boolean dictionaryDiffer = false;
	protected String dictionaryId;

	private final Table table;
	private final List<String> primaryKeyColumns;
	private final List<String> alternateKeyColumns;
	private boolean created = false;
	private boolean updated = false;

	private String businessName;
	private String description;
	private String annotation;
	private String configurationId;
	private String technicalName;
	private String isCurrentVersion;
	private String batchStatus;
	private String endDt;
	private String effectiveDt;
	private String createActorId;
	private String updateActorId;
	private String checkpointId;
	private String auditComment;

	protected ConfigurationObject(String typeName, List<String> primaryKeyColumns, List<String> alternateKeyColumns) throws SDKException
	{
		this.table = Table.getTable(typeName);
		this.primaryKeyColumns = primaryKeyColumns;
		this.alternateKeyColumns = alternateKeyColumns;
	}

	public abstract void setIdentity(String value) throws SDKException;

	/**
	 * Sets the identity of the parent: the property of the parent column (getParentColumnName),
	 * through its setter (e.g. setBommParentObjectId for the column "bomm_parent_object_id"). A
	 * type without a parent column keeps no parent.
	 */
	public void setParentId(String value)
	{
		String column = getParentColumnName();
		if (column == null)
			return;
		StringBuilder setter = new StringBuilder("set");
		for (String part : column.split("_"))
			setter.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
		try
		{
			getClass().getMethod(setter.toString(), String.class).invoke(this, value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new CoreRuntimeException(e);
		}
	}

	/**
	 * The column of the identity of the parent, or null if the type has none.
	 */
	public String getParentColumnName()
	{
		return null;
	}

	protected abstract void clearAllProperties();

	protected abstract void setColumns(MMThreadData data) throws SDKException;

	protected abstract void setColumns(MMThreadData data, MMSqlProcessor sqlProcessor) throws SDKException;

	protected abstract boolean found(MMThreadData data);

	protected abstract boolean differ(MMThreadData data);

	protected abstract void setProperties(MMThreadData data);

	protected abstract String getPKColValue(int index);

	protected abstract String getAKColValue(int index);

	@Override
	public Table getTable()
	{
		return table;
	}

	/**
	 * Loads the object stored under the alternate key of its properties.
	 *
	 * @return whether it is stored
	 */
	public boolean findByAlternateKey() throws SDKException
	{
		return find(MMThreadData.getInstance());
	}

	/**
	 * Loads the object stored under the primary key of its properties.
	 *
	 * @return whether it is stored
	 */
	public boolean findByPrimaryKey() throws SDKException
	{
		MMThreadData data = MMThreadData.getInstance();
		List<Map<String, String>> rows;
		try
		{
			rows = table.select(data, primaryKeyColumns.subList(0, 1), Arrays.asList(getPKColValue(0)));
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
		if (rows.isEmpty())
			return false;
		data.setRow(table, new HashMap<String, String>());
		setColumns(data, new MMSqlProcessor(rows.get(0)));
		setProperties(data);
		return true;
	}

	/**
	 * Stores the object: it updates the row found under its alternate key when the object differs
	 * from it, else adds a row.
	 *
	 * @return true if a row was found, false if one was added
	 */
	public boolean findByAlternateKeyCreateOrUpdate() throws SDKException
	{
		MMThreadData data = MMThreadData.getInstance();
		created = false;
		updated = false;
		for (Map<String, String> row : select(data))
		{
			data.setRow(table, new HashMap<String, String>());
			setColumns(data, new MMSqlProcessor(row));
			if (!found(data))
				continue;
			if (differ(data))
			{
				Map<String, String> stored = data.getRow(table);
				data.setRow(table, new HashMap<String, String>());
				setColumns(data);
				for (Map.Entry<String, String> column : data.getRow(table).entrySet())
					if (column.getValue() != null)
						stored.put(column.getKey(), column.getValue());
				data.setRow(table, stored);
				write(data, false);
				updated = true;
			}
			setProperties(data);
			return true;
		}
		setIdentity(nextIdentity(data));
		data.setRow(table, new HashMap<String, String>());
		setColumns(data);
		write(data, true);
		created = true;
		return false;
	}

	/**
	 * Writes the properties of the object over its stored row (found by its primary key).
	 */
	public void update() throws SDKException
	{
		MMThreadData data = MMThreadData.getInstance();
		data.setRow(table, new HashMap<String, String>());
		setColumns(data);
		write(data, false);
	}

	/**
	 * Resets all the properties.
	 */
	public void clearProperties()
	{
		created = false;
		updated = false;
		clearAllProperties();
	}

	public boolean wasCreated()
	{
		return created;
	}

	public boolean wasUpdated()
	{
		return updated;
	}

	/**
	 * Whether two column values are the same, null being the same as null only.
	 */
	protected boolean checkEqual(String value, String columnValue)
	{
		return value == null ? columnValue == null : value.equals(columnValue);
	}

	protected void handleSQLException(SQLException e) throws SDKException
	{
		throw new SDKException(e);
	}

	private boolean find(MMThreadData data) throws SDKException
	{
		for (Map<String, String> row : select(data))
		{
			data.setRow(table, new HashMap<String, String>());
			setColumns(data, new MMSqlProcessor(row));
			if (found(data))
			{
				setProperties(data);
				return true;
			}
		}
		return false;
	}

	private List<Map<String, String>> select(MMThreadData data) throws SDKException
	{
		String[] values = new String[alternateKeyColumns.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = getAKColValue(i);
		try
		{
			return table.select(data, alternateKeyColumns, Arrays.asList(values));
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
	}

	private String nextIdentity(MMThreadData data) throws SDKException
	{
		try
		{
			return Table.nextIdentity(data);
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
	}

	/**
	 * Writes the session's row of the table: adds it, or writes it over the stored row of the same
	 * primary key.
	 */
	private void write(MMThreadData data, boolean insert) throws SDKException
	{
		try
		{
			if (insert)
				table.insert(data, data.getRow(table));
			else
				table.update(data, data.getRow(table), primaryKeyColumns.get(0));
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
	}

	@Override
	public String getConfigurationId()
	{
		return configurationId;
	}

	public void setConfigurationId(String value)
	{
		configurationId = value;
	}

	public String getTechnicalName()
	{
		return technicalName;
	}

	public void setTechnicalName(String value)
	{
		technicalName = value;
	}

	public String getBusinessName()
	{
		return businessName;
	}

	public void setBusinessName(String value)
	{
		businessName = value;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String value)
	{
		description = value;
	}

	public String getAnnotation()
	{
		return annotation;
	}

	public void setAnnotation(String value)
	{
		annotation = value;
	}

	public String getIsCurrentVersion()
	{
		return isCurrentVersion;
	}

	public void setIsCurrentVersion(String value)
	{
		isCurrentVersion = value;
	}

	public String getBatchStatus()
	{
		return batchStatus;
	}

	public void setBatchStatus(String value)
	{
		batchStatus = value;
	}

	public String getEndDt()
	{
		return endDt;
	}

	public void setEndDt(String value)
	{
		endDt = value;
	}

	public String getEffectiveDt()
	{
		return effectiveDt;
	}

	public void setEffectiveDt(String value)
	{
		effectiveDt = value;
	}

	public String getCreateActorId()
	{
		return createActorId;
	}

	public void setCreateActorId(String value)
	{
		createActorId = value;
	}

	public String getUpdateActorId()
	{
		return updateActorId;
	}

	public void setUpdateActorId(String value)
	{
		updateActorId = value;
	}

	public String getCheckpointId()
	{
		return checkpointId;
	}

	public void setCheckpointId(String value)
	{
		checkpointId = value;
	}

	public String getAuditComment()
	{
		return auditComment;
	}

	public void setAuditComment(String value)
	{
		auditComment = value;
	}
}
