/*
 * Gives a model object two ways to be held by containers: at most one owning MIRNamespace, and any
 * number of importing MIRPackage objects, with each link recorded on both ends. Add methods
 * validate, including a name-collision check against the container's collection, before updating
 * this object and the container; remove methods undo both ends and reset any collection that
 * becomes empty to null, which the count, contains, lookup and iterator methods treat as empty. A
 * set namespace becomes the parent, and name validation and renaming are passed to the namespace's
 * and each importing package's collections before the superclass handles them.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * MIRNamespaceElement is a model object that may belong to a namespace and be imported by packages.
 *
 * <table>
 * <caption>
 *    <font size="+1"><b>Content Metadata Association</b></font>
 *    <br><br>
 *    MIRNamespaceElement is related to the following objects:
 * </caption>
 * <thead>
 *     <th>Relationship to</th><th>Role (if any)</th><th>Property</th>
 *     <th>Access</th><th>Multiplicity</th><th align="left">Description</th>
 * </thead>
 * <tbody>
 * <tr> <td colspan="6"><b>Supertype: ModelObject</b></td></tr>
 * <tr valign="top"> <td>Package</td> <td>ImportedByPackage</td> <td></td>
 *   <td></td><td align="right">0..*</td><td></td>
 * </tr>
 * <tr valign="top"> <td>Namespace</td> <td>Namespace</td> <td></td>
 *   <td></td><td align="right">0..1</td><td></td>
 * </tr>
 * </tbody>
 * </table>
 *
 * @see MIRModelObject
 */
public abstract class MIRNamespaceElement extends MIRModelObject
{
	/**
	 * Return element type.
	 * @return  The element type code.
	 */
	public short getElementType()
	{
		return MIRElementType.NAMESPACE_ELEMENT;
	}

	/**
	 * A set namespace takes precedence over whatever parent the superclass would report.
	 */
	public MIRObject getParent()
	{
		if (this.hasNamespace != null)
		{
			return this.hasNamespace;
		}
		else
		{
			return super.getParent();
		}
	}

	public int getParentCount()
	{
		int iParentCount = 0;
		if (this.hasNamespace != null)
		{
			iParentCount ++;
		}
		// Adds the namespace to the superclass count; for example, with a namespace set and a
		// superclass count of 1 the result is 2.
		return iParentCount + super.getParentCount();
	}

