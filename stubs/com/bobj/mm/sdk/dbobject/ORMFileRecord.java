package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's record of a file (its data package), in a parent
 * record (its parent group): a row of its table "FileRecord" (see ORMObject).
 */
public class ORMFileRecord extends ORMObject
{
	public ORMFileRecord() throws SDKException
	{
		super("FileRecord", "data_group_id", "data_package_id", List.of("configuration_id", "data_package_id",
				"parent_group_id", "technical_name"), "parent_group_id");
	}

	public String getDataGroupId()
	{
		return get("data_group_id");
	}

	public String getDataPackageId()
	{
		return get("data_package_id");
	}

	public void setDataPackageId(String value)
	{
		set("data_package_id", value);
	}

	public void setParentGroupId(String value)
	{
		set("parent_group_id", value);
	}}
