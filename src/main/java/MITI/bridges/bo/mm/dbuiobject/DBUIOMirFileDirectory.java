/*
 * Builds the user-interface object for a MirFileDirectory: the constructor wraps a new
 * ORMMirFileDirectory, assigns the type from DBUIOTMirFileDirectory, then installs eight
 * attributes, each with a label and an empty string. The attributes use DESCRIPTORS indexes 0 to 7
 * in order, so the descriptors fetched for "MirFileDirectory" must number at least eight.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirFileDirectory;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirFileDirectory.
 *
 */
public final class DBUIOMirFileDirectory extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirFileDirectory");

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
	};

	/**
	 * Constructor
	 */
	public DBUIOMirFileDirectory() throws SDKException
	{
		super(new ORMMirFileDirectory());
		this.setObjectType(DBUIOTMirFileDirectory.getInstance());
		// The field initializer has already run by this point, so the eight-entry array is
		// non-null when it is handed over.
		this.setAttributes(this.attributes);
	}
}
