package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

/**
 * The type of a parsed object, built from its type child by DOMUtil.parseTypeObject. Carries only
 * the id from SystemObject.
 */
public class SystemType extends SystemObject
{

    @Override
    public void parse(MIRDOMElement element, DOMUtil util)
    {
        super.parse(element, util);
    }
}
