/*
 * Builds the UI object for a fresh ORMMirBaseType, giving it the DBUIOTMirBaseType object type and
 * twelve attributes. The eight leading labels are followed by data type, length, scale and native
 * data type at indexes 8 to 11.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirBaseType;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirBaseType
  extends DBUIObject
{
  public DBUIOMirBaseType()
    throws SDKException
  {
    super(new ORMMirBaseType());
    setObjectType(DBUIOTMirBaseType.getInstance());
    setAttributes(this.attributes);
  }
  
  /**
   * The lookup by "MirBaseType" runs once, when the class is initialized, and the resulting array
   * serves every instance.
   */
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirBaseType");
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "data type", ""), new UIAttribute(DESCRIPTORS[9], "length", ""), new UIAttribute(DESCRIPTORS[10], "scale", ""), new UIAttribute(DESCRIPTORS[11], "native data type", "") };
}
