/*
 * Keeps a store model's store-type byte and four owned child lists: business rules, data packages,
 * design packages and physical targets. Each list lives in a field that is null until the first
 * add, and the remove methods set it back to null once it is empty. Every add method runs the same
 * checks before it inserts through the matching get...Collection accessor and points the child's
 * hasStoreModel back at this model: null, self, already owned and duplicate, plus a name clash for
 * the three package and target lists. The remove methods clear both sides of that link, so while
 * only these methods write it, a child sits in a list just when its hasStoreModel is this model. A
 * static meta-class describing the attribute and the links is built once, when the class is
 * initialised.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Extends MIRModel, whose setFrom and meta class this class chains to before adding its own store
 * type and child lists.
 */
public class MIRStoreModel extends MIRModel
{
    public MIRStoreModel()
    {
    }
    
    /**
     * Copies through setFrom. That method copies the store type and whatever the superclass
     * copies, but none of the four child lists held here.
     */
    public MIRStoreModel(MIRStoreModel other)
    {
        setFrom(other);
    }
    
    @Override
    public Object clone()
    {
        // The clone is built by the copy constructor, so it gets the store type but starts with no
        // business rules, packages or targets of its own.
        return new MIRStoreModel(this);
    }
    
    @Override
    public short getElementType()
    {
        return MIRElementType.STORE_MODEL;
    }
    
    @Override
    public void setFrom(MIR_Object source)
    {
        // The superclass state is copied first so that this class only layers its own attribute on
        // top.
        super.setFrom(source);
        // The store type is taken only from another store model; copying from any other MIR_Object
        // leaves aStoreType as it was.
        if (source.isInstanceOf(MIRElementType.STORE_MODEL)) {
            setStoreType(((MIRStoreModel)source).getStoreType());
        }
    }
    
    /**
     * Defaults to 0, the value MIRStoreType defines as RELATIONAL. Being transient, it is skipped
     * by Java serialization.
     */
    protected transient byte aStoreType = 0;
    
    public final void setStoreType(byte storeType)
    {
        // No range check is made here, so any byte is stored, including values outside the
        // MIRStoreType literals 0 to 5.
        aStoreType = storeType;
    }
    
    public final byte getStoreType()
    {
        return aStoreType;
    }

    /**
     * A null field means this model has no business rules. Counts, lookups and iterators all test
     * for null instead of relying on an empty collection.
     */
    protected transient MIRObjectCollection<MIRBusinessRule> businessRules = null;
    
    protected MIRObjectCollection<MIRBusinessRule> getBusinessRuleCollection()
    {
        // Replaces the field with what MIRObjectCollections.get returns for the current field and
        // the OBJECT collection type. The add methods go through here because the field itself may
        // still be null.
        businessRules = MIRObjectCollections.get(businessRules, MIRSdkCollection.Type.OBJECT);
        return businessRules;
    }
    
