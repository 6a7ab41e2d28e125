/*
 * Builds the UI-side object for a query filter: the constructor passes a new ORMMirQueryFilter to
 * the DBUIObject base, tags it with the type from DBUIOTMirQueryFilter, and installs fourteen
 * labelled attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQueryFilter;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQueryFilter extends DBUIObject {
   /**
    * Fetched once at class initialization under the "MirQueryFilter" key; the list below reads
    * indexes 0 through 13, so the result must hold at least fourteen entries or building an
    * instance throws.
    */
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirQueryFilter");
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
   new UIAttribute(DESCRIPTORS[13], "filter type", "")};
   
   
   
   public DBUIOMirQueryFilter() throws SDKException {
      super(new ORMMirQueryFilter());
      this.setObjectType(DBUIOTMirQueryFilter.getInstance());
      // Instance field initializers run after super returns, so attributes is already filled when
      // it is handed over here.
      this.setAttributes(attributes);
   }
}
