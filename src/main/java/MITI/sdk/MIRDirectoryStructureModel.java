/*
 * Models a directory structure as folder content with an import date, a structure-type byte and a
 * name-keyed collection of connection store contents, each pointing back to this model. There are
 * two ways to add: addConnectionStoreContent refuses a name already used in the collection, while
 * addConnectionStoreContentUniqueName renames the newcomer first and reports whether it did.
 * Removal clears back pointers and returns the collection to null once it is empty. The static
 * meta class mirrors both attributes, their defaults and the link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRDirectoryStructureModel extends MIRFolderContentModel
{

	public MIRDirectoryStructureModel()
	{
		super();
	}

	public MIRDirectoryStructureModel(MIRDirectoryStructureModel element)
	{
		super();
		// Copies ImportDate and Type through setFrom; this class does not copy the store-content
		// links.
		setFrom(element);
	}

	@Override
	public Object clone()
	{
		return new MIRDirectoryStructureModel(this);
	}

	@Override
	public short getElementType()
	{
		return MIRElementType.DIRECTORY_STRUCTURE_MODEL;
	}

	@Override
	public void setFrom(MIR_Object source)
	{
		super.setFrom(source);
		// Only a source of this element type has ImportDate and Type; for any other source, only
		// the superclass part is copied.
		if (source.isInstanceOf(MIRElementType.DIRECTORY_STRUCTURE_MODEL))
		{
			setImportDate(((MIRDirectoryStructureModel) source).getImportDate());
			setType(((MIRDirectoryStructureModel) source).getType());
		}
	}

	protected transient MIRDate aImportDate = MIRDate.NONE;

	public final void setImportDate(MIRDate ImportDate)
	{
		// Null is replaced by MIRDate.NONE, which is also the initial value and the meta class
		// default.
		if (ImportDate == null)
			this.aImportDate = MIRDate.NONE;
		else
			this.aImportDate = ImportDate;
	}

	public final MIRDate getImportDate()
	{
		return aImportDate;
	}

	/**
	 * Holds a MIRDirectoryStructureType code; setType stores the byte as given.
	 */
	protected transient byte aType = MIRDirectoryStructureType.DATA_INTEGRATION;

	public final void setType(byte Type)
	{
		this.aType = Type;
	}

	public final byte getType()
	{
		return aType;
	}

	/**
	 * A NAME collection, null while empty; both add methods check a newcomer's name against it
	 * with _allowName.
	 */
	protected transient MIRObjectCollection<MIRStoreContent> connectionStoreContents = null;

	protected MIRObjectCollection<MIRStoreContent> getConnectionStoreContentCollection()
	{
		connectionStoreContents = MIRObjectCollections.get(connectionStoreContents, MIRSdkCollection.Type.NAME);
		return connectionStoreContents;
	}

	
	public SortedSet<MIRStoreContent> getConnectionStoreContents()
	{
		return MIRObjectCollections.sortedSet(connectionStoreContents);
	}

	/**
	 * Refuses null, self, content owned by another model, content already here, and content whose
	 * name collides with a current member. The last two checks need an existing collection, so the
	 * first add skips them.
	 */
	public final void addConnectionStoreContent(MIRStoreContent connectionStoreContent)
	{
		if (connectionStoreContent == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
		if (connectionStoreContent._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
		if (connectionStoreContent.hasConnectionOfDirectoryStructureModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreContent", "ConnectionOfDirectoryStructureModel"));
		if (connectionStoreContents != null)
		{
			if (connectionStoreContents.contains(connectionStoreContent))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
			// The message includes this model's path and the newcomer's path to identify both
			// sides of the collision.
			if (!_allowName(connectionStoreContents, connectionStoreContent))
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DirectoryStructureModel", getPath(), "ConnectionStoreContent",
						"Name", connectionStoreContent.getPath()));
		}
		this.getConnectionStoreContentCollection().add(connectionStoreContent);
		connectionStoreContent.hasConnectionOfDirectoryStructureModel = this;
	}

	public final boolean addConnectionStoreContentUniqueName(MIRStoreContent connectionStoreContent)
	{
		// The default separator is '/' when a unique name has to be built.
		return addConnectionStoreContentUniqueName( connectionStoreContent,'/');
	}
	
	/**
	 * Runs the same checks as addConnectionStoreContent, except that a name collision renames the
	 * newcomer instead of throwing. It returns true only when a rename happened; null, self,
	 * already-owned and already-present inputs still throw.
	 */
	public final boolean addConnectionStoreContentUniqueName(MIRStoreContent connectionStoreContent, char separator)
	{
		if (connectionStoreContent == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
		if (connectionStoreContent._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
		if (connectionStoreContent.hasConnectionOfDirectoryStructureModel != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StoreContent", "ConnectionOfDirectoryStructureModel"));

		boolean modified = false;
		if (connectionStoreContents != null)
		{
			if (connectionStoreContents.contains(connectionStoreContent))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DirectoryStructureModel", "ConnectionStoreContent"));
			if (!_allowName(connectionStoreContents, connectionStoreContent))
			{
				// The new name comes from _setUniqueName over the current members and the
				// separator, and _rename applies it before the add, so the element joins under its
				// new name.
				connectionStoreContent._rename(connectionStoreContent._setUniqueName(connectionStoreContents, separator));
				modified = true;
			}
		}
		
		this.getConnectionStoreContentCollection().add(connectionStoreContent);
		connectionStoreContent.hasConnectionOfDirectoryStructureModel = this;
		// False means the element kept its name, which is always the case for the first add to an
		// empty model.
		return modified;
	}

	public final int getConnectionStoreContentCount()
	{
		if (connectionStoreContents != null)
			return connectionStoreContents.size();
		return 0;
	}

	public final boolean containsConnectionStoreContent(MIRStoreContent ConnectionStoreContent)
	{
		if (ConnectionStoreContent == null || connectionStoreContents == null)
			return false;
		return connectionStoreContents.contains(ConnectionStoreContent);
	}

	public final MIRStoreContent getConnectionStoreContent(String Path)
	{
		if (connectionStoreContents != null)
			return connectionStoreContents.get(Path);
		return null;
	}

	public final Iterator<MIRStoreContent> getConnectionStoreContentIterator()
	{
		if (connectionStoreContents != null)
			return connectionStoreContents.iterator();
		// With no members an empty iterator is returned, so callers need no null check.
		return MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeConnectionStoreContent(MIRStoreContent ConnectionStoreContent)
	{
		if (ConnectionStoreContent != null && connectionStoreContents != null)
		{
			// The back pointer is cleared only when the element was in this model, and an emptied
			// collection returns to null.
			if (connectionStoreContents.remove(ConnectionStoreContent))
			{
				ConnectionStoreContent.hasConnectionOfDirectoryStructureModel = null;
				if (connectionStoreContents.isEmpty())
					connectionStoreContents = null;
				return true;
			}
		}
		return false;
	}

	public final void removeConnectionStoreContents()
	{
		if (connectionStoreContents != null)
		{
			// Every member's back pointer is cleared before the collection is dropped.
			for (Iterator<MIRStoreContent> i = connectionStoreContents.iterator(); i.hasNext();)
			{
				(i.next()).hasConnectionOfDirectoryStructureModel = null;
			}
			connectionStoreContents = null;
		}
	}

	/**
	 * Built once during class initialization; later calls to staticGetMetaClass return the cached
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRFolderContentModel.staticGetMetaClass(), MIRElementType.DIRECTORY_STRUCTURE_MODEL, "DirectoryStructureModel", false);
			new MIRMetaAttribute(metaClass, (short) 362, "ImportDate", "MITI.sdk.MIRDate", null, MIRDate.NONE);
			// The Type attribute names MIRDirectoryStructureType as its enumeration and
			// DATA_INTEGRATION as its default, matching the field initializer.
			new MIRMetaAttribute(metaClass, (short) 387, "Type", "java.lang.Byte", MIRDirectoryStructureType.class, MIRDirectoryStructureType.DATA_INTEGRATION);
			new MIRMetaLink(metaClass, (short) 888, "ConnectionStoreContent", false, (byte) 3, (short) 295, (short) 892);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
