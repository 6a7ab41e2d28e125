package com.bobj.mm.sdk.relationship;

import com.bobj.mm.core.ui.RelationshipType;
import com.bobj.mm.sdk.DBObject;
import com.bobj.mm.sdk.SDKException;
import com.bobj.mm.sdk.dbobject.ORMRelationship;
import com.bobj.mm.sdk.dbobject.ORMRelationshipAttribute;

/**
 * Stand-in for a relationship of the metadata-management server from a source object to a target
 * object, of a type (a category code and a subtype code), in a configuration: a row of the
 * repository's relationships (ORMRelationship), with named values (ORMRelationshipAttribute).
 */
public class Relationship
{
	private final String configurationId;
	private final String typeCode;
	private final String subtypeCode;
	private final String impactLineage;
	private final ORMRelationship row;

	/**
	 * A relationship of a user-defined type.
	 */
	public Relationship(String configurationId, RelationshipType type) throws SDKException
	{
		this(configurationId, type.getTypeCode(), type.getIdentity(), "N");
	}

	Relationship(String configurationId, String typeCode, String subtypeCode, String impactLineage) throws SDKException
	{
		this.configurationId = configurationId;
		this.typeCode = typeCode;
		this.subtypeCode = subtypeCode;
		this.impactLineage = impactLineage;
		this.row = new ORMRelationship();
	}

	/**
	 * Makes this the relationship from a source object to a target object (not yet looked up).
	 */
	public void initRelationship(DBObject source, DBObject target)
	{
		row.clearProperties();
		row.setConfigurationId(configurationId);
		row.setRelationshipTypeCd(typeCode);
		row.setRelationshipSubtypeCd(subtypeCode);
		row.setIsImpactLineage(impactLineage);
		row.setTableId(source.getTable().getTableIdString());
		row.setObjectId(source.getIdentity());
		row.setRelatedConfigurationId(target.getConfigurationId());
		row.setRelatedTableId(target.getTable().getTableIdString());
		row.setRelatedObjectId(target.getIdentity());
	}

	/**
	 * Loads the stored relationship between the source and target objects.
	 *
	 * @return whether it is stored
	 */
	public boolean findByAlternateKey() throws SDKException
	{
		return row.findByAlternateKey();
	}

	/**
	 * Loads the stored relationship of the identity set by setRelationshipId.
	 *
	 * @return whether it is stored
	 */
	public boolean findByPrimaryKey() throws SDKException
	{
		return row.findByPrimaryKey();
	}

	/**
	 * Stores the relationship between the source and target objects.
	 *
	 * @return its identity
	 */
	public String insert() throws SDKException
	{
		row.findByAlternateKeyCreateOrUpdate();
		return row.getIdentity();
	}

	public String getRelationshipId()
	{
		return row.getIdentity();
	}

	public void setRelationshipId(String relationshipId)
	{
		row.clearProperties();
		row.setIdentity(relationshipId);
	}

	/**
	 * Stores a named value of the relationship.
	 */
	public void addAttribute(String name, String value) throws SDKException
	{
		ORMRelationshipAttribute attribute = new ORMRelationshipAttribute();
		attribute.setRelationshipId(getRelationshipId());
		attribute.setName(name);
		attribute.setValue(value);
		attribute.findByAlternateKeyCreateOrUpdate();
	}
}
