/*
 * Holds one attribute's name, optional display name and comparable flag, and appends it to a DOM
 * parent as an "attribute" element whose comparable value is YES or NO.
 */
package MITI.bridges.bo.mm;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class AttributeInfo
{
    String name;
    String displayName;
    boolean comparable = false;

    AttributeInfo(String name)
    {
        this.name = name;
    }

    String getName()
    {
        return name;
    }

    String getDisplayName()
    {
        return displayName;
    }

    boolean isName(String name)
    {
        // An instance with a null name never matches, even when the argument is also null.
        return this.name == null ? false : this.name.equals(name);
    }

    void addToXml(
        Document doc,
        Element  parent)
    {
        Element attrElem = (Element)parent.appendChild(doc.createElement("attribute"));

        attrElem.setAttribute("name",         name);
        attrElem.setAttribute("display_name", displayName);
        attrElem.setAttribute("comparable",   comparable ? "YES" : "NO");
    }
}
