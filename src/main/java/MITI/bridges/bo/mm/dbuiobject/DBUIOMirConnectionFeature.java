/*
 * Builds a UI-side object for "MirConnectionFeature" that wraps a new ORMMirConnectionFeature and
 * exposes fourteen labelled attributes. The shared static descriptors supply the metadata. Each
 * instance gets its own attribute objects, which the constructor registers after the object type.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirConnectionFeature;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirConnectionFeature extends DBUIObject
{
    /**
     * The class builds one array when it initializes, and instances index it from 0 to 13.
     */
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirConnectionFeature");

    /**
     * The labels match the MirCondition set up to "classifier map operation" at index 12. The list
     * then ends with "external id" at index 13 in place of the initial value, optional and hide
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
                                                            new UIAttribute(DESCRIPTORS[8], "position", ""), 
                                                            new UIAttribute(DESCRIPTORS[9], "lineage options", ""), 
                                                            new UIAttribute(DESCRIPTORS[10], "operation", ""), 
                                                            new UIAttribute(DESCRIPTORS[11], "operation description", ""), 
                                                            new UIAttribute(DESCRIPTORS[12], "classifier map operation", ""), 
                                                            new UIAttribute(DESCRIPTORS[13], "external id", ""), 
                                                           };

    public DBUIOMirConnectionFeature() throws SDKException
    {
        super(new ORMMirConnectionFeature());

        setObjectType(DBUIOTMirConnectionFeature.getInstance());
        // This call stays after super(...) because instance field initializers, including this
        // array, run only after the superclass constructor completes.
        setAttributes(this.attributes);
    }
}
