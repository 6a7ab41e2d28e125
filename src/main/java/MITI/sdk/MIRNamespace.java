package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract owner of namespace elements. The elements are kept in a collection keyed by optional
 * name, so names must not collide.
 */
public abstract class MIRNamespace extends MIRNamespaceElement
{

	/**
	 * Returns the element type of this object instance.
	 * 
	 * @return The element type.
	 */
	public short getElementType()
	{
		// Matches the id 198 registered in staticGetMetaClass. Concrete subclasses override this.
		return MIRElementType.NAMESPACE;
	}

	protected transient MIRObjectCollection<MIRNamespaceElement> namespaceElements = null;

	/**
	 * Used by the collection framework.
	 */
	protected MIRObjectCollection<MIRNamespaceElement> getNamespaceElementCollection()
	{
		// Uses OPTIONAL_NAME rather than OBJECT, so the collection takes part in name checks
		// through _allowName.
		namespaceElements = MIRObjectCollections.get(namespaceElements, MIRSdkCollection.Type.OPTIONAL_NAME);
		return namespaceElements;
	}

	/**
	 * Returns the N_NamespaceElements collection.
	 * 
	 * @return The sorted set of NamespaceElement values.
	 */
	public SortedSet<MIRNamespaceElement> getNamespaceElements()
	{
		return MIRObjectCollections.sortedSet(namespaceElements);
	}

	/**
	 * Adds a value to the N_NamespaceElements collection.
	 * 
	 * @param object
	 *            The value to add.
	 */
	public final void addNamespaceElement(MIRNamespaceElement object)
	{
		if (null == object)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Namespace", "NamespaceElement"}));
		}

		// ensure not adding self
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Namespace", "NamespaceElement"}));
		}

		// ensure not already linked
		if (null != object.hasNamespace)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"NamespaceElement", "Namespace"}));
		}

		// With no collection yet there is nothing to collide with. Otherwise the element must be
		// new and its name must be allowed.
		if (null == namespaceElements || (!namespaceElements.contains(object) && this._allowName(namespaceElements, object)))
		{
			getNamespaceElementCollection().add(object);
			object.hasNamespace = this;
		}
		else if (namespaceElements.contains(object))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Namespace", "NamespaceElement"}));
		}
		else
		{
			// The element is neither present nor allowed by name, so the failure is reported as a
			// name collision with both paths.
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Namespace", this.getPath(), "NamespaceElement", "OptionalName", object.getPath()}));
		}
	}

	/**
	 * Adds a <code>NamespaceElement</code> to this <code>Namespace</code>
	 * guaranteeing a unique name, using '/' as the unique name separator.
	 * 
	 * @param object
	 *            The object to add.
	 * @return <code>true</code> if the name of <i>object</i> was changed.
	 */
	public final boolean addNamespaceElementUniqueName(MIRNamespaceElement object)
	{
		return addNamespaceElementUniqueName(object, '/');
	}

	/**
	 * Adds a <code>NamespaceElement</code> to this <code>Namespace</code>
	 * guaranteeing a unique name. On a name collision the element is renamed
	 * using <i>separator</i>.
	 * 
	 * @param object
	 *            The object to add.
	 * @param separator
	 *            A character representing the separator.
	 * @return <code>true</code> if the name of <i>object</i> was changed.
	 */
	public final boolean addNamespaceElementUniqueName(MIRNamespaceElement object, char separator)
	{
		if (null == object)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Namespace", "NamespaceElement"}));
		}

		// ensure not adding self
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Namespace", "NamespaceElement"}));
		}

		// ensure not already linked
		if (null != object.hasNamespace)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"NamespaceElement", "Namespace"}));
		}

		boolean changed = false;
		// Allocates the collection up front, so _setUniqueName below always receives a non-null
		// collection.
		getNamespaceElementCollection(); // init
		if (null == namespaceElements || (!namespaceElements.contains(object) && this._allowName(namespaceElements, object)))
		{
		}
		else if (namespaceElements.contains(object))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Namespace", "NamespaceElement"}));
		}
		else
		{
			// on a name collision, give the element a unique name
			object.hasNamespace = this;
			// The element is renamed to a name made unique within this namespace, using the
			// separator. On this path a collision renames instead of throwing.
			object._rename(object._setUniqueName(namespaceElements, separator));
			changed = true;
		}

		// add collection
		getNamespaceElementCollection().add(object);
		// Set on every path, including the one with no collision, where it was not set earlier.
		object.hasNamespace = this;

		// True only when a collision forced a rename. Callers use it to see that the element's
		// name differs from the name they passed in.
		return changed;
	}

	/**
	 * Returns the number of values contained in the collection.
	 * 
	 * @return The number of values in the collection.
	 */
	public final int getNamespaceElementCount()
	{
		return (null != namespaceElements) ? namespaceElements.size() : 0;
	}

	/**
	 * Checks if a value exists in the collection.
	 * 
	 * @param object
	 *            The value to find.
	 * @return The value exists in the collection.
	 */
	public final boolean containsNamespaceElement(MIRNamespaceElement object)
	{
		return (null == object || null == namespaceElements) ? false : namespaceElements.contains(object);
	}

	/**
	 * Gets a value contained in the collection.
	 * 
	 * @param name
	 *            The name of the value to find.
	 * @return The value found or <code>null</code> .
	 */
	public final MIRNamespaceElement getNamespaceElement(String name)
	{
		return (null != namespaceElements) ? namespaceElements.get(name) : null;
	}

	/**
	 * Returns an iterator over the N_NamespaceElements collection.
	 * 
	 * @return An iterator over the collection. Empty if no values exist.
	 */
	public final java.util.Iterator<MIRNamespaceElement> getNamespaceElementIterator()
	{
		return (null != namespaceElements) ? namespaceElements.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes a value from the collection.
	 * 
	 * @param object
	 *            The value to remove.
	 * @return <code>true</code> if the value was removed.
	 */
	public final boolean removeNamespaceElement(MIRNamespaceElement object)
	{
		// The back-link is cleared only for an element that was present. The collection is dropped
		// when empty.
		if (null != object && null != namespaceElements && namespaceElements.remove(object))
		{
			object.hasNamespace = null; // remove from parent
			if (namespaceElements.isEmpty())
			{
				namespaceElements = null;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Clears the N_NamespaceElements collection.
	 */
	public final void removeNamespaceElements()
	{
		// Each element's back-link is cleared before the collection is dropped.
		if (null != namespaceElements)
		{
			for (Iterator<MIRNamespaceElement> iter = namespaceElements.iterator(); iter.hasNext();)
			{
				MIRNamespaceElement object = iter.next();
				object.hasNamespace = null; // remove from parent
			}
			namespaceElements = null;
		}
	}

	/**
	 * Metaclass registering the links of this class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Gets the static <i>MIRMetaClass</i> for the class of this object
	 * instance.
	 * 
	 * @return The static metaclass.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (MIRNamespace.metaClass == null)
		{
			MIRNamespace.metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), MIRElementType.NAMESPACE, "Namespace", true);
			new MIRMetaLink(MIRNamespace.metaClass, (short) 595, "NamespaceElement", false, (byte) 3, (short) 211,
					(short) 596);
		}
		return MIRNamespace.metaClass;
	}

	/**
	 * Gets the <i>MIRMetaClass</i> for the class of this object instance.
	 * 
	 * @return The metaclass.
	 */
	public MIRMetaClass getMetaClass()
	{
		return MIRNamespace.staticGetMetaClass();
	}

}
