/*
 * Serializes a ComparedObjects tree to indented UTF-8 XML. The public print builds a root element
 * named ComparisonResult, fills it through the recursive ComparedObjects printer, then writes it
 * with a JAXP Transformer. Each compared object becomes a ComparedObject element with an id, child
 * elements for its source and destination entities, its differing attributes and its two
 * relationship lists. Aggregation relationships embed the child compared object in full. Reference
 * relationships carry only an idref pointing at an object embedded elsewhere, so the output stays
 * a tree.
 */
package MITI.comparison.complete.printers;

import MITI.comparison.complete.ComparedAttribute;
import MITI.comparison.complete.ComparedObjects;
import MITI.comparison.complete.ComparedRelationship;
import MITI.comparison.complete.Relationship;
import MITI.messages.MIRComparisonUtil.CMPU;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.OutputStream;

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

public class XmlPrinter extends Printer
{

	/* (non-Javadoc)
	 * @see MITI.comparison.complete.printers.Printer#print(MITI.comparison.complete.ComparedObjects, java.io.OutputStream, MITI.util.log.MIRLogger)
	 */
	@Override
	public void print(ComparedObjects objects, OutputStream stream, MIRLogger logger) throws Exception
	{
		DocumentBuilder documentBuilder = null;
		// If no document builder can be configured, the failure is logged with the exception
		// message and the method returns. Nothing is written to the stream and no exception
		// reaches the caller.
		try {
			documentBuilder = XmlUtil.getDocumentBuilder();
		} catch( ParserConfigurationException e ) {
			CMPU.ERR_GENERAL_FAILURE.log(logger, e, new Object[]{e.getMessage()});
			return;
		}
		Document document = documentBuilder.newDocument();
		// The root element is created by the document but never appended to it. It still works as
		// the output root because the transform below takes the element itself as its source.
		Element documentElement = document.createElement("ComparisonResult");
		
		print(objects, documentElement);
		
	    TransformerFactory transformerFactory = null;
	    // TransformerFactory.newInstance reports a missing or broken factory implementation as an
	    // Error. It is caught here and handled like the builder failure above: log and return
	    // without output.
	    try {
	    	transformerFactory = TransformerFactory.newInstance();
	    } catch( TransformerFactoryConfigurationError e ) {
			CMPU.ERR_GENERAL_FAILURE.log(logger, e, new Object[]{e.getMessage()});
	    	return;
	    }
	    // Unlike the two lookups above, a failure to create the transformer is not caught. It
	    // propagates to the caller through the declared Exception.
	    Transformer transformer = transformerFactory.newTransformer();
	    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	    // The standard INDENT key only switches indentation on; this processor-specific output
	    // property sets the indent width to four spaces.
	    transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
	    // Only the ComparisonResult subtree is written. The stream is left open for the caller to
	    // close.
	    transformer.transform(new DOMSource(documentElement), new StreamResult(stream));
	}

	/**
	 * Write XML representation of ComparedObjects to documentElement. 
	 * 
	 * @param objects
	 * @param documentElement
	 */
	private static void print(ComparedObjects objects, Element documentElement) 
	{
		Element objectElement = XmlUtil.appendNewElement(documentElement,
				null, "ComparedObject");
		// The id comes from getIdentifier. Reference relationships elsewhere in the output point
		// back to it through their idref attribute.
		objectElement.setAttribute("id", getIdentifier(objects));

		/* Add source and/or destination Entity. */
		
		if(objects.getSrcObject() != null)
			print(objects.getSrcObject(), "SourceObject", objectElement);
		if(objects.getDstObject() != null)
			print(objects.getDstObject(), "DestinationObject", objectElement);
		
		/* Display different attributes. */
		
		ComparedAttribute[] comparedAttributes = objects.getDifferentAttributes();
		// Unlike the text printer, the container is added for any non-null array, so an empty
		// array still yields an empty ComparedAttributes element. The same holds for both
		// relationship containers below.
		if(comparedAttributes != null)
		{
			Element comparedAttributesElement = XmlUtil.appendNewElement(objectElement, null, "ComparedAttributes");
			for(ComparedAttribute comparedAttribute : comparedAttributes)
			{
				AttributeType attributeType = comparedAttribute.getType();
				Element attributeElement = XmlUtil.appendNewElement(comparedAttributesElement, null, "ComparedAttribute");
				// Each entry records the attribute type id and system type as decimal strings,
				// together with the raw source and destination values.
				attributeElement.setAttribute("type", String.valueOf(attributeType.getId()));
				attributeElement.setAttribute("systemType", String.valueOf(attributeType.getSystemType()));
				attributeElement.setAttribute("sourceValue", comparedAttribute.getSrcValue());
				attributeElement.setAttribute("destinationValue", comparedAttribute.getDstValue());
			}
		}
		
		/* Display aggregation relationships. */
		
		ComparedRelationship[] aggregationRelationships = objects.getAggregationRelationships();
		if(aggregationRelationships != null)
		{
			Element relationshipsElement = XmlUtil.appendNewElement(objectElement, null, "AggregationRelationships");
			for(ComparedRelationship comparedRelationship : aggregationRelationships)
				print(comparedRelationship, relationshipsElement, true);
		}

		/* Display reference relationships. */
		
		ComparedRelationship[] referenceRelationships = objects.getReferenceRelationships();
		if(referenceRelationships != null)
		{
			Element relationshipsElement = XmlUtil.appendNewElement(objectElement, null, "ReferenceRelationships");
			for(ComparedRelationship comparedRelationship : referenceRelationships)
				print(comparedRelationship, relationshipsElement, false);
		}
	}	

