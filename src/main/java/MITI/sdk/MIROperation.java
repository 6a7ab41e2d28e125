package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Based on {@link MIR.MIR "Meta Integration Repository" ("MIR")}.
 */
public class MIROperation extends MIRNamespaceElement {

    /**
     * Creates an instance.
     */
    public MIROperation() {
        super();
    }

    /**
     * Creates an instance as a copy of the supplied instance.
     * @param other a {@link MIROperation} instance
     */
    public MIROperation(MIROperation other) {
        super();
        setFrom(other);
    }

    /**
     * Creates a new {@link MIROperation} that gets its fields from <tt>this</tt>.
     * @return new {@link MIROperation}
     */
    @Override
    public Object clone() {
        // The copy comes from the copy constructor, so it carries the same values that setFrom
        // copies.
        return new MIROperation(this);
    }

    /**
     * Gets the type for this instance.
     * @return the element type of an operation
     */
    @Override
    public short getElementType() {
        // This must stay equal to the id given to the meta class in staticGetMetaClass and to the
        // value tested in setFrom.
        return MIRElementType.OPERATION;
    }

    /**
     * Copies values from another object to this object.
     * @param mirObject source object; operation values are copied only from a {@link MIROperation}
     */
    @Override
    public void setFrom(MIR_Object mirObject) {
        // The inherited fields are copied first, then the operation-specific attributes.
        super.setFrom(mirObject);
        // Element type 23 identifies an operation, as in getElementType and the meta class. For
        // any other source object only the inherited fields copied by super.setFrom apply.
        if (mirObject.isInstanceOf(MIRElementType.OPERATION)) {
            final MIROperation other = (MIROperation)mirObject;
            // Only the attribute values are copied here. Arguments, classifier maps, operation
            // nodes and the class, SQL view entity and return type links are left untouched.
            setCppAbstract(other.getCppAbstract());
            setCppConcurrency(other.getCppConcurrency());
            setCppFriend(other.getCppFriend());
            setCppScope(other.getCppScope());
            setCppStatic(other.getCppStatic());
            setCppVirtual(other.getCppVirtual());
		    setPosition(other.getPosition());
		    setPostcondition(other.getPostcondition());
		    setPrecondition(other.getPrecondition());
		    setSemantics(other.getSemantics());
        }
    }

    /**
     * Gets the primary parent of this instance.
     * <br>MIR link: <i>hasAssociatedClass</i>
     * <br>MIR link: <i>hasAssociatedSQLViewEntity</i>
     * @return an Object that corresponds to the parent of this object, or null
     */
    @Override
    public MIRObject getParent() {
        // An associated class takes precedence over an associated SQL view entity, which in turn
        // takes precedence over the inherited parent. This returns at most one of them even when
        // getParentCount reports more than one.
        if (hasAssociatedClass != null) {
            return hasAssociatedClass;
        } else if (hasAssociatedSQLViewEntity != null) {
            return hasAssociatedSQLViewEntity;
        }
        return super.getParent();
    }
    
    /**
     * Gets the number of parents of this instance.
     * <br>MIR link: <i>hasAssociatedClass</i>
     * <br>MIR link: <i>hasAssociatedSQLViewEntity</i>
     * @see #getParent()
     * @return a non-negative value, or zero
     */
    @Override
    public int getParentCount() {
        // Each link that is set counts once, so the result can be 2 or more while getParent
        // returns a single object.
        return (hasAssociatedClass != null ? 1 : 0)
             + (hasAssociatedSQLViewEntity != null ? 1 : 0)
             + super.getParentCount();
    }
    /**
     * <b>MIR:</b> <i>CppAbstract</i><br>
     */
    protected transient boolean aCppAbstract = false;

    /**
     * <b>MIR:</b> <i>CppAbstract</i><br>
     * Sets the value.
     * @param val a boolean
     */
    public final void setCppAbstract(boolean val) {
        aCppAbstract = val;
    }
    
    /**
     * <b>MIR:</b> <i>CppAbstract</i><br>
     * Gets the value.
     * @return {@link #aCppAbstract}
     */
    public final boolean getCppAbstract() {
        return aCppAbstract;
    }
    
    /**
     * <b>MIR:</b> <i>CppConcurrency</i><br>
     */
    protected transient byte aCppConcurrency = 0;

    /**
     * <b>MIR:</b> <i>CppConcurrency</i><br>
     * Sets the value.
     * @param val {@link MIRConcurrencyType}
     */
    public final void setCppConcurrency(byte val) {
        // Any byte is accepted here. No range check against MIRConcurrencyType takes place.
        aCppConcurrency = val;
    }
    
