/*
 * Wraps a fresh ORMMirReportPage in a DBUIObject, sets the shared DBUIOTMirReportPage type and
 * attaches nine labelled attributes built from the "MirReportPage" descriptors.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportPage;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportPage extends DBUIObject {
    /**
     * One static array for every instance; indexes 0 to 8 are read below, so a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final UIAttributeDescriptor DESCRIPTORS[] = initUIAttributeDescriptors("MirReportPage");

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
     * Field initializers complete after super returns, so attributes is already built when
     * setAttributes is called.
     */
    public DBUIOMirReportPage() throws SDKException {
        super(new ORMMirReportPage());
        setObjectType(DBUIOTMirReportPage.getInstance());
        setAttributes(attributes);
    }
}
