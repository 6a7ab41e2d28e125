/*
 * Wraps a new ORMMirAliasType in a DBUIObject with the DBUIOTMirAliasType object type and eight
 * attributes. These are only the leading labels physical name through stereotype, each built with
 * an empty third argument.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirAliasType;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirAliasType
  extends DBUIObject
{
  public DBUIOMirAliasType()
    throws SDKException
  {
    super(new ORMMirAliasType());
    setObjectType(DBUIOTMirAliasType.getInstance());
    setAttributes(this.attributes);
  }
  
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirAliasType");
  /**
   * Each instance gets its own array and its own UIAttribute objects; only the descriptors they
   * point to are shared across instances.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", "") };
}
