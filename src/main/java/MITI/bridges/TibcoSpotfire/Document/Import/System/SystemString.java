package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A string: a serialized string object (its m_value field) or the text of an item or key.
 */
public class SystemString extends SystemObject
{
	private String value;

	public SystemString()
	{
	}

	public SystemString(String value)
	{
		this.value = value;
	}

	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		value = util.getFieldStringValue(element, "m_value");
	}

	public String getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
