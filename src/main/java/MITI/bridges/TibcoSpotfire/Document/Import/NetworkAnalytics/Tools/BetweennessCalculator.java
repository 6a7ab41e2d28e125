/*
 * Network calculator whose base type arguments are SystemDouble and NetworkSnapshotGroupNode; it
 * adds no fields, and parse passes the element straight to the base, which fills the shared id and
 * type.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.Tools;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.NetworkSnapshotGroupNode;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemDouble;
import MITI.bridges.dom.MIRDOMElement;

public class BetweennessCalculator extends NetworkCoreCalculator<SystemDouble, NetworkSnapshotGroupNode>
{
    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
    }
}
