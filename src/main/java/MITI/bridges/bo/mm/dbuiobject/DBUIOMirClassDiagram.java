/*
 * Builds a UI-side object for "MirClassDiagram" that wraps a new ORMMirClassDiagram and exposes
 * eleven labelled attributes. The class shares its static descriptors across instances, while each
 * instance creates its own attribute objects and registers them after the object type.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirClassDiagram;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirClassDiagram extends DBUIObject
{
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirClassDiagram");

    /**
     * Indices 0 to 7 follow the common label order, and indices 8 to 10 add "notation", "max
     * definition length" and "background color". A new entry needs a descriptor array long enough
     * to reach its index.
     */
    private UIAttribute[] attributes = new UIAttribute[]{   new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
                                                            new UIAttribute(DESCRIPTORS[1], "description", ""), 
                                                            new UIAttribute(DESCRIPTORS[2], "comment", ""), 
                                                            new UIAttribute(DESCRIPTORS[3], "native type", ""), 
                                                            new UIAttribute(DESCRIPTORS[4], "name", ""), 
                                                            new UIAttribute(DESCRIPTORS[5], "native id", ""), 
                                                            new UIAttribute(DESCRIPTORS[6], "design level", ""), 
                                                            new UIAttribute(DESCRIPTORS[7], "stereotype", ""), 
                                                            new UIAttribute(DESCRIPTORS[8], "notation", ""), 
                                                            new UIAttribute(DESCRIPTORS[9], "max definition length", ""), 
                                                            new UIAttribute(DESCRIPTORS[10], "background color", ""), 
                                                           };

    public DBUIOMirClassDiagram() throws SDKException
    {
        // Any SDKException raised here propagates out of the constructor, which declares it, so
        // the new expression yields no object.
        super(new ORMMirClassDiagram());

        setObjectType(DBUIOTMirClassDiagram.getInstance());
        // This call is placed after super(...) because instance field initializers only run once
        // the superclass constructor returns.
        setAttributes(this.attributes);
    }
}
