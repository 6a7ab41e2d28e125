/*
 * Pairs an attribute identifier with its value, held as a string, plus a value-type string,
 * allowed values and a UDP description. Both setValue overloads check the value against the
 * meta-attribute for the current type, so the type must be set before the value. That is why each
 * constructor calls super before setValue. toBoolean, toEnum and toInt read the stored string
 * back, falling back to false, -1 and 0 respectively.
 */
package MITI.server.services.common.mir;

import MITI.sdk.MIRMetaAttribute;

public class AttributeValue
	extends AttributeIdentifier
{
private String value = null;
private String valueType = null;
private String[] possibleValues = null;
private String udpDescription = null;

public AttributeValue()
{
}
public AttributeValue(AttributeIdentifier attribute, String val)
{
super(attribute);
setValue(val);
}
public AttributeValue(short ID, String val)
{
super(ID);
setValue(val);
}
public AttributeValue(short ID, byte val)
{
super(ID);
setValue(val);
}
public AttributeValue(String udpName, String val)
{
super(udpName);
setValue(val);
}
public AttributeValue(AttributeValue attribute)
{
super(attribute);
setValue(attribute.value);
valueType = attribute.valueType;
// The possible-values array is shared with the source by reference, not duplicated.
possibleValues = attribute.possibleValues;
udpDescription = attribute.udpDescription;
}
public String toString()
{
return super.toString() + ": '" + value + "'";
}
public String getValue()
{
return value;
}
public boolean toBoolean()
{
try {
	return Boolean.parseBoolean(value);
}
catch(NumberFormatException e){
}
return false;
}
public byte toEnum()
{
// Parsing goes through the meta-attribute for this type; if none is found or the parsed result
// isn't a Byte, -1 is returned.
MIRMetaAttribute att = MIRMetaAttribute.getByAttributeType(getType());
if(att != null){
	Object val = att.getValueFromString(value, false);
	if(val != null && val instanceof Byte)
		return ((Byte)val).byteValue();
}
return -1;
}
public int toInt()
{
try{
	return Integer.parseInt(value);
}
catch(NumberFormatException e){
}
return 0;
}
/**
 * Stores the meta-attribute's string form of the byte. Throws IllegalArgumentException when no
 * meta-attribute is found or when it gives no string for that byte.
 */
public void setValue(byte aVal)
{
MIRMetaAttribute att = MIRMetaAttribute.getByAttributeType(getType());
if(att != null){
	value = att.getValueToString(aVal, false);
	if(value != null)
		return;
}
throw new IllegalArgumentException("Invalid attribute value");
}
public void setValue(String newVal)
{
// When no meta-attribute is found, the string is stored unchecked; when one is, a string it cannot
// parse throws before the stored value changes.
MIRMetaAttribute att = MIRMetaAttribute.getByAttributeType(getType());
if(att != null){
	Object val = att.getValueFromString(newVal, false);
	if(val == null)
		throw new IllegalArgumentException("Invalid attribute value");
}
value = newVal;
}
public String getValueType()
{
return valueType;
}
public void setValueType(String type)
{
valueType = type;
}
public String[] getPossibleValues()
{
return possibleValues;
}
public void setPossibleValues(String[] values)
{
possibleValues = values;
}
public String getUdpDescription()
{
return udpDescription;
}
public void setUdpDescription(String descr)
{
udpDescription = descr;
}
}
