/*
 * Holds the values of one relationship between two objects: the source and destination
 * identifiers, plus its system, relationship, business and group types and its position. All
 * fields have plain getters and setters and no checks.
 */
package MITI.comparison.complete;

import MITI.server.services.common.mir.ObjectIdentifier;

public class ExternalRelationship {
	private ObjectIdentifier srcId;
	private ObjectIdentifier dstId;
	/**
	 * The numeric fields are boxed Integers and start as null until set, so a caller that unboxes
	 * one without setting it gets a NullPointerException.
	 */
	private Integer systemType;
	private Integer relationshipType;
	private Integer businessType;
	private Integer groupType;
	private Integer position;
	
	public ObjectIdentifier getSrcId() {
		return srcId;
	}
	
	public void setSrcId(ObjectIdentifier srcId) {
		this.srcId = srcId;
	}
	
	public ObjectIdentifier getDstId() {
		return dstId;
	}
	
	public void setDstId(ObjectIdentifier dstId) {
		this.dstId = dstId;
	}
	
	public Integer getSystemType() {
		return systemType;
	}
	
	public void setSystemType(Integer systemType) {
		this.systemType = systemType;
	}
	
	public Integer getRelationshipType() {
		return relationshipType;
	}
	
	public void setRelationshipType(Integer relationshipType) {
		this.relationshipType = relationshipType;
	}
	
	public Integer getBusinessType() {
		return businessType;
	}
	
	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}
	
	public Integer getGroupType() {
		return groupType;
	}
	
	public void setGroupType(Integer groupType) {
		this.groupType = groupType;
	}
	
	public Integer getPosition() {
		return position;
	}
	
	public void setPosition(Integer position) {
		this.position = position;
	}
}
