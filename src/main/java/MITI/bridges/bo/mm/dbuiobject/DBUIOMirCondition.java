/*
 * Builds a UI-side object for "MirCondition" that wraps a new ORMMirCondition and exposes sixteen
 * labelled attributes. Each instance reads the static descriptor array by position when it
 * initializes its attribute array. The constructor then registers the type singleton before the
 * attributes.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirCondition;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirCondition extends DBUIObject
{
    /**
     * The array is computed once, when the class initializes and before any instance exists. The
     * indexing below runs to 15, so an array with fewer than sixteen descriptors makes every
     * construction fail.
     */
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirCondition");

    /**
     * After the eight common labels come "position", the lineage and operation entries and
     * "classifier map operation", then "initial value", "optional" and "hide". Each entry names
     * its descriptor index explicitly, so that index matches its array position here; keep the two
     * in step when you add entries.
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
                                                            new UIAttribute(DESCRIPTORS[13], "initial value", ""), 
                                                            new UIAttribute(DESCRIPTORS[14], "optional", ""), 
                                                            new UIAttribute(DESCRIPTORS[15], "hide", ""), 
                                                           };

    public DBUIOMirCondition() throws SDKException
    {
        super(new ORMMirCondition());

        setObjectType(DBUIOTMirCondition.getInstance());
        // This call must follow super(...), since the field stays null until the superclass
        // constructor has returned and the initializers have run.
        setAttributes(this.attributes);
    }
}
