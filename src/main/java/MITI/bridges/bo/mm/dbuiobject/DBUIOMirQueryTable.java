/*
 * Produces the UI-side object for a query table by wrapping a new ORMMirQueryTable, typing it with
 * DBUIOTMirQueryTable and attaching eleven attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQueryTable;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQueryTable extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirQueryTable");
   /**
    * No position entry appears here, so lineage options sits at index 8 and operation description
    * at 10, one slot earlier than in the join or filter lists; descriptors from "MirQueryTable"
    * must follow this order.
    */
   private UIAttribute[] attributes = {new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
   new UIAttribute(DESCRIPTORS[1], "description", ""), 
   new UIAttribute(DESCRIPTORS[2], "comment", ""), 
   new UIAttribute(DESCRIPTORS[3], "native type", ""), 
   new UIAttribute(DESCRIPTORS[4], "name", ""), 
   new UIAttribute(DESCRIPTORS[5], "native id", ""), 
   new UIAttribute(DESCRIPTORS[6], "design level", ""), 
   new UIAttribute(DESCRIPTORS[7], "stereotype", ""), 
   new UIAttribute(DESCRIPTORS[8], "lineage options", ""), 
   new UIAttribute(DESCRIPTORS[9], "operation", ""), 
   new UIAttribute(DESCRIPTORS[10], "operation description", "")};
   
   
   
   public DBUIOMirQueryTable() throws SDKException {
      super(new ORMMirQueryTable());
      this.setObjectType(DBUIOTMirQueryTable.getInstance());
      this.setAttributes(attributes);
   }
}
