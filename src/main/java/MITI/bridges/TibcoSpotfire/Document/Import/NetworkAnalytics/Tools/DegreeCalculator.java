/*
 * Network calculator typed with SystemInt32 and NetworkSnapshotGroupNode; parsing adds nothing
 * beyond the base chain, so an instance carries only the id and type read by SystemObject.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.Tools;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.NetworkSnapshotGroupNode;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemInt32;
import MITI.bridges.dom.MIRDOMElement;

public class DegreeCalculator extends NetworkCoreCalculator<SystemInt32, NetworkSnapshotGroupNode>
{
    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
    }
}
