/*
 * Wraps a new ORMMirMetadataOrigin as a DBUIObject typed by DBUIOTMirMetadataOrigin.getInstance().
 * It registers fourteen attributes against descriptors for "MirMetadataOrigin".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirMetadataOrigin;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirMetadataOrigin extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirMetadataOrigin");
	
	/**
	 * Unlike the model-element classes here, this list has no "physical name" and starts with
	 * "description". So "name" sits at index 1 instead of 4 and "native id" at 2 instead of 5, and
	 * indexes here do not line up with those of the other classes. The remaining entries hold the
	 * vendor, tool, format and bridge fields plus source and profile id.
	 */
	private UIAttribute[] attributes = {
		new UIAttribute(DESCRIPTORS[0], "description", ""),
		new UIAttribute(DESCRIPTORS[1], "name", ""),
		new UIAttribute(DESCRIPTORS[2], "native id", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "encoding", ""),
		new UIAttribute(DESCRIPTORS[5], "vendor name", ""),
		new UIAttribute(DESCRIPTORS[6], "tool name", ""),
		new UIAttribute(DESCRIPTORS[7], "tool version", ""),
		new UIAttribute(DESCRIPTORS[8], "format name", ""),
		new UIAttribute(DESCRIPTORS[9], "format version", ""),
		new UIAttribute(DESCRIPTORS[10], "bridge name", ""),
		new UIAttribute(DESCRIPTORS[11], "bridge version", ""),
		new UIAttribute(DESCRIPTORS[12], "source", ""),
		new UIAttribute(DESCRIPTORS[13], "profile id", "") };
	
	public DBUIOMirMetadataOrigin() throws SDKException
	{
		super(new ORMMirMetadataOrigin());
		this.setObjectType(DBUIOTMirMetadataOrigin.getInstance());
		this.setAttributes(this.attributes);
	}
}
