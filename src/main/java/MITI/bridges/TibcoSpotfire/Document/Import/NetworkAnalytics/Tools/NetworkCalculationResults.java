/*
 * Results type for network calculations; it defines no fields, so parsing yields exactly what
 * CalculationResults reads from the element.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.Tools;

import MITI.bridges.TibcoSpotfire.Document.Import.Application.Calculations.CalculationResults;
import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class NetworkCalculationResults extends CalculationResults
{
    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
    }
}
