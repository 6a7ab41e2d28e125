package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Represents a Glossary Model, which holds categories, model users, synonym groups and term relationships.
 */
public class MIRGlossaryModel extends MIRStoreModel {

    /** Constructs a new empty MIRGlossaryModel. */
    public MIRGlossaryModel() {}

    /** Constructs a new MIRGlossaryModel with the same properties and components as the model provided. */
    public MIRGlossaryModel(MIRGlossaryModel model) {
        // The collection fields are still null when setFrom runs, since their initializers have
        // already executed.
        setFrom(model);
    }

    /**
     * Returns a clone of this model copied from <CODE>this</CODE>.
     * The clone's properties and components are set to the same value as in the original.
     */
    @Override
    public Object clone() {
        // Cloning goes through the copy constructor rather than Object.clone, so the copy is a new
        // MIRGlossaryModel filled by setFrom.
        return new MIRGlossaryModel(this);
    }

    /**
     * This is the same value passed to MIRMetaClass in staticGetMetaClass. Change both together.
     */
    @Override
    public short getElementType() { return MIRElementType.GLOSSARY_MODEL; }

    // FIELDS:
    //

    /**
     * The collection of all categories in this Glossary, or null when empty.
     *
     * @see MIRCategory
     */
    protected transient MIRObjectCollection<MIRCategory> categories = null;

    /** Returns the category collection, creating it if necessary. */
    protected MIRObjectCollection<MIRCategory> getCategoryCollection() {
        // This returns the existing collection, or a new NAME-typed one when the field is null. It
        // is called only on the add path, so reads never create an empty collection.
        categories = MIRObjectCollections.get(categories, MIRSdkCollection.Type.NAME);
        return categories;
    }

    /**
     * Gets a sorted set containing the subcomponents of this kind in the collection, sorted from smallest to largest, as defined by the natural ordering of the objects.
     *
     * @see MIRCategory
     */
    public SortedSet<MIRCategory> getCategories() {
        // The field may be null here when there are no categories.
        return MIRObjectCollections.sortedSet(categories);
    }

