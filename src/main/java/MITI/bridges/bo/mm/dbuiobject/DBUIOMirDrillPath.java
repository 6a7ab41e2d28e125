/*
 * Gives a MirDrillPath a UI form made of the eight generic attributes, physical name through
 * stereotype, over a new ORMMirDrillPath that the constructor passes to the base class.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDrillPath;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDrillPath extends DBUIObject
{
	/**
	 * Shared by all instances; since index 7 is the highest read below, fewer than eight
	 * descriptors would make every construction throw.
	 */
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDrillPath");

	private UIAttribute [] attributes =	new UIAttribute []
	{
		new UIAttribute (DESCRIPTORS [0], "physical name", ""),
		new UIAttribute (DESCRIPTORS [1], "description", ""),
		new UIAttribute (DESCRIPTORS [2], "comment", ""),
		new UIAttribute (DESCRIPTORS [3], "native type", ""),
		new UIAttribute (DESCRIPTORS [4], "name", ""),
		new UIAttribute (DESCRIPTORS [5], "native id", ""),
		new UIAttribute (DESCRIPTORS [6], "design level", ""),
		new UIAttribute (DESCRIPTORS [7], "stereotype", "")

	};
	public DBUIOMirDrillPath () throws SDKException
	{
		super (new ORMMirDrillPath ());
		setObjectType(DBUIOTMirDrillPath.getInstance());
		setAttributes (this.attributes);
	}
}
