/*
 * Common base of the parsed value objects: parse records a Long id from the Id attribute and, when
 * a type object is present, its parsed type. Objects are ordered by that id.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.System;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

public abstract class SystemObject implements Comparable<SystemObject>
{
    private Long id;
    private SystemType type;

    public void parse(MIRDOMElement element, DOMUtil util)
    {
        id = DOMUtil.parseInt64Id(element.getAttribute("Id"));

        MIRDOMElement typeObject = util.getTypeObject(element);
        if (typeObject != null)
        {
            type = util.parseTypeObject(typeObject);
        }
    }

    @Override
    public int compareTo(SystemObject other)
    {
        int compare;

        // The same instance compares as equal without reading ids; otherwise a null id on either
        // side throws NullPointerException.
        if (this == other)
        {
            compare = 0;
        }
        else
        {
            compare = getId().compareTo(other.getId());
        }

        return compare;
    }

    public Long getId()
    {
        return id;
    }

    public SystemType getType()
    {
        return type;
    }
}