    /**
     * Adds to the collection the component provided.
     * <p> A category is added to this glossary model by setting its <CODE>GlossaryModel</CODE> field to <CODE>this</CODE> glossary model.
     * <p> A IllegalArgumentException occurs if the name is not unique and the object is not added to the collection.
     * <p> If the object given as a parameter is null, an IllegalArgumentException occurs.
     *
     * @param category The Category to add to the collection.
     * @throws IllegalArgumentException If the object given as a parameter is null.
     * @throws IllegalArgumentException If this category name is not unique.
     * @see MIRCategory
     */
    public final void addCategory(MIRCategory category) {
        if (category == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"GlossaryModel", "Category"}));
        // This rejects passing this model itself in the place of a category.
        if (category._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"GlossaryModel", "Category"}));
        // A component belongs to at most one glossary model at a time, so one already linked is
        // rejected here, even if it is linked to this same model. To move a category, first call
        // removeCategory on its current owner. Because this check comes first, the
        // CANNOT_ADD_TWICE branch below fires only when the collection holds a category whose
        // back-link is null.
        if (category.hasGlossaryModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Category", "GlossaryModel"}));
        if (categories != null) {
            if (categories.contains(category))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"GlossaryModel", "Category"}));
            // Names must be unique within the collection. The collision message carries both this
            // model's path and the colliding category's path.
            if (!_allowName(categories, category))
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"GlossaryModel", getPath(), "Category", "Name", category.getPath()}));
        }
        // Every check above throws before anything changes, so a rejected add leaves both the
        // collection and the category as they were. The collection is only ever created on this
        // add path, so a model that never had a category keeps a null field.
        getCategoryCollection().add(category);
        // This back-link is the other half of the pairing. The ownership check reads it and both
        // remove methods clear it, so the collection entry and the back-link must always be set or
        // cleared together.
        category.hasGlossaryModel = this;
    }

    /**
     * Adds to the collection the component provided after guaranteeing it a unique name in the collection,
     * using '/' as the separator character.
     *
     * @param category The Category to add to the collection.
     * @return Returns true if the Category name was changed to guarantee uniqueness.
     * @throws IllegalArgumentException If the object given as a parameter is null.
     * @see MIRCategory
     */
    public final boolean addCategoryUniqueName(MIRCategory category) {
        return addCategoryUniqueName(category, '/');
    }

    /**
     * Adds to the collection the component provided after guaranteeing it a unique name in the collection.
     * <p> A category is added to this glossary model by setting its <CODE>GlossaryModel</CODE> field to <CODE>this</CODE> glossary model.
     * <p> If the name collides with a name already in the collection, the category is renamed to a unique name built with the separator character.
     * <p> If the object given as a parameter is null, an IllegalArgumentException occurs.
     *
     * @param category The Category to add to the collection.
     * @param separator Character used to generate a suffix that guarantees the name uniqueness.
     * @return Returns true if the category name was changed to guarantee uniqueness.
     * @throws IllegalArgumentException If the object given as a parameter is null.
     * @see MIRCategory
     */
    public final boolean addCategoryUniqueName(MIRCategory category, char separator) {
        if (category == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"GlossaryModel", "Category"}));
        if (category._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"GlossaryModel", "Category"}));
        if (category.hasGlossaryModel != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Category", "GlossaryModel"}));
        boolean result = false;
        // With no collection yet there is nothing to collide with, so the category keeps its name
        // and false is returned.
        if (categories != null) {
            if (categories.contains(category))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"GlossaryModel", "Category"}));
            if (!_allowName(categories, category)) {
                // The rename happens before the add so the category enters the collection under
                // its new, unique name. Setting result to true tells the caller that the name they
                // gave was changed.
                category._rename(category._setUniqueName(categories, separator));
                result = true;
            }
        }
        getCategoryCollection().add(category);
        category.hasGlossaryModel = this;
        return result;
    }

    /**
     * Gets the number of components in the collection.
     *
     * @see MIRCategory
     */
    public final int getCategoryCount() {
        // A null collection means zero categories.
        if (categories != null) return categories.size();
        return 0;
    }

    /**
     * Returns true if this component is present in the collection.
     *
     * @param category The category to look for in the collection.
     * @see MIRCategory
     */
    public final boolean containsCategory(MIRCategory category) {
        if (category != null && categories != null)
            return categories.contains(category);
        return false;
    }

    /**
     * Returns the component in the collection with this name or null if not present.
     *
     * @param name The name of the Category to search for in the collection.
     * @see MIRCategory
     */
    public final MIRCategory getCategory(String name) {
        // This is also null when the glossary holds no categories yet.
        if (categories != null)
            return categories.get(name);
        return null;
    }

    /** Returns an iterator over the categories, or over an empty set if there are none. */
    public final Iterator<MIRCategory> getCategoryIterator() {
        if (categories != null)
            return categories.iterator();
        // An empty iterator spares callers a null check when there are no categories.
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes this component from the collection. This also resets the component's <CODE>GlossaryModel</CODE> field to null.
     *
     * @param category The category to remove from the collection.
     * @see MIRCategory
     */
    public final boolean removeCategory(MIRCategory category) {
        // The back-link is cleared only when remove succeeded. Passing a category held by another
        // glossary, or none, therefore changes nothing and returns false.
        if (category != null && categories != null && categories.remove(category)) {
            category.hasGlossaryModel = null;
            // This keeps the rule that an empty collection is held as null. The count, contains,
            // lookup and iterator methods all treat null as empty.
            if (categories.isEmpty()) categories = null;
            return true;
        }
        return false;
    }

    /** Removes all elements from the collection and resets this glossary field to null in every category. */
    public final void removeCategorys() {
        if (categories != null) {
            // Back-links are cleared by iterating without removing anything, and then the whole
            // collection is dropped at once. This avoids modifying the collection while iterating
            // over it.
            Iterator<MIRCategory> i = categories.iterator();
            while (i.hasNext())
                i.next().hasGlossaryModel = null;
            // Setting the field to null restores the empty state that the add path expects.
            categories = null;
        }
    }

    /**
     * The collection of all users for this Model, or null when empty.
     *
     * @see MIRModelUser
     */
    protected transient MIRObjectCollection<MIRModelUser> modelUsers = null;

    /** Returns the model user collection, creating it if necessary. */
    protected MIRObjectCollection<MIRModelUser> getModelUserCollection() {
        // Unlike categories, model users use the OPTIONAL_NAME collection type. The collision
        // message in addModelUser names the OptionalName property to match.
        modelUsers = MIRObjectCollections.get(modelUsers, MIRSdkCollection.Type.OPTIONAL_NAME);
        return modelUsers;
    }

    /**
     * Gets a sorted set containing the subcomponents of this kind in the collection, sorted from smallest to largest, as defined by the natural ordering of the objects.
     *
     * @see MIRModelUser
     */
    public SortedSet<MIRModelUser> getModelUsers() {
        return MIRObjectCollections.sortedSet(modelUsers);
    }

    /**
     * Adds to the collection the component provided.
     * <p> A modelUser is added to this glossary model by setting its <CODE>GlossaryModel</CODE> field to <CODE>this</CODE> glossary model.
     * <p> A IllegalArgumentException occurs if the name is not unique and the object is not added to the collection.
     * <p> If the object given as a parameter is null, an IllegalArgumentException occurs.
     *
     * @param modelUser The ModelUser to add to the collection.
     * @throws IllegalArgumentException If the object given as a parameter is null.
     * @throws IllegalArgumentException If this modelUser name is not unique.
     * @see MIRModelUser
     */
    public final void addModelUser(MIRModelUser modelUser) {
        if (modelUser == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"GlossaryModel", "ModelUser"}));
        if (modelUser._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"GlossaryModel", "ModelUser"}));
        // This is the same ownership rule as for categories: a model user linked to any glossary
        // must be removed from it before it can be added here.
        if (modelUser.hasGlossaryModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ModelUser", "GlossaryModel"}));
        if (modelUsers != null) {
            if (modelUsers.contains(modelUser))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"GlossaryModel", "ModelUser"}));
            if (!_allowName(modelUsers, modelUser))
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"GlossaryModel", getPath(), "ModelUser", "OptionalName", modelUser.getPath()}));
        }
        // As with categories, all checks run before this add, so a failure leaves this model and
        // the model user unchanged.
        getModelUserCollection().add(modelUser);
        modelUser.hasGlossaryModel = this;
    }

    /**
     * Adds to the collection the component provided after guaranteeing it a unique name in the collection,
     * using '/' as the separator character.
     *
     * @param modelUser The ModelUser to add to the collection.
     * @return Returns true if the ModelUser name was changed to guarantee uniqueness.
     * @throws IllegalArgumentException If the object given as a parameter is null.
     * @see MIRModelUser
     */
    public final boolean addModelUserUniqueName(MIRModelUser modelUser) {
        return addModelUserUniqueName(modelUser, '/');
    }

    /**
     * Adds to the collection the component provided after guaranteeing it a unique name in the collection.
     * <p> A modelUser is added to this glossary model by setting its <CODE>GlossaryModel</CODE> field to <CODE>this</CODE> glossary model.
     * <p> If the name collides with a name already in the collection, the modelUser is renamed to a unique name built with the separator character.
     * <p> If the object given as a parameter is null, an IllegalArgumentException occurs.
     *
     * @param modelUser The ModelUser to add to the collection.
     * @param separator Character used to generate a suffix that guarantees the name uniqueness.
     * @return Returns true if the modelUser name was changed to guarantee uniqueness.
     * @throws IllegalArgumentException If the object given as a parameter is null.
     * @see MIRModelUser
     */
    public final boolean addModelUserUniqueName(MIRModelUser modelUser, char separator) {
        if (modelUser == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"GlossaryModel", "ModelUser"}));
        if (modelUser._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"GlossaryModel", "ModelUser"}));
        if (modelUser.hasGlossaryModel != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ModelUser", "GlossaryModel"}));
        boolean result = false;
        if (modelUsers != null) {
            if (modelUsers.contains(modelUser))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"GlossaryModel", "ModelUser"}));
            if (!_allowName(modelUsers, modelUser)) {
                // The rename happens before the add so the model user is stored under its unique
                // name. Result reports the change.
                modelUser._rename(modelUser._setUniqueName(modelUsers, separator));
                result = true;
            }
        }
        getModelUserCollection().add(modelUser);
        modelUser.hasGlossaryModel = this;
        return result;
    }

    /**
     * Gets the number of components in the collection.
     *
     * @see MIRModelUser
     */
    public final int getModelUserCount() {
        if (modelUsers != null) return modelUsers.size();
        return 0;
    }

    /**
     * Returns true if this component is present in the collection.
     *
     * @param modelUser The modelUser to look for in the collection.
     * @see MIRModelUser
     */
    public final boolean containsModelUser(MIRModelUser modelUser) {
        if (modelUser != null && modelUsers != null)
            return modelUsers.contains(modelUser);
        return false;
    }

    /**
     * Returns the component in the collection with this name or null if not present.
     *
     * @param name The name of the ModelUser to search for in the collection.
     * @see MIRModelUser
     */
    public final MIRModelUser getModelUser(String name) {
        if (modelUsers != null)
            return modelUsers.get(name);
        return null;
    }

    /** Returns an iterator over the model users, or over an empty set if there are none. */
    public final Iterator<MIRModelUser> getModelUserIterator() {
        if (modelUsers != null)
            return modelUsers.iterator();
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes this component from the collection. This also resets the component's <CODE>GlossaryModel</CODE> field to null.
     *
     * @param modelUser The modelUser to remove from the collection.
     * @see MIRModelUser
     */
    public final boolean removeModelUser(MIRModelUser modelUser) {
        if (modelUser != null && modelUsers != null && modelUsers.remove(modelUser)) {
            modelUser.hasGlossaryModel = null;
            // An empty model user collection collapses back to null.
            if (modelUsers.isEmpty()) modelUsers = null;
            return true;
        }
        return false;
    }

    /** Removes all elements from the collection and resets this glossary field to null in every modelUser. */
    public final void removeModelUsers() {
        if (modelUsers != null) {
            Iterator<MIRModelUser> i = modelUsers.iterator();
            while (i.hasNext())
                i.next().hasGlossaryModel = null;
            modelUsers = null;
        }
    }

    /**
     * The collection of all synonymGroups for this Glossary, or null when empty.
     *
     * @see MIRSynonymGroup
     */
    protected transient MIRObjectCollection<MIRSynonymGroup> synonymGroups = null;

    /** Returns the synonym group collection, creating it if necessary. */
    protected MIRObjectCollection<MIRSynonymGroup> getSynonymGroupCollection() {
        // Synonym groups use the OBJECT collection type, and addSynonymGroup makes no name check.
        synonymGroups = MIRObjectCollections.get(synonymGroups, MIRSdkCollection.Type.OBJECT);
        return synonymGroups;
    }

    /**
     * Gets a sorted set containing the subcomponents of this kind in the collection, sorted from smallest to largest, as defined by the natural ordering of the objects.
     *
     * @see MIRSynonymGroup
     */
    public SortedSet<MIRSynonymGroup> getSynonymGroups() {
        return MIRObjectCollections.sortedSet(synonymGroups);
    }

    /**
     * Adds to the collection the component provided.
     * <p> A synonymGroup is added to this glossary model by setting its <CODE>GlossaryModel</CODE> field to <CODE>this</CODE> glossary model.
     * <p> If the object given as a parameter is null, an IllegalArgumentException occurs.
     *
     * @param synonymGroup The SynonymGroup to add to the collection.
     * @throws IllegalArgumentException If the object given as a parameter is null.
     * @see MIRSynonymGroup
     */
    public final void addSynonymGroup(MIRSynonymGroup synonymGroup) {
        if (synonymGroup == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"GlossaryModel", "SynonymGroup"}));
        if (synonymGroup._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"GlossaryModel", "SynonymGroup"}));
        // This is the same single-owner rule as for categories.
        if (synonymGroup.hasGlossaryModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SynonymGroup", "GlossaryModel"}));
        // Only adding the same group object twice is refused here. No uniqueness check is made on
        // names.
        if (synonymGroups != null) {
            if (synonymGroups.contains(synonymGroup))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"GlossaryModel", "SynonymGroup"}));
        }
        getSynonymGroupCollection().add(synonymGroup);
        synonymGroup.hasGlossaryModel = this;
    }

    /**
     * Gets the number of components in the collection.
     *
     * @see MIRSynonymGroup
     */
    public final int getSynonymGroupCount() {
        if (synonymGroups != null) return synonymGroups.size();
        return 0;
    }

    /**
     * Returns true if this component is present in the collection.
     *
     * @param synonymGroup The synonymGroup to look for in the collection.
     * @see MIRSynonymGroup
     */
    public final boolean containsSynonymGroup(MIRSynonymGroup synonymGroup) {
        if (synonymGroup != null && synonymGroups != null)
            return synonymGroups.contains(synonymGroup);
        return false;
    }

    /**
     * Returns the component in the collection with this name or null if not present.
     *
     * @param name The name of the SynonymGroup to search for in the collection.
     * @see MIRSynonymGroup
     */
    public final MIRSynonymGroup getSynonymGroup(String name) {
        if (synonymGroups != null)
            return synonymGroups.get(name);
        return null;
    }

    /** Returns an iterator over the synonym groups, or over an empty set if there are none. */
    public final Iterator<MIRSynonymGroup> getSynonymGroupIterator() {
        if (synonymGroups != null)
            return synonymGroups.iterator();
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes this component from the collection. This also resets the component's <CODE>GlossaryModel</CODE> field to null.
     *
     * @param synonymGroup The synonymGroup to remove from the collection.
     * @see MIRSynonymGroup
     */
    public final boolean removeSynonymGroup(MIRSynonymGroup synonymGroup) {
        if (synonymGroup != null && synonymGroups != null && synonymGroups.remove(synonymGroup)) {
            synonymGroup.hasGlossaryModel = null;
            // An empty synonym group collection collapses back to null.
            if (synonymGroups.isEmpty()) synonymGroups = null;
            return true;
        }
        return false;
    }

    /** Removes all elements from the collection and resets this glossary field to null in every synonymGroup. */
    public final void removeSynonymGroups() {
        if (synonymGroups != null) {
            Iterator<MIRSynonymGroup> i = synonymGroups.iterator();
            while (i.hasNext())
                i.next().hasGlossaryModel = null;
            synonymGroups = null;
        }
    }

    /**
     * The collection of all termRelationships for this Glossary, or null when empty.
     *
     * @see MIRTermRelationship
     */
    protected transient MIRObjectCollection<MIRTermRelationship> termRelationships = null;

    /** Returns the term relationship collection, creating it if necessary. */
    protected MIRObjectCollection<MIRTermRelationship> getTermRelationshipCollection() {
        termRelationships = MIRObjectCollections.get(termRelationships, MIRSdkCollection.Type.OBJECT);
        return termRelationships;
    }

    /**
     * Gets a sorted set containing the subcomponents of this kind in the collection, sorted from smallest to largest, as defined by the natural ordering of the objects.
     *
     * @see MIRTermRelationship
     */
    public SortedSet<MIRTermRelationship> getTermRelationships() {
        return MIRObjectCollections.sortedSet(termRelationships);
    }

    /**
     * Adds to the collection the component provided.
     * <p> A termRelationship is added to this glossary model by setting its <CODE>GlossaryModel</CODE> field to <CODE>this</CODE> glossary model.
     * <p> If the object given as a parameter is null, an IllegalArgumentException occurs.
     *
     * @param termRelationship The TermRelationship to add to the collection.
     * @throws IllegalArgumentException If the object given as a parameter is null.
     * @see MIRTermRelationship
     */
    public final void addTermRelationship(MIRTermRelationship termRelationship) {
        if (termRelationship == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"GlossaryModel", "TermRelationship"}));
        if (termRelationship._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"GlossaryModel", "TermRelationship"}));
        if (termRelationship.hasGlossaryModel != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TermRelationship", "GlossaryModel"}));
        // As with synonym groups, the only duplicate check is on the object itself, not on its
        // name.
        if (termRelationships != null) {
            if (termRelationships.contains(termRelationship))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"GlossaryModel", "TermRelationship"}));
        }
        getTermRelationshipCollection().add(termRelationship);
        termRelationship.hasGlossaryModel = this;
    }

    /**
     * Gets the number of components in the collection.
     *
     * @see MIRTermRelationship
     */
    public final int getTermRelationshipCount() {
        if (termRelationships != null) return termRelationships.size();
        return 0;
    }

    /**
     * Returns true if this component is present in the collection.
     *
     * @param termRelationship The termRelationship to look for in the collection.
     * @see MIRTermRelationship
     */
    public final boolean containsTermRelationship(MIRTermRelationship termRelationship) {
        if (termRelationship != null && termRelationships != null)
            return termRelationships.contains(termRelationship);
        return false;
    }

    /**
     * Returns the component in the collection with this name or null if not present.
     *
     * @param name The name of the TermRelationship to search for in the collection.
     * @see MIRTermRelationship
     */
    public final MIRTermRelationship getTermRelationship(String name) {
        if (termRelationships != null)
            return termRelationships.get(name);
        return null;
    }

    /** Returns an iterator over the term relationships, or over an empty set if there are none. */
    public final Iterator<MIRTermRelationship> getTermRelationshipIterator() {
        if (termRelationships != null)
            return termRelationships.iterator();
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Removes this component from the collection. This also resets the component's <CODE>GlossaryModel</CODE> field to null.
     *
     * @param termRelationship The termRelationship to remove from the collection.
     * @see MIRTermRelationship
     */
    public final boolean removeTermRelationship(MIRTermRelationship termRelationship) {
        if (termRelationship != null && termRelationships != null && termRelationships.remove(termRelationship)) {
            termRelationship.hasGlossaryModel = null;
            // An empty term relationship collection collapses back to null.
            if (termRelationships.isEmpty()) termRelationships = null;
            return true;
        }
        return false;
    }

    /** Removes all elements from the collection and resets this glossary field to null in every termRelationship. */
    public final void removeTermRelationships() {
        if (termRelationships != null) {
            Iterator<MIRTermRelationship> i = termRelationships.iterator();
            while (i.hasNext())
                i.next().hasGlossaryModel = null;
            termRelationships = null;
        }
    }

    // META CLASS:
    //

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** Builds the meta class once, registering its links to categories, model users, synonym groups and term relationships. */
    public static MIRMetaClass staticGetMetaClass() {
        // The static field initializer calls this method while the class is being initialized. The
        // null check makes every later call return that same instance instead of building a second
        // meta class.
        if (metaClass == null) {
            // The parent meta class comes from MIRStoreModel, matching the superclass. The id 266
            // is the same value getElementType returns, and the two must stay in step.
            metaClass = new MIRMetaClass(MIRStoreModel.staticGetMetaClass(), MIRElementType.GLOSSARY_MODEL, "GlossaryModel", false);
            // There is one link per collection held by this class, in the same order as the fields
            // above. The link objects are not stored in any variable here.
            new MIRMetaLink(metaClass, (short) 789, "Category", false, (byte) 3, (short) 195, (short) 790);
            new MIRMetaLink(metaClass, (short) 581, "ModelUser", false, (byte) 3, (short) 201, (short) 582);
            new MIRMetaLink(metaClass, (short) 559, "SynonymGroup", false, (byte) 3, (short) 202, (short) 560);
            new MIRMetaLink(metaClass, (short) 561, "TermRelationship", false, (byte) 3, (short) 204, (short) 562);
        }
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        // Every instance returns the one shared static meta class, never a per-instance copy.
        return staticGetMetaClass();
    }

}
