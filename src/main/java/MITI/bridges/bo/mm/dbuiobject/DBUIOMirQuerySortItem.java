/*
 * Builds the UI-side object for one sort item: a new ORMMirQuerySortItem backs it,
 * DBUIOTMirQuerySortItem types it, and six attributes are attached.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQuerySortItem;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQuerySortItem extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirQuerySortItem");
   /**
    * Unlike the larger query objects, description comes first and physical name is absent, so
    * descriptor index 0 maps to description; the last entry holds the ascending flag.
    */
   private UIAttribute[] attributes = {new UIAttribute(DESCRIPTORS[0], "description", ""), 
   new UIAttribute(DESCRIPTORS[1], "name", ""), 
   new UIAttribute(DESCRIPTORS[2], "native id", ""), 
   new UIAttribute(DESCRIPTORS[3], "native type", ""), 
   new UIAttribute(DESCRIPTORS[4], "position", ""), 
   new UIAttribute(DESCRIPTORS[5], "ascending", "")};
   
   
   
   public DBUIOMirQuerySortItem() throws SDKException {
      super(new ORMMirQuerySortItem());
      this.setObjectType(DBUIOTMirQuerySortItem.getInstance());
      this.setAttributes(attributes);
   }
}
