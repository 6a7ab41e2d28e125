/*
 * Wraps a join-condition record for the UI layer. It passes a new ORMMirJoinCondition to the base,
 * sets the type from DBUIOTMirJoinCondition.getInstance(), and attaches a single "name" attribute.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirJoinCondition;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirJoinCondition
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirJoinCondition");
  /**
   * Only DESCRIPTORS[0] is read, so one descriptor is enough.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "name", "") };
  
  public DBUIOMirJoinCondition()
    throws SDKException
  {
    // The field is initialised after super returns, so it is attached through setAttributes.
    super(new ORMMirJoinCondition());setObjectType(DBUIOTMirJoinCondition.getInstance());setAttributes(this.attributes);
  }
}
