package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

/**
 * This is the abstract base for the attributes and links shared by model objects. Its type code 59
 * is what setFrom tests to decide whether another object carries these attributes.
 */
public abstract class MIRModelObject
        extends MIRElement
{
    /** 
     * Returns the type of the object.
     *
     * @return The type of the object
     */
    @Override
    public short getElementType()
    {
        // This must match the code tested in setFrom and registered in staticGetMetaClass.
        return MIRElementType.MODEL_OBJECT;
    }

    /** 
     * Initializes the object from another object.
     *
     * @param other The object
     */
    @Override
    public void setFrom(MIR_Object other)
    {
        super.setFrom(other);
        // Only an object of type 59 or a subtype is cast. From any other object, only the
        // inherited part is copied.
        if (other.isInstanceOf(MIRElementType.MODEL_OBJECT)) {
            // The values go through the setters, so null becomes "" and setPhysicalName runs its
            // name check and rename. If that check throws, Comment and DesignLevel have already
            // been copied.
            setComment(((MIRModelObject)other).getComment());
            setDesignLevel(((MIRModelObject)other).getDesignLevel());
            setPhysicalName(((MIRModelObject)other).getPhysicalName());
            setStereotype(((MIRModelObject)other).getStereotype());
        }
    }

    /** 
     * Defines class attribute : Comment
     */
    protected transient String aComment="";

    /** 
     * Sets the attribute value.
     *
     * @param value The value
     */
    public final void setComment(String value)
    {
        // The setter never stores null, so a value set through it reads back as "" rather than
        // null.
        if (value==null) {
            aComment="";
        } else {
            aComment=value;
        }
    }

    /** 
     * Returns the attribute value.
     *
     * @return The value
     */
    public final String getComment()
    {
        return aComment;
    }

    /** 
     * Defines class attribute : DesignLevel
     */
    protected transient byte aDesignLevel=0;

    /** 
     * Sets the attribute value.
     *
     * @param value The value
     */
    public final void setDesignLevel(byte value)
    {
        // Any byte is accepted. The metaclass registers MIRDesignLevelType for this attribute with
        // default 0, but the setter does not check the value against it.
        aDesignLevel=value;
    }

    /** 
     * Returns the attribute value.
     *
     * @return The value
     */
    public final byte getDesignLevel()
    {
        return aDesignLevel;
    }

    /** 
     * Defines class attribute : PhysicalName
     */
    protected transient String aPhysicalName="";

    /** 
     * Sets the attribute value.
     *
     * @param value The value
     */
    public final void setPhysicalName(String value)
    {
        // Null is treated as "", so neither the comparison below nor the stored value ever sees
        // null.
        if (value==null) {
            value="";
        }
        // Setting the current value again does nothing, so no check or rename takes place.
        if (!(aPhysicalName.equals(value))) {
            // Control uniqueness
            String previousValue=aPhysicalName;
            String oldValue=(aPhysicalName.isEmpty())?aName:aPhysicalName;
            // The new value is stored before _isValidName runs, so the check sees the name the
            // object would have.
            aPhysicalName=value;
            if (!(_isValidName())) {
                aPhysicalName=previousValue;
                throw new IllegalArgumentException(MIRSDK.CANNOT_RENAME.getMessage(new Object[]{"PhysicalName", getPath(), oldValue, value}));
            }
            // Linked collections keyed by the old name are re-keyed through _rename.
            _rename(oldValue);
        }
    }

    /** 
     * Returns the attribute value.
     *
     * @return The value
     */
    public final String getPhysicalName()
    {
        return aPhysicalName;
    }

    /** 
     * Defines class attribute : Stereotype
     */
    protected transient String aStereotype="";

    /** 
     * Sets the attribute value.
     *
     * @param value The value
     */
    public final void setStereotype(String value)
    {
        if (value==null) {
            aStereotype="";
        } else {
            aStereotype=value;
        }
    }

    /** 
     * Returns the attribute value.
     *
     * @return The value
     */
    public final String getStereotype()
    {
        return aStereotype;
    }

    /** 
     * Defines link role : AssociatedBusinessRules
     */
    protected transient MIRObjectCollection<MIRBusinessRule> associatedBusinessRules=null;

    /** 
     * Returns the direct play roles collection.
     *
     * @return The direct play roles collection
     */
    protected MIRObjectCollection<MIRBusinessRule> getAssociatedBusinessRuleCollection()
    {
        // The collection is created on first use and stored back. The add methods call add on the
        // result directly.
        associatedBusinessRules=MIRObjectCollections.get(associatedBusinessRules, MIRSdkCollection.Type.OBJECT);
        return associatedBusinessRules;
    }

    /** 
     * Returns a sorted set of the related direct play roles.
     *
     * @return A sorted set of the related direct play roles
     */
    public java.util.SortedSet<MIRBusinessRule> getAssociatedBusinessRules()
    {
        return MIRObjectCollections.sortedSet(associatedBusinessRules);
    }
    
    /** 
     * Adds a reference to the related direct play roles.
     *
     * @param object The related direct play roles to be added
     */
    public final void addAssociatedBusinessRule(MIRBusinessRule object)
    {
        if (object==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelObject", "AssociatedBusinessRule"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelObject", "AssociatedBusinessRule"}));
        }
        // The null test avoids creating the collection just for a membership check.
        if ((associatedBusinessRules!=null)&&(associatedBusinessRules.contains(object))) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelObject", "AssociatedBusinessRule"}));
        }
        getAssociatedBusinessRuleCollection().add(object);
        // The rule records this object as well, so the link can be followed from either end.
        object.getModelObjectCollection().add(this);
    }

    /** 
     * Returns the number of related direct play roles.
     *
     * @return The number of related direct play roles
     */
    public final int getAssociatedBusinessRuleCount()
    {
        return (associatedBusinessRules!=null)?associatedBusinessRules.size():0;
    }

    /** 
     * Returns true if the related play roles contains the given object.
     *
     * @param object The object
     * @return true if the related play roles contains the given object
     */
    public final boolean containsAssociatedBusinessRule(MIRBusinessRule object)
    {
        return (object!=null)&&(associatedBusinessRules!=null)&&(associatedBusinessRules.contains(object));
    }

    /** 
     * Returns the related direct play roles matching specified name.
     *
     * @param name The name
     * @return The related direct play roles matching the specified name
     */
    public final MIRBusinessRule getAssociatedBusinessRule(final String name)
    {
        return (associatedBusinessRules!=null)?associatedBusinessRules.get(name):null;
    }

    /** 
     * Returns an iterator over the related direct play roles.
     *
     * @return An iterator over the related direct play roles
     */
    public final java.util.Iterator<MIRBusinessRule> getAssociatedBusinessRuleIterator()
    {
        // With no links an empty iterator is returned rather than null.
        return (associatedBusinessRules!=null)?associatedBusinessRules.iterator():MIRObjectCollections.<MIRBusinessRule>emptySet().iterator();
    }

    /** 
     * Removes the reference to the specified direct play roles.
     *
     * @param object The play roles to be removed
     * @return true if the play roles has been removed, else false
     */
    public final boolean removeAssociatedBusinessRule(MIRBusinessRule object)
    {
        // The reverse side is touched only when this side held the rule. Otherwise false is
        // returned and nothing changes.
        if ((object!=null)&&(associatedBusinessRules!=null)&&(associatedBusinessRules.remove(object))) {
            // The reverse collection is used without a null check. addAssociatedBusinessRule
            // always fills both sides, so it holds this object while the link exists.
            object.modelObjects.remove(this);
            // Empty link collections go back to null on both sides, so these fields are always
            // either null or non-empty.
            if (object.modelObjects.isEmpty()) {
                object.modelObjects=null;
            }
            if (associatedBusinessRules.isEmpty()) {
                associatedBusinessRules=null;
            }
            return true;
        }
        return false;
    }

    /** 
     * Removes all references to the related direct play roles.
     */
    public final void removeAssociatedBusinessRules()
    {
        if (associatedBusinessRules!=null) {
            java.util.Iterator<MIRBusinessRule> iterator=associatedBusinessRules.iterator();
            while (iterator.hasNext()) {
                MIRBusinessRule object=iterator.next();
                // Only the reverse sides are edited in the loop. This collection is dropped whole
                // afterwards rather than shrunk while being iterated.
                object.modelObjects.remove(this);
                if (object.modelObjects.isEmpty()) {
                    object.modelObjects=null;
                }
            }
            associatedBusinessRules=null;
        }
    }

    /** 
     * Defines link role : AssociatedPhysicalObjects
     */
    protected transient MIRObjectCollection<MIRPhysicalObject> associatedPhysicalObjects=null;

    /** 
     * Returns the direct play roles collection.
     *
     * @return The direct play roles collection
     */
    protected MIRObjectCollection<MIRPhysicalObject> getAssociatedPhysicalObjectCollection()
    {
        associatedPhysicalObjects=MIRObjectCollections.get(associatedPhysicalObjects, MIRSdkCollection.Type.OBJECT);
        return associatedPhysicalObjects;
    }

    /** 
     * Returns a sorted set of the related direct play roles.
     *
     * @return A sorted set of the related direct play roles
     */
    public java.util.SortedSet<MIRPhysicalObject> getAssociatedPhysicalObjects()
    {
        return MIRObjectCollections.sortedSet(associatedPhysicalObjects);
    }
    
    /** 
     * Adds a reference to the related direct play roles.
     *
     * @param object The related direct play roles to be added
     */
    public final void addAssociatedPhysicalObject(MIRPhysicalObject object)
    {
        if (object==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelObject", "AssociatedPhysicalObject"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelObject", "AssociatedPhysicalObject"}));
        }
        if ((associatedPhysicalObjects!=null)&&(associatedPhysicalObjects.contains(object))) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelObject", "AssociatedPhysicalObject"}));
        }
        getAssociatedPhysicalObjectCollection().add(object);
        // The physical object records this object as well, so the link can be followed from either
        // end.
        object.getModelObjectCollection().add(this);
    }

    /** 
     * Returns the number of related direct play roles.
     *
     * @return The number of related direct play roles
     */
    public final int getAssociatedPhysicalObjectCount()
    {
        return (associatedPhysicalObjects!=null)?associatedPhysicalObjects.size():0;
    }

    /** 
     * Returns true if the related play roles contains the given object.
     *
     * @param object The object
     * @return true if the related play roles contains the given object
     */
    public final boolean containsAssociatedPhysicalObject(MIRPhysicalObject object)
    {
        return (object!=null)&&(associatedPhysicalObjects!=null)&&(associatedPhysicalObjects.contains(object));
    }

    /** 
     * Returns the related direct play roles matching specified name.
     *
     * @param name The name
     * @return The related direct play roles matching the specified name
     */
    public final MIRPhysicalObject getAssociatedPhysicalObject(final String name)
    {
        return (associatedPhysicalObjects!=null)?associatedPhysicalObjects.get(name):null;
    }

    /** 
     * Returns an iterator over the related direct play roles.
     *
     * @return An iterator over the related direct play roles
     */
    public final java.util.Iterator<MIRPhysicalObject> getAssociatedPhysicalObjectIterator()
    {
        return (associatedPhysicalObjects!=null)?associatedPhysicalObjects.iterator():MIRObjectCollections.<MIRPhysicalObject>emptySet().iterator();
    }

    /** 
     * Removes the reference to the specified direct play roles.
     *
     * @param object The play roles to be removed
     * @return true if the play roles has been removed, else false
     */
    public final boolean removeAssociatedPhysicalObject(MIRPhysicalObject object)
    {
        if ((object!=null)&&(associatedPhysicalObjects!=null)&&(associatedPhysicalObjects.remove(object))) {
            // As with business rules, the reverse collection exists while the link does, because
            // the add method fills both sides.
            object.modelObjects.remove(this);
            if (object.modelObjects.isEmpty()) {
                object.modelObjects=null;
            }
            if (associatedPhysicalObjects.isEmpty()) {
                associatedPhysicalObjects=null;
            }
            return true;
        }
        return false;
    }

    /** 
     * Removes all references to the related direct play roles.
     */
    public final void removeAssociatedPhysicalObjects()
    {
        if (associatedPhysicalObjects!=null) {
            java.util.Iterator<MIRPhysicalObject> iterator=associatedPhysicalObjects.iterator();
            while (iterator.hasNext()) {
                MIRPhysicalObject object=iterator.next();
                object.modelObjects.remove(this);
                if (object.modelObjects.isEmpty()) {
                    object.modelObjects=null;
                }
            }
            associatedPhysicalObjects=null;
        }
    }

    /** 
     * Defines link role : PresentationPresentationElements
     */
    protected transient MIRObjectCollection<MIRPresentationElement> presentationPresentationElements=null;

    /** 
     * Returns the direct play roles collection.
     *
     * @return The direct play roles collection
     */
    protected MIRObjectCollection<MIRPresentationElement> getPresentationPresentationElementCollection()
    {
        presentationPresentationElements=MIRObjectCollections.get(presentationPresentationElements, MIRSdkCollection.Type.OBJECT);
        return presentationPresentationElements;
    }

    /** 
     * Returns a sorted set of the related direct play roles.
     *
     * @return A sorted set of the related direct play roles
     */
    public java.util.SortedSet<MIRPresentationElement> getPresentationPresentationElements()
    {
        return MIRObjectCollections.sortedSet(presentationPresentationElements);
    }
    
    /** 
     * Adds a reference to the related direct play roles.
     *
     * @param object The related direct play roles to be added
     */
    public final void addPresentationPresentationElement(MIRPresentationElement object)
    {
        if (object==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelObject", "PresentationPresentationElement"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelObject", "PresentationPresentationElement"}));
        }
        // A presentation element belongs to at most one model object. This test comes before the
        // duplicate test, so re-adding an element already in this collection reports
        // ALREADY_LINKED, not CANNOT_ADD_TWICE.
        if (object.hasSubjectModelObject!=null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PresentationElement", "SubjectModelObject"}));
        }
        if ((presentationPresentationElements!=null)&&(presentationPresentationElements.contains(object))) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelObject", "PresentationPresentationElement"}));
        }
        getPresentationPresentationElementCollection().add(object);
        // The reverse side is a single field, not a collection, so the element points straight
        // back to this object.
        object.hasSubjectModelObject=this;
    }

    /** 
     * Returns the number of related direct play roles.
     *
     * @return The number of related direct play roles
     */
    public final int getPresentationPresentationElementCount()
    {
        return (presentationPresentationElements!=null)?presentationPresentationElements.size():0;
    }

    /** 
     * Returns true if the related play roles contains the given object.
     *
     * @param object The object
     * @return true if the related play roles contains the given object
     */
    public final boolean containsPresentationPresentationElement(MIRPresentationElement object)
    {
        return (object!=null)&&(presentationPresentationElements!=null)&&(presentationPresentationElements.contains(object));
    }

    /** 
     * Returns the related direct play roles matching specified name.
     *
     * @param name The name
     * @return The related direct play roles matching the specified name
     */
    public final MIRPresentationElement getPresentationPresentationElement(final String name)
    {
        return (presentationPresentationElements!=null)?presentationPresentationElements.get(name):null;
    }

    /** 
     * Returns an iterator over the related direct play roles.
     *
     * @return An iterator over the related direct play roles
     */
    public final java.util.Iterator<MIRPresentationElement> getPresentationPresentationElementIterator()
    {
        return (presentationPresentationElements!=null)?presentationPresentationElements.iterator():MIRObjectCollections.<MIRPresentationElement>emptySet().iterator();
    }

    /** 
     * Removes the reference to the specified direct play roles.
     *
     * @param object The play roles to be removed
     * @return true if the play roles has been removed, else false
     */
    public final boolean removePresentationPresentationElement(MIRPresentationElement object)
    {
        if ((object!=null)&&(presentationPresentationElements!=null)&&(presentationPresentationElements.remove(object))) {
            // Clearing the single back reference is enough, because there is no reverse collection
            // to update.
            object.hasSubjectModelObject=null;
            if (presentationPresentationElements.isEmpty()) {
                presentationPresentationElements=null;
            }
            return true;
        }
        return false;
    }

    /** 
     * Removes all references to the related direct play roles.
     */
    public final void removePresentationPresentationElements()
    {
        if (presentationPresentationElements!=null) {
            java.util.Iterator<MIRPresentationElement> iterator=presentationPresentationElements.iterator();
            while (iterator.hasNext()) {
                // Back references are cleared during the loop. The collection itself is dropped
                // whole afterwards, not shrunk while iterating.
                iterator.next().hasSubjectModelObject=null;
            }
            presentationPresentationElements=null;
        }
    }

    /** 
     * Defines link role : Synonyms
     */
    protected transient MIRObjectCollection<MIRSynonym> synonyms=null;

    /** 
     * Returns the direct play roles collection.
     *
     * @return The direct play roles collection
     */
    protected MIRObjectCollection<MIRSynonym> getSynonymCollection()
    {
        synonyms=MIRObjectCollections.get(synonyms, MIRSdkCollection.Type.OBJECT);
        return synonyms;
    }

    /** 
     * Returns a sorted set of the related direct play roles.
     *
     * @return A sorted set of the related direct play roles
     */
    public java.util.SortedSet<MIRSynonym> getSynonyms()
    {
        return MIRObjectCollections.sortedSet(synonyms);
    }
    
    /** 
     * Adds a reference to the related direct play roles.
     *
     * @param object The related direct play roles to be added
     */
    public final void addSynonym(MIRSynonym object)
    {
        if (object==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelObject", "Synonym"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelObject", "Synonym"}));
        }
        // A synonym belongs to at most one model object. As with presentation elements, re-adding
        // one already here fails with ALREADY_LINKED because this test comes first.
        if (object.hasModelObject!=null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Synonym", "ModelObject"}));
        }
        if ((synonyms!=null)&&(synonyms.contains(object))) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelObject", "Synonym"}));
        }
        getSynonymCollection().add(object);
        // The synonym keeps only a single back reference, so it never holds this object in a
        // name-keyed collection.
        object.hasModelObject=this;
    }

    /** 
     * Returns the number of related direct play roles.
     *
     * @return The number of related direct play roles
     */
    public final int getSynonymCount()
    {
        return (synonyms!=null)?synonyms.size():0;
    }

    /** 
     * Returns true if the related play roles contains the given object.
     *
     * @param object The object
     * @return true if the related play roles contains the given object
     */
    public final boolean containsSynonym(MIRSynonym object)
    {
        return (object!=null)&&(synonyms!=null)&&(synonyms.contains(object));
    }

    /** 
     * Returns the related direct play roles matching specified name.
     *
     * @param name The name
     * @return The related direct play roles matching the specified name
     */
    public final MIRSynonym getSynonym(final String name)
    {
        return (synonyms!=null)?synonyms.get(name):null;
    }

    /** 
     * Returns an iterator over the related direct play roles.
     *
     * @return An iterator over the related direct play roles
     */
    public final java.util.Iterator<MIRSynonym> getSynonymIterator()
    {
        return (synonyms!=null)?synonyms.iterator():MIRObjectCollections.<MIRSynonym>emptySet().iterator();
    }

    /** 
     * Removes the reference to the specified direct play roles.
     *
     * @param object The play roles to be removed
     * @return true if the play roles has been removed, else false
     */
    public final boolean removeSynonym(MIRSynonym object)
    {
        if ((object!=null)&&(synonyms!=null)&&(synonyms.remove(object))) {
            object.hasModelObject=null;
            if (synonyms.isEmpty()) {
                synonyms=null;
            }
            return true;
        }
        return false;
    }

    /** 
     * Removes all references to the related direct play roles.
     */
    public final void removeSynonyms()
    {
        if (synonyms!=null) {
            java.util.Iterator<MIRSynonym> iterator=synonyms.iterator();
            while (iterator.hasNext()) {
                // Each synonym's back reference is cleared before the whole collection is dropped.
                iterator.next().hasModelObject=null;
            }
            synonyms=null;
        }
    }

    /** 
     * The meta-model of the class.
     */
    @SuppressWarnings("hiding")
    private static MIRMetaClass metaClass=staticGetMetaClass();

    /** 
     * Returns the meta-model of the class.
     *
     * @return The meta-model of the class
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (MIRModelObject.metaClass==null) {
            // The fourth argument is true here, where the class is abstract, and false for the
            // concrete MIRModelGroup.
            MIRModelObject.metaClass=new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.MODEL_OBJECT, "ModelObject", true);
            // The "" defaults registered for the string attributes match the initial values of
            // their fields.
            new MIRMetaAttribute(MIRModelObject.metaClass, (short)106, "PhysicalName", "java.lang.String", null, "");
            new MIRMetaAttribute(MIRModelObject.metaClass, (short)103, "Comment", "java.lang.String", null, "");
            // DesignLevel is the only attribute registered with a type class. Its default 0
            // matches the field's initial value.
            new MIRMetaAttribute(MIRModelObject.metaClass, (short)104, "DesignLevel", "java.lang.Byte", MIRDesignLevelType.class, (byte)0);
            new MIRMetaAttribute(MIRModelObject.metaClass, (short)108, "Stereotype", "java.lang.String", null, "");
            new MIRMetaLink(MIRModelObject.metaClass, (short)189, "AssociatedBusinessRule", false, (byte)1, (short)100, (short)32);
            new MIRMetaLink(MIRModelObject.metaClass, (short)187, "AssociatedPhysicalObject", false, (byte)0, (short)54, (short)205);
            new MIRMetaLink(MIRModelObject.metaClass, (short)186, "PresentationPresentationElement", false, (byte)0, (short)61, (short)211);
            new MIRMetaLink(MIRModelObject.metaClass, (short)190, "Synonym", false, (byte)3, (short)49, (short)234);
        }
        return MIRModelObject.metaClass;
    }

    /** 
     * Returns the meta-model of the object.
     *
     * @return The meta-model of the object
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return MIRModelObject.staticGetMetaClass();
    }

    /** 
     * Notifies the object has been renamed.
     *
     * @param name The old name
     */
    @Override
    protected void _rename(final String name)
    {
        // Only business rules and physical objects hold this object in a collection looked up by
        // name, so only those are re-keyed. Presentation elements and synonyms refer back through
        // a single field.
        if (associatedBusinessRules!=null) {
            java.util.Iterator<MIRBusinessRule> iterator=associatedBusinessRules.iterator();
            while (iterator.hasNext()) {
                MIRBusinessRule object=iterator.next();
                object.modelObjects.rename(this, name);
            }
        }
        if (associatedPhysicalObjects!=null) {
            java.util.Iterator<MIRPhysicalObject> iterator=associatedPhysicalObjects.iterator();
            while (iterator.hasNext()) {
                MIRPhysicalObject object=iterator.next();
                object.modelObjects.rename(this, name);
            }
        }
        // The base rename runs last, after the link collections have been given the old name.
        super._rename(name);
    }

}
