/*
 * Builds the editable attribute view for one MirDataAttribute. The class-wide descriptor table is
 * fetched once by type name, and each new instance pairs those descriptors with display labels.
 * The constructor hands a fresh ORMMirDataAttribute to the base class, then attaches the matching
 * object type and then the attribute list.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDataAttribute;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDataAttribute extends DBUIObject
{
	/**
	 * Static, so it is filled once at class initialization and shared by every instance. The array
	 * below reads indices 0 to 17, so it needs at least 18 entries or construction fails with
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDataAttribute");

	private UIAttribute [] attributes =	new UIAttribute []
	{
		new UIAttribute (DESCRIPTORS [0], "design package", ""),
		new UIAttribute (DESCRIPTORS [1], "transformation task", ""),
		new UIAttribute (DESCRIPTORS [2], "physical name", ""),
		new UIAttribute (DESCRIPTORS [3], "description", ""),
		new UIAttribute (DESCRIPTORS [4], "comment", ""),
		new UIAttribute (DESCRIPTORS [5], "native type", ""),
		new UIAttribute (DESCRIPTORS [6], "name", ""),
		new UIAttribute (DESCRIPTORS [7], "native id", ""),
		new UIAttribute (DESCRIPTORS [8], "design level", ""),
		new UIAttribute (DESCRIPTORS [9], "stereotype", ""),
		new UIAttribute (DESCRIPTORS [10], "position", ""),
		new UIAttribute (DESCRIPTORS [11], "lineage options", ""),
		new UIAttribute (DESCRIPTORS [12], "operation", ""),
		new UIAttribute (DESCRIPTORS [13], "operation description", ""),
		new UIAttribute (DESCRIPTORS [14], "classifier map operation", ""),
		new UIAttribute (DESCRIPTORS [15], "initial value", ""),
		new UIAttribute (DESCRIPTORS [16], "optional", ""),
		new UIAttribute (DESCRIPTORS [17], "usage", "")

	};
	public DBUIOMirDataAttribute () throws SDKException
	{
		super (new ORMMirDataAttribute ());
		setObjectType(DBUIOTMirDataAttribute.getInstance());
		setAttributes (this.attributes);
	}
}
