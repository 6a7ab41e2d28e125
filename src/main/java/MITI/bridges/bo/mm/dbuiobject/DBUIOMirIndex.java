/*
 * Wraps an index record for the UI layer. It passes a new ORMMirIndex to the base, sets the type
 * from DBUIOTMirIndex.getInstance(), and installs eleven attributes keyed to the "MirIndex"
 * descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirIndex;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirIndex
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirIndex");
  /**
   * The first eight labels are the shared ones, from "physical name" to "stereotype". They are
   * followed by "clustered", "generate" and "unique" at indexes 8 to 10.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "clustered", ""), new UIAttribute(DESCRIPTORS[9], "generate", ""), new UIAttribute(DESCRIPTORS[10], "unique", "") };
  
  public DBUIOMirIndex()
    throws SDKException
  {
    // A failing SDK call propagates as SDKException, so the wrapper is either fully set up or not
    // created at all.
    super(new ORMMirIndex());setObjectType(DBUIOTMirIndex.getInstance());setAttributes(this.attributes);
  }
}
