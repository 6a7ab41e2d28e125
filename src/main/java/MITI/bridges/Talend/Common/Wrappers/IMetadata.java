package MITI.bridges.Talend.Common.Wrappers;

import java.util.List;

/**
 * A schema of a component of a Talend job: the metadata element of a node, named, on a connector
 * (FLOW, REJECT, ...), with its columns.
 */
public interface IMetadata {

    String getName();

    /**
     * The connector the schema goes out on; FLOW when the element names none.
     */
    String getConnector();

    /**
     * The names of its columns, in their order.
     */
    List<String> getColumnNames();

    /**
     * The component the schema belongs to.
     */
    INodeType getNode();
}