    /**
     * <b>MIR:</b> <i>CppConcurrency</i><br>
     * Gets the value.
     * @return {@link #aCppConcurrency}
     */
    public final byte getCppConcurrency() {
        return aCppConcurrency;
    }
    
    /**
     * <b>MIR:</b> <i>CppFriend</i><br>
     */
    protected transient boolean aCppFriend = false;

    /**
     * <b>MIR:</b> <i>CppFriend</i><br>
     * Sets the value.
     * @param val a boolean
     */
    public final void setCppFriend(boolean val) {
        aCppFriend = val;
    }
    
    /**
     * <b>MIR:</b> <i>CppFriend</i><br>
     * Gets the value.
     * @return {@link #aCppFriend}
     */
    public final boolean getCppFriend() {
        return aCppFriend;
    }
    
    /**
     * <b>MIR:</b> <i>CppScope</i><br>
     */
    protected transient byte aCppScope = 0;

    /**
     * <b>MIR:</b> <i>CppScope</i><br>
     * Sets the value.
     * @param val {@link MIRVisibilityType}
     */
    public final void setCppScope(byte val) {
        // Any byte is accepted here. No range check against MIRVisibilityType takes place.
        aCppScope = val;
    }
    
    /**
     * <b>MIR:</b> <i>CppScope</i><br>
     * Gets the value.
     * @return {@link #aCppScope}
     */
    public final byte getCppScope() {
        return aCppScope;
    }
    
    /**
     * <b>MIR:</b> <i>CppStatic</i><br>
     */
    protected transient boolean aCppStatic = false;

    /**
     * <b>MIR:</b> <i>CppStatic</i><br>
     * Sets the value.
     * @param val a boolean
     */
    public final void setCppStatic(boolean val) {
        aCppStatic = val;
    }
    
    /**
     * <b>MIR:</b> <i>CppStatic</i><br>
     * Gets the value.
     * @return {@link #aCppStatic}
     */
    public final boolean getCppStatic() {
        return aCppStatic;
    }
    
    /**
     * <b>MIR:</b> <i>CppVirtual</i><br>
     */
    protected transient boolean aCppVirtual = false;

    /**
     * <b>MIR:</b> <i>CppVirtual</i><br>
     * Sets the value.
     * @param val a boolean
     */
    public final void setCppVirtual(boolean val) {
        aCppVirtual = val;
    }
    
    /**
     * <b>MIR:</b> <i>CppVirtual</i><br>
     * Gets the value.
     * @return {@link #aCppVirtual}
     */
    public final boolean getCppVirtual() {
        return aCppVirtual;
    }
    
    /**
     * <b>MIR:</b> <i>Position</i><br>
     * Position of this operation, used to order operations.
     */
    protected transient short aPosition = 0;

    /**
     * <b>MIR:</b> <i>Position</i><br>
     * Sets the value.
     * @param val a short
     */
    public final void setPosition(short val) {
        // Operations are ordered by this value through ByPosition. Equal positions compare as 0.
        aPosition = val;
    }
    
    /**
     * <b>MIR:</b> <i>Position</i><br>
     * Gets the value.
     * @return {@link #aPosition}
     */
    public final short getPosition() {
        return aPosition;
    }
    
    /**
     * <b>MIR:</b> <i>Postcondition</i><br>
     * Contains post-condition of the operation.
     */
    protected transient String aPostcondition = "";

    /**
     * <b>MIR:</b> <i>Postcondition</i><br>
     * Sets the value.
     * @param val a String
     */
    public final void setPostcondition(String val) {
        // A null value is stored as an empty string, so getPostcondition never returns null. This
        // matches the meta attribute's default of "".
        if (val == null) {
            aPostcondition = "";
        } else {
            aPostcondition = val;
        }
    }
    
    /**
     * <b>MIR:</b> <i>Postcondition</i><br>
     * Gets the value.
     * @return {@link #aPostcondition}
     */
    public final String getPostcondition() {
        return aPostcondition;
    }
    
    /**
     * <b>MIR:</b> <i>Precondition</i><br>
     * Contains pre-condition of the operation.
     */
    protected transient String aPrecondition = "";

    /**
     * <b>MIR:</b> <i>Precondition</i><br>
     * Sets the value.
     * @param val a String
     */
    public final void setPrecondition(String val) {
        // A null value is stored as "", so getPrecondition never returns null.
        if (val == null) {
            aPrecondition = "";
        } else {
            aPrecondition = val;
        }
    }
    
    /**
     * <b>MIR:</b> <i>Precondition</i><br>
     * Gets the value.
     * @return {@link #aPrecondition}
     */
    public final String getPrecondition() {
        return aPrecondition;
    }
    
