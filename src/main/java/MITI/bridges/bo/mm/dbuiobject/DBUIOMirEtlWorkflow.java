package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirEtlWorkflow;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirEtlWorkflow.
 *
 */
public final class DBUIOMirEtlWorkflow extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirEtlWorkflow");

	/**
	 * Array of UI attributes
	 */
	private UIAttribute[] attributes = 
	{
		new UIAttribute(DESCRIPTORS[0], "Name", ""),
		new UIAttribute(DESCRIPTORS[1], "Description", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirEtlWorkflow() throws SDKException
	{
		// Runs before the attributes field is filled. The two entries read DESCRIPTORS[0] and [1],
		// so fewer than two descriptors makes construction fail.
		super(new ORMMirEtlWorkflow());
		this.setObjectType(DBUIOTMirEtlWorkflow.getInstance());
		// Passes the Name and Description attributes, in index order.
		this.setAttributes(this.attributes);
	}
}
