/*
 * Describes one table column and appends it to a DOM parent as a "column" element with name, type,
 * optional length and nullable flag.
 */
package MITI.bridges.bo.mm;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class ColumnInfo
{
    String name;
    /**
     * Columns start nullable, so the element says "true" unless this is cleared.
     */
    boolean isNullable = true;
    String type;
    int length = 0; // 0 means no length is written
    static final int MIN_OVERFLOW_LENGTH = 32;

    ColumnInfo(String name)
    {
        this.name = name;
    }

    boolean isName(String name)
    {
        return this.name == null ? false : this.name.equals(name);
    }

    void addToXml(
        Document doc,
        Element  parent)
    {
        Element columnElem = (Element)parent.appendChild(doc.createElement("column"));

        columnElem.setAttribute("name", name);
        columnElem.setAttribute("type", type);
        // A length of 0 writes no length attribute, so a real zero length cannot be expressed.
        if (length != 0)
            columnElem.setAttribute("length", Integer.toString(length));
        columnElem.setAttribute("nullable", isNullable ? "true" : "false");
    }
}
