/*
 * Represents a MirDimension in the UI. A new ORMMirDimension is handed to the base class, the
 * object type is set, and 14 attributes are attached, covering the generic eight plus lineage
 * options, the operation fields, type, hide and user defined.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDimension;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDimension extends DBUIObject
{
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDimension");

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
		new UIAttribute (DESCRIPTORS [8], "lineage options", ""),
		new UIAttribute (DESCRIPTORS [9], "operation", ""),
		new UIAttribute (DESCRIPTORS [10], "operation description", ""),
		new UIAttribute (DESCRIPTORS [11], "type", ""),
		new UIAttribute (DESCRIPTORS [12], "hide", ""),
		new UIAttribute (DESCRIPTORS [13], "user defined", "")

	};
	/**
	 * The ORM instance must go to super first; the attribute array, built by the field
	 * initializers that run right after super returns, is then ready when setAttributes runs.
	 */
	public DBUIOMirDimension () throws SDKException
	{
		super (new ORMMirDimension ());
		setObjectType(DBUIOTMirDimension.getInstance());
		setAttributes (this.attributes);
	}
}
