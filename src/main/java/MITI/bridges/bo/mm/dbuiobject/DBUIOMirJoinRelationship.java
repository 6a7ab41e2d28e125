/*
 * Wraps a join-relationship record for the UI layer. It passes a new ORMMirJoinRelationship to the
 * base, sets the type from DBUIOTMirJoinRelationship.getInstance(), and installs four attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirJoinRelationship;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirJoinRelationship
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirJoinRelationship");
  /**
   * The four labels "name", "type", "condition" and "contexts" take DESCRIPTORS[0] to
   * DESCRIPTORS[3] in that order.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "name", ""), new UIAttribute(DESCRIPTORS[1], "type", ""), new UIAttribute(DESCRIPTORS[2], "condition", ""), new UIAttribute(DESCRIPTORS[3], "contexts", "") };
  
  public DBUIOMirJoinRelationship()
    throws SDKException
  {
    // setAttributes comes last because this.attributes is filled only after the base constructor
    // has run.
    super(new ORMMirJoinRelationship());setObjectType(DBUIOTMirJoinRelationship.getInstance());setAttributes(this.attributes);
  }
}
