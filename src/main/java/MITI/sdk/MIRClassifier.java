package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Model representing a classification that instances may have.
 */
public abstract class MIRClassifier extends MIRModelElement
{
    /**
     * Get the element type.
     *
     * @return [short] element type
     **/
    public short getElementType() {
        // This must match the id used by the meta class in staticGetMetaClass and by the
        // isInstanceOf test in setFrom. All three have to change together.
        return MIRElementType.CLASSIFIER;
    }

// ******************** Inheritance Methods ********************

    public void setFrom(MIR_Object from)
    {
        super.setFrom(from);

        // The cast below depends on this check. A source that is not a classifier gets only what
        // super.setFrom copies.
        if (from.isInstanceOf(MIRElementType.CLASSIFIER))
        {
            MIRClassifier thisFrom = (MIRClassifier) from;

            // Copies the whole lineage bit set. No association declared in this class is touched
            // here.
            setLineageOptions(thisFrom.getLineageOptions());
        }
    }

    public MIRObject getParent()
    {
        // A linked report takes precedence: while one is set, the parent the superclass would
        // return is never returned from here.
        if (hasReport != null)
        {
            return hasReport;
        }
        return super.getParent();
    }

    public int getParentCount()
    {
        // The report counts as one parent on top of the inherited count, even though getParent
        // returns only the report. For example, a report plus one inherited parent gives 2.
        return (hasReport != null ? 1 : 0) + super.getParentCount();
    }

// ******************** Attributes ********************

    /**
     * LineageOptions attribute.
     */
    protected transient int aLineageOptions = 0;

    /**
     * Set the LineageOptions attribute to the specified value.
     *
     *
     * @param value [int] the value of the LineageOptions attribute
     */
    public final void setLineageOptions(int value)
    {
        // Replaces the whole bit set. Use setLineageOption and unsetLineageOption to change single
        // bits without touching the others.
        aLineageOptions = value;
    }

    /**
     * Get the LineageOptions attribute.
     *
     * @return [int] the value of the LineageOptions attribute
     */
    public final int getLineageOptions()
    {
        return aLineageOptions;
    }

// ******************** Associations ********************

    /**
     * associatedJoinRole association.
     */
    protected transient MIRObjectCollection<MIRJoinRole> associatedJoinRoles = null;

    /**
     * For internal use only.
     */
    protected MIRObjectCollection<MIRJoinRole> getAssociatedJoinRoleCollection()
    {
        // Collections are created only when needed. The remove methods set each field back to null
        // once it is empty, so every reader treats null as having no members. The field is
        // reassigned here, so adds through the returned collection go into the field.
        associatedJoinRoles = MIRObjectCollections.get(associatedJoinRoles, MIRSdkCollection.Type.OBJECT);
        return associatedJoinRoles;
    }

    /**
     * Get all MIRJoinRole objects associated with the this Classifier object.
     *
     * @return [SortedSet&lt;MIRJoinRole&gt;] all linked MIRJoinRole objects
     */
    public SortedSet<MIRJoinRole> getAssociatedJoinRoles()
    {
        // The field is passed as it is, which is null when nothing is linked.
        return MIRObjectCollections.sortedSet(associatedJoinRoles);
    }

