/*
 * Models a dependency that links one client class and one supplier class. Each link is held as a
 * single reference on this object and mirrored in a collection on the linked MIRClass. Each add
 * method checks its argument, refuses a second link, stores the reference and then registers this
 * dependency on the class; each remove method undoes both sides. Renames are pushed into those
 * collections, and the static meta-class is built once on top of the MIRRelationship meta-class.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
	Java class file for Dependency
*/
public class MIRDependency extends MIRRelationship
{
	public MIRDependency() {super();}	

	public MIRDependency(MIRDependency object)
	{
		super();
		setFrom(object);
	}

	//@see MITI.sdk.MIR_Object#clone
	@Override
	public Object clone()
	{
		return new MIRDependency(this);
	}

	//@see MITI.sdk.MIR_Object#getElementType
	@Override
	public short getElementType()
	{
		return MIRElementType.DEPENDENCY;
	}

	/**
	 * At most one client class, with null meaning unlinked. The class keeps the reverse side in
	 * its dependency collection, so the two sides must always change together.
	 */
	protected transient MIRClass hasClientClass = null;

	public final void addClientClass(final MIRClass value)
	{
		// Null, this object itself, the same class again and a second different class are each
		// rejected with their own message, all before any state changes.
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Dependency", "ClientClass"}));
		
		if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Dependency", "ClientClass"}));

		// Object cannot be added twice
		if (hasClientClass != null)
		{
			// Value already added
			if (hasClientClass._equals(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Dependency", "ClientClass"}));
			
			// Another object exists
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Dependency", "ClientClass"}));
		}
		
		// Both sides are written only after every check has passed, so a rejected call leaves
		// neither object changed.
		hasClientClass = value;	
		value.getDependencyCollection().add(this);
	}

	// Can return null
	public final MIRClass getClientClass()
	{
		return hasClientClass;
	}

	/**
	 * Returns false when no client class was linked, and true after both sides are unlinked.
	 */
	public final boolean removeClientClass()
	{
		boolean removed = false;
		if (hasClientClass != null)
		{
			// The class's collection exists here because addClientClass filled it. Once it is
			// empty it is set back to null, the same state as a class that never had a dependency.
			hasClientClass.dependencies.remove(this);

			// Collection is empty
			if (hasClientClass.dependencies.isEmpty())
				hasClientClass.dependencies = null;
			
			// Remove backward reference
			hasClientClass = null;
			removed = true;
		}
		return removed;
	}

	protected transient MIRClass hasSupplierClass = null;

	public final void addSupplierClass(final MIRClass value)
	{
		if (value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Dependency", "SupplierClass"}));
		
		if (value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Dependency", "SupplierClass"}));

		// Object cannot be added twice
		if (hasSupplierClass != null)
		{
			// Value already added
			if (hasSupplierClass._equals(value))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Dependency", "SupplierClass"}));
			
			// Another object exists
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Dependency", "SupplierClass"}));
		}
		
		hasSupplierClass = value;	
		value.getSupplierOfDependencyCollection().add(this);
	}

	// Can return null
	public final MIRClass getSupplierClass()
	{
		return hasSupplierClass;
	}

	public final boolean removeSupplierClass()
	{
		boolean removed = false;
		if (hasSupplierClass != null)
		{
			// Mirrors removeClientClass for the supplier side: the emptied collection on the class
			// returns to null.
			hasSupplierClass.supplierOfDependencies.remove(this);

			// Collection is empty
			if (hasSupplierClass.supplierOfDependencies.isEmpty())
				hasSupplierClass.supplierOfDependencies = null;
			
			// Remove backward reference
			hasSupplierClass = null;
			removed = true;
		}
		return removed;
	}

	/** @see MIRObject#staticGetMetaClass */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/** Create the Meta-Model meta-classes for this class. */
	public static MIRMetaClass staticGetMetaClass()
	{
		// The static field initializer calls this once when the class loads; every later call
		// returns the cached meta-class.
		if (metaClass != null)
			return metaClass;

		metaClass         = new MIRMetaClass(MIRRelationship.staticGetMetaClass(), MIRElementType.DEPENDENCY, "Dependency", false);

		// Links
		new MIRMetaLink(metaClass, (short) 82, "ClientClass", true, (byte) 1, (short) 13, (short) 45);
		new MIRMetaLink(metaClass, (short) 83, "SupplierClass", true, (byte) 1, (short) 13, (short) 46);

		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }

	@Override
	protected void _rename(String name)
	{
		// Each linked class keeps this dependency in a collection that supports renaming in place,
		// so those entries follow the new name along with super._rename.
		if (hasClientClass != null) hasClientClass.dependencies.rename(this, name);
		if (hasSupplierClass != null) hasSupplierClass.supplierOfDependencies.rename(this, name);

		super._rename(name);
	}
}
