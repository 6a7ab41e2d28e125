/*
 * Builds a UI-side object for "MirClass", the widest of these wrappers, with nineteen labelled
 * attributes bound to the class's descriptors. During construction it joins a fresh ORMMirClass,
 * the DBUIOTMirClass singleton and the per-instance attribute array, in that order.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirClass;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirClass extends DBUIObject
{
    /**
     * All instances share this array. The attribute array below reads indices 0 to 18, so the
     * returned array needs at least nineteen entries, or each construction throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirClass");

    /**
     * After the eight common labels, indices 8 to 18 add lineage options, seven "cpp ..." entries,
     * two dimensional entries and "generate". Each instance creates its own UIAttribute objects,
     * so instances do not share attribute objects, though they do share descriptors.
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
                                                            new UIAttribute(DESCRIPTORS[9], "cpp class type", ""), 
                                                            new UIAttribute(DESCRIPTORS[10], "cpp scope", ""), 
                                                            new UIAttribute(DESCRIPTORS[11], "cpp concurrency", ""), 
                                                            new UIAttribute(DESCRIPTORS[12], "cpp abstract", ""), 
                                                            new UIAttribute(DESCRIPTORS[13], "cpp persistent", ""), 
                                                            new UIAttribute(DESCRIPTORS[14], "cpp multiplicity", ""), 
                                                            new UIAttribute(DESCRIPTORS[15], "cpp space", ""), 
                                                            new UIAttribute(DESCRIPTORS[16], "dimensional type", ""), 
                                                            new UIAttribute(DESCRIPTORS[17], "dimensional role", ""), 
                                                            new UIAttribute(DESCRIPTORS[18], "generate", ""), 
                                                           };

    public DBUIOMirClass() throws SDKException
    {
        // The ORM object is created inline, so each UI object is constructed with a distinct
        // ORMMirClass instance.
        super(new ORMMirClass());

        setObjectType(DBUIOTMirClass.getInstance());
        // This call runs last, because the field it passes is only initialized once super(...) has
        // completed.
        setAttributes(this.attributes);
    }
}
