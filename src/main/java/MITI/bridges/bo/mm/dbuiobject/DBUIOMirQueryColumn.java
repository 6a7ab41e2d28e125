/*
 * Wraps a new ORMMirQueryColumn in a UI object with fifteen labelled attributes. The constructor
 * sets the object type and then the attributes. Each attribute takes its descriptor by position
 * from an array that is built once when the class loads for "MirQueryColumn".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirQueryColumn;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirQueryColumn extends DBUIObject {
	/**
	 * Built during class initialization, before any constructor runs, so the field initializer
	 * below can index into it.
	 */
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirQueryColumn");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirQueryColumn() throws SDKException {
		super(new ORMMirQueryColumn());
		this.setObjectType(DBUIOTMirQueryColumn.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * There are fifteen entries, indices 0 to 14. Index 12 is "classifier map operation" and index
	 * 14 is "optional".
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""),
			new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""),
			new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""),
			new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""),
			new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "position", ""),
			new UIAttribute(DESCRIPTORS[9], "lineage options", ""), new UIAttribute(DESCRIPTORS[10], "operation", ""),
			new UIAttribute(DESCRIPTORS[11], "operation description", ""),
			new UIAttribute(DESCRIPTORS[12], "classifier map operation", ""),
			new UIAttribute(DESCRIPTORS[13], "initial value", ""), new UIAttribute(DESCRIPTORS[14], "optional", "") };

}
