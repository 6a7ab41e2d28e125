package MITI.bridges.TibcoSpotfire.Document.Import.Framework.Persistence;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A reference to an object of the document (its Value field).
 */
public class ObjectReference<T extends SystemObject> extends SystemObject
{
	/** Stays null when the Value field is absent. */
	private T value;

	@SuppressWarnings("unchecked")
	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		MIRDOMElement valueElement = util.getChildFieldObject(element, "Value");
		if (valueElement != null)
		{
			value = (T) util.parseObject(valueElement);
		}
	}

	public T getValue()
	{
		return value;
	}
}
