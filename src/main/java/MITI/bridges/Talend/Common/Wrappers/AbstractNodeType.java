/*
 * Wraps the DOM element of a Talend job node and answers questions about it by searching that
 * element's descendants on each call; only the label is cached. Parameters are found among
 * elementParameter descendants by case-insensitive name, and the first match in document order
 * wins. Output metadata comes from metadata descendants, and in two of the three
 * connector-matching lookups an empty connector attribute stands for FLOW. Connection queries go
 * through a process wrapper rebuilt from the parent element on every call, which also resolves the
 * node at the other end of a connection. Identity is the UNIQUE_NAME parameter, used by equals,
 * hashCode and the label fallback.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class AbstractNodeType implements INodeType {
   
     /**
      * The wrapped node element; all lookups search its descendants, so nested elementParameter or
      * metadata elements are found too.
      */
     protected Element _element;
    /**
     * Set once from UNIQUE_NAME at construction; getId and the other methods shown read the
     * parameter again instead of this field.
     */
    String _id;
    public AbstractNodeType (Element element)
    {
        this._element = element;
        // The element must carry a UNIQUE_NAME parameter: getParameter returns null when it is
        // missing, and calling getValue on that null fails during construction.
        _id = getParameter("UNIQUE_NAME").getValue();
    }
    /**
    *@brief Method to get id and label of the node for debugging
    */
    @Override
    public String getDebugId () {
        return String.format("%s(%s)", getId(), getLabel());
    }
    /**
    *@brief Method to get id of the node
    */
    @Override
    public String getId ()
    {
        return  getParameter("UNIQUE_NAME").getValue();
    }
    /**
     * Cache for getLabel: null means not yet computed, and once filled it is never recomputed, so
     * later changes to the DOM parameters are not reflected.
     */
    private String _labelStr=null;
    /**
    *@brief Method to get text shown as node caption
    */
    @Override
    public String getLabel ()
    {
        // Resolved only once, to LABEL with its placeholders substituted, or to the node id when
        // there is no LABEL parameter.
        if (_labelStr == null) {
           _labelStr = getLabelAndParse();
            if (_labelStr == null)
                _labelStr = getId();
        }
        return _labelStr;
    }

    /**
    *@brief Method to get a parameter of the node by name
    */
    @Override
    public INodeParameter getParameter(String name)
    {
        // getElementsByTagName walks all descendants in document order, so the first
        // elementParameter whose name matches ignoring case wins; a fresh wrapper is created on
        // each call.
        NodeList parameters = _element.getElementsByTagName("elementParameter");
        if (parameters != null)
        {
            for (int i = 0; i < parameters.getLength(); i++) {
                Element parameter = (Element) parameters.item(i);
                String parName = parameter.getAttribute("name");
                if(parName.compareToIgnoreCase(name)==0)
                {
                    return  new ElementParameterTypeWrapper(parameter);
                }
            }
        }
        // An absent parameter gives null rather than an exception, and isParameterExists relies on
        // this.
        return null;
    }
    /**
    *@brief Method to get label of the node which contain var
    */
    private String getLabelAndParse()
    {
        if (isParameterExists("LABEL")) {
            String label = getParameter("LABEL").getValue();
            // Placeholders have the form __NAME__ with word characters only. Example: LABEL "Read
            // __TABLE__" with a parameter TABLE valued customers gives "Read customers". A
            // placeholder naming no parameter, or one whose value is null, is left as is.
            if (label.matches(".*(__\\w+__).*")) {
                Pattern p = Pattern.compile("__(\\w+)__");
                Matcher m = p.matcher(label);
                while (m.find()) {
                    String Pname = m.group(1);
                    INodeParameter p1 = getParameter(Pname);
                    if (p1 != null) {
                        String tempStr = p1.getValue();
                        // String.replace substitutes every occurrence at once, so later matches of
                        // the same placeholder name find nothing left to replace.
                        if (tempStr != null) label = label.replace("__" + Pname + "__", tempStr);
                    }
                }
            }
            return label;
        }
        else
            return null;
    }
    /**
    *@brief Method that return internal component name
    */
    @Override
    public String getComponentName()
    {
        // getAttribute returns an empty string, not null, when componentName is absent.
        return _element.getAttribute("componentName");
    }

    @Override
    public boolean equals(Object obj) {
        // Only NodeTypeWrapper instances can compare equal, and only when their UNIQUE_NAME
        // matches; hashCode uses the same id, so the two stay consistent.
        if (obj instanceof NodeTypeWrapper) {
            INodeType nt = (INodeType)obj;
            return nt.getId().equals(getId());
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
    /**
    *@brief Method that checks if the node is enabled
    */
    @Override
    public boolean isEnabled() {
        boolean result = true;
        // A node is enabled unless an ACTIVATE parameter exists and converts to false.
        if (isParameterExists("ACTIVATE")) result = getParameter("ACTIVATE").asBool();
        return result;
    }
    /**
    *@brief Method to check if the node contain such parameter
    */
    @Override
    public boolean isParameterExists(String name)
    {
        return getParameter(name)!=null;
    }
    /**
    *@brief Method to get parent node
    */
    @Override
    public ProcessTypeWrapper getProcess() {
        // The parent element is taken as the process. A JobletProcess tag, in any case, yields a
        // JobletProcessWrapper and any other tag a plain ProcessTypeWrapper, built new on every
        // call.
        Element process = (Element) _element.getParentNode();
        if (process.getTagName().equalsIgnoreCase("model:JobletProcess"))
            return new JobletProcessWrapper(process);
        else
            return new ProcessTypeWrapper(process);
    }
    /*
    *@brief Method to get data output connections
    * \TODO find why we take connection with source and not target
    */
    @Override
    public List<ConnectionTypeWrapper> getOutputDataConnections() {
        // The node id goes in the second filter position, the same slot getTargetNode fills, and
        // the process then keeps only the data connections.
        List<ConnectionTypeWrapper> conlist = getProcess().getConnections(null, getId(), null);
        return getProcess().getDataConnections(conlist);
    }
    /*
    *@brief Method to get activity output connections
      \TODO find why we take connection with source and not target
    */
    @Override
    public List<ConnectionTypeWrapper> getOutputActivityConnections() {
        // Same filter as getOutputDataConnections, narrowed to activity connections instead.
        List<ConnectionTypeWrapper> conlist = getProcess().getConnections(null, getId(), null);
        return getProcess().getActivityConnections(conlist);
    }
    /*
    *@brief Method to get data input connections
    */
    @Override
    public List<ConnectionTypeWrapper> getInputDataConnections() {
        // Here the node id fills the third filter position, the opposite slot to the output
        // methods, before narrowing to data connections.
        List<ConnectionTypeWrapper> conlist = getProcess().getConnections(null, null, getId());
        return getProcess().getDataConnections(conlist);
    }
    @Override
    public INodeType getTargetNode(String connectionName) {
        return getTargetNode(connectionName, -1);
    }
    /*
    *@brief Method to target node 
    */
    @Override
    public INodeType getTargetNode(String connectionName, int index) {
        // Looks up the named connection with this node's id in the same slot as the output
        // methods, and returns that connection's target node, or null when no such connection
        // exists.
        ConnectionTypeWrapper con = getProcess().getConnection(connectionName, getId(), null, index);
        // can be null, cause connection is optional
        if (con != null)
            return con.getTargetNode();
        else
            return null;
    }
   
    /*
    *@brief Method to metadata outing form input connections
    */
    @Override
    public IMetadata getInputMetadata() {
        IMetadata result = null;
        List<ConnectionTypeWrapper> list = getInputDataConnections();
        // Only the first input data connection is used; a node with no data inputs yields null.
        if (list.size() > 0) {
            ConnectionTypeWrapper con = list.get(0);
            INodeType node = con.getSourceNode();
            // Three attempts are made in order. First, metadata named by the connection's metaname
            // under its connector; then, metadata named like the connector itself; then, if the
            // source node has exactly one metadata block, that one. Example: connector FLOW with
            // metaname row1 looks first for name row1, then for name FLOW.
            result = node.getOutputMetadataType(con.getConnectorName(),con.getMetaname());
            if(result == null)
            {
                result = node.getOutputMetadataType(con.getConnectorName(),con.getConnectorName() );
            }
            // if still null - check if there one and only one metadata
            if(result == null) {
                List<IMetadata> outMetas = node.getOutputMetadataList();
                if(outMetas.size() == 1) {
                    result = outMetas.get(0);
                }
            }
        }
        return result;
    }
    /*
    *@brief Method to metadata outing form input connections
    */
    @Override
    public List<IMetadata> getInputMetadataList() {
        List<IMetadata> result = new ArrayList<IMetadata>();
        // Unlike getInputMetadata, this takes every incoming connection, not only data
        // connections. It yields at most one entry per connection and skips those whose metadata
        // cannot be found.
        List<ConnectionTypeWrapper> list = getProcess().getConnections(null, null, getId());
        for (int i = 0; i < list.size(); i++) {
            ConnectionTypeWrapper con = list.get(i);
            INodeType node = con.getSourceNode();
            IMetadata metadata = node.getOutputMetadataType(con.getConnectorName(),con.getMetaname());
            if(metadata == null)
            {
                // A null metaname accepts any name, so this falls back to the first metadata block
                // under the connector.
                metadata = node.getOutputMetadataType(con.getConnectorName(), null);
            }
            if (metadata != null)
            result.add(metadata);
        }
        return result;
    }    
    /*
    *@brief Method to get output metadat type
    */    
    @Override
    public IMetadata getOutputMetadataType(String connectorName, String metaname) {
        IMetadata result = null;
        NodeList metadata = _element.getElementsByTagName("metadata");
        if (metadata != null)
        {
            for (int i = 0; i < metadata.getLength(); i++)
            {
                Element meta = (Element) metadata.item(i);
                String connector = meta.getAttribute("name");
                String connex = meta.getAttribute("connector");
                // getAttribute gives an empty string for a missing attribute, so metadata without
                // a connector counts as FLOW.
                if ((connex == null) || (connex.isEmpty()))
                    connex = "FLOW";
                boolean eq1, eq2;
                // A null metaname matches any block; otherwise the name attribute must equal it,
                // ignoring case.
                if (metaname == null) eq1 = true;
                     else
                         if (connector == null)
                             eq1 = false;
                         else
                             eq1 = connector.compareToIgnoreCase(metaname) == 0;
                // connectorName must be non-null, because it is passed to compareToIgnoreCase.
                eq2 = connex.compareToIgnoreCase(connectorName) == 0;
                // workaround for tJDBC: its FLOW metadata matches the MAIN connector
                if(!eq2) {
                    // For tJDBCInput and tJDBCOutput, a FLOW block also answers a request for
                    // MAIN; the component name is compared exactly, case included.
                    if(getComponentName().equals("tJDBCInput") || getComponentName().equals("tJDBCOutput")) {
                        if(connex.equals("FLOW") && connectorName.equals("MAIN")) {
                            eq2 = true;
                        }
                    }
                }
                // The first block in document order that passes both tests is returned.
                if (eq1 && eq2) {
                    result = new MetadataTypeWrapper(meta, this);
                    break;
                }
            }
        }
        return result;
    }
    /*
    *@brief Method to get output metadat type
    */
    @Override
    public IMetadata getOutputMetadataType(String connectorName) {
        IMetadata result = null;
        NodeList metadata = _element.getElementsByTagName("metadata");
        if (metadata != null)
        {
            for (int i = 0; i < metadata.getLength(); i++)
            {

                Element meta = (Element) metadata.item(i);
                String connex = meta.getAttribute("connector");
                // There is no FLOW default here, so a block without a connector attribute matches
                // only an empty connectorName; the first match wins.
                boolean eq2 = connex != null && connex.compareToIgnoreCase(connectorName) == 0;
                if (eq2) {
                    result = new MetadataTypeWrapper(meta, this);
                    break;
                }
            }
        }
        return result;
    }

    /*
    *@brief Method to get output metadat type
    */
   @Override
    public List<IMetadata> getOutputMetadataList(String connectionName) {
        List<IMetadata> result = new ArrayList<IMetadata>();
        NodeList metadata = _element.getElementsByTagName("metadata");
        if (metadata != null)
        {
            for (int i = 0; i < metadata.getLength(); i++)
            {
                Element meta = (Element) metadata.item(i);
                String connex = meta.getAttribute("connector");
                if ((connex == null) || (connex.isEmpty()))
                    connex = "FLOW";
                // Collects every match rather than the first, and counts a missing connector as
                // FLOW, as the two-argument lookup does.
                if (connex.compareToIgnoreCase(connectionName) == 0) {
                    result.add(new MetadataTypeWrapper(meta, this));
                }
            }
        }
        return result;
    }
    @Override
    public List<IMetadata> getOutputMetadataList() {
        List<IMetadata> result = new ArrayList<IMetadata>();
        NodeList metadata = _element.getElementsByTagName("metadata");
        if (metadata != null)
        {
            for (int i = 0; i < metadata.getLength(); i++)
            {
                Element meta = (Element) metadata.item(i);
                // Every metadata descendant is wrapped, whatever its connector or name.
                result.add(new MetadataTypeWrapper(meta, this));
            }
        }
        return result;
    }
}