	/**
	 * Stays null while no package imports this element; code reading the field must allow for
	 * that.
	 */
	protected transient MIRObjectCollection<MIRPackage> importedByPackages = null;
	protected MIRObjectCollection<MIRPackage> getImportedByPackageCollection()
	{
		// The result is stored back into the field so the collection obtained on the first add is
		// the one kept and seen by later reads.
		this.importedByPackages = MIRObjectCollections.get(this.importedByPackages, MIRSdkCollection.Type.OBJECT);
		return this.importedByPackages;
	}
	public SortedSet<MIRPackage> getImportedByPackages()
	{
		return MIRObjectCollections.sortedSet(this.importedByPackages);
	}
	public final void addImportedByPackage(MIRPackage mirp)
	{
		if (mirp == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"NamespaceElement", "ImportedByPackage"}));
		}
		if (mirp._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"NamespaceElement", "ImportedByPackage"}));
		}
		// The collision check is skipped when the package has imported nothing yet, since an empty
		// collection has no name to clash with.
		if ((mirp.importedNamespaceElements != null) && !mirp._allowName(mirp.importedNamespaceElements, this))
		{
			 throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Package", mirp.getPath(), "ImportedNamespaceElement", "Object", this.getName()}));
		}
		if ((this.importedByPackages != null) && this.importedByPackages.contains(mirp))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"NamespaceElement", "ImportedByPackage"}));
		}
		// Both ends are updated only after all checks pass; the package's side is reached through
		// its collection getter so it exists before the add.
		getImportedByPackageCollection().add(mirp);
		mirp.getImportedNamespaceElementCollection().add(this);
	}
	public final int getImportedByPackageCount()
	{
		if (this.importedByPackages != null)
			return this.importedByPackages.size();
		else
			return 0;
	}
	public final boolean containsImportedByPackage(MIRPackage mirp)
	{
		if ((mirp != null) && (this.importedByPackages != null))
			return this.importedByPackages.contains(mirp);
		else
			return false;
	}
	public final MIRPackage getImportedByPackage(String name)
	{
		if (this.importedByPackages != null)
			return this.importedByPackages.get(name);
		else
			return null;
	}
	public final Iterator<MIRPackage> getImportedByPackageIterator()
	{
		if (this.importedByPackages != null)
			return this.importedByPackages.iterator();
		else
			return MIRObjectCollections.<MIRPackage>emptySet().iterator();
	}
	public final boolean removeImportedByPackage(MIRPackage mirp)
	{
		if ((mirp != null) && (this.importedByPackages != null) && this.importedByPackages.remove(mirp))
		{
			// After removing from this side succeeds, the element is also taken out of the
			// package's collection, which is set to null once empty.
			mirp.importedNamespaceElements.remove(this);
			if (mirp.importedNamespaceElements.isEmpty())
			{
				mirp.importedNamespaceElements = null;
			}
			if (this.importedByPackages.isEmpty())
			{
				this.importedByPackages = null;
			}
			return true;
		}
		else
			return false;
	}
	public final void removeImportedByPackages()
	{
		if (this.importedByPackages != null)
		{
			// Each package's collection is cleaned inside the loop while this object's own
			// collection is left untouched until after iteration, then dropped as a whole.
			Iterator iter = this.importedByPackages.iterator();
			while (iter.hasNext())
			{
				MIRPackage mirp = (MIRPackage)iter.next();
				mirp.importedNamespaceElements.remove(this);
				if (mirp.importedNamespaceElements.isEmpty())
				{
					mirp.importedNamespaceElements = null;
				}
			}
			this.importedByPackages = null;
		}
	}
	

	/**
	 * Single owning namespace, mirrored by this object's entry in the namespace's
	 * namespaceElements collection.
	 */
	protected transient MIRNamespace hasNamespace = null;

	public final void addNamespace(MIRNamespace mirn)
	{
		if (mirn == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"NamespaceElement", "Namespace"}));
		}
		if (mirn._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"NamespaceElement", "Namespace"}));
		}
		// Only one namespace may be held: re-adding the same one reports CANNOT_ADD_TWICE, any
		// other reports ALREADY_LINKED.
		if (this.hasNamespace != null) {
			if (this.hasNamespace._equals(mirn)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"NamespaceElement", "Namespace"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"NamespaceElement", "Namespace"}));
			}
		}
		// The name-collision check runs only when the namespace already holds elements.
		if ((mirn.namespaceElements != null) && !mirn._allowName(mirn.namespaceElements, this)) {
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Namespace", mirn.getPath(), "NamespaceElement", "Object", this.getName()}));
		}
		this.hasNamespace=mirn;
		mirn.getNamespaceElementCollection().add(this);
	}

	public final MIRNamespace getNamespace()
	{
		return this.hasNamespace;
	}

	public final boolean removeNamespace()
	{
		if (this.hasNamespace != null)
		{
			// Removes this element from the namespace's collection and nulls that collection if it
			// becomes empty before the reference is cleared.
			this.hasNamespace.namespaceElements.remove(this);
			if (this.hasNamespace.namespaceElements.isEmpty())
			{
				this.hasNamespace.namespaceElements = null;
			}
			this.hasNamespace = null;
			return true;
		}
		else
			return false;
	}

	/** This object's metadata */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Return the metadata closure for this class.
	 * @return  The metadata closure for this class.
	 */
	static public MIRMetaClass staticGetMetaClass()
	{
		// Built once on first request, after the ModelObject metaclass it is chained to; both
		// MIRMetaLink objects are created only inside this branch.
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(),
							MIRElementType.NAMESPACE_ELEMENT,
							"NamespaceElement",
							true);
			new MIRMetaLink(metaClass, (short) 598, "ImportedByPackage", false, (byte) 1, (short) 144, (short) 597);
			new MIRMetaLink(metaClass, (short) 596, "Namespace", true, (byte) 2, (short) 198, (short) 595);
		}
		return metaClass;
	 }

	/**
	 * Return the metadata closure for this object.
	 * @return  The metadata closure for this object.
	 */
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	 }




	// Inside a data package the physical name is used when one is set.
	public final String getNamespaceName(MIRNamespace mirnOwner)
	{
		// A null owner or any namespace that is not a MIRDataPackage always yields aName.
		if ((mirnOwner != null) && (mirnOwner instanceof MIRDataPackage) && (aPhysicalName.length() != 0)) {
			return this.aPhysicalName;
		} else {
			return this.aName;
		}
	}
	public MIRDataPackage getDataPackage()
	{
		// The owning namespace wins when it is a data package; otherwise the first importing data
		// package met in iterator order is returned, or null if none.
		if ((this.hasNamespace != null) && (this.hasNamespace instanceof MIRDataPackage))
		{
			return (MIRDataPackage)this.hasNamespace;
		}
		else
		{
			Iterator iter = this.getImportedByPackageIterator();
			while (iter.hasNext())
			{
				MIRPackage mirp = (MIRPackage)iter.next();
				if (mirp instanceof MIRDataPackage)
				{
					return (MIRDataPackage)mirp;
				}
			}
			return null;
		}
	}
	protected boolean _isValidName()
	{
		// Valid only if every importing package and the owning namespace accept this name in their
		// collections, and then the superclass agrees.
		if (this.importedByPackages != null)
		{
			Iterator iter = this.importedByPackages.iterator();
			while (iter.hasNext())
			{
				MIRPackage mirp = (MIRPackage)iter.next();
				if (!mirp._allowName(mirp.importedNamespaceElements, this))
				{
					return false;
				}
			}
		}
		if ((this.hasNamespace != null) && !this.hasNamespace._allowName(this.hasNamespace.namespaceElements, this))
		{
			return false;
		}
		return super._isValidName();
	}
	protected void _rename(String strNewName)
	{
		if (this.importedByPackages != null)
		{
			Iterator iter = this.importedByPackages.iterator();
			while (iter.hasNext())
			{
				MIRPackage mirp = (MIRPackage)iter.next();
				// Each importing package's collection and then the namespace's collection is
				// updated with the new name before super._rename is called.
				mirp.importedNamespaceElements.rename(this, strNewName);
			}
		}
		if (this.hasNamespace != null)
		{
			this.hasNamespace.namespaceElements.rename(this, strNewName);
		}
		super._rename(strNewName);
	}
}
