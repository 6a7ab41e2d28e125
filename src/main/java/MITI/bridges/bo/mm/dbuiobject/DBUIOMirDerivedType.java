/*
 * Builds a UI object for a MirDerivedType, where the eight generic attributes are followed by
 * thirteen type-specific ones such as data type, length, scale, bounds with exclusive flags, and
 * pattern. A new ORMMirDerivedType becomes the base object, then the object type and the 21-entry
 * attribute array are attached in that order.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDerivedType;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDerivedType extends DBUIObject
{
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDerivedType");

	/**
	 * Twenty-one entries, DESCRIPTORS[0] to DESCRIPTORS[20]. Each bound keeps its exclusive flag
	 * next to it, lower bound at 13 and 14 and upper bound at 15 and 16, so inserting a label
	 * shifts every later pairing.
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
		new UIAttribute (DESCRIPTORS [8], "data type", ""),
		new UIAttribute (DESCRIPTORS [9], "length", ""),
		new UIAttribute (DESCRIPTORS [10], "scale", ""),
		new UIAttribute (DESCRIPTORS [11], "native data type", ""),
		new UIAttribute (DESCRIPTORS [12], "initial value", ""),
		new UIAttribute (DESCRIPTORS [13], "lower bound", ""),
		new UIAttribute (DESCRIPTORS [14], "lower bound exclusive", ""),
		new UIAttribute (DESCRIPTORS [15], "upper bound", ""),
		new UIAttribute (DESCRIPTORS [16], "upper bound exclusive", ""),
		new UIAttribute (DESCRIPTORS [17], "user defined", ""),
		new UIAttribute (DESCRIPTORS [18], "user data type", ""),
		new UIAttribute (DESCRIPTORS [19], "native logical data type", ""),
		new UIAttribute (DESCRIPTORS [20], "pattern", "")

	};
	public DBUIOMirDerivedType () throws SDKException
	{
		super (new ORMMirDerivedType ());
		setObjectType(DBUIOTMirDerivedType.getInstance());
		setAttributes (this.attributes);
	}
}
