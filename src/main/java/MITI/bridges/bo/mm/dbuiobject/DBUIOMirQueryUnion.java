/*
 * Creates the UI-side object for a query union: a new ORMMirQueryUnion backs it,
 * DBUIOTMirQueryUnion types it, and fifteen attributes are installed.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQueryUnion;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQueryUnion extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirQueryUnion");
   /**
    * Indexes 0 to 14 are read, so the "MirQueryUnion" descriptor array needs fifteen entries; the
    * last two carry the union type and the distinct setting.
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
   new UIAttribute(DESCRIPTORS[13], "union type", ""), 
   new UIAttribute(DESCRIPTORS[14], "distinct", "")};
   
   
   
   public DBUIOMirQueryUnion() throws SDKException {
      super(new ORMMirQueryUnion());
      this.setObjectType(DBUIOTMirQueryUnion.getInstance());
      // Runs after the type is set and after field initializers, so the fifteen-entry array is
      // ready to pass.
      this.setAttributes(attributes);
   }
}
