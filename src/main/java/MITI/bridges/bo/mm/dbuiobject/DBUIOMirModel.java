/*
 * Wraps a new ORMMirModel as a DBUIObject typed by DBUIOTMirModel.getInstance(). It registers
 * twenty-nine attributes, the longest list among these classes, bound to descriptors for
 * "MirModel".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirModel;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirModel extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirModel");
	
	/**
	 * Positions 0 to 7 are the common element fields. Positions 8 to 13 are the system version,
	 * type and case fields that DBUIOMirModelConnection also uses, and 14 to 17 hold author,
	 * timestamps and modifier. Positions 18 to 27 repeat the ten origin fields of
	 * DBUIOMirMetadataOrigin in a different order, and "store type" comes last at 28, so the
	 * descriptor array must reach index 28.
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
		new UIAttribute(DESCRIPTORS[14], "author", ""),
		new UIAttribute(DESCRIPTORS[15], "creation time", ""),
		new UIAttribute(DESCRIPTORS[16], "modification time", ""),
		new UIAttribute(DESCRIPTORS[17], "modifier", ""),
		new UIAttribute(DESCRIPTORS[18], "bridge name", ""),
		new UIAttribute(DESCRIPTORS[19], "bridge version", ""),
		new UIAttribute(DESCRIPTORS[20], "encoding", ""),
		new UIAttribute(DESCRIPTORS[21], "format name", ""),
		new UIAttribute(DESCRIPTORS[22], "format version", ""),
		new UIAttribute(DESCRIPTORS[23], "source", ""),
		new UIAttribute(DESCRIPTORS[24], "tool name", ""),
		new UIAttribute(DESCRIPTORS[25], "tool version", ""),
		new UIAttribute(DESCRIPTORS[26], "vendor name", ""),
		new UIAttribute(DESCRIPTORS[27], "profile id", ""),
		new UIAttribute(DESCRIPTORS[28], "store type", "") };
	
	/**
	 * The constructor declares SDKException and nothing here catches it, so callers creating a
	 * model wrapper must handle that exception.
	 */
	public DBUIOMirModel() throws SDKException
	{
		super(new ORMMirModel());
		this.setObjectType(DBUIOTMirModel.getInstance());
		this.setAttributes(this.attributes);
	}
}
