package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 *  ElementNamePart
 */

public class MIRElementNamePart extends MIRObject
{
    /**
     * Constructor
     */
    public MIRElementNamePart()
    {
        super();
    }

    /**
     * Copy constructor
     */
    public MIRElementNamePart(MIRElementNamePart other)
    {
        super();
        setFrom(other);
    }

    /**
     * Clone
     *
     * @return The newly created MIRElementNamePart
     */
    @Override
    public Object clone()
    {
        return new MIRElementNamePart(this);
    }

    /**
     * Get Element Type
     *
     * @return The type of this
     */
    @Override
    public short getElementType()
    {
        return MIRElementType.ELEMENT_NAME_PART;
    }

    /**
     * Set MIRElementNamePart attributes, links and composite links of element
     * 
     * @param source Element to copy
     */
    @Override
    public void setFrom(MIR_Object source)
    {
        super.setFrom(source);

        // Only attributes are copied here, and only when the source is an ElementNamePart (type
        // 110); any other source is handled by the superclass alone.
        if (source.isInstanceOf(MIRElementType.ELEMENT_NAME_PART))
        {
            setPosition(((MIRElementNamePart)source).getPosition());
            setQuoted(((MIRElementNamePart)source).getQuoted());
            setSourceElementType(((MIRElementNamePart)source).getSourceElementType());
        }
    }

    //---------- Links composition ----------

    /**
     * MIRElementNode has composition over MIRElementNamePart, so this getParent should find an attached parent
     * @return The parent element of this, or null if none
     */
    @Override
    public MIRObject getParent()
    {
        // ElementNode is checked before OperationNode, so if both links are set the ElementNode is
        // reported as the parent.
        if(hasElementNode != null)
            return hasElementNode;
        if(hasOperationNode != null)
            return hasOperationNode;
        return super.getParent();
    }

    /**
     * @return The number of parent elements of this, or 0 if none
     */
    @Override
    public int getParentCount()
    {
        // Counts each owner link that is set, so this can be 2 when both an ElementNode and an
        // OperationNode are attached.
        return (hasElementNode != null ? 1 : 0) + (hasOperationNode != null ? 1 : 0) + super.getParentCount();
    }


    //---------- Attributes ----------

    /** Attribute Position */
    protected transient short aPosition = 0;

    /**
     * Assigns value to attribute Position
     *
     * @param pPosition The value to assign
     */
    public final void setPosition(short pPosition)
    {
        aPosition = pPosition;
    }

    /**
     * Gets value for attribute Position
     *
     * @return The attribute value
     */
    public final short getPosition()
    {
        return aPosition;
    }

    /** Attribute Quoted */
    protected transient boolean aQuoted = false;

    /**
     * Assigns value to attribute Quoted
     *
     * @param pQuoted The value to assign
     */
    public final void setQuoted(boolean pQuoted)
    {
        aQuoted = pQuoted;
    }

    /**
     * Gets value for attribute Quoted
     *
     * @return The attribute value
     */
    public final boolean getQuoted()
    {
        return aQuoted;
    }

    /** Attribute SourceElementType */
    protected transient short aSourceElementType = 0;

    /**
     * Assigns value to attribute SourceElementType
     *
     * @param pSourceElementType The value to assign
     */
    public final void setSourceElementType(short pSourceElementType)
    {
        aSourceElementType = pSourceElementType;
    }

    /**
     * Gets value for attribute SourceElementType
     *
     * @return The attribute value
     */
    public final short getSourceElementType()
    {
        return aSourceElementType;
    }


    //---------- Links ----------

    /** One-to-Many link ElementNode */
    protected transient MIRElementNode hasElementNode = null;

