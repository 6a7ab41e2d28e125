/*
 * Holds each action's main object in a shared protected Entity and supplies matched static
 * print/parse pairs. These turn entities, relationship types, attribute lists and relationship
 * arrays into small XML elements and back. Subclasses pick the child tags, while each helper pair
 * must agree on the attribute names id, type, st and v. Only ids, type ids and attribute values
 * survive a round trip.
 */
package MITI.server.services.comparison.merge;

import MITI.comparison.complete.Relationship;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.external.RelationshipType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Abstract class for all merge actions.
 * The object of the merge action is held as a generic Entity for flexibility.
 */
public abstract class MergeAction
{
	/**
	 * Set by the constructor or replaced by a subclass parse; subclasses expose it under role
	 * names such as parent, source or target.
	 */
	protected Entity object;
	
	/**
	 * Subclass no-arg constructors pass null and 0 here and rely on parse to overwrite the result.
	 */
	protected MergeAction(ObjectIdentifier id, int type)
	{ 
		object = new Entity(); 
		object.setId(id);
		object.setEntityType(new EntityType(type, 0));
	}
	
	//{{------------------------------------------------------------------------
	// Getters
	
	public Entity getObject() { return object; }
	
    //{{------------------------------------------------------------------------
	// Serialization
    
	public abstract Element print(Element target);
	/**
	 * Called on an instance from the no-arg constructor; each implementation shown replaces every
	 * field from the tags its print wrote.
	 */
	public abstract void parse(Element source);
	
	//Object serialization
	
	//Serialize obj as its identifier and type id
	protected static Element print(Element target, Entity obj, String tag)
	{
		Element element = XmlUtil.appendNewElement(target, null, tag);
 		// The id is written with toString and read with ObjectIdentifier.deserialize, so the two
 		// must stay inverse; a null id throws here.
 		element.setAttribute("id", obj.getId().toString());
		element.setAttribute("type", String.valueOf(obj.getEntityType().getId()));
		return element;
	}
	
	//Parse element as object; id and type are the only fields read
	protected static Entity parseObject(Element source)
	{
		String eid = source.getAttribute("id");
		String etype = source.getAttribute("type");
		ObjectIdentifier id = ObjectIdentifier.deserialize(eid);
		// A missing or non-numeric type attribute makes Integer.valueOf throw
		// NumberFormatException.
		EntityType type = new EntityType(Integer.valueOf(etype), 0);
		
		Entity obj = new Entity();
		obj.setId(id);
		obj.setEntityType(type);
		return obj;
	}
	
	//Relationship type serialization
	
	protected static Element print(Element target, RelationshipType value, String tag)
	{
		Element element = XmlUtil.appendNewElement(target, null, tag);
		// A type with id 3 and system type 2 becomes id="3" st="2", which parseRelationshipType
		// reads back with Integer.valueOf.
		element.setAttribute("id", String.valueOf(value.getId()));
		element.setAttribute("st", String.valueOf(value.getSystemType()));
		return element;
	}
	
	//Parse relationship type from {id and systemType} attributes
	protected static RelationshipType parseRelationshipType(Element source)
	{
		RelationshipType value = new RelationshipType();
		String id = source.getAttribute("id");
		String st = source.getAttribute("st");
		value.setId(Integer.valueOf(id));
		value.setSystemType(Integer.valueOf(st));
		return value;
	}
	
	//Attributes serialization
	
	protected static Element print(Element target, Collection<Attribute> attributes, String tag)
	{
		Element attributesElement = XmlUtil.appendNewElement(target, null, tag);
		// A null collection still yields an empty element, so it comes back from parseAttributes
		// as an empty list rather than null.
		if (attributes != null) {
			for (Attribute attribute: attributes)
				print(attributesElement, attribute, "Attribute");
		}
		return attributesElement;
	}
	
	//Parse attributes from XML children of source
	protected static Collection<Attribute> parseAttributes(Element attributesElement)
	{
		List<Attribute> result = new ArrayList<Attribute>();
		for (Element attribute: XmlUtil.getChildElements(attributesElement, null, "Attribute")) {
			result.add(parseAttribute(attribute));
		}
		return result;
	}
	
	//Serialize single attribute
	protected static Element print(Element target, Attribute attribute, String tag)
	{
		Element element = XmlUtil.appendNewElement(target, null, tag);
		// An attribute with type id 5, system type 1 and value abc becomes id="5" st="1" v="abc";
		// parseAttribute rebuilds AttributeType(5, 1) with that value.
		element.setAttribute("id", String.valueOf(attribute.getType().getId()));
		element.setAttribute("st", String.valueOf(attribute.getType().getSystemType()));
		element.setAttribute("v", attribute.getValue());
		return element;
	}
	
	//Parse single attribute
	protected static Attribute parseAttribute(Element attribute)
	{
		String ae_id = attribute.getAttribute("id");
		String ae_st = attribute.getAttribute("st");
		String ae_v = attribute.getAttribute("v");
		AttributeType type = new AttributeType(Integer.valueOf(ae_id).intValue(), 
				Integer.valueOf(ae_st).intValue());
		return new Attribute(type, ae_v);
	}
	
	//Relationships serialization
	
	protected static void print(Element target, Relationship[] relationships, String tag)
	{
		Element element = XmlUtil.appendNewElement(target, null, tag);
		// Unlike the attributes overload there is no null check, so relationships must be
		// non-null; an empty array gives an empty element and parses back to a zero-length array.
		for (Relationship relationship: relationships)
			print(element, relationship, "Relationship");
	}
	
	protected static void print(Element target, Relationship relationship, String tag)
	{
		Element element = XmlUtil.appendNewElement(target, null, tag);
		// Only the related entity's id and type plus the relationship type are kept, under the
		// Object and RelationshipType tags that parseRelationship looks up.
		print(element, relationship.getEntity(), "Object");
		print(element, relationship.getRelationshipType(), "RelationshipType");
	}
	
	//Parse relationships from XML children of source
	protected static Relationship[] parseRelationships(Element relationshipsElement)
	{
		List<Relationship> result = new ArrayList<Relationship>();
		for (Element relationship: XmlUtil.getChildElements(relationshipsElement, null, "Relationship")) {
			result.add(parseRelationship(relationship));
		}
		return result.toArray(new Relationship[result.size()]);
	}
	
	//Parse relationship of the parent object source
	protected static Relationship parseRelationship(Element source)
	{
		Entity obj = parseObject(XmlUtil.getFirstElement(source, null, "Object"));
		RelationshipType type = parseRelationshipType(XmlUtil.getFirstElement(source, null, "RelationshipType"));
		Relationship relationship = new Relationship();
		relationship.setRelationshipType(type);
		relationship.setEntity(obj);
		return relationship;
	}
}
