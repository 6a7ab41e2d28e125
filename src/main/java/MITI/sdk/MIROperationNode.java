/*
 * Represents one operation call inside an expression and keeps four links consistent on both
 * sides: one operation, the argument nodes, the name parts, and many-to-many references to
 * elements. Each add method checks its input for null, self, duplicates and existing links, stores
 * the object on this side, then sets the link on the other side. Each remove method clears both
 * sides. A collection field stays null while empty: it is assigned on the first add and set back
 * to null when the last member leaves, so the count, contains, lookup, iterator and by-position
 * readers test for null and answer as for an empty link. staticGetMetaClass describes the same
 * four links for the generic code in MIR_Object, and _rename updates the collections of other
 * objects that hold this node.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 *  OperationNode: a call of an operation (a function) in an expression. Its arguments are the
 *  expression nodes it aggregates, its name may be given in parts (element name parts), and it
 *  may refer to the operation and to the elements it calls.
 */
public class MIROperationNode extends MIRExpressionNode
{
    public MIROperationNode()
    {
        super();
    }

    /**
     * Builds an unlinked node and copies the attributes of other through setFrom; clone returns
     * its copy through this constructor.
     */
    public MIROperationNode(MIROperationNode other)
    {
        super();
        setFrom(other);
    }

    @Override
    public Object clone()
    {
        return new MIROperationNode(this);
    }

    /**
     * This constant is also the element type given to this class's meta class in
     * staticGetMetaClass, which isInstanceOf relies on.
     */
    @Override
    public short getElementType()
    {
        return MIRElementType.OPERATION_NODE;
    }

    //---------- Links ----------

    /** Link Operation, reverse of Operation.OperationNode */
    protected transient MIROperation hasOperation = null;

