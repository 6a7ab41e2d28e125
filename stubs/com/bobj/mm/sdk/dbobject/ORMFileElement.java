package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's element of a file record (its data group): a row
 * of its table "FileElement" (see ORMObject).
 */
public class ORMFileElement extends ORMObject
{
	public ORMFileElement() throws SDKException
	{
		super("FileElement", "element_id", "data_group_id", List.of("configuration_id", "data_group_id",
				"technical_name"), "is_required", "is_derived", "sequence_number", "data_type_cd", "length", "scale");
	}

	public void setDataGroupId(String value)
	{
		set("data_group_id", value);
	}

	public void setIsRequired(String value)
	{
		set("is_required", value);
	}

	public void setIsDerived(String value)
	{
		set("is_derived", value);
	}

	public void setSequenceNumber(String value)
	{
		set("sequence_number", value);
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
