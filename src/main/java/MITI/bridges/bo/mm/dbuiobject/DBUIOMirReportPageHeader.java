/*
 * Wraps a fresh ORMMirReportPageHeader in a DBUIObject, sets the shared DBUIOTMirReportPageHeader
 * type and attaches nine labelled attributes built from the "MirReportPageHeader" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportPageHeader;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportPageHeader extends DBUIObject {
    /**
     * Static and shared by all instances; the list below reads indexes 0 to 8, so a shorter array
     * throws ArrayIndexOutOfBoundsException during construction.
     */
    public static final UIAttributeDescriptor DESCRIPTORS[] = initUIAttributeDescriptors("MirReportPageHeader");

    private UIAttribute[] attributes = new UIAttribute[] {
        new UIAttribute(DESCRIPTORS[0], "physical name", ""),
        new UIAttribute(DESCRIPTORS[1], "description", ""),
        new UIAttribute(DESCRIPTORS[2], "comment", ""),
        new UIAttribute(DESCRIPTORS[3], "native type", ""),
        new UIAttribute(DESCRIPTORS[4], "name", ""),
        new UIAttribute(DESCRIPTORS[5], "native id", ""),
        new UIAttribute(DESCRIPTORS[6], "design level", ""),
        new UIAttribute(DESCRIPTORS[7], "stereotype", ""),
        new UIAttribute(DESCRIPTORS[8], "position", ""),
    };

    /**
     * The attribute array is built between the super call and the next statement, so setAttributes
     * receives it fully filled.
     */
    public DBUIOMirReportPageHeader() throws SDKException {
        super(new ORMMirReportPageHeader());
        setObjectType(DBUIOTMirReportPageHeader.getInstance());
        setAttributes(attributes);
    }
}
