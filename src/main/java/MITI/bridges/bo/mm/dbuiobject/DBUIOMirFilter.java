/*
 * Builds the user-interface object for a MirFilter around a new ORMMirFilter, with the type from
 * DBUIOTMirFilter and twelve attributes. After the eight from physical name to stereotype, it adds
 * lineage options, operation, operation description and hide at indexes 8 to 11. DESCRIPTORS for
 * "MirFilter" must therefore have at least twelve entries, and each instance builds its own
 * attribute list from those static descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirFilter;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirFilter.
 *
 */
public final class DBUIOMirFilter extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirFilter");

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
		new UIAttribute(DESCRIPTORS[11], "hide", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirFilter() throws SDKException
	{
		super(new ORMMirFilter());
		this.setObjectType(DBUIOTMirFilter.getInstance());
		// Runs after the type is set; the array was filled by the field initializer once super
		// returned.
		this.setAttributes(this.attributes);
	}
}
