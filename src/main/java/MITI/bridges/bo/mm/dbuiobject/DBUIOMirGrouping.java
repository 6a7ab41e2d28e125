/*
 * Wraps a grouping record for the UI layer. It passes a new ORMMirGrouping to the base, sets the
 * type from DBUIOTMirGrouping.getInstance(), and then installs eleven attributes backed by the
 * descriptors for "MirGrouping".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirGrouping;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirGrouping
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirGrouping");
  /**
   * Labels follow DESCRIPTORS positions 0 to 10, for example position 9 is "grouping type".
   * DESCRIPTORS therefore needs at least 11 entries.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "position", ""), new UIAttribute(DESCRIPTORS[9], "grouping type", ""), new UIAttribute(DESCRIPTORS[10], "multiplicity", "") };
  
  public DBUIOMirGrouping()
    throws SDKException
  {
    // Any SDKException from these three calls reaches the caller, and no object is produced.
    super(new ORMMirGrouping());setObjectType(DBUIOTMirGrouping.getInstance());setAttributes(this.attributes);
  }
}
