/*
 * Wraps a new ORMMirPromptAnswer in a UI object with fifteen labelled attributes. The list goes
 * past the common naming fields to cover position, lineage, operation, classifier map operation,
 * initial value and optional. Each attribute uses the descriptor at its own index.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirPromptAnswer;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirPromptAnswer extends DBUIObject {
	public final static UIAttributeDescriptor[] DESCRIPTORS = initUIAttributeDescriptors(
			"MirPromptAnswer");

	/**
	 * Constructor
	 * 
	 * @throws SDKException
	 */
	public DBUIOMirPromptAnswer() throws SDKException {
		// Object construction runs the field initializers after this call, so attributes is ready
		// by the setAttributes line.
		super(new ORMMirPromptAnswer());
		this.setObjectType(DBUIOTMirPromptAnswer.getInstance());
		this.setAttributes(attributes);
	}

	/**
	 * Entries 0 to 14 read DESCRIPTORS in order. The label list is the same as the query column's,
	 * but the descriptors come from the "MirPromptAnswer" array.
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
