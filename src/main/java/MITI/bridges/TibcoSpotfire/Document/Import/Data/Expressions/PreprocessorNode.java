package MITI.bridges.TibcoSpotfire.Document.Import.Data.Expressions;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * The texts of an axis expression: the expression once its document properties are replaced
 * (its PreProcessedExpression field).
 */
public class PreprocessorNode extends SystemObject
{
	private String preProcessedExpression;

	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		preProcessedExpression = util.getFieldStringValue(element, "PreProcessedExpression");
	}

	public String getPreProcessedExpression()
	{
		return preProcessedExpression;
	}

	public void setPreProcessedExpression(String preProcessedExpression)
	{
		this.preProcessedExpression = preProcessedExpression;
	}
}
