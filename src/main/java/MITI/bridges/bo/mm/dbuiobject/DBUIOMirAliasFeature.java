/*
 * Wraps a new ORMMirAliasFeature as a DBUIObject, sets the DBUIOTMirAliasFeature object type and
 * attaches thirteen labelled attributes, indexed 0 to 12 against DESCRIPTORS. Compared with the
 * alias classifier, it adds position at index 8 and classifier map operation at the end.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirAliasFeature;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirAliasFeature
  extends DBUIObject
{
  public DBUIOMirAliasFeature()
    throws SDKException
  {
    super(new ORMMirAliasFeature());
    setObjectType(DBUIOTMirAliasFeature.getInstance());
    setAttributes(this.attributes);
  }
  
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirAliasFeature");
  /**
   * Each index here must exist in DESCRIPTORS; if the "MirAliasFeature" lookup yields fewer than
   * thirteen entries, building any instance fails with ArrayIndexOutOfBoundsException.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "position", ""), new UIAttribute(DESCRIPTORS[9], "lineage options", ""), new UIAttribute(DESCRIPTORS[10], "operation", ""), new UIAttribute(DESCRIPTORS[11], "operation description", ""), new UIAttribute(DESCRIPTORS[12], "classifier map operation", "") };
}
