/*
 * Builds the UI object for a fresh ORMMirAssociationRole, which has the largest attribute set
 * among these types. After the eight leading labels come source, multiplicity, navigable, ordered,
 * extra constraint, four cpp entries, position, and on insert, on update and on delete, twenty-one
 * in all. The constructor passes the wrapped object to DBUIObject, sets the
 * DBUIOTMirAssociationRole type, then supplies the array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirAssociationRole;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirAssociationRole
  extends DBUIObject
{
  public DBUIOMirAssociationRole()
    throws SDKException
  {
    super(new ORMMirAssociationRole());
    setObjectType(DBUIOTMirAssociationRole.getInstance());
    setAttributes(this.attributes);
  }
  
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirAssociationRole");
  /**
   * Indexes run from 0 to 20, so the "MirAssociationRole" lookup must return at least twenty-one
   * descriptors or construction throws ArrayIndexOutOfBoundsException.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "source", ""), new UIAttribute(DESCRIPTORS[9], "multiplicity", ""), new UIAttribute(DESCRIPTORS[10], "navigable", ""), new UIAttribute(DESCRIPTORS[11], "ordered", ""), new UIAttribute(DESCRIPTORS[12], "extra constraint", ""), new UIAttribute(DESCRIPTORS[13], "cpp scope", ""), new UIAttribute(DESCRIPTORS[14], "cpp containment", ""), new UIAttribute(DESCRIPTORS[15], "cpp static", ""), new UIAttribute(DESCRIPTORS[16], "cpp friend", ""), new UIAttribute(DESCRIPTORS[17], "position", ""), new UIAttribute(DESCRIPTORS[18], "on insert", ""), new UIAttribute(DESCRIPTORS[19], "on update", ""), new UIAttribute(DESCRIPTORS[20], "on delete", "") };
}
