/*
 * Exposes a MirDependency in the UI with the same eight generic attributes, physical name through
 * stereotype, as the schema and drill path types, backed by a new ORMMirDependency created in the
 * constructor.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDependency;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDependency extends DBUIObject
{
	/**
	 * Indices 0 to 7 are read below, so this lookup must yield at least eight descriptors.
	 */
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDependency");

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
	public DBUIOMirDependency () throws SDKException
	{
		super (new ORMMirDependency ());
		setObjectType(DBUIOTMirDependency.getInstance());
		setAttributes (this.attributes);
	}
}
