package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.core.MMSqlProcessor;
import com.bobj.mm.core.MMThreadData;
import com.bobj.mm.core.Table;
import com.bobj.mm.sdk.ConfigurationObject;
import com.bobj.mm.sdk.SDKException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the metadata-management server's own configuration objects (the
 * relational, file and relationship objects of this package): an object whose columns are its
 * identity column, its parent column (if any), its own columns, and the configuration id,
 * technical name, business name, description and annotation of every configuration object.
 */
abstract class ORMObject extends ConfigurationObject
{
	private final String identityColumn;
	private final String parentColumn;
	private final List<String> columns = new ArrayList<String>();
	private final List<String> alternateKey;
	private final Map<String, String> values = new HashMap<String, String>();

	/**
	 * @param type the type of the object (the name of its table)
	 * @param identityColumn the column of its identity
	 * @param parentColumn the column of the identity of its parent, or null
	 * @param alternateKey the columns that tell it among the objects of its type
	 * @param ownColumns its other columns
	 */
	ORMObject(String type, String identityColumn, String parentColumn, List<String> alternateKey, String... ownColumns) throws SDKException
	{
		super(type, List.of(identityColumn), alternateKey);
		this.identityColumn = identityColumn;
		this.parentColumn = parentColumn;
		this.alternateKey = alternateKey;
		columns.add(identityColumn);
		if (parentColumn != null)
			columns.add(parentColumn);
		columns.addAll(Arrays.asList(ownColumns));
		columns.add("configuration_id");
		columns.add("technical_name");
	}

	final void set(String column, String value)
	{
		values.put(column, value);
	}

	final String get(String column)
	{
		return values.get(column);
	}

	private String getColumnValue(String column)
	{
		if (column.equals("configuration_id"))
			return getConfigurationId();
		if (column.equals("technical_name"))
			return getTechnicalName();
		return get(column);
	}

	private void setColumnValue(String column, String value)
	{
		if (column.equals("configuration_id"))
			setConfigurationId(value);
		else if (column.equals("technical_name"))
			setTechnicalName(value);
		else
			set(column, value);
	}

	@Override
	public void setIdentity(String value)
	{
		set(identityColumn, value);
	}

	@Override
	public String getIdentity()
	{
		return get(identityColumn);
	}

	/**
	 * Sets the identity of the parent; an object of a type without parent keeps none.
	 */
	@Override
	public void setParentId(String value)
	{
		if (parentColumn != null)
			set(parentColumn, value);
	}

	@Override
	protected void clearAllProperties()
	{
		values.clear();
		setConfigurationId(null);
		setTechnicalName(null);
		setBusinessName(null);
		setDescription(null);
		setAnnotation(null);
	}

	@Override
	protected void setColumns(MMThreadData data)
	{
		Table table = getTable();
		for (String column : columns)
			table.setColumnData(data, column, getColumnValue(column));
		table.setBusinessName(data, getBusinessName());
		table.setDescription(data, getDescription());
		table.setAnnotation(data, getAnnotation());
	}

	@Override
	protected void setColumns(MMThreadData data, MMSqlProcessor sqlProcessor) throws SDKException
	{
		Table table = getTable();
		try
		{
			for (String column : columns)
				table.setColumnData(data, column, sqlProcessor.getString(column));
			table.setBusinessName(data, sqlProcessor.getString("business_name"));
			table.setDescription(data, sqlProcessor.getString("description"));
			table.setAnnotation(data, sqlProcessor.getString("annotation"));
		}
		catch (SQLException e)
		{
			handleSQLException(e);
		}
	}

	@Override
	protected boolean found(MMThreadData data)
	{
		for (String column : alternateKey)
			if (!checkEqual(getColumnValue(column), getTable().getColumnData(data, column)))
				return false;
		return true;
	}

	@Override
	protected boolean differ(MMThreadData data)
	{
		Table table = getTable();
		dictionaryDiffer = differs(getBusinessName(), table.getBusinessName(data)) || differs(getDescription(), table.getDescription(data))
				|| differs(getAnnotation(), table.getAnnotation(data));
		tableDiffer = false;
		for (String column : columns)
			tableDiffer |= differs(getColumnValue(column), table.getColumnData(data, column));
		return tableDiffer || dictionaryDiffer;
	}

	private boolean differs(String value, String stored)
	{
		return value != null && !checkEqual(value, stored);
	}

	@Override
	protected void setProperties(MMThreadData data)
	{
		Table table = getTable();
		for (String column : columns)
			setColumnValue(column, table.getColumnData(data, column));
		setBusinessName(table.getBusinessName(data));
		setDescription(table.getDescription(data));
		setAnnotation(table.getAnnotation(data));
	}

	@Override
	protected String getPKColValue(int index)
	{
		return index == 0 ? getIdentity() : null;
	}

	@Override
	protected String getAKColValue(int index)
	{
		return index < alternateKey.size() ? getColumnValue(alternateKey.get(index)) : null;
	}
}
