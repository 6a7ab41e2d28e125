/*
 * Sets up the UI-side object for a report attribute: a new ORMMirReportAttribute backs it,
 * DBUIOTMirReportAttribute types it, and sixteen labelled attributes are installed.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportAttribute;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportAttribute extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirReportAttribute");
   /**
    * Indexes 0 to 15 are read, so "MirReportAttribute" must supply at least sixteen descriptors;
    * the three after classifier map operation hold initial value, optional and usage.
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
   new UIAttribute(DESCRIPTORS[9], "lineage options", ""), 
   new UIAttribute(DESCRIPTORS[10], "operation", ""), 
   new UIAttribute(DESCRIPTORS[11], "operation description", ""), 
   new UIAttribute(DESCRIPTORS[12], "classifier map operation", ""), 
   new UIAttribute(DESCRIPTORS[13], "initial value", ""), 
   new UIAttribute(DESCRIPTORS[14], "optional", ""), 
   new UIAttribute(DESCRIPTORS[15], "usage", "")};
   
   
   
   public DBUIOMirReportAttribute() throws SDKException {
      // The base is built first, then field initializers fill attributes, then the type and
      // attributes are set below.
      super(new ORMMirReportAttribute());
      this.setObjectType(DBUIOTMirReportAttribute.getInstance());
      this.setAttributes(attributes);
   }
}
