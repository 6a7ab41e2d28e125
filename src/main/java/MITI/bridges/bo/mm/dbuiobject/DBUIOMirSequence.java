/*
 * Builds the DBUIObject for a sequence, with data type, length and scale beside the common naming
 * fields. The constructor passes a new ORMMirSequence to the superclass, sets its object type and
 * attaches the labelled attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirSequence;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirSequence extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirSequence");
	
	/**
	 * Each instance creates its own 13 UIAttribute objects, while the descriptors they point to
	 * are shared, and indexes 0 to 12 must exist in DESCRIPTORS.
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
		new UIAttribute(DESCRIPTORS[8], "data type", ""),
		new UIAttribute(DESCRIPTORS[9], "length", ""),
		new UIAttribute(DESCRIPTORS[10], "scale", ""),
		new UIAttribute(DESCRIPTORS[11], "native data type", ""),
		new UIAttribute(DESCRIPTORS[12], "generate", ""),
	}; 
	
	public DBUIOMirSequence() throws SDKException  
	{
        super(new ORMMirSequence());
        setObjectType(DBUIOTMirSequence.getInstance());
        setAttributes(attributes);
	}
}
