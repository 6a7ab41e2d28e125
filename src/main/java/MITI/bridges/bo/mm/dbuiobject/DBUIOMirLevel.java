/*
 * Builds a UI-facing wrapper for the "MirLevel" kind. The constructor hands a new ORMMirLevel to
 * the DBUIObject base, attaches the type object from DBUIOTMirLevel.getInstance(), then registers
 * eleven labelled attributes. Each attribute is bound by position to the descriptor at the same
 * index in DESCRIPTORS.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirLevel;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirLevel extends DBUIObject
{
	/**
	 * Built once when the class initializes, before the first constructor runs, and shared by
	 * every instance.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirLevel");
	
	/**
	 * Entry i must use DESCRIPTORS[i], so the descriptor array needs at least eleven entries or
	 * construction throws ArrayIndexOutOfBoundsException.
	 */
	private UIAttribute[] attributes = {
		new UIAttribute(DESCRIPTORS[0], "physical name", ""),
		new UIAttribute(DESCRIPTORS[1], "description", ""),
		new UIAttribute(DESCRIPTORS[2], "comment", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "name", ""),
		new UIAttribute(DESCRIPTORS[5], "native id", ""),
		new UIAttribute(DESCRIPTORS[6], "design level", ""),
		new UIAttribute(DESCRIPTORS[7], "stereotype", ""),
		new UIAttribute(DESCRIPTORS[8], "lineage options", ""),
		new UIAttribute(DESCRIPTORS[9], "operation", ""),
		new UIAttribute(DESCRIPTORS[10], "operation description", "") };
	
	public DBUIOMirLevel() throws SDKException
	{
		super(new ORMMirLevel());
		this.setObjectType(DBUIOTMirLevel.getInstance());
		this.setAttributes(this.attributes);
	}
}
