package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's file, in a folder (its folder data group): a row
 * of its table "FlatFile" (see ORMObject).
 */
public class ORMFlatFile extends ORMObject
{
	public ORMFlatFile() throws SDKException
	{
		super("FlatFile", "data_package_id", "folder_data_group_id", List.of("configuration_id", "folder_data_group_id",
				"technical_name"), "header_rows", "file_type_cd", "field_delimiter_type_cd");
	}

	public String getDataPackageId()
	{
		return get("data_package_id");
	}

	public void setFolderDataGroupId(String value)
	{
		set("folder_data_group_id", value);
	}

	public void setHeaderRows(String value)
	{
		set("header_rows", value);
	}

	public void setFileTypeCd(String value)
	{
		set("file_type_cd", value);
	}

	public void setFieldDelimiterTypeCd(String value)
	{
		set("field_delimiter_type_cd", value);
	}}
