/*
 * Builds the UI object for a fresh ORMMirBookmark with the DBUIOTMirBookmark object type and three
 * attributes: name, group and link. Unlike the other types here, it has no
 * physical-name-to-stereotype block, so name sits at index 0.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirBookmark;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirBookmark
  extends DBUIObject
{
  public DBUIOMirBookmark()
    throws SDKException
  {
    super(new ORMMirBookmark());
    setObjectType(DBUIOTMirBookmark.getInstance());
    setAttributes(this.attributes);
  }
  
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirBookmark");
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "name", ""), new UIAttribute(DESCRIPTORS[1], "group", ""), new UIAttribute(DESCRIPTORS[2], "link", "") };
}
