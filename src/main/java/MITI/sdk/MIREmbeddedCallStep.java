package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 *  EmbeddedCallStep
 */

public class MIREmbeddedCallStep extends MIRActivityStep
{
    /**
     * Constructor
     */
    public MIREmbeddedCallStep()
    {
        super();
    }

    /**
     * Copy constructor
     */
    public MIREmbeddedCallStep(MIREmbeddedCallStep other)
    {
        super();
        setFrom(other);
    }

    /**
     * Clone
     *
     * @return The newly created MIREmbeddedCallStep
     */
    @Override
    public Object clone()
    {
        return new MIREmbeddedCallStep(this);
    }

    /**
     * Get Element Type
     *
     * @return The type of this
     */
    @Override
    public short getElementType()
    {
        return MIRElementType.EMBEDDED_CALL_STEP;
    }


    //---------- Links ----------

    /** One-to-Many link ParameterDefinition */
    protected transient MIRObjectCollection<MIRParameterDefinition> parameterDefinitions = null;

    /**
     * Gets the MIRParameterDefinition collection for given link ParameterDefinition
     *
     * @return The ParameterDefinition collection
     */
    protected MIRObjectCollection<MIRParameterDefinition> getParameterDefinitionCollection()
    {
        // A NAME collection, unlike the OBJECT collections of the other links. Adds to it are
        // checked against the existing names with _allowName.
        parameterDefinitions = MIRObjectCollections.get(parameterDefinitions, MIRSdkCollection.Type.NAME);
        return parameterDefinitions;
    }

    /**
     * Gets the sorted set of ParameterDefinition for EmbeddedCallStep
     *
     * @return The resulting set
     */
    public SortedSet<MIRParameterDefinition> getParameterDefinitions()
    {
        return MIRObjectCollections.sortedSet(parameterDefinitions);
    }

