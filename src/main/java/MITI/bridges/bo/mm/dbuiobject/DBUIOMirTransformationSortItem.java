/*
 * Builds the DBUIObject for a transformation sort item, whose own fields are position and an
 * ascending flag. The constructor passes a new ORMMirTransformationSortItem to the superclass,
 * sets its object type and attaches the labels.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirTransformationSortItem;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirTransformationSortItem extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirTransformationSortItem");
	
	/**
	 * The labels at indexes 4 and 5 follow the four common fields, and the six entries need six
	 * descriptors.
	 */
	private UIAttribute attributes[] = new UIAttribute[] {
		new UIAttribute(DESCRIPTORS[0], "description", ""),
		new UIAttribute(DESCRIPTORS[1], "name", ""),
		new UIAttribute(DESCRIPTORS[2], "native id", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "position", ""),
		new UIAttribute(DESCRIPTORS[5], "ascending", ""),
	}; 
	
	public DBUIOMirTransformationSortItem() throws SDKException  
	{
        super(new ORMMirTransformationSortItem());
        setObjectType(DBUIOTMirTransformationSortItem.getInstance());
        setAttributes(attributes);
	}
}
