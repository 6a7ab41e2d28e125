package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * MIRLevelAttribute
 * <p>
 * Models Repository object "LevelAttribute".
 */
public class MIRLevelAttribute extends MIRStructuralFeature {

//	Constructors

	/**
	 * Default Constructor, should be used only for specific cases when the
	 * current class is derived or internal pieces of the SDK. Set fields
	 * explicitly or by use of setFrom().
	 */
	public MIRLevelAttribute() {
	}

	/**
	 * Copy constructor
	 */
	public MIRLevelAttribute(MIRLevelAttribute from) {
		setFrom(from);
	}

	@Override
	public Object clone() {
		// Delegates to the copy constructor, so the clone is always exactly a MIRLevelAttribute,
		// even when this is a subclass instance.
		return new MIRLevelAttribute(this);
	}


	// Overrides


	/**
	 * @see MIRObject#getElementType()
	 */
	@Override
	public short getElementType() {
		// Must match the element type given to the MIRMetaClass in staticGetMetaClass().
		return MIRElementType.LEVEL_ATTRIBUTE;
	}


//	TargetOf links


	/**
	 * Stores link for role 'DefaultOfLevel'
	 */
	protected transient MIRLevel hasDefaultOfLevel = null;
	
	/**
	 * Set DefaultOfLevel as a link of LevelAttribute using a role link.
	 *
	 * @param hasDefaultOfLevel The link between DefaultLevelAttribute and LevelAttribute
	 *
	 * @throws IllegalArgumentException If the given Level is null or this instance,
	 * or if either side is already linked
	 *
	 * @see #getDefaultOfLevel()
	 */
	public final void addDefaultOfLevel(MIRLevel hasDefaultOfLevel) {
		// The null check must come first; every later step dereferences the argument.
		if (hasDefaultOfLevel == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LevelAttribute", "DefaultOfLevel"}));
		}
		if (hasDefaultOfLevel._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LevelAttribute", "DefaultOfLevel"}));
		}
		if (this.hasDefaultOfLevel != null) {
			if (this.hasDefaultOfLevel._equals(hasDefaultOfLevel)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LevelAttribute", "DefaultOfLevel"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LevelAttribute", "DefaultOfLevel"}));
		}
		// DefaultOfLevel is one-to-one, so the Level side is checked as well. All checks run
		// before any assignment, so a failure leaves both sides unchanged.
		if (hasDefaultOfLevel.hasDefaultLevelAttribute != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Level", "DefaultLevelAttribute"}));
		}
		// No collection is involved: each side holds a single reference to the other, set
		// directly.
		this.hasDefaultOfLevel = hasDefaultOfLevel;
		hasDefaultOfLevel.hasDefaultLevelAttribute = this;
	}

	/**
	 * Retrieve a link for role 'DefaultOfLevel'
	 *
	 * @return The Level instance as a target for this 'DefaultLevelAttribute'
	 *
	 * @see #addDefaultOfLevel(MIRLevel)
	 */
	public final MIRLevel getDefaultOfLevel() { return hasDefaultOfLevel; }
	
	/**
	 * Remove a link for role 'DefaultOfLevel'
	 *
	 * @return <i>true</i> if the 'DefaultOfLevel' was removed
	 *
	 * @see #addDefaultOfLevel(MIRLevel)
	 */
	public final boolean removeDefaultOfLevel() {
		if (hasDefaultOfLevel != null) {
			// Clears the Level's reference too, so neither side keeps a dangling half of the pair.
			hasDefaultOfLevel.hasDefaultLevelAttribute = null;
			hasDefaultOfLevel = null;
			return true;
		}
		return false;
	}


	/**
	 * Stores link for role 'DimensionAttribute'
	 */
	protected transient MIRDimensionAttribute hasDimensionAttribute = null;

	/**
	 * Set DimensionAttribute as a link of LevelAttribute using a role link.
	 *
	 * @param hasDimensionAttribute The link between DimensionAttribute and LevelAttribute
	 *
	 * @throws IllegalArgumentException If the given DimensionAttribute is null or
	 * this instance, or if a DimensionAttribute is already linked
	 *
	 * @see #getDimensionAttribute()
	 */
	public final void addDimensionAttribute(MIRDimensionAttribute hasDimensionAttribute) {
		if (hasDimensionAttribute == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LevelAttribute", "DimensionAttribute"}));
		}
		if (hasDimensionAttribute._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LevelAttribute", "DimensionAttribute"}));
		}
		if (this.hasDimensionAttribute != null) {
			if (this.hasDimensionAttribute._equals(hasDimensionAttribute)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LevelAttribute", "DimensionAttribute"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LevelAttribute", "DimensionAttribute"}));
		}
		this.hasDimensionAttribute = hasDimensionAttribute;
		// Sets both ends; the DimensionAttribute's collection is created on demand by its getter.
		hasDimensionAttribute.getLevelAttributeCollection().add(this);
	}

	/**
	 * Retrieve a link for role 'DimensionAttribute'
	 *
	 * @return The DimensionAttribute instance as a target for this 'LevelAttribute'
	 *
	 * @see #addDimensionAttribute(MIRDimensionAttribute)
	 */
	public final MIRDimensionAttribute getDimensionAttribute() { return hasDimensionAttribute; }

	/**
	 * Remove a link for role 'DimensionAttribute'
	 *
	 * @return <i>true</i> if the 'DimensionAttribute' was removed
	 *
	 * @see #addDimensionAttribute(MIRDimensionAttribute)
	 */
	public final boolean removeDimensionAttribute() {
		if (hasDimensionAttribute != null) {
			// The collection cannot be null while this link exists, because addDimensionAttribute
			// put this instance into it. It is dropped once empty.
			hasDimensionAttribute.levelAttributes.remove(this);
			if (hasDimensionAttribute.levelAttributes.isEmpty()) {
				hasDimensionAttribute.levelAttributes = null;
			}
			hasDimensionAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Stores link for role 'LevelKey'
	 */
	protected transient MIRLevelKey hasLevelKey = null;

	/**
	 * Set LevelKey as a link of LevelAttribute using a role link.
	 *
	 * @param hasLevelKey The link between the LevelKey and LevelAttribute.
	 *
	 * @throws IllegalArgumentException If the given LevelKey is null or this
	 * instance, or if a LevelKey is already linked
	 *
	 * @see #getLevelKey()
	 */
	public final void addLevelKey(MIRLevelKey hasLevelKey) {
		if (hasLevelKey == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LevelAttribute", "LevelKey"}));
		}
		if (hasLevelKey._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LevelAttribute", "LevelKey"}));
		}
		if (this.hasLevelKey != null) {
			if (this.hasLevelKey._equals(hasLevelKey)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LevelAttribute", "LevelKey"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LevelAttribute", "LevelKey"}));
		}
		this.hasLevelKey = hasLevelKey;
		// Sets both ends; the LevelKey's collection is created on demand by its getter.
		hasLevelKey.getLevelAttributeCollection().add(this);
	}

	/**
	 * Retrieve a link for role 'LevelKey'
	 *
	 * @return The LevelKey associated as target for this 'LevelAttribute'
	 *
	 * @see #addLevelKey(MIRLevelKey)
	 */
	public final MIRLevelKey getLevelKey() { return hasLevelKey; }

	/**
	 * Remove a link for role 'LevelKey'
	 *
	 * @return <i>true</i> if the 'LevelKey' was removed
	 *
	 * @see #addLevelKey(MIRLevelKey)
	 */
	public final boolean removeLevelKey() {
		if (hasLevelKey != null) {
			// The collection cannot be null while this link exists, and it is dropped once empty.
			hasLevelKey.levelAttributes.remove(this);
			if (hasLevelKey.levelAttributes.isEmpty()) {
				hasLevelKey.levelAttributes = null;
			}
			hasLevelKey = null;
			return true;
		}
		return false;
	}


	// this === static attribute/method ===

	private static MIRMetaClass metaClass;

	static {
		// Builds the meta-class when the class loads. The field has no initializer, so the value
		// is kept.
		metaClass = staticGetMetaClass();
	}

	public static MIRMetaClass staticGetMetaClass() {
		// Lazy guard: repeated calls return the single instance, whichever of the static block or
		// a caller comes first.
		if (metaClass == null) {
			// Create the meta-object for this class
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(),
					MIRElementType.LEVEL_ATTRIBUTE, "LevelAttribute", false);

			// DefaultOfLevel is registered here, but _rename skips it because the Level holds a
			// single reference rather than a named collection.
			new MIRMetaLink(metaClass, (short) 366, "DefaultOfLevel", true, (byte) 0, (short) 94, (short) 365);
			new MIRMetaLink(metaClass, (short) 165, "DimensionAttribute", true, (byte) 1, (short) 88, (short) 96);
			new MIRMetaLink(metaClass, (short) 164, "LevelKey", true, (byte) 1, (short) 96, (short) 167);
		}
		return metaClass;
	}


	/**
	 * Return the meta-object of this instance's class.
	 *
	 * @return	The meta-class object of the same type as this instance.
	 */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }

	
	/**
	 * Only roles kept in name-keyed collections on the other side are renamed, and this happens
	 * before super._rename changes this object's name.
	 */
	@Override
	protected void _rename(String newName) {
		// DimensionAttribute (one)
		if (hasDimensionAttribute != null) {
			hasDimensionAttribute.levelAttributes.rename(this, newName);
		}
		
		// LevelKey (one)
		if (hasLevelKey != null) {
			hasLevelKey.levelAttributes.rename(this, newName);
		}

		super._rename(newName);
	}

}
