/*
 * Builds a UI-side object for "MirCandidateKey" that wraps a new ORMMirCandidateKey and exposes
 * nine labelled attributes. The constructor fixes the sequence: base construction with the ORM
 * object, then the type singleton, then the attribute array.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirCandidateKey;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirCandidateKey extends DBUIObject
{
    /**
     * This array is static, so it is filled once when the class initializes, before any instance
     * field initializer indexes into it.
     */
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirCandidateKey");

    /**
     * Positions 0 to 7 carry the same eight labels that the other classes here use, and position
     * 8, "unique key", belongs to this type only. Reordering the entries changes which descriptor
     * each label is bound to.
     */
    private UIAttribute[] attributes = new UIAttribute[]{   new UIAttribute(DESCRIPTORS[0], "physical name", ""), 
                                                            new UIAttribute(DESCRIPTORS[1], "description", ""), 
                                                            new UIAttribute(DESCRIPTORS[2], "comment", ""), 
                                                            new UIAttribute(DESCRIPTORS[3], "native type", ""), 
                                                            new UIAttribute(DESCRIPTORS[4], "name", ""), 
                                                            new UIAttribute(DESCRIPTORS[5], "native id", ""), 
                                                            new UIAttribute(DESCRIPTORS[6], "design level", ""), 
                                                            new UIAttribute(DESCRIPTORS[7], "stereotype", ""), 
                                                            new UIAttribute(DESCRIPTORS[8], "unique key", ""), 
                                                           };

    public DBUIOMirCandidateKey() throws SDKException
    {
        super(new ORMMirCandidateKey());

        setObjectType(DBUIOTMirCandidateKey.getInstance());
        // This call must follow super(...), because the attributes field is not initialized until
        // the superclass constructor has returned.
        setAttributes(this.attributes);
    }
}
