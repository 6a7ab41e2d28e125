/*
 * Builds a UI-side object for the "MirBusinessRule" type by pairing a new ORMMirBusinessRule with
 * twelve labelled attributes. The descriptors are fetched once per class, and each instance wraps
 * them in its own attribute array before handing the type and the attributes to the base class.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirBusinessRule;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirBusinessRule extends DBUIObject
{
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirBusinessRule");

    /**
     * There are twelve entries, and each is bound by position to DESCRIPTORS[0] through
     * DESCRIPTORS[11] with a display label and an empty string. The descriptor array must hold at
     * least twelve entries, or construction fails with ArrayIndexOutOfBoundsException.
     */
    private UIAttribute[] attributes = new UIAttribute[]{   new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
    														new UIAttribute(DESCRIPTORS[1], "description", ""), 
    														new UIAttribute(DESCRIPTORS[2], "comment", ""), 
    														new UIAttribute(DESCRIPTORS[3], "native type", ""), 
    														new UIAttribute(DESCRIPTORS[4], "name", ""), 
    														new UIAttribute(DESCRIPTORS[5], "native id", ""), 
    														new UIAttribute(DESCRIPTORS[6], "design level", ""), 
    														new UIAttribute(DESCRIPTORS[7], "stereotype", ""), 
    														new UIAttribute(DESCRIPTORS[8], "type", ""), 
    														new UIAttribute(DESCRIPTORS[9], "value", ""), 
    														new UIAttribute(DESCRIPTORS[10], "lower bound", ""), 
    														new UIAttribute(DESCRIPTORS[11], "upper bound", ""), 
    	};

    public DBUIOMirBusinessRule() throws SDKException
    {
        super(new ORMMirBusinessRule());

        setObjectType(DBUIOTMirBusinessRule.getInstance());
        // Java assigns this field only after super(...) returns, because instance initializers run
        // after the superclass constructor, so the array is registered here and not earlier.
        setAttributes(this.attributes);
    }
}
