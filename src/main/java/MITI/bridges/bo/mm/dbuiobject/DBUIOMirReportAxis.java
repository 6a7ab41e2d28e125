/*
 * Builds the UI-side object for a report axis, wrapping a new ORMMirReportAxis, setting the
 * DBUIOTMirReportAxis type and attaching ten attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportAxis;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportAxis extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirReportAxis");
   /**
    * Ten entries read DESCRIPTORS[0] to DESCRIPTORS[9]; the list ends with position and role, so
    * "MirReportAxis" needs ten descriptors in this order.
    */
   private UIAttribute[] attributes = {new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
   new UIAttribute(DESCRIPTORS[1], "description", ""), 
   new UIAttribute(DESCRIPTORS[2], "comment", ""), 
   new UIAttribute(DESCRIPTORS[3], "native type", ""), 
   new UIAttribute(DESCRIPTORS[4], "name", ""), 
   new UIAttribute(DESCRIPTORS[5], "native id", ""), 
   new UIAttribute(DESCRIPTORS[6], "design level", ""), 
   new UIAttribute(DESCRIPTORS[7], "stereotype", ""), 
   new UIAttribute(DESCRIPTORS[8], "position", ""), 
   new UIAttribute(DESCRIPTORS[9], "role", "")};
   
   
   
   /**
    * Declares SDKException, so code creating an axis must catch or propagate it.
    */
   public DBUIOMirReportAxis() throws SDKException {
      super(new ORMMirReportAxis());
      this.setObjectType(DBUIOTMirReportAxis.getInstance());
      this.setAttributes(attributes);
   }
}
