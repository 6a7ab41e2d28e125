/*
 * Renders a ComparedObjects tree as indented UTF-8 text, with one bracketed line per object or
 * relationship. The public print wraps the stream in a writer and passes it to the recursive
 * object printer. That printer writes the object's line, its differing attributes, then its
 * aggregation and reference relationships. The relationship printer writes one line per
 * relationship and, for aggregation links only, calls the object printer again for the nested
 * compared object. Each nesting level appends INDENT to the indent string passed down.
 */
package MITI.comparison.complete.printers;

import MITI.comparison.complete.ComparedAttribute;
import MITI.comparison.complete.ComparedObjects;
import MITI.comparison.complete.ComparedRelationship;
import MITI.server.services.common.external.AttributeType;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class TextPrinter extends Printer
{
	
	/* (non-Javadoc)
	 * @see MITI.comparison.complete.printers.Printer#print(MITI.comparison.complete.ComparedObjects, java.io.OutputStream, MITI.util.log.MIRLogger)
	 */
	@Override
	public void print(ComparedObjects objects, OutputStream stream, MIRLogger logger) throws Exception
	{
		// The encoding is fixed to UTF-8, so non-ASCII names and values come out the same on every
		// platform. The recursion starts with an empty indent.
		Writer writer = new OutputStreamWriter(stream, "UTF-8");
		print(writer, objects, "");
		// Closing flushes the characters the writer has buffered. It also closes the caller's
		// stream, so nothing can be written to it afterwards.
		writer.close();
	}

	/**
	 * Two spaces per nesting level. An object's relationships sit one level deeper than the
	 * object, and an aggregated child object sits one level deeper than its relationship line.
	 */
	private static String INDENT = "  ";
	
	/**
	 * Write text representation of ComparedObjects to Writer stream. 
	 * 
	 * @param writer
	 * @param objects
	 * @param indent
	 * @throws IOException
	 */
	private static void print(Writer writer, ComparedObjects objects, String indent) throws IOException
	{
		String prefix = "";	
		String name = "";		
		String type = "";		
		// The marker follows which side exists: '-' when only the destination object is present,
		// '+' when only the source is, '!' when hasDifference reports a change, and '=' otherwise.
		// The last two branches take the name and type from the destination object.
		if(objects.getSrcObject() == null && objects.getDstObject() != null)
		{
			prefix = "-";
			name = getName(objects.getDstObject());
			type = objects.getDstObject().getEntityType().getDisplayName();
		}
		else if(objects.getSrcObject() != null && objects.getDstObject() == null)
		{
			prefix = "+";
			name = getName(objects.getSrcObject());
			type = objects.getSrcObject().getEntityType().getDisplayName();
		}
		else if(objects.hasDifference())
		{
			prefix = "!";
			name = getName(objects.getDstObject());
			type = objects.getDstObject().getEntityType().getDisplayName();
		}
		else
		{
			prefix = "=";
			name = getName(objects.getDstObject());
			type = objects.getDstObject().getEntityType().getDisplayName();
		}
		
		// Every line starts with a newline, so the output begins with an empty line. Example: a
		// source-only top-level object named Orders of type Table writes '[+] Orders (Table)'.
		writer.append("\n").append(indent).append("[").append(prefix).append("] ").append(name).append(" (").append(type).append(")");

		/* Display different attributes. */
		
		ComparedAttribute[] comparedAttributes = objects.getDifferentAttributes();
		if(comparedAttributes != null && comparedAttributes.length > 0)
		{
			// This header is written only when at least one attribute differs. Each entry shows
			// the attribute type id and the source and destination values, for example '    12:
			// old -> new' for a top-level object.
			writer.append("\n").append(indent).append(INDENT).append("Attributes: ");
			for(ComparedAttribute comparedAttribute : comparedAttributes)
			{
				AttributeType attributeType = comparedAttribute.getType();
				writer.append("\n").append(indent).append(INDENT).append(INDENT)
					.append(String.valueOf(attributeType.getId())).append(": ")
					.append(comparedAttribute.getSrcValue()).append(" -> ")
					.append(comparedAttribute.getDstValue());
			}
		}
		
		/* Display aggregation relationships. */
		
		ComparedRelationship[] aggregationRelationships = objects.getAggregationRelationships();
		if(aggregationRelationships != null && aggregationRelationships.length > 0)
		{
			// As with attributes, the header is skipped when the array is null or empty.
			writer.append("\n").append(indent).append(INDENT).append("Aggregation relationships: ");
			for(ComparedRelationship ownership : aggregationRelationships)
				print(writer, ownership, true, indent + INDENT);
		}

		/* Display reference relationships. */
		
		ComparedRelationship[] referenceRelationships = objects.getReferenceRelationships();
		if(referenceRelationships != null)
		{
			// This header is written for any non-null array, so an empty array still produces the
			// header with no entries under it.
			writer.append("\n").append(indent).append(INDENT).append("Reference relationships: ");
			for(ComparedRelationship comparedRelationship : referenceRelationships)
				print(writer, comparedRelationship, false, indent + INDENT);
		}
	}

	/**
	 * Write text representation of ComparedRelationship to Writer stream.
	 * 
	 * @param writer
	 * @param comparedRelationship
	 * @param aggregationRelationship
	 * @param indent
	 * @throws IOException
	 */
	private static void print(Writer writer, ComparedRelationship comparedRelationship, boolean aggregationRelationship, String indent) throws IOException
	{
		String prefix = "", name = "";
		// The marker rule matches the one for objects, except that when both sides exist only the
		// position decides it. If neither side exists, the prefix and name stay empty and the line
		// reads '[] '.
		if(comparedRelationship.getSrcRelationship() == null && comparedRelationship.getDstRelationship() != null)
		{
			prefix = "-";
			name = getName(comparedRelationship.getDstRelationship().getEntity());
		}
		else if(comparedRelationship.getSrcRelationship() != null && comparedRelationship.getDstRelationship() == null)
		{
			prefix = "+";
			name = getName(comparedRelationship.getSrcRelationship().getEntity());
		}
		else if(comparedRelationship.getSrcRelationship() != null && comparedRelationship.getDstRelationship() != null)
		{
			if(comparedRelationship.getSrcRelationship().getPosition() != comparedRelationship.getDstRelationship().getPosition())
			{
				prefix = "!";				
				name = getName(comparedRelationship.getDstRelationship().getEntity());
			}
			else
			{
				prefix = "=";
				name = getName(comparedRelationship.getDstRelationship().getEntity());
			}
		}
		
		/* Render relationship to text. */
		
		writer.append("\n").append(indent).append("[").append(prefix).append("] ").append(name);

		/* Display position difference. */
		
		if(comparedRelationship.getSrcRelationship() != null && comparedRelationship.getDstRelationship() != null && comparedRelationship.getPositionChange())
		{
			String sourceValue = String.valueOf(comparedRelationship.getSrcRelationship().getPosition());
			String destinationValue = String.valueOf(comparedRelationship.getDstRelationship().getPosition());
			writer.append(" position ").append(sourceValue).append(" -> ").append(destinationValue);
		}

		/* Display aggregation relationship ComparedObject. */

		ComparedObjects comparedObject = comparedRelationship.getComparedObject();
		// Only aggregation links recurse into the nested compared object, so the walk follows the
		// aggregation hierarchy alone and never descends through reference relationships.
		if(comparedObject != null && aggregationRelationship)
			print(writer, comparedObject, indent + INDENT);
	}
	
}
