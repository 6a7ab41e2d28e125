/*
 * Builds the UI object for a fresh ORMMirAssociation with the DBUIOTMirAssociation object type and
 * eleven attributes. After the eight leading labels come aggregation, extra constraint and user
 * defined at indexes 8 to 10.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirAssociation;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirAssociation
  extends DBUIObject
{
  public DBUIOMirAssociation()
    throws SDKException
  {
    super(new ORMMirAssociation());
    setObjectType(DBUIOTMirAssociation.getInstance());
    setAttributes(this.attributes);
  }
  
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirAssociation");
  /**
   * Each label is tied to a descriptor only by its array index, so inserting or reordering an
   * entry shifts every later pairing.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "aggregation", ""), new UIAttribute(DESCRIPTORS[9], "extra constraint", ""), new UIAttribute(DESCRIPTORS[10], "user defined", "") };
}
