/*
 * Builds the user-interface object for a MirGeneralizationRole from a new
 * ORMMirGeneralizationRole, the DBUIOTMirGeneralizationRole type and eleven attributes. Indexes 8
 * to 10 are on insert, on update and on delete, following the eight from physical name to
 * stereotype, so DESCRIPTORS for "MirGeneralizationRole" needs at least eleven entries.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirGeneralizationRole;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirGeneralizationRole.
 *
 */
public final class DBUIOMirGeneralizationRole extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirGeneralizationRole");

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
		new UIAttribute(DESCRIPTORS[8], "on insert", ""),
		new UIAttribute(DESCRIPTORS[9], "on update", ""),
		new UIAttribute(DESCRIPTORS[10], "on delete", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirGeneralizationRole() throws SDKException
	{
		super(new ORMMirGeneralizationRole());
		this.setObjectType(DBUIOTMirGeneralizationRole.getInstance());
		// Installs the array this instance created; every instance builds its own UIAttribute
		// objects while sharing the static DESCRIPTORS.
		this.setAttributes(this.attributes);
	}
}
