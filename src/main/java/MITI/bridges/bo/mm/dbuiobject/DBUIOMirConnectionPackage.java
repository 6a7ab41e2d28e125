/*
 * Builds a UI-side object for "MirConnectionPackage" that carries only the eight labels common to
 * these wrappers. A new ORMMirConnectionPackage goes to the base constructor, followed by the type
 * singleton and the attribute array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirConnectionPackage;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirConnectionPackage extends DBUIObject
{
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirConnectionPackage");

    /**
     * The array uses indices 0 to 7 only, so eight descriptors suffice, and each entry passes the
     * same empty string as its third argument.
     */
    private UIAttribute[] attributes = new UIAttribute[]{    new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
                                                             new UIAttribute(DESCRIPTORS[1], "description", ""), 
                                                             new UIAttribute(DESCRIPTORS[2], "comment", ""), 
                                                             new UIAttribute(DESCRIPTORS[3], "native type", ""), 
                                                             new UIAttribute(DESCRIPTORS[4], "name", ""), 
                                                             new UIAttribute(DESCRIPTORS[5], "native id", ""), 
                                                             new UIAttribute(DESCRIPTORS[6], "design level", ""), 
                                                             new UIAttribute(DESCRIPTORS[7], "stereotype", ""), 
                                                            };

    public DBUIOMirConnectionPackage() throws SDKException
    {
        super(new ORMMirConnectionPackage());

        setObjectType(DBUIOTMirConnectionPackage.getInstance());
        // This call cannot move above super(...): Java requires the superclass constructor call
        // first, and this field is filled just after it.
        setAttributes(this.attributes);
    }
}
