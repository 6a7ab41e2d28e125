/*
 * Wraps a glossary-model record for the UI layer. The constructor passes a new ORMMirGlossaryModel
 * to the DBUIObject base, sets the object type from DBUIOTMirGlossaryModel.getInstance(), and
 * installs this instance's 29 labelled attributes. Those attributes draw their descriptors from
 * the static DESCRIPTORS array, which is built from the key "MirGlossaryModel".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirGlossaryModel;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirGlossaryModel
  extends DBUIObject
{
  /**
   * Built once when the class is initialised and shared by all instances. The attribute list
   * indexes it from 0 to 28, so it needs at least 29 entries or construction throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors("MirGlossaryModel");
  /**
   * Entry i pairs DESCRIPTORS[i] with a label, for example index 13 with "system case", so
   * inserting a label shifts every later pairing.
   */
  private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""), new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""), new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""), new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""), new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "system major version", ""), new UIAttribute(DESCRIPTORS[9], "system minor version", ""), new UIAttribute(DESCRIPTORS[10], "system release version", ""), new UIAttribute(DESCRIPTORS[11], "system type", ""), new UIAttribute(DESCRIPTORS[12], "system type old", ""), new UIAttribute(DESCRIPTORS[13], "system case", ""), new UIAttribute(DESCRIPTORS[14], "author", ""), new UIAttribute(DESCRIPTORS[15], "creation time", ""), new UIAttribute(DESCRIPTORS[16], "modification time", ""), new UIAttribute(DESCRIPTORS[17], "modifier", ""), new UIAttribute(DESCRIPTORS[18], "bridge name", ""), new UIAttribute(DESCRIPTORS[19], "bridge version", ""), new UIAttribute(DESCRIPTORS[20], "encoding", ""), new UIAttribute(DESCRIPTORS[21], "format name", ""), new UIAttribute(DESCRIPTORS[22], "format version", ""), new UIAttribute(DESCRIPTORS[23], "source", ""), new UIAttribute(DESCRIPTORS[24], "tool name", ""), new UIAttribute(DESCRIPTORS[25], "tool version", ""), new UIAttribute(DESCRIPTORS[26], "vendor name", ""), new UIAttribute(DESCRIPTORS[27], "profile id", ""), new UIAttribute(DESCRIPTORS[28], "store type", "") };
  
  public DBUIOMirGlossaryModel()
    throws SDKException
  {
    // Field initialisers run only after super returns, so the attributes are installed last
    // through setAttributes.
    super(new ORMMirGlossaryModel());setObjectType(DBUIOTMirGlossaryModel.getInstance());setAttributes(this.attributes);
  }
}
