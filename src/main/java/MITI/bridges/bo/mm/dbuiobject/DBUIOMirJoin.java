/*
 * Wraps a join record for the UI layer. It passes a new ORMMirJoin to the base, sets the type from
 * DBUIOTMirJoin.getInstance(), and installs thirteen attributes whose descriptors come from the
 * "MirJoin" array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirJoin;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirJoin
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirJoin");
  /**
   * After the eight shared labels, indexes 8 to 12 carry "lineage options", "operation",
   * "operation description", "type" and "user defined". Reordering a label without reordering its
   * descriptor mislabels the value.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "lineage options", ""), new UIAttribute(DESCRIPTORS[9], "operation", ""), new UIAttribute(DESCRIPTORS[10], "operation description", ""), new UIAttribute(DESCRIPTORS[11], "type", ""), new UIAttribute(DESCRIPTORS[12], "user defined", "") };
  
  public DBUIOMirJoin()
    throws SDKException
  {
    // Each new instance gets its own UIAttribute objects, while DESCRIPTORS is shared across
    // instances.
    super(new ORMMirJoin());setObjectType(DBUIOTMirJoin.getInstance());setAttributes(this.attributes);
  }
}
