package MITI.bridges.Talend.Common.Wrappers;

import java.util.List;

/**
 * A component (node) of a Talend job: its parameters, the job it is in, the connections that reach
 * and leave it, and its schemas.
 */
public interface INodeType {

    /** Its id and label, for the debug log. */
    String getDebugId();

    /** Its unique name in the job (tFileInputDelimited_1). */
    String getId();

    /** Its label, its unique name when it has none. */
    String getLabel();

    /** A parameter by name, ignoring case; null when it has none. */
    INodeParameter getParameter(String name);

    /** The component it is an instance of (tMap, tFileInputDelimited, ...). */
    String getComponentName();

    boolean isEnabled();

    boolean isParameterExists(String name);

    ProcessTypeWrapper getProcess();

    List<ConnectionTypeWrapper> getOutputDataConnections();

    List<ConnectionTypeWrapper> getOutputActivityConnections();

    List<ConnectionTypeWrapper> getInputDataConnections();

    INodeType getTargetNode(String connectionName);

    INodeType getTargetNode(String connectionName, int index);

    IMetadata getInputMetadata();

    List<IMetadata> getInputMetadataList();

    IMetadata getOutputMetadataType(String connectorName, String metaname);

    IMetadata getOutputMetadataType(String connectorName);

    List<IMetadata> getOutputMetadataList(String connectionName);

    List<IMetadata> getOutputMetadataList();
}
