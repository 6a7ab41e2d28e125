/*
 * Wraps an index-member record for the UI layer. It passes a new ORMMirIndexMember to the base,
 * sets the type from DBUIOTMirIndexMember.getInstance(), and installs ten attributes built from
 * the "MirIndexMember" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirIndexMember;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirIndexMember
  extends DBUIObject
{
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirIndexMember");
  /**
   * "position" uses DESCRIPTORS[8] and "sort order" uses DESCRIPTORS[9]. DESCRIPTORS must
   * therefore hold at least ten entries.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "position", ""), new UIAttribute(DESCRIPTORS[9], "sort order", "") };
  
  public DBUIOMirIndexMember()
    throws SDKException
  {
    // setAttributes follows super because the attributes field is populated only after the base
    // constructor returns.
    super(new ORMMirIndexMember());setObjectType(DBUIOTMirIndexMember.getInstance());setAttributes(this.attributes);
  }
}
