/*
 * Creates the UI-side object for a report by wrapping a new ORMMirReport, setting the
 * DBUIOTMirReport type and attaching eight attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReport;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReport extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirReport");
   /**
    * Same eight labels as the realization object, read from DESCRIPTORS[0] to DESCRIPTORS[7] in
    * this order; adding one needs a matching "MirReport" descriptor at the next index.
    */
   private UIAttribute[] attributes = {new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
   new UIAttribute(DESCRIPTORS[1], "description", ""), 
   new UIAttribute(DESCRIPTORS[2], "comment", ""), 
   new UIAttribute(DESCRIPTORS[3], "native type", ""), 
   new UIAttribute(DESCRIPTORS[4], "name", ""), 
   new UIAttribute(DESCRIPTORS[5], "native id", ""), 
   new UIAttribute(DESCRIPTORS[6], "design level", ""), 
   new UIAttribute(DESCRIPTORS[7], "stereotype", "")};
   
   
   
   public DBUIOMirReport() throws SDKException {
      super(new ORMMirReport());
      this.setObjectType(DBUIOTMirReport.getInstance());
      this.setAttributes(attributes);
   }
}
