/*
 * Builds the UI object for a fresh ORMMirArgument. The constructor gives it to DBUIObject, sets
 * the DBUIOTMirArgument object type, then registers eleven attributes: the eight leading labels
 * followed by position, default value and kind.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirArgument;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirArgument
  extends DBUIObject
{
  public DBUIOMirArgument()
    throws SDKException
  {
    super(new ORMMirArgument());
    setObjectType(DBUIOTMirArgument.getInstance());
    setAttributes(this.attributes);
  }
  
  /**
   * Public and static, so every instance and any outside caller see the same array; final fixes
   * the reference but not the elements inside it.
   */
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirArgument");
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "position", ""), new UIAttribute(DESCRIPTORS[9], "default value", ""), new UIAttribute(DESCRIPTORS[10], "kind", "") };
}
