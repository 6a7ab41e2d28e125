/*
 * Builds the UI-side object for a realization, backing it with a new ORMMirRealization, typing it
 * with DBUIOTMirRealization and attaching eight attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirRealization;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirRealization extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirRealization");
   /**
    * Only the eight common header labels, from physical name to stereotype, are present; no
    * position or operation fields follow, so "MirRealization" needs eight descriptors.
    */
   private UIAttribute[] attributes = {new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
   new UIAttribute(DESCRIPTORS[1], "description", ""), 
   new UIAttribute(DESCRIPTORS[2], "comment", ""), 
   new UIAttribute(DESCRIPTORS[3], "native type", ""), 
   new UIAttribute(DESCRIPTORS[4], "name", ""), 
   new UIAttribute(DESCRIPTORS[5], "native id", ""), 
   new UIAttribute(DESCRIPTORS[6], "design level", ""), 
   new UIAttribute(DESCRIPTORS[7], "stereotype", "")};
   
   
   
   public DBUIOMirRealization() throws SDKException {
      super(new ORMMirRealization());
      this.setObjectType(DBUIOTMirRealization.getInstance());
      this.setAttributes(attributes);
   }
}
