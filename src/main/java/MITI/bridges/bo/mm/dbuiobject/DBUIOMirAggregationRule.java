/*
 * Builds a UI object around a fresh ORMMirAggregationRule. The constructor hands the wrapped
 * object to DBUIObject, sets its object type and then supplies nine attributes, each paired with
 * the descriptor at the same index of the class-wide DESCRIPTORS array looked up under
 * "MirAggregationRule".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirAggregationRule;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirAggregationRule
  extends DBUIObject
{
  public DBUIOMirAggregationRule()
    throws SDKException
  {
    super(new ORMMirAggregationRule());
    setObjectType(DBUIOTMirAggregationRule.getInstance());
    // Java runs the instance initializer for attributes right after super returns, so this array
    // is already filled when it is passed here.
    setAttributes(this.attributes);
  }
  
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirAggregationRule");
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "rule", "") };
}
