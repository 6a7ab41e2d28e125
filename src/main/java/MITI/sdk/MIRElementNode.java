package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 *  ElementNode
 */

public class MIRElementNode extends MIRExpressionNode
{
    /**
     * Constructor
     */
    public MIRElementNode()
    {
        super();
    }

    /**
     * Copy constructor
     */
    public MIRElementNode(MIRElementNode other)
    {
        super();
        setFrom(other);
    }

    /**
     * Clone
     *
     * @return The newly created MIRElementNode
     */
    @Override
    public Object clone()
    {
        return new MIRElementNode(this);
    }

    /**
     * Get Element Type
     *
     * @return The type of this
     */
    @Override
    public short getElementType()
    {
        return MIRElementType.ELEMENT_NODE;
    }

    /**
     * Set MIRElementNode attributes, links and composite links of element
     * 
     * @param source Element to copy
     */
    @Override
    public void setFrom(MIR_Object source)
    {
        super.setFrom(source);

        // Copies DestinationElementType and Kind only when the source is an ElementNode (type
        // 111). Otherwise only the superclass fields are copied.
        if (source.isInstanceOf(MIRElementType.ELEMENT_NODE))
        {
            setDestinationElementType(((MIRElementNode)source).getDestinationElementType());
            setKind(((MIRElementNode)source).getKind());
        }
    }

    //---------- Links composition ----------

    /**
     * MIRQueryNode has composition over MIRElementNode, so this getParent should find an attached parent
     * @return The parent element of this, or null if none
     */
    @Override
    public MIRObject getParent()
    {
        // A QueryNode owner takes precedence; otherwise the parent is whatever the superclass
        // finds.
        if(hasQueryNode != null)
            return hasQueryNode;
        return super.getParent();
    }

    /**
     * @return The number of parent elements of this, or 0 if none
     */
    @Override
    public int getParentCount()
    {
        return (hasQueryNode != null ? 1 : 0) + super.getParentCount();
    }


    //---------- Attributes ----------

    /** Attribute DestinationElementType */
    protected transient short aDestinationElementType = 0;

    /**
     * Assigns value to attribute DestinationElementType
     *
     * @param pDestinationElementType The value to assign
     */
    public final void setDestinationElementType(short pDestinationElementType)
    {
        aDestinationElementType = pDestinationElementType;
    }

    /**
     * Gets value for attribute DestinationElementType
     *
     * @return The attribute value
     */
    public final short getDestinationElementType()
    {
        return aDestinationElementType;
    }

    /** Attribute Kind */
    protected transient byte aKind = 1;

    /**
     * Assigns value to attribute Kind
     *
     * @param pKind The value to assign
     */
    public final void setKind(byte pKind)
    {
        aKind = pKind;
    }

    /**
     * Gets value for attribute Kind
     *
     * @return The attribute value
     */
    public final byte getKind()
    {
        return aKind;
    }


    //---------- Links ----------

    /** One-to-Many link Element */
    protected transient MIRElement hasElement = null;

