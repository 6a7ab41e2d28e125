/*
 * Wraps the DOM element of a connection between two nodes of a Talend process and reads its
 * attributes and nested parameters on demand. Source and target node names are attributes,
 * resolved to node wrappers through a process wrapper rebuilt from the parent element on every
 * call. Identity combines UNIQUE_NAME, source and target, and both equals and hashCode rest on it.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConnectionTypeWrapper  {
    protected Element _element;
    /**
     * A static map shared across all instances and threads; resetUniqCounter is the only method
     * shown that touches it.
     */
    static Map<String,Integer> componentNames= new HashMap<>();
    /**
    *@brief Method to clear the component name counters
    */
    public static void resetUniqCounter() {
        componentNames.clear();
    }

    public  ConnectionTypeWrapper(Element e)
    {
        _element = e;
    }

    private ProcessTypeWrapper getProcess()
    {
        Element process = (Element)_element.getParentNode();

        // A JobletProcess parent, with the tag compared ignoring case, gets a
        // JobletProcessWrapper; any other parent is treated as a plain process.
        if(process.getTagName().equalsIgnoreCase("model:JobletProcess"))
            return new JobletProcessWrapper(process);
        else
            return new ProcessTypeWrapper(process);
    }

    public INodeType getTargetNode()
    {
        return getProcess().getNode(getTarget());
    }

    /*
    *@brief Method get name of the node after the connection
    */
    public String getTarget()
    {
        return _element.getAttribute("target")  ;
    }
    
    public String getSource()
    {
        return _element.getAttribute("source")  ;
    }
   
    public String getConnectorName()
    {
             return _element.getAttribute("connectorName");
    }

    public String getMetaname()
    {
        return _element.getAttribute("metaname");
    }

    public String getLabel()
    {
        return _element.getAttribute("label") ;
    }
   
    public int getLineStyle()
    {
        // Throws NumberFormatException when lineStyle is absent, because getAttribute then returns
        // an empty string.
        return Integer.parseInt(_element.getAttribute("lineStyle"));
    }
   
    public boolean isEnabled() {
        boolean result=true;
        // Enabled unless ACTIVATE exists and getParameterAsBool reads it as false, which includes
        // an ACTIVATE whose field is not CHECK.
        if (isParameterExists("ACTIVATE")) {
            result = getParameterAsBool("ACTIVATE");
        }
        return result;
    }

    public boolean isParameterExists(String name) {
        return getParameter(name)!=null;
    }

    private INodeParameter getParameterEx(String name)
    {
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
        return null;
    }

    private INodeParameter getParameter(String name) {
        return getParameterEx(name);
    }
    /*
    *@brief Method get param by name and return value as boolean
    */
    public boolean getParameterAsBool(String name) {

        boolean result=false;
        INodeParameter parameterType = getParameter(name);
        // Returns true only for a parameter whose field attribute is CHECK, ignoring case, and
        // whose value parses as true, also ignoring case; a missing parameter or any other field
        // type gives false.
        if (( parameterType != null) && (parameterType.getAttribute("field").compareToIgnoreCase("CHECK") == 0)) {

            result = Boolean.parseBoolean(parameterType.getValue());
        }
        return result;
    }

    /*
    *@brief Method get param by name and return value as String
    */
    public String getParameterValue(String name)
    {
        String result=null;
        INodeParameter parameterType= getParameter(name);
        if(parameterType!=null)
        {
            result = parameterType.getValue();
        }
        return result;
    }
    
    public String getUniqueName() {

        return getParameterValue("UNIQUE_NAME");
    }

    /**
    *@brief Method formalized uniqueName_source_target
    */
    public String getId() {

        // Example: UNIQUE_NAME row1, source tFileInput_1 and target tLogRow_1 give
        // row1_tFileInput_1_tLogRow_1. A missing UNIQUE_NAME contributes the text null.
        return getParameterValue("UNIQUE_NAME")+"_"+
                getSource()+"_"+
                getTarget();

    }

    @Override
    public int hashCode() {

        return getId().hashCode();
    }
    @Override
    public boolean equals(Object o) {

     if(o instanceof ConnectionTypeWrapper)
        {
            // Wrappers around different elements are equal when their ids match, consistent with
            // hashCode.
            return ((ConnectionTypeWrapper) o).getId().equals(getId());
        }
        return false;
    }

    public boolean isSetOutputId() {

        String outputId = _element.getAttribute("outputId");
        // Must be checked before calling getOutputId, which parses the attribute and throws when
        // it is absent.
        return !(outputId == null || outputId.isEmpty());
    }

    public int getOutputId()
    {
        return Integer.parseInt(_element.getAttribute("outputId"));
    }

    public INodeType getSourceNode() {
        return getProcess().getNode(getSource());
    }
}
