/*
 * Wraps a new ORMMirMeasure as a DBUIObject typed by DBUIOTMirMeasure.getInstance(). It exposes
 * eighteen attributes bound to descriptors loaded for "MirMeasure".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirMeasure;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirMeasure extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirMeasure");
	
	/**
	 * Entries 0 to 14 repeat DBUIOMirLevelAttribute's list label for label. "default aggregation",
	 * "sort" and "hide" follow at 15, 16 and 17, so the descriptor array must reach index 17.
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
		new UIAttribute(DESCRIPTORS[8], "position", ""),
		new UIAttribute(DESCRIPTORS[9], "lineage options", ""),
		new UIAttribute(DESCRIPTORS[10], "operation", ""),
		new UIAttribute(DESCRIPTORS[11], "operation description", ""),
		new UIAttribute(DESCRIPTORS[12], "classifier map operation", ""),
		new UIAttribute(DESCRIPTORS[13], "initial value", ""),
		new UIAttribute(DESCRIPTORS[14], "optional", ""),
		new UIAttribute(DESCRIPTORS[15], "default aggregation", ""),
		new UIAttribute(DESCRIPTORS[16], "sort", ""),
		new UIAttribute(DESCRIPTORS[17], "hide", "") };
	
	/**
	 * Java evaluates the attributes initializer after super(...) returns and before setObjectType
	 * runs. So setAttributes receives this instance's own, fully built array.
	 */
	public DBUIOMirMeasure() throws SDKException
	{
		super(new ORMMirMeasure());
		this.setObjectType(DBUIOTMirMeasure.getInstance());
		this.setAttributes(this.attributes);
	}
}
