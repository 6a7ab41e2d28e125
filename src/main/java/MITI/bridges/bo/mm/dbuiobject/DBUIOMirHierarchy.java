/*
 * Wraps a hierarchy record for the UI layer. It passes a new ORMMirHierarchy to the base, sets the
 * type from DBUIOTMirHierarchy.getInstance(), and attaches nine attributes whose descriptors come
 * from the "MirHierarchy" array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirHierarchy;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirHierarchy
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirHierarchy");
  /**
   * The ninth entry, "type", uses DESCRIPTORS[8]. Each label's index must match its descriptor
   * position.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "type", "") };
  
  public DBUIOMirHierarchy()
    throws SDKException
  {
    // setAttributes comes last because this.attributes is filled only after the base constructor
    // returns.
    super(new ORMMirHierarchy());setObjectType(DBUIOTMirHierarchy.getInstance());setAttributes(this.attributes);
  }
}
