/*
 * Wraps a new ORMMirPhysicalRelationship in a UI object that carries a single "name" attribute.
 * The constructor sets the object type before the attribute.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirPhysicalRelationship;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirPhysicalRelationship extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirPhysicalRelationship");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirPhysicalRelationship() throws SDKException {
		super(new ORMMirPhysicalRelationship());
		this.setObjectType(DBUIOTMirPhysicalRelationship.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * This array has only one entry and reads only DESCRIPTORS[0], so the descriptor array needs
	 * at least one element.
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "name", "") };

}
