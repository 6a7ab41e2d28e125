/*
 * Plain mutable record of one dimension attribute: its identity and text fields, its attribute
 * relationships, the MIR dimension attributes bound as key, name and value columns, and the
 * dimension that owns it.
 */
package MITI.bridges.MicrosoftSqlServerXmla.Import;

import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;

import java.util.ArrayList;
import java.util.List;

public class Attribute {
	public String ID, name, usage, description;
	public List<AttributeRelationship> attributeRelationships = new ArrayList<AttributeRelationship>();
	public List<MIRDimensionAttribute> keyColumns = new ArrayList<MIRDimensionAttribute>();
	public MIRDimensionAttribute nameColumn, valueColumn;
	public MIRDimension parentDimension;
}
