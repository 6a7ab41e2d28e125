/*
 * Manages a package's imports: a many-to-many link between the package and namespace elements,
 * stored here in importedNamespaceElements and on each element in importedByPackages. Imports are
 * checked for null, self and duplicates, and through _allowName for a name the collection refuses.
 * One add variant throws on such a name collision; the other renames the element with
 * _setUniqueName first. Removal unlinks both sides and sets either collection to null when it
 * empties, so a null field means no imports.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract namespace that, besides the elements it owns, imports elements owned by other
 * namespaces. Imported elements are referenced, not contained, and their names must not collide
 * within the package.
 */
public abstract class MIRPackage extends MIRNamespace
{
	/**
	 * Subclasses that do not override this report the PACKAGE element type.
	 */
	public short getElementType()
	{
		return MIRElementType.PACKAGE;
	}

	protected transient MIRObjectCollection<MIRNamespaceElement> importedNamespaceElements = null;

	/**
	 * Only the two add methods call this. The collection is of type OPTIONAL_NAME, and the name
	 * test in those methods is the allowName of this collection.
	 */
	protected MIRObjectCollection<MIRNamespaceElement> getImportedNamespaceElementCollection()
	{
		importedNamespaceElements = MIRObjectCollections.get(importedNamespaceElements, MIRSdkCollection.Type.OPTIONAL_NAME);
		return importedNamespaceElements;
	}

	public SortedSet<MIRNamespaceElement> getImportedNamespaceElements()
	{
		return MIRObjectCollections.sortedSet(importedNamespaceElements);
	}

	/**
	 * Imports the element; the element is not contained by this package.
	 */
	public final void addImportedNamespaceElement(MIRNamespaceElement object)
	{
		if (object == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Package", "ImportedNamespaceElement"}));
		}
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Package", "ImportedNamespaceElement"}));
		}
		if ((importedNamespaceElements != null) && importedNamespaceElements.contains(object))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Package", "ImportedNamespaceElement"}));
		}
		// Skipped while nothing is imported yet, since no name can collide in an absent
		// collection; _allowName would accept a null collection anyway.
		if ((importedNamespaceElements != null) && !_allowName(importedNamespaceElements, object))
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Package", this.getPath(), "ImportedNamespaceElement", "OptionalName", object.getName()}));
		}
		// Both sides are written only after every check has passed.
		getImportedNamespaceElementCollection().add(object);
		object.getImportedByPackageCollection().add(this);
	}

	/**
	 * Imports the element, using '/' as the unique name separator.
	 * @return <code>true</code> if the name of <i>object</i> was changed.
	 */
	public final boolean addImportedNamespaceElementUniqueName(MIRNamespaceElement object)
	{
		return addImportedNamespaceElementUniqueName(object, '/');
	}

	/**
	 * Imports the element; on a name collision the element is renamed using <i>separator</i>.
	 * @return <code>true</code> if the name of <i>object</i> was changed.
	 */
	public final boolean addImportedNamespaceElementUniqueName(MIRNamespaceElement object, char separator)
	{
		if (object == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Package", "ImportedNamespaceElement"}));
		}
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Package", "ImportedNamespaceElement"}));
		}
		if ((importedNamespaceElements != null) && importedNamespaceElements.contains(object))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Package", "ImportedNamespaceElement"}));
		}
		boolean changed = false;
		// On a collision, _setUniqueName changes the name and returns the former one, which
		// _rename receives so that collections holding the element under its name follow. Example
		// with '/': if "T" is already imported and another "T" arrives, "T/1", then "T/2" and so
		// on are tried until allowName accepts one, and the method returns true.
		if ((importedNamespaceElements != null) && !_allowName(importedNamespaceElements, object))
		{
			// renamed before it is added, so the element is kept under its new name
			object._rename(object._setUniqueName(importedNamespaceElements, separator));
			changed = true;
		}
		getImportedNamespaceElementCollection().add(object);
		object.getImportedByPackageCollection().add(this);
		return changed;
	}

	public final int getImportedNamespaceElementCount()
	{
		return (importedNamespaceElements != null) ? importedNamespaceElements.size() : 0;
	}

	public final boolean containsImportedNamespaceElement(MIRNamespaceElement object)
	{
		return (object != null) && (importedNamespaceElements != null) && importedNamespaceElements.contains(object);
	}

	public final MIRNamespaceElement getImportedNamespaceElement(String name)
	{
		// Finds an imported element by name; returns null when nothing matches or nothing is
		// imported.
		return (importedNamespaceElements != null) ? importedNamespaceElements.get(name) : null;
	}

	public final Iterator<MIRNamespaceElement> getImportedNamespaceElementIterator()
	{
		return (importedNamespaceElements != null) ? importedNamespaceElements.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes the import on both sides and sets either collection to null when it is left empty;
	 * returns false and changes nothing if the element is not imported here.
	 */
	public final boolean removeImportedNamespaceElement(MIRNamespaceElement object)
	{
		if ((object != null) && (importedNamespaceElements != null) && importedNamespaceElements.remove(object))
		{
			object.importedByPackages.remove(this);
			if (object.importedByPackages.isEmpty())
			{
				object.importedByPackages = null;
			}
			if (importedNamespaceElements.isEmpty())
			{
				importedNamespaceElements = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Takes this package out of each imported element's importedByPackages, nulling any that
	 * empty, then drops the whole import collection. The elements themselves stay.
	 */
	public final void removeImportedNamespaceElements()
	{
		if (importedNamespaceElements != null)
		{
			for (MIRNamespaceElement object : importedNamespaceElements)
			{
				object.importedByPackages.remove(this);
				if (object.importedByPackages.isEmpty())
				{
					object.importedByPackages = null;
				}
			}
			importedNamespaceElements = null;
		}
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * The static field initializer calls this while metaClass is still null, so the meta class is
	 * built once on MIRNamespace's meta class; later calls return it.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRNamespace.staticGetMetaClass(), MIRElementType.PACKAGE, "Package", true);
			new MIRMetaLink(metaClass, (short) 597, "ImportedNamespaceElement", false, (byte) 0, (short) 211, (short) 598);
		}
		return metaClass;
	}

	/**
	 * isInstanceOf, depthTraversal and delete in MIR_Object reach the import link through this
	 * meta class.
	 */
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
}
