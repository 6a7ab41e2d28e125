/*
 * Builds the DBUIObject for a SQL view entity, covering its where, group by, having and order by
 * clauses and its view statement. Descriptors loaded under "MirSQLViewEntity" are paired by
 * position with labels. The constructor passes a new ORMMirSQLViewEntity to the superclass, sets
 * its object type and attaches the labels.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirSQLViewEntity;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirSQLViewEntity extends DBUIObject
{
	public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirSQLViewEntity");
	
	/**
	 * Pairing is by index only, so entry 14 labels DESCRIPTORS[14] as "where clause". Reordering
	 * labels without reordering the descriptor table would mislabel fields, and these 21 entries
	 * need at least 21 descriptors.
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
		new UIAttribute(DESCRIPTORS[8], "lineage options", ""),
		new UIAttribute(DESCRIPTORS[9], "operation", ""),
		new UIAttribute(DESCRIPTORS[10], "operation description", ""),
		new UIAttribute(DESCRIPTORS[11], "dimensional role", ""),
		new UIAttribute(DESCRIPTORS[12], "view type", ""),
		new UIAttribute(DESCRIPTORS[13], "select type", ""),
		new UIAttribute(DESCRIPTORS[14], "where clause", ""),
		new UIAttribute(DESCRIPTORS[15], "group by clause", ""),
		new UIAttribute(DESCRIPTORS[16], "having clause", ""),
		new UIAttribute(DESCRIPTORS[17], "order by clause", ""),
		new UIAttribute(DESCRIPTORS[18], "view statement", ""),
		new UIAttribute(DESCRIPTORS[19], "view statement type", ""),
		new UIAttribute(DESCRIPTORS[20], "generate", ""),
	}; 
	
	public DBUIOMirSQLViewEntity() throws SDKException  
	{
        // Any SDKException from these steps propagates out, so no half-built object reaches the
        // caller.
        super(new ORMMirSQLViewEntity());
        setObjectType(DBUIOTMirSQLViewEntity.getInstance());
        setAttributes(attributes);
	}
}
