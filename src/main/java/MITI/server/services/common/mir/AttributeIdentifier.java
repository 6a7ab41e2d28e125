/*
 * Identifies one attribute of a model element in one of three ways. A type of zero or more is a
 * meta-attribute type, a type below -1 is a special code, and a type of -1 with a name is a
 * user-defined property (UDP). An optional LinkIdentifier means the attribute is read on an
 * element reached through associations rather than on the element itself. equals, hashCode and
 * compareTo each look at the name only when the type is -1, so instances can serve as keys in hash
 * sets and sorted collections. toMPath renders the same parts as a path string.
 */
package MITI.server.services.common.mir;

import MITI.sdk.MIRMetaAttribute;

public class AttributeIdentifier
	implements Comparable<AttributeIdentifier>
{
private static final String PHYSICAL_NAME_OR_NAME = "$PhysicalNameOrName";
private static final String DB_LABEL = "Label";
private static final String DB_COMMENT = "Comment";

/**
 * -1 means no meta-attribute type, and the identifier is then a UDP if name is non-empty; values
 * below -1 are special codes resolved by getSpecialAttributeName.
 */
private short type = -1;
private String name = null;
/**
 * When set, getId reports -1 and _isSimple and _isReadOnly treat the attribute as linked.
 */
private LinkIdentifier link = null;

public AttributeIdentifier()
{
}

public String toString()
{
return toMPath();
}
public AttributeIdentifier(short ID)
{
type = ID;
}
/**
 * The link gets its own LinkIdentifier built part by part from the source's link rather than
 * sharing it.
 */
public AttributeIdentifier(AttributeIdentifier attribute)
{
	type = attribute.type;
	name = attribute.name;
	if(attribute.link != null)
		link = new LinkIdentifier(attribute.link);
}
public AttributeIdentifier(String udpName)
{
name = udpName;
}
public String getName()
{
return name;
}
public void setName(String newVal)
{
name = newVal;;
}
/**
 * Only an unlinked identifier exposes its type here, so a test such as getCastElementType in
 * Condition, which compares against an id, never picks up an attribute reached through a link.
 */
public final short getId()
{
return (link == null ? type : -1);
}
public short getType()
{
return type;
}
public void setType(short newType)
{
type = newType;
}
public LinkIdentifier getLink()
{
return link;
}
public void setLink(LinkIdentifier newLink)
{
link = newLink;
}
public boolean _isUdp()
{
return (type == -1 && name != null && !name.isEmpty());
}
public boolean equals(Object obj)
{
	// The name counts only when this side's type is -1: an empty or null name here matches only an
	// empty or null name there, and a non-empty name must be equal. The links must then both be
	// null or be equal, and the types must be equal.
	if(obj instanceof AttributeIdentifier){
		AttributeIdentifier id = (AttributeIdentifier)obj;
		if(type == -1) {
			if((name == null || name.isEmpty()) && id.name != null && !id.name.isEmpty())
				return false;
			if(name != null && !name.isEmpty() && !name.equals(id.name))
				return false;
		}
		if(link == null && id.link != null)
			return false;
		if(link != null && !link.equals(id.link))
			return false;
		return type == id.type;
	}
	else if(obj instanceof Short){
		return (link == null && type == ((Short)obj).shortValue());
	}
	return false;
}
public int hashCode()
{
	// The name is hashed only in the case where equals compares it; otherwise the type alone is
	// used, so identifiers that differ only by link share a hash.
	if(type == -1 && name != null && !name.isEmpty())
		return name.hashCode();
	return type;
}
public int compareTo(AttributeIdentifier attribute)
{
	// When both types are -1, a non-empty name sorts after an empty one and two names compare
	// lexically; otherwise the types order numerically. Any remaining tie is settled by the link,
	// with an unlinked identifier first.
	if(type == -1 && attribute.type == -1){
		if(name != null && !name.isEmpty()){
			if(attribute.name == null || attribute.name.isEmpty())
				return 1;
			else{
				int comp = name.compareTo(attribute.name);
				if(comp != 0)
					return comp;
				// else continue - compare link
			}
		}
		else { // (name == null || name.isEmpty())
			if(attribute.name != null && !attribute.name.isEmpty())
				return -1;
			// else continue - compare link
		}
	}
	else{
		if(type > attribute.type)
			return 1;
		if(type < attribute.type)
			return -1;
	}
	
	if(link == null){
		if(attribute.link == null)
			return 0;
		else
			return -1;
	}
	else{
		if(attribute.link == null)
			return 1;
		else
			return link.compareTo(attribute.link);
	}
}
public String toMPath()
{
StringBuffer mpath = new StringBuffer();
if(link != null)
	mpath.append(link.toMPath());
// The link path comes first, then for example a meta-attribute named PhysicalName renders as
// @physicalName (first letter lowered), a special code as @Label, and a UDP named Owner as
// @'Owner'.
if(type > -1) {
	mpath.append("@");
	MIRMetaAttribute attribute = MIRMetaAttribute.getByAttributeType(type);
	mpath.append(attribute.getName().substring(0, 1).toLowerCase())
		 .append(attribute.getName().substring(1));
}
else if(type < -1) {
	mpath.append("@");
	mpath.append(getSpecialAttributeName(type));
}
else if(name != null) {
	mpath.append("@");
	mpath.append("'").append(name).append("'");
}
return mpath.toString();
}
public static boolean isSpecialAttribute(short type)
{
return (type < -1);
}
public static String getSpecialAttributeName(short type)
{
// Only -2, -3 and -4 have names; any other code yields null.
if(type == -2)
	return PHYSICAL_NAME_OR_NAME;
if(type == -3)
	return DB_LABEL;
if(type == -4)
	return DB_COMMENT;
return null;
}
public boolean _isReadOnly()
{
// special attributes, linked attributes and a fixed set of attribute types are read-only
return (isSpecialAttribute(type) != false || link != null ? true
							: (_isUdp() ? false
									: (type == 251
										|| type == 252
										|| type == 207
										|| type == 172
										|| type == 147
										|| type == 225
										|| type == 264 ? true : false)));
}
public boolean _isSpecialAttribute()
{
return isSpecialAttribute(type);
}
/**
 * The UDP name is checked first, then the special name, then the meta-attribute name exactly as
 * registered, without the lowercasing that toMPath applies.
 */
public String _getAttributeName()
{
return (_isUdp() ? name 
		: (_isSpecialAttribute() ? getSpecialAttributeName(type) : MIRMetaAttribute.getByAttributeType(type).getName()));
}
public boolean _isSimple()
{
return link == null;
}
}
