/*
 * Builds the UI object for a fresh ORMMirAttribute with the DBUIOTMirAttribute object type and
 * eighteen attributes. After the eight leading labels come position, lineage options, initial
 * value, optional, four cpp entries, extra constraint and generate. Any SDKException raised during
 * construction reaches the caller.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirAttribute;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirAttribute
  extends DBUIObject
{
  public DBUIOMirAttribute()
    throws SDKException
  {
    // The wrapped ORM object is created inline because super must be the first statement, and
    // instance fields cannot be referenced in its arguments.
    super(new ORMMirAttribute());
    setObjectType(DBUIOTMirAttribute.getInstance());
    setAttributes(this.attributes);
  }
  
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirAttribute");
  /**
   * Indexes run from 0 to 17 and must stay in step with the descriptor order returned for
   * "MirAttribute".
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "position", ""), new UIAttribute(DESCRIPTORS[9], "lineage options", ""), new UIAttribute(DESCRIPTORS[10], "initial value", ""), new UIAttribute(DESCRIPTORS[11], "optional", ""), new UIAttribute(DESCRIPTORS[12], "cpp scope", ""), new UIAttribute(DESCRIPTORS[13], "cpp containment", ""), new UIAttribute(DESCRIPTORS[14], "cpp static", ""), new UIAttribute(DESCRIPTORS[15], "cpp derived", ""), new UIAttribute(DESCRIPTORS[16], "extra constraint", ""), new UIAttribute(DESCRIPTORS[17], "generate", "") };
}
