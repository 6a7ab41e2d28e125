package MITI.bridges.Talend.Common.Wrappers;

import org.w3c.dom.Element;

/**
 * A node element of a Talend job file.
 */
public class NodeTypeWrapper extends AbstractNodeType {

    public NodeTypeWrapper(Element element) {
        super(element);
    }
}