    /**
     * Add the specified input MIRJoinRole object to the this Classifier object.
     *
     *
     * @param that [MIRJoinRole] MIRJoinRole to add
     */
    public final void addAssociatedJoinRole(MIRJoinRole that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "AssociatedJoinRole"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "AssociatedJoinRole"}));
        }
        // This check comes before the duplicate check. Re-adding a role that is already linked to
        // this classifier therefore fails with ALREADY_LINKED. CANNOT_ADD_TWICE is reached only if
        // the role sits in the collection while its hasClassifier is null.
        if (that.hasClassifier != null)
        {
            /* cannot relink */
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinRole", "Classifier"}));
        }

        if (associatedJoinRoles != null && associatedJoinRoles.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "AssociatedJoinRole"}));
        }

        // Both ends are set together: the role goes into this collection and its hasClassifier
        // points here. The remove methods undo both, so keep them in step.
        getAssociatedJoinRoleCollection().add(that);
        that.hasClassifier = this;
    }

    /**
     * Get the number of MIRJoinRole objects that are associated with this Classifier object.
     *
     * @return [int] number of MIRJoinRole objects
     */
    public final int getAssociatedJoinRoleCount()
    {
        // A null field means no members, so the count is 0.
        return (associatedJoinRoles != null ? associatedJoinRoles.size() : 0);
    }

    /**
     * Check if the specified MIRJoinRole is associated with this Classifier object.
     *
     * @param that [MIRJoinRole] MIRJoinRole to test
     *
     * @return [boolean] true if this Classifier object is associated with input MIRJoinRole object
     */
    public final boolean containsAssociatedJoinRole(MIRJoinRole that)
    {
        return (that != null && associatedJoinRoles != null && associatedJoinRoles.contains(that));
    }

    /**
     * Get the specified MIRJoinRole object associated with this Classifier object by name.
     *
     * @param key [String] key of MIRJoinRole to obtain
     *
     * @return [MIRJoinRole] specified MIRJoinRole (or null)
     */
    public final MIRJoinRole getAssociatedJoinRole(String key)
    {
        return (associatedJoinRoles != null ? associatedJoinRoles.get(key) : null);
    }

    /**
     * Get all associated MIRJoinRole objects as an Iterator.
     *
     * @return [Iterator&lt;MIRJoinRole&gt;] all MIRJoinRole objects
     */
    public final Iterator<MIRJoinRole> getAssociatedJoinRoleIterator()
    {
        // When nothing is linked, callers get an iterator over an empty set instead of null.
        return (associatedJoinRoles != null ? associatedJoinRoles.iterator() : MIRObjectCollections.emptySet().iterator());
    }


    /**
     * Remove the specified MIRJoinRole object from this Classifier object.
     *
     *
     * @param that [MIRJoinRole] MIRJoinRole to remove
     *
     * @return [boolean] true if the MIRJoinRole object was removed, otherwise false
     */
    public final boolean removeAssociatedJoinRole(MIRJoinRole that)
    {
        boolean removed;
        if (that != null && associatedJoinRoles != null && associatedJoinRoles.remove(that))
        {
            // The back-pointer is cleared only when the role was actually in the collection. A
            // null role, a role that is not present, or an empty association returns false and
            // changes nothing.
            that.hasClassifier = null;
            // An association that has become empty is stored as null, like everywhere else in this
            // class.
            if (associatedJoinRoles.isEmpty())
            {
                associatedJoinRoles = null;
            }
            removed = true;
        }
        else
        {
            removed = false;
        }
        return removed;
    }

    /**
     * Remove all associated MIRJoinRole objects from this Classifier object.
     *
     */
    public final void removeAssociatedJoinRoles()
    {
        if (associatedJoinRoles != null)
        {
        	// Only the back-pointers are cleared in the loop. The collection is then dropped as a
        	// whole rather than emptied, so nothing is removed while iterating.
        	Iterator<MIRJoinRole> i = associatedJoinRoles.iterator();
            while (i.hasNext())
            {
            	MIRJoinRole that = i.next();
            	that.hasClassifier = null;
            }
            associatedJoinRoles = null;
        }
    }

    /**
     * hasClassifierMap association.
     */
    protected transient MIRClassifierMap hasClassifierMap = null;

    /**
     * Add the specified input MIRClassifierMap object to the this Classifier object.
     *
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to add
     */
    public final void addClassifierMap(MIRClassifierMap that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "ClassifierMap"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "ClassifierMap"}));
        }
        // One-to-one: a classifier holds at most one map. The same map again gives
        // CANNOT_ADD_TWICE and a different map gives ALREADY_LINKED. Call removeClassifierMap
        // first to replace it.
        if (hasClassifierMap != null)
        {
            if (hasClassifierMap._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "ClassifierMap"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Classifier", "ClassifierMap"}));
            }
        }
        else
        {
            // The map must also be free, so neither side ever points at two partners.
            if (that.hasClassifier != null)
            {
                /* cannot relink */
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ClassifierMap", "Classifier"}));
            }

            hasClassifierMap = that;
            that.hasClassifier = this;
        }
    }

    /**
     * Get the MIRClassifierMap associated with this Classifier object.
     *
     * @return [MIRClassifierMap] MIRClassifierMap object or null
     */
    public final MIRClassifierMap getClassifierMap()
    {
        return hasClassifierMap;
    }

    /**
     * Remove the MIRClassifierMap associated with this Classifier object.
     *
     *
     * @return [boolean] true if the MIRClassifierMap was removed, otherwise false
     */
    public final boolean removeClassifierMap()
    {
        boolean deleted;
        if (hasClassifierMap != null)
        {
            // The map's back-pointer is cleared before it is dropped here, so neither side keeps a
            // stale reference.
            hasClassifierMap.hasClassifier = null;
            hasClassifierMap = null;
            deleted = true;
        }
        else
        {
            deleted = false;
        }
        return deleted;
    }

    /**
     * hasConnectionDataPackage association.
     */
    protected transient MIRConnectionDataPackage hasConnectionDataPackage = null;

    /**
     * Add the specified input MIRConnectionDataPackage object to the this Classifier object.
     *
     *
     * @param that [MIRConnectionDataPackage] MIRConnectionDataPackage to add
     */
    public final void addConnectionDataPackage(MIRConnectionDataPackage that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "ConnectionDataPackage"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "ConnectionDataPackage"}));
        }
        // A classifier belongs to at most one package. To move it, call
        // removeConnectionDataPackage first, because adding a different package throws
        // ALREADY_LINKED.
        if (hasConnectionDataPackage != null)
        {
            if (hasConnectionDataPackage._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "ConnectionDataPackage"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Classifier", "ConnectionDataPackage"}));
            }
        }
        else
        {
            hasConnectionDataPackage = that;
            // The package side is a collection reached through getClassifierCollection. This end
            // is set first, then the classifier is added there.
            that.getClassifierCollection().add(this);
        }
    }

    /**
     * Get the MIRConnectionDataPackage associated with this Classifier object.
     *
     * @return [MIRConnectionDataPackage] MIRConnectionDataPackage object or null
     */
    public final MIRConnectionDataPackage getConnectionDataPackage()
    {
        return hasConnectionDataPackage;
    }

    /**
     * Remove the MIRConnectionDataPackage associated with this Classifier object.
     *
     *
     * @return [boolean] true if the MIRConnectionDataPackage was removed, otherwise false
     */
    public final boolean removeConnectionDataPackage()
    {
        boolean deleted;
        if (hasConnectionDataPackage != null)
        {
            // The package's classifiers field is read directly. While hasConnectionDataPackage is
            // set, addConnectionDataPackage has put this classifier into that collection, so the
            // field is not null. The collection is set to null once it is empty, following the
            // convention of this class.
            hasConnectionDataPackage.classifiers.remove(this);
            if (hasConnectionDataPackage.classifiers.isEmpty())
            {
                hasConnectionDataPackage.classifiers = null;
            }
            hasConnectionDataPackage = null;
            deleted = true;
        }
        else
        {
            deleted = false;
        }
        return deleted;
    }

    /**
     * controlOfClassifierMap association.
     */
    protected transient MIRObjectCollection<MIRClassifierMap> controlOfClassifierMaps = null;

    /**
     * For internal use only.
     */
    protected MIRObjectCollection<MIRClassifierMap> getControlOfClassifierMapCollection()
    {
        controlOfClassifierMaps = MIRObjectCollections.get(controlOfClassifierMaps, MIRSdkCollection.Type.OBJECT);
        return controlOfClassifierMaps;
    }

    /**
     * Get all MIRClassifierMap objects associated with the this Classifier object.
     *
     * @return [SortedSet&lt;MIRClassifierMap&gt;] all linked MIRClassifierMap objects
     */
    public SortedSet<MIRClassifierMap> getControlOfClassifierMaps()
    {
        return MIRObjectCollections.sortedSet(controlOfClassifierMaps);
    }

    /**
     * Add the specified input MIRClassifierMap object to the this Classifier object.
     *
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to add
     */
    public final void addControlOfClassifierMap(MIRClassifierMap that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "ControlOfClassifierMap"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "ControlOfClassifierMap"}));
        }

        // Many-to-many: there is no relink check, because a map may control several classifiers.
        // Only a duplicate in this collection is refused. The map's own collection is not checked.
        if (controlOfClassifierMaps != null && controlOfClassifierMaps.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "ControlOfClassifierMap"}));
        }

        getControlOfClassifierMapCollection().add(that);
        // Both ends are collections and are filled together here. The remove methods take this
        // classifier out of both.
        that.getControlClassifierCollection().add(this);
    }

    /**
     * Get the number of MIRClassifierMap objects that are associated with this Classifier object.
     *
     * @return [int] number of MIRClassifierMap objects
     */
    public final int getControlOfClassifierMapCount()
    {
        return (controlOfClassifierMaps != null ? controlOfClassifierMaps.size() : 0);
    }

    /**
     * Check if the specified MIRClassifierMap is associated with this Classifier object.
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to test
     *
     * @return [boolean] true if this Classifier object is associated with input MIRClassifierMap object
     */
    public final boolean containsControlOfClassifierMap(MIRClassifierMap that)
    {
        return (that != null && controlOfClassifierMaps != null && controlOfClassifierMaps.contains(that));
    }

    /**
     * Get the specified MIRClassifierMap object associated with this Classifier object by name.
     *
     * @param key [String] key of MIRClassifierMap to obtain
     *
     * @return [MIRClassifierMap] specified MIRClassifierMap (or null)
     */
    public final MIRClassifierMap getControlOfClassifierMap(String key)
    {
        return (controlOfClassifierMaps != null ? controlOfClassifierMaps.get(key) : null);
    }

    /**
     * Get all associated MIRClassifierMap objects as an Iterator.
     *
     * @return [Iterator&lt;MIRClassifierMap&gt;] all MIRClassifierMap objects
     */
    public final Iterator<MIRClassifierMap> getControlOfClassifierMapIterator()
    {
        return (controlOfClassifierMaps != null ? controlOfClassifierMaps.iterator() : MIRObjectCollections.emptySet().iterator());
    }


    /**
     * Remove the specified MIRClassifierMap object from this Classifier object.
     *
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to remove
     *
     * @return [boolean] true if the MIRClassifierMap object was removed, otherwise false
     */
    public final boolean removeControlOfClassifierMap(MIRClassifierMap that)
    {
        boolean removed;
        if (that != null && controlOfClassifierMaps != null && controlOfClassifierMaps.remove(that))
        {
            // The map's controlClassifiers was filled by the matching add, so it is read directly.
            // Each side is set to null as soon as it is empty.
            that.controlClassifiers.remove(this);
            if (that.controlClassifiers.isEmpty())
            {
                that.controlClassifiers = null;
            }
            if (controlOfClassifierMaps.isEmpty())
            {
                controlOfClassifierMaps = null;
            }
            removed = true;
        }
        else
        {
            removed = false;
        }
        return removed;
    }

    /**
     * Remove all associated MIRClassifierMap objects from this Classifier object.
     *
     */
    public final void removeControlOfClassifierMaps()
    {
        if (controlOfClassifierMaps != null)
        {
        	Iterator<MIRClassifierMap> i = controlOfClassifierMaps.iterator();
            while (i.hasNext())
            {
            	MIRClassifierMap that = i.next();
                // This classifier is taken out of each map's collection, which is set to null when
                // it empties. Afterwards this side is dropped as a whole.
                that.controlClassifiers.remove(this);
                if (that.controlClassifiers.isEmpty())
                {
                    that.controlClassifiers = null;
                }
            }
            controlOfClassifierMaps = null;
        }
    }

    /**
     * destinationOfClassifierMap association.
     */
    protected transient MIRObjectCollection<MIRClassifierMap> destinationOfClassifierMaps = null;

    /**
     * For internal use only.
     */
    protected MIRObjectCollection<MIRClassifierMap> getDestinationOfClassifierMapCollection()
    {
        destinationOfClassifierMaps = MIRObjectCollections.get(destinationOfClassifierMaps, MIRSdkCollection.Type.OBJECT);
        return destinationOfClassifierMaps;
    }

    /**
     * Get all MIRClassifierMap objects associated with the this Classifier object.
     *
     * @return [SortedSet&lt;MIRClassifierMap&gt;] all linked MIRClassifierMap objects
     */
    public SortedSet<MIRClassifierMap> getDestinationOfClassifierMaps()
    {
        return MIRObjectCollections.sortedSet(destinationOfClassifierMaps);
    }

    /**
     * Add the specified input MIRClassifierMap object to the this Classifier object.
     *
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to add
     */
    public final void addDestinationOfClassifierMap(MIRClassifierMap that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "DestinationOfClassifierMap"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "DestinationOfClassifierMap"}));
        }
        // One-to-many: a map has a single destination classifier, so a map already pointing
        // anywhere, including here, is refused.
        if (that.hasDestinationClassifier != null)
        {
            /* cannot relink */
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ClassifierMap", "DestinationClassifier"}));
        }

        if (destinationOfClassifierMaps != null && destinationOfClassifierMaps.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "DestinationOfClassifierMap"}));
        }

        getDestinationOfClassifierMapCollection().add(that);
        // The destination pointer on the map is set only after the map is in this collection.
        that.hasDestinationClassifier = this;
    }

    /**
     * Get the number of MIRClassifierMap objects that are associated with this Classifier object.
     *
     * @return [int] number of MIRClassifierMap objects
     */
    public final int getDestinationOfClassifierMapCount()
    {
        return (destinationOfClassifierMaps != null ? destinationOfClassifierMaps.size() : 0);
    }

    /**
     * Check if the specified MIRClassifierMap is associated with this Classifier object.
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to test
     *
     * @return [boolean] true if this Classifier object is associated with input MIRClassifierMap object
     */
    public final boolean containsDestinationOfClassifierMap(MIRClassifierMap that)
    {
        return (that != null && destinationOfClassifierMaps != null && destinationOfClassifierMaps.contains(that));
    }

    /**
     * Get the specified MIRClassifierMap object associated with this Classifier object by name.
     *
     * @param key [String] key of MIRClassifierMap to obtain
     *
     * @return [MIRClassifierMap] specified MIRClassifierMap (or null)
     */
    public final MIRClassifierMap getDestinationOfClassifierMap(String key)
    {
        return (destinationOfClassifierMaps != null ? destinationOfClassifierMaps.get(key) : null);
    }

    /**
     * Get all associated MIRClassifierMap objects as an Iterator.
     *
     * @return [Iterator&lt;MIRClassifierMap&gt;] all MIRClassifierMap objects
     */
    public final Iterator<MIRClassifierMap> getDestinationOfClassifierMapIterator()
    {
        return (destinationOfClassifierMaps != null ? destinationOfClassifierMaps.iterator() : MIRObjectCollections.emptySet().iterator());
    }


    /**
     * Remove the specified MIRClassifierMap object from this Classifier object.
     *
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to remove
     *
     * @return [boolean] true if the MIRClassifierMap object was removed, otherwise false
     */
    public final boolean removeDestinationOfClassifierMap(MIRClassifierMap that)
    {
        boolean removed;
        if (that != null && destinationOfClassifierMaps != null && destinationOfClassifierMaps.remove(that))
        {
            // The map's destination pointer is cleared only when the map was actually removed from
            // this collection.
            that.hasDestinationClassifier = null;
            if (destinationOfClassifierMaps.isEmpty())
            {
                destinationOfClassifierMaps = null;
            }
            removed = true;
        }
        else
        {
            removed = false;
        }
        return removed;
    }

    /**
     * Remove all associated MIRClassifierMap objects from this Classifier object.
     *
     */
    public final void removeDestinationOfClassifierMaps()
    {
        if (destinationOfClassifierMaps != null)
        {
        	Iterator<MIRClassifierMap> i = destinationOfClassifierMaps.iterator();
            while (i.hasNext())
            {
            	MIRClassifierMap that = i.next();
            	// Only the maps' destination pointers are cleared. The collection itself is
            	// dropped after the loop.
            	that.hasDestinationClassifier = null;
            }
            destinationOfClassifierMaps = null;
        }
    }

    /**
     * feature association.
     */
    protected transient MIRObjectCollection<MIRFeature> features = null;

    /**
     * For internal use only.
     */
    protected MIRObjectCollection<MIRFeature> getFeatureCollection()
    {
        // Features are kept in a NAME collection, unlike the OBJECT collections of the other
        // associations. This is what lets addFeature check names and getFeature look members up by
        // key.
        features = MIRObjectCollections.get(features, MIRSdkCollection.Type.NAME);
        return features;
    }

    /**
     * Get all MIRFeature objects associated with the this Classifier object.
     *
     * @return [SortedSet&lt;MIRFeature&gt;] all linked MIRFeature objects
     */
    public SortedSet<MIRFeature> getFeatures()
    {
        return MIRObjectCollections.sortedSet(features);
    }

    /**
     * Add the specified input MIRFeature object to the this Classifier object.
     *
     *
     * @param that [MIRFeature] MIRFeature to add
     */
    public final void addFeature(MIRFeature that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "Feature"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "Feature"}));
        }
        // The checks run in the same order as the other one-to-many adds. A feature already owned
        // by this classifier fails here with ALREADY_LINKED, before the duplicate and name checks
        // run.
        if (that.hasClassifier != null)
        {
            /* cannot relink */
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Feature", "Classifier"}));
        }

        if (features != null)
        {
            if (features.contains(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "Feature"}));
            }

            // Features live in a NAME collection, so a feature is refused when _allowName rejects
            // its name, not only when the same object is present. When this throws, nothing has
            // been added and the feature's back-pointer is still null.
            if (!_allowName(features, that))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Classifier", getPath(), "Feature", "Name", that.getPath()}));
            }
        }

        getFeatureCollection().add(that);
        that.hasClassifier = this;
    }

    /**
     * Add the specified input MIRFeature object to the this Classifier object.
     * Rename it if necessary using '/' as a separator character.
     * Returns true if renamed.
     *
     *
     * @param that [MIRFeature] MIRFeature to add
     * 
     * @return [boolean] true if renamed, otherwise false
     */
    public final boolean addFeatureUniqueName(MIRFeature that)
    {
    	// Same as the two-argument form, with '/' as the separator.
    	return addFeatureUniqueName(that, '/');
    }
    
    /**
     * Add the specified input MIRFeature object to the this Classifier object,
     * rename it if necessary using the separator character.
     * Returns true if renamed.
     *
     *
     * @param that [MIRFeature] MIRFeature to add
     * @param separator [char] separator character
     * 
     * @return [boolean] true if renamed, otherwise false
     */
    public final boolean addFeatureUniqueName(MIRFeature that, char separator)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "Feature"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "Feature"}));
        }
        if (that.hasClassifier != null)
        {
            /* cannot relink */
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Feature", "Classifier"}));
        }

        boolean renamed = false;
        // With no features yet, no name check runs and the method returns false. The first feature
        // added always keeps its name.
        if (features != null)
        {
            if (features.contains(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "Feature"}));
            }

            // On a name clash the feature is renamed and then added, instead of the method
            // throwing. The rename runs while its hasClassifier is still null and before it enters
            // the collection, so the add below sees only the new name.
            if (!_allowName(features, that))
            {
                that._rename(that._setUniqueName(features, separator));
                renamed = true;
            }
        }

        getFeatureCollection().add(that);
        that.hasClassifier = this;
        
        return renamed;
    }

    /**
     * Get the number of MIRFeature objects that are associated with this Classifier object.
     *
     * @return [int] number of MIRFeature objects
     */
    public final int getFeatureCount()
    {
        return (features != null ? features.size() : 0);
    }

    /**
     * Check if the specified MIRFeature is associated with this Classifier object.
     *
     * @param that [MIRFeature] MIRFeature to test
     *
     * @return [boolean] true if this Classifier object is associated with input MIRFeature object
     */
    public final boolean containsFeature(MIRFeature that)
    {
        return (that != null && features != null && features.contains(that));
    }

    /**
     * Get the specified MIRFeature object associated with this Classifier object by name.
     *
     * @param key [String] key of MIRFeature to obtain
     *
     * @return [MIRFeature] specified MIRFeature (or null)
     */
    public final MIRFeature getFeature(String key)
    {
        return (features != null ? features.get(key) : null);
    }

    /**
     * Get all associated MIRFeature objects as an Iterator.
     *
     * @return [Iterator&lt;MIRFeature&gt;] all MIRFeature objects
     */
    public final Iterator<MIRFeature> getFeatureIterator()
    {
        return (features != null ? features.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Get all associated MIRFeature objects as a List, sorted by position.
     *
     * @return [List&lt;MIRFeature&gt;] all MIRFeature objects
     */
    public final List<MIRFeature> getFeatureByPosition()
    {
        List<MIRFeature> list;
        if (features != null)
        {
            // The list is a fresh copy, so sorting it with ByPosition does not reorder the
            // features collection.
            list = new ArrayList<MIRFeature>();
            list.addAll(features.values());
            MIRObjectCollections.sort(list, MIRFeature.ByPosition);
        }
        else
        {
            // With no features, the list comes from MIRObjectCollections.emptyList() instead of a
            // new ArrayList.
            list = MIRObjectCollections.emptyList();
        }
        return list;
    }

    /**
     * Remove the specified MIRFeature object from this Classifier object.
     *
     *
     * @param that [MIRFeature] MIRFeature to remove
     *
     * @return [boolean] true if the MIRFeature object was removed, otherwise false
     */
    public final boolean removeFeature(MIRFeature that)
    {
        boolean removed;
        if (that != null && features != null && features.remove(that))
        {
            // The feature's owner is cleared only when the feature was actually removed from this
            // collection.
            that.hasClassifier = null;
            if (features.isEmpty())
            {
                features = null;
            }
            removed = true;
        }
        else
        {
            removed = false;
        }
        return removed;
    }

    /**
     * Remove all associated MIRFeature objects from this Classifier object.
     *
     */
    public final void removeFeatures()
    {
        if (features != null)
        {
        	Iterator<MIRFeature> i = features.iterator();
            while (i.hasNext())
            {
            	MIRFeature that = i.next();
            	that.hasClassifier = null;
            }
            features = null;
        }
    }

    /**
     * leftOfJoinRelationship association.
     */
    protected transient MIRObjectCollection<MIRJoinRelationship> leftOfJoinRelationships = null;

    /**
     * For internal use only.
     */
    protected MIRObjectCollection<MIRJoinRelationship> getLeftOfJoinRelationshipCollection()
    {
        leftOfJoinRelationships = MIRObjectCollections.get(leftOfJoinRelationships, MIRSdkCollection.Type.OBJECT);
        return leftOfJoinRelationships;
    }

    /**
     * Get all MIRJoinRelationship objects associated with the this Classifier object.
     *
     * @return [SortedSet&lt;MIRJoinRelationship&gt;] all linked MIRJoinRelationship objects
     */
    public SortedSet<MIRJoinRelationship> getLeftOfJoinRelationships()
    {
        return MIRObjectCollections.sortedSet(leftOfJoinRelationships);
    }

    /**
     * Add the specified input MIRJoinRelationship object to the this Classifier object.
     *
     *
     * @param that [MIRJoinRelationship] MIRJoinRelationship to add
     */
    public final void addLeftOfJoinRelationship(MIRJoinRelationship that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "LeftOfJoinRelationship"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "LeftOfJoinRelationship"}));
        }
        // A relationship keeps separate left and right classifier fields. Each one is checked only
        // for its own side, so one classifier can be both left and right of the same relationship.
        if (that.hasLeftClassifier != null)
        {
            /* cannot relink */
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinRelationship", "LeftClassifier"}));
        }

        if (leftOfJoinRelationships != null && leftOfJoinRelationships.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "LeftOfJoinRelationship"}));
        }

        getLeftOfJoinRelationshipCollection().add(that);
        that.hasLeftClassifier = this;
    }

    /**
     * Get the number of MIRJoinRelationship objects that are associated with this Classifier object.
     *
     * @return [int] number of MIRJoinRelationship objects
     */
    public final int getLeftOfJoinRelationshipCount()
    {
        return (leftOfJoinRelationships != null ? leftOfJoinRelationships.size() : 0);
    }

    /**
     * Check if the specified MIRJoinRelationship is associated with this Classifier object.
     *
     * @param that [MIRJoinRelationship] MIRJoinRelationship to test
     *
     * @return [boolean] true if this Classifier object is associated with input MIRJoinRelationship object
     */
    public final boolean containsLeftOfJoinRelationship(MIRJoinRelationship that)
    {
        return (that != null && leftOfJoinRelationships != null && leftOfJoinRelationships.contains(that));
    }

    /**
     * Get the specified MIRJoinRelationship object associated with this Classifier object by name.
     *
     * @param key [String] key of MIRJoinRelationship to obtain
     *
     * @return [MIRJoinRelationship] specified MIRJoinRelationship (or null)
     */
    public final MIRJoinRelationship getLeftOfJoinRelationship(String key)
    {
        return (leftOfJoinRelationships != null ? leftOfJoinRelationships.get(key) : null);
    }

    /**
     * Get all associated MIRJoinRelationship objects as an Iterator.
     *
     * @return [Iterator&lt;MIRJoinRelationship&gt;] all MIRJoinRelationship objects
     */
    public final Iterator<MIRJoinRelationship> getLeftOfJoinRelationshipIterator()
    {
        return (leftOfJoinRelationships != null ? leftOfJoinRelationships.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Remove the specified MIRJoinRelationship object from this Classifier object.
     *
     *
     * @param that [MIRJoinRelationship] MIRJoinRelationship to remove
     *
     * @return [boolean] true if the MIRJoinRelationship object was removed, otherwise false
     */
    public final boolean removeLeftOfJoinRelationship(MIRJoinRelationship that)
    {
        boolean removed;
        if (that != null && leftOfJoinRelationships != null && leftOfJoinRelationships.remove(that))
        {
            // Only the left pointer is cleared. A right link from the same relationship to this
            // classifier stays in place.
            that.hasLeftClassifier = null;
            if (leftOfJoinRelationships.isEmpty())
            {
                leftOfJoinRelationships = null;
            }
            removed = true;
        }
        else
        {
            removed = false;
        }
        return removed;
    }

    /**
     * Remove all associated MIRJoinRelationship objects from this Classifier object.
     *
     */
    public final void removeLeftOfJoinRelationships()
    {
        if (leftOfJoinRelationships != null)
        {
        	Iterator<MIRJoinRelationship> i = leftOfJoinRelationships.iterator();
            while (i.hasNext())
            {
            	MIRJoinRelationship that = i.next();
                that.hasLeftClassifier = null;
            }
            leftOfJoinRelationships = null;
        }
    }

    /**
     * hasReport association.
     */
    protected transient MIRReport hasReport = null;

    /**
     * Add the specified input MIRReport object to the this Classifier object.
     *
     *
     * @param that [MIRReport] MIRReport to add
     */
    public final void addReport(MIRReport that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "Report"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "Report"}));
        }
        // Works like the package link: one report at most, with removeReport needed before a
        // different one can be added. Because getParent prefers the report, linking one changes
        // the parent this classifier reports.
        if (hasReport != null)
        {
            if (hasReport._equals(that))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "Report"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Classifier", "Report"}));
            }
        }
        else
        {
            hasReport = that;
            // This end is set first, then the classifier is added to the report's collection.
            that.getClassifierCollection().add(this);
        }
    }

    /**
     * Get the MIRReport associated with this Classifier object.
     *
     * @return [MIRReport] MIRReport object or null
     */
    public final MIRReport getReport()
    {
        return hasReport;
    }

    /**
     * Remove the MIRReport associated with this Classifier object.
     *
     *
     * @return [boolean] true if the MIRReport was removed, otherwise false
     */
    public final boolean removeReport()
    {
        boolean deleted;
        if (hasReport != null)
        {
            // The report's classifiers field was filled by addReport, so it is read directly and
            // set to null once it is empty.
            hasReport.classifiers.remove(this);
            if (hasReport.classifiers.isEmpty())
            {
                hasReport.classifiers = null;
            }
            hasReport = null;
            deleted = true;
        }
        else
        {
            deleted = false;
        }
        return deleted;
    }

    /**
     * rightOfJoinRelationship association.
     */
    protected transient MIRObjectCollection<MIRJoinRelationship> rightOfJoinRelationships = null;

    /**
     * For internal use only.
     */
    protected MIRObjectCollection<MIRJoinRelationship> getRightOfJoinRelationshipCollection()
    {
        rightOfJoinRelationships = MIRObjectCollections.get(rightOfJoinRelationships, MIRSdkCollection.Type.OBJECT);
        return rightOfJoinRelationships;
    }

    /**
     * Get all MIRJoinRelationship objects associated with the this Classifier object.
     *
     * @return [SortedSet&lt;MIRJoinRelationship&gt;] all linked MIRJoinRelationship objects
     */
    public SortedSet<MIRJoinRelationship> getRightOfJoinRelationships()
    {
        return MIRObjectCollections.sortedSet(rightOfJoinRelationships);
    }

    /**
     * Add the specified input MIRJoinRelationship object to the this Classifier object.
     *
     *
     * @param that [MIRJoinRelationship] MIRJoinRelationship to add
     */
    public final void addRightOfJoinRelationship(MIRJoinRelationship that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "RightOfJoinRelationship"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "RightOfJoinRelationship"}));
        }
        // This checks only the right side. A relationship whose left classifier is this one can
        // still be added here.
        if (that.hasRightClassifier != null)
        {
            /* cannot relink */
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinRelationship", "RightClassifier"}));
        }

        if (rightOfJoinRelationships != null && rightOfJoinRelationships.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "RightOfJoinRelationship"}));
        }

        getRightOfJoinRelationshipCollection().add(that);
        that.hasRightClassifier = this;
    }

    /**
     * Get the number of MIRJoinRelationship objects that are associated with this Classifier object.
     *
     * @return [int] number of MIRJoinRelationship objects
     */
    public final int getRightOfJoinRelationshipCount()
    {
        return (rightOfJoinRelationships != null ? rightOfJoinRelationships.size() : 0);
    }

    /**
     * Check if the specified MIRJoinRelationship is associated with this Classifier object.
     *
     * @param that [MIRJoinRelationship] MIRJoinRelationship to test
     *
     * @return [boolean] true if this Classifier object is associated with input MIRJoinRelationship object
     */
    public final boolean containsRightOfJoinRelationship(MIRJoinRelationship that)
    {
        return (that != null && rightOfJoinRelationships != null && rightOfJoinRelationships.contains(that));
    }

    /**
     * Get the specified MIRJoinRelationship object associated with this Classifier object by name.
     *
     * @param key [String] key of MIRJoinRelationship to obtain
     *
     * @return [MIRJoinRelationship] specified MIRJoinRelationship (or null)
     */
    public final MIRJoinRelationship getRightOfJoinRelationship(String key)
    {
        return (rightOfJoinRelationships != null ? rightOfJoinRelationships.get(key) : null);
    }

    /**
     * Get all associated MIRJoinRelationship objects as an Iterator.
     *
     * @return [Iterator&lt;MIRJoinRelationship&gt;] all MIRJoinRelationship objects
     */
    public final Iterator<MIRJoinRelationship> getRightOfJoinRelationshipIterator()
    {
        return (rightOfJoinRelationships != null ? rightOfJoinRelationships.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Remove the specified MIRJoinRelationship object from this Classifier object.
     *
     *
     * @param that [MIRJoinRelationship] MIRJoinRelationship to remove
     *
     * @return [boolean] true if the MIRJoinRelationship object was removed, otherwise false
     */
    public final boolean removeRightOfJoinRelationship(MIRJoinRelationship that)
    {
        boolean removed;
        if (that != null && rightOfJoinRelationships != null && rightOfJoinRelationships.remove(that))
        {
            // Only the right pointer is cleared. A left link from the same relationship to this
            // classifier stays in place.
            that.hasRightClassifier = null;
            if (rightOfJoinRelationships.isEmpty())
            {
                rightOfJoinRelationships = null;
            }
            removed = true;
        }
        else
        {
            removed = false;
        }
        return removed;
    }

    /**
     * Remove all associated MIRJoinRelationship objects from this Classifier object.
     *
     */
    public final void removeRightOfJoinRelationships()
    {
        if (rightOfJoinRelationships != null)
        {
        	Iterator<MIRJoinRelationship> i = rightOfJoinRelationships.iterator();
            while (i.hasNext())
            {
            	MIRJoinRelationship that = i.next();
                that.hasRightClassifier = null;
            }
            rightOfJoinRelationships = null;
        }
    }

    /**
     * sourceOfClassifierMap association.
     */
    protected transient MIRObjectCollection<MIRClassifierMap> sourceOfClassifierMaps = null;

    /**
     * For internal use only.
     */
    protected MIRObjectCollection<MIRClassifierMap> getSourceOfClassifierMapCollection()
    {
        sourceOfClassifierMaps = MIRObjectCollections.get(sourceOfClassifierMaps, MIRSdkCollection.Type.OBJECT);
        return sourceOfClassifierMaps;
    }

    /**
     * Get all MIRClassifierMap objects associated with the this Classifier object.
     *
     * @return [SortedSet&lt;MIRClassifierMap&gt;] all linked MIRClassifierMap objects
     */
    public SortedSet<MIRClassifierMap> getSourceOfClassifierMaps()
    {
        return MIRObjectCollections.sortedSet(sourceOfClassifierMaps);
    }

    /**
     * Add the specified input MIRClassifierMap object to the this Classifier object.
     *
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to add
     */
    public final void addSourceOfClassifierMap(MIRClassifierMap that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "SourceOfClassifierMap"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "SourceOfClassifierMap"}));
        }

        // Many-to-many like the control maps. One map may be source-of and control-of this
        // classifier at once, because the two are held in separate collections.
        if (sourceOfClassifierMaps != null && sourceOfClassifierMaps.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "SourceOfClassifierMap"}));
        }

        getSourceOfClassifierMapCollection().add(that);
        // The map's source collection is filled together with this one, and the remove methods
        // take this classifier out of both.
        that.getSourceClassifierCollection().add(this);
    }

    /**
     * Get the number of MIRClassifierMap objects that are associated with this Classifier object.
     *
     * @return [int] number of MIRClassifierMap objects
     */
    public final int getSourceOfClassifierMapCount()
    {
        return (sourceOfClassifierMaps != null ? sourceOfClassifierMaps.size() : 0);
    }

    /**
     * Check if the specified MIRClassifierMap is associated with this Classifier object.
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to test
     *
     * @return [boolean] true if this Classifier object is associated with input MIRClassifierMap object
     */
    public final boolean containsSourceOfClassifierMap(MIRClassifierMap that)
    {
        return (that != null && sourceOfClassifierMaps != null && sourceOfClassifierMaps.contains(that));
    }

    /**
     * Get the specified MIRClassifierMap object associated with this Classifier object by name.
     *
     * @param key [String] key of MIRClassifierMap to obtain
     *
     * @return [MIRClassifierMap] specified MIRClassifierMap (or null)
     */
    public final MIRClassifierMap getSourceOfClassifierMap(String key)
    {
        return (sourceOfClassifierMaps != null ? sourceOfClassifierMaps.get(key) : null);
    }

    /**
     * Get all associated MIRClassifierMap objects as an Iterator.
     *
     * @return [Iterator&lt;MIRClassifierMap&gt;] all MIRClassifierMap objects
     */
    public final Iterator<MIRClassifierMap> getSourceOfClassifierMapIterator()
    {
        return (sourceOfClassifierMaps != null ? sourceOfClassifierMaps.iterator() : MIRObjectCollections.emptySet().iterator());
    }


    /**
     * Remove the specified MIRClassifierMap object from this Classifier object.
     *
     *
     * @param that [MIRClassifierMap] MIRClassifierMap to remove
     *
     * @return [boolean] true if the MIRClassifierMap object was removed, otherwise false
     */
    public final boolean removeSourceOfClassifierMap(MIRClassifierMap that)
    {
        boolean removed;
        if (that != null && sourceOfClassifierMaps != null && sourceOfClassifierMaps.remove(that))
        {
            // The map's sourceClassifiers was filled by the matching add, so it is read directly.
            // Each side is set to null once it is empty.
            that.sourceClassifiers.remove(this);
            if (that.sourceClassifiers.isEmpty())
            {
                that.sourceClassifiers = null;
            }
            if (sourceOfClassifierMaps.isEmpty())
            {
                sourceOfClassifierMaps = null;
            }
            removed = true;
        }
        else
        {
            removed = false;
        }
        return removed;
    }

    /**
     * Remove all associated MIRClassifierMap objects from this Classifier object.
     *
     */
    public final void removeSourceOfClassifierMaps()
    {
        if (sourceOfClassifierMaps != null)
        {
        	Iterator<MIRClassifierMap> i = sourceOfClassifierMaps.iterator();
            while (i.hasNext())
            {
            	MIRClassifierMap that = i.next();
                // This classifier is taken out of each map's collection, which is set to null when
                // it empties. Afterwards this side is dropped as a whole.
                that.sourceClassifiers.remove(this);
                if (that.sourceClassifiers.isEmpty())
                {
                    that.sourceClassifiers = null;
                }
            }
            sourceOfClassifierMaps = null;
        }
    }

    /**
     * sourceOfSQLViewAssociation association.
     */
    protected transient MIRObjectCollection<MIRSQLViewAssociation> sourceOfSQLViewAssociations = null;

    /**
     * For internal use only.
     */
    protected MIRObjectCollection<MIRSQLViewAssociation> getSourceOfSQLViewAssociationCollection()
    {
        sourceOfSQLViewAssociations = MIRObjectCollections.get(sourceOfSQLViewAssociations, MIRSdkCollection.Type.OBJECT);
        return sourceOfSQLViewAssociations;
    }

    /**
     * Get all MIRSQLViewAssociation objects associated with the this Classifier object.
     *
     * @return [SortedSet&lt;MIRSQLViewAssociation&gt;] all linked MIRSQLViewAssociation objects
     */
    public SortedSet<MIRSQLViewAssociation> getSourceOfSQLViewAssociations()
    {
        return MIRObjectCollections.sortedSet(sourceOfSQLViewAssociations);
    }

    /**
     * Add the specified input MIRSQLViewAssociation object to the this Classifier object.
     *
     *
     * @param that [MIRSQLViewAssociation] MIRSQLViewAssociation to add
     */
    public final void addSourceOfSQLViewAssociation(MIRSQLViewAssociation that)
    {
        if (that == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Classifier", "SourceOfSQLViewAssociation"}));
        }

        if (that._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Classifier", "SourceOfSQLViewAssociation"}));
        }
        // One-to-many: a view association has a single source classifier, so one that already
        // points anywhere is refused.
        if (that.hasSourceClassifier != null)
        {
            /* cannot relink */
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SQLViewAssociation", "SourceClassifier"}));
        }

        if (sourceOfSQLViewAssociations != null && sourceOfSQLViewAssociations.contains(that))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Classifier", "SourceOfSQLViewAssociation"}));
        }

        getSourceOfSQLViewAssociationCollection().add(that);
        that.hasSourceClassifier = this;
    }

    /**
     * Get the number of MIRSQLViewAssociation objects that are associated with this Classifier object.
     *
     * @return [int] number of MIRSQLViewAssociation objects
     */
    public final int getSourceOfSQLViewAssociationCount()
    {
        return (sourceOfSQLViewAssociations != null ? sourceOfSQLViewAssociations.size() : 0);
    }

    /**
     * Check if the specified MIRSQLViewAssociation is associated with this Classifier object.
     *
     * @param that [MIRSQLViewAssociation] MIRSQLViewAssociation to test
     *
     * @return [boolean] true if this Classifier object is associated with input MIRSQLViewAssociation object
     */
    public final boolean containsSourceOfSQLViewAssociation(MIRSQLViewAssociation that)
    {
        return (that != null && sourceOfSQLViewAssociations != null && sourceOfSQLViewAssociations.contains(that));
    }

    /**
     * Get the specified MIRSQLViewAssociation object associated with this Classifier object by name.
     *
     * @param key [String] key of MIRSQLViewAssociation to obtain
     *
     * @return [MIRSQLViewAssociation] specified MIRSQLViewAssociation (or null)
     */
    public final MIRSQLViewAssociation getSourceOfSQLViewAssociation(String key)
    {
        return (sourceOfSQLViewAssociations != null ? sourceOfSQLViewAssociations.get(key) : null);
    }

    /**
     * Get all associated MIRSQLViewAssociation objects as an Iterator.
     *
     * @return [Iterator&lt;MIRSQLViewAssociation&gt;] all MIRSQLViewAssociation objects
     */
    public final Iterator<MIRSQLViewAssociation> getSourceOfSQLViewAssociationIterator()
    {
        return (sourceOfSQLViewAssociations != null ? sourceOfSQLViewAssociations.iterator() : MIRObjectCollections.emptySet().iterator());
    }

    /**
     * Remove the specified MIRSQLViewAssociation object from this Classifier object.
     *
     *
     * @param that [MIRSQLViewAssociation] MIRSQLViewAssociation to remove
     *
     * @return [boolean] true if the MIRSQLViewAssociation object was removed, otherwise false
     */
    public final boolean removeSourceOfSQLViewAssociation(MIRSQLViewAssociation that)
    {
        boolean removed;
        if (that != null && sourceOfSQLViewAssociations != null && sourceOfSQLViewAssociations.remove(that))
        {
            // The view association's source pointer is cleared only when it was actually removed
            // from this collection.
            that.hasSourceClassifier = null;
            if (sourceOfSQLViewAssociations.isEmpty())
            {
                sourceOfSQLViewAssociations = null;
            }
            removed = true;
        }
        else
        {
            removed = false;
        }
        return removed;
    }

    /**
     * Remove all associated MIRSQLViewAssociation objects from this Classifier object.
     *
     */
    public final void removeSourceOfSQLViewAssociations()
    {
    	if (sourceOfSQLViewAssociations != null)
        {
        	Iterator<MIRSQLViewAssociation> i = sourceOfSQLViewAssociations.iterator();
            while (i.hasNext())
            {
            	MIRSQLViewAssociation that = i.next();
            	that.hasSourceClassifier = null;
            }
            sourceOfSQLViewAssociations = null;
        }
    }

