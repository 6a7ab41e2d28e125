/*
 * Builds the DBUIObject for a synonym, carrying only the common naming fields plus "generate". The
 * constructor passes a new ORMMirSynonym to the superclass, sets its object type and attaches
 * these attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirSynonym;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirSynonym extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirSynonym");
	
	/**
	 * With nine entries, DESCRIPTORS must have at least nine items or the first instance throws
	 * during construction.
	 */
	private UIAttribute attributes[] = new UIAttribute[] {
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
	
	public DBUIOMirSynonym() throws SDKException  
	{
        super(new ORMMirSynonym());
        setObjectType(DBUIOTMirSynonym.getInstance());
        setAttributes(attributes);
	}
}
