/*
 * Wraps a new ORMMirPropertyValue in a UI object with name and value attributes, taken from
 * descriptors 0 and 1 of the "MirPropertyValue" array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirPropertyValue;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirPropertyValue extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirPropertyValue");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirPropertyValue() throws SDKException {
		super(new ORMMirPropertyValue());
		this.setObjectType(DBUIOTMirPropertyValue.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * Each instance gets its own attribute array, while all instances share the static
	 * DESCRIPTORS.
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "name", ""),
			new UIAttribute(DESCRIPTORS[1], "value", "") };

}