// ******************** Meta Class ********************

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Create a MetaClass object for this MIR class.
     *
     * @see MIRMetaClass
     *
     * @return MetaClass object (never null)
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The meta class is built once and then cached. The static field initializer calls this
        // while the class is loading, with the meta class of MIRModelElement as parent.
        if (metaClass == null)
        {
            // The short id here must equal the value returned by getElementType.
            metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), MIRElementType.CLASSIFIER, "Classifier", true);
            // ******************** Attributes ********************
            new MIRMetaAttribute(metaClass, (short) 503, "LineageOptions", "java.lang.Integer", null, 0);
            // ******************** Associations ********************
            new MIRMetaLink(metaClass, (short) 67, "AssociatedJoinRole", false, (byte) 0, (short) 93, (short) 152);
            // The fourth argument is true for ClassifierMap, ConnectionDataPackage and Report, the
            // only three associations this class holds in a single field.
            new MIRMetaLink(metaClass, (short) 543, "ClassifierMap", true, (byte) 3, (short) 76, (short) 544);
            new MIRMetaLink(metaClass, (short) 634, "ConnectionDataPackage", true, (byte) 1, (short) 356, (short) 633);
            new MIRMetaLink(metaClass, (short) 546, "ControlOfClassifierMap", false, (byte) 1, (short) 76, (short) 545);
            new MIRMetaLink(metaClass, (short) 64, "DestinationOfClassifierMap", false, (byte) 1, (short) 76, (short) 71);
            new MIRMetaLink(metaClass, (short) 65, "Feature", false, (byte) 3, (short) 77, (short) 115);
            new MIRMetaLink(metaClass, (short) 1104, "LeftOfJoinRelationship", false, (byte) 3, (short) 346, (short) 1107);
            new MIRMetaLink(metaClass, (short) 372, "Report", true, (byte) 2, (short) 119, (short) 371);
            new MIRMetaLink(metaClass, (short) 1105, "RightOfJoinRelationship", false, (byte) 0, (short) 346, (short) 1108);
            new MIRMetaLink(metaClass, (short) 63, "SourceOfClassifierMap", false, (byte) 1, (short) 76, (short) 70);
            new MIRMetaLink(metaClass, (short) 66, "SourceOfSQLViewAssociation", false, (byte) 0, (short) 27, (short) 227);
        }
        return metaClass;
    }

    /**
     * Get the MetaClass object.
     *
     * @see MIRMetaClass
     *
     * @return MetaClass object (never null) for this object
     */
    public MIRMetaClass getMetaClass()
    {
        // Every instance returns the same shared meta class.
        return staticGetMetaClass();
    }

