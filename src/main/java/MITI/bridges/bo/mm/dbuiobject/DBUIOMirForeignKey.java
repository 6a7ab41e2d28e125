/*
 * Builds the user-interface object for a MirForeignKey: a new ORMMirForeignKey goes to the
 * DBUIObject constructor, then the DBUIOTMirForeignKey type and nine attributes are set. Index 8
 * carries the one label specific to this class, generate, after the eight from physical name to
 * stereotype.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirForeignKey;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirForeignKey.
 *
 */
public final class DBUIOMirForeignKey extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirForeignKey");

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
		new UIAttribute(DESCRIPTORS[8], "generate", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirForeignKey() throws SDKException
	{
		super(new ORMMirForeignKey());
		this.setObjectType(DBUIOTMirForeignKey.getInstance());
		// Each of the nine attributes takes the descriptor at its own index, so DESCRIPTORS must
		// have at least nine entries, or the field initializer throws before this line.
		this.setAttributes(this.attributes);
	}
}
