package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirEtlFolder;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

/**
 * Represents the User Interface Object for the Meta Object MirEtlFolder.
 *
 */
public final class DBUIOMirEtlFolder extends DBUIObject
{
	/**
	 * The UI attribute descriptors for the object.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirEtlFolder");

	/**
	 * Array of UI attributes
	 */
	private UIAttribute[] attributes = 
	{
		new UIAttribute(DESCRIPTORS[0], "Name", ""),
	};

	/**
	 * Constructor
	 */
	public DBUIOMirEtlFolder() throws SDKException
	{
		// Runs before the attributes field initializer. That initializer reads only
		// DESCRIPTORS[0], so a descriptor list with no entries fails construction.
		super(new ORMMirEtlFolder());
		this.setObjectType(DBUIOTMirEtlFolder.getInstance());
		// Passes the single Name attribute built after super returned.
		this.setAttributes(this.attributes);
	}
}
