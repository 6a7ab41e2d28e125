/*
 * Wraps a new ORMMirModelConnection as a DBUIObject typed by
 * DBUIOTMirModelConnection.getInstance(). It registers seventeen attributes bound to descriptors
 * for "MirModelConnection".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirModelConnection;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirModelConnection extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirModelConnection");
	
	/**
	 * Indexes 0 to 13 match DBUIOMirModel's list exactly. This class then puts "store type" at 14,
	 * where DBUIOMirModel has it at 28, and adds "connection" and "matching rule" at 15 and 16. So
	 * the descriptor array must reach index 16.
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
		new UIAttribute(DESCRIPTORS[8], "system major version", ""),
		new UIAttribute(DESCRIPTORS[9], "system minor version", ""),
		new UIAttribute(DESCRIPTORS[10], "system release version", ""),
		new UIAttribute(DESCRIPTORS[11], "system type", ""),
		new UIAttribute(DESCRIPTORS[12], "system type old", ""),
		new UIAttribute(DESCRIPTORS[13], "system case", ""),
		new UIAttribute(DESCRIPTORS[14], "store type", ""),
		new UIAttribute(DESCRIPTORS[15], "connection", ""),
		new UIAttribute(DESCRIPTORS[16], "matching rule", "") };
	
	public DBUIOMirModelConnection() throws SDKException
	{
		super(new ORMMirModelConnection());
		this.setObjectType(DBUIOTMirModelConnection.getInstance());
		this.setAttributes(this.attributes);
	}
}
