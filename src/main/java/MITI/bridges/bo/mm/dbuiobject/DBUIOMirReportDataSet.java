/*
 * Wraps a fresh ORMMirReportDataSet in a DBUIObject, sets the shared DBUIOTMirReportDataSet type
 * and attaches eleven labelled attributes from the "MirReportDataSet" descriptors, adding lineage
 * and operation entries to the common eight.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportDataSet;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportDataSet extends DBUIObject {
    /**
     * Shared by every instance; the list below reads indexes 0 to 10, so fewer than eleven
     * descriptors throws ArrayIndexOutOfBoundsException during construction.
     */
    public static final UIAttributeDescriptor DESCRIPTORS[] = initUIAttributeDescriptors("MirReportDataSet");

    private UIAttribute[] attributes = new UIAttribute[] {
        new UIAttribute(DESCRIPTORS[0], "physical name", ""),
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

    /**
     * Field initializers run once super returns, so attributes is filled before setType and
     * setAttributes run in this order.
     */
    public DBUIOMirReportDataSet() throws SDKException {
        super(new ORMMirReportDataSet());
        setObjectType(DBUIOTMirReportDataSet.getInstance());
        setAttributes(attributes);
    }
}
