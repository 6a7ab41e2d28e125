/*
 * Custom calculation whose settings and results are NetworkCalculationSettings and
 * NetworkCalculationResults, adding one flag that records whether it has run.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.Tools;

import MITI.bridges.TibcoSpotfire.Document.Import.Application.Extension.CustomCalculation;
import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class NetworkCalculation extends CustomCalculation<NetworkCalculationSettings, NetworkCalculationResults>
{
    private boolean hasBeenExecuted;

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
        // The flag comes from the HasBeenExecuted field of the same element the base class has
        // just parsed, so inherited fields are already filled when it is read.
        hasBeenExecuted = util.getFieldBooleanValue(element, "HasBeenExecuted");
    }

    public boolean isHasBeenExecuted()
    {
        return hasBeenExecuted;
    }

    public void setHasBeenExecuted(boolean hasBeenExecuted)
    {
        this.hasBeenExecuted = hasBeenExecuted;
    }
}
