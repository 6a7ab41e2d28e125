/*
 * Builds the user-interface object for a MirFunctionReturnAttribute from a new
 * ORMMirFunctionReturnAttribute, the DBUIOTMirFunctionReturnAttribute type and fifteen attributes.
 * After the eight from physical name to stereotype come position, lineage options, operation,
 * operation description, classifier map operation, initial value and optional at indexes 8 to 14.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirFunctionReturnAttribute;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirFunctionReturnAttribute.
 *
 */
public final class DBUIOMirFunctionReturnAttribute extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirFunctionReturnAttribute");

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
		new UIAttribute(DESCRIPTORS[9], "lineage options", ""),
		new UIAttribute(DESCRIPTORS[10], "operation", ""),
		new UIAttribute(DESCRIPTORS[11], "operation description", ""),
		new UIAttribute(DESCRIPTORS[12], "classifier map operation", ""),
		new UIAttribute(DESCRIPTORS[13], "initial value", ""),
		new UIAttribute(DESCRIPTORS[14], "optional", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirFunctionReturnAttribute() throws SDKException
	{
		// Any SDKException from the base constructor propagates to the caller, since the
		// constructor declares it and catches nothing.
		super(new ORMMirFunctionReturnAttribute());
		this.setObjectType(DBUIOTMirFunctionReturnAttribute.getInstance());
		// Attribute 14 reads DESCRIPTORS[14], so fewer than fifteen descriptors for this name
		// fails construction before this point.
		this.setAttributes(this.attributes);
	}
}
