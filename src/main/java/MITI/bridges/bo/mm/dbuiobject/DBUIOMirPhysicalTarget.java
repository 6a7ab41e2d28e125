/*
 * Wraps a new ORMMirPhysicalTarget in a UI object with nine labelled attributes. The attributes
 * are tied by position to descriptors built once for "MirPhysicalTarget". The constructor sets the
 * object type and then the attribute array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirPhysicalTarget;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirPhysicalTarget extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirPhysicalTarget");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirPhysicalTarget() throws SDKException {
		super(new ORMMirPhysicalTarget());
		this.setObjectType(DBUIOTMirPhysicalTarget.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * The first eight labels match those of the OLAP schema object, and index 8 holds "target
	 * type". Changing the order changes which descriptor each label is paired with.
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""),
			new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""),
			new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""),
			new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""),
			new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "target type", "") };

}
