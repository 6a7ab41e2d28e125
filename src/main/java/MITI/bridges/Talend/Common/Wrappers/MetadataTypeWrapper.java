/*
 * Reads one schema from its DOM element, returning the component it was built with as its node.
 * The name and connector come from attributes, the connector defaulting to FLOW, and the column
 * names from its column children.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A metadata element of a component of a Talend job file, with its column elements.
 */
public class MetadataTypeWrapper implements IMetadata {
    private final Element _element;
    private final INodeType _node;

    public MetadataTypeWrapper(Element element, INodeType node) {
        this._element = element;
        this._node = node;
    }

    @Override
    public String getName() {
        return _element.getAttribute("name");
    }

    @Override
    public String getConnector() {
        String connector = _element.getAttribute("connector");
        // DOM returns "" for a missing attribute, so a schema without a connector counts as FLOW.
        return connector.isEmpty() ? "FLOW" : connector;
    }

    @Override
    public List<String> getColumnNames() {
        List<String> names = new ArrayList<String>();
        // Only direct column children count, in document order; a column without a name gives "".
        for (Node child = _element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && ((Element) child).getTagName().equals("column")) {
                names.add(((Element) child).getAttribute("name"));
            }
        }
        return names;
    }

    @Override
    public INodeType getNode() {
        return _node;
    }
}
