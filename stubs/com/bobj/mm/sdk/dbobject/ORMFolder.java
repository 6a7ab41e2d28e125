package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's folder of files, in a parent folder (its parent
 * group): a row of its table "Folder" (see ORMObject).
 */
public class ORMFolder extends ORMObject
{
	public ORMFolder() throws SDKException
	{
		super("Folder", "data_group_id", "parent_group_id", List.of("configuration_id", "parent_group_id",
				"technical_name"), "path");
	}

	public String getDataGroupId()
	{
		return get("data_group_id");
	}

	public void setParentGroupId(String value)
	{
		set("parent_group_id", value);
	}

	public void setPath(String value)
	{
		set("path", value);
	}}
