package MITI.expression.analyzer.decoration;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;

import java.util.List;

/**
 * Reads the decoration that the expression analyzer leaves on the nodes of a parsed expression: the
 * name parts of an element node and the model elements they were resolved to.
 */
public final class MIRDecorUtil
{
	private MIRDecorUtil()
	{
	}

	/**
	 * The last name part of an element node by position (the column of "dbo.Orders.Id", the table
	 * of "dbo.Orders"), null when it has none.
	 */
	public static MIRElementNamePart getLastPart(MIRElementNode node)
	{
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		return parts.isEmpty() ? null : parts.get(parts.size() - 1);
	}

	/**
	 * The model element of the given type (or one of its sub types) that the node refers to: the
	 * node's own element, else the first such element that its last name part was resolved to; null
	 * when the node was not resolved to one.
	 */
	public static MIRElement getReference(MIRElementNode node, short elementType)
	{
		MIRElement element = node.getElement();
		if (element != null && element.isInstanceOf(elementType))
			return element;
		MIRElementNamePart last = getLastPart(node);
		if (last != null)
			for (MIRElement referenced : last.getReferencedElements())
				if (referenced.isInstanceOf(elementType))
					return referenced;
		return null;
	}
}
