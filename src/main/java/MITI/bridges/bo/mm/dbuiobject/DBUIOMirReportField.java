/*
 * Wraps a fresh ORMMirReportField in a DBUIObject, sets the shared DBUIOTMirReportField type and
 * attaches nine labelled attributes built from the "MirReportField" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportField;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportField extends DBUIObject {
    /**
     * One static array for all instances; indexes 0 to 8 are read below, so a shorter array fails
     * with ArrayIndexOutOfBoundsException.
     */
    public static final UIAttributeDescriptor DESCRIPTORS[] = initUIAttributeDescriptors("MirReportField");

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
     * The attribute array is built between the super call and the next statement, so it is ready
     * for setAttributes.
     */
    public DBUIOMirReportField() throws SDKException {
        super(new ORMMirReportField());
        setObjectType(DBUIOTMirReportField.getInstance());
        setAttributes(attributes);
    }
}