    /**
     * Checks run in order: null, self, then whether an operation is already set. Linking the same
     * operation again fails as CANNOT_ADD_TWICE, and a different one fails as ALREADY_LINKED, so
     * the current link must be removed before relinking.
     */
    public final void addOperation(MIROperation pOperation)
    {
        if (pOperation == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"OperationNode", "Operation"}));
        if (pOperation._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"OperationNode", "Operation"}));
        if (hasOperation != null)
        {
            if (hasOperation._equals(pOperation))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"OperationNode", "Operation"}));
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"OperationNode", "Operation"}));
        }
        // Both sides are written only after every check has passed, so a rejected call changes
        // nothing.
        hasOperation = pOperation;
        pOperation.getOperationNodeCollection().add(this);
    }

    public final MIROperation getOperation()
    {
        return hasOperation;
    }

    /**
     * Returns false when no operation is set, leaving everything unchanged; otherwise it unlinks
     * both sides and returns true.
     */
    public final boolean removeOperation()
    {
        if (hasOperation != null)
        {
            hasOperation.operationNodes.remove(this);
            // The operation's collection is set to null once this was its last node, keeping the
            // rule that an empty collection is held as null.
            if (hasOperation.operationNodes.isEmpty())
                hasOperation.operationNodes = null;
            hasOperation = null;
            return true;
        }
        return false;
    }

    /** Link ExpressionNode: the arguments */
    protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

    /**
     * Only the add path calls this. It assigns the result back to the field, so the collection
     * exists from the first add until a removal empties it.
     */
    protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection()
    {
        expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT);
        return expressionNodes;
    }

    public SortedSet<MIRExpressionNode> getExpressionNodes()
    {
        return MIRObjectCollections.sortedSet(expressionNodes);
    }

    /**
     * An argument whose hasOperationNode is set belongs to some operation node and is refused as
     * ALREADY_LINKED. Because that check comes before the duplicate test, adding an argument
     * already held here also reports ALREADY_LINKED rather than CANNOT_ADD_TWICE.
     */
    public final void addExpressionNode(MIRExpressionNode pExpressionNode)
    {
        if (pExpressionNode == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"OperationNode", "ExpressionNode"}));
        if (pExpressionNode._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"OperationNode", "ExpressionNode"}));
        if (pExpressionNode.hasOperationNode != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "OperationNode"}));
        if (expressionNodes != null && expressionNodes.contains(pExpressionNode))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"OperationNode", "ExpressionNode"}));
        getExpressionNodeCollection().add(pExpressionNode);
        pExpressionNode.hasOperationNode = this;
    }

    public final int getExpressionNodeCount()
    {
        // Zero when the field is null, which is how an empty argument list is held.
        return expressionNodes != null ? expressionNodes.size() : 0;
    }

    public final boolean containsExpressionNode(MIRExpressionNode pExpressionNode)
    {
        return pExpressionNode != null && expressionNodes != null && expressionNodes.contains(pExpressionNode);
    }

    /**
     * Finds an argument by name in the link collection; returns null when nothing matches or there
     * are no arguments.
     */
    public final MIRExpressionNode getExpressionNode(String pName)
    {
        return expressionNodes != null ? expressionNodes.get(pName) : null;
    }

    public final Iterator<MIRExpressionNode> getExpressionNodeIterator()
    {
        if (expressionNodes != null)
            return expressionNodes.iterator();
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Returns the arguments in a new list ordered by position.
     */
    public final List<MIRExpressionNode> getExpressionNodeByPosition()
    {
        // The values are copied into a new ArrayList, so the sort reorders only the copy and never
        // the link collection itself.
        if (expressionNodes != null)
        {
            List<MIRExpressionNode> list = new ArrayList<MIRExpressionNode>(expressionNodes.values());
            MIRObjectCollections.sort(list, MIRExpressionNode.ByPosition);
            return list;
        }
        return MIRObjectCollections.emptyList();
    }

    /**
     * Returns false and changes nothing for null, when there are no arguments, or when the node is
     * not an argument here.
     */
    public final boolean removeExpressionNode(MIRExpressionNode pExpressionNode)
    {
        if (pExpressionNode != null && expressionNodes != null && expressionNodes.remove(pExpressionNode))
        {
            pExpressionNode.hasOperationNode = null;
            // Dropping the empty collection lets the null checks in the readers report zero
            // arguments.
            if (expressionNodes.isEmpty())
                expressionNodes = null;
            return true;
        }
        return false;
    }

    /**
     * Clears the back-link of every argument, then drops the whole collection at once instead of
     * removing members while iterating over it. The argument nodes themselves stay; only their
     * links are gone.
     */
    public final void removeExpressionNodes()
    {
        if (expressionNodes != null)
        {
            for (MIRExpressionNode obj : expressionNodes)
                obj.hasOperationNode = null;
            expressionNodes = null;
        }
    }

    /** Link ElementNamePart: the parts of the name of the called operation */
    protected transient MIRObjectCollection<MIRElementNamePart> elementNameParts = null;

    protected MIRObjectCollection<MIRElementNamePart> getElementNamePartCollection()
    {
        elementNameParts = MIRObjectCollections.get(elementNameParts, MIRSdkCollection.Type.OBJECT);
        return elementNameParts;
    }

    public SortedSet<MIRElementNamePart> getElementNameParts()
    {
        return MIRObjectCollections.sortedSet(elementNameParts);
    }

    /**
     * Follows the same rules as addExpressionNode: a name part belongs to at most one operation
     * node, judged by its hasOperationNode. So re-adding a part already held here fails as
     * ALREADY_LINKED.
     */
    public final void addElementNamePart(MIRElementNamePart pElementNamePart)
    {
        if (pElementNamePart == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"OperationNode", "ElementNamePart"}));
        if (pElementNamePart._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"OperationNode", "ElementNamePart"}));
        if (pElementNamePart.hasOperationNode != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementNamePart", "OperationNode"}));
        if (elementNameParts != null && elementNameParts.contains(pElementNamePart))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"OperationNode", "ElementNamePart"}));
        getElementNamePartCollection().add(pElementNamePart);
        pElementNamePart.hasOperationNode = this;
    }

    public final int getElementNamePartCount()
    {
        return elementNameParts != null ? elementNameParts.size() : 0;
    }

    public final boolean containsElementNamePart(MIRElementNamePart pElementNamePart)
    {
        return pElementNamePart != null && elementNameParts != null && elementNameParts.contains(pElementNamePart);
    }

    public final MIRElementNamePart getElementNamePart(String pName)
    {
        return elementNameParts != null ? elementNameParts.get(pName) : null;
    }

    public final Iterator<MIRElementNamePart> getElementNamePartIterator()
    {
        if (elementNameParts != null)
            return elementNameParts.iterator();
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Returns the name parts in a new list ordered by position.
     */
    public final List<MIRElementNamePart> getElementNamePartByPosition()
    {
        if (elementNameParts != null)
        {
            // Sorts a copy, so the order of the link collection itself is left as it is.
            List<MIRElementNamePart> list = new ArrayList<MIRElementNamePart>(elementNameParts.values());
            MIRObjectCollections.sort(list, MIRElementNamePart.ByPosition);
            return list;
        }
        return MIRObjectCollections.emptyList();
    }

    public final boolean removeElementNamePart(MIRElementNamePart pElementNamePart)
    {
        // Removes the part and clears its back-link only when it is held here; otherwise returns
        // false.
        if (pElementNamePart != null && elementNameParts != null && elementNameParts.remove(pElementNamePart))
        {
            pElementNamePart.hasOperationNode = null;
            if (elementNameParts.isEmpty())
                elementNameParts = null;
            return true;
        }
        return false;
    }

    /**
     * Clears each part's back-link, then drops the collection at once; the name parts themselves
     * are not deleted.
     */
    public final void removeElementNameParts()
    {
        if (elementNameParts != null)
        {
            for (MIRElementNamePart obj : elementNameParts)
                obj.hasOperationNode = null;
            elementNameParts = null;
        }
    }

    /** Link ReferencedElement, reverse of Element.ReferencedByOperationNode */
    protected transient MIRObjectCollection<MIRElement> referencedElements = null;

    protected MIRObjectCollection<MIRElement> getReferencedElementCollection()
    {
        referencedElements = MIRObjectCollections.get(referencedElements, MIRSdkCollection.Type.OBJECT);
        return referencedElements;
    }

    public SortedSet<MIRElement> getReferencedElements()
    {
        return MIRObjectCollections.sortedSet(referencedElements);
    }

    /**
     * Unlike arguments and name parts, the element's other links are not checked, so one element
     * may be referenced by many operation nodes; only a repeat within this node is refused.
     */
    public final void addReferencedElement(MIRElement pElement)
    {
        if (pElement == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"OperationNode", "ReferencedElement"}));
        if (pElement._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"OperationNode", "ReferencedElement"}));
        if (referencedElements != null && referencedElements.contains(pElement))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"OperationNode", "ReferencedElement"}));
        getReferencedElementCollection().add(pElement);
        // The reverse link goes into the element's collection of referencing operation nodes,
        // which removeReferencedElement later reads directly.
        pElement.getReferencedByOperationNodeCollection().add(this);
    }

    public final int getReferencedElementCount()
    {
        return referencedElements != null ? referencedElements.size() : 0;
    }

    public final boolean containsReferencedElement(MIRElement pElement)
    {
        return pElement != null && referencedElements != null && referencedElements.contains(pElement);
    }

    public final MIRElement getReferencedElement(String pName)
    {
        return referencedElements != null ? referencedElements.get(pName) : null;
    }

    public final Iterator<MIRElement> getReferencedElementIterator()
    {
        if (referencedElements != null)
            return referencedElements.iterator();
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes the reference on both sides and sets whichever of the two collections it emptied to
     * null.
     */
    public final boolean removeReferencedElement(MIRElement pElement)
    {
        if (pElement != null && referencedElements != null && referencedElements.remove(pElement))
        {
            pElement.referencedByOperationNodes.remove(this);
            if (pElement.referencedByOperationNodes.isEmpty())
                pElement.referencedByOperationNodes = null;
            if (referencedElements.isEmpty())
                referencedElements = null;
            return true;
        }
        return false;
    }

    /**
     * Takes this node out of each referenced element's reverse collection, nulling any that become
     * empty, then drops this node's collection as a whole.
     */
    public final void removeReferencedElements()
    {
        if (referencedElements != null)
        {
            for (MIRElement obj : referencedElements)
            {
                obj.referencedByOperationNodes.remove(this);
                if (obj.referencedByOperationNodes.isEmpty())
                    obj.referencedByOperationNodes = null;
            }
            referencedElements = null;
        }
    }

    //---------- Definitions ----------

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * The static field initializer runs this while metaClass still holds its default null, so the
     * meta class is built once, when the class initializes, on the parent meta class from
     * MIRExpressionNode; later calls return the stored one.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), MIRElementType.OPERATION_NODE, "OperationNode", false);
            // the reverse ids are those the linked classes declare for their OperationNode links
            new MIRMetaLink(metaClass, (short)1115, "ElementNamePart", false, (byte)3, (short)110, (short)1114);
            new MIRMetaLink(metaClass, (short)306, "ExpressionNode", false, (byte)3, (short)113, (short)290);
            new MIRMetaLink(metaClass, (short)305, "Operation", true, (byte)1, (short)23, (short)304);
            new MIRMetaLink(metaClass, (short)540, "ReferencedElement", false, (byte)1, (short)0, (short)539);
        }
        return metaClass;
    }

    /**
     * isInstanceOf, depthTraversal and delete in MIR_Object all go through getMetaClass, so this
     * override makes them use this class's links.
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    /**
     * The operation and the referenced elements hold this node in their collections.
     */
    @Override
    protected void _rename(String oldName)
    {
        // Each collection that holds this node is given the old name so it can move the entry. The
        // argument and name-part collections hold other objects and are left alone.
        if (hasOperation != null)
            hasOperation.operationNodes.rename(this, oldName);
        if (referencedElements != null)
        {
            for (MIRElement obj : referencedElements)
                obj.referencedByOperationNodes.rename(this, oldName);
        }
        // The superclass then handles the collections it knows about.
        super._rename(oldName);
    }
}
