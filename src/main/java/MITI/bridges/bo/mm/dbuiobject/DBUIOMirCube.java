/*
 * Builds a UI-side object for "MirCube" that wraps a new ORMMirCube and exposes eleven labelled
 * attributes. The class reads its descriptors once, while each instance builds its own attribute
 * array and registers it after the type singleton.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirCube;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirCube extends DBUIObject
{
    /**
     * The field is static and final, so every instance shares one array and the reference cannot
     * be reassigned.
     */
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirCube");

    /**
     * The eight common labels come first, followed by "lineage options", "operation" and
     * "operation description" at indices 8 to 10, the same set as the MirConnectionClassifier
     * wrapper.
     */
    private UIAttribute[] attributes = new UIAttribute[]{   new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
                                                            new UIAttribute(DESCRIPTORS[1], "description", ""), 
                                                            new UIAttribute(DESCRIPTORS[2], "comment", ""), 
                                                            new UIAttribute(DESCRIPTORS[3], "native type", ""), 
                                                            new UIAttribute(DESCRIPTORS[4], "name", ""), 
                                                            new UIAttribute(DESCRIPTORS[5], "native id", ""), 
                                                            new UIAttribute(DESCRIPTORS[6], "design level", ""), 
                                                            new UIAttribute(DESCRIPTORS[7], "stereotype", ""), 
                                                            new UIAttribute(DESCRIPTORS[8], "lineage options", ""), 
                                                            new UIAttribute(DESCRIPTORS[9], "operation", ""), 
                                                            new UIAttribute(DESCRIPTORS[10], "operation description", ""), 
                                                           };

    public DBUIOMirCube() throws SDKException
    {
        super(new ORMMirCube());

        setObjectType(DBUIOTMirCube.getInstance());
        // This call follows super(...) because the field initializer has only just run.
        setAttributes(this.attributes);
    }
}
