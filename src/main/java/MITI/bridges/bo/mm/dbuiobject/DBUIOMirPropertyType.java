/*
 * Wraps a new ORMMirPropertyType in a UI object with thirteen labelled attributes. The eight
 * common naming fields are followed by initial value, data type, position, usage and group. The
 * constructor sets the object type before it hands over the attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirPropertyType;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirPropertyType extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirPropertyType");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirPropertyType() throws SDKException {
		super(new ORMMirPropertyType());
		this.setObjectType(DBUIOTMirPropertyType.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * Index order defines the pairing: for example, "data type" sits at 9 and takes
	 * DESCRIPTORS[9]. Inserting a label shifts every later descriptor, so each entry after it
	 * would be paired with a different descriptor.
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""),
			new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""),
			new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""),
			new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""),
			new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "initial value", ""),
			new UIAttribute(DESCRIPTORS[9], "data type", ""), new UIAttribute(DESCRIPTORS[10], "position", ""),
			new UIAttribute(DESCRIPTORS[11], "usage", ""), new UIAttribute(DESCRIPTORS[12], "group", "") };

}
