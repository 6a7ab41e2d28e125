package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Model user joined to at most one glossary model and at most one user, and holding notes,
 * categories, conceptual domains and terms. Every link is stored on both ends, and the add and
 * remove methods keep the two ends in step.
 */
public class MIRModelUser extends MIRObject
{

	/**
	 * Constructor with no specified values.
	 */
	public MIRModelUser()
	{
	}

	/**
	 * Copy constructor. Inherits values from the object <i>source</i>.
	 * 
	 * @param source
	 *            the object to copy
	 */
	public MIRModelUser(MIRModelUser source)
	{
		setFrom(source);
	}

	/**
	 * Creates a new copy of this object of the same class.
	 * 
	 * @return the new copy
	 */
	public Object clone()
	{
		return new MIRModelUser(this);
	}

	/**
	 * Returns the element type of this object instance.
	 * 
	 * @return The element type.
	 */
	public short getElementType()
	{
		// Must match the id 201 registered for this class in staticGetMetaClass.
		return MIRElementType.MODEL_USER;
	}

	/**
	 * The glossary model takes precedence as parent. The inherited parent is used only when no
	 * glossary model is linked.
	 */
	public MIRObject getParent()
	{
		if (hasGlossaryModel != null)
		{
			return hasGlossaryModel;
		}
		else
		{
			return super.getParent();
		}
	}

	/**
	 * Adds one to the inherited count when a glossary model is linked, so the count agrees with
	 * getParent.
	 */
	public int getParentCount()
	{
		int count = super.getParentCount();
		count += (hasGlossaryModel != null) ? 1 : 0;
		return count;
	}

	/**
	 * Stays null until the first note is added and is set back to null when the last one is
	 * removed. Every reader treats null as empty.
	 */
	protected transient MIRObjectCollection<MIRNote> createdNotes = null;

	/**
	 * Used by the collection framework.
	 */
	protected MIRObjectCollection<MIRNote> getCreatedNoteCollection()
	{
		// Allocates the collection on first use. Callers that only read use the field directly, so
		// that reading never allocates.
		createdNotes = MIRObjectCollections.get(createdNotes, MIRSdkCollection.Type.OBJECT);
		return createdNotes;
	}

	/**
	 * Returns the N_CreatedNotes collection.
	 * 
	 * @return The sorted set of CreatedNote values.
	 */
	public SortedSet<MIRNote> getCreatedNotes()
	{
		return MIRObjectCollections.sortedSet(createdNotes);
	}

	/**
	 * Adds a value to the N_CreatedNotes collection.
	 * 
	 * @param object
	 *            The value to add.
	 */
	public final void addCreatedNote(MIRNote object)
	{
		if (null == object)
		{
			// Checks run in this order: null, self, already owned, duplicate. Nothing is changed
			// unless all of them pass.
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelUser", "CreatedNote"}));
		}

		// ensure not adding self
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelUser", "CreatedNote"}));
		}

