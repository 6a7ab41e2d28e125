/*
 * Generic holder for a list of SystemObject values attached to a stored calculation result.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.Tools;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

public class StoredCalculationResults<TValues extends SystemObject> extends SystemObject {
    /**
     * Starts as an empty ArrayList, so getValues returns a usable list until setValues replaces
     * it, possibly with null.
     */
    private List<TValues> values = new ArrayList<TValues>();

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);

        MIRDOMElement iDsObject = util.getChildFieldObject(element, "IDs");
        if (iDsObject != null)
        {
        }
    }

    public List<TValues> getValues()
    {
        return values;
    }

    public void setValues(List<TValues> values)
    {
        this.values = values;
    }
}
