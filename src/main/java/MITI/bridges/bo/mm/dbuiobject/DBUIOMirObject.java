/*
 * Wraps a new ORMMirObject as a DBUIObject typed by DBUIOTMirObject.getInstance() but registers no
 * attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirObject;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirObject extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirObject");
	
	/**
	 * This initializer reads no index of DESCRIPTORS, so it does not depend on how many
	 * descriptors "MirObject" yields.
	 */
	private UIAttribute[] attributes = new UIAttribute[0];
	
	public DBUIOMirObject() throws SDKException
	{
		super(new ORMMirObject());
		this.setObjectType(DBUIOTMirObject.getInstance());
		this.setAttributes(this.attributes);
	}
}
