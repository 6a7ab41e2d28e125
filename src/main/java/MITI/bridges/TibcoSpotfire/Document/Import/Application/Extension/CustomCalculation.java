/*
 * A generic node for an extension's calculation, typed by its settings and results classes.
 * Parsing reads only what DocumentNode.parse reads.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application.Extension;

import MITI.bridges.TibcoSpotfire.Document.Import.Application.Calculations.CalculationResults;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Calculations.CalculationSettings;
import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A calculation added by an extension, typed by its settings and its results.
 */
public class CustomCalculation<TSettings extends CalculationSettings, TResults extends CalculationResults> extends DocumentNode
{
	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
	}
}
