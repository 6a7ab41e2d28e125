/*
 * Generic base of the network calculators that adds no state; parse delegates to SystemObject,
 * which reads the id and type.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.Tools;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

public class NetworkCoreCalculator<T1, T2> extends SystemObject
{

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
    }
}
