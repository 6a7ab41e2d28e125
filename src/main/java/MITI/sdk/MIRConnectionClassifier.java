package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Represents a class in MIR of {@code ConnectionClassifiers} view of the SDK metamodel.
 * <p>
 * 
 * @see MIRClassifier
 * @see MIRStoreConnection
 */
public class MIRConnectionClassifier extends MIRClassifier
{
    /**
     * Creates a default instance with undefined values for all optional MIR properties.
     */
    public MIRConnectionClassifier()
    {
        super();
    }
    
    /**
     * Creates an instance by deep copying all contained values from the given instance.
     * 
     * @param original
     *            the original, not <code>null</code>
     * @see #setFrom(MIRConnectionClassifier)
     */
    public MIRConnectionClassifier(MIRConnectionClassifier original)
    {
        super();
        setFrom(original);
    }
    
    /**
     * Creates an instance by deep copying all contained values from the given instance.
     * 
     * @return A not-<code>null</code> clone of this instance.
     * @see #setFrom(MIRConnectionClassifier)
     */
    @Override
    public Object clone()
    {
        // Goes through the copy constructor rather than Object.clone, so no
        // CloneNotSupportedException can arise. A subclass that does not override this method gets
        // a plain MIRConnectionClassifier back.
        return new MIRConnectionClassifier(this);
    }
    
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
        return MIRElementType.CONNECTION_CLASSIFIER;
    }
    
    /**
     * Gets the parent instance.
     * <p>
     * <b>Description</b><br>
     * Returns the linked store connection if there is one, otherwise the parent inherited from
     * {@link MIRClassifier}.
     * 
     * @return the parent object or <code>null</code>
     */
    @Override
    public MIRObject getParent()
    {
        // A linked store connection takes precedence over the parent inherited from MIRClassifier.
        if (hasStoreConnection != null)
        {
            return hasStoreConnection;
        }
        
        return super.getParent();
    }
    
    /**
     * Gets the number of parent instances.
     * 
     * @return count of the parent Instances for which the use of {@code getParent} is safe
     * @see #getParent()
     */
    @Override
    public int getParentCount()
    {
        // Must agree with getParent: a linked store connection counts as one extra parent on top
        // of the inherited ones.
        return (hasStoreConnection != null ? 1 : 0) + super.getParentCount();
    }
    
    /**
     * The store connection this classifier is linked to.
     * 
     * <pre>
     * &lt;addStoreConnection, getStoreConnection, removeStoreConnection&gt; return	hasStoreConnection
     * </pre>
     * <p>
     * Parent of SDK association
     */
    protected transient MIRStoreConnection hasStoreConnection = null;
    
    /**
     * Adds this object to the given new parent role object.
     * 
     * @param parent
     *            the new parent role object
     * @throws IllegalArgumentException
     *             if the parent is <code>null</code>, this object, or a store connection is already linked
     * @see #getStoreConnection()
     */
    public final void addStoreConnection(MIRStoreConnection parent)
    {
        if (parent == null)
        {
            // Null is rejected first so the later _equals calls never run on null.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConnectionClassifier",
                            "StoreConnection"}));
        }
        else if (parent._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConnectionClassifier",
                            "StoreConnection"}));
        }
        else if (hasStoreConnection != null)
        {
            // No relinking happens here, whether the same store connection or another one is
            // already linked. removeStoreConnection must run first.
            if (hasStoreConnection._equals(parent))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConnectionClassifier",
                                "StoreConnection"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConnectionClassifier",
                                "StoreConnection"}));
            }
        }
        else
        {
            // Both ends of the association are set together, the back-reference and the store
            // connection's collection, so they stay in step.
            hasStoreConnection = parent;
            parent.getConnectionClassifierCollection().add(this);
        }
    }
    
    /**
     * Gets the parent role object for this element
     * 
     * @return the parent role object or <code>null</code>
     * @see #addStoreConnection(MIRStoreConnection)
     */
    public final MIRStoreConnection getStoreConnection()
    {
        return hasStoreConnection;
    }
    
    /**
     * Removes this element from the parent. Does not delete the element.
     * 
     * @return <code>true</code> if the element was removed, <code>false</code> if no store connection was linked
     * @see #getStoreConnection()
     */
    public final boolean removeStoreConnection()
    {
        final boolean result;
        
        if (hasStoreConnection != null)
        {
            // Works on the field rather than the getter, so removal never creates a collection. An
            // emptied collection is dropped to null.
            hasStoreConnection.connectionClassifiers.remove(this);
            if (hasStoreConnection.connectionClassifiers.isEmpty())
            {
                hasStoreConnection.connectionClassifiers = null;
            }
            // Cleared only after the collection update, which reads through this field.
            hasStoreConnection = null;
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }
    
    // -----------------------------------------------------------------------------------------------------------------
    // MIR Metamodel element
    // -----------------------------------------------------------------------------------------------------------------
    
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
        // Also called from the static field initializer. The MIRClassifier meta class is built
        // first as the parent.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), MIRElementType.CONNECTION_CLASSIFIER, "ConnectionClassifier",
                            false);
            
            // The link object is not kept here; its constructor is handed metaClass.
            new MIRMetaLink(metaClass, (short) 1006, "StoreConnection", true, //
                            (byte) 2, //
                            (short) 216, (short) 1007);
        }
        return metaClass;
    }
    
    /**
     * {@inheritDoc}
     * <p>
     * Implementation just returns {@link #staticGetMetaClass()}.
     * 
     * @return the static MIR meta class object for this class.
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
    
    /**
     * Renames the {@link MIRSdkElement}
     * <p>
     * Also updates the name under which this element is kept in the linked store connection's collection.
     * 
     * @param name
     *            new name. {@code null} denotes that the name is not set.
     */
    @Override
    protected void _rename(String name)
    {
        if (hasStoreConnection != null)
        {
            // Runs before super._rename, so the collection is re-keyed while this element still
            // carries its old name.
            this.hasStoreConnection.connectionClassifiers.rename(this, name);
        }
        
        super._rename(name);
    }
    
}
