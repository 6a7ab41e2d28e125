/*
 * Wraps a new ORMMirOperation in a UI object with eighteen labelled attributes. The labels range
 * from naming and description fields to the cpp flags and the pre- and postcondition. The
 * constructor sets the object type before it hands over the attribute array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirOperation;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirOperation extends DBUIObject {
	/**
	 * Because this is static, the descriptor lookup for "MirOperation" runs once when the class
	 * initializes, and every instance shares the result. The attributes below index into it from 0
	 * to 17.
	 */
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirOperation");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirOperation() throws SDKException {
		super(new ORMMirOperation());
		this.setObjectType(DBUIOTMirOperation.getInstance());
		// Instance field initializers run right after super(...) returns, so attributes is already
		// filled here even though it is declared below the constructor.
		this.setAttributes(attributes);
	}

	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""),
			new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""),
			new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""),
			new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""),
			new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "position", ""),
			new UIAttribute(DESCRIPTORS[9], "cpp scope", ""), new UIAttribute(DESCRIPTORS[10], "cpp concurrency", ""),
			new UIAttribute(DESCRIPTORS[11], "cpp abstract", ""), new UIAttribute(DESCRIPTORS[12], "cpp friend", ""),
			new UIAttribute(DESCRIPTORS[13], "cpp static", ""), new UIAttribute(DESCRIPTORS[14], "cpp virtual", ""),
			new UIAttribute(DESCRIPTORS[15], "semantics", ""), new UIAttribute(DESCRIPTORS[16], "precondition", ""),
			new UIAttribute(DESCRIPTORS[17], "postcondition", "") };

}
