/*
 * Builds a UI-side object for "MirClassType" that carries only the eight labels shared by the
 * other wrappers here, with no attributes of its own type. Construction passes a new
 * ORMMirClassType up to the base class, then sets the type singleton and the attribute array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirClassType;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirClassType extends DBUIObject
{
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirClassType");

    /**
     * The array uses descriptor indices 0 to 7 only, so the descriptor array needs at least eight
     * entries.
     */
    private UIAttribute[] attributes = new UIAttribute[]{   new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
                                                            new UIAttribute(DESCRIPTORS[1], "description", ""), 
                                                            new UIAttribute(DESCRIPTORS[2], "comment", ""), 
                                                            new UIAttribute(DESCRIPTORS[3], "native type", ""), 
                                                            new UIAttribute(DESCRIPTORS[4], "name", ""), 
                                                            new UIAttribute(DESCRIPTORS[5], "native id", ""), 
                                                            new UIAttribute(DESCRIPTORS[6], "design level", ""), 
                                                            new UIAttribute(DESCRIPTORS[7], "stereotype", ""), 
                                                           };

    public DBUIOMirClassType() throws SDKException
    {
        super(new ORMMirClassType());

        setObjectType(DBUIOTMirClassType.getInstance());
        // The attributes field is assigned by its initializer after super(...) returns, so this
        // call must stay after it.
        setAttributes(this.attributes);
    }
}
