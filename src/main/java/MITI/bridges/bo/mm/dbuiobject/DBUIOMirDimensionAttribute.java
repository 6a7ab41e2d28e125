/*
 * Supplies the UI view of a MirDimensionAttribute. It wraps a new ORMMirDimensionAttribute, then
 * sets the object type and attaches 18 labelled attributes drawn from descriptors fetched once
 * under "MirDimensionAttribute".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDimensionAttribute;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDimensionAttribute extends DBUIObject
{
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDimensionAttribute");

	/**
	 * Same length as the data attribute list but shifted: without design package and
	 * transformation task, position sits at 8 instead of 10, and sort, hide and original name fill
	 * 15 to 17. Labels therefore cannot be copied between the two classes by index.
	 */
	private UIAttribute [] attributes =	new UIAttribute []
	{
		new UIAttribute (DESCRIPTORS [0], "physical name", ""),
		new UIAttribute (DESCRIPTORS [1], "description", ""),
		new UIAttribute (DESCRIPTORS [2], "comment", ""),
		new UIAttribute (DESCRIPTORS [3], "native type", ""),
		new UIAttribute (DESCRIPTORS [4], "name", ""),
		new UIAttribute (DESCRIPTORS [5], "native id", ""),
		new UIAttribute (DESCRIPTORS [6], "design level", ""),
		new UIAttribute (DESCRIPTORS [7], "stereotype", ""),
		new UIAttribute (DESCRIPTORS [8], "position", ""),
		new UIAttribute (DESCRIPTORS [9], "lineage options", ""),
		new UIAttribute (DESCRIPTORS [10], "operation", ""),
		new UIAttribute (DESCRIPTORS [11], "operation description", ""),
		new UIAttribute (DESCRIPTORS [12], "classifier map operation", ""),
		new UIAttribute (DESCRIPTORS [13], "initial value", ""),
		new UIAttribute (DESCRIPTORS [14], "optional", ""),
		new UIAttribute (DESCRIPTORS [15], "sort", ""),
		new UIAttribute (DESCRIPTORS [16], "hide", ""),
		new UIAttribute (DESCRIPTORS [17], "original name", "")

	};
	public DBUIOMirDimensionAttribute () throws SDKException
	{
		super (new ORMMirDimensionAttribute ());
		setObjectType(DBUIOTMirDimensionAttribute.getInstance());
		setAttributes (this.attributes);
	}
}
