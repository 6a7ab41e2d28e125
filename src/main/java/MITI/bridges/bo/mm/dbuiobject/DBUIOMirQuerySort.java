/*
 * Creates the UI-side object for a query sort, backed by a new ORMMirQuerySort, typed by
 * DBUIOTMirQuerySort and given one name attribute.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQuerySort;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQuerySort extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirQuerySort");
   private UIAttribute[] attributes = {new UIAttribute(DESCRIPTORS[0], "name", "")};
   
   
   
   /**
    * Declares SDKException, so any code creating a sort must catch or rethrow it.
    */
   public DBUIOMirQuerySort() throws SDKException {
      super(new ORMMirQuerySort());
      this.setObjectType(DBUIOTMirQuerySort.getInstance());
      this.setAttributes(attributes);
   }
}