// ******************** User Code ********************

    /**
     * Get the associated destination ClassifierMap or null.
     *
     * @return [MIRClassifierMap] the destination ClassifierMap
     */
    public MIRClassifierMap getDestinationOfClassifierMap()
    {
        // Looks up with a null key. When no destination maps are linked, the field is null and
        // null is returned without any lookup.
        return getDestinationOfClassifierMap(null);
    }

    /**
     * Set a lineage option bit.
     *
     * @param option [int] bit mask to set
     */
    public void setLineageOption(int option)
    {
        // This is a bitwise OR and leaves the other bits alone. With options 0b0101 and option
        // 0b0010 the result is 0b0111. Setting a bit that is already set changes nothing.
        aLineageOptions |= option;
    }

    /**
     * Reset a lineage option bit.
     *
     * @param option [int] bit mask to reset
     */
    public void unsetLineageOption(int option)
    {
        // Clears every bit in the mask. With options 0b0111 and option 0b0100 the result is
        // 0b0011. Clearing a bit that is not set changes nothing.
        aLineageOptions &= ~option;
    }

    /**
     * Check a lineage option bit.
     *
     * @param option [int] bit mask to check
     */
    public boolean hasLineageOption(int option)
    {
        // True when any bit of the mask is set, not only when all of them are. Options 0b0010 with
        // mask 0b0110 gives true. A mask of 0 always gives false.
        return (aLineageOptions & option) != 0;
    }

// ******************** Naming Factory ********************

	protected void _rename(String newName)
	{
		// Only the ends that hold this classifier inside a collection are updated here: the
		// package's and the report's classifiers, and each map's control and source classifiers.
		// Features, join roles, join relationships, destination maps and view associations point
		// back through a single field, so none of them holds a collection that contains this
		// classifier. Each container is given the new name directly, and all of them are updated
		// before super._rename runs.
		if (hasConnectionDataPackage != null) hasConnectionDataPackage.classifiers.rename(this, newName);
		if (controlOfClassifierMaps != null) for (MIRClassifierMap member : controlOfClassifierMaps) member.controlClassifiers.rename(this, newName);
		if (hasReport != null) hasReport.classifiers.rename(this, newName);
		if (sourceOfClassifierMaps != null) for (MIRClassifierMap member : sourceOfClassifierMaps) member.sourceClassifiers.rename(this, newName);
		super._rename(newName);
	}
}
