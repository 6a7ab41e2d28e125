/*
 * Models an element that links design contents in three roles: one client, which is reported as
 * the parent and checks names; one supplier; and any number of parameters. The client and supplier
 * links are single references here with a collection on the design content side. The parameter
 * link is many-to-many, with a collection on both sides. Each add method checks both ends and then
 * sets both, and each remove method clears both and sets any emptied collection back to null. A
 * rename is passed to every collection that holds this element before the inherited rename runs.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

public class MIRDiEmbedding extends MIRElement
{
	public MIRDiEmbedding()
	{
		super();
	}
	public MIRDiEmbedding(MIRDiEmbedding source)
	{
		// Copies through setFrom, which this class inherits unchanged.
		setFrom(source);
	}
	public Object clone()
	{
		return new MIRDiEmbedding(this);
	}
	public short getElementType()
	{
		return MIRElementType.DI_EMBEDDING;
	}
	// Parents
	public MIRObject getParent()
	{
		// The client design content, when set, is reported as the parent ahead of the superclass's
		// choice.
		return (hasClientDiDesignContent != null ? hasClientDiDesignContent : super.getParent());
	}
	public int getParentCount()
	{
		return ((hasClientDiDesignContent != null ? 1 : 0) + super.getParentCount());
	}
	// Links
	// ClientDiDesignContent
	protected transient MIRDiDesignContent hasClientDiDesignContent = null;
	public final void addClientDiDesignContent(MIRDiDesignContent parentObject)
	{
		// Validate
		if (parentObject == null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiEmbedding", "ClientDiDesignContent"}));
		}
		if (parentObject._equals(this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiEmbedding", "ClientDiDesignContent"}));
		}
		if (hasClientDiDesignContent != null)
		{
			if (hasClientDiDesignContent._equals(parentObject))
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiEmbedding", "ClientDiDesignContent"}));
			}
			else
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DiEmbedding", "ClientDiDesignContent"}));
			}
		}
		// Only the client link enforces names: this element's name must be allowed among the
		// client's existing clientOfDiEmbeddings. The check is skipped when that collection does
		// not yet exist.
		if (parentObject.clientOfDiEmbeddings != null && !parentObject._allowName(parentObject.clientOfDiEmbeddings, this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage(new Object[]{"DiDesignContent", parentObject.getPath(), "ClientOfDiEmbedding", "Object", getName()}));
		}
		// Add
		hasClientDiDesignContent = parentObject;
		// This field is set first, and then the client's collection is created if needed and this
		// element is added to it.
		parentObject.getClientOfDiEmbeddingCollection().add(this);
	}
	public final MIRDiDesignContent getClientDiDesignContent()
	{
		return (hasClientDiDesignContent);
	}
	public final boolean removeClientDiDesignContent()
	{
		if (hasClientDiDesignContent != null)
		{
			// The client's collection is set back to null once it empties, matching its lazy
			// creation on add.
			hasClientDiDesignContent.clientOfDiEmbeddings.remove(this);
			if (hasClientDiDesignContent.clientOfDiEmbeddings.isEmpty())
			{
				hasClientDiDesignContent.clientOfDiEmbeddings = null;
			}
			hasClientDiDesignContent = null;
			return (true);
		}
		return (false);
	}
	// Parameters
	protected transient MIRObjectCollection<MIRDiDesignContent> parameterDiDesignContents = null;
	@SuppressWarnings("unchecked")
	protected MIRObjectCollection<MIRDiDesignContent> getParameterDiDesignContentCollection()
	{
		// The collection is created on first use with the OBJECT collection type, unlike the NAME
		// type the design package uses for diagrams. It stays null while empty.
		parameterDiDesignContents = MIRObjectCollections.get(parameterDiDesignContents, MIRSdkCollection.Type.OBJECT);
		return (parameterDiDesignContents);
	}
	public java.util.SortedSet<MIRDiDesignContent> getParameterDiDesignContents()
	{
		return (MIRObjectCollections.sortedSet(parameterDiDesignContents));
	}
	public final void addParameterDiDesignContent(MIRDiDesignContent childObject)
	{
		// Validate
		if (childObject == null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiEmbedding", "ParameterDiDesignContent"}));
		}
		if (childObject._equals(this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiEmbedding", "ParameterDiDesignContent"}));
		}
		// Only exact duplicates are rejected here; parameters get no name check. Duplicates can
		// only exist when the collection does too.
		if (parameterDiDesignContents != null)
		{
			if (parameterDiDesignContents.contains(childObject))
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiEmbedding", "ParameterDiDesignContent"}));
			}
		}
		// Add
		getParameterDiDesignContentCollection().add(childObject);
		// Many-to-many: the design content also records this element in its own
		// parameterOfDiEmbeddings collection.
		childObject.getParameterOfDiEmbeddingCollection().add(this);
	}
	public final int getParameterDiDesignContentCount()
	{
		return (parameterDiDesignContents != null ? parameterDiDesignContents.size() : 0);
	}
	public final boolean containsParameterDiDesignContent(MIRDiDesignContent childObject)
	{
		return (childObject != null && parameterDiDesignContents != null ? parameterDiDesignContents.contains(childObject) : false);
	}
	public final MIRDiDesignContent getParameterDiDesignContent(String name)
	{
		return (parameterDiDesignContents != null ? parameterDiDesignContents.get(name) : null);
	}
	public final java.util.Iterator<MIRDiDesignContent> getParameterDiDesignContentIterator()
	{
		return (parameterDiDesignContents != null ? parameterDiDesignContents.iterator() : MIRObjectCollections.emptySet().iterator());
	}
	public final boolean removeParameterDiDesignContent(MIRDiDesignContent childObject)
	{
		// Both collections lose the pair, and each one is set to null if that leaves it empty.
		if (childObject != null && parameterDiDesignContents != null && parameterDiDesignContents.remove(childObject))
		{
			childObject.parameterOfDiEmbeddings.remove(this);
			if (childObject.parameterOfDiEmbeddings.isEmpty())
			{
				childObject.parameterOfDiEmbeddings = null;
			}
			if (parameterDiDesignContents.isEmpty())
			{
				parameterDiDesignContents = null;
			}
			return (true);
		}
		return (false);
	}
	public final void removeParameterDiDesignContents()
	{
		if (parameterDiDesignContents != null)
		{
			// Each parameter's reverse collection is cleaned before this side's collection is
			// discarded in one step.
			for (java.util.Iterator<MIRDiDesignContent> iter = parameterDiDesignContents.iterator(); iter.hasNext();)
			{
				MIRDiDesignContent childObject = iter.next();
				childObject.parameterOfDiEmbeddings.remove(this);
				if (childObject.parameterOfDiEmbeddings.isEmpty())
				{
					childObject.parameterOfDiEmbeddings = null;
				}
			}
			parameterDiDesignContents = null;
		}
	}
	// SupplierDiDesignContent
	protected transient MIRDiDesignContent hasSupplierDiDesignContent = null;
	/**
	 * A single link like the client one, but with no name check against the supplier's collection.
	 */
	public final void addSupplierDiDesignContent(MIRDiDesignContent parentObject)
	{
		// Validate
		if (parentObject == null)
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiEmbedding", "SupplierDiDesignContent"}));
		}
		if (parentObject._equals(this))
		{
			throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiEmbedding", "SupplierDiDesignContent"}));
		}
		if (hasSupplierDiDesignContent != null)
		{
			if (hasSupplierDiDesignContent._equals(parentObject))
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiEmbedding", "SupplierDiDesignContent"}));
			}
			else
			{
				throw new java.lang.IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DiEmbedding", "SupplierDiDesignContent"}));
			}
		}
		// Add
		hasSupplierDiDesignContent = parentObject;
		// The supplier's supplierOfDiEmbeddings collection is created if needed and then gets this
		// element.
		parentObject.getSupplierOfDiEmbeddingCollection().add(this);
	}
	public final MIRDiDesignContent getSupplierDiDesignContent()
	{
		return (hasSupplierDiDesignContent);
	}
	public final boolean removeSupplierDiDesignContent()
	{
		if (hasSupplierDiDesignContent != null)
		{
			// The supplier's collection is set back to null when this was its last element.
			hasSupplierDiDesignContent.supplierOfDiEmbeddings.remove(this);
			if (hasSupplierDiDesignContent.supplierOfDiEmbeddings.isEmpty())
			{
				hasSupplierDiDesignContent.supplierOfDiEmbeddings = null;
			}
			hasSupplierDiDesignContent = null;
			return (true);
		}
		return (false);
	}
	// Meta-Model
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			// Class
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.DI_EMBEDDING, "DiEmbedding", false);
			// Links
			new MIRMetaLink(metaClass, (short) 917, "ClientDiDesignContent", true, (byte) 2, (short) 278, (short) 915);
			new MIRMetaLink(metaClass, (short) 1143, "ParameterDiDesignContent", false, (byte) 1, (short) 278, (short) 1142);
			new MIRMetaLink(metaClass, (short) 918, "SupplierDiDesignContent", true, (byte) 0, (short) 278, (short) 916);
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
		// Only the client's collection constrains the name, because it is the only link checked
		// for names on add.
		return ((hasClientDiDesignContent == null || hasClientDiDesignContent._allowName(hasClientDiDesignContent.clientOfDiEmbeddings, this)) && super._isValidName());
	}
	protected void _rename(String newName)
	{
		// Every collection that holds this element is updated while the old name is still in
		// place, and then the inherited rename runs.
		if (hasClientDiDesignContent != null)
		{
			hasClientDiDesignContent.clientOfDiEmbeddings.rename(this, newName);
		}
		if (parameterDiDesignContents != null)
		{
			for (java.util.Iterator<MIRDiDesignContent> iter = parameterDiDesignContents.iterator(); iter.hasNext();)
			{
				iter.next().parameterOfDiEmbeddings.rename(this, newName);
			}
		}
		if (hasSupplierDiDesignContent != null)
		{
			hasSupplierDiDesignContent.supplierOfDiEmbeddings.rename(this, newName);
		}
		super._rename(newName);
	}
}
