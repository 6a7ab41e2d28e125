package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * <B>ElementMap</B>: <BR>
 * Maps a client element to a collection of supplier elements.
 * 
 * <P>
 * <B><U>Class Properties</U></B> <BR>
 * 
 * <BR>
 * <B>Links:</B> <BR>
 * <U>(ClientElement)</U> <BR>
 * The client element of this map.
 * <U>(SupplierElement)</U> <BR>
 * The collection of elements used by this element map.
 * </P>
 */
@SuppressWarnings("all")
public class MIRElementMap extends MIRElement
{
    /** @exclude */
    public MIRElementMap()
    {
        /* Empty */
    }

    /** @exclude */
    public MIRElementMap(MIRElementMap source)
    {
        // There is no setFrom override in this class, so the copy gets only what the base copies.
        // The client link and suppliers are left empty.
        setFrom(source);
    }

    /**
     * Create an exact copy of this MIRElementMap object.
     */
    public Object clone()
    {
        return new MIRElementMap(this);
    }

    /** @exclude */
    @Override
    public short getElementType()
    {
        // Type code 197 is also registered in staticGetMetaClass, and the two must match.
        return MIRElementType.ELEMENT_MAP;
    }

    /**
     * Return the compositional parent of this object. <BR>
     * The Metamodel Framework:
     * <UL>
     * <LI>An ElementMap is contained within the scope of its client element, if any.
     * </UL>
     * 
     * @see MITI.sdk.MIRObject#getParent
     */
    public MIRObject getParent()
    {
        // aClientElement
        if (hasClientElement != null)
            return hasClientElement;

        // Owner
        return super.getParent();
    }

    /** @exclude */
    @Override
    public int getParentCount()
    {
        // The client element counts as one extra parent. This matches getParent, which returns it
        // before the owner.
        int count = 0;
        // aClientElement
        if (hasClientElement != null)
            ++count;
        // Others
        return (count + super.getParentCount());
    }

    // ---- Class Properties ----

    // -- Links and Collection Memberships --

    /** @exclude */
    protected transient MIRElement hasClientElement = null;

    /** @exclude */
    public final void addClientElement(MIRElement linkedElement)
    {
        // Checks run in order: null, self, then an existing link. Nothing changes until all of
        // them pass.
        if (linkedElement == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementMap", "ClientElement"));
        if (linkedElement._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementMap", "ClientElement"));

        // A map has a single client. A different client gives ALREADY_LINKED, so call
        // removeClientElement before relinking.
        if (hasClientElement != null)
        {
            if (hasClientElement._equals(linkedElement))
            	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementMap", "ClientElement"));
            else
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ElementMap", "ClientElement"));
        }
        else
        {
            hasClientElement = linkedElement;
            // Both ends are set together. A non-null hasClientElement means its
            // clientOfElementMaps holds this map, which removeClientElement and _rename rely on.
            hasClientElement.getClientOfElementMapCollection().add(this);
        }
    }

    /**
     * Return the Element on the client side of this ElementMap link.
     */
    public final MIRElement getClientElement()
    {
        return hasClientElement;
    }

    /** @exclude */
    public final boolean removeClientElement()
    {
        if (hasClientElement != null)
        {
            hasClientElement.clientOfElementMaps.remove(this);
            // The emptied collection goes back to null, so null keeps meaning no members.
            if (hasClientElement.clientOfElementMaps.isEmpty())
                hasClientElement.clientOfElementMaps = null;
            hasClientElement = null;
            return true;
        }
        return false;
    }

    /** @exclude */
    protected transient MIRObjectCollection<MIRElement> supplierElements = null;

    /** @exclude */
    protected MIRObjectCollection<MIRElement> getSupplierElementCollection()
    {
        // The collection is created on first use, and readers treat null as empty.
        supplierElements = MIRObjectCollections.get(supplierElements, MIRSdkCollection.Type.OBJECT);
        return supplierElements;
    }

    /**
     * Return a SortedSet of all the Elements in the 'SupplierElement' collection.
     */
    public SortedSet<MIRElement> getSupplierElements()
    {
        return MIRObjectCollections.sortedSet(supplierElements);
    }

    /** @exclude */
    public final void addSupplierElement(MIRElement newElement)
    {
        if (newElement == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ElementMap", "SupplierElement"));
        if (newElement._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ElementMap", "SupplierElement"));
        // Duplicates are only checked against an existing collection, so the check never creates
        // one.
        if ((supplierElements != null) && supplierElements.contains(newElement))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ElementMap", "SupplierElement"));
        getSupplierElementCollection().add(newElement);
        // The supplier records this map as well, so removal can update both sides.
        newElement.getSupplierOfElementMapCollection().add(this);
    }

    /**
     * Return the number of Elements in the 'SupplierElement' collection.
     */
    public final int getSupplierElementCount()
    {
        return ((supplierElements != null) ? supplierElements.size() : 0);
    }

    /**
     * Test if a specific Element is in the 'SupplierElement' collection.
     */
    public final boolean containsSupplierElement(MIRElement element)
    {
        return (((element != null) && (supplierElements != null)) ? supplierElements.contains(element) : false);
    }

    /**
     * Return a specific Element given the name.
     */
    public final MIRElement getSupplierElement(String name)
    {
        return ((supplierElements != null) ? supplierElements.get(name) : null);
    }

    /**
     * Return an Iterator on all the Elements in the 'SupplierElement' collection.
     */
    public final Iterator<MIRElement> getSupplierElementIterator()
    {
        return ((supplierElements != null) ? supplierElements.iterator() : MIRObjectCollections.<MIRElement> emptySet().iterator());
    }

    /** @exclude */
    public final boolean removeSupplierElement(MIRElement element)
    {
        // The back reference is touched only when this map actually held the element.
        if ((element != null) && (supplierElements != null) && supplierElements.remove(element))
        {
            element.supplierOfElementMaps.remove(this);
            if (element.supplierOfElementMaps.isEmpty())
                element.supplierOfElementMaps = null;
            // The collection returns to null when empty, the same state as before the first add.
            if (supplierElements.isEmpty())
                supplierElements = null;
            return true;
        }
        return false;
    }

    /** @exclude */
    public final void removeSupplierElements()
    {
        if (supplierElements != null)
        {
            // The loop walks the collection without changing it, and the collection is dropped
            // whole afterwards.
            for (MIRElement element : supplierElements)
            {
                element.supplierOfElementMaps.remove(this);
                if (element.supplierOfElementMaps.isEmpty())
                    element.supplierOfElementMaps = null;
            }
            supplierElements = null;
        }
    }

    // ---- Metaclass Management ----

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** @exclude */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The metaclass is built once. The static field initializer triggers this at class load.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.ELEMENT_MAP, "ElementMap", false);
            // Links
            new MIRMetaLink(metaClass, (short) 577, "ClientElement",
                    true, (byte)2, (short) 0, (short) 578);
            new MIRMetaLink(metaClass, (short) 575, "SupplierElement",
                    false, (byte)0, (short) 0, (short) 576);
        }
        return metaClass;
    }

    /** @exclude */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    // ---- Protected/Private Methods ----

    /** @exclude */
    @Override
    protected void _rename(String newName)
    {
        // Every collection holding this map is re-keyed under the new name so that name lookups
        // keep working.
        if (hasClientElement != null)
            hasClientElement.clientOfElementMaps.rename(this, newName);
        if (supplierElements != null)
            for (MIRElement element : supplierElements)
                element.supplierOfElementMaps.rename(this, newName);
        // The base rename runs after all collections are updated.
        super._rename(newName);
    }
}
