package MITI.mimb.executable.responses;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.mimb.executable.MimbExecutable;
import MITI.util.log.LogEvent;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.xml.SoapUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Describes the general XML response message from the MIMB executable.
 */
public abstract class Response
{
    //
    // Members
    //
    protected MimbExecutable.MIMBReturnCode res;
    protected Document 		document;
    protected Element 		element;
    protected String 		xml;
    protected String		language;
    protected String		userIdentity;
    
	//
	// Constructors
	//
    /**
     * Default constructor
     */
	protected Response( )			
	{
	}
	
    /**
     * Construct a Response. 
     *
     * @param xml		A <code>String</code> containing xml.
     * @param root		An <code>Element</code> that represents the response node.
     */
	protected Response( String xml, Element root )			
	{
		this.xml = xml;
        this.element = root;
        language = element.getAttribute( "language" );
        userIdentity = element.getAttribute( "userIdentity" );
	}
			
	//
	// Public Methods
	//
    /**
     * Return the ReturnCode of the operation executed.
     * 
     * @return		A <code>MIMBReturnCode</code>.
     */
	public MimbExecutable.MIMBReturnCode getReturnCode()
    {
        return this.res;
    } 
    	   
    /**
     * Parse a Xml string and turn to a Response object.
     *
     * @param xml		A <code>String</code> containing Xml.
     * @param logger	A <code>MIRLogger</code> to the log file.
     * @return			A Response object.
     */
	public static Response parse( String xml, MIRLogger logger )
	{
		Document doc;
		try
		{
			doc = MIRBridgeLib.parseXmlString( xml, logger );
		}
		catch( ParserConfigurationException exception )
		{
			MIRSDK.XML_PARSER_INIT.log( logger, exception, new Object[]{ exception.getMessage() } );
			return null;
		}
		catch( SAXException exception )
		{
			BLIB.DBG_DEBUG.log( logger, new Object[]{ exception.toString() } );
			return null;
		}
		catch( IOException exception )
		{
			BLIB.DBG_DEBUG.log( logger, new Object[]{ exception.toString() } );
			return null;
		}	
		
		return parse( doc.getDocumentElement(), xml, logger );
	}

	/**
     * Parse an Element object and turn to a Response object.
     *
     * @param element	A <code>Element</code>.
     * @param xml		A <code>String</code> containing Xml.
     * @param logger	A <code>MIRLogger</code> to the log file.
     * @return			A Response object.
     */
	public static Response parse( Element element, String xml, MIRLogger logger )
	{
		Response response = null;
		if( element == null )
		{
			BLIB.DBG_DEBUG.log( logger, new Object[]{ "MIMB failed with no response" } );
		}
		else if( element.getNodeName().equals("MimbErrorResponse" ) )
		{
			response = new ErrorResponse( xml, element );
		}
		else
		{
			BLIB.DBG_DEBUG.log( logger, new Object[]{ "MIMB completed successfully" } );
			if( element.getNodeName().equals( "GetBridgeInformationResponse" ) )
			{
				response = new BridgeInformationResponse( xml, element );
			}
			else if( element.getNodeName().equals( "RunMimbResponse" ) )
			{
				response = new RunMimbResponse( xml, element );
			}
			else if( element.getNodeName().equals( "SaveBridgeParametersResponse" ) )
	        {
				response = new SaveBridgeParametersResponse( xml, element );
	        }
		}
		
		return response;
	}

	/**
     * Write the Response as a DOM tree to the parent node.  
     */
	public abstract Element printTo( Node parent, Collection<LogEvent> events );    

	/**
     * Write the Response as a text string.  
     */
	public abstract void printTo( StringBuffer output );


	/**
     * Write a LogEvent as a DOM tree to the parent node.
     *
     * @param parent	A <code>Node</code> where the logMessage will be added to.
	 * @param event		A <code>LogEvent</code> to be written to the parent.  
     */
	protected void printLogEvent( Element parent, LogEvent event )
	{
		Element logMessage = addChildElement( parent, SoapUtil.NS_COMMON, "Message" );			
		if( event.getThreadId() != null )
		{
			logMessage.setAttribute( "threadId", event.getThreadId() );
		}
		logMessage.setAttribute( "type", MessageLiteral.convertLevelToText( event.getLevel() ) );
		logMessage.setAttribute( "code", event.getCode() );
		logMessage.setAttribute( "timestamp", DateUtil.formatUtcDate( event.getTime() ) );
		if( event.getStackTrace() != null )
		{
			logMessage.setAttribute( "stackTrace", event.getStackTrace() );
		}
		XmlUtil.setElementValue( logMessage, event.getText() );
	}

	/**
     * Return the Response as a xml string.
     *
     * @param events	A collection of <code>LogEvent</code> to include in the response.
     */
	public String toXmlString( Collection<LogEvent> events )
	{
		if( xml == null )
		{
			try
			{
				document = XmlUtil.getDocumentBuilder().newDocument();  			
			}
			catch( ParserConfigurationException exception ) 
			{
				return null;
			}
			
			element = printTo( document, events );
			xml = toString( element );
		}
		
		return xml;

	}    
    
	/**
     * Return the document owning the passed in Element as a xml string.
     *
     * @param element 	A <code>Element</code> as an Xml document.
     */
	public static String toString( Element element )
	{
		StringWriter writer = new StringWriter();
		StreamResult streamResult = new StreamResult( writer );
		TransformerFactory tf = TransformerFactory.newInstance();
		
		try
		{
			Transformer serializer;
			serializer = tf.newTransformer();
			serializer.setOutputProperty( OutputKeys.INDENT, "yes" );				
			DOMSource domSource = new DOMSource( element.getOwnerDocument() );
			try
			{
				serializer.transform( domSource, streamResult );
			}
			catch( TransformerException exception )
			{
			}
		}
		catch( TransformerConfigurationException exception )
		{
		}
		
		return writer.toString();
	}

	/**
     * Return the user identity.
     */
	public String getUserIdentity() 			
	{ 
		return userIdentity; 
	}

	/**
     * Set the user identity.
     *
     * @param userIdentity 
     */	
	public void setUserIdentity(String userIdentity)  
	{
		this.userIdentity = userIdentity;
	}

	/**
     * Return the language string. 
     */
	public String getLanguage() 				
	{
		return language; 
	}

	/**
     * Set the language.
     *
     * @param language
     */	
	public void setLanguage( String language ) 
	{ 
		this.language = language; 
	}
		
    //
    // Private Methods
    //

    /**
     * Add a child element with the given namespace
     *
     * @param parent	A <code>Node</code> where the element will be added to.
     * @param ns	    A namespace data type.
     * @param element	A <code>String</code> which is the name of the element added to the parent element.
     *
     * @return			A <code>Element</code> object of the newly created element.
     */		
	private Element addChildElement( Node parent, XmlUtil.NsName ns, String element )
	{
		return XmlUtil.appendNewElement( parent, ns, element );
	}

}
