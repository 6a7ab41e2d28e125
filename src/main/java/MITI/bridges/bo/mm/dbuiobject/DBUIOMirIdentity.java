/*
 * Wraps an identity record for the UI layer. It passes a new ORMMirIdentity to the base, sets the
 * type from DBUIOTMirIdentity.getInstance(), and installs seven attributes backed by the
 * "MirIdentity" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirIdentity;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirIdentity
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirIdentity");
  /**
   * Unlike most sibling wrappers this list starts with "name" at index 0, and it has seven entries
   * that span DESCRIPTORS[0] to DESCRIPTORS[6].
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "name", ""), new UIAttribute(DESCRIPTORS[1], "start value", ""), new UIAttribute(DESCRIPTORS[2], "minimum value", ""), new UIAttribute(DESCRIPTORS[3], "maximum value", ""), new UIAttribute(DESCRIPTORS[4], "cycle", ""), new UIAttribute(DESCRIPTORS[5], "increment value", ""), new UIAttribute(DESCRIPTORS[6], "cache", "") };
  
  public DBUIOMirIdentity()
    throws SDKException
  {
    // The attributes are set after the base constructor because instance fields are only
    // initialised once super returns.
    super(new ORMMirIdentity());setObjectType(DBUIOTMirIdentity.getInstance());setAttributes(this.attributes);
  }
}
