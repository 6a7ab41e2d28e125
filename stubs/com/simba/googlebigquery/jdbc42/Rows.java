/*
 * Serves a java.sql.ResultSet as a dynamic proxy over rows held in memory: next moves one row
 * forward, and each one-argument getter reads the current row's column, found by 1-based index or
 * by label ignoring case, then converts the value to the getter's return type.
 */
package com.simba.googlebigquery.jdbc42;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.List;

/**
 * A read-only, forward-only result set of the stand-in driver (see Driver) over rows made in
 * memory: next, the getters by index or label, wasNull, the metadata, close.
 */
class Rows implements InvocationHandler
{
	private final String[] columns;
	private final List<Object[]> rows;
	private int current = -1;
	private boolean closed = false;
	private boolean wasNull = false;

	private Rows(String[] columns, List<Object[]> rows)
	{
		this.columns = columns;
		this.rows = rows;
	}

	static ResultSet of(String[] columns, List<Object[]> rows)
	{
		return (ResultSet) Proxy.newProxyInstance(Rows.class.getClassLoader(), new Class<?>[] { ResultSet.class }, new Rows(columns, rows));
	}

	private int index(Object column) throws SQLException
	{
		if (column instanceof Integer)
		{
			int index = (Integer) column;
			if (index < 1 || index > columns.length)
			{
				throw new SQLException("Invalid column index " + index);
			}
			return index;
		}
		for (int i = 0; i < columns.length; i++)
		{
			if (columns[i].equalsIgnoreCase((String) column))
			{
				return i + 1;
			}
		}
		throw new SQLException("No column " + column);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		String name = method.getName();
		switch (name)
		{
			case "next":
				current++;
				return current < rows.size();
			case "close":
				closed = true;
				return null;
			case "isClosed":
				return closed;
			case "wasNull":
				return wasNull;
			case "findColumn":
				return index(args[0]);
			case "getMetaData":
				return Proxy.newProxyInstance(Rows.class.getClassLoader(), new Class<?>[] { ResultSetMetaData.class }, this::metadata);
			case "getStatement":
				return null;
			case "getWarnings":
				return null;
			case "clearWarnings":
			case "setFetchSize":
			case "setFetchDirection":
				return null;
			case "getType":
				return ResultSet.TYPE_FORWARD_ONLY;
			case "getConcurrency":
				return ResultSet.CONCUR_READ_ONLY;
			case "isWrapperFor":
				return false;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return "BigQuery result set";
			default:
				break;
		}
		if (name.startsWith("get") && args != null && args.length == 1)
		{
			if (current < 0 || current >= rows.size())
			{
				throw new SQLException("No current row");
			}
			Object value = rows.get(current)[index(args[0]) - 1];
			wasNull = value == null;
			return convert(value, method.getReturnType());
		}
		throw new SQLFeatureNotSupportedException("ResultSet." + name);
	}

	private static Object convert(Object value, Class<?> type)
	{
		if (type == String.class)
		{
			return value == null ? null : value.toString();
		}
		if (type == Object.class)
		{
			return value;
		}
		if (type == boolean.class)
		{
			return value instanceof Boolean ? value : value != null && !value.toString().equals("0") && Boolean.parseBoolean(value.toString());
		}
		Number number = value == null ? 0 : value instanceof Number ? (Number) value : Double.valueOf(value.toString());
		if (type == int.class)
		{
			return number.intValue();
		}
		if (type == short.class)
		{
			return number.shortValue();
		}
		if (type == long.class)
		{
			return number.longValue();
		}
		if (type == byte.class)
		{
			return number.byteValue();
		}
		if (type == double.class)
		{
			return number.doubleValue();
		}
		if (type == float.class)
		{
			return number.floatValue();
		}
		if (type == BigDecimal.class)
		{
			return value == null ? null : new BigDecimal(number.toString());
		}
		return value;
	}

	private Object metadata(Object proxy, Method method, Object[] args) throws SQLException
	{
		switch (method.getName())
		{
			case "getColumnCount":
				return columns.length;
			case "getColumnName":
			case "getColumnLabel":
				return columns[index(args[0]) - 1];
			// Every column reports VARCHAR and STRING here, whatever its values. A driver's
			// metadata result sets instead report numeric columns, such as DATA_TYPE of
			// getColumns, with an integer type.
			case "getColumnType":
				return Types.VARCHAR;
			case "getColumnTypeName":
				return "STRING";
			case "getColumnClassName":
				return String.class.getName();
			case "isNullable":
				return ResultSetMetaData.columnNullable;
			case "getTableName":
			case "getSchemaName":
			case "getCatalogName":
				return "";
			case "isWrapperFor":
				return false;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return "BigQuery result set metadata";
			default:
				throw new SQLFeatureNotSupportedException("ResultSetMetaData." + method.getName());
		}
	}
}
