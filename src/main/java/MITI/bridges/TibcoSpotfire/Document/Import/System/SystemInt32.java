/*
 * Wraps a 32-bit int read from the m_value field via getFieldIntValue, after SystemObject has set
 * the shared id and type.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class SystemInt32 extends SystemObject
{
    private int value;

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
        value = util.getFieldIntValue(element, "m_value");
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }
}
