/*
 * Builds the user-interface object for a MirFixedWidthFileDescriptor around a new
 * ORMMirFixedWidthFileDescriptor, typed by DBUIOTMirFixedWidthFileDescriptor. Its thirteen
 * attributes do not start with physical name: index 0 is description and 1 is name. File-reading
 * settings such as code page, separators, date format and prefix and suffix length follow, up to
 * index 12. Each label is paired with the descriptor at the index written beside it, so moving a
 * line without changing its index keeps the same descriptor under a new position.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirFixedWidthFileDescriptor;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirFixedWidthFileDescriptor.
 *
 */
public final class DBUIOMirFixedWidthFileDescriptor extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirFixedWidthFileDescriptor");

	/**
	 * Array of UI attributes
	 */
	private UIAttribute[] attributes = 
	{
		new UIAttribute(DESCRIPTORS[0], "description", ""),
		new UIAttribute(DESCRIPTORS[1], "name", ""),
		new UIAttribute(DESCRIPTORS[2], "native id", ""),
		new UIAttribute(DESCRIPTORS[3], "native type", ""),
		new UIAttribute(DESCRIPTORS[4], "code page", ""),
		new UIAttribute(DESCRIPTORS[5], "first rows to skip", ""),
		new UIAttribute(DESCRIPTORS[6], "null character string", ""),
		new UIAttribute(DESCRIPTORS[7], "trim spaces", ""),
		new UIAttribute(DESCRIPTORS[8], "decimal separator", ""),
		new UIAttribute(DESCRIPTORS[9], "thousands separator", ""),
		new UIAttribute(DESCRIPTORS[10], "date format", ""),
		new UIAttribute(DESCRIPTORS[11], "prefix length", ""),
		new UIAttribute(DESCRIPTORS[12], "suffix length", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirFixedWidthFileDescriptor() throws SDKException
	{
		// The wrapped ORM object is created here, before any attribute exists.
		super(new ORMMirFixedWidthFileDescriptor());
		this.setObjectType(DBUIOTMirFixedWidthFileDescriptor.getInstance());
		this.setAttributes(this.attributes);
	}
}
