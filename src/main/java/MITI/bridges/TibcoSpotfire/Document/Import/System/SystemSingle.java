/*
 * Wraps a float read from the m_value field via getFieldFloatValue, after the base parse has
 * stored the id and type.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class SystemSingle extends SystemObject
{
    private float value;
    
    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
        value = util.getFieldFloatValue(element, "m_value");
    }

    public float getValue()
    {
        return value;
    }

    public void setValue(float value)
    {
        this.value = value;
    }
}
