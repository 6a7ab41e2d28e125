/*
 * Wraps a fresh ORMMirReportList in a DBUIObject, sets the shared DBUIOTMirReportList type and
 * attaches nine labelled attributes built from the "MirReportList" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportList;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportList extends DBUIObject {
    /**
     * Static and shared across instances; entries 0 to 8 are read below, so a shorter array throws
     * ArrayIndexOutOfBoundsException on construction.
     */
    public static final UIAttributeDescriptor DESCRIPTORS[] = initUIAttributeDescriptors("MirReportList");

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
     * Instance initializers run just after super returns, so attributes is populated before it is
     * passed on.
     */
    public DBUIOMirReportList() throws SDKException {
        super(new ORMMirReportList());
        setObjectType(DBUIOTMirReportList.getInstance());
        setAttributes(attributes);
    }
}
