/*
 * Wraps a new ORMMirPrompt in a UI object with thirteen labelled attributes. Eight naming and
 * description fields come first, followed by lineage, operation, question and multiple-selection
 * entries. Each entry is tied by index to descriptors loaded for "MirPrompt".
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirPrompt;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirPrompt extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirPrompt");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirPrompt() throws SDKException {
		// A fresh ORM object is created for each UI instance. The attributes field is initialized
		// only after this call returns.
		super(new ORMMirPrompt());
		this.setObjectType(DBUIOTMirPrompt.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * The indices run from 0 to 12, so the descriptor array must hold at least thirteen entries or
	 * construction fails.
	 */
	private UIAttribute[] attributes = { new UIAttribute(DESCRIPTORS[0], "physical name", ""),
			new UIAttribute(DESCRIPTORS[1], "description", ""), new UIAttribute(DESCRIPTORS[2], "comment", ""),
			new UIAttribute(DESCRIPTORS[3], "native type", ""), new UIAttribute(DESCRIPTORS[4], "name", ""),
			new UIAttribute(DESCRIPTORS[5], "native id", ""), new UIAttribute(DESCRIPTORS[6], "design level", ""),
			new UIAttribute(DESCRIPTORS[7], "stereotype", ""), new UIAttribute(DESCRIPTORS[8], "lineage options", ""),
			new UIAttribute(DESCRIPTORS[9], "operation", ""),
			new UIAttribute(DESCRIPTORS[10], "operation description", ""), new UIAttribute(DESCRIPTORS[11], "question", ""),
			new UIAttribute(DESCRIPTORS[12], "multiple selection", "") };

}
