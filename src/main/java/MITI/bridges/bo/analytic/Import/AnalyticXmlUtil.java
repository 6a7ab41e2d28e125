/*
 * Strips nested XML documents out of an analytic XML string, parses the result into a DOM and
 * finds universe-related elements in it. The constructor cleans the input through prepareXMLData.
 * parseXmlDocument must succeed before any getter is called, because the getters read rootElement,
 * which stays null until then.
 */
package MITI.bridges.bo.analytic.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Parses analytic xml data.
 */
public class AnalyticXmlUtil {
	
	public static final String XML_DECLARATION = "<?xml";
	public static final String XML_CDATA_START_TAG = "<![CDATA[";
	
	public static final String ANALYTIC_START_TAG = "<ANALYTIC";
	public static final String ANALYTIC_END_TAG = "</ANALYTIC>";
	
	private String xmlData;
	private Element rootElement;
	private MIRLogger logger;
	
	public AnalyticXmlUtil(String analByPath, MIRLogger log){
		this.logger = log;
		this.xmlData =  prepareXMLData(analByPath);
	}
	
	/**
	 * Skips the first "<" after iStart, and a following "<!" tag if present, then cuts the tag
	 * text at its first space; for "<?xml version='1.0'?><DOC a='1'>" from 0 this gives "DOC".
	 */
	private String getRootTag(String xmlData, int iStart) {
		
		int tagStartIndex = xmlData.indexOf("<", iStart + 1);
		
		String cdata = xmlData.substring(tagStartIndex + 1, tagStartIndex + 2);
		
		if(cdata.equals("!"))
			tagStartIndex = xmlData.indexOf("<", tagStartIndex + 1);
		
		String ret = xmlData.substring(tagStartIndex+1, xmlData.indexOf(">", tagStartIndex));
		
		if(ret.indexOf(" ") != -1)
			ret = ret.substring(0, ret.indexOf(" "));
		
		return ret;
	}
	

	
	// Removes nested xml documents that are not wrapped in a CDATA section
	private String removeSubXmlDocument(String xmlData, int iStart) {
		
		int iBI = xmlData.indexOf(XML_DECLARATION, iStart + 1);
		if (iBI == -1)
			return xmlData;
		
		String str = xmlData.substring(0, iBI);
		// A declaration right after a CDATA opener is kept, and the search goes on from the next
		// declaration, passed as one less because the search starts at iStart + 1.
		if(str.endsWith(XML_CDATA_START_TAG)){
			int iNextDeclaration = xmlData.indexOf(XML_DECLARATION, iBI + 1);
			if(iNextDeclaration != -1)
				xmlData = removeSubXmlDocument(xmlData, iNextDeclaration - 1);
			
			return xmlData;
		}
			
		String rootTagName = getRootTag(xmlData, iBI);
		
		String rootEndTag = "</" + rootTagName + ">";
		int iEI = xmlData.indexOf(rootEndTag, iBI);
		// Cuts from the declaration through its root end tag, then searches again from the same
		// iStart, since the later offsets have shifted.
		if (iEI != -1)
			return removeSubXmlDocument(xmlData.substring(0, iBI)
					+ xmlData.substring(iEI + rootEndTag.length()), iStart);
		
		return xmlData;
	}
	
	public String prepareXMLData(String xmlData) {
	      if(xmlData == null)
	    	  return "";
	      
	      int iBaseStart = xmlData.indexOf(XML_DECLARATION);
	      if(iBaseStart == -1)
	    	  return "";
	      
	      int iBaseAnalyticStart = xmlData.indexOf("<", iBaseStart + 1);
	      // Input whose first tag after the declaration is not "<ANALYTIC" gives an empty string.
	      if(!xmlData.substring(iBaseAnalyticStart).startsWith(ANALYTIC_START_TAG))
	    	  return "";
	      
	      // CRLF pairs are dropped before the nested documents are searched.
	      xmlData = xmlData.replace("\r\n", "");
	      
	      xmlData = removeSubXmlDocument(xmlData, iBaseStart);
	      
	      return xmlData;
	}
	
	/**
	 * Only direct CDATA children of the root are removed. They are collected first because the
	 * child NodeList is live, so removing them during the loop would skip nodes.
	 */
	private Element removeCDATASection(Element parentEl) {
		
		if(parentEl == null)
			return parentEl;
		
		ArrayList<Node> list = new ArrayList<Node>();
		
		NodeList children = parentEl.getChildNodes();
		for(int i = 0; i < children.getLength(); i++){
			Node childNode = children.item(i);
			if(childNode.getNodeType() == Node.CDATA_SECTION_NODE)
				list.add(childNode);
		}
		
		for(Node n : list)
			parentEl.removeChild(n);
		
		return parentEl;
	}

	/**
	 * Returns false on any parse or configuration error, leaving rootElement unchanged.
	 */
	public boolean parseXmlDocument(){
		try{
			rootElement = MIRBridgeLib.parseXmlString(xmlData, logger).getDocumentElement();
			rootElement = removeCDATASection(rootElement);
			return true;
		}catch(IOException e){
			return false;
		} catch (SAXException e) {
			return false;
		} catch (ParserConfigurationException e) {
			return false;
		}
	}
	
	/**
	 * Checks only the root's direct child elements and returns the first one whose
	 * DATA_SELECTION_TYPE is "UNVQUERYMET". A missing attribute reads as an empty string.
	 */
	public Element getUniverseSelectionNode(){
		NodeList children = rootElement.getChildNodes();
		for(int i = 0; i < children.getLength(); i++){
			Node curNode = children.item(i);
			if(curNode instanceof Element){
				Element selectionEl = (Element)curNode;
				if(selectionEl.getAttribute("DATA_SELECTION_TYPE").equals("UNVQUERYMET"))
					return selectionEl;
			}
		}
		return null;
	}
	
	public boolean isUniverseBased(){
		return getUniverseSelectionNode() != null;
	}
	
	public Element getUniverseQueryNode(){
		// Searches all descendants in document order.
		NodeList nodes = rootElement.getElementsByTagName("UNV_QUERY");
		if(nodes != null && nodes.getLength() > 0)
			return (Element)nodes.item(0);
		return null;
	}
	
	public String getUniverseId(Element universeQueryEl){
		return universeQueryEl.getAttribute("UNV_IE");
	}
}
