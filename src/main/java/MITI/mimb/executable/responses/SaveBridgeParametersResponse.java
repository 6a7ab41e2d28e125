package MITI.mimb.executable.responses;

import MITI.util.log.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents a save bridge parameters response (an XML structure)
 */
public class SaveBridgeParametersResponse extends RunMimbResponse
{
	//
	// Constructors
	//

    /**
     * Construct a SaveBridgeParametersResponse. 
     *
     * @param xml		A <code>String</code> which contains Xml.
     * @param root 		An <code>Element</code> which is the root element of the message.
     */
    public SaveBridgeParametersResponse( String xml, Element root )
    {
    	super(xml, root);
    }

    //
    // Class Methods
    //
    @Override
	public Element printTo( Node parent, Collection<LogEvent> events )
	{
		Element root = XmlUtil.appendNewElement( (parent == null ? document : parent), SoapUtil.NS_MIMB_EXE, "SaveBridgeParametersResponse" );
			XmlUtil.addNamespaceAttribute( root, SoapUtil.NS_MIMB_EXE );
				
		return root;		
	}
    
    @Override
    public void printTo(StringBuffer output)
    {
    }
}
