/*
 * Wraps a new ORMMirPropertyElementTypeScope in a UI object with two attributes, name and scope.
 * Both are bound by position to descriptors built for "MirPropertyElementTypeScope".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirPropertyElementTypeScope;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirPropertyElementTypeScope extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirPropertyElementTypeScope");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirPropertyElementTypeScope() throws SDKException {
		super(new ORMMirPropertyElementTypeScope());
		this.setObjectType(DBUIOTMirPropertyElementTypeScope.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * Only indices 0 and 1 are read, so a two-entry descriptor array is enough.
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "name", ""),
			new UIAttribute(DESCRIPTORS[1], "scope", "") };

}
