/*
 * Builds a UI-side object for "MirCubeDimensionAssociation" that carries only the eight common
 * labels and none of its own type. The constructor hands a new ORMMirCubeDimensionAssociation to
 * the base class, then sets the type singleton and the attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirCubeDimensionAssociation;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirCubeDimensionAssociation extends DBUIObject
{
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirCubeDimensionAssociation");

    /**
     * The array reads descriptor indices 0 to 7, so if the looked-up array is shorter, creating an
     * instance throws ArrayIndexOutOfBoundsException.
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

    public DBUIOMirCubeDimensionAssociation() throws SDKException
    {
        super(new ORMMirCubeDimensionAssociation());

        setObjectType(DBUIOTMirCubeDimensionAssociation.getInstance());
        // This call must come after super(...), because the attributes field is assigned by its
        // initializer only once the superclass constructor returns.
        setAttributes(this.attributes);
    }
}
