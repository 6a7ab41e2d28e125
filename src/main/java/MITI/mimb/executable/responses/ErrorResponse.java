package MITI.mimb.executable.responses;

import MITI.mimb.executable.MimbExecutable;
import MITI.util.log.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents an error Responses (an XML structure)
 */
public class ErrorResponse extends Response
{
    /**
     * Construct a ErrorResponse.
     *
     * @param xml				A <code>String</code> representing xml.
     * @param root				An <code>Element</code> that represents the 'MimbErrorResponse' node.
     */
	public ErrorResponse( String xml, Element root )
	{
		super( xml, root );
        String errorCode = element.getAttribute("errorCode");
        if (errorCode != null && !errorCode.isEmpty())
        	res = MimbExecutable.MIMBReturnCode.valueOf(errorCode);
        else
            res = MimbExecutable.MIMBReturnCode.ERROR_EXE;
	}

    /**
     * Construct a ErrorResponse.
     *
     * @param errorCode 		A instance of <code>MIMBReturnCode</code>. 
     */
	public ErrorResponse( MimbExecutable.MIMBReturnCode errorCode )
	{
		super( );
        res = errorCode;
	}

    @Override
	public Element printTo( Node parent, Collection<LogEvent> events )
	{
		Element root = XmlUtil.appendNewElement( (parent == null ? document : parent), null, "MimbErrorResponse" );
		{
			root.setAttribute( "xmlns", SoapUtil.NS_MIMB_EXE.getUri() );
			XmlUtil.addNamespaceAttribute( root, SoapUtil.NS_COMMON );
			XmlUtil.addNamespaceAttribute( root, SoapUtil.NS_MIMB_EXE );
			root.setAttribute( "errorCode", getReturnCode().name() );
			
			// 'Log' element
			Element log = XmlUtil.appendNewElement( root, null, "Log" );
            	if( events != null )
            	{
            		for( LogEvent event : events )
            		{
            			printLogEvent( log, event );
            		}
            	}				
		}
		
		return root;		
	}

    @Override
    public void printTo(StringBuffer output)
    {
        output.append("The tool failed, please check the log");
    }
    
    /**
     * Return the text of the first event with level 2 or 1, or an empty string.
     */
    public static String getErrorMessage( Collection<LogEvent> events )
    {
        if( events != null )
        {
            for( LogEvent event : events )
            {
                if( event.getLevel() == 2 || 
                    event.getLevel() == 1 )
                {
                    return event.getText();
                }
            }
        }
        return "";
    }
}
