/*
 * Pairs a fresh ORMMirAliasClassifier with the DBUIOTMirAliasClassifier object type and eleven UI
 * attributes: the eight leading labels from physical name to stereotype, then lineage options,
 * operation and operation description. The constructor declares SDKException and lets it reach the
 * caller.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirAliasClassifier;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirAliasClassifier
  extends DBUIObject
{
  public DBUIOMirAliasClassifier()
    throws SDKException
  {
    super(new ORMMirAliasClassifier());
    setObjectType(DBUIOTMirAliasClassifier.getInstance());
    setAttributes(this.attributes);
  }
  
  /**
   * Although it is written below the constructor, this static field is set when the class is
   * initialized, so it is ready before the attributes initializer indexes into it.
   */
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirAliasClassifier");
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "lineage options", ""), new UIAttribute(DESCRIPTORS[9], "operation", ""), new UIAttribute(DESCRIPTORS[10], "operation description", "") };
}