    /**
     * Adds an Element for ElementNode
     *
     * @param pElement The object to add
     */
    public final void addElement(MIRElement pElement)
    {
        // -------- check arguments ----------
        if (pElement == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ElementNode", "Element"}));
        }

        if (pElement._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ElementNode", "Element"}));
        }

        // At most one Element. The same Element again gives CANNOT_ADD_TWICE; a different one
        // gives ALREADY_LINKED.
        if (hasElement != null)
        {
            if (hasElement._equals(pElement))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ElementNode", "Element"}));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementNode", "Element"}));
        }

        // The Element's elementNodes collection is updated too, keeping both ends of the link
        // consistent.
        hasElement = pElement;
        pElement.getElementNodeCollection().add(this);
    }

    /**
     * Gets the Element of ElementNode
     *
     * @return The Element or null if there is no Element
     */
    public final MIRElement getElement()
    {
        return hasElement;
    }

    /**
     * Removes the Element of ElementNode
     *
     * @return true if the Element was found and removed, false otherwise
     */
    public final boolean removeElement()
    {
        if (hasElement != null)
        {
            // An emptied collection on the Element is reset to null, to keep the convention that
            // null means empty.
            hasElement.elementNodes.remove(this);
            if(hasElement.elementNodes.isEmpty())
            {
                hasElement.elementNodes = null;
            }
            hasElement = null;
            return true;
        }

        return false;
    }

    /** One-to-Many link ElementNamePart */
    protected transient MIRObjectCollection<MIRElementNamePart> elementNameParts = null;

    /**
     * Gets the MIRElementNamePart collection for given link ElementNamePart
     *
     * @return The ElementNamePart collection
     */
    protected MIRObjectCollection<MIRElementNamePart> getElementNamePartCollection()
    {
        elementNameParts = MIRObjectCollections.get(elementNameParts, MIRSdkCollection.Type.OBJECT);
        return elementNameParts;
    }

    /**
     * Gets the sorted set of ElementNamePart for ElementNode
     *
     * @return The resulting set
     */
    public SortedSet<MIRElementNamePart> getElementNameParts()
    {
        return MIRObjectCollections.sortedSet(elementNameParts);
    }

    /**
     * Adds an ElementNamePart for ElementNode
     *
     * @param pElementNamePart The object to add
     */
    public final void addElementNamePart(MIRElementNamePart pElementNamePart)
    {
        // -------- check arguments ----------
        if (pElementNamePart == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ElementNode", "ElementNamePart"}));
        }

        if (pElementNamePart._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ElementNode", "ElementNamePart"}));
        }

        // A part can belong to only one ElementNode. A part that is already in this collection
        // also has its back pointer set to this, so re-adding it fails here with ALREADY_LINKED
        // rather than reaching the CANNOT_ADD_TWICE check below.
        if (pElementNamePart.hasElementNode != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementNamePart", "ElementNode"}));
        }

        if(elementNameParts != null && elementNameParts.contains(pElementNamePart))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ElementNode", "ElementNamePart"}));
        }


        getElementNamePartCollection().add(pElementNamePart);
        // The field is set directly instead of calling addElementNode, which would add the part to
        // this collection a second time.
        pElementNamePart.hasElementNode = this;
    }

    /**
     * Returns the number of ElementNamePart ofElementNode
     *
     * @return The number of elements
     */
    public final int getElementNamePartCount()
    {
        if(elementNameParts != null)
        {
            return elementNameParts.size();
        }
        return 0;
    }

    /**
     * Predicate for link ElementNamePart
     *
     * @param firstObj The object to look for
     * @return <i>true</i> if the object ElementNamePart is in ElementNamePart
     */
    public final boolean containsElementNamePart(MIRElementNamePart firstObj)
    {
        if(firstObj != null && elementNameParts != null)
        {
            return elementNameParts.contains(firstObj);
        }
        return false;
    }

    /**
     * Gets the ElementNamePart with a given name
     *
     * @param pName The name of the object
     * @return The element object or null
     */
    public final MIRElementNamePart getElementNamePart(String pName)
    {
        if(elementNameParts != null)
        {
            return elementNameParts.get(pName);
        }
        return null;
    }

    /**
     * Gets an iterator for the ElementNamePart Collection
     *
     * @return An Iterator for this list.
     */
    public final Iterator<MIRElementNamePart> getElementNamePartIterator()
    {
        if(elementNameParts != null)
        {
            return elementNameParts.iterator();
        }
        else
        {
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * Gets a list of ElementNamePart sorted by Position
     *
     * @return The resulting list
     */
    public final List<MIRElementNamePart> getElementNamePartByPosition()
    {
        if (elementNameParts != null)
        {
            // The values are copied into a new list, so sorting never changes the order of the
            // collection itself. For example, parts at positions 2, 0, 1 come back as 0, 1, 2.
            List<MIRElementNamePart> values = new ArrayList<>();
            values.addAll(elementNameParts.values());
            MIRObjectCollections.sort(values, MIRElementNamePart.ByPosition);
            return values;
        }
        // Returns an empty list, not null, when there are no parts.
        return MIRObjectCollections.emptyList();
    }

    /**
     * Removes an ElementNamePart element for a  ElementNode
     *
     * @param pObj The object to look for
     * @return <i>true</i> if the object ElementNamePart is removed
     */
    public final boolean removeElementNamePart(MIRElementNamePart pObj)
    {

        if(pObj != null && elementNameParts != null)
        {
            // Looks for the object
            if (elementNameParts.remove(pObj) == true)
            {
                // The part's back pointer is cleared together with its removal. An emptied
                // collection goes back to null.
                pObj.hasElementNode = null;
                if(elementNameParts.isEmpty())
                {
                    elementNameParts = null;
                }
                return true;
            }
        }


        return false;
    }

    /**
    * Removes the ElementNamePart Collection
    */
    public final void removeElementNameParts()
    {
        if(elementNameParts != null)
        {
            // Back pointers are cleared inside the loop, and the collection is dropped only
            // afterwards, so it is never changed while being iterated.
            for(MIRElementNamePart obj : elementNameParts)
            {
                obj.hasElementNode = null;
            }
            elementNameParts = null;
        }
    }

    /** One-to-Many link QueryNode */
    protected transient MIRQueryNode hasQueryNode = null;

    /**
     * Adds an QueryNode for ElementNode
     *
     * @param pQueryNode The object to add
     */
    public final void addQueryNode(MIRQueryNode pQueryNode)
    {
        // -------- check arguments ----------
        if (pQueryNode == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ElementNode", "QueryNode"}));
        }

        if (pQueryNode._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ElementNode", "QueryNode"}));
        }

        if (hasQueryNode != null)
        {
            if (hasQueryNode._equals(pQueryNode))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ElementNode", "QueryNode"}));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementNode", "QueryNode"}));
        }

        // This is one-to-one: the QueryNode must not already hold a classifier ElementNode. Both
        // sides are then set together.
        if (pQueryNode.hasClassifierElementNode != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryNode", "ClassifierElementNode"}));
        }

        hasQueryNode = pQueryNode;
        pQueryNode.hasClassifierElementNode = this;
    }

    /**
     * Gets the QueryNode of ElementNode
     *
     * @return The QueryNode or null if there is no QueryNode
     */
    public final MIRQueryNode getQueryNode()
    {
        return hasQueryNode;
    }

    /**
     * Removes the QueryNode of ElementNode
     *
     * @return true if the QueryNode was found and removed, false otherwise
     */
    public final boolean removeQueryNode()
    {
        if (hasQueryNode != null)
        {
            // Clears both ends of the one-to-one link.
            hasQueryNode.hasClassifierElementNode = null;
            hasQueryNode = null;
            return true;
        }

        return false;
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
            metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), MIRElementType.ELEMENT_NODE, "ElementNode", false);
            // The default Kind of 1 must stay in step with the aKind initializer.
            new MIRMetaAttribute(metaClass, (short)192, "Kind", "java.lang.Byte", MIRArgumentType.class, (byte)1);
            new MIRMetaAttribute(metaClass, (short)193, "DestinationElementType", "java.lang.Short", MIRElementType.class, (short)0);
            new MIRMetaLink(metaClass, (short)284,"Element", true, (byte)1,(short)0, (short)303);
            // Link 285 points to type 110 with reverse link 282, the id MIRElementNamePart
            // declares for its ElementNode link.
            new MIRMetaLink(metaClass, (short)285,"ElementNamePart", false, (byte)3,(short)110, (short)282);
            new MIRMetaLink(metaClass, (short)1082,"QueryNode", true, (byte)2,(short)339, (short)1083);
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
     * Update Name in referencing objects
     *
     * @param newName New name to assign
     */
    @Override
    protected void _rename(String newName)
    {
        // ElementNameParts and the QueryNode refer to this only through plain fields, so the
        // Element's collection is the only one that needs the new name.
        if (hasElement != null)
        {
            hasElement.elementNodes.rename(this, newName);
        }
        super._rename(newName);
    }
}
