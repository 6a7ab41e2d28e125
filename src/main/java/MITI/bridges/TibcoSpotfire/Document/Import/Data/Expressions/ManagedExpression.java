/*
 * Holds the Expression field of a managed expression, read after the base fields.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data.Expressions;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * An expression that a script argument passes (its Expression field).
 */
public class ManagedExpression extends SystemObject
{
	/**
	 * Null until parse is called.
	 */
	private String expression;

	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		// Read after super.parse, so the base fields are filled first.
		expression = util.getFieldStringValue(element, "Expression");
	}

	public String getExpression()
	{
		return expression;
	}
}
