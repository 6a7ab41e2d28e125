/*
 * Models a package that can sit under a store model, carries a UserDefined flag and owns diagrams.
 * It can point at one of its diagrams as the default. Every add method checks both ends of a link
 * before setting the field here and the matching field or collection on the other object, and
 * every remove method clears both ends, so the two sides always agree. The store model, when set,
 * is reported as the parent, and this package's name must stay unique among that store model's
 * design packages. The metaclass describing the attribute and three links is built once in a
 * static field.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

public class MIRDesignPackage extends MIRPackage
{
	public MIRDesignPackage()
	{
		super();
	}
	public MIRDesignPackage(MIRDesignPackage source)
	{
		// Delegates to setFrom, so a copy gets the inherited state plus the UserDefined flag; this
		// class's setFrom copies none of the links.
		setFrom(source);
	}
	public Object clone()
	{
		return new MIRDesignPackage(this);
	}
	public short getElementType()
	{
		return MIRElementType.DESIGN_PACKAGE;
	}
	public void setFrom(MIR_Object source)
	{
		super.setFrom(source);
		// The flag is copied only when the source reports the design package type, so copying from
		// another kind of object leaves this flag unchanged.
		if (source.isInstanceOf(MIRElementType.DESIGN_PACKAGE))
		{
			setUserDefined(((MIRDesignPackage)source).getUserDefined());
		}
	}
	// Parents
	public MIRObject getParent()
	{
		// A linked store model takes precedence over whatever parent the superclass reports.
		return (hasStoreModel != null ? hasStoreModel : super.getParent());
	}
	public int getParentCount()
	{
		return ((hasStoreModel != null ? 1 : 0) + super.getParentCount());
	}
	// Properties
	protected transient boolean aUserDefined = false;
	public final void setUserDefined(boolean value)
	{
		aUserDefined = value;
	}
	public final boolean getUserDefined()
	{
		return (aUserDefined);
	}
	// Links
	// DefaultDiagram
	protected transient MIRDiagram hasDefaultDiagram = null;
	/**
	 * The default diagram is a one-to-one link, and it is rejected if either end is already taken.
	 * To change it, call removeDefaultDiagram first.
	 */
	public final void addDefaultDiagram(MIRDiagram childObject)
	{
		// Validate
		if (childObject == null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DesignPackage", "DefaultDiagram"}));
		}
		if (childObject._equals(this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DesignPackage", "DefaultDiagram"}));
		}
		// Re-adding the same diagram and replacing a different one fail with different messages,
		// but both leave the current link untouched.
		if (hasDefaultDiagram != null)
		{
			if (hasDefaultDiagram._equals(childObject))
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DesignPackage", "DefaultDiagram"}));
			}
			else
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DesignPackage", "DefaultDiagram"}));
			}
		}
		// A diagram can be the default of only one design package at a time.
		if (childObject.hasDefaultOfDesignPackage != null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Diagram", "DefaultOfDesignPackage"}));
		}
		// Add
		hasDefaultDiagram = childObject;
		childObject.hasDefaultOfDesignPackage = this;
	}
	public final MIRDiagram getDefaultDiagram()
	{
		return (hasDefaultDiagram);
	}
	public final boolean removeDefaultDiagram()
	{
		if (hasDefaultDiagram != null)
		{
			// The diagram's back reference is cleared before this field is dropped, so neither
			// side keeps a stale link.
			hasDefaultDiagram.hasDefaultOfDesignPackage = null;
			hasDefaultDiagram = null;
			return (true);
		}
		return (false);
	}
	// Diagram
	protected transient MIRObjectCollection<MIRDiagram> diagrams = null;
	@SuppressWarnings("unchecked")
	protected MIRObjectCollection<MIRDiagram> getDiagramCollection()
	{
		// The collection is created only on first use, with the NAME collection type. The field
		// stays null while there are no diagrams, and the count, contains, lookup and iterator
		// methods test for that null.
		diagrams = MIRObjectCollections.get(diagrams, MIRSdkCollection.Type.NAME);
		return (diagrams);
	}
	public java.util.SortedSet<MIRDiagram> getDiagrams()
	{
		return (MIRObjectCollections.sortedSet(diagrams));
	}
	public final void addDiagram(MIRDiagram childObject)
	{
		// Validate
		if (childObject == null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DesignPackage", "Diagram"}));
		}
		if (childObject._equals(this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DesignPackage", "Diagram"}));
		}
		// A diagram can belong to only one design package, so it must be removed from its current
		// owner first.
		if (childObject.hasDesignPackage != null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Diagram", "DesignPackage"}));
		}
		// With no collection yet there is nothing to clash with, so the duplicate and name checks
		// are skipped.
		if (diagrams != null)
		{
			if (diagrams.contains(childObject))
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DesignPackage", "Diagram"}));
			}
			else if (!_allowName(diagrams, childObject))
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage(new Object[]{"DesignPackage", getPath(), "Diagram", "Name", childObject.getPath()}));
			}
		}
		// Add
		getDiagramCollection().add(childObject);
		childObject.hasDesignPackage = this;
	}
	public final boolean addDiagramUniqueName(MIRDiagram childObject)
	{
		return (addDiagramUniqueName(childObject, '/'));
	}
	/**
	 * Same checks as addDiagram, except that a name clash renames the child instead of throwing.
	 * Returns true only when that rename happened.
	 */
	public final boolean addDiagramUniqueName(MIRDiagram childObject, char delimiter)
	{
		// Validate
		if (childObject == null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DesignPackage", "Diagram"}));
		}
		if (childObject._equals(this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DesignPackage", "Diagram"}));
		}
		if (childObject.hasDesignPackage != null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Diagram", "DesignPackage"}));
		}
		// Add
		boolean renamed = false;
		if (diagrams != null)
		{
			if (diagrams.contains(childObject))
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DesignPackage", "Diagram"}));
			}
			else if (!_allowName(diagrams, childObject))
			{
				// The rename is done before the add, so the child enters the collection under its
				// new unique name built with the given delimiter.
				childObject._rename(childObject._setUniqueName(diagrams, delimiter));
				renamed = true;
			}
		}
		getDiagramCollection().add(childObject);
		childObject.hasDesignPackage = this;
		return (renamed);
	}
	public final int getDiagramCount()
	{
		return (diagrams != null ? diagrams.size() : 0);
	}
	public final boolean containsDiagram(MIRDiagram childObject)
	{
		return (childObject != null && diagrams != null ? diagrams.contains(childObject) : false);
	}
	public final MIRDiagram getDiagram(String name)
	{
		return (diagrams != null ? diagrams.get(name) : null);
	}
	public final java.util.Iterator<MIRDiagram> getDiagramIterator()
	{
		return (diagrams != null ? diagrams.iterator() : MIRObjectCollections.emptySet().iterator());
	}
	public final boolean removeDiagram(MIRDiagram childObject)
	{
		if (childObject != null && diagrams != null && diagrams.remove(childObject))
		{
			childObject.hasDesignPackage = null;
			// Dropping the collection once it empties restores the rule that no diagrams means a
			// null field.
			if (diagrams.isEmpty())
			{
				diagrams = null;
			}
			return (true);
		}
		return (false);
	}
	public final void removeDiagrams()
	{
		if (diagrams != null)
		{
			// Every diagram's back reference is cleared before the whole collection is discarded.
			for (java.util.Iterator<MIRDiagram> iter = diagrams.iterator(); iter.hasNext();)
			{
				iter.next().hasDesignPackage = null;
			}
			diagrams = null;
		}
	}
	// StoreModel
	protected transient MIRStoreModel hasStoreModel = null;
	/**
	 * Links this package under a store model. The store model's designPackages collection is the
	 * other end of this link, and this package's name must be allowed there.
	 */
	public final void addStoreModel(MIRStoreModel parentObject)
	{
		// Validate
		if (parentObject == null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DesignPackage", "StoreModel"}));
		}
		if (parentObject._equals(this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DesignPackage", "StoreModel"}));
		}
		if (hasStoreModel != null)
		{
			if (hasStoreModel._equals(parentObject))
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DesignPackage", "StoreModel"}));
			}
			else
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DesignPackage", "StoreModel"}));
			}
		}
		// The name check runs only when the store model already has design packages; an empty
		// store model cannot clash.
		if (parentObject.designPackages != null && !parentObject._allowName(parentObject.designPackages, this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage(new Object[]{"StoreModel", parentObject.getPath(), "DesignPackage", "Object", getName()}));
		}
		// Add
		hasStoreModel = parentObject;
		// getDesignPackageCollection creates the store model's collection if needed, so the first
		// package added to it works.
		parentObject.getDesignPackageCollection().add(this);
	}
	public final MIRStoreModel getStoreModel()
	{
		return (hasStoreModel);
	}
	public final boolean removeStoreModel()
	{
		if (hasStoreModel != null)
		{
			// Besides removing this package, the store model's collection is set back to null when
			// it becomes empty, matching the lazy creation on add.
			hasStoreModel.designPackages.remove(this);
			if (hasStoreModel.designPackages.isEmpty())
			{
				hasStoreModel.designPackages = null;
			}
			hasStoreModel = null;
			return (true);
		}
		return (false);
	}
	// Meta-Model
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass()
	{
		// The MIRPackage metaclass is passed in as the base, and the attribute and the three links
		// are attached by constructing them against metaClass.
		if (metaClass == null)
		{
			// Class
			metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), MIRElementType.DESIGN_PACKAGE, "DesignPackage", false);
			// Attribute
			new MIRMetaAttribute(metaClass, (short) 121, "UserDefined", "java.lang.Boolean", null, false);
			// Links
			new MIRMetaLink(metaClass, (short) 309, "DefaultDiagram", true, (byte) 1, (short) 10, (short) 273);
			new MIRMetaLink(metaClass, (short) 196, "Diagram", false, (byte) 3, (short) 10, (short) 88);
			new MIRMetaLink(metaClass, (short) 786, "StoreModel", true, (byte) 2, (short) 2, (short) 785);
		}
		return (metaClass);
	}
	public MIRMetaClass getMetaClass()
	{
		return (staticGetMetaClass());
	}
	// MIRObject
	protected boolean _isValidName()
	{
		// A name is valid only if the store model's collection would accept it and the inherited
		// checks also pass.
		return ((hasStoreModel == null || hasStoreModel._allowName(hasStoreModel.designPackages, this)) && super._isValidName());
	}
	protected void _rename(String newName)
	{
		if (hasStoreModel != null)
		{
			// The store model's collection is updated while this object still has its old name,
			// and only then does the inherited rename run.
			hasStoreModel.designPackages.rename(this, newName);
		}
		super._rename(newName);
	}
}
