/*
 * Sets up the UI-side object for a query lookup: a new ORMMirQueryLookup backs it,
 * DBUIOTMirQueryLookup supplies its type, and thirteen labelled attributes are attached, the
 * join's set without its type field.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQueryLookup;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQueryLookup extends DBUIObject {
   public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirQueryLookup");
   /**
    * Built per instance, so each lookup gets its own UIAttribute objects; indexes 0 to 12 require
    * at least thirteen "MirQueryLookup" descriptors.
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
   new UIAttribute(DESCRIPTORS[12], "classifier map operation", "")};
   
   
   
   /**
    * Declares SDKException, so code creating a lookup must catch or propagate it.
    */
   public DBUIOMirQueryLookup() throws SDKException {
      super(new ORMMirQueryLookup());
      this.setObjectType(DBUIOTMirQueryLookup.getInstance());
      this.setAttributes(attributes);
   }
}