		// ensure not already linked
		if (null != object.hasCreatedByModelUser)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Note", "CreatedByModelUser"}));
		}

		// A null collection means no note has been added yet, so there is nothing to compare
		// against.
		if (null == createdNotes || !createdNotes.contains(object))
		{
			getCreatedNoteCollection().add(object);
			// Sets the back-link only after the note is in the collection. Both ends always point
			// at each other.
			object.hasCreatedByModelUser = this;
		}
		else
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelUser", "CreatedNote"}));
		}
	}

	/**
	 * Returns the number of values contained in the collection.
	 * 
	 * @return The number of values in the collection.
	 */
	public final int getCreatedNoteCount()
	{
		return (null != createdNotes) ? createdNotes.size() : 0;
	}

	/**
	 * Checks if a value exists in the collection.
	 * 
	 * @param object
	 *            The value to find.
	 * @return The value exists in the collection.
	 */
	public final boolean containsCreatedNote(MIRNote object)
	{
		return (null == object || null == createdNotes) ? false : createdNotes.contains(object);
	}

	/**
	 * Gets a value contained in the collection.
	 * 
	 * @param name
	 *            The name of the value to find.
	 * @return The value found or <code>null</code> .
	 */
	public final MIRNote getCreatedNote(String name)
	{
		return (null != createdNotes) ? createdNotes.get(name) : null;
	}

	/**
	 * Returns an iterator over the N_CreatedNotes collection.
	 * 
	 * @return An iterator over the collection. Empty if no values exist.
	 */
	public final java.util.Iterator<MIRNote> getCreatedNoteIterator()
	{
		return (null != createdNotes) ? createdNotes.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes a value from the collection.
	 * 
	 * @param object
	 *            The value to remove.
	 * @return <code>true</code> if the value was removed.
	 */
	public final boolean removeCreatedNote(MIRNote object)
	{
		// Clears the note's back-link only when the note was actually removed from this
		// collection.
		if (null != object && null != createdNotes && createdNotes.remove(object))
		{
			object.hasCreatedByModelUser = null; // remove from parent
			if (createdNotes.isEmpty())
			{
				// Drops the empty collection so it returns to the unallocated state, which every
				// getter reads as empty.
				createdNotes = null;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Clears the N_CreatedNotes collection.
	 */
	public final void removeCreatedNotes()
	{
		// Clears every note's back-link before dropping the collection. Otherwise the notes would
		// still point at this model user.
		if (null != createdNotes)
		{
			for (Iterator<MIRNote> iter = createdNotes.iterator(); iter.hasNext();)
			{
				MIRNote object = iter.next();
				object.hasCreatedByModelUser = null; // remove from parent
			}
			createdNotes = null;
		}
	}

	/**
	 * Single-valued link. Its reverse side is the glossary model's modelUsers collection.
	 */
	protected transient MIRGlossaryModel hasGlossaryModel = null;

	/**
	 * Sets the L_GlossaryModel. Fails if a value is already set.
	 * 
	 * @param object
	 *            The value to set.
	 */
	public final void addGlossaryModel(MIRGlossaryModel object)
	{
		if (null == object)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelUser", "GlossaryModel"}));
		}

		// ensure not adding self
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelUser", "GlossaryModel"}));
		}

		// Setting the link again fails. The same glossary model gives CANNOT_ADD_TWICE and a
		// different one gives ALREADY_LINKED. Call removeGlossaryModel first to replace it.
		if (null != hasGlossaryModel)
		{
			throw (hasGlossaryModel._equals(object) ? new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelUser", "GlossaryModel"}))
					: new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ModelUser", "GlossaryModel"})));
		}

		// The glossary model's users must keep allowed names, so this name is checked against
		// them. The check is skipped while the glossary model has no users yet.
		if (null != object.modelUsers && !object._allowName(object.modelUsers, this))
		{
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"GlossaryModel", object.getPath(), "ModelUser", "Object", getName()}));
		}

		// Both ends are set only after every check has passed, so a failed add leaves both objects
		// unchanged.
		hasGlossaryModel = object;
		object.getModelUserCollection().add(this);
	}

	/**
	 * Gets a value for the L_GlossaryModel.
	 * 
	 * @return The value or <code>null</code> if the link is unset.
	 */
	public final MIRGlossaryModel getGlossaryModel()
	{
		return hasGlossaryModel;
	}

	/**
	 * Unlinks L_GlossaryModel.
	 * 
	 * @return <code>true</code> if a link was removed.
	 */
	public final boolean removeGlossaryModel()
	{
		if (null != hasGlossaryModel)
		{
			// The reverse collection exists whenever this link is set, because addGlossaryModel
			// created it.
			hasGlossaryModel.modelUsers.remove(this);

			// clear ref if empty
			if (hasGlossaryModel.modelUsers.isEmpty())
			{
				// Leaves the glossary model's collection unallocated once its last user is gone,
				// in the same way this class treats its own collections.
				hasGlossaryModel.modelUsers = null;
			}

			hasGlossaryModel = null;
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Null until the first category is added. Each category points back here through
	 * hasStewardModelUser.
	 */
	protected transient MIRObjectCollection<MIRCategory> stewardOfCategories = null;

	/**
	 * Used by the collection framework.
	 */
	protected MIRObjectCollection<MIRCategory> getStewardOfCategoryCollection()
	{
		stewardOfCategories = MIRObjectCollections.get(stewardOfCategories, MIRSdkCollection.Type.OBJECT);
		return stewardOfCategories;
	}

	/**
	 * Returns the N_StewardOfCategorys collection.
	 * 
	 * @return The sorted set of StewardOfCategory values.
	 */
	public SortedSet<MIRCategory> getStewardOfCategories()
	{
		return MIRObjectCollections.sortedSet(stewardOfCategories);
	}

	/**
	 * Adds a value to the N_StewardOfCategorys collection.
	 * 
	 * @param object
	 *            The value to add.
	 */
	public final void addStewardOfCategory(MIRCategory object)
	{
		if (null == object)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelUser", "StewardOfCategory"}));
		}

		// ensure not adding self
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelUser", "StewardOfCategory"}));
		}

		// ensure not already linked
		if (null != object.hasStewardModelUser)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Category", "StewardModelUser"}));
		}

		if (null == stewardOfCategories || !stewardOfCategories.contains(object))
		{
			getStewardOfCategoryCollection().add(object);
			object.hasStewardModelUser = this;
		}
		else
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelUser", "StewardOfCategory"}));
		}
	}

	/**
	 * Returns the number of values contained in the collection.
	 * 
	 * @return The number of values in the collection.
	 */
	public final int getStewardOfCategoryCount()
	{
		return (null != stewardOfCategories) ? stewardOfCategories.size() : 0;
	}

	/**
	 * Checks if a value exists in the collection.
	 * 
	 * @param object
	 *            The value to find.
	 * @return The value exists in the collection.
	 */
	public final boolean containsStewardOfCategory(MIRCategory object)
	{
		return (null == object || null == stewardOfCategories) ? false : stewardOfCategories.contains(object);
	}

	/**
	 * Gets a value contained in the collection.
	 * 
	 * @param name
	 *            The name of the value to find.
	 * @return The value found or <code>null</code> .
	 */
	public final MIRCategory getStewardOfCategory(String name)
	{
		return (null != stewardOfCategories) ? stewardOfCategories.get(name) : null;
	}

	/**
	 * Returns an iterator over the N_StewardOfCategorys collection.
	 * 
	 * @return An iterator over the collection. Empty if no values exist.
	 */
	public final java.util.Iterator<MIRCategory> getStewardOfCategoryIterator()
	{
		return (null != stewardOfCategories) ? stewardOfCategories.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes a value from the collection.
	 * 
	 * @param object
	 *            The value to remove.
	 * @return <code>true</code> if the value was removed.
	 */
	public final boolean removeStewardOfCategory(MIRCategory object)
	{
		// The back-link is cleared only for a category that was present. The collection is dropped
		// when it becomes empty.
		if (null != object && null != stewardOfCategories && stewardOfCategories.remove(object))
		{
			object.hasStewardModelUser = null; // remove from parent
			if (stewardOfCategories.isEmpty())
			{
				stewardOfCategories = null;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Clears the N_StewardOfCategorys collection.
	 */
	public final void removeStewardOfCategorys()
	{
		// Each category's back-link is cleared before the collection is dropped.
		if (null != stewardOfCategories)
		{
			for (Iterator<MIRCategory> iter = stewardOfCategories.iterator(); iter.hasNext();)
			{
				MIRCategory object = iter.next();
				object.hasStewardModelUser = null; // remove from parent
			}
			stewardOfCategories = null;
		}
	}

	/**
	 * Null until the first conceptual domain is added. Each domain points back here through
	 * hasStewardModelUser.
	 */
	protected transient MIRObjectCollection<MIRConceptualDomain> stewardOfConceptualDomains = null;

	/**
	 * Used by the collection framework.
	 */
	protected MIRObjectCollection<MIRConceptualDomain> getStewardOfConceptualDomainCollection()
	{
		stewardOfConceptualDomains = MIRObjectCollections.get(stewardOfConceptualDomains, MIRSdkCollection.Type.OBJECT);
		return stewardOfConceptualDomains;
	}

	/**
	 * Returns the N_StewardOfConceptualDomains collection.
	 * 
	 * @return The sorted set of StewardOfConceptualDomain values.
	 */
	public SortedSet<MIRConceptualDomain> getStewardOfConceptualDomains()
	{
		return MIRObjectCollections.sortedSet(stewardOfConceptualDomains);
	}

	/**
	 * Adds a value to the N_StewardOfConceptualDomains collection.
	 * 
	 * @param object
	 *            The value to add.
	 */
	public final void addStewardOfConceptualDomain(MIRConceptualDomain object)
	{
		if (null == object)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelUser", "StewardOfConceptualDomain"}));
		}

		// ensure not adding self
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelUser", "StewardOfConceptualDomain"}));
		}

		// ensure not already linked
		if (null != object.hasStewardModelUser)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ConceptualDomain", "StewardModelUser"}));
		}

		if (null == stewardOfConceptualDomains || !stewardOfConceptualDomains.contains(object))
		{
			getStewardOfConceptualDomainCollection().add(object);
			object.hasStewardModelUser = this;
		}
		else
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelUser", "StewardOfConceptualDomain"}));
		}
	}

	/**
	 * Returns the number of values contained in the collection.
	 * 
	 * @return The number of values in the collection.
	 */
	public final int getStewardOfConceptualDomainCount()
	{
		return (null != stewardOfConceptualDomains) ? stewardOfConceptualDomains.size() : 0;
	}

	/**
	 * Checks if a value exists in the collection.
	 * 
	 * @param object
	 *            The value to find.
	 * @return The value exists in the collection.
	 */
	public final boolean containsStewardOfConceptualDomain(MIRConceptualDomain object)
	{
		return (null == object || null == stewardOfConceptualDomains) ? false : stewardOfConceptualDomains.contains(object);
	}

	/**
	 * Gets a value contained in the collection.
	 * 
	 * @param name
	 *            The name of the value to find.
	 * @return The value found or <code>null</code> .
	 */
	public final MIRConceptualDomain getStewardOfConceptualDomain(String name)
	{
		return (null != stewardOfConceptualDomains) ? stewardOfConceptualDomains.get(name) : null;
	}

	/**
	 * Returns an iterator over the N_StewardOfConceptualDomains collection.
	 * 
	 * @return An iterator over the collection. Empty if no values exist.
	 */
	public final java.util.Iterator<MIRConceptualDomain> getStewardOfConceptualDomainIterator()
	{
		return (null != stewardOfConceptualDomains) ? stewardOfConceptualDomains.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes a value from the collection.
	 * 
	 * @param object
	 *            The value to remove.
	 * @return <code>true</code> if the value was removed.
	 */
	public final boolean removeStewardOfConceptualDomain(MIRConceptualDomain object)
	{
		if (null != object && null != stewardOfConceptualDomains && stewardOfConceptualDomains.remove(object))
		{
			object.hasStewardModelUser = null; // remove from parent
			if (stewardOfConceptualDomains.isEmpty())
			{
				stewardOfConceptualDomains = null;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Clears the N_StewardOfConceptualDomains collection.
	 */
	public final void removeStewardOfConceptualDomains()
	{
		// Each domain's back-link is cleared before the collection is dropped.
		if (null != stewardOfConceptualDomains)
		{
			for (Iterator<MIRConceptualDomain> iter = stewardOfConceptualDomains.iterator(); iter.hasNext();)
			{
				MIRConceptualDomain object = iter.next();
				object.hasStewardModelUser = null; // remove from parent
			}
			stewardOfConceptualDomains = null;
		}
	}

	/**
	 * Null until the first term is added. Each term points back here through hasStewardModelUser.
	 */
	protected transient MIRObjectCollection<MIRTerm> stewardOfTerms = null;

	/**
	 * Used by the collection framework.
	 */
	protected MIRObjectCollection<MIRTerm> getStewardOfTermCollection()
	{
		stewardOfTerms = MIRObjectCollections.get(stewardOfTerms, MIRSdkCollection.Type.OBJECT);
		return stewardOfTerms;
	}

	/**
	 * Returns the N_StewardOfTerms collection.
	 * 
	 * @return The sorted set of StewardOfTerm values.
	 */
	public SortedSet<MIRTerm> getStewardOfTerms()
	{
		return MIRObjectCollections.sortedSet(stewardOfTerms);
	}

	/**
	 * Adds a value to the N_StewardOfTerms collection.
	 * 
	 * @param object
	 *            The value to add.
	 */
	public final void addStewardOfTerm(MIRTerm object)
	{
		if (null == object)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelUser", "StewardOfTerm"}));
		}

		// ensure not adding self
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelUser", "StewardOfTerm"}));
		}

		// ensure not already linked
		if (null != object.hasStewardModelUser)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Term", "StewardModelUser"}));
		}

		if (null == stewardOfTerms || !stewardOfTerms.contains(object))
		{
			getStewardOfTermCollection().add(object);
			object.hasStewardModelUser = this;
		}
		else
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelUser", "StewardOfTerm"}));
		}
	}

	/**
	 * Returns the number of values contained in the collection.
	 * 
	 * @return The number of values in the collection.
	 */
	public final int getStewardOfTermCount()
	{
		return (null != stewardOfTerms) ? stewardOfTerms.size() : 0;
	}

	/**
	 * Checks if a value exists in the collection.
	 * 
	 * @param object
	 *            The value to find.
	 * @return The value exists in the collection.
	 */
	public final boolean containsStewardOfTerm(MIRTerm object)
	{
		return (null == object || null == stewardOfTerms) ? false : stewardOfTerms.contains(object);
	}

	/**
	 * Gets a value contained in the collection.
	 * 
	 * @param name
	 *            The name of the value to find.
	 * @return The value found or <code>null</code> .
	 */
	public final MIRTerm getStewardOfTerm(String name)
	{
		return (null != stewardOfTerms) ? stewardOfTerms.get(name) : null;
	}

	/**
	 * Returns an iterator over the N_StewardOfTerms collection.
	 * 
	 * @return An iterator over the collection. Empty if no values exist.
	 */
	public final java.util.Iterator<MIRTerm> getStewardOfTermIterator()
	{
		return (null != stewardOfTerms) ? stewardOfTerms.iterator() : MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes a value from the collection.
	 * 
	 * @param object
	 *            The value to remove.
	 * @return <code>true</code> if the value was removed.
	 */
	public final boolean removeStewardOfTerm(MIRTerm object)
	{
		if (null != object && null != stewardOfTerms && stewardOfTerms.remove(object))
		{
			object.hasStewardModelUser = null; // remove from parent
			if (stewardOfTerms.isEmpty())
			{
				stewardOfTerms = null;
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Clears the N_StewardOfTerms collection.
	 */
	public final void removeStewardOfTerms()
	{
		// Each term's back-link is cleared before the collection is dropped.
		if (null != stewardOfTerms)
		{
			for (Iterator<MIRTerm> iter = stewardOfTerms.iterator(); iter.hasNext();)
			{
				MIRTerm object = iter.next();
				object.hasStewardModelUser = null; // remove from parent
			}
			stewardOfTerms = null;
		}
	}

	/**
	 * Single-valued link. Its reverse side is the user's modelUsers collection. Unlike the
	 * glossary model link, it has no name check.
	 */
	protected transient MIRUser hasUser = null;

	/**
	 * Sets the L_User. Fails if a value is already set.
	 * 
	 * @param object
	 *            The value to set.
	 */
	public final void addUser(MIRUser object)
	{
		if (null == object)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelUser", "User"}));
		}

		// ensure not adding self
		if (object._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelUser", "User"}));
		}

		// Same same-or-different rule as for the glossary model. Call removeUser first to replace
		// the link.
		if (null != hasUser)
		{
			throw (hasUser._equals(object) ? new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelUser", "User"}))
					: new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ModelUser", "User"})));
		}

		hasUser = object;
		object.getModelUserCollection().add(this);
	}

	/**
	 * Gets a value for the L_User.
	 * 
	 * @return The value or <code>null</code> if the link is unset.
	 */
	public final MIRUser getUser()
	{
		return hasUser;
	}

	/**
	 * Unlinks L_User.
	 * 
	 * @return <code>true</code> if a link was removed.
	 */
	public final boolean removeUser()
	{
		if (null != hasUser)
		{
			// The reverse collection exists whenever hasUser is set, because addUser created it.
			hasUser.modelUsers.remove(this);

			// clear ref if empty
			if (hasUser.modelUsers.isEmpty())
			{
				hasUser.modelUsers = null;
			}

			hasUser = null;
			return true;
		}
		else
		{
			return false;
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
		// Built lazily, so that the static field initializer and any earlier caller both get the
		// same instance. The parent metaclass is obtained first so that the chain up to MIRObject
		// exists.
		if (MIRModelUser.metaClass == null)
		{
			MIRModelUser.metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.MODEL_USER, "ModelUser", false);
			// The link objects are not stored here. Their names must match the add and remove
			// methods above.
			new MIRMetaLink(MIRModelUser.metaClass, (short) 590, "CreatedNote", false, (byte) 0, (short) 1,
					(short) 589);
			new MIRMetaLink(MIRModelUser.metaClass, (short) 582, "GlossaryModel", true, (byte) 2,
					(short) 266, (short) 581);
			new MIRMetaLink(MIRModelUser.metaClass, (short) 584, "StewardOfCategory", false, (byte) 0,
					(short) 195, (short) 583);
			new MIRMetaLink(MIRModelUser.metaClass, (short) 586, "StewardOfConceptualDomain", false, (byte) 0,
					(short) 205, (short) 585);
			new MIRMetaLink(MIRModelUser.metaClass, (short) 588, "StewardOfTerm", false, (byte) 0, (short) 203,
					(short) 587);
			new MIRMetaLink(MIRModelUser.metaClass, (short) 592, "User", true, (byte) 1, (short) 176,
					(short) 591);
		}
		return MIRModelUser.metaClass;
	}

	/**
	 * Gets the <i>MIRMetaClass</i> for the class of this object instance.
	 * 
	 * @return The metaclass.
	 */
	public MIRMetaClass getMetaClass()
	{
		return MIRModelUser.staticGetMetaClass();
	}

	/**
	 * A name is valid only if the linked glossary model accepts it among its users, and only if
	 * the inherited rules also pass.
	 */
	protected boolean _isValidName()
	{
		if (null != hasGlossaryModel && !hasGlossaryModel._allowName(hasGlossaryModel.modelUsers, this))
		{
			return false;
		}
		return super._isValidName();
	}

	protected void _rename(String name)
	{
		// reposition in linking collections with name order
		if (null != hasGlossaryModel)
		{
			// Runs before super._rename, while this object still carries its old name.
			hasGlossaryModel.modelUsers.rename(this, name);
		}
		if (null != hasUser)
		{
			hasUser.modelUsers.rename(this, name);
		}

		super._rename(name);
	}

}
