/*
 * Wraps a join-role record for the UI layer. It passes a new ORMMirJoinRole to the base, sets the
 * type from DBUIOTMirJoinRole.getInstance(), and installs ten attributes keyed to the
 * "MirJoinRole" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirJoinRole;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirJoinRole
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirJoinRole");
  /**
   * After the eight shared labels, "multiplicity" takes DESCRIPTORS[8] and "left" takes
   * DESCRIPTORS[9]. DESCRIPTORS needs at least ten entries.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "multiplicity", ""), new UIAttribute(DESCRIPTORS[9], "left", "") };
  
  public DBUIOMirJoinRole()
    throws SDKException
  {
    // Field initialisers finish only after super, so the attributes are attached at the end.
    super(new ORMMirJoinRole());setObjectType(DBUIOTMirJoinRole.getInstance());setAttributes(this.attributes);
  }
}
