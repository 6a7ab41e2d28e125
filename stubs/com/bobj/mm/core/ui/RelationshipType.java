package com.bobj.mm.core.ui;

import com.bobj.mm.core.MMThreadData;
import com.bobj.mm.core.Table;
import com.bobj.mm.sdk.SDKException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a type of relationship of the metadata-management server: a category code (e.g.
 * "RELA" for the "is related to" relationships) and a technical name. The user-defined types are
 * the rows of the table "RelationshipType" of the repository (see Table); the relationships of a
 * user-defined type carry its code and, as subtype, its identity.
 */
public final class RelationshipType
{
	private static final Table TABLE = Table.getTable("RelationshipType");

	private final Map<String, String> row;

	private RelationshipType(Map<String, String> row)
	{
		this.row = row;
	}

	/**
	 * The user-defined relationship types of the repository.
	 *
	 * @param withServerTypes whether to add the server's own types; the stand-in's own types
	 *        (associations and source-target relationships) are built in and never listed
	 */
	public static List<RelationshipType> getUserDefinedTypes(boolean withServerTypes) throws SDKException
	{
		List<RelationshipType> types = new ArrayList<RelationshipType>();
		for (Map<String, String> row : select(List.of(), List.of()))
			types.add(new RelationshipType(row));
		return types;
	}

	/**
	 * The user-defined type of a code and technical name, added to the repository if it lacks it.
	 */
	public static RelationshipType getRelationshipType(String typeCode, String technicalName) throws SDKException
	{
		List<Map<String, String>> rows = select(List.of("relationship_type_cd", "technical_name"), List.of(typeCode, technicalName));
		if (!rows.isEmpty())
			return new RelationshipType(rows.get(0));
		try
		{
			MMThreadData data = MMThreadData.getInstance();
			Map<String, String> row = new HashMap<String, String>();
			row.put("relationship_type_id", Table.nextIdentity(data));
			row.put("relationship_type_cd", typeCode);
			row.put("technical_name", technicalName);
			row.put("description", null);
			TABLE.insert(data, row);
			return new RelationshipType(row);
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
	}

	private static List<Map<String, String>> select(List<String> columns, List<String> values) throws SDKException
	{
		try
		{
			return TABLE.select(MMThreadData.getInstance(), columns, values);
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
	}

	public String getTechnicalName()
	{
		return row.get("technical_name");
	}

	public void setDescription(String description) throws SDKException
	{
		row.put("description", description);
		try
		{
			TABLE.update(MMThreadData.getInstance(), row, "relationship_type_id");
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
	}

	/**
	 * The category code of the relationships of this type.
	 */
	public String getTypeCode()
	{
		return row.get("relationship_type_cd");
	}

	/**
	 * The identity of the type, the subtype code of its relationships.
	 */
	public String getIdentity()
	{
		return row.get("relationship_type_id");
	}
}
