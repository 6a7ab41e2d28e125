/*
 * Wraps a fresh ORMMirReportText in a DBUIObject, sets the shared DBUIOTMirReportText type and
 * attaches ten labelled attributes from the "MirReportText" descriptors, adding a value entry to
 * the common nine.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirReportText;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirReportText extends DBUIObject {
    /**
     * Shared by every instance; the list below reads indexes 0 to 9, so fewer than ten descriptors
     * throws ArrayIndexOutOfBoundsException during construction.
     */
    public static final UIAttributeDescriptor DESCRIPTORS[] = initUIAttributeDescriptors("MirReportText");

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
        new UIAttribute(DESCRIPTORS[9], "value", ""),
    };

    /**
     * Field initializers run right after super returns, so all ten attributes exist before
     * setAttributes receives them.
     */
    public DBUIOMirReportText() throws SDKException {
        super(new ORMMirReportText());
        setObjectType(DBUIOTMirReportText.getInstance());
        setAttributes(attributes);
    }
}
