/*
 * Builds the user-interface object for a MirGeneralization around a new ORMMirGeneralization, with
 * the DBUIOTMirGeneralization type and thirteen attributes. Indexes 8 to 12 hold cpp scope, cpp
 * virtual, cpp friend, exclusive and complete after the eight from physical name to stereotype.
 * The third UIAttribute argument is an empty string for every entry.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirGeneralization;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirGeneralization.
 *
 */
public final class DBUIOMirGeneralization extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirGeneralization");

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
		new UIAttribute(DESCRIPTORS[8], "cpp scope", ""),
		new UIAttribute(DESCRIPTORS[9], "cpp virtual", ""),
		new UIAttribute(DESCRIPTORS[10], "cpp friend", ""),
		new UIAttribute(DESCRIPTORS[11], "exclusive", ""),
		new UIAttribute(DESCRIPTORS[12], "complete", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirGeneralization() throws SDKException
	{
		// Must stay the first statement; the array installed below is created only after this
		// returns, reading DESCRIPTORS 0 to 12.
		super(new ORMMirGeneralization());
		this.setObjectType(DBUIOTMirGeneralization.getInstance());
		this.setAttributes(this.attributes);
	}
}