    /**
     * <b>MIR:</b> <i>Semantics</i><br>
     */
    protected transient String aSemantics = "";

    /**
     * <b>MIR:</b> <i>Semantics</i><br>
     * Sets the value.
     * @param val a String
     */
    public final void setSemantics(String val) {
        // A null value is stored as "", so getSemantics never returns null.
        if (val == null) {
            aSemantics = "";
        } else {
            aSemantics = val;
        }
    }
    
    /**
     * <b>MIR:</b> <i>Semantics</i><br>
     * Gets the value.
     * @return {@link #aSemantics}
     */
    public final String getSemantics() {
        return aSemantics;
    }
    
    
    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Contains the {@link MIRArgument} objects of the operation.
     */
    protected transient MIRObjectCollection<MIRArgument> arguments = null;
    
    /**
     * Gets the collection, creating it if needed.
     * @return {@link #arguments}
     */
    protected MIRObjectCollection<MIRArgument> getArgumentCollection() {
        // The collection is created only on first use, so memory is not spent on operations that
        // have no arguments.
        arguments = MIRObjectCollections.get(arguments, MIRSdkCollection.Type.OPTIONAL_NAME);
        return arguments;
    }
    
    /**
     * Gets the sorted set of children linked by <i>Arguments</i>.
     * @return a value, or null
     */
	public SortedSet<MIRArgument> getArguments() {
		// This can return null when no argument was ever added or the last one was removed.
		return MIRObjectCollections.sortedSet(arguments);
	}

    
    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Adds a {@link MIRArgument} object to this object.
     * @param argument item to add, not null
     * @see #arguments
     * @throws IllegalArgumentException if the object is already linked
     * @throws IllegalArgumentException if there is a name collision
     */
	public final void addArgument(MIRArgument argument) {
		// The null test must come before argument._equals, which would otherwise fail on a null
		// argument.
		if (argument == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "Argument")
			);
		}
		if (argument._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "Argument")
			);
		}
		// An argument belongs to at most one operation. It has to be removed from its current one
		// before it can be added here.
		if (argument.hasOperation != null) {
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("Argument", "Operation")
			);
		}
		if (arguments != null) {
			if (arguments.contains(argument)) {
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "Argument")
				);
			}
			// Arguments use an OPTIONAL_NAME collection, so the name is checked here. Classifier
			// maps and operation nodes use OBJECT collections and skip this check.
			if (!_allowName(arguments, argument)) {
				throw new IllegalArgumentException(
						MIRSDK.NAME_COLLISION.getMessage("Operation", getPath(), "Argument", "OptionalName", argument.getPath())
				);
			}
		}
		// The collection is created on first use. The back-link is set only after the add
		// succeeds, so a failed check leaves both sides unchanged.
		getArgumentCollection().add(argument);
		argument.hasOperation = this;
    }

    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Adds a {@link MIRArgument} object to this object.
     * If the item shares its name with another item in the collection, the item name is modified
	 * to generate a unique name. The separator is '/'.
     * @param argument item to add, not null
     * @see #arguments
     * @return true if the item was renamed to get a unique name
     * @throws IllegalArgumentException if the object is already linked
     */
	public final boolean addArgumentUniqueName(MIRArgument argument) {
		return addArgumentUniqueName(argument, '/');
	}

    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Adds a {@link MIRArgument} object to this object.
     * If the item shares its name with another item in the collection, the item name is modified
	 * to generate a unique name.
     * @param argument item to add, not null
     * @param separator the character preferred to separate the name from a numerical suffix
     * @see #arguments
     * @return true if the item was renamed to get a unique name
     * @throws IllegalArgumentException if the object is already linked
     */
	public final boolean addArgumentUniqueName(MIRArgument argument, char separator) {
		if (argument == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "Argument")
			);
		}
		if (argument._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "Argument")
			);
		}
		if (argument.hasOperation != null) {
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("Argument", "Operation")
			);
		}
		boolean ret = false;
		// The duplicate and name checks are needed only once a collection exists. An absent
		// collection means there are no arguments yet.
		if (arguments != null) {
			if (arguments.contains(argument)) {
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "Argument")
				);
			}
			// addArgument throws on this same clash, while this method renames the item and
			// carries on.
			if (!_allowName(arguments, argument)) {
				// The name clash is settled before the item enters the collection. The new unique
				// name is built from the existing names and the separator.
				argument._rename(argument._setUniqueName(arguments, separator));
				// A true return tells the caller that the name it supplied was not kept.
				ret = true;
			}
		}
		getArgumentCollection().add(argument);
		argument.hasOperation = this;
    	return ret;
    }

    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Gets the number of elements in the collection.
     * @see #arguments
     * @return a non-negative value, or zero
     */
    public final int getArgumentCount() {
    	// An absent collection is counted as 0 rather than read.
    	if (arguments != null) {
    		return arguments.size();
    	}
    	return 0;
    }
    
    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Tells if the object is present in the collection.
     * @param argument {@link MIRArgument} to test
     * @return true if present
     */
    public final boolean containsArgument(MIRArgument argument) {
    	// A null argument or an absent collection both give false, and no exception is thrown.
    	if ((argument != null) && (arguments != null)) {
    		return arguments.contains(argument);
    	}
    	return false;
    }
    
    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Gets the object identified by the supplied name, or null if none.
     * @param name unique name that identifies the object
     * @return {@link MIRArgument} or null
     */
    public final MIRArgument getArgument(String name) {
    	if (arguments != null) {
    		// Lookup is by name, and null is returned when there are no arguments.
    		return arguments.get(name);
    	}
    	return null;
    }
    
   /**
    * <b>MIR:</b> <i>Arguments</i><br>
    * Gets an iterator over the elements in the collection in their natural order, or returns an empty iterator.
    * @see #arguments
    * @return iterator that provides access to all items of the collection
    * @warning collection iterators are not thread-safe
    */
    public final Iterator<MIRArgument> getArgumentIterator() {
    	if (arguments != null) {
    		return arguments.iterator();
    	}
    	// With no collection this returns an empty iterator instead of null, so callers can loop
    	// without a null test.
    	return MIRObjectCollections.<MIRArgument>emptySet().iterator();
    }

   /**
    * <b>MIR:</b> <i>Arguments</i><br>
    * Gets a list of the elements in the collection, ordered by position.
    * @see #arguments
    * @return a sorted list of elements
    */
    public final List<MIRArgument> getArgumentByPosition() {
    	if (arguments != null) {
			// The values are copied into a new list so that sorting does not disturb the stored
			// collection.
			List<MIRArgument> l = new ArrayList<MIRArgument>();
			l.addAll(arguments.values());
			// Sorting uses the arguments' own position comparator, not their natural order.
			MIRObjectCollections.sort(l, MIRArgument.ByPosition);
			return l;
    	}
    	// With no arguments this returns an empty list instead of null.
    	return MIRObjectCollections.emptyList();
    }

    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Removes the element from the collection if present.
     * @param argument {@link MIRArgument} to remove
     * @see #arguments
     * @return true if the collection changed, false otherwise
     */
    public final boolean removeArgument(MIRArgument argument) {
    	if ((argument != null) && (arguments != null)) {
        	if (arguments.remove(argument)) {
        		// The back-link is cleared only when the item was actually in this collection, so
        		// a different operation's child keeps its link.
        		argument.hasOperation = null;
            	// An empty collection is dropped back to null. This keeps the rule that "no items"
            	// is stored as null, which the count, lookup and iterator methods test for.
            	if (arguments.isEmpty()) {
            		arguments = null;
            	}
            	return true;
        	}
        }
        return false;
        
    }
	
    /**
     * <b>MIR:</b> <i>Arguments</i><br>
     * Removes all the elements of the collection from the main collection.
     */
    public final void removeArguments() {
    	if (arguments != null) {
    		// Every child loses its back-link before the collection is dropped, so none of them
    		// still points at this operation.
    		for (Iterator i = arguments.iterator(); i.hasNext();) {
    			((MIRArgument)i.next()).hasOperation = null;
    		}
	    	arguments = null;
    	}
    }

    /**
     * <b>MIR:</b> <i>AssociatedClass</i><br>
     * The class the operation belongs to
     */
    protected transient MIRClass hasAssociatedClass = null;

    /**
     * <b>MIR:</b> <i>AssociatedClass</i><br>
     * Contains a single reference to an object of type MIRClass.
     */
    public final void addAssociatedClass(MIRClass value) {
		if (value == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "AssociatedClass")
			);
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "AssociatedClass")
			);
		}
		// The link holds a single value. Linking the same class again reports a double add, and a
		// different class reports an existing link, so removeAssociatedClass has to be called
		// before switching.
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(value)) {
	    		throw new IllegalArgumentException(
	    				MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "AssociatedClass")
	    		);
			}
    		throw new IllegalArgumentException(
    				MIRSDK.ALREADY_LINKED.getMessage("Operation", "AssociatedClass")
    		);
		}
        hasAssociatedClass = value;
        // The link is two-way. The class records this operation in its own operation collection.
        value.getOperationCollection().add(this);
    }


    /**
     * <b>MIR:</b> <i>AssociatedClass</i><br>
     * Contains a single reference to an object of type MIRClass.
     * @return the {@link MIRClass} linked through <i>AssociatedClass</i> or null if not set
     */
    public final MIRClass getAssociatedClass() {
        return hasAssociatedClass;
    }


    /**
     * <b>MIR:</b> <i>AssociatedClass</i><br>
     * Contains a single reference to an object of type MIRClass.
     * @return if the object has been removed
     */
    public final boolean removeAssociatedClass() {
        if (hasAssociatedClass != null) {
            // This reaches the class's operations field directly. When that collection becomes
            // empty it is set back to null, the same way this class stores its own empty
            // collections.
            hasAssociatedClass.operations.remove(this);
            if (hasAssociatedClass.operations.isEmpty()) {
            	hasAssociatedClass.operations = null;
            }
            // The reference is cleared after the class side is updated. A true return means a link
            // existed.
            hasAssociatedClass = null;
            return true;
        }
        return false;
    }


    /**
     * <b>MIR:</b> <i>AssociatedSQLViewEntity</i><br>
     * The SQL view entity that the operation belongs to.
     */
    protected transient MIRSQLViewEntity hasAssociatedSQLViewEntity = null;

    /**
     * <b>MIR:</b> <i>AssociatedSQLViewEntity</i><br>
     * Contains a single reference to the SQL view entity that the operation belongs to.
     */
    public final void addAssociatedSQLViewEntity(MIRSQLViewEntity value) {
		if (value == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "AssociatedSQLViewEntity")
			);
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "AssociatedSQLViewEntity")
			);
		}
		// The rules match AssociatedClass: the same entity twice reports a double add, and a
		// different entity reports an existing link.
		if (hasAssociatedSQLViewEntity != null) {
			if (hasAssociatedSQLViewEntity._equals(value)) {
	    		throw new IllegalArgumentException(
	    				MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "AssociatedSQLViewEntity")
	    		);
			}
    		throw new IllegalArgumentException(
    				MIRSDK.ALREADY_LINKED.getMessage("Operation", "AssociatedSQLViewEntity")
    		);
		}
        hasAssociatedSQLViewEntity = value;
        // The entity's operation collection gains this operation, so the link can be followed from
        // either side.
        value.getOperationCollection().add(this);
    }


    /**
     * <b>MIR:</b> <i>AssociatedSQLViewEntity</i><br>
     * Contains a single reference to the SQL view entity that the operation belongs to.
     * @return the {@link MIRSQLViewEntity} linked through <i>AssociatedSQLViewEntity</i> or null if not set
     */
    public final MIRSQLViewEntity getAssociatedSQLViewEntity() {
        return hasAssociatedSQLViewEntity;
    }


    /**
     * <b>MIR:</b> <i>AssociatedSQLViewEntity</i><br>
     * Contains a single reference to the SQL view entity that the operation belongs to.
     * @return if the object has been removed
     */
    public final boolean removeAssociatedSQLViewEntity() {
        if (hasAssociatedSQLViewEntity != null) {
            // The entity's collection is set to null once it is empty, which keeps the
            // null-means-empty convention on that side too.
            hasAssociatedSQLViewEntity.operations.remove(this);
            if (hasAssociatedSQLViewEntity.operations.isEmpty()) {
            	hasAssociatedSQLViewEntity.operations = null;
            }
            hasAssociatedSQLViewEntity = null;
            return true;
        }
        return false;
    }


    
    /**
     * <b>MIR:</b> <i>ClassifierMap</i><br>
     * The classifier maps of the operation.
     */
    protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;
    
    /**
     * Gets the collection, creating it if needed.
     * @return {@link #classifierMaps}
     */
    protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection() {
        classifierMaps = MIRObjectCollections.get(classifierMaps, MIRSdkCollection.Type.OBJECT);
        return classifierMaps;
    }
    
    /**
     * Gets the sorted set of children linked by <i>ClassifierMap</i>.
     * @return a value, or null
     */
	public SortedSet<MIRClassifierMap> getClassifierMaps() {
		return MIRObjectCollections.sortedSet(classifierMaps);
	}

    
    /**
     * <b>MIR:</b> <i>ClassifierMap</i><br>
     * Adds a {@link MIRClassifierMap} object to this object.
     * @param classifierMap item to add, not null
     * @see #classifierMaps
     * @throws IllegalArgumentException if the object is already linked
     */
	public final void addClassifierMap(MIRClassifierMap classifierMap) {
		if (classifierMap == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "ClassifierMap")
			);
		}
		if (classifierMap._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "ClassifierMap")
			);
		}
		// Classifier maps link back through hasDatabaseOperation. A map already linked to any
		// operation is refused.
		if (classifierMap.hasDatabaseOperation != null) {
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "DatabaseOperation")
			);
		}
		// Classifier maps are kept in an OBJECT collection, so only duplicates are rejected and
		// names are never compared.
		if (classifierMaps != null) {
			if (classifierMaps.contains(classifierMap)) {
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "ClassifierMap")
				);
			}
		}
		getClassifierMapCollection().add(classifierMap);
		// The back-link is set only after the add, which keeps it consistent with the collection's
		// contents.
		classifierMap.hasDatabaseOperation = this;
    }

    /**
     * <b>MIR:</b> <i>ClassifierMap</i><br>
     * Gets the number of elements in the collection.
     * @see #classifierMaps
     * @return a non-negative value, or zero
     */
    public final int getClassifierMapCount() {
    	if (classifierMaps != null) {
    		return classifierMaps.size();
    	}
    	return 0;
    }
    
    /**
     * <b>MIR:</b> <i>ClassifierMap</i><br>
     * Tells if the object is present in the collection.
     * @param classifierMap {@link MIRClassifierMap} to test
     * @return true if present
     */
    public final boolean containsClassifierMap(MIRClassifierMap classifierMap) {
    	if ((classifierMap != null) && (classifierMaps != null)) {
    		return classifierMaps.contains(classifierMap);
    	}
    	return false;
    }
    
    /**
     * <b>MIR:</b> <i>ClassifierMap</i><br>
     * Gets the object identified by the supplied name, or null if none.
     * @param name unique name that identifies the object
     * @return {@link MIRClassifierMap} or null
     */
    public final MIRClassifierMap getClassifierMap(String name) {
    	if (classifierMaps != null) {
    		return classifierMaps.get(name);
    	}
    	return null;
    }
    
   /**
    * <b>MIR:</b> <i>ClassifierMap</i><br>
    * Gets an iterator over the elements in the collection in their natural order, or returns an empty iterator.
    * @see #classifierMaps
    * @return iterator that provides access to all items of the collection
    * @warning collection iterators are not thread-safe
    */
    public final Iterator<MIRClassifierMap> getClassifierMapIterator() {
    	if (classifierMaps != null) {
    		return classifierMaps.iterator();
    	}
    	return MIRObjectCollections.<MIRClassifierMap>emptySet().iterator();
    }

    /**
     * <b>MIR:</b> <i>ClassifierMap</i><br>
     * Removes a MIRClassifierMap from the collection.
     * @param classifierMap {@link MIRClassifierMap} to remove
     * @see #classifierMaps
     * @return true if the collection changed, false otherwise
     */
    public final boolean removeClassifierMap(MIRClassifierMap classifierMap) {
    	if ((classifierMap != null) && (classifierMaps != null)) {
        	if (classifierMaps.remove(classifierMap)) {
        		// Clearing the back-link lets the removed map be added to another operation
        		// without an already-linked error.
        		classifierMap.hasDatabaseOperation = null;
            	if (classifierMaps.isEmpty()) {
            		classifierMaps = null;
            	}
            	return true;
        	}
        }
        return false;
        
    }
	
    /**
     * <b>MIR:</b> <i>ClassifierMap</i><br>
     * Removes all the elements of the collection from the main collection.
     */
    public final void removeClassifierMaps() {
    	if (classifierMaps != null) {
    		// Each map's back-link is cleared before the collection is dropped.
    		for (Iterator i = classifierMaps.iterator(); i.hasNext();) {
    			((MIRClassifierMap)i.next()).hasDatabaseOperation = null;
    		}
	    	classifierMaps = null;
    	}
    }

    
    /**
     * <b>MIR:</b> <i>OperationNode</i><br>
     * The operation nodes of the operation.
     */
    protected transient MIRObjectCollection<MIROperationNode> operationNodes = null;
    
    /**
     * Gets the collection, creating it if needed.
     * @return {@link #operationNodes}
     */
    protected MIRObjectCollection<MIROperationNode> getOperationNodeCollection() {
        operationNodes = MIRObjectCollections.get(operationNodes, MIRSdkCollection.Type.OBJECT);
        return operationNodes;
    }
    
    /**
     * Gets the sorted set of children linked by <i>OperationNode</i>.
     * @return a value, or null
     */
	public SortedSet<MIROperationNode> getOperationNodes() {
		return MIRObjectCollections.sortedSet(operationNodes);
	}

    
    /**
     * <b>MIR:</b> <i>OperationNode</i><br>
     * Adds a {@link MIROperationNode} object to this object.
     * @param operationNode item to add, not null
     * @see #operationNodes
     * @throws IllegalArgumentException if the object is already linked
     */
	public final void addOperationNode(MIROperationNode operationNode) {
		if (operationNode == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "OperationNode")
			);
		}
		if (operationNode._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "OperationNode")
			);
		}
		// An operation node belongs to at most one operation at a time.
		if (operationNode.hasOperation != null) {
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("OperationNode", "Operation")
			);
		}
		if (operationNodes != null) {
			if (operationNodes.contains(operationNode)) {
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "OperationNode")
				);
			}
		}
		getOperationNodeCollection().add(operationNode);
		// The back-link is written last, once every check has passed and the add is done.
		operationNode.hasOperation = this;
    }

    /**
     * <b>MIR:</b> <i>OperationNode</i><br>
     * Gets the number of elements in the collection.
     * @see #operationNodes
     * @return a non-negative value, or zero
     */
    public final int getOperationNodeCount() {
    	if (operationNodes != null) {
    		return operationNodes.size();
    	}
    	return 0;
    }
    
    /**
     * <b>MIR:</b> <i>OperationNode</i><br>
     * Tells if the object is present in the collection.
     * @param operationNode {@link MIROperationNode} to test
     * @return true if present
     */
    public final boolean containsOperationNode(MIROperationNode operationNode) {
    	if ((operationNode != null) && (operationNodes != null)) {
    		return operationNodes.contains(operationNode);
    	}
    	return false;
    }
    
    /**
     * <b>MIR:</b> <i>OperationNode</i><br>
     * Gets the object identified by the supplied name, or null if none.
     * @param name unique name that identifies the object
     * @return {@link MIROperationNode} or null
     */
    public final MIROperationNode getOperationNode(String name) {
    	if (operationNodes != null) {
    		return operationNodes.get(name);
    	}
    	return null;
    }
    
   /**
    * <b>MIR:</b> <i>OperationNode</i><br>
    * Gets an iterator over the elements in the collection in their natural order, or returns an empty iterator.
    * @see #operationNodes
    * @return iterator that provides access to all items of the collection
    * @warning collection iterators are not thread-safe
    */
    public final Iterator<MIROperationNode> getOperationNodeIterator() {
    	if (operationNodes != null) {
    		return operationNodes.iterator();
    	}
    	return MIRObjectCollections.<MIROperationNode>emptySet().iterator();
    }

    /**
     * <b>MIR:</b> <i>OperationNode</i><br>
     * Removes a MIROperationNode from the collection.
     * @param operationNode {@link MIROperationNode} to remove
     * @see #operationNodes
     * @return true if the collection changed, false otherwise
     */
    public final boolean removeOperationNode(MIROperationNode operationNode) {
    	if ((operationNode != null) && (operationNodes != null)) {
        	if (operationNodes.remove(operationNode)) {
        		// The node's back-link is cleared so that it can be linked again elsewhere.
        		operationNode.hasOperation = null;
            	if (operationNodes.isEmpty()) {
            		operationNodes = null;
            	}
            	return true;
        	}
        }
        return false;
        
    }
	
    /**
     * <b>MIR:</b> <i>OperationNode</i><br>
     * Removes all the elements of the collection from the main collection.
     */
    public final void removeOperationNodes() {
    	if (operationNodes != null) {
    		// Every node is detached before the collection reference is set to null.
    		for (Iterator i = operationNodes.iterator(); i.hasNext();) {
    			((MIROperationNode)i.next()).hasOperation = null;
    		}
	    	operationNodes = null;
    	}
    }

    /**
     * <b>MIR:</b> <i>ReturnType</i><br>
     * The type returned by the operation.
     */
    protected transient MIRType hasReturnType = null;

    /**
     * <b>MIR:</b> <i>ReturnType</i><br>
     * Contains a single reference to an object of type MIRType that specifies the
     * type of the return result.
     */
    public final void addReturnType(MIRType value) {
		if (value == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("Operation", "ReturnType")
			);
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("Operation", "ReturnType")
			);
		}
		// Only one return type is held. Replacing it means calling removeReturnType first.
		if (hasReturnType != null) {
			if (hasReturnType._equals(value)) {
	    		throw new IllegalArgumentException(
	    				MIRSDK.CANNOT_ADD_TWICE.getMessage("Operation", "ReturnType")
	    		);
			}
    		throw new IllegalArgumentException(
    				MIRSDK.ALREADY_LINKED.getMessage("Operation", "ReturnType")
    		);
		}
        hasReturnType = value;
        // The type records every operation that returns it, and _rename keeps that collection's
        // key for this operation current.
        value.getOperationCollection().add(this);
    }


    /**
     * <b>MIR:</b> <i>ReturnType</i><br>
     * Contains a single reference to an object of type MIRType that specifies the
     * type of the return result.
     * @return the {@link MIRType} linked through <i>ReturnType</i> or null if not set
     */
    public final MIRType getReturnType() {
        return hasReturnType;
    }


    /**
     * <b>MIR:</b> <i>ReturnType</i><br>
     * Contains a single reference to an object of type MIRType that specifies the
     * type of the return result.
     * @return if the object has been removed
     */
    public final boolean removeReturnType() {
        if (hasReturnType != null) {
            // The type's operations collection is set to null once no operation returns that type.
            hasReturnType.operations.remove(this);
            if (hasReturnType.operations.isEmpty()) {
            	hasReturnType.operations = null;
            }
            hasReturnType = null;
            return true;
        }
        return false;
    }

	
    /**
     * This runs when the class is loaded. The null test in staticGetMetaClass then makes every
     * later call return this same instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Create meta data for the class.
     * @return a {@link MIRMetaClass} value
     */
    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) {
            // The parent meta class is requested first, so the inherited attributes and links are
            // registered before this one.
            metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(),
                                      MIRElementType.OPERATION,
                                      "Operation",
									  false);
            // attributes
            new MIRMetaAttribute(metaClass, (short) 117, "Position", "java.lang.Short",  null, (short)0);
            // The last argument is the default value, and it matches the field initializer. A
            // changed default has to be changed in both places.
            new MIRMetaAttribute(metaClass, (short) 114, "CppScope", "java.lang.Byte", MIRVisibilityType.class, (byte) 0);
            new MIRMetaAttribute(metaClass, (short) 112, "CppConcurrency", "java.lang.Byte", MIRConcurrencyType.class, (byte) 0);
            new MIRMetaAttribute(metaClass, (short) 111, "CppAbstract", "java.lang.Boolean",  null, false);
            new MIRMetaAttribute(metaClass, (short) 113, "CppFriend", "java.lang.Boolean",  null, false);
            new MIRMetaAttribute(metaClass, (short) 115, "CppStatic", "java.lang.Boolean",  null, false);
            new MIRMetaAttribute(metaClass, (short) 116, "CppVirtual", "java.lang.Boolean",  null, false);
            new MIRMetaAttribute(metaClass, (short) 120, "Semantics", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short) 119, "Precondition", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short) 118, "Postcondition", "java.lang.String", null, "");
            // links
            new MIRMetaLink(metaClass, (short) 192, "Argument", false, (byte) 3, (short) 24, (short) 3);
            // AssociatedClass, AssociatedSQLViewEntity and ReturnType are the links held as single
            // references in this class. Argument, ClassifierMap and OperationNode are held as
            // collections.
            new MIRMetaLink(metaClass, (short) 194, "AssociatedClass", true, (byte) 2, (short) 13, (short) 38);
            new MIRMetaLink(metaClass, (short) 195, "AssociatedSQLViewEntity", true, (byte) 2, (short) 25, (short) 230);
            new MIRMetaLink(metaClass, (short) 1109, "ClassifierMap", false, (byte) 3, (short) 76, (short) 1103);
            new MIRMetaLink(metaClass, (short) 304, "OperationNode", false, (byte) 0, (short) 114, (short) 305);
            new MIRMetaLink(metaClass, (short) 193, "ReturnType", true, (byte) 0, (short) 3, (short) 249);
        }
        return metaClass;
    }

    /**
     * Gets the meta data for the class.
     * @return a {@link MIRMetaClass} value
     */
    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }


    protected static final Comparator<MIROperation> ByPosition = new Comparator<MIROperation>() {
        /** Orders two MIROperation by their position. */
        @Override
        public int compare(MIROperation a, MIROperation b) {
			// Both positions are shorts widened to int, so the difference cannot overflow: 32767 -
			// (-32768) = 65535 still fits in an int. The sign orders the operations by ascending
			// position.
			return a.getPosition() - b.getPosition();
		}
	};
	
    /**
     * Renames the element and its reference in all parent collections.
     * @param newName a {@link String} value
     */
	@Override
    protected void _rename(String newName) {
    	// Each of the three single-valued links keeps this operation in its own operations
    	// collection, so each one has to be rekeyed separately.
    	if (hasAssociatedClass != null) {
    		hasAssociatedClass.operations.rename(this, newName);
		}
    	if (hasAssociatedSQLViewEntity != null) {
    		hasAssociatedSQLViewEntity.operations.rename(this, newName);
		}
    	if (hasReturnType != null) {
    		hasReturnType.operations.rename(this, newName);
		}
		// The parent collections are rekeyed first, while this element still carries its old name.
		// The inherited rename runs last.
		super._rename(newName);
	}

	
}
