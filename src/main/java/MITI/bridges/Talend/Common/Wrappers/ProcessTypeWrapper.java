package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The process element of a Talend job file: its nodes and the connections between them.
 */
public class ProcessTypeWrapper {
    /**
     * The connectors of triggers, which order the components; the others carry rows.
     */
    static final Set<String> ACTIVITY_CONNECTORS = new HashSet<String>(Arrays.asList(
            "SUBJOB_OK", "SUBJOB_ERROR", "COMPONENT_OK", "COMPONENT_ERROR", "RUN_IF",
            "ON_SUBJOB_OK", "ON_SUBJOB_ERROR", "ON_COMPONENT_OK", "ON_COMPONENT_ERROR", "SYNCHRONIZE", "PARALLELIZE"));

    protected Element _element;

    public ProcessTypeWrapper(Element element) {
        this._element = element;
    }

    private List<Element> children(String tagName) {
        List<Element> result = new ArrayList<Element>();
        for (Node child = _element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && ((Element) child).getTagName().equals(tagName)) {
                result.add((Element) child);
            }
        }
        return result;
    }

    /**
     * The node of this unique name; null when the job has none.
     */
    public INodeType getNode(String uniqueName) {
        for (Element node : children("node")) {
            NodeTypeWrapper wrapper = new NodeTypeWrapper(node);
            INodeParameter name = wrapper.getParameter("UNIQUE_NAME");
            if (name != null && name.getValue().equals(uniqueName)) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * The connections of a connector name, from a source and to a target, in the order of the
     * file; a null criterion takes any.
     */
    public List<ConnectionTypeWrapper> getConnections(String connectorName, String source, String target) {
        List<ConnectionTypeWrapper> result = new ArrayList<ConnectionTypeWrapper>();
        for (Element connection : children("connection")) {
            ConnectionTypeWrapper wrapper = new ConnectionTypeWrapper(connection);
            if ((connectorName == null || connectorName.equalsIgnoreCase(wrapper.getConnectorName()))
                    && (source == null || source.equals(wrapper.getSource()))
                    && (target == null || target.equals(wrapper.getTarget()))) {
                result.add(wrapper);
            }
        }
        return result;
    }

    /**
     * The connection at a position among those the criteria select (the first for a negative
     * position); null when there is none there.
     */
    public ConnectionTypeWrapper getConnection(String connectorName, String source, String target, int index) {
        List<ConnectionTypeWrapper> connections = getConnections(connectorName, source, target);
        int position = index < 0 ? 0 : index;
        return position < connections.size() ? connections.get(position) : null;
    }

    /**
     * The connections that carry rows.
     */
    public List<ConnectionTypeWrapper> getDataConnections(List<ConnectionTypeWrapper> connections) {
        List<ConnectionTypeWrapper> result = new ArrayList<ConnectionTypeWrapper>();
        for (ConnectionTypeWrapper connection : connections) {
            if (!ACTIVITY_CONNECTORS.contains(connection.getConnectorName().toUpperCase())) {
                result.add(connection);
            }
        }
        return result;
    }

    /**
     * The connections that trigger a component.
     */
    public List<ConnectionTypeWrapper> getActivityConnections(List<ConnectionTypeWrapper> connections) {
        List<ConnectionTypeWrapper> result = new ArrayList<ConnectionTypeWrapper>();
        for (ConnectionTypeWrapper connection : connections) {
            if (ACTIVITY_CONNECTORS.contains(connection.getConnectorName().toUpperCase())) {
                result.add(connection);
            }
        }
        return result;
    }
}