    /**
     * Adds an ParameterDefinition for EmbeddedCallStep
     * Will throw exception if an object with same name already exists
     *
     * @param pParameterDefinition The object to add
     */
    public final void addParameterDefinition(MIRParameterDefinition pParameterDefinition)
    {
        // -------- check arguments ----------
        if (pParameterDefinition == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedCallStep", "ParameterDefinition"}));
        }

        if (pParameterDefinition._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedCallStep", "ParameterDefinition"}));
        }

        // A ParameterDefinition can be owned by only one step, so it must be detached elsewhere
        // before it is added here.
        if (pParameterDefinition.hasEmbeddedCallStep != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParameterDefinition", "EmbeddedCallStep"}));
        }

        // The duplicate and name checks apply only once the collection exists. The first
        // definition is always accepted.
        if(parameterDefinitions != null)
        {
            if(parameterDefinitions.contains(pParameterDefinition))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedCallStep", "ParameterDefinition"}));
            }

            // A different object with a name that is already taken is rejected. The message
            // carries the paths of both this step and the rejected definition.
            if(_allowName(parameterDefinitions, pParameterDefinition) == false)
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"EmbeddedCallStep", getPath(), "ParameterDefinition", "Name", pParameterDefinition.getPath()}));
            }
        }


        getParameterDefinitionCollection().add(pParameterDefinition);
        // The back pointer is set directly, after the definition has joined the collection.
        pParameterDefinition.hasEmbeddedCallStep = this;
    }

    /**
     * Adds an ParameterDefinition for EmbeddedCallStep
     * If an object with same name already exists, a unique name is generated.
     * The <i>Name</i> of the added object therefore may differ from the
     * <i>Name</i> of the original object <b>after the method is called</b>.
     *
     * @param pParameterDefinition The object to add
     * @return <i>true</i> if the name was modified, <i>false</i> otherwise
     */
    public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition pParameterDefinition)
    {
        // Uses '/' as the separator when building a unique name.
        return addParameterDefinitionUniqueName(pParameterDefinition, '/');
    }

    /**
     * Adds an ParameterDefinition for EmbeddedCallStep
     * If an object with same name already exists, a unique name is generated.
     * The <i>Name</i> of the added object therefore may differ from the
     * <i>Name</i> of the original object <b>after the method is called</b>.
     *
     * @param pParameterDefinition The object to add
     * @param separator separator to use for unique name generation
     * @return <i>true</i> if the name was modified, <i>false</i> otherwise
     */
    public final boolean addParameterDefinitionUniqueName(MIRParameterDefinition pParameterDefinition, char separator)
    {
        // -------- check arguments ----------
        if (pParameterDefinition == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"EmbeddedCallStep", "ParameterDefinition"}));
        }

        if (pParameterDefinition._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"EmbeddedCallStep", "ParameterDefinition"}));
        }

        // All the rejections come before any renaming, so a call that throws leaves the
        // definition's name unchanged.
        if (pParameterDefinition.hasEmbeddedCallStep != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParameterDefinition", "EmbeddedCallStep"}));
        }

        boolean nameModified = false;
        if(parameterDefinitions != null)
        {
            if(parameterDefinitions.contains(pParameterDefinition))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"EmbeddedCallStep", "ParameterDefinition"}));
            }

            // Checking the object name
            if(_allowName(parameterDefinitions, pParameterDefinition) == false)
            {
                // Need to change object name to solve collision
                pParameterDefinition._rename(pParameterDefinition._setUniqueName(parameterDefinitions, separator));
                // The caller's object has already been renamed at this point. The return value is
                // the only signal that its name changed.
                nameModified = true;
            }
        }

        // Name is ok
        getParameterDefinitionCollection().add(pParameterDefinition);
        pParameterDefinition.hasEmbeddedCallStep = this;

        return nameModified;
    }

    /**
     * Returns the number of ParameterDefinition ofEmbeddedCallStep
     *
     * @return The number of elements
     */
    public final int getParameterDefinitionCount()
    {
        if(parameterDefinitions != null)
        {
            return parameterDefinitions.size();
        }
        return 0;
    }

    /**
     * Predicate for link ParameterDefinition
     *
     * @param firstObj The object to look for
     * @return <i>true</i> if the object ParameterDefinition is in ParameterDefinition
     */
    public final boolean containsParameterDefinition(MIRParameterDefinition firstObj)
    {
        if(firstObj != null && parameterDefinitions != null)
        {
            return parameterDefinitions.contains(firstObj);
        }
        return false;
    }

    /**
     * Gets the ParameterDefinition with a given name
     *
     * @param pName The name of the object
     * @return The element object or null
     */
    public final MIRParameterDefinition getParameterDefinition(String pName)
    {
        if(parameterDefinitions != null)
        {
            return parameterDefinitions.get(pName);
        }
        return null;
    }

    /**
     * Gets an iterator for the ParameterDefinition Collection
     *
     * @return An Iterator for this list.
     */
    public final Iterator<MIRParameterDefinition> getParameterDefinitionIterator()
    {
        if(parameterDefinitions != null)
        {
            return parameterDefinitions.iterator();
        }
        else
        {
            return MIRObjectCollections.emptySet().iterator();
        }
    }



    /**
     * Removes an ParameterDefinition element for a  EmbeddedCallStep
     *
     * @param pObj The object to look for
     * @return <i>true</i> if the object ParameterDefinition is removed
     */
    public final boolean removeParameterDefinition(MIRParameterDefinition pObj)
    {

        if(pObj != null && parameterDefinitions != null)
        {
            // Looks for the object
            if (parameterDefinitions.remove(pObj) == true)
            {
                // Clears the owner back pointer. An emptied collection returns to null so that the
                // count is 0 and the iterator is empty.
                pObj.hasEmbeddedCallStep = null;
                if(parameterDefinitions.isEmpty())
                {
                    parameterDefinitions = null;
                }
                return true;
            }
        }


        return false;
    }

    /**
    * Removes the ParameterDefinition Collection
    */
    public final void removeParameterDefinitions()
    {
        if(parameterDefinitions != null)
        {
            for(MIRParameterDefinition obj : parameterDefinitions)
            {
                // Every definition is detached before the collection itself is dropped.
                obj.hasEmbeddedCallStep = null;
            }
            parameterDefinitions = null;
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
            metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(), MIRElementType.EMBEDDED_CALL_STEP, "EmbeddedCallStep", false);
            // Link 923 points to type 304 with reverse link 924.
            new MIRMetaLink(metaClass, (short)923,"ParameterDefinition", false, (byte)3,(short)304, (short)924);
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
}
