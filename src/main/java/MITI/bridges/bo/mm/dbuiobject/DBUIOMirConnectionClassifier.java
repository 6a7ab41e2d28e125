/*
 * Builds a UI-side object for "MirConnectionClassifier" that wraps a new
 * ORMMirConnectionClassifier and exposes eleven labelled attributes. Its label set matches the
 * MirCube wrapper: the eight common entries plus lineage options, operation and operation
 * description.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirConnectionClassifier;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirConnectionClassifier extends DBUIObject
{
    public static final UIAttributeDescriptor[] DESCRIPTORS = DBUIObject.initUIAttributeDescriptors(
            "MirConnectionClassifier");

    /**
     * The eleven entries sit at indices 0 to 10, so the descriptor array for
     * "MirConnectionClassifier" must hold at least eleven entries, or construction throws
     * ArrayIndexOutOfBoundsException.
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

    public DBUIOMirConnectionClassifier() throws SDKException
    {
        super(new ORMMirConnectionClassifier());

        // The type is set before the attributes, the same order every wrapper here uses.
        setObjectType(DBUIOTMirConnectionClassifier.getInstance());
        // This call passes the per-instance array, which only exists once super(...) has returned.
        setAttributes(this.attributes);
    }
}