    public SortedSet<MIRBusinessRule> getBusinessRules()
    {
        // Passes the field as it is, possibly null, to MIRObjectCollections.sortedSet, so the
        // empty case is left to that helper.
        return MIRObjectCollections.sortedSet(businessRules);
    }
    public final void addBusinessRule(MIRBusinessRule businessRule)
    {
        // Validity checks
        // Check for null or self
        if (businessRule == null) {
            // Checks run in a fixed order: null, self, already owned by a store model, then
            // duplicate. Each failure throws IllegalArgumentException with an MIRSDK message
            // naming the owner and link kinds.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoreModel", "BusinessRule"}));
        }
        if (businessRule._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoreModel", "BusinessRule"}));
        }
        // Check if already in another container
        if (businessRule.hasStoreModel != null) {
            // A non-null back pointer means the rule already belongs to a store model, whether
            // this one or another. It must be removed there before it can be added here.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"BusinessRule", "StoreModel"}));
        }
        // Check for duplicates
        if ((businessRules != null)) {
            if ((businessRules.contains(businessRule))) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoreModel", "BusinessRule"}));
            }
        }
        // The rule is inserted first and then its back pointer is set. Skipping either step would
        // leave the two sides of the link out of step.
        getBusinessRuleCollection().add(businessRule);
        businessRule.hasStoreModel = this;
    }
    
    public final int getBusinessRuleCount()
    {
        if (businessRules != null) {
            // Returns 0 instead of touching the collection while the field is null.
            return businessRules.size();
        } else {
            return 0;
        }
    }
    
    public final boolean containsBusinessRule(MIRBusinessRule businessRule)
    {
        // A null argument or a missing list both give false without calling contains.
        if (businessRule == null || businessRules == null) {
            return false;
        }
        return businessRules.contains(businessRule);
    }
    
    public final MIRBusinessRule getBusinessRule(String moid)
    {
        if (businessRules != null) {
            // Looks the rule up by its moid string. The result is null when there is no list or,
            // as the collection decides, no match.
            return businessRules.get(moid);
        }
        return null;
    }
    
    public final Iterator<MIRBusinessRule> getBusinessRuleIterator()
    {
        if (businessRules != null) {
            return businessRules.iterator();
        }
        // With no list, an empty set's iterator is returned so that callers can loop without a
        // null check.
        return MIRObjectCollections.emptySet().iterator();
    }
    
    public final boolean removeBusinessRule(MIRBusinessRule businessRule)
    {
        // Short-circuit order matters: the back pointer is cleared only when remove actually found
        // the rule, so a rule owned by another model is left untouched and false is returned.
        if (businessRule == null || businessRules == null
                || !businessRules.remove(businessRule)) {
            return false;
        }
        businessRule.hasStoreModel = null;
        // Dropping an emptied collection back to null keeps the rule that null means no rules,
        // which the count and iterator rely on.
        if (businessRules.isEmpty()) {
            businessRules = null;
        }
        return true;
    }
    
    public final void removeBusinessRules()
    {
        if (businessRules != null) {
            // Every rule's back pointer is cleared before the list is dropped, so the rules can
            // then be added to another store model.
            Iterator<MIRBusinessRule> iterator = businessRules.iterator();
            while ((iterator.hasNext())) {
                iterator.next().hasStoreModel = null;
            }
            businessRules = null;
        }
    }
    
    /**
     * Uses the PHYSICAL_NAME collection type. The name-clash message for this list reports
     * PhysicalName as the clashing property.
     */
    protected transient MIRObjectCollection<MIRDataPackage> dataPackages = null;
    
    protected MIRObjectCollection<MIRDataPackage> getDataPackageCollection()
    {
        // Works like the business-rule accessor, but creates the collection with the PHYSICAL_NAME
        // type.
        dataPackages = MIRObjectCollections.get(dataPackages, MIRSdkCollection.Type.PHYSICAL_NAME);
        return dataPackages;
    }
    
    public SortedSet<MIRDataPackage> getDataPackages()
    {
        return MIRObjectCollections.sortedSet(dataPackages);
    }
    public final void addDataPackage(MIRDataPackage dataPackage)
    {
        // Validity checks
        // Check for null or self
        if (dataPackage == null) {
            // Runs the same checks as addBusinessRule, plus a name check through _allowName
            // against the packages already present.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoreModel", "DataPackage"}));
        }
        if (dataPackage._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoreModel", "DataPackage"}));
        }
        // Check if already in another container
        if (dataPackage.hasStoreModel != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"DataPackage", "StoreModel"}));
        }
        // Check for duplicates and name collisions
        if ((dataPackages != null)) {
            if ((dataPackages.contains(dataPackage))) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoreModel", "DataPackage"}));
            } else if (!_allowName(dataPackages, dataPackage)) {
                // The name check runs only when a list already exists, so the first data package
                // is accepted whatever its name. A clash throws with this model's path and the
                // rejected package's path.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION
                        .getMessage(new Object[]{"StoreModel", getPath(), "DataPackage",
                                    "PhysicalName", dataPackage.getPath()}));
            }
        }
        // The package is linked only after every check has passed, so a rejected package stays
        // unowned.
        getDataPackageCollection().add(dataPackage);
        dataPackage.hasStoreModel = this;
    }
    
    public final boolean addDataPackageUniqueName(MIRDataPackage dataPackage)
    {
        // Uses '/' as the default joint character for the unique name.
        return addDataPackageUniqueName(dataPackage, '/');
    }
    
    public final boolean addDataPackageUniqueName(MIRDataPackage dataPackage, char joint)
    {
        // Validity checks
        // Check for null or self
        if (dataPackage == null) {
            // The checks are the same as addDataPackage, except that a name clash renames the
            // package instead of throwing.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoreModel", "DataPackage"}));
        }
        if (dataPackage._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoreModel", "DataPackage"}));
        }
        // Check if already in another container
        if (dataPackage.hasStoreModel != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"DataPackage", "StoreModel"}));
        }
        // Prepare return value
        boolean changed = false;
        // Check for duplicates and name collisions
        if ((dataPackages != null)) {
            // A package already in this list still throws CANNOT_ADD_TWICE; only name clashes are
            // resolved by renaming.
            if ((dataPackages.contains(dataPackage))) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoreModel", "DataPackage"}));
            } else if (!_allowName(dataPackages, dataPackage)) {
                // The new name comes from _setUniqueName over the existing packages and the joint,
                // and is applied before insertion, so the package enters the list under that name.
                dataPackage._rename(dataPackage._setUniqueName(dataPackages,
                                                               joint));
                changed = true;
            }
        }
        getDataPackageCollection().add(dataPackage);
        dataPackage.hasStoreModel = this;
        // Returns true only when the package had to be renamed. For example, adding to a model
        // with no data packages returns false.
        return changed;
    }
    
    public final int getDataPackageCount()
    {
        if (dataPackages != null) {
            // Returns 0 instead of touching the collection while the field is null.
            return dataPackages.size();
        } else {
            return 0;
        }
    }
    
    public final boolean containsDataPackage(MIRDataPackage dataPackage)
    {
        // A null argument or a missing list both give false without calling contains.
        if (dataPackage == null || dataPackages == null) {
            return false;
        }
        return dataPackages.contains(dataPackage);
    }
    
    public final MIRDataPackage getDataPackage(String moid)
    {
        if (dataPackages != null) {
            // Looks the package up by its moid string. The result is null when there is no list.
            return dataPackages.get(moid);
        }
        return null;
    }
    
    public final Iterator<MIRDataPackage> getDataPackageIterator()
    {
        if (dataPackages != null) {
            return dataPackages.iterator();
        }
        // With no packages, the iterator of an empty set is returned in place of null.
        return MIRObjectCollections.emptySet().iterator();
    }
    
    public final boolean removeDataPackage(MIRDataPackage dataPackage)
    {
        // The back pointer is cleared only when this list actually held the package.
        if (dataPackage == null || dataPackages == null
                || !dataPackages.remove(dataPackage)) {
            return false;
        }
        dataPackage.hasStoreModel = null;
        // An emptied list is set back to null, as for business rules.
        if (dataPackages.isEmpty()) {
            dataPackages = null;
        }
        return true;
    }
    
    public final void removeDataPackages()
    {
        if (dataPackages != null) {
            // Every package's back pointer is cleared before the list is dropped.
            Iterator<MIRDataPackage> iterator = dataPackages.iterator();
            while ((iterator.hasNext())) {
                iterator.next().hasStoreModel = null;
            }
            dataPackages = null;
        }
    }
    
    /**
     * Uses the NAME collection type. The name-clash message for this list reports Name as the
     * clashing property.
     */
    protected transient MIRObjectCollection<MIRDesignPackage> designPackages = null;
    
    protected MIRObjectCollection<MIRDesignPackage> getDesignPackageCollection()
    {
        // Works like the data-package accessor, but creates the collection with the NAME type.
        designPackages = MIRObjectCollections.get(designPackages, MIRSdkCollection.Type.NAME);
        return designPackages;
    }
    
    public SortedSet<MIRDesignPackage> getDesignPackages()
    {
        return MIRObjectCollections.sortedSet(designPackages);
    }
    public final void addDesignPackage(MIRDesignPackage designPackage)
    {
        // Validity checks
        // Check for null or self
        if (designPackage == null) {
            // Runs the same check sequence as addDataPackage, reporting Name in place of
            // PhysicalName on a clash.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoreModel", "DesignPackage"}));
        }
        if (designPackage._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoreModel", "DesignPackage"}));
        }
        // Check if already in another container
        if (designPackage.hasStoreModel != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"DesignPackage", "StoreModel"}));
        }
        // Check for duplicates and name collisions
        if ((designPackages != null)) {
            if ((designPackages.contains(designPackage))) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoreModel", "DesignPackage"}));
            } else if (!_allowName(designPackages, designPackage)) {
                // A clash throws with this model's path and the design package's path.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION
                        .getMessage(new Object[]{"StoreModel", getPath(), "DesignPackage",
                                    "Name", designPackage.getPath()}));
            }
        }
        getDesignPackageCollection().add(designPackage);
        designPackage.hasStoreModel = this;
    }
    
    public final boolean addDesignPackageUniqueName(MIRDesignPackage designPackage)
    {
        // Uses '/' as the default joint character for the unique name.
        return addDesignPackageUniqueName(designPackage, '/');
    }
    
    public final boolean addDesignPackageUniqueName(MIRDesignPackage designPackage, char joint)
    {
        // Validity checks
        // Check for null or self
        if (designPackage == null) {
            // On a name clash the design package is renamed through _setUniqueName and _rename.
            // Any other failed check still throws.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoreModel", "DesignPackage"}));
        }
        if (designPackage._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoreModel", "DesignPackage"}));
        }
        // Check if already in another container
        if (designPackage.hasStoreModel != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"DesignPackage", "StoreModel"}));
        }
        // Prepare return value
        boolean changed = false;
        // Check for duplicates and name collisions
        if ((designPackages != null)) {
            if ((designPackages.contains(designPackage))) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoreModel", "DesignPackage"}));
            } else if (!_allowName(designPackages, designPackage)) {
                // The rename happens before the package is inserted into designPackages.
                designPackage._rename(designPackage._setUniqueName(designPackages,
                                                                   joint));
                changed = true;
            }
        }
        getDesignPackageCollection().add(designPackage);
        designPackage.hasStoreModel = this;
        // True means the design package was renamed to fit.
        return changed;
    }
    
    public final int getDesignPackageCount()
    {
        if (designPackages != null) {
            // Returns 0 instead of touching the collection while the field is null.
            return designPackages.size();
        } else {
            return 0;
        }
    }
    
    public final boolean containsDesignPackage(MIRDesignPackage designPackage)
    {
        if (designPackage == null || designPackages == null) {
            // A null argument or a missing list both give false without calling contains.
            return false;
        }
        return designPackages.contains(designPackage);
    }
    
    public final MIRDesignPackage getDesignPackage(String moid)
    {
        if (designPackages != null) {
            // Looks the design package up by moid; the result is null when there is no list.
            return designPackages.get(moid);
        }
        return null;
    }
    
    public final Iterator<MIRDesignPackage> getDesignPackageIterator()
    {
        if (designPackages != null) {
            return designPackages.iterator();
        }
        // An empty set's iterator stands in while no design packages exist.
        return MIRObjectCollections.emptySet().iterator();
    }
    
    public final boolean removeDesignPackage(MIRDesignPackage designPackage)
    {
        // The back pointer is cleared only on a successful removal from this list.
        if (designPackage == null || designPackages == null
                || !designPackages.remove(designPackage)) {
            return false;
        }
        designPackage.hasStoreModel = null;
        // An emptied list is reset to null.
        if (designPackages.isEmpty()) {
            designPackages = null;
        }
        return true;
    }
    
    public final void removeDesignPackages()
    {
        if (designPackages != null) {
            // Each design package is released by clearing its back pointer before the list is
            // dropped.
            Iterator<MIRDesignPackage> iterator = designPackages.iterator();
            while ((iterator.hasNext())) {
                iterator.next().hasStoreModel = null;
            }
            designPackages = null;
        }
    }

    /**
     * Physical targets also use the NAME collection type and get a Name clash check.
     */
    protected transient MIRObjectCollection<MIRPhysicalTarget> physicalTargets = null;
    
    protected MIRObjectCollection<MIRPhysicalTarget> getPhysicalTargetCollection()
    {
        // Works like the other accessors, but creates the collection with the NAME type.
        physicalTargets = MIRObjectCollections.get(physicalTargets, MIRSdkCollection.Type.NAME);
        return physicalTargets;
    }
    
    public SortedSet<MIRPhysicalTarget> getPhysicalTargets()
    {
        return MIRObjectCollections.sortedSet(physicalTargets);
    }
    public final void addPhysicalTarget(MIRPhysicalTarget physicalTarget)
    {
        // Validity checks
        // Check for null or self
        if (physicalTarget == null) {
            // Runs the same check sequence as the design-package add, under the PhysicalTarget
            // labels.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoreModel", "PhysicalTarget"}));
        }
        if (physicalTarget._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoreModel", "PhysicalTarget"}));
        }
        // Check if already in another container
        if (physicalTarget.hasStoreModel != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"PhysicalTarget", "StoreModel"}));
        }
        // Check for duplicates and name collisions
        if ((physicalTargets != null)) {
            if ((physicalTargets.contains(physicalTarget))) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoreModel", "PhysicalTarget"}));
            } else if (!_allowName(physicalTargets, physicalTarget)) {
                // A clash throws with this model's path and the target's path.
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION
                        .getMessage(new Object[]{"StoreModel", getPath(), "PhysicalTarget",
                                    "Name", physicalTarget.getPath()}));
            }
        }
        getPhysicalTargetCollection().add(physicalTarget);
        physicalTarget.hasStoreModel = this;
    }
    
    public final boolean addPhysicalTargetUniqueName(MIRPhysicalTarget physicalTarget)
    {
        // Uses '/' as the default joint character for the unique name.
        return addPhysicalTargetUniqueName(physicalTarget, '/');
    }
    
    public final boolean addPhysicalTargetUniqueName(MIRPhysicalTarget physicalTarget, char joint)
    {
        // Validity checks
        // Check for null or self
        if (physicalTarget == null) {
            // On a name clash the target is renamed instead of rejected. Null, self, already-owned
            // and duplicate targets still throw.
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoreModel", "PhysicalTarget"}));
        }
        if (physicalTarget._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoreModel", "PhysicalTarget"}));
        }
        // Check if already in another container
        if (physicalTarget.hasStoreModel != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"PhysicalTarget", "StoreModel"}));
        }
        // Prepare return value
        boolean changed = false;
        // Check for duplicates and name collisions
        if ((physicalTargets != null)) {
            if ((physicalTargets.contains(physicalTarget))) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoreModel", "PhysicalTarget"}));
            } else if (!_allowName(physicalTargets, physicalTarget)) {
                // The unique name is computed against the current physicalTargets and set before
                // insertion.
                physicalTarget._rename(physicalTarget._setUniqueName(physicalTargets,
                                                                     joint));
                changed = true;
            }
        }
        getPhysicalTargetCollection().add(physicalTarget);
        physicalTarget.hasStoreModel = this;
        // Returns true only when a rename took place.
        return changed;
    }
    
    public final int getPhysicalTargetCount()
    {
        if (physicalTargets != null) {
            // Returns 0 instead of touching the collection while the field is null.
            return physicalTargets.size();
        } else {
            return 0;
        }
    }
    
    public final boolean containsPhysicalTarget(MIRPhysicalTarget physicalTarget)
    {
        // A null argument or a missing list both give false without calling contains.
        if (physicalTarget == null || physicalTargets == null) {
            return false;
        }
        return physicalTargets.contains(physicalTarget);
    }
    
    public final MIRPhysicalTarget getPhysicalTarget(String moid)
    {
        if (physicalTargets != null) {
            // Looks the target up by moid; the result is null when there is no list.
            return physicalTargets.get(moid);
        }
        return null;
    }
    
    public final Iterator<MIRPhysicalTarget> getPhysicalTargetIterator()
    {
        if (physicalTargets != null) {
            return physicalTargets.iterator();
        }
        // An empty set's iterator stands in while no targets exist.
        return MIRObjectCollections.emptySet().iterator();
    }
    
    public final boolean removePhysicalTarget(MIRPhysicalTarget physicalTarget)
    {
        // The back pointer is cleared only when the target was found and removed here.
        if (physicalTarget == null || physicalTargets == null
                || !physicalTargets.remove(physicalTarget)) {
            return false;
        }
        physicalTarget.hasStoreModel = null;
        // An emptied list is reset to null.
        if (physicalTargets.isEmpty()) {
            physicalTargets = null;
        }
        return true;
    }
    
    public final void removePhysicalTargets()
    {
        if (physicalTargets != null) {
            // Each target's back pointer is cleared before the list is dropped.
            Iterator<MIRPhysicalTarget> iterator = physicalTargets.iterator();
            while ((iterator.hasNext())) {
                iterator.next().hasStoreModel = null;
            }
            physicalTargets = null;
        }
    }

    /**
     * The static initializer calls staticGetMetaClass while the class loads. Because of its null
     * check, the description is built once and then shared.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null)
        {
            // The parent is MIRModel's meta class, so lookups can walk up to the inherited
            // attributes and links.
            metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), MIRElementType.STORE_MODEL, "StoreModel", false);
            // Describes StoreType as a Byte attribute whose values come from MIRStoreType, with
            // default 0 to match the field's initial value.
            new MIRMetaAttribute(metaClass, (short)359, "StoreType", "java.lang.Byte", MIRStoreType.class, (byte)0);
            // The four link descriptions are created against metaClass and are not stored in a
            // local here; they match the four child lists this class keeps.
            new MIRMetaLink(metaClass, (short)178, "BusinessRule", false, (byte)3, (short)100, (short)33);
            new MIRMetaLink(metaClass, (short)787, "DataPackage", false, (byte)3, (short)141, (short)788);
            new MIRMetaLink(metaClass, (short)785, "DesignPackage", false, (byte)3, (short)9, (short)786);
            new MIRMetaLink(metaClass, (short)174, "PhysicalTarget", false, (byte)3, (short)53, (short)209);
        }
        return metaClass;
    }
    
    @Override
    public MIRMetaClass getMetaClass()
    {
        // Every instance returns the one shared static description instead of building its own.
        return staticGetMetaClass();
    }
}
