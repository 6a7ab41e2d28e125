/*
 * Wraps a new ORMMirLevelKey as a DBUIObject typed by DBUIOTMirLevelKey.getInstance(). It
 * registers eight attributes whose descriptors come from the "MirLevelKey" key.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirLevelKey;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirLevelKey extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirLevelKey");
	
	/**
	 * Index i is paired with DESCRIPTORS[i], so that array must hold at least eight entries or
	 * construction fails with ArrayIndexOutOfBoundsException.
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
	
	public DBUIOMirLevelKey() throws SDKException
	{
		super(new ORMMirLevelKey());
		this.setObjectType(DBUIOTMirLevelKey.getInstance());
		this.setAttributes(this.attributes);
	}
}
