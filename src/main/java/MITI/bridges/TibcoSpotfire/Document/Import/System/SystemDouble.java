/*
 * Wraps a double taken from the m_value field through DOMUtil.getFieldDecimalValue, after the base
 * parse sets id and type.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class SystemDouble extends SystemObject
{
    private double value;
    
    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
        value = util.getFieldDecimalValue(element, "m_value");
    }

    public double getValue()
    {
        return value;
    }

    public void setValue(double value)
    {
        this.value = value;
    }
}
