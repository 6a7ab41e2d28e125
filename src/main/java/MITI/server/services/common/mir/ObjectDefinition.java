package MITI.server.services.common.mir;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adds element type, name, attributes and links to an identifier. The two lists start empty and
 * are never null.
 */
public class ObjectDefinition extends ObjectIdentifier {

  /**
   * The element type of this ObjectDefinition
   */
  private short objectType = -1;

  /**
   * The name of this ObjectDefinition
   */
  private String objectName = null;

  /**
   * attributes of this ObjectDefinition (eager)
   */
  private ArrayList<AttributeValue> attributes = new ArrayList<AttributeValue>();

  /**
   * links of this ObjectDefinition (eager)
   */
  private ArrayList<LinkedObject> links = new ArrayList<LinkedObject>();

  /**
   * Instantiate ObjectDefinition with no values
   */
  public ObjectDefinition()
  {
  }

  /**
   * Instantiate ObjectDefinition with the supplied values
   * @param modelId   the model id
   * @param objectId  the object id
   * @param objectType
   */
  public ObjectDefinition(int modelId, int objectId, short objectType)
  {
    super(modelId, objectId);

    this.objectType = objectType;
  }

  /**
   * Instantiate ObjectDefinition with the supplied values
   * @param modelId   the model id
   * @param objectId  the object id
   * @param objectType
   * @param objectName
   */
  public ObjectDefinition(int modelId, int objectId, short objectType, String objectName)
  {
    super(modelId, objectId);

    this.objectType = objectType;
    this.objectName = objectName;
  }

  /**
   * Instantiate ObjectDefinition with the supplied values
   * @param objectDefinition
   */
  public ObjectDefinition(ObjectDefinition objectDefinition)
  {
    super(objectDefinition.getModelId(), objectDefinition.getObjectId());

    this.objectType = objectDefinition.getObjectType();
    this.objectName = objectDefinition.getObjectName();

    // Each attribute is copied into a new AttributeValue. Links are not copied, so the copy starts
    // with none.
    if (objectDefinition.attributes != null) {
      this.attributes = new ArrayList<AttributeValue>();
      Iterator<AttributeValue> it = objectDefinition.attributes.iterator();
      while (it.hasNext()) {
        this.attributes.add(new AttributeValue(it.next()));
      }
    }
  }

  /**
   * Instantiate ObjectDefinition with the supplied values
   * @param objectIdentifier
   * @param objectType
   */
  public ObjectDefinition(ObjectIdentifier objectIdentifier, short objectType)
  {
    super(objectIdentifier);

    this.objectType = objectType;
  }

  /**
   * Instantiate ObjectDefinition with the supplied values
   * @param objectIdentifier
   * @param objectType
   * @param objectName
   */
  public ObjectDefinition(ObjectIdentifier objectIdentifier, short objectType, String objectName)
  {
    super(objectIdentifier);

    this.objectType = objectType;
    this.objectName = objectName;
  }

  /**
   * Instantiate ObjectDefinition with the supplied values
   * @param object
   */
  public ObjectDefinition(MIRObject object)
  {
    // Takes the model id, object id, element type and name from the MIR object. No attributes or
    // links are read.
    this(object.getModelId(), object.getObjectId(), object.getElementType(), object.getName());
  }

  public boolean isInstanceOf(short elementType)
  {
    return MIR_Object.isInstanceOf(objectType, elementType);
  }

  @Override
  public String toString()
  {
    return super.toString() + " " + objectName + " [" + MIRElementType.getName(objectType) + "]";
  }

  /**
   * Return the elementType for this object
   * @return short
   */
  public short getObjectType()
  {
    return objectType;
  }

  /**
   * Set the elementType for this object
   * @param objectType
   */
  public void setObjectType(short objectType)
  {
    this.objectType = objectType;
  }

  /**
   * Return the name of this object
   * @return String
   */
  public String getObjectName()
  {
    return objectName;
  }

  /**
   * Set the name of this object
   * @param objectName
   */
  public void setObjectName(String objectName)
  {
    this.objectName = objectName;
  }

  /**
   * Returns an array of AttributeValue or null if there are no attributes to be returned
   * @return an array of AttributeValue or null
   */
  public AttributeValue[] getAttributes()
  {
    // Returns null, not an empty array, when there are no attributes. The array is new, but its
    // elements are shared with this object.
    if (!attributes.isEmpty()) {
      return attributes.toArray(new AttributeValue[attributes.size()]);
    }

    return null;
  }

  /**
   * Set the array of AttributeValue to the supplied values (null clears the list)
   * @param attributes
   */
  public void setAttributes(AttributeValue[] attributes)
  {
    // Always replaces the list, so null leaves it empty. The given elements are kept as they are,
    // not copied.
    this.attributes = new ArrayList<AttributeValue>();

    if (attributes != null) {
      for (AttributeValue attribute : attributes) {
        this.attributes.add(attribute);
      }
    }
  }