	/**
	 * Write XML representation of Entity to documentElement. 
	 * 
	 * @param object
	 * @param name
	 * @param documentElement
	 */
	private static void print(Entity object, String name, Element documentElement) 
	{
		Element objectElement = XmlUtil.appendNewElement(documentElement,
				null, name);
		// The entity's name, identifier, entity type id and system type become attributes of the
		// element named by the caller, such as SourceObject or DestinationObject.
		objectElement.setAttribute("name", object.getName());
		objectElement.setAttribute("id", getIdentifier(object));
		objectElement.setAttribute("type", String.valueOf(object.getEntityType().getId()));
		objectElement.setAttribute("systemType", String.valueOf(object.getEntityType().getSystemType()));
	}	

	/**
	 * Write XML representation of Relationship to Element.
	 * 
	 * @param relationship
	 * @param name
	 * @param documentElement
	 */
	private static void print(Relationship relationship, String name, Element documentElement) 
	{
		Element relationshipElement = XmlUtil.appendNewElement(
				documentElement, null, name);
		
		// Only relationship metadata goes on this element. The entity at the other end is written
		// as a separate sibling element by the caller.
		relationshipElement.setAttribute("type", String.valueOf(relationship.getRelationshipType().getId()));
		relationshipElement.setAttribute("systemType", String.valueOf(relationship.getRelationshipType().getSystemType()));
		relationshipElement.setAttribute("groupType", String.valueOf(relationship.getGroupType()));
		relationshipElement.setAttribute("position", String.valueOf(relationship.getPosition()));
	}
	
	/**
	 * Write XML representation of ComparedRelationship to Element.
	 * 
	 * @param comparedRelationship
	 * @param documentElement
	 * @param aggregationRelationship
	 */
	private static void print(ComparedRelationship comparedRelationship, Element documentElement, boolean aggregationRelationship)
	{
		Element relationshipElement = XmlUtil.appendNewElement(
				documentElement, null, "ComparedRelationship");
		
		// Each side that exists adds a relationship element followed by an element for its linked
		// entity. A relationship present on only one side therefore yields two children instead of
		// four.
		if(comparedRelationship.getSrcRelationship() != null)
		{
			print(comparedRelationship.getSrcRelationship(), "SourceRelationship", relationshipElement);
			print(comparedRelationship.getSrcRelationship().getEntity(), "SourceObject", relationshipElement);
		}
		if(comparedRelationship.getDstRelationship() != null)
		{
			print(comparedRelationship.getDstRelationship(), "DestinationRelationship", relationshipElement);
			print(comparedRelationship.getDstRelationship().getEntity(), "DestinationObject", relationshipElement);
		}

		/* Display aggregation relationship ComparedObject. */
		
		ComparedObjects comparedObject = comparedRelationship.getComparedObject();
		// Aggregation links embed the full compared child by recursing into the object printer.
		// Reference links add only an empty ComparedObject element whose idref matches the id
		// given to the referenced object, so that object is not written a second time.
		if(comparedObject != null)
		{
			if(aggregationRelationship)
				print(comparedObject, relationshipElement);
			else
				XmlUtil.appendNewElement(relationshipElement, null, "ComparedObject").setAttribute("idref", getIdentifier(comparedObject));
		}
	}

}
