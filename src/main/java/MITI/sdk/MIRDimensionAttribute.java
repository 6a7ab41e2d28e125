/*
 * Models a dimension attribute as a structural feature with three plain properties (Hide,
 * OriginalName, Sort) and two kinds of link: descriptive dimension attributes owned by this one,
 * and level attributes. Each link is kept on both sides, so adding or removing from either end
 * also sets or clears the back pointer on the other end. A link collection stays null until the
 * first add and goes back to null once it is emptied. The static meta class declares the same
 * properties with the same defaults as the field initializers, plus the links. Renaming an owned
 * attribute notifies its owner's collection before the name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRDimensionAttribute extends MIRStructuralFeature
{

	public MIRDimensionAttribute()
	{
		super();
	}

	public MIRDimensionAttribute(MIRDimensionAttribute element)
	{
		super();
		// Copies the attributes of element through setFrom; this class's setFrom leaves the
		// descriptive and level links empty on the new object.
		setFrom(element);
	}

	@Override
	public Object clone()
	{
		// The clone is built with the copy constructor, so it carries Hide, OriginalName and Sort
		// but none of this class's links.
		return new MIRDimensionAttribute(this);
	}

	@Override
	public short getElementType()
	{
		return MIRElementType.DIMENSION_ATTRIBUTE;
	}

	@Override
	public void setFrom(MIR_Object source)
	{
		super.setFrom(source);
		// Only a source of this element type has Hide, OriginalName and Sort; for any other
		// source, only the superclass part is copied.
		if (source.isInstanceOf(MIRElementType.DIMENSION_ATTRIBUTE))
		{
			setHide(((MIRDimensionAttribute) source).getHide());
			setOriginalName(((MIRDimensionAttribute) source).getOriginalName());
			setSort(((MIRDimensionAttribute) source).getSort());
		}
	}

	protected transient boolean aHide = false;

	public final void setHide(boolean Hide)
	{
		this.aHide = Hide;
	}

	public final boolean getHide()
	{
		return aHide;
	}

	protected transient String aOriginalName = "";

	public final void setOriginalName(String OriginalName)
	{
		// Null is stored as the empty string, which is also the initial value and the meta class
		// default, so a null input reads back as "".
		if (OriginalName == null)
			this.aOriginalName = "";
		else
			this.aOriginalName = OriginalName;
	}

	public final String getOriginalName()
	{
		return aOriginalName;
	}

	/**
	 * Sort starts true and Hide starts false; the meta class below declares the same two defaults.
	 */
	protected transient boolean aSort = true;

	public final void setSort(boolean Sort)
	{
		this.aSort = Sort;
	}

	public final boolean getSort()
	{
		return aSort;
	}

	/**
	 * Null while there are no descriptive attributes; every add goes through the getter below, and
	 * both remove paths reset the field to null when it empties, so null and empty mean the same
	 * thing.
	 */
	protected transient MIRObjectCollection<MIRDimensionAttribute> descriptiveDimensionAttributes = null;

	protected MIRObjectCollection<MIRDimensionAttribute> getDescriptiveDimensionAttributeCollection()
	{
		// The result of MIRObjectCollections.get is written back to the field, so later adds and
		// reads see one collection; the OBJECT kind used here has no name-collision check on add.
		descriptiveDimensionAttributes = MIRObjectCollections.get(descriptiveDimensionAttributes, MIRSdkCollection.Type.OBJECT);
		return descriptiveDimensionAttributes;
	}

	
	public SortedSet<MIRDimensionAttribute> getDescriptiveDimensionAttributes()
	{
		return MIRObjectCollections.sortedSet(descriptiveDimensionAttributes);
	}

	/**
	 * Makes this attribute the owner of the given one and sets its back pointer. The checks run in
	 * order (null, self, owned by some attribute, already present), and each throws
	 * IllegalArgumentException before anything changes.
	 */
	public final void addDescriptiveDimensionAttribute(MIRDimensionAttribute descriptiveDimensionAttribute)
	{
		if (descriptiveDimensionAttribute == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DimensionAttribute", "DescriptiveDimensionAttribute"));
		if (descriptiveDimensionAttribute._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DimensionAttribute", "DescriptiveDimensionAttribute"));
		if (descriptiveDimensionAttribute.hasDescriptiveOfDimensionAttribute != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
		if (descriptiveDimensionAttributes != null && descriptiveDimensionAttributes.contains(descriptiveDimensionAttribute))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DimensionAttribute", "DescriptiveDimensionAttribute"));
		this.getDescriptiveDimensionAttributeCollection().add(descriptiveDimensionAttribute);
		// The back pointer is set right after the add so both ends agree;
		// removeDescriptiveOfDimensionAttribute depends on it to reach the owner's collection.
		descriptiveDimensionAttribute.hasDescriptiveOfDimensionAttribute = this;
	}

	public final int getDescriptiveDimensionAttributeCount()
	{
		if (descriptiveDimensionAttributes != null)
			return descriptiveDimensionAttributes.size();
		return 0;
	}

	public final boolean containsDescriptiveDimensionAttribute(MIRDimensionAttribute DescriptiveDimensionAttribute)
	{
		if (DescriptiveDimensionAttribute == null || descriptiveDimensionAttributes == null)
			return false;
		return descriptiveDimensionAttributes.contains(DescriptiveDimensionAttribute);
	}

	public final MIRDimensionAttribute getDescriptiveDimensionAttribute(String Path)
	{
		// Lookup is by path; with no collection at all the result is null rather than an
		// exception.
		if (descriptiveDimensionAttributes != null)
			return descriptiveDimensionAttributes.get(Path);
		return null;
	}

	public final Iterator<MIRDimensionAttribute> getDescriptiveDimensionAttributeIterator()
	{
		if (descriptiveDimensionAttributes != null)
			return descriptiveDimensionAttributes.iterator();
		// With no collection an empty iterator is returned, so callers can loop without a null
		// check.
		return MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeDescriptiveDimensionAttribute(MIRDimensionAttribute DescriptiveDimensionAttribute)
	{
		if (DescriptiveDimensionAttribute != null && descriptiveDimensionAttributes != null)
		{
			// The back pointer is cleared only when the element was really in this collection, so
			// passing an element owned elsewhere changes nothing and returns false.
			if (descriptiveDimensionAttributes.remove(DescriptiveDimensionAttribute))
			{
				DescriptiveDimensionAttribute.hasDescriptiveOfDimensionAttribute = null;
				if (descriptiveDimensionAttributes.isEmpty())
					descriptiveDimensionAttributes = null;
				return true;
			}
		}
		return false;
	}

	public final void removeDescriptiveDimensionAttributes()
	{
		if (descriptiveDimensionAttributes != null)
		{
			// Every member's back pointer is cleared before the collection is dropped, so no
			// descriptive attribute is left pointing at this one.
			for (Iterator<MIRDimensionAttribute> i = descriptiveDimensionAttributes.iterator(); i.hasNext();)
			{
				(i.next()).hasDescriptiveOfDimensionAttribute = null;
			}
			descriptiveDimensionAttributes = null;
		}
	}

	/**
	 * The single owning attribute, or null; both add methods refuse a second owner with
	 * ALREADY_LINKED.
	 */
	protected transient MIRDimensionAttribute hasDescriptiveOfDimensionAttribute = null;

	/**
	 * Builds the same link as addDescriptiveDimensionAttribute from the child side. If the link
	 * already exists, a repeat call with the same owner throws CANNOT_ADD_TWICE and one with a
	 * different owner throws ALREADY_LINKED; in both cases nothing changes.
	 */
	public final void addDescriptiveOfDimensionAttribute(MIRDimensionAttribute DescriptiveOfDimensionAttribute)
	{
		if (DescriptiveOfDimensionAttribute == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
		if (DescriptiveOfDimensionAttribute._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
		if (this.hasDescriptiveOfDimensionAttribute != null)
		{
			if (this.hasDescriptiveOfDimensionAttribute._equals(DescriptiveOfDimensionAttribute))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DimensionAttribute", "DescriptiveOfDimensionAttribute"));
		}
		this.hasDescriptiveOfDimensionAttribute = DescriptiveOfDimensionAttribute;
		// Goes through the owner's getter, not its field, because the owner's collection may still
		// be null.
		DescriptiveOfDimensionAttribute.getDescriptiveDimensionAttributeCollection().add(this);
	}

	public final MIRDimensionAttribute getDescriptiveOfDimensionAttribute()
	{
		return hasDescriptiveOfDimensionAttribute;
	}

	public final boolean removeDescriptiveOfDimensionAttribute()
	{
		if (hasDescriptiveOfDimensionAttribute != null)
		{
			// Works on the owner's field directly; while this element is linked, the owner's
			// collection holds it and so is not null. An emptied collection is reset to null to
			// keep the null-means-empty rule.
			hasDescriptiveOfDimensionAttribute.descriptiveDimensionAttributes.remove(this);
			if (hasDescriptiveOfDimensionAttribute.descriptiveDimensionAttributes.isEmpty())
				hasDescriptiveOfDimensionAttribute.descriptiveDimensionAttributes = null;
			hasDescriptiveOfDimensionAttribute = null;
			return true;
		}
		return false;
	}

	/**
	 * Level attributes owned here, each with hasDimensionAttribute pointing back to this; null
	 * when there are none.
	 */
	protected transient MIRObjectCollection<MIRLevelAttribute> levelAttributes = null;

	protected MIRObjectCollection<MIRLevelAttribute> getLevelAttributeCollection()
	{
		levelAttributes = MIRObjectCollections.get(levelAttributes, MIRSdkCollection.Type.OBJECT);
		return levelAttributes;
	}

   
	
	public SortedSet<MIRLevelAttribute> getLevelAttributes()
	{
		return MIRObjectCollections.sortedSet(levelAttributes);
	}

	/**
	 * Uses the same check order as addDescriptiveDimensionAttribute; a level attribute already
	 * owned by any dimension attribute is refused.
	 */
	public final void addLevelAttribute(MIRLevelAttribute levelAttribute)
	{
		if (levelAttribute == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DimensionAttribute", "LevelAttribute"));
		if (levelAttribute._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DimensionAttribute", "LevelAttribute"));
		if (levelAttribute.hasDimensionAttribute != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("LevelAttribute", "DimensionAttribute"));
		if (levelAttributes != null && levelAttributes.contains(levelAttribute))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DimensionAttribute", "LevelAttribute"));
		this.getLevelAttributeCollection().add(levelAttribute);
		levelAttribute.hasDimensionAttribute = this;
	}

	public final int getLevelAttributeCount()
	{
		if (levelAttributes != null)
			return levelAttributes.size();
		return 0;
	}

	public final boolean containsLevelAttribute(MIRLevelAttribute LevelAttribute)
	{
		if (LevelAttribute == null || levelAttributes == null)
			return false;
		return levelAttributes.contains(LevelAttribute);
	}

	public final MIRLevelAttribute getLevelAttribute(String Path)
	{
		if (levelAttributes != null)
			return levelAttributes.get(Path);
		return null;
	}

	public final Iterator<MIRLevelAttribute> getLevelAttributeIterator()
	{
		if (levelAttributes != null)
			return levelAttributes.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeLevelAttribute(MIRLevelAttribute LevelAttribute)
	{
		if (LevelAttribute != null && levelAttributes != null)
		{
			if (levelAttributes.remove(LevelAttribute))
			{
				// The back pointer is cleared only after a successful removal, and an emptied
				// collection returns to null.
				LevelAttribute.hasDimensionAttribute = null;
				if (levelAttributes.isEmpty())
					levelAttributes = null;
				return true;
			}
		}
		return false;
	}

	public final void removeLevelAttributes()
	{
		if (levelAttributes != null)
		{
			// Clears each level attribute's back pointer before the collection is dropped.
			for (Iterator<MIRLevelAttribute> i = levelAttributes.iterator(); i.hasNext();)
			{
				(i.next()).hasDimensionAttribute = null;
			}
			levelAttributes = null;
		}
	}

	/**
	 * Built during class initialization while the field is still null, so staticGetMetaClass takes
	 * the build path once; later calls return the cached instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			// The parent's meta class is fetched first so this one extends it; the attribute
			// defaults here match the field initializers.
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), MIRElementType.DIMENSION_ATTRIBUTE, "DimensionAttribute", false);
			new MIRMetaAttribute(metaClass, (short) 64, "Sort", "java.lang.Boolean", null, true);
			new MIRMetaAttribute(metaClass, (short) 62, "Hide", "java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short) 63, "OriginalName", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 98, "DescriptiveDimensionAttribute", false, (byte) 0, (short) 88, (short) 97);
			new MIRMetaLink(metaClass, (short) 97, "DescriptiveOfDimensionAttribute", true, (byte) 1, (short) 88, (short) 98);
			new MIRMetaLink(metaClass, (short) 96, "LevelAttribute", false, (byte) 0, (short) 95, (short) 165);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	@Override
	protected void _rename(String name)
	{

		// The owner's collection is told about the new name before super._rename runs, while this
		// element still has its old name; an attribute with no owner skips this step.
		if (hasDescriptiveOfDimensionAttribute != null)
			hasDescriptiveOfDimensionAttribute.descriptiveDimensionAttributes.rename(this, name);
		super._rename(name);
	}

}
