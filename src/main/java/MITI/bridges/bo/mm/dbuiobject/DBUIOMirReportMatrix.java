/*
 * Wraps a fresh ORMMirReportMatrix in a DBUIObject, sets the shared DBUIOTMirReportMatrix type and
 * attaches nine labelled attributes built from the "MirReportMatrix" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportMatrix;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportMatrix extends DBUIObject {
    /**
     * Static and shared by all instances; the list below reads indexes 0 to 8, so a shorter array
     * fails with ArrayIndexOutOfBoundsException.
     */
    public static final UIAttributeDescriptor DESCRIPTORS[] = initUIAttributeDescriptors("MirReportMatrix");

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
     * The attribute array is initialized right after super returns, so setAttributes always gets a
     * filled array.
     */
    public DBUIOMirReportMatrix() throws SDKException {
        super(new ORMMirReportMatrix());
        setObjectType(DBUIOTMirReportMatrix.getInstance());
        setAttributes(attributes);
    }
}
