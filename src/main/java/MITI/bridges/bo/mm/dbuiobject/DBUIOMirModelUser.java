/*
 * Wraps a new ORMMirModelUser as a DBUIObject typed by DBUIOTMirModelUser.getInstance() and
 * exposes a single "name" attribute.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirModelUser;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirModelUser extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirModelUser");
	
	/**
	 * At least one descriptor must exist under "MirModelUser", or reading index 0 fails at
	 * construction.
	 */
	private UIAttribute[] attributes = {
		new UIAttribute(DESCRIPTORS[0], "name", "") };
	
	public DBUIOMirModelUser() throws SDKException
	{
		super(new ORMMirModelUser());
		this.setObjectType(DBUIOTMirModelUser.getInstance());
		this.setAttributes(this.attributes);
	}
}
