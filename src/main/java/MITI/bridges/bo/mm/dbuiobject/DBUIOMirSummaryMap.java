/*
 * Builds the DBUIObject for a summary map. The constructor passes a new ORMMirSummaryMap to the
 * superclass, sets its object type and attaches ten labelled attributes built over the
 * "MirSummaryMap" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirSummaryMap;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirSummaryMap extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirSummaryMap");
	
	/**
	 * Unlike the view and procedure classes, index 0 here is "description" and there is no
	 * physical name, so indexes from a sibling class do not carry over. These 10 entries need 10
	 * descriptors.
	 */
	private UIAttribute attributes[] = new UIAttribute[] {
		new UIAttribute(DESCRIPTORS[0], "description", ""),
		new UIAttribute(DESCRIPTORS[1], "name", ""),
		new UIAttribute(DESCRIPTORS[2], "native id", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "operation", ""),
		new UIAttribute(DESCRIPTORS[5], "aggregated", ""),
		new UIAttribute(DESCRIPTORS[6], "external content id", ""),
		new UIAttribute(DESCRIPTORS[7], "decorations", ""),
		new UIAttribute(DESCRIPTORS[8], "bulk", ""),
		new UIAttribute(DESCRIPTORS[9], "control operation", ""),
	}; 
	
	public DBUIOMirSummaryMap() throws SDKException  
	{
        super(new ORMMirSummaryMap());
        setObjectType(DBUIOTMirSummaryMap.getInstance());
        setAttributes(attributes);
	}
}
