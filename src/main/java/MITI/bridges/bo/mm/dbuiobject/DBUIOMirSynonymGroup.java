/*
 * Builds the DBUIObject for a synonym group. It creates four labelled attributes over the
 * "MirSynonymGroup" descriptors and attaches them after passing a new ORMMirSynonymGroup to the
 * superclass and setting its object type.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirSynonymGroup;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirSynonymGroup extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirSynonymGroup");
	
	/**
	 * Only indexes 0 to 3 are read, so any descriptors past index 3 get no label here.
	 */
	private UIAttribute attributes[] = new UIAttribute[] {
		new UIAttribute(DESCRIPTORS[0], "description", ""),
		new UIAttribute(DESCRIPTORS[1], "name", ""),
		new UIAttribute(DESCRIPTORS[2], "native id", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
	}; 
	
	public DBUIOMirSynonymGroup() throws SDKException  
	{
        super(new ORMMirSynonymGroup());
        setObjectType(DBUIOTMirSynonymGroup.getInstance());
        setAttributes(attributes);
	}
}
