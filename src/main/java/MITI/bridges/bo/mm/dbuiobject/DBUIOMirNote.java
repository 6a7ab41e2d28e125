/*
 * Wraps a new ORMMirNote as a DBUIObject typed by DBUIOTMirNote.getInstance(). It registers eight
 * attributes bound to descriptors for "MirNote".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirNote;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirNote extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirNote");
	
	/**
	 * The note list carries its own fields, such as value, importance and status. "name" is at 0
	 * and "native id" at 7, not at the 4 and 5 used by the model-element classes.
	 */
	private UIAttribute[] attributes = {
		new UIAttribute(DESCRIPTORS[0], "name", ""),
		new UIAttribute(DESCRIPTORS[1], "value", ""),
		new UIAttribute(DESCRIPTORS[2], "position", ""),
		new UIAttribute(DESCRIPTORS[3], "importance", ""),
		new UIAttribute(DESCRIPTORS[4], "status", ""),
		new UIAttribute(DESCRIPTORS[5], "author", ""),
		new UIAttribute(DESCRIPTORS[6], "modification time", ""),
		new UIAttribute(DESCRIPTORS[7], "native id", "") };
	
	public DBUIOMirNote() throws SDKException
	{
		super(new ORMMirNote());
		this.setObjectType(DBUIOTMirNote.getInstance());
		this.setAttributes(this.attributes);
	}
}
