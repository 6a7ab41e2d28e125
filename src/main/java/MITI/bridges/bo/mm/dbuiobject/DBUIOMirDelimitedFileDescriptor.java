/*
 * Wraps a new ORMMirDelimitedFileDescriptor as a UI object whose 14 attributes describe a
 * delimited file layout, such as code page, rows to skip, separators, delimiter and escape
 * character. Descriptors come once per class from the type name, labels are paired with them by
 * position, and the constructor attaches the type before the attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDelimitedFileDescriptor;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDelimitedFileDescriptor extends DBUIObject
{
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDelimitedFileDescriptor");

	/**
	 * Unlike the schema-like types, this list does not start with physical name: index 0 is
	 * description and index 1 is name, so positions here differ from the other Mir types and
	 * cannot be copied across.
	 */
	private UIAttribute [] attributes =	new UIAttribute []
	{
		new UIAttribute (DESCRIPTORS [0], "description", ""),
		new UIAttribute (DESCRIPTORS [1], "name", ""),
		new UIAttribute (DESCRIPTORS [2], "native id", ""),
		new UIAttribute (DESCRIPTORS [3], "native type", ""),
		new UIAttribute (DESCRIPTORS [4], "code page", ""),
		new UIAttribute (DESCRIPTORS [5], "first rows to skip", ""),
		new UIAttribute (DESCRIPTORS [6], "null character string", ""),
		new UIAttribute (DESCRIPTORS [7], "trim spaces", ""),
		new UIAttribute (DESCRIPTORS [8], "decimal separator", ""),
		new UIAttribute (DESCRIPTORS [9], "thousands separator", ""),
		new UIAttribute (DESCRIPTORS [10], "date format", ""),
		new UIAttribute (DESCRIPTORS [11], "delimiter", ""),
		new UIAttribute (DESCRIPTORS [12], "preserve delimiters", ""),
		new UIAttribute (DESCRIPTORS [13], "escape character", "")

	};
	public DBUIOMirDelimitedFileDescriptor () throws SDKException
	{
		super (new ORMMirDelimitedFileDescriptor ());
		setObjectType(DBUIOTMirDelimitedFileDescriptor.getInstance());
		setAttributes (this.attributes);
	}
}
