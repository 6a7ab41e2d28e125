/*
 * Wraps a new ORMMirOlapSchema in a UI object and gives it eight labelled attributes. The
 * constructor sets the object type and then the attribute array. Each entry takes its descriptor
 * by position from an array that is built once per class for the "MirOlapSchema" type name.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirOlapSchema;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirOlapSchema extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirOlapSchema");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirOlapSchema() throws SDKException {
		super(new ORMMirOlapSchema());
		this.setObjectType(DBUIOTMirOlapSchema.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * Entry k must use DESCRIPTORS[k], so the eight entries read indices 0 to 7.
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""),
			new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""),
			new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""),
			new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""),
			new UIAttribute(DESCRIPTORS[7], "stereotype", "") };

}
