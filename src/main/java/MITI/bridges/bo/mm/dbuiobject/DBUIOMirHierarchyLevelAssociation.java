/*
 * Wraps a hierarchy-level-association record for the UI layer. It passes a new
 * ORMMirHierarchyLevelAssociation to the base, sets the type from
 * DBUIOTMirHierarchyLevelAssociation.getInstance(), and installs nine attributes tied to the
 * descriptors for "MirHierarchyLevelAssociation".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirHierarchyLevelAssociation;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirHierarchyLevelAssociation
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirHierarchyLevelAssociation");
  /**
   * The layout matches the hierarchy wrapper except at the last slot. Here DESCRIPTORS[8] is
   * labelled "position", so the two lists cannot be swapped blindly.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "position", "") };
  
  public DBUIOMirHierarchyLevelAssociation()
    throws SDKException
  {
    // Field initialisers run after super returns, which is why the attributes are attached through
    // setAttributes afterwards.
    super(new ORMMirHierarchyLevelAssociation());setObjectType(DBUIOTMirHierarchyLevelAssociation.getInstance());setAttributes(this.attributes);
  }
}
