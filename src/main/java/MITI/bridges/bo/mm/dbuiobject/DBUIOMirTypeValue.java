/*
 * Builds the DBUIObject for a type value, adding position and value to the common naming fields.
 * The constructor passes a new ORMMirTypeValue to the superclass, sets its object type and
 * attaches the labels.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirTypeValue;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirTypeValue extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirTypeValue");
	
	/**
	 * Ten entries pair DESCRIPTORS[0] to DESCRIPTORS[9] by index, with "value" last. Each instance
	 * builds its own array and UIAttribute objects and shares only the descriptors.
	 */
	private UIAttribute attributes[] = new UIAttribute[] {
		new UIAttribute(DESCRIPTORS[0], "physical name", ""),
		new UIAttribute(DESCRIPTORS[1], "description", ""),
		new UIAttribute(DESCRIPTORS[2], "comment", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "name", ""),
		new UIAttribute(DESCRIPTORS[5], "native id", ""),
		new UIAttribute(DESCRIPTORS[6], "design level", ""),
		new UIAttribute(DESCRIPTORS[7], "stereotype", ""),
		new UIAttribute(DESCRIPTORS[8], "position", ""),
		new UIAttribute(DESCRIPTORS[9], "value", ""),
	}; 
	
	public DBUIOMirTypeValue() throws SDKException  
	{
        super(new ORMMirTypeValue());
        setObjectType(DBUIOTMirTypeValue.getInstance());
        setAttributes(attributes);
	}
}
