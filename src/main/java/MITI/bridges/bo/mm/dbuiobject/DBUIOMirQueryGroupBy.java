/*
 * Creates the UI-side object for a query group-by, wrapping a new ORMMirQueryGroupBy with the
 * DBUIOTMirQueryGroupBy type and a single name attribute.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQueryGroupBy;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQueryGroupBy extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirQueryGroupBy");
   /**
    * Only DESCRIPTORS[0] is read, so a one-entry descriptor array is enough.
    */
   private UIAttribute[] attributes = {new UIAttribute(DESCRIPTORS[0], "name", "")};
   
   
   
   public DBUIOMirQueryGroupBy() throws SDKException {
      super(new ORMMirQueryGroupBy());
      this.setObjectType(DBUIOTMirQueryGroupBy.getInstance());
      this.setAttributes(attributes);
   }
}
