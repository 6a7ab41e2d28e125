/*
 * Wraps a new ORMMirPhysicalObject in a UI object and attaches nine labelled attributes. Each
 * attribute takes the descriptor at its own index from the static array built for
 * "MirPhysicalObject". The constructor first sets the object type from DBUIOTMirPhysicalObject and
 * then the attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirPhysicalObject;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirPhysicalObject extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirPhysicalObject");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirPhysicalObject() throws SDKException {
		super(new ORMMirPhysicalObject());
		this.setObjectType(DBUIOTMirPhysicalObject.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * Index 8 adds "object type". If the descriptor array has fewer than nine entries, creating an
	 * instance throws ArrayIndexOutOfBoundsException.
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""),
			new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""),
			new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""),
			new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""),
			new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "object type", "") };

}
