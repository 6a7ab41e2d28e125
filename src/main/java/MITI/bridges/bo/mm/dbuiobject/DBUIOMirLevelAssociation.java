/*
 * Same pattern keyed "MirLevelAssociation": wraps a new ORMMirLevelAssociation, sets the type from
 * DBUIOTMirLevelAssociation.getInstance() and registers eight attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirLevelAssociation;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirLevelAssociation extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirLevelAssociation");
	
	/**
	 * The labels and their order match the first eight of DBUIOMirLevel's list, but each index
	 * here reads this class's own DESCRIPTORS, not DBUIOMirLevel's.
	 */
	private UIAttribute[] attributes = {
		new UIAttribute(DESCRIPTORS[0], "physical name", ""),
		new UIAttribute(DESCRIPTORS[1], "description", ""),
		new UIAttribute(DESCRIPTORS[2], "comment", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "name", ""),
		new UIAttribute(DESCRIPTORS[5], "native id", ""),
		new UIAttribute(DESCRIPTORS[6], "design level", ""),
		new UIAttribute(DESCRIPTORS[7], "stereotype", "") };
	
	public DBUIOMirLevelAssociation() throws SDKException
	{
		super(new ORMMirLevelAssociation());
		this.setObjectType(DBUIOTMirLevelAssociation.getInstance());
		this.setAttributes(this.attributes);
	}
}
