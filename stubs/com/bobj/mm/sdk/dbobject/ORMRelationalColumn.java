package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's column of a relational table or view (its parent):
 * a row of its table "RelationalColumn" (see ORMObject).
 */
public class ORMRelationalColumn extends ORMObject
{
	public ORMRelationalColumn() throws SDKException
	{
		super("RelationalColumn", "object_id", "parent_id", List.of("configuration_id", "parent_id", "technical_name"),
				"primary_key_seq", "is_required", "is_derived", "is_indexed", "sql_data_type", "data_type_cd", "length",
				"scale");
	}

	public void setPrimaryKeySeq(String value)
	{
		set("primary_key_seq", value);
	}

	public void setIsRequired(String value)
	{
		set("is_required", value);
	}

	public void setIsDerived(String value)
	{
		set("is_derived", value);
	}

	public void setIsIndexed(String value)
	{
		set("is_indexed", value);
	}

	public void setSqlDataType(String value)
	{
		set("sql_data_type", value);
	}

	public void setDataTypeCd(String value)
	{
		set("data_type_cd", value);
	}

	public void setLength(String value)
	{
		set("length", value);
	}

	public void setScale(String value)
	{
		set("scale", value);
	}}
