package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Represents a class in MIR of {@code ConnectionDataPackages} view of the SDK metamodel.
 * <p>
 *
 * @see MIRDataPackage
 */
public abstract class MIRConnectionDataPackage extends MIRDataPackage
{
    /**
     * Gets the internal type.
     *
     * @return this element's type
     * @see MIRSdkElement#getElementType()
     */
    @Override
    public short getElementType()
    {
        // Must stay equal to the type id passed to MIRMetaClass in staticGetMetaClass.
        return MIRElementType.CONNECTION_DATA_PACKAGE;
    }
    
    
    //=================================================================================================================
    // Associations
    // Classifiers linked to this package
    //=================================================================================================================
    
    
    /**
     * The classifiers linked to this data package.
     *
     * <pre>
     * &lt;addClassifier, containsClassifier, getClassifierCount, getClassifier, getClassifierIterator, removeClassifiers&gt; return	classifiers
     * </pre>
     */
    protected transient MIRObjectCollection<MIRClassifier> classifiers = null;
    
    /**
     * Gets the classifier collection, creating it if it does not exist yet.
     *
     * @return the not-<code>null</code> classifier collection
     */
    protected MIRObjectCollection<MIRClassifier> getClassifierCollection()
    {
        // A null field means the role is empty. Only addClassifier calls this, so read methods
        // never create the collection; the result is stored back into the field.
        classifiers  = MIRObjectCollections.get(classifiers, MIRSdkCollection.Type.OBJECT);
        
        return classifiers;
    }
    
    /**
     * Returns all elements for role "Classifier".
     * <p>
     * Does not change the owner of the objects in the set.
     *
     * @return a sorted set view of all involved elements
     * @see #addClassifier(MIRClassifier)
     */
    public SortedSet<MIRClassifier> getClassifiers()
    {
        SortedSet<MIRClassifier> result = MIRObjectCollections.sortedSet(classifiers);
        
        return result;
    }
    
    /**
     * Adds the element to this objects list of role "Classifiers" and sets this package as the element's
     * connection data package.
     * <p>
     * The element may not already be linked to another connection data package.
     *
     * @param element a not-<code>null</code> already created element
     * @throws IllegalArgumentException if the element is null, this object, already linked to a connection data package or already contained
     * @see #getClassifiers()
     */
    final public void addClassifier(MIRClassifier element)
    {
        // validate arguments
        if(element == null)
        {
            throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConnectionDataPackage", "Classifier"}));
        }
        else if (element._equals(this))
        {
            throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConnectionDataPackage", "Classifier"}));
        }
        else if (element.hasConnectionDataPackage != null)
        {
            // Any existing link fails here, including a link to this package. So while both ends
            // are in step, a repeated add reports ALREADY_LINKED, and the CANNOT_ADD_TWICE branch
            // is reached only when the element sits in the collection with a null back-link.
            throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Classifier", "ConnectionDataPackage"}));
        }
        else if(classifiers == null || !classifiers.contains(element))
        {
            // collection may not exist yet
            getClassifierCollection().add(element);
            // The back-link is set only after the add succeeds, keeping both ends of the
            // association in step.
            element.hasConnectionDataPackage = this;
        }
        else
        {
            // already contained
            throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConnectionDataPackage", "Classifier"}));
        }
    }
    
    /**
     * Gets the number of elements assigned for role "classifiers".
     *
     * @return the number of elements, >= 0
     * @see #getClassifiers()
     */
    public final int getClassifierCount()
    {
        final int result;

        // A null collection counts as zero; reading the count never creates it.
        if (classifiers != null)
        {
            result = classifiers.size();
        }
        else
        {
            result = 0;
        }

        return result;
    }
    
