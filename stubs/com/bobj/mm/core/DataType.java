package com.bobj.mm.core;

import java.sql.JDBCType;

/**
 * Stand-in for the data types of the metadata-management server's repository: a type is known by
 * its JDBC type, and its code is the JDBC name of that type (e.g. "VARCHAR"), "OTHER" for a
 * number that is no JDBC type.
 */
public final class DataType
{
	private final String dataTypeCode;

	private DataType(String dataTypeCode)
	{
		this.dataTypeCode = dataTypeCode;
	}

	/**
	 * The data type of a JDBC type number (java.sql.Types).
	 */
	public static DataType getDataTypeFromJDBC(int jdbcType)
	{
		try
		{
			return new DataType(JDBCType.valueOf(jdbcType).getName());
		}
		catch (IllegalArgumentException e)
		{
			return new DataType(JDBCType.OTHER.getName());
		}
	}

	public String getDataTypeCode()
	{
		return dataTypeCode;
	}
}
