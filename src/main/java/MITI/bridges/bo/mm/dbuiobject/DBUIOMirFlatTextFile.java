/*
 * Builds the user-interface object for a MirFlatTextFile from a new ORMMirFlatTextFile, the
 * DBUIOTMirFlatTextFile type and eleven attributes. The list matches the MirFilter one in this
 * package without its last entry, hide, so it ends with lineage options, operation and operation
 * description at indexes 8 to 10. DESCRIPTORS for "MirFlatTextFile" needs at least eleven entries.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirFlatTextFile;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirFlatTextFile.
 *
 */
public final class DBUIOMirFlatTextFile extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirFlatTextFile");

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
		new UIAttribute(DESCRIPTORS[8], "lineage options", ""),
		new UIAttribute(DESCRIPTORS[9], "operation", ""),
		new UIAttribute(DESCRIPTORS[10], "operation description", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirFlatTextFile() throws SDKException
	{
		super(new ORMMirFlatTextFile());
		// setObjectType and setAttributes are instance calls, so they can only follow the super
		// call, which Java requires to come first.
		this.setObjectType(DBUIOTMirFlatTextFile.getInstance());
		this.setAttributes(this.attributes);
	}
}
