/*
 * Wraps a new ORMMirParameterDefinition in a UI object with five labelled attributes. Each
 * attribute is bound by position to descriptors loaded for "MirParameterDefinition", and the
 * constructor sets the object type before the attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirParameterDefinition;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirParameterDefinition extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirParameterDefinition");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirParameterDefinition() throws SDKException {
		super(new ORMMirParameterDefinition());
		this.setObjectType(DBUIOTMirParameterDefinition.getInstance());
		// Field initializers have already run at this point, so attributes is not null here.
		this.setAttributes(attributes);
	}

	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "description", ""),
			new UIAttribute(DESCRIPTORS[1], "name", ""), new UIAttribute(DESCRIPTORS[2], "native id", ""),
			new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "value", "") };

}
