/*
 * Wraps a fresh ORMMirReportTable in a DBUIObject, sets the shared DBUIOTMirReportTable type and
 * attaches nine labelled attributes built from the "MirReportTable" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportTable;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportTable extends DBUIObject {
    /**
     * Static and shared across instances; entries 0 to 8 are read below, so a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final UIAttributeDescriptor DESCRIPTORS[] = initUIAttributeDescriptors("MirReportTable");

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
     * Instance initializers complete after super returns, so the array is ready before
     * setAttributes is called.
     */
    public DBUIOMirReportTable() throws SDKException {
        super(new ORMMirReportTable());
        setObjectType(DBUIOTMirReportTable.getInstance());
        setAttributes(attributes);
    }
}
