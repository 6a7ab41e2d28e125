/*
 * Builds the DBUIObject for a trigger, extending the stored-procedure label set with trigger type
 * and fire on insert, update and delete before "generate". The constructor passes a new
 * ORMMirTrigger to the superclass, sets its object type and attaches the labels.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirTrigger;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirTrigger extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirTrigger");
	
	/**
	 * The largest table here, with 23 entries reading DESCRIPTORS[0] to DESCRIPTORS[22]. Indexes 0
	 * to 17 carry the same labels as the stored-procedure class, but each class reads its own
	 * descriptor array.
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
		new UIAttribute(DESCRIPTORS[18], "trigger type", ""),
		new UIAttribute(DESCRIPTORS[19], "fire on insert", ""),
		new UIAttribute(DESCRIPTORS[20], "fire on update", ""),
		new UIAttribute(DESCRIPTORS[21], "fire on delete", ""),
		new UIAttribute(DESCRIPTORS[22], "generate", ""),
	}; 
	
	/**
	 * Any SDKException raised while building reaches the caller, and no reference to the failed
	 * object is returned.
	 */
	public DBUIOMirTrigger() throws SDKException  
	{
        super(new ORMMirTrigger());
        setObjectType(DBUIOTMirTrigger.getInstance());
        setAttributes(attributes);
	}
}
