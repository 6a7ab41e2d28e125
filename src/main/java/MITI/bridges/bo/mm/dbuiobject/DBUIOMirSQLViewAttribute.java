/*
 * Builds the DBUIObject for a SQL view attribute: descriptors loaded once under the key
 * "MirSQLViewAttribute" are paired by position with display labels, and the constructor passes a
 * new ORMMirSQLViewAttribute to the superclass, sets its object type and then attaches those
 * labelled attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirSQLViewAttribute;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirSQLViewAttribute extends DBUIObject
{
	/**
	 * Shared by all instances. The table below reads indexes 0 to 15, so fewer than 16 descriptors
	 * would make every construction fail with an index error.
	 */
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirSQLViewAttribute");
	
	private UIAttribute attributes[] = new UIAttribute[] {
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
		new UIAttribute(DESCRIPTORS[15], "expression", ""),
	}; 
	
	public DBUIOMirSQLViewAttribute() throws SDKException  
	{
        super(new ORMMirSQLViewAttribute());
        setObjectType(DBUIOTMirSQLViewAttribute.getInstance());
        // Field initializers run right after super returns, so attributes is already filled by the
        // time it is passed here.
        setAttributes(attributes);
	}
}
