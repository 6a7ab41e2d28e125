/*
 * Wraps a new ORMMirQueryJoin in a DBUIObject for the UI, typed by DBUIOTMirQueryJoin and given
 * fourteen attributes; the first thirteen labels match the filter and union objects, and the last
 * holds the join type.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQueryJoin;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQueryJoin extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirQueryJoin");
   /**
    * Each label pairs with the descriptor at the same index, so entries must be added or reordered
    * together with the "MirQueryJoin" descriptor list.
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
   new UIAttribute(DESCRIPTORS[13], "join type", "")};
   
   
   
   public DBUIOMirQueryJoin() throws SDKException {
      // Each instance gets its own new ORMMirQueryJoin, so no backing object is shared between
      // joins.
      super(new ORMMirQueryJoin());
      this.setObjectType(DBUIOTMirQueryJoin.getInstance());
      this.setAttributes(attributes);
   }
}
