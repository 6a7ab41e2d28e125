/*
 * Static XML helpers that parse a string into a DOM document through the bridge library, escape
 * ampersands before parsing, and read the text of a named child element. Each parse failure is
 * logged at debug level with the whole XML string and then rethrown wrapped in MIRException, so
 * callers catch only one exception type.
 */
package MITI.bridges.bo.common;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlParser
{    
	/**
	 * Parses XML string into DOM document.
	 * @param xmlString
	 * @param validate
	 * @return XML Document
	 * @throws MIRException
	 */
	public static Document parseXMLString(String xmlString, boolean validate) 
			throws MIRException
	{
	    Document xmlDoc = null;
	    // A null or empty string skips parsing and returns null instead of throwing, so callers
	    // must check the result.
	    if(!isEmpty(xmlString)) 
	    {
	        try {
	            xmlDoc = MIRBridgeLib.parseXmlString(xmlString, validate, MIRLogger.getLogger());
	        }
	        catch(IOException e) {
	            BLIB.DBG_DEBUG.log("XML string: " + xmlString);
	            throw new MIRException(e);
	        } 
	        catch (ParserConfigurationException e) {
	            BLIB.DBG_DEBUG.log("XML string: " + xmlString);
	            throw new MIRException(e); 
	        } catch (SAXException e) {
	        	String msg = null;
	        	// Only a SAXParseException carries a position, which gives a message such as "XML
	        	// line: 3, column: 7. ..." that points at the bad spot.
	        	if(e instanceof SAXParseException) {
	        		SAXParseException se = (SAXParseException)e;
	        		int line = se.getLineNumber();
	        		int col = se.getColumnNumber();
	        		msg = String.format("XML line: %d, column: %d. %s", line, col, se.getMessage());
	        	} else {
	        		msg = e.getMessage();
	        	}
				BLIB.DBG_DEBUG.log(msg + ". XML string: " + xmlString);
				throw new MIRException(e);
			}
	    }
	    return xmlDoc;
	}

	public static Document parseXMLString(String xmlString) throws MIRException
	{
		// Parses without validation.
		return parseXMLString(xmlString, false);
	}
	
	public static boolean isEmpty(final NodeList	nodes)	{ return nodes == null || nodes.getLength() == 0; }
	public static boolean isEmpty(String s) { return (s==null || s.isEmpty()); }
	
	/**
	 * Removes only this exact UTF-8 declaration, then escapes ampersands, and s must not be null.
	 * Only the "&amp;" entity is kept: "a&b&amp;c" becomes "a&amp;b&amp;c", while "&lt;" becomes
	 * "&amp;lt;".
	 */
	public static String escapeSpecialCharacters(String s)
	{
		final String REMOVE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"; 
		s = s.replace(REMOVE, "");
		StringBuffer sb = new StringBuffer();
		// escape every bare '&', leaving existing "&amp;" untouched
		String[] tokens = s.split("&", -1);
		if(tokens != null ) {
			for(int i = 0; i < tokens.length; i++) {
				String txt = tokens[i];
				// Each token after the first was preceded by an '&'. The -1 split limit keeps a
				// trailing empty token, so "a&" becomes "a&amp;".
				if(i != 0) {
					if(txt.startsWith("amp;")) {
						sb.append("&");
					} else {
						sb.append("&amp;");
					}
				}
				sb.append(txt);
			}
		}
		return sb.toString();
	}
	
	public static String getXmlElementValue(Element parent, String childName)
	{
		// Searches all descendants, not only direct children, takes the first match in document
		// order, and returns an empty string when there is none.
		NodeList nl = parent.getElementsByTagName(childName);
		String val = "";
		if(!isEmpty(nl)) { val = XmlUtil.getElementValue((Element)nl.item(0)); }
		return val;
	}
}
