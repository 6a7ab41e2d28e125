/*
 * Builds the UI object for a fresh ORMMirAssociationRoleNameMap, setting the
 * DBUIOTMirAssociationRoleNameMap object type and just the eight leading attributes, physical name
 * through stereotype, with no type-specific entries.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirAssociationRoleNameMap;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirAssociationRoleNameMap
  extends DBUIObject
{
  public DBUIOMirAssociationRoleNameMap()
    throws SDKException
  {
    super(new ORMMirAssociationRoleNameMap());
    setObjectType(DBUIOTMirAssociationRoleNameMap.getInstance());
    // The field initializer fills attributes between the super call and this body, so the array
    // passed here is non-null and holds eight entries.
    setAttributes(this.attributes);
  }
  
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirAssociationRoleNameMap");
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", "") };
}
