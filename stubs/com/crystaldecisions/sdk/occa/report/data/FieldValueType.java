package com.crystaldecisions.sdk.occa.report.data;

/**
 * Stands in for the Report Application Server SDK's FieldValueType
 * (com.crystaldecisions.sdk.occa.report.data): the type of the values of a field, such as string,
 * number, currency, boolean, date, dateTime.
 */
public final class FieldValueType
{
	private final String name;

	private FieldValueType(String name)
	{
		this.name = name;
	}

	/** The type of a name (string when empty). */
	public static FieldValueType from_string(String name)
	{
		return new FieldValueType(name == null || name.isEmpty() ? "string" : name);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
