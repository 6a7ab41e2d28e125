package MITI.sdk.profiles;

import MITI.sdk.MIREnumeration;
import MITI.sdk.MIRMetaAttribute;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.ProfiledAttributeInterface;

/**
 * The value of a property of a profiled object.
 */
public class ProfiledAttribute implements ProfiledAttributeInterface {

	private MIRProfileProperty property;
	private String value;

	/**
	 * @param value the text of the value, "" if the object has none
	 */
	public ProfiledAttribute(MIRProfileProperty property, String value) {
		this.property = property;
		this.value = value;
	}

	public MIRProfileProperty getProperty() {
		return property;
	}

	private AttributeIdentifier getAttribute() {
		return property.getAttributeIdentifier();
	}

	private MIRMetaAttribute getMetaAttribute() {
		return getAttribute().getType() >= 0 ? MIRMetaAttribute.getByAttributeType(getAttribute().getType()) : null;
	}

	/**
	 * The name of the attribute: of the MIR attribute, of the user-defined property or of the
	 * special attribute (e.g. "$PhysicalNameOrName").
	 */
	@Override
	public String getName() {
		return getAttribute()._getAttributeName();
	}

	/**
	 * The MIR attribute type, -1 for a user-defined property, below -1 for a special attribute.
	 */
	@Override
	public short getType() {
		return getAttribute().getType();
	}

	@Override
	public String getValue() {
		return value;
	}

	/**
	 * The Java type of the MIR attribute, e.g. "java.lang.String".
	 */
	@Override
	public String getValueType() {
		MIRMetaAttribute attribute = getMetaAttribute();
		return attribute != null ? attribute.getJavaType() : String.class.getName();
	}

	/**
	 * The labels of an enumerated attribute, null for any other.
	 */
	@Override
	public String[] getPossibleValues() {
		MIRMetaAttribute attribute = getMetaAttribute();
		if (attribute == null || attribute.getEnumeration() == null) {
			return null;
		}
		try {
			MIREnumeration enumeration = (MIREnumeration) attribute.getEnumeration().getDeclaredConstructor().newInstance();
			String[] labels = new String[enumeration.getSize()];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = enumeration.getLabel(i);
			}
			return labels;
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	@Override
	public int getProfilePosition() {
		return property.getPosition();
	}

	@Override
	public boolean isReadOnly() {
		return getAttribute()._isReadOnly();
	}

	@Override
	public boolean isUdp() {
		return getAttribute()._isUdp();
	}

	/**
	 * The name of the property in the profile.
	 */
	@Override
	public String getDisplayName() {
		return property.getName();
	}

	@Override
	public String toString() {
		return getDisplayName() + "=" + value;
	}
}
