/*
 * Presents a MirDatabaseSchema through the DBUIObject base. One ORMMirDatabaseSchema instance
 * backs it, and eight labelled attributes, indices 0 to 7 of the shared descriptor table, are
 * attached after the object type is set.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDatabaseSchema;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDatabaseSchema extends DBUIObject
{
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDatabaseSchema");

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
	/**
	 * Any SDKException from the base constructor or either setter aborts the new expression, so
	 * the caller never receives a partly built object.
	 */
	public DBUIOMirDatabaseSchema () throws SDKException
	{
		super (new ORMMirDatabaseSchema ());
		setObjectType(DBUIOTMirDatabaseSchema.getInstance());
		setAttributes (this.attributes);
	}
}
