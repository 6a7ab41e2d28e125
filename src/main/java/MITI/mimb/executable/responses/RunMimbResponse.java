package MITI.mimb.executable.responses;

import MITI.mimb.executable.MimbExecutable;
import MITI.util.log.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents a Model Bridge runtime response (an XML structure)
 */
public class RunMimbResponse extends Response
{
	//
	// Constructors
	//

    /**
     * Construct a RunMimbResponse. 
     *
     * @param xml			A <code>String</code> which contains Xml.
     * @param root 			An <code>Element</code> which is the root element of the message.
     */
    public RunMimbResponse( String xml, Element root )
    {
    	super(xml, root);
    }

    /**
     * Construct a RunMimbResponse. 
     *
     * @param res 			A <code>MIMBReturnCode</code> type of Return Code.
     */
    public RunMimbResponse( MimbExecutable.MIMBReturnCode res )
    {
        this.res = res;
    }

    //
    // Class Methods
    //
    @Override
	public Element printTo( Node parent, Collection<LogEvent> events )
	{
		Element root = XmlUtil.appendNewElement( (parent == null ? document : parent), null, "RunMimbResponse" );
		{
			root.setAttribute( "xmlns", SoapUtil.NS_MIMB_EXE.getUri() );
			XmlUtil.addNamespaceAttribute( root, SoapUtil.NS_COMMON );
			XmlUtil.addNamespaceAttribute( root, SoapUtil.NS_MIMB_EXE );

			// 'Log' element
			Element log = XmlUtil.appendNewElement( root, null, "Log" );
			{
				if( events != null )
				{
					for( LogEvent event : events )
					{
						printLogEvent( log, event );
					}
				}				
			}
		}
		
		return root;		
	}

    @Override
    public void printTo(StringBuffer output)
    {
    }
}
