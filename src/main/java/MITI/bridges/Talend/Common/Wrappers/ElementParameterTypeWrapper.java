/*
 * Reads a parameter straight from its DOM element: its value attribute, that value as a boolean,
 * or any attribute by name.
 */
package MITI.bridges.Talend.Common.Wrappers;

import org.w3c.dom.Element;

/**
 * An elementParameter element of a Talend job file.
 */
public class ElementParameterTypeWrapper implements INodeParameter {
    private final Element _element;

    public ElementParameterTypeWrapper(Element element) {
        this._element = element;
    }

    @Override
    public String getValue() {
        return _element.getAttribute("value");
    }

    @Override
    public boolean asBool() {
        // Only "true" in any case gives true; an empty or absent value gives false.
        return Boolean.parseBoolean(getValue());
    }

    @Override
    public String getAttribute(String name) {
        return _element.getAttribute(name);
    }
}
