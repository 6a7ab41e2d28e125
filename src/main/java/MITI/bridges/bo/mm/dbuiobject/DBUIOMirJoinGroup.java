/*
 * Wraps a join-group record for the UI layer. It passes a new ORMMirJoinGroup to the base, sets
 * the type from DBUIOTMirJoinGroup.getInstance(), and installs eight attributes backed by the
 * "MirJoinGroup" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirJoinGroup;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirJoinGroup
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirJoinGroup");
  /**
   * This list holds only the eight shared labels, at DESCRIPTORS indexes 0 to 7, with no
   * type-specific extras.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", "") };
  
  public DBUIOMirJoinGroup()
    throws SDKException
  {
    // Any SDKException raised here stops construction and reaches the caller.
    super(new ORMMirJoinGroup());setObjectType(DBUIOTMirJoinGroup.getInstance());setAttributes(this.attributes);
  }
}
