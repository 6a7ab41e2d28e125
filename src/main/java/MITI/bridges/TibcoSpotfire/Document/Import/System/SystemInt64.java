/*
 * Wraps a 64-bit long read from m_value via getFieldLongValue once the base parse has recorded the
 * id and type.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class SystemInt64 extends SystemObject
{
    private long value;

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
        value = util.getFieldLongValue(element, "m_value");
    }

    public long getValue()
    {
        return value;
    }

    public void setValue(long value)
    {
        this.value = value;
    }
}
