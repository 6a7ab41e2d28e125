/*
 * Writes the collected per-entity-type statistics as an indented UTF-8 XML fragment. It builds a
 * DOM element named Statistics with one Entity child per entity type that has a non-zero counter,
 * then serializes that element to the stream with a JAXP transformer. If the document builder or
 * the transformer factory cannot be set up, the failure is logged and nothing is written.
 */
package MITI.comparison.complete.printers;

import MITI.comparison.complete.ComparedObjects;
import MITI.messages.MIRComparisonUtil.CMPU;
import MITI.server.services.common.external.EntityType;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.OutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The old school printer.
 */
public class StatisticsXmlPrinter extends Printer
{
	@Override
	public void print(ComparedObjects node, OutputStream stream, MIRLogger mirLogger) throws Exception
	{
        StatisticsCollector collector = new StatisticsCollector();
        node.depthTraversal(collector);
        
        Map<EntityType, StatisticsCollector.Statistics> stats = collector.getResults();
		
		// Create the XML document
        DocumentBuilder docBuilder;
        try
        {
            docBuilder = XmlUtil.getDocumentBuilder();
            
        } catch (ParserConfigurationException ex)
        {
            // Logs the configuration failure and returns normally, so the caller gets no exception
            // and the stream stays untouched.
            CMPU.ERR_GENERAL_FAILURE.log(
                    mirLogger, 
                    ex, 
                    ex.getMessage());
            return;
        }
        
        Document doc = docBuilder.newDocument();
		
		// start elements
        Element elem = doc.createElement("Statistics");
        {
            // Entity children follow the key order of the collector's map.
            for (EntityType key : stats.keySet())
            {
                StatisticsCollector.Statistics value = stats.get(key);
                if ( value.changed != 0 || value.destinationOnly != 0 || value.sourceOnly != 0 )
                {
					Element statElem = doc.createElement("Entity");
					statElem.setAttribute("id", String.valueOf(key.getId()));
					statElem.setAttribute("displayName", key.getDisplayName());
					
					statElem.setAttribute("sourceOnly", String.valueOf(value.sourceOnly));
					// The destination-only counter is written under the attribute name targetOnly.
					statElem.setAttribute("targetOnly", String.valueOf(value.destinationOnly));
					statElem.setAttribute("changed", String.valueOf(value.changed));
					
					elem.appendChild(statElem);
                }
            }
        }
        
        // output
        {
            Transformer transformer;
            try
            {
                // Only a factory configuration error is caught here; a failure from newTransformer
                // itself propagates through the method's throws clause.
                transformer = TransformerFactory.newInstance().newTransformer();
            }
            catch (TransformerFactoryConfigurationError ex)
            {
                CMPU.ERR_GENERAL_FAILURE.log(
                        mirLogger, 
                        ex, 
                        ex.getMessage());
                return;
            }
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            // Serializes the Statistics element itself as the DOM source, with four-space
            // indentation requested through the indent-amount output property.
            transformer.transform(new DOMSource(elem), new StreamResult(stream));
        }
	}
}
