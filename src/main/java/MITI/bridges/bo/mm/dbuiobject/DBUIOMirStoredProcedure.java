/*
 * Builds the DBUIObject for a stored procedure, whose labels add position, the cpp flags,
 * semantics, and pre- and postconditions to the common naming fields. The constructor passes a new
 * ORMMirStoredProcedure to the superclass, sets its object type and attaches the labels.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirStoredProcedure;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirStoredProcedure extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirStoredProcedure");
	
	/**
	 * Nineteen entries read DESCRIPTORS[0] to DESCRIPTORS[18], with "generate" last. A label
	 * inserted earlier shifts every later index, so the descriptor order must shift with it to
	 * keep the pairs aligned.
	 */
	private UIAttribute attributes[] = new UIAttribute[] {
		new UIAttribute(DESCRIPTORS[0], "physical name", ""),
		new UIAttribute(DESCRIPTORS[1], "description", ""),
		new UIAttribute(DESCRIPTORS[2], "comment", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "name", ""),
		new UIAttribute(DESCRIPTORS[5], "native id", ""),
		new UIAttribute(DESCRIPTORS[6], "design level", ""),
		new UIAttribute(DESCRIPTORS[7], "stereotype", ""),
		new UIAttribute(DESCRIPTORS[8], "position", ""),
		new UIAttribute(DESCRIPTORS[9], "cpp scope", ""),
		new UIAttribute(DESCRIPTORS[10], "cpp concurrency", ""),
		new UIAttribute(DESCRIPTORS[11], "cpp abstract", ""),
		new UIAttribute(DESCRIPTORS[12], "cpp friend", ""),
		new UIAttribute(DESCRIPTORS[13], "cpp static", ""),
		new UIAttribute(DESCRIPTORS[14], "cpp virtual", ""),
		new UIAttribute(DESCRIPTORS[15], "semantics", ""),
		new UIAttribute(DESCRIPTORS[16], "precondition", ""),
		new UIAttribute(DESCRIPTORS[17], "postcondition", ""),
		new UIAttribute(DESCRIPTORS[18], "generate", ""),
	}; 
	
	public DBUIOMirStoredProcedure() throws SDKException  
	{
        super(new ORMMirStoredProcedure());
        // The object type is set before setAttributes, the same order every sibling class here
        // uses.
        setObjectType(DBUIOTMirStoredProcedure.getInstance());
        setAttributes(attributes);
	}
}