    /**
     * Returns true, if the element belongs to the set of elements assigned with the "classifiers" role.
     * <p>
     * Does not change the owner of the objects in the set.
     *
     * @param element an element of the corresponding metamodel object type
     * @return true, if the element is assigned with this relation, false otherwise
     * @see #getClassifiers()
     */
    public final boolean containsClassifier(MIRClassifier element)
    {
        final boolean result;
        
        // Null element or null collection both answer false without creating the collection.
        if (element != null && classifiers != null)
        {
            result = classifiers.contains(element);
        }
        else
        {
            result =  false;
        }
        
        return result;
    }

    /**
     * Gets the instance of classifier at the assigned "classifiers" role that matches the given key
     *
     * @param key the key of the element
     * @return an instance that is a part of the role and that matches the key or <code>null</code>, if not available
     * @see #getClassifiers()
     */
    public final MIRClassifier getClassifier(String key)
    {
        final MIRClassifier result;

        if (classifiers != null)
        {
            // Lookup is by key, not by element. Gives null when nothing matches.
            result = classifiers.get(key);
        }
        else
        {
            result = null;
        }

        return result;
    }
    
    /**
     * Returns the iterator of "classifiers" assignments.
     * <p>
     * Does not change the owner of the objects in the set.
     *
     * @return an iterator of all assigned elements. Possibly empty.
     * @see #addClassifier(MIRClassifier)
     */
    public final Iterator<MIRClassifier> getClassifierIterator()
    {
        // Falls back to an empty iterator instead of creating the collection.
        Iterator<MIRClassifier> result = classifiers != null ? classifiers.iterator() :
        MIRObjectCollections.emptySet().iterator();
        
        return result;
    }
    
    /**
     * Removes the element from the elements assigned with role "Classifiers". No action if this element was not assigned.
     *
     * @param element an element of the corresponding metamodel object type
     * @see #getClassifiers()
     * @return <code>true</code> if the element was removed, <code>false</code> if not available
     */
    public final boolean removeClassifier(MIRClassifier element)
    {
        final boolean result;
        
        // Short-circuit order matters: the back-link is cleared only when the element was actually
        // in this collection, so an element linked elsewhere keeps its link.
        if (element != null && classifiers != null && classifiers.remove(element))
        {
            element.hasConnectionDataPackage = null;
            if (classifiers.isEmpty())
            {
                // An emptied collection returns to null, the same state as a package that never
                // had classifiers.
                classifiers = null;
            }
            result = true;
        }
        else
        {
            result = false;
        }
        
        return result;
    }
    
    /**
     * Removes all referenced classifiers from the collection but leaves the object instances alive and unlinked from this package.
     *
     * @see #getClassifiers()
     */
    public final void removeClassifiers()
    {

        if (classifiers != null)
        {
            // The loop only clears back-links and never modifies the collection; the collection is
            // dropped afterwards as a whole.
            for (final MIRClassifier aggregated : classifiers)
            {
                aggregated.hasConnectionDataPackage = null;  // Remove link to this package
            }
            
            classifiers = null;  // Empty collection
        }

    }
    
    //-----------------------------------------------------------------------------------------------------------------
    // MIR Metamodel element
    //-----------------------------------------------------------------------------------------------------------------
    
    /**
     * The static MIR metamodel information
     * 
     * @see MIRSdkElement#staticGetMetaClass()
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    /**
     * Gets the static MIR meta class, creating it on first use.
     * 
     * @return the static MIR meta class object for this class.
     */
    static public MIRMetaClass staticGetMetaClass()
    {
        // Also called from the static field initializer. The MIRDataPackage meta class is built
        // first as the parent.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), MIRElementType.CONNECTION_DATA_PACKAGE,
                            "ConnectionDataPackage", true);
            
            // The link object is not kept here; its constructor is handed metaClass.
            new MIRMetaLink(metaClass, (short) 633, "Classifier", false, //
                            (byte) 0, //
                            (short) 75, (short) 634);
        }
        return metaClass;
    }
    
    /**
     * {@inheritDoc}
     * <p>
     * Implementation just returns {@link #staticGetMetaClass()}.
     * @return the static MIR meta class object for this class.
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
    
    
}
