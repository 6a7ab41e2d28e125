/*
 * Makes a MirDesignPackage editable in the UI by wrapping a new ORMMirDesignPackage and attaching
 * nine labelled attributes from the shared descriptor table: the generic eight plus "user defined"
 * at index 8.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDesignPackage;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDesignPackage extends DBUIObject
{
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDesignPackage");

	/**
	 * An instance field, so each object owns its own UIAttribute instances, while all of them
	 * share the single static DESCRIPTORS table.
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
		new UIAttribute (DESCRIPTORS [8], "user defined", "")

	};
	public DBUIOMirDesignPackage () throws SDKException
	{
		super (new ORMMirDesignPackage ());
		setObjectType(DBUIOTMirDesignPackage.getInstance());
		setAttributes (this.attributes);
	}
}
