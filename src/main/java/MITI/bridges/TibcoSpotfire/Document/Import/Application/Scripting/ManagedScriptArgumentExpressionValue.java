/*
 * Holds a script argument whose value is a managed expression, read from the Expression child
 * field after the base node fields.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.Expressions.ManagedExpression;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the managed script argument expression value.</p>
 */
public class ManagedScriptArgumentExpressionValue extends ManagedScriptArgumentValue {

	private ManagedExpression expression;
	
	@Override
	public void parse(MIRDOMElement element, DOMUtil util) {
		super.parse(element, util);		
		MIRDOMElement expressionElement = util.getChildFieldObject(element, "Expression");
		// When the child is missing, the field keeps its earlier value, which is null on a fresh
		// instance.
		if(expressionElement != null){
			// The parsed object is cast, so a child of another type throws ClassCastException
			// here.
			expression = (ManagedExpression)util.parseObject(expressionElement);
		}		
	}

	/**
	 * @return the expression
	 */
	public ManagedExpression getExpression() {
		return expression;
	}

	/**
	 * @param expression the expression to set
	 */
	public void setExpression(ManagedExpression expression) {
		this.expression = expression;
	}
}
