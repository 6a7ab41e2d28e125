/*
 * Gives a MirDataSet its UI form by wrapping a new ORMMirDataSet and attaching 13 labelled
 * attributes built from descriptors looked up under the type name "MirDataSet". The constructor
 * sets the object type first and the attributes second.
 */
package MITI.bridges.bo.mm.dbuiobject;

import MITI.bridges.bo.mm.dbobject.ORMMirDataSet;

import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;

public final class DBUIOMirDataSet extends DBUIObject
{
	public final static UIAttributeDescriptor []	DESCRIPTORS = initUIAttributeDescriptors("MirDataSet");

	/**
	 * Built per instance after super() returns and before the constructor body runs, so
	 * setAttributes below always receives this filled array. Label i is tied to DESCRIPTORS[i], so
	 * reordering the labels re-pairs them with other descriptors.
	 */
	private UIAttribute [] attributes =	new UIAttribute []
	{
		new UIAttribute (DESCRIPTORS [0], "design package", ""),
		new UIAttribute (DESCRIPTORS [1], "transformation task", ""),
		new UIAttribute (DESCRIPTORS [2], "physical name", ""),
		new UIAttribute (DESCRIPTORS [3], "description", ""),
		new UIAttribute (DESCRIPTORS [4], "comment", ""),
		new UIAttribute (DESCRIPTORS [5], "native type", ""),
		new UIAttribute (DESCRIPTORS [6], "name", ""),
		new UIAttribute (DESCRIPTORS [7], "native id", ""),
		new UIAttribute (DESCRIPTORS [8], "design level", ""),
		new UIAttribute (DESCRIPTORS [9], "stereotype", ""),
		new UIAttribute (DESCRIPTORS [10], "lineage options", ""),
		new UIAttribute (DESCRIPTORS [11], "operation", ""),
		new UIAttribute (DESCRIPTORS [12], "operation description", "")

	};
	public DBUIOMirDataSet () throws SDKException
	{
		super (new ORMMirDataSet ());
		setObjectType(DBUIOTMirDataSet.getInstance());
		setAttributes (this.attributes);
	}
}
