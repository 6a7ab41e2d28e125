/*
 * Builds the user-interface object for a MirDrillPathLevelAssociation by wrapping a new
 * ORMMirDrillPathLevelAssociation and giving it a type and nine attributes. DESCRIPTORS is built
 * once per class from the name "MirDrillPathLevelAssociation", and attribute i takes descriptor i.
 * That array must therefore hold at least nine entries, or every construction throws
 * ArrayIndexOutOfBoundsException.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDrillPathLevelAssociation;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirDrillPathLevelAssociation.
 *
 */
public final class DBUIOMirDrillPathLevelAssociation extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirDrillPathLevelAssociation");

	/**
	 * Array of UI attributes
	 */
	private UIAttribute[] attributes = 
	{
		new UIAttribute(DESCRIPTORS[0], "physical name", ""),
		new UIAttribute(DESCRIPTORS[1], "description", ""),
		new UIAttribute(DESCRIPTORS[2], "comment", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "name", ""),
		new UIAttribute(DESCRIPTORS[5], "native id", ""),
		new UIAttribute(DESCRIPTORS[6], "design level", ""),
		new UIAttribute(DESCRIPTORS[7], "stereotype", ""),
		new UIAttribute(DESCRIPTORS[8], "position", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirDrillPathLevelAssociation() throws SDKException
	{
		// Instance field initializers run only after this call returns, which is why attributes is
		// installed by the third statement rather than passed here.
		super(new ORMMirDrillPathLevelAssociation());
		this.setObjectType(DBUIOTMirDrillPathLevelAssociation.getInstance());
		this.setAttributes(this.attributes);
	}
}
