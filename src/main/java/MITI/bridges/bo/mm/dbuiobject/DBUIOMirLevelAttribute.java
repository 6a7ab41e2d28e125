/*
 * Wraps a new ORMMirLevelAttribute as a DBUIObject typed by DBUIOTMirLevelAttribute.getInstance().
 * It exposes fifteen attributes built against descriptors loaded under the "MirLevelAttribute"
 * key.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirLevelAttribute;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirLevelAttribute extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirLevelAttribute");
	
	/**
	 * Positions 0 to 7 carry the same labels as DBUIOMirLevelKey. After that the list differs from
	 * DBUIOMirLevel because "position" is inserted at 8, so "lineage options" sits at 9 here but
	 * at 8 there. Adding or moving an entry shifts every later descriptor index.
	 */
	private UIAttribute[] attributes = {
		new UIAttribute(DESCRIPTORS[0], "physical name", ""),
		new UIAttribute(DESCRIPTORS[1], "description", ""),
		new UIAttribute(DESCRIPTORS[2], "comment", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "name", ""),
		new UIAttribute(DESCRIPTORS[5], "native id", ""),
		new UIAttribute(DESCRIPTORS[6], "design level", ""),
		new UIAttribute(DESCRIPTORS[7], "stereotype", ""),
		new UIAttribute(DESCRIPTORS[8], "position", ""),
		new UIAttribute(DESCRIPTORS[9], "lineage options", ""),
		new UIAttribute(DESCRIPTORS[10], "operation", ""),
		new UIAttribute(DESCRIPTORS[11], "operation description", ""),
		new UIAttribute(DESCRIPTORS[12], "classifier map operation", ""),
		new UIAttribute(DESCRIPTORS[13], "initial value", ""),
		new UIAttribute(DESCRIPTORS[14], "optional", "") };
	
	public DBUIOMirLevelAttribute() throws SDKException
	{
		super(new ORMMirLevelAttribute());
		this.setObjectType(DBUIOTMirLevelAttribute.getInstance());
		this.setAttributes(this.attributes);
	}
}