  /**
   * Iterates through the list of AttributeValue and returns the AttributeValue with the supplied
   * AttributeIdentifier
   *
   * @param attributeId the AttributeIdentifier to be tested for equivalence
   *
   * @return AttributeValue
   */
  public AttributeValue getAttributeValue(AttributeIdentifier attributeId)
  {
    // Relies on AttributeValue.equals accepting an AttributeIdentifier. If ids repeat, the first
    // match wins.
    for (AttributeValue attrValue : attributes)
      if (attrValue.equals(attributeId))
        return attrValue;

    return null;
  }

  public String getAttributeValueValue(AttributeIdentifier attributeId)
  {
    AttributeValue attr = getAttributeValue(attributeId);

    // A missing attribute gives null here, whereas getAttributeStringValue gives an empty string.
    if (attr != null) {
      return attr.getValue();
    }

    return null;
  }

  public boolean getAttributeValueBooleanValue(AttributeIdentifier attributeId)
  {
    AttributeValue attr = getAttributeValue(attributeId);

    if (attr != null) {
      return attr.toBoolean();
    }

    // Defaults for a missing attribute are false here, -1 for enum and 0 for int.
    return false;
  }

  public byte getAttributeValueEnumValue(AttributeIdentifier attributeId)
  {
    AttributeValue attr = getAttributeValue(attributeId);

    if (attr != null) {
      return attr.toEnum();
    }

    return (byte)-1;
  }

  public int getAttributeValueIntValue(AttributeIdentifier attributeId)
  {
    AttributeValue attr = getAttributeValue(attributeId);

    if (attr != null) {
      return attr.toInt();
    }

    return 0;
  }

  public String getAttributeStringValue(AttributeIdentifier attributeId)
  {
    // Never returns null. A missing attribute and a null value both give an empty string.
    String value = "";
    AttributeValue attr = getAttributeValue(attributeId);

    if (attr != null) {
      if (attr.getValue() != null) {
        value = attr.getValue();
      }
      else {
        value = "";
      }
    }

    return value;
  }

  public AttributeValue getAttributeValue(short attributeId)
  {
  	return getAttributeValue(new AttributeIdentifier(attributeId));
  }

  /**
   * get the string value of the attribute value
   * @param attributeId the attribute id
   * @return string
   */
  public String getAttributeValueValue(short attributeId)
  {
  	return getAttributeValueValue(new AttributeIdentifier(attributeId));
  }

  /**
   * get the boolean value of the attribute value
   * @param attributeId the attribute id
   * @return boolean
   */
  public boolean getAttributeValueBooleanValue(short attributeId)
  {
    return getAttributeValueBooleanValue(new AttributeIdentifier(attributeId));
  }

  public byte getAttributeValueEnumValue(short attributeId)
  {
    return getAttributeValueEnumValue(new AttributeIdentifier(attributeId));
  }

  /**
   * get the integer value of the attribute value
   * @param attributeId the attribute id
   * @return int
   */
  public int getAttributeValueIntValue(short attributeId)
  {
    return getAttributeValueIntValue(new AttributeIdentifier(attributeId));
  }

  /**
   * Returns an array of LinkedObject or null if there are no links to be returned
   * @return an array of LinkedObject or null
   */
  public LinkedObject[] getLinks()
  {
    // Returns null rather than an empty array when there are no links.
    if (!links.isEmpty()) {
      return links.toArray(new LinkedObject[links.size()]);
    }

    return null;
  }

  /**
   * Sets the array of LinkedObject containing the supplied values
   * @param links the array to be set for this object
   */
  public void setLinks(LinkedObject[] links)
  {
    // Always replaces the list, so null leaves it empty. The given links are kept as they are, not
    // copied.
    this.links = new ArrayList<LinkedObject>();

    if (links != null) {
      for (LinkedObject link : links) {
        this.links.add(link);
      }
    }
  }

  /* Provides physical name (attribute 106) or name value if no physical name exists, never returns null */

  public String getPhysicalNameOrName()
  {
    AttributeValue av = getAttributeValue((short) 106);
    if (av != null) {
      String pn = av.getValue();
      // An empty physical name counts as absent, so the object name is used instead.
      if (pn != null && pn.length() > 0) {
        return pn;
      }
    }
    String n = getObjectName();
    if (n == null) {
      n = "";
    }
    return n;
  }

  /**
   * This method adds an AttributeValue to the array of AttributeValue. This is
   * a convenience method for incrementally adding attribute values to the list
   * @param attributeValue the object to be added to the list
   */
  public void _addAttribute(AttributeValue attributeValue)
  {
    // A null attribute is ignored here. _addAttributes adds every array element, null ones
    // included.
    if (attributeValue != null) {
      attributes.add(attributeValue);
    }
  }

  /**
   * This method adds AttributeValue(s) to the array of AttributeValue. This is
   * a convenience method for incrementally adding attribute values to the list
   * @param newValues the objects to be added to the list
   */
  public void _addAttributes(AttributeValue[] newValues)
  {
    if (newValues != null) {
      for (AttributeValue newValue : newValues) {
        attributes.add(newValue);
      }
    }
  }

  /**
   * This method adds a LinkedObject to the array of LinkedObject. This is a
   * convenience method for incrementally adding links to the list
   * @param linkedObject the object to be added to the list
   */
  public void _addLink(LinkedObject linkedObject)
  {
    // A null link is ignored.
    if (linkedObject != null) {
      links.add(linkedObject);
    }
  }
}