    /**
     * Adds an ElementNode for ElementNamePart
     *
     * @param pElementNode The object to add
     */
    public final void addElementNode(MIRElementNode pElementNode)
    {
        // -------- check arguments ----------
        if (pElementNode == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ElementNamePart", "ElementNode"}));
        }

        if (pElementNode._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ElementNamePart", "ElementNode"}));
        }

        // Only one ElementNode is allowed. Re-adding the same node reports CANNOT_ADD_TWICE; a
        // different node reports ALREADY_LINKED. Remove the current one first to switch.
        if (hasElementNode != null)
        {
            if (hasElementNode._equals(pElementNode))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ElementNamePart", "ElementNode"}));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementNamePart", "ElementNode"}));
        }

        // Both ends are updated so that the node's collection and this back pointer stay in step.
        // The collection is created on demand by getElementNamePartCollection.
        hasElementNode = pElementNode;
        pElementNode.getElementNamePartCollection().add(this);
    }

    /**
     * Gets the ElementNode of ElementNamePart
     *
     * @return The ElementNode or null if there is no ElementNode
     */
    public final MIRElementNode getElementNode()
    {
        return hasElementNode;
    }

    /**
     * Removes the ElementNode of ElementNamePart
     *
     * @return true if the ElementNode was found and removed, false otherwise
     */
    public final boolean removeElementNode()
    {
        if (hasElementNode != null)
        {
            // Detaches from the node's side as well. An emptied collection is set back to null,
            // because a null collection is what count, contains and the iterators treat as empty.
            hasElementNode.elementNameParts.remove(this);
            if(hasElementNode.elementNameParts.isEmpty())
            {
                hasElementNode.elementNameParts = null;
            }
            hasElementNode = null;
            return true;
        }

        return false;
    }

    /** One-to-Many link OperationNode */
    protected transient MIROperationNode hasOperationNode = null;

    /**
     * Adds an OperationNode for ElementNamePart
     *
     * @param pOperationNode The object to add
     */
    public final void addOperationNode(MIROperationNode pOperationNode)
    {
        // -------- check arguments ----------
        if (pOperationNode == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ElementNamePart", "OperationNode"}));
        }

        if (pOperationNode._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ElementNamePart", "OperationNode"}));
        }

        // Same single-owner rule as for ElementNode: CANNOT_ADD_TWICE for the same node,
        // ALREADY_LINKED for any other.
        if (hasOperationNode != null)
        {
            if (hasOperationNode._equals(pOperationNode))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ElementNamePart", "OperationNode"}));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementNamePart", "OperationNode"}));
        }

        hasOperationNode = pOperationNode;
        pOperationNode.getElementNamePartCollection().add(this);
    }

    /**
     * Gets the OperationNode of ElementNamePart
     *
     * @return The OperationNode or null if there is no OperationNode
     */
    public final MIROperationNode getOperationNode()
    {
        return hasOperationNode;
    }

    /**
     * Removes the OperationNode of ElementNamePart
     *
     * @return true if the OperationNode was found and removed, false otherwise
     */
    public final boolean removeOperationNode()
    {
        if (hasOperationNode != null)
        {
            hasOperationNode.elementNameParts.remove(this);
            if(hasOperationNode.elementNameParts.isEmpty())
            {
                hasOperationNode.elementNameParts = null;
            }
            hasOperationNode = null;
            return true;
        }

        return false;
    }

    /** Many-to-Many link ReferencedElement */
    protected transient MIRObjectCollection<MIRElement> referencedElements = null;

    /**
     * Gets the MIRElement collection for given link ReferencedElement
     *
     * @return The Element collection
     */
    protected MIRObjectCollection<MIRElement> getReferencedElementCollection()
    {
        // Created on first use, so an ElementNamePart with no references keeps this field null.
        referencedElements = MIRObjectCollections.get(referencedElements, MIRSdkCollection.Type.OBJECT);
        return referencedElements;
    }

    /**
     * Gets the sorted set of ReferencedElement for ElementNamePart
     *
     * @return The resulting set
     */
    public SortedSet<MIRElement> getReferencedElements()
    {
        // Reads the field directly, so asking for the set never allocates the collection.
        return MIRObjectCollections.sortedSet(referencedElements);
    }

    /**
     * adds an ReferencedElement for the current ElementNamePart
     *
     * @param pReferencedElement The object to add
     */
    public final void addReferencedElement(MIRElement pReferencedElement)
    {
        // -------- check arguments ----------
        if (pReferencedElement == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ElementNamePart", "ReferencedElement"}));
        }

        if (pReferencedElement._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ElementNamePart", "ReferencedElement"}));
        }

        // The duplicate check is skipped while the collection is still null, because nothing can
        // be in it yet.
        if(referencedElements != null && referencedElements.contains(pReferencedElement))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ElementNamePart", "ReferencedElement"}));
        }

        getReferencedElementCollection().add(pReferencedElement);
        // The reverse link on the element is kept in step so that the many-to-many link is visible
        // from both ends.
        pReferencedElement.getReferencedByElementNamePartCollection().add(this);
    }

    /**
     * Returns the number of ReferencedElement ofElementNamePart
     *
     * @return The number of referenced elements
     */
    public final int getReferencedElementCount()
    {
        if(referencedElements != null)
        {
            return referencedElements.size();
        }
        return 0;
    }

    /**
     * Predicate for link ReferencedElement
     *
     * @param firstObj The object to look for
     * @return <i>true</i> if the object Element is in ReferencedElement
     */
    public final boolean containsReferencedElement(MIRElement firstObj)
    {
        if(firstObj != null && referencedElements != null)
        {
            return referencedElements.contains(firstObj);
        }
        return false;
    }

    /**
     * Gets the ReferencedElement with a given name
     *
     * @param pName The name of the object
     * @return The referenced object or null
     */
    public final MIRElement getReferencedElement(String pName)
    {
        if(referencedElements != null)
            return referencedElements.get(pName);

        return null;
    }

    /**
    * Gets an iterator for the ReferencedElement Collection
     *
     * @return An Iterator for this list.
     */
    public final Iterator<MIRElement> getReferencedElementIterator()
    {
        if(referencedElements != null)
        {
            return referencedElements.iterator();
        }
        else
        {
            // With no collection, an empty iterator is returned instead of null.
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * Removes an ReferencedElement element for a  ElementNamePart
     *
     * @param pObj The object to look for
     * @return <i>true</i> if the object Element is removed
     */
    public final boolean removeReferencedElement(MIRElement pObj)
    {
        if(pObj != null && referencedElements != null)
        {
            // Looks for the object
            if (referencedElements.remove(pObj) == true)
            {
                // Removes this from the element's reverse collection too, and sets either side's
                // collection back to null once it is empty.
                pObj.referencedByElementNameParts.remove(this);
                if(pObj.referencedByElementNameParts.isEmpty())
                {
                    pObj.referencedByElementNameParts = null;
                }
                if(referencedElements.isEmpty())
                {
                    referencedElements = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
    * Removes the ReferencedElement Collection
    */
    public final void removeReferencedElements()
    {
        if(referencedElements != null)
        {
            // Only reverse links are cleared inside the loop. The collection being iterated is
            // dropped as a whole afterwards rather than changed while it is walked.
            for(MIRElement obj : referencedElements)
            {
                obj.referencedByElementNameParts.remove(this);
                if(obj.referencedByElementNameParts.isEmpty())
                {
                    obj.referencedByElementNameParts = null;
                }
            }
            referencedElements = null;
        }
    }


    //---------- Definitions ----------

    private static MIRMetaClass metaClass = staticGetMetaClass();
    /**
    * Get the definition (metaclass) for the class
    *
    * @return The definition of the class
    */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.ELEMENT_NAME_PART, "ElementNamePart", false);
            // The default values given here must match the field initializers: Position 0,
            // SourceElementType 0, Quoted false.
            new MIRMetaAttribute(metaClass, (short)181, "Position", "java.lang.Short", null, (short)0);
            new MIRMetaAttribute(metaClass, (short)180, "SourceElementType", "java.lang.Short", MIRElementType.class, (short)0);
            new MIRMetaAttribute(metaClass, (short)508, "Quoted", "java.lang.Boolean", null, false);
            // Link 282 points to type 111 with reverse link 285, which is the id MIRElementNode
            // declares for its ElementNamePart link pointing back to 110.
            new MIRMetaLink(metaClass, (short)282,"ElementNode", true, (byte)2,(short)111, (short)285);
            new MIRMetaLink(metaClass, (short)1114,"OperationNode", true, (byte)2,(short)114, (short)1115);
            new MIRMetaLink(metaClass, (short)283,"ReferencedElement", false, (byte)1,(short)0, (short)281);
        }

        return metaClass;
    }
    
    /**
     * Get the definition (metaclass) for the class
     *
     * @return The definition of the class
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    /**
     * Used to sort lists according to Position
     */
    protected static final Comparator<MIRElementNamePart> ByPosition = new Comparator<MIRElementNamePart>()
    {
        @Override
        public int compare(MIRElementNamePart objLeft, MIRElementNamePart objRight)
        {
            // Both shorts are widened to int before subtracting, so the result stays within
            // -65535..65535 and cannot overflow. For example, positions 3 and 7 give -4, which
            // puts 3 first: ascending order.
            return objLeft.getPosition() - objRight.getPosition();
        }
    };

    /**
     * Update Name in referencing objects
     *
     * @param newName New name to assign
     */
    @Override
    protected void _rename(String newName)
    {
        // Every collection that holds this is updated first, while the old name is still in place.
        // super._rename then changes the name itself.
        if (hasElementNode != null)
        {
            hasElementNode.elementNameParts.rename(this, newName);
        }
        if (hasOperationNode != null)
        {
            hasOperationNode.elementNameParts.rename(this, newName);
        }
        if(referencedElements != null)
        {
            for(MIRElement obj : referencedElements)
            {
                obj.referencedByElementNameParts.rename(this, newName);
            }
        }
        super._rename(newName);
    }
}
