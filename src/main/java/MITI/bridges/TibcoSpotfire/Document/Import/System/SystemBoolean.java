/*
 * Wraps a boolean read from the m_value field after the common id and type; setValue overrides the
 * parsed value.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public class SystemBoolean extends SystemObject
{
    private boolean value;
    
    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
        value = util.getFieldBooleanValue(element, "m_value");
    }

    public boolean getValue()
    {
        return value;
    }

    public void setValue(boolean value)
    {
        this.value = value;
    }
}
