package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * <code>MIRClass</code> is part of the UML Class Diagram.
 * A class describes a set of objects that share the same semantics (attributes, operations and relationship), connections, and behavior. 
 */
public class MIRClass
	extends MIRClassifier
{
	/**
	 * Starts with the field defaults and with no links. Every collection field stays null until
	 * its first add, so an empty relation and a never-used one look the same.
	 */
	public MIRClass()
	{
	}
	
	/**
	 * Only what setFrom copies reaches the new object. The setFrom in this class copies the ten
	 * attributes and none of the link fields, so the copy starts with no arguments, operations,
	 * association or other links at this level.
	 */
	public MIRClass( final MIRClass mirc )
	{
		// Runs after the field initializers, so any attribute that setFrom does not copy keeps its
		// declared default.
		setFrom( mirc );
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object clone()
	{
		// Always builds a MIRClass through the copy constructor, so a subclass that does not
		// override clone gets a MIRClass back, not an instance of its own type.
		return new MIRClass( this );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public short getElementType()
	{
		// Must stay equal to the type passed to isInstanceOf in setFrom and to the id given to the
		// MIRMetaClass in staticGetMetaClass.
		return MIRElementType.CLASS;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFrom( MIR_Object object )
	{
		// The superclass copy runs first and runs for any source object. The inherited attributes
		// are copied even when the source is not a class.
		super.setFrom( object );
		
		// The casts below depend on this check. Without it, copying from an object of another
		// element type would throw ClassCastException rather than just skipping the class
		// attributes.
		if( object.isInstanceOf( MIRElementType.CLASS ) )
		{
			// Each value is set through its public setter, so a null multiplicity from the source
			// becomes "0" here as well.
			setCppAbstract( ((MIRClass)object).getCppAbstract() );
			setCppClassType( ((MIRClass)object).getCppClassType() );
			setCppConcurrency( ((MIRClass)object).getCppConcurrency() );
			setCppMultiplicity( ((MIRClass)object).getCppMultiplicity() );
			setCppPersistent( ((MIRClass)object).getCppPersistent() );
			setCppScope( ((MIRClass)object).getCppScope() );
			setCppSpace( ((MIRClass)object).getCppSpace() );
			setDimensionalRole( ((MIRClass)object).getDimensionalRole() );
			setDimensionalType( ((MIRClass)object).getDimensionalType() );
			setGenerate( ((MIRClass)object).getGenerate() );
		}
	}
	
	/**
	 * <code>aCppAbstract</code> provides If the generated attributes, associations ends, and operations of this classifier are pure virutal.
	 */
	protected transient boolean aCppAbstract = false;
	public final void setCppAbstract( final boolean aCppAbstract )
	{
		this.aCppAbstract = aCppAbstract;
	}
	public final boolean getCppAbstract()
	{
		return this.aCppAbstract;
	}

	/**
	 * <code>aCppClassType</code> provides C++ Type to generate.
	 */
	protected transient byte aCppClassType = 1;
	public final void setCppClassType( final byte aCppClassType )
	{
		this.aCppClassType = aCppClassType;
	}
	public final byte getCppClassType()
	{
		return this.aCppClassType;
	}

	/**
	 * <code>aCppConcurrency</code> provides Concurrency mode to implement.
	 */
	protected transient byte aCppConcurrency = 0;
	public final void setCppConcurrency( final byte aCppConcurrency )
	{
		this.aCppConcurrency = aCppConcurrency;
	}
	public final byte getCppConcurrency()
	{
		return this.aCppConcurrency;
	}

	/**
	 * <code>aCppMultiplicity</code> provides Maximal multiplicity for persistence or distribution.
	 * A null value is stored as "0".
	 */
	protected transient String aCppMultiplicity = "0";
	public final void setCppMultiplicity( final String aCppMultiplicity )
	{
		// Null is stored as "0", so getCppMultiplicity never returns null. "0" is also the field
		// default and the default registered for CppMultiplicity in the meta class.
		if( aCppMultiplicity == null )
		{
			this.aCppMultiplicity = "0";
		}
		else
		{
			this.aCppMultiplicity = aCppMultiplicity;
		}
	}
	public final String getCppMultiplicity()
	{
		return this.aCppMultiplicity;
	}

	/**
	 * <code>aCppPersistent</code> provides For persistent class, the class have to derive the persistent class.
	 */
	protected transient boolean aCppPersistent = false;
	public final void setCppPersistent( final boolean aCppPersistent )
	{
		this.aCppPersistent = aCppPersistent;
	}
	public final boolean getCppPersistent()
	{
		return this.aCppPersistent;
	}

	/**
	 * <code>aCppScope</code> provides C++ visibility scope.
	 */
	protected transient byte aCppScope = 0;
	public final void setCppScope( final byte aCppScope )
	{
		this.aCppScope = aCppScope;
	}
	public final byte getCppScope()
	{
		return this.aCppScope;
	}

	/**
	 * <code>aCppSpace</code> provides C++ Namespace to generate.
	 */
	protected transient int aCppSpace = 0;
	public final void setCppSpace( final int aCppSpace )
	{
		this.aCppSpace = aCppSpace;
	}
	public final int getCppSpace()
	{
		return this.aCppSpace;
	}

	/**
	 * <code>aDimensionalRole</code> provides Dimensional role.
	 */
	protected transient byte aDimensionalRole = 0;
	public final void setDimensionalRole( final byte aDimensionalRole )
	{
		this.aDimensionalRole = aDimensionalRole;
	}
	public final byte getDimensionalRole()
	{
		return this.aDimensionalRole;
	}

	/**
	 * <code>aDimensionalType</code> provides Dimensional type.
	 */
	protected transient byte aDimensionalType = 0;
	public final void setDimensionalType( final byte aDimensionalType )
	{
		this.aDimensionalType = aDimensionalType;
	}
	public final byte getDimensionalType()
	{
		return this.aDimensionalType;
	}

	/**
	 * <code>aGenerate</code> provides If code is generated.
	 */
	protected transient boolean aGenerate = true;
	public final void setGenerate( final boolean aGenerate )
	{
		this.aGenerate = aGenerate;
	}
	public final boolean getGenerate()
	{
		return this.aGenerate;
	}

	/**
	 * Provides the template arguments of this parameterized class.
	 */
	protected transient MIRObjectCollection<MIRArgument> arguments = null;
	protected MIRObjectCollection<MIRArgument> getArgumentCollection()
	{
		// The collection is created on first call and then reused. Arguments use the OPTIONAL_NAME
		// collection type, while every other collection in this class uses OBJECT. Only arguments
		// go through the name-collision checks in the add methods.
		arguments = MIRObjectCollections.get( arguments, MIRSdkCollection.Type.OPTIONAL_NAME );
		return arguments;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRArgument> getArguments()
	{
		// Reads the field directly instead of calling getArgumentCollection, so asking for the set
		// never creates an empty collection.
		return MIRObjectCollections.sortedSet( arguments );
	}

	/**
	 * This method adds <code>added</code> object 'MIRArgument' to 'all' List.
	 * @param argument new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addArgument( final MIRArgument argument )
	{
		// The checks run in a fixed order: null, self, already owned by a class, already in this
		// class, name clash. An argument that fails any of them is neither added nor linked.
		if( argument == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Argument" } ) );
		}
		else if( argument._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Argument" } ) );
		}
		else if( argument.hasParameterizedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Argument", "ParameterizedClass" } ) );
		}
		else if( this.arguments != null )
		{
			if( this.arguments.contains( argument ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Argument" } ) );
			}
			else if( _allowName( this.arguments, argument ) == false )
			{
				throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[]{ "Class", getPath(), "Argument", "OptionalName", argument.getPath() } ) );
			}
		}
		
		// The collection add comes before the back link, so if the add throws, the argument is not
		// left pointing at a class that does not hold it.
		getArgumentCollection().add( argument );
		argument.hasParameterizedClass = this;
	}

	/**
	 * This method adds <code>added</code> object 'MIRArgument' to 'all' List.
	 * @param argument to be added
	 * @return true if name has been changed
	 */
	public final boolean addArgumentUniqueName( final MIRArgument argument )
	{
		// Uses '/' as the separator between the name and the counter.
		return addArgumentUniqueName( argument, '/' );
	}

	/**
	 * This method adds <code>added</code> object 'MIRArgument' to 'all' List.
	 * @param argument to be added
	 * @param separator symbol to be used to separate name from counter
	 * @return true if name has been changed
	 */
	public final boolean addArgumentUniqueName( final MIRArgument argument, final char separator )
	{
		// Stays false unless a rename happens. The same null, self, owner and duplicate checks as
		// addArgument still throw.
		boolean changed = false;
		
		if( argument == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Argument" } ) );
		}
		else if( argument._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Argument" } ) );
		}
		else if( argument.hasParameterizedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Argument", "ParameterizedClass" } ) );
		}
		else if( this.arguments != null )
		{
			if( this.arguments.contains( argument ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Argument" } ) );
			}
			else if( _allowName( this.arguments, argument ) == false )
			{
				// The argument is renamed before it is added, so the collection holds it under its
				// new unique name. The rename is built from the names already in this collection
				// and the given separator.
				argument._rename( argument._setUniqueName( this.arguments, separator ) );
				changed = true;
			}
		}
		
		// getArgumentCollection creates the collection on the first add, which is why the checks
		// above can skip a null collection.
		getArgumentCollection().add( argument );
		argument.hasParameterizedClass = this;
		return changed;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * @return 'size' of 'all' List.
	 */
	public final int getArgumentCount()
	{
		if( this.arguments != null )
		{
			return this.arguments.size();
		}
		
		// No collection means no arguments, so the count is 0 and no collection is created.
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * @param argument searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsArgument( final MIRArgument argument )
	{
		// A null argument or a class with no arguments both return false without touching the
		// collection.
		if( argument != null && this.arguments != null )
		{
			return this.arguments.contains( argument );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * @param name may be null for searching unnamed object.
	 * @return MIRArgument (or null).
	 */
	public final MIRArgument getArgument( final String name )
	{
		if( this.arguments != null )
		{
			// A null name is passed through and looks up the unnamed argument.
			return this.arguments.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRArgument> getArgumentIterator()
	{
		if( this.arguments != null )
		{
			return this.arguments.iterator();
		}
		
		// Never returns null. A class with no arguments yields an empty iterator.
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method returns all objects of 'all' List in a new List ordered by {@link MIRArgument#ByPosition}.
	 * @return new {@link List} via {@link MIRObjectCollections#sort(List, java.util.Comparator)}
	 */
	public final List<MIRArgument> getArgumentByPosition()
	{
		if( this.arguments != null )
		{
			// Builds a new list so that sorting by position leaves the collection and its own
			// ordering unchanged.
			final List<MIRArgument> list = new ArrayList<MIRArgument>();
			list.addAll( this.arguments.values() );
			MIRObjectCollections.sort( list, MIRArgument.ByPosition );
			return list;
		}
		
		return MIRObjectCollections.emptyList();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRArgument' from 'all' List.
	 * @param argument to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeArgument( final MIRArgument argument )
	{
		// The collection remove only runs when both references are non-null. The back link is
		// cleared only when the argument really was a member, so an argument held by another class
		// keeps its owner.
		if( argument != null && this.arguments != null && this.arguments.remove( argument ) )
		{
			argument.hasParameterizedClass = null;
			
			// The field goes back to null once the last argument is removed. This restores the
			// state that the count, lookup and iterator methods treat as empty.
			if( this.arguments.isEmpty() )
			{
				this.arguments = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 */
	public final void removeArguments()
	{
		if( this.arguments != null )
		{
			// Only back links are cleared while iterating; the collection is not modified during
			// the loop. The whole collection is then dropped at once.
			Iterator<MIRArgument> iter = this.arguments.iterator();
			while( iter.hasNext() )
			{
				iter.next().hasParameterizedClass = null;
			}
			
			this.arguments = null;
		}
	}

	/**
	 * Provides An association describes a set of tuples whose values refer to typed instances. An instance of an
	 * association is called a link. Binary associations (with two ends) are most common, but n-ary associations
	 * (with more than two ends) are also possible.
	 */
	protected transient MIRAssociation hasAssociation = null;
	
	/**
	 * This method sets the object 'hasAssociation' to be the opposite element of 'MIRAssociation'.
	 * An association describes a set of tuples whose values refer to typed instances. An instance of an
	 * association is called a link. Binary associations (with two ends) are most common, but n-ary associations
	 * (with more than two ends) are also possible.
	 * @param association 'opposite' object to announce to.
	 * @throws IllegalArgumentException if 'hasAssociation' is null.
	 * @throws IllegalArgumentException if 'hasAssociation' has been set before.
	 * @throws IllegalArgumentException if new <code>hasAssociation</code> is already linked to another element.
	 */
	public final void addAssociation( final MIRAssociation association )
	{
		// For this single-valued link the order is: null, self, same association already set,
		// another association already set, association already owned by another class.
		if( association == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Association" } ) );
		}
		else if( association._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Association" } ) );
		}
		else if( this.hasAssociation != null )
		{
			// Adding the association that is already set reports a duplicate. Any other
			// association reports that this class is already linked. In both cases the current
			// link is kept. To replace it, call removeAssociation first.
			if( this.hasAssociation._equals( association ) )
			{				
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Association" } ) );
			}
			
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Class", "Association" } ) );
		}
		else if( association.hasAssociatedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Association", "AssociatedClass" } ) );
		}
		
		// Both directions are set together. removeAssociation clears both, so the two sides stay
		// in step as long as only these methods change them.
		this.hasAssociation = association;
		association.hasAssociatedClass = this;
	}

	/**
	 * This method returns the object 'hasAssociation' of this object which is related via 'MIRAssociation'.
	 * An association describes a set of tuples whose values refer to typed instances. An instance of an
	 * association is called a link. Binary associations (with two ends) are most common, but n-ary associations
	 * (with more than two ends) are also possible.
	 * @return 'hasAssociation' or null.
	 */
	public final MIRAssociation getAssociation()
	{
		return this.hasAssociation;
	}

	/**
	 * This method removes the 'hasAssociation' from this object and 
	 * announces to remove the link at the opposite object directly.
	 * An association describes a set of tuples whose values refer to typed instances. An instance of an
	 * association is called a link. Binary associations (with two ends) are most common, but n-ary associations
	 * (with more than two ends) are also possible.
	 * @return false if no 'hasAssociation' was set.
	 */
	public final boolean removeAssociation()
	{
		if( this.hasAssociation != null )
		{
			// The other side is reached through hasAssociation, so its back link has to be cleared
			// before this field is set to null.
			hasAssociation.hasAssociatedClass = null;
			hasAssociation = null;
			return true;
		}
		
		return false;
	}

	/**
	 * Provides An AssociationRole is used as needed for defining
	 * associated class role.
	 */
	protected transient MIRObjectCollection<MIRAssociationRole> associationRoles = null;
	protected MIRObjectCollection<MIRAssociationRole> getAssociationRoleCollection()
	{
		// Uses the OBJECT collection type. Association roles are only checked for null, self,
		// owner and duplicates, never for name clashes.
		associationRoles = MIRObjectCollections.get( associationRoles, MIRSdkCollection.Type.OBJECT );
		return associationRoles;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * An AssociationRole is used as needed for defining
	 * associated class role.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRAssociationRole> getAssociationRoles()
	{
		return MIRObjectCollections.sortedSet( associationRoles );
	}

	/**
	 * This method adds <code>added</code> object 'MIRAssociationRole' to 'all' List.
	 * An AssociationRole is used as needed for defining
	 * associated class role.
	 * @param role new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addAssociationRole( final MIRAssociationRole role )
	{
		if( role == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "AssociationRole" } ) );
		}
		else if( role._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "AssociationRole" } ) );
		}
		else if( role.hasAssociatedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "AssociationRole", "AssociatedClass" } ) );
		}
		else if( this.associationRoles != null && this.associationRoles.contains( role ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "AssociationRole" } ) );
		}
		
		// The collection add comes before the back link, as in every add method of this class, so
		// a failed add leaves the role unlinked.
		getAssociationRoleCollection().add( role );
		role.hasAssociatedClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * An AssociationRole is used as needed for defining
	 * associated class role.
	 * @return 'size' of 'all' List.
	 */
	public final int getAssociationRoleCount()
	{
		if( this.associationRoles != null )
		{
			return this.associationRoles.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * An AssociationRole is used as needed for defining
	 * associated class role.
	 * @param role searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsAssociationRole( final MIRAssociationRole role )
	{
		if( role != null && this.associationRoles != null )
		{
			return this.associationRoles.contains( role );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * An AssociationRole is used as needed for defining
	 * associated class role.
	 * @param name may be null for searching unnamed object.
	 * @return MIRAssociationRole (or null).
	 */
	public final MIRAssociationRole getAssociationRole( final String name )
	{
		if( this.associationRoles != null )
		{
			return this.associationRoles.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * An AssociationRole is used as needed for defining
	 * associated class role.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRAssociationRole> getAssociationRoleIterator()
	{
		if( this.associationRoles != null )
		{
			return this.associationRoles.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRAssociationRole' from 'all' List.
	 * An AssociationRole is used as needed for defining
	 * associated class role.
	 * @param role to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeAssociationRole( final MIRAssociationRole role )
	{
		if( role != null && this.associationRoles != null && this.associationRoles.remove( role ) )
		{
			// hasAssociatedClass is the back link name used by association roles, class types,
			// generalization roles, groupings, indexes, keys and operations. Each class of object
			// has its own field of that name.
			role.hasAssociatedClass = null;
			
			if( this.associationRoles.isEmpty() )
			{
				this.associationRoles = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 * An AssociationRole is used as needed for defining
	 * associated class role.
	 */
	public final void removeAssociationRoles()
	{
		if( this.associationRoles != null )
		{
			Iterator<MIRAssociationRole> iter = this.associationRoles.iterator();
			while( iter.hasNext() )
			{
				// Clears each role's back link before the collection is dropped. Removing the
				// roles one by one here would change the collection while iterating over it.
				iter.next().hasAssociatedClass = null;
			}
			
			this.associationRoles = null;
		}
	}

	/**
	 * Provides A ClassType models the abstract representation of
	 * a class as a type used to declare and maintain a list of class. A ClassType uses a generalization
	 * hierarchy to describe more/less generic characteristics (and source code needs).
	 */
	protected transient MIRClassType hasClassType = null;
	
	/**
	 * This method sets the object 'hasClassType' to be the opposite element of 'MIRClassType'.
	 * A ClassType models the abstract representation of
	 * a class as a type used to declare and maintain a list of class. A ClassType uses a generalization
	 * hierarchy to describe more/less generic characteristics (and source code needs).
	 * @param classType 'opposite' object to announce to.
	 * @throws IllegalArgumentException if 'hasClassType' is null.
	 * @throws IllegalArgumentException if 'hasClassType' has been set before.
	 * @throws IllegalArgumentException if new <code>hasClassType</code> is already linked to another element.
	 */
	public final void addClassType( final MIRClassType classType )
	{
		if( classType == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "ClassType" } ) );
		}
		else if( classType._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "ClassType" } ) );
		}
		else if( this.hasClassType != null )
		{
			// Same single-link rule as addAssociation: a repeated add and a conflicting add both
			// throw, and the current class type stays linked.
			if( this.hasClassType._equals( classType ) )
			{				
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "ClassType" } ) );
			}
			
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Class", "ClassType" } ) );
		}
		else if( classType.hasAssociatedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "ClassType", "AssociatedClass" } ) );
		}
		
		this.hasClassType = classType;
		classType.hasAssociatedClass = this;
	}

	/**
	 * This method returns the object 'hasClassType' of this object which is related via 'MIRClassType'.
	 * A ClassType models the abstract representation of
	 * a class as a type used to declare and maintain a list of class. A ClassType uses a generalization
	 * hierarchy to describe more/less generic characteristics (and source code needs).
	 * @return 'hasClassType' or null.
	 */
	public final MIRClassType getClassType()
	{
		return this.hasClassType;
	}

	/**
	 * This method removes the 'hasClassType' from this object and 
	 * announces to remove the link at the opposite object directly.
	 * A ClassType models the abstract representation of
	 * a class as a type used to declare and maintain a list of class. A ClassType uses a generalization
	 * hierarchy to describe more/less generic characteristics (and source code needs).
	 * @return false if no 'hasClassType' was set.
	 */
	public final boolean removeClassType()
	{
		if( this.hasClassType != null )
		{
			// The back link is cleared before this field is set to null, which is the only way to
			// reach it.
			hasClassType.hasAssociatedClass = null;
			hasClassType = null;
			return true;
		}
		
		return false;
	}

	/**
	 * Provides A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 */
	protected transient MIRObjectCollection<MIRDependency> dependencies = null;
	protected MIRObjectCollection<MIRDependency> getDependencyCollection()
	{
		dependencies = MIRObjectCollections.get( dependencies, MIRSdkCollection.Type.OBJECT );
		return dependencies;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRDependency> getDependencies()
	{
		return MIRObjectCollections.sortedSet( dependencies );
	}

	/**
	 * This method adds <code>added</code> object 'MIRDependency' to 'all' List.
	 * A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 * @param dependency new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addDependency( final MIRDependency dependency )
	{
		// This collection holds the dependencies where this class is the client. A dependency's
		// client and supplier are separate back links, so the same dependency can also be in some
		// class's supplierOfDependencies.
		if( dependency == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Dependency" } ) );
		}
		else if( dependency._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Dependency" } ) );
		}
		else if( dependency.hasClientClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Dependency", "ClientClass" } ) );
		}
		else if( this.dependencies != null && this.dependencies.contains( dependency ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Dependency" } ) );
		}
		
		getDependencyCollection().add( dependency );
		dependency.hasClientClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 * @return 'size' of 'all' List.
	 */
	public final int getDependencyCount()
	{
		if( this.dependencies != null )
		{
			return this.dependencies.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 * @param dependency searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsDependency( final MIRDependency dependency )
	{
		if( dependency != null && this.dependencies != null )
		{
			return this.dependencies.contains( dependency );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 * @param name may be null for searching unnamed object.
	 * @return MIRDependency (or null).
	 */
	public final MIRDependency getDependency( final String name )
	{
		if( this.dependencies != null )
		{
			return this.dependencies.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRDependency> getDependencyIterator()
	{
		if( this.dependencies != null )
		{
			return this.dependencies.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRDependency' from 'all' List.
	 * A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 * @param dependency to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeDependency( final MIRDependency dependency )
	{
		if( dependency != null && this.dependencies != null && this.dependencies.remove( dependency ) )
		{
			// Clears only the client link. If the dependency is also linked as supplier, that link
			// is left as it is.
			dependency.hasClientClass = null;
			
			if( this.dependencies.isEmpty() )
			{
				this.dependencies = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 * A dependency is a UML relationship that is stereotyped
	 * existing by default. It indicates that the implementation of one or more
	 * elements requires the presence of one or more given elements. Most notably,
	 * a dependency exists where a class uses another class for a parameter or local variable.
	 * For example, if class A invokes a static method in class B, A depends on B.
	 */
	public final void removeDependencys()
	{
		if( this.dependencies != null )
		{
			Iterator<MIRDependency> iter = this.dependencies.iterator();
			while( iter.hasNext() )
			{
				// Only the client side of each dependency is cleared. Supplier links held by other
				// classes are not affected.
				iter.next().hasClientClass = null;
			}
			
			this.dependencies = null;
		}
	}

	/**
	 * Provides Navigability role of a subclass
	 */
	protected transient MIRObjectCollection<MIRGeneralizationRole> generalizationRoles = null;
	protected MIRObjectCollection<MIRGeneralizationRole> getGeneralizationRoleCollection()
	{
		generalizationRoles = MIRObjectCollections.get( generalizationRoles, MIRSdkCollection.Type.OBJECT );
		return generalizationRoles;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * Navigability role of a subclass
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRGeneralizationRole> getGeneralizationRoles()
	{
		return MIRObjectCollections.sortedSet( generalizationRoles );
	}

	/**
	 * This method adds <code>added</code> object 'MIRGeneralizationRole' to 'all' List.
	 * Navigability role of a subclass
	 * @param role new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addGeneralizationRole( final MIRGeneralizationRole role )
	{
		// Generalization roles follow the same add rules as association roles: no name check, and
		// one owning class per role.
		if( role == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "GeneralizationRole" } ) );
		}
		else if( role._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "GeneralizationRole" } ) );
		}
		else if( role.hasAssociatedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "GeneralizationRole", "AssociatedClass" } ) );
		}
		else if( this.generalizationRoles != null && this.generalizationRoles.contains( role ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "GeneralizationRole" } ) );
		}
		
		getGeneralizationRoleCollection().add( role );
		role.hasAssociatedClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * Navigability role of a subclass
	 * @return 'size' of 'all' List.
	 */
	public final int getGeneralizationRoleCount()
	{
		if( this.generalizationRoles != null )
		{
			return this.generalizationRoles.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * Navigability role of a subclass
	 * @param role searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsGeneralizationRole( final MIRGeneralizationRole role )
	{
		if( role != null && this.generalizationRoles != null )
		{
			return this.generalizationRoles.contains( role );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * Navigability role of a subclass
	 * @param name may be null for searching unnamed object.
	 * @return MIRGeneralizationRole (or null).
	 */
	public final MIRGeneralizationRole getGeneralizationRole( final String name )
	{
		if( this.generalizationRoles != null )
		{
			return this.generalizationRoles.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * Navigability role of a subclass
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRGeneralizationRole> getGeneralizationRoleIterator()
	{
		if( this.generalizationRoles != null )
		{
			return this.generalizationRoles.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRGeneralizationRole' from 'all' List.
	 * Navigability role of a subclass
	 * @param role to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeGeneralizationRole( final MIRGeneralizationRole role )
	{
		if( role != null && this.generalizationRoles != null && this.generalizationRoles.remove( role ) )
		{
			role.hasAssociatedClass = null;
			
			if( this.generalizationRoles.isEmpty() )
			{
				this.generalizationRoles = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 * Navigability role of a subclass
	 */
	public final void removeGeneralizationRoles()
	{
		if( this.generalizationRoles != null )
		{
			Iterator<MIRGeneralizationRole> iter = this.generalizationRoles.iterator();
			while( iter.hasNext() )
			{
				iter.next().hasAssociatedClass = null;
			}
			
			this.generalizationRoles = null;
		}
	}

	/**
	 * Provides A grouping is a simple organizational element used
	 * to visualize in a diagram different kinds of constructs related in any way.
	 */
	protected transient MIRGrouping hasGrouping = null;
	
	/**
	 * This method sets the object 'hasGrouping' to be the opposite element of 'MIRGrouping'.
	 * A grouping is a simple organizational element used
	 * to visualize in a diagram different kinds of constructs related in any way.
	 * @param grouping 'opposite' object to announce to.
	 * @throws IllegalArgumentException if 'hasGrouping' is null.
	 * @throws IllegalArgumentException if 'hasGrouping' has been set before.
	 * @throws IllegalArgumentException if new <code>hasGrouping</code> is already linked to another element.
	 */
	public final void addGrouping( final MIRGrouping grouping )
	{
		// Same single-link rule as the other single-valued links: at most one grouping per class,
		// and one class per grouping.
		if( grouping == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Grouping" } ) );
		}
		else if( grouping._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Grouping" } ) );
		}
		else if( this.hasGrouping != null )
		{
			if( this.hasGrouping._equals( grouping ) )
			{				
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Grouping" } ) );
			}
			
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Class", "Grouping" } ) );
		}
		else if( grouping.hasAssociatedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Grouping", "AssociatedClass" } ) );
		}
		
		this.hasGrouping = grouping;
		grouping.hasAssociatedClass = this;
	}

	/**
	 * This method returns the object 'hasGrouping' of this object which is related via 'MIRGrouping'.
	 * A grouping is a simple organizational element used
	 * to visualize in a diagram different kinds of constructs related in any way.
	 * @return 'hasGrouping' or null.
	 */
	public final MIRGrouping getGrouping()
	{
		return this.hasGrouping;
	}

	/**
	 * This method removes the 'hasGrouping' from this object and 
	 * announces to remove the link at the opposite object directly.
	 * A grouping is a simple organizational element used
	 * to visualize in a diagram different kinds of constructs related in any way.
	 * @return false if no 'hasGrouping' was set.
	 */
	public final boolean removeGrouping()
	{
		if( this.hasGrouping != null )
		{
			// The back link is cleared first because hasGrouping is the only reference to the
			// grouping being removed.
			hasGrouping.hasAssociatedClass = null;
			hasGrouping = null;
			return true;
		}
		
		return false;
	}

	/**
	 * Provides An index is a derived collection of sorted references
	 * to instances.
	 */
	protected transient MIRObjectCollection<MIRIndex> indexes = null;
	protected MIRObjectCollection<MIRIndex> getIndexCollection()
	{
		indexes = MIRObjectCollections.get( indexes, MIRSdkCollection.Type.OBJECT );
		return indexes;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * An index is a derived collection of sorted references
	 * to instances.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRIndex> getIndexes()
	{
		return MIRObjectCollections.sortedSet( indexes );
	}

	/**
	 * This method adds <code>added</code> object 'MIRIndex' to 'all' List.
	 * An index is a derived collection of sorted references
	 * to instances.
	 * @param index new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addIndex( final MIRIndex index )
	{
		// An index can be owned by one class only. Remove it from its current class before adding
		// it here.
		if( index == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Index" } ) );
		}
		else if( index._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Index" } ) );
		}
		else if( index.hasAssociatedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Index", "AssociatedClass" } ) );
		}
		else if( this.indexes != null && this.indexes.contains( index ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Index" } ) );
		}
		
		getIndexCollection().add( index );
		index.hasAssociatedClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * An index is a derived collection of sorted references
	 * to instances.
	 * @return 'size' of 'all' List.
	 */
	public final int getIndexCount()
	{
		if( this.indexes != null )
		{
			return this.indexes.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * An index is a derived collection of sorted references
	 * to instances.
	 * @param index searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsIndex( final MIRIndex index )
	{
		if( index != null && this.indexes != null )
		{
			return this.indexes.contains( index );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * An index is a derived collection of sorted references
	 * to instances.
	 * @param name may be null for searching unnamed object.
	 * @return MIRIndex (or null).
	 */
	public final MIRIndex getIndex( final String name )
	{
		if( this.indexes != null )
		{
			return this.indexes.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * An index is a derived collection of sorted references
	 * to instances.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRIndex> getIndexIterator()
	{
		if( this.indexes != null )
		{
			return this.indexes.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRIndex' from 'all' List.
	 * An index is a derived collection of sorted references
	 * to instances.
	 * @param index to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeIndex( final MIRIndex index )
	{
		if( index != null && this.indexes != null && this.indexes.remove( index ) )
		{
			index.hasAssociatedClass = null;
			
			if( this.indexes.isEmpty() )
			{
				this.indexes = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 * An index is a derived collection of sorted references
	 * to instances.
	 */
	public final void removeIndexs()
	{
		if( this.indexes != null )
		{
			Iterator<MIRIndex> iter = this.indexes.iterator();
			while( iter.hasNext() )
			{
				// Clears each index's back link. Once the field is null, the indexes are no longer
				// reachable from this class.
				iter.next().hasAssociatedClass = null;
			}
			
			this.indexes = null;
		}
	}

	/**
	 * Provides An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 */
	protected transient MIRObjectCollection<MIRKey> keys = null;
	protected MIRObjectCollection<MIRKey> getKeyCollection()
	{
		keys = MIRObjectCollections.get( keys, MIRSdkCollection.Type.OBJECT );
		return keys;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRKey> getKeys()
	{
		return MIRObjectCollections.sortedSet( keys );
	}

	/**
	 * This method adds <code>added</code> object 'MIRKey' to 'all' List.
	 * An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 * @param key new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addKey( final MIRKey key )
	{
		// Keys use the same add rules as indexes: null, self, owning class, then duplicate.
		if( key == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Key" } ) );
		}
		else if( key._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Key" } ) );
		}
		else if( key.hasAssociatedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Key", "AssociatedClass" } ) );
		}
		else if( this.keys != null && this.keys.contains( key ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Key" } ) );
		}
		
		getKeyCollection().add( key );
		key.hasAssociatedClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 * @return 'size' of 'all' List.
	 */
	public final int getKeyCount()
	{
		if( this.keys != null )
		{
			return this.keys.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 * @param key searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsKey( final MIRKey key )
	{
		if( key != null && this.keys != null )
		{
			return this.keys.contains( key );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 * @param name may be null for searching unnamed object.
	 * @return MIRKey (or null).
	 */
	public final MIRKey getKey( final String name )
	{
		if( this.keys != null )
		{
			return this.keys.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRKey> getKeyIterator()
	{
		if( this.keys != null )
		{
			return this.keys.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRKey' from 'all' List.
	 * An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 * @param key to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeKey( final MIRKey key )
	{
		if( key != null && this.keys != null && this.keys.remove( key ) )
		{
			key.hasAssociatedClass = null;
			
			if( this.keys.isEmpty() )
			{
				this.keys = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 * An key provides a structural mechanism to uniquely identify
	 * an element among a set.
	 */
	public final void removeKeys()
	{
		if( this.keys != null )
		{
			Iterator<MIRKey> iter = this.keys.iterator();
			while( iter.hasNext() )
			{
				iter.next().hasAssociatedClass = null;
			}
			
			this.keys = null;
		}
	}

	/**
	 * Provides the operations of this class.
	 */
	protected transient MIRObjectCollection<MIROperation> operations = null;
	protected MIRObjectCollection<MIROperation> getOperationCollection()
	{
		operations = MIRObjectCollections.get( operations, MIRSdkCollection.Type.OBJECT );
		return operations;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIROperation> getOperations()
	{
		return MIRObjectCollections.sortedSet( operations );
	}

	/**
	 * This method adds <code>added</code> object 'MIROperation' to 'all' List.
	 * @param operation new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addOperation( final MIROperation operation )
	{
		// An operation can be owned by one class only. It has no name-collision check, unlike
		// arguments.
		if( operation == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Operation" } ) );
		}
		else if( operation._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Operation" } ) );
		}
		else if( operation.hasAssociatedClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Operation", "AssociatedClass" } ) );
		}
		else if( this.operations != null && this.operations.contains( operation ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Operation" } ) );
		}
		
		getOperationCollection().add( operation );
		operation.hasAssociatedClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * @return 'size' of 'all' List.
	 */
	public final int getOperationCount()
	{
		if( this.operations != null )
		{
			return this.operations.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * @param operation searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsOperation( final MIROperation operation )
	{
		if( operation != null && this.operations != null )
		{
			return this.operations.contains( operation );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * @param name may be null for searching unnamed object.
	 * @return MIROperation (or null).
	 */
	public final MIROperation getOperation( final String name )
	{
		if( this.operations != null )
		{
			return this.operations.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIROperation> getOperationIterator()
	{
		if( this.operations != null )
		{
			return this.operations.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method returns all objects of 'all' List in a new List ordered by {@link MIROperation#ByPosition}.
	 * @return new {@link List} via {@link MIRObjectCollections#sort(List, java.util.Comparator)}
	 */
	public final List<MIROperation> getOperationByPosition()
	{
		if( this.operations != null )
		{
			// A new list is filled and sorted, so the ordering of the operations collection itself
			// is never changed by this call.
			final List<MIROperation> list = new ArrayList<MIROperation>();
			list.addAll( this.operations.values() );
			MIRObjectCollections.sort( list, MIROperation.ByPosition );
			return list;
		}
		
		return MIRObjectCollections.emptyList();
	}

	/**
	 * This method removes <code>removed</code> object 'MIROperation' from 'all' List.
	 * @param operation to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeOperation( final MIROperation operation )
	{
		if( operation != null && this.operations != null && this.operations.remove( operation ) )
		{
			operation.hasAssociatedClass = null;
			
			if( this.operations.isEmpty() )
			{
				this.operations = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 */
	public final void removeOperations()
	{
		if( this.operations != null )
		{
			Iterator<MIROperation> iter = this.operations.iterator();
			while( iter.hasNext() )
			{
				iter.next().hasAssociatedClass = null;
			}
			
			this.operations = null;
		}
	}

	/**
	 * Provides the primary candidate key of this class.
	 */
	protected transient MIRCandidateKey hasPrimaryCandidateKey = null;
	
	/**
	 * This method sets the object 'hasPrimaryCandidateKey' to be the opposite element of 'MIRCandidateKey'.
	 * @param candidateKey 'opposite' object to announce to.
	 * @throws IllegalArgumentException if 'hasPrimaryCandidateKey' is null.
	 * @throws IllegalArgumentException if 'hasPrimaryCandidateKey' has been set before.
	 * @throws IllegalArgumentException if new <code>hasPrimaryCandidateKey</code> is already linked to another element.
	 */
	public final void addPrimaryCandidateKey( final MIRCandidateKey candidateKey )
	{
		// The primary candidate key is a single link. The key points back through
		// hasPrimaryOfClass, so it can be the primary key of only one class at a time.
		if( candidateKey == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "PrimaryCandidateKey" } ) );
		}
		else if( candidateKey._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "PrimaryCandidateKey" } ) );
		}
		else if( this.hasPrimaryCandidateKey != null )
		{
			// Adding the current primary key again reports a duplicate. Any other key reports that
			// this class is already linked. To change the primary key, call
			// removePrimaryCandidateKey first.
			if( this.hasPrimaryCandidateKey._equals( candidateKey ) )
			{				
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "PrimaryCandidateKey" } ) );
			}
			
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Class", "PrimaryCandidateKey" } ) );
		}
		else if( candidateKey.hasPrimaryOfClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "CandidateKey", "PrimaryOfClass" } ) );
		}
		
		this.hasPrimaryCandidateKey = candidateKey;
		candidateKey.hasPrimaryOfClass = this;
	}

	/**
	 * This method returns the object 'hasPrimaryCandidateKey' of this object which is related via 'MIRCandidateKey'.
	 * @return 'hasPrimaryCandidateKey' or null.
	 */
	public final MIRCandidateKey getPrimaryCandidateKey()
	{
		return this.hasPrimaryCandidateKey;
	}

	/**
	 * This method removes the 'hasPrimaryCandidateKey' from this object and 
	 * announces to remove the link at the opposite object directly.
	 * @return false if no 'hasPrimaryCandidateKey' was set.
	 */
	public final boolean removePrimaryCandidateKey()
	{
		if( this.hasPrimaryCandidateKey != null )
		{
			// Clears the key's hasPrimaryOfClass before this field is set to null, so that neither
			// side keeps a link to the other.
			hasPrimaryCandidateKey.hasPrimaryOfClass = null;
			hasPrimaryCandidateKey = null;
			return true;
		}
		
		return false;
	}

	/**
	 * Provides A Abstraction is a dependency relationship that relates two model elements or
	 * sets of model elements that represent the same concept at different levels of abstraction or from
	 * different viewpoints. A realisation is a specialized abstraction relationship between two sets of
	 * model elements, one representing a specification (the supplier) and the other represents an
	 * implementation of the latter (the client). Realisation can be used to model stepwise refinement,
	 * optimisation, transformation, template, model synthesis, framework composition, etc.
	 */
	protected transient MIRObjectCollection<MIRRealization> realizations = null;
	protected MIRObjectCollection<MIRRealization> getRealizationCollection()
	{
		realizations = MIRObjectCollections.get( realizations, MIRSdkCollection.Type.OBJECT );
		return realizations;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRRealization> getRealizations()
	{
		return MIRObjectCollections.sortedSet( realizations );
	}

	/**
	 * This method adds <code>added</code> object 'MIRRealization' to 'all' List.
	 * @param realization new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addRealization( final MIRRealization realization )
	{
		// This collection holds the realizations where this class is the realization side, linked
		// back through hasRealizationClass. The specification side uses hasSpecificationClass and
		// its own collection.
		if( realization == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "Realization" } ) );
		}
		else if( realization._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "Realization" } ) );
		}
		else if( realization.hasRealizationClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Realization", "RealizationClass" } ) );
		}
		else if( this.realizations != null && this.realizations.contains( realization ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "Realization" } ) );
		}
		
		getRealizationCollection().add( realization );
		realization.hasRealizationClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * @return 'size' of 'all' List.
	 */
	public final int getRealizationCount()
	{
		if( this.realizations != null )
		{
			return this.realizations.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * @param realization searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsRealization( final MIRRealization realization )
	{
		if( realization != null && this.realizations != null )
		{
			return this.realizations.contains( realization );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * @param name may be null for searching unnamed object.
	 * @return MIRRealization (or null).
	 */
	public final MIRRealization getRealization( final String name )
	{
		if( this.realizations != null )
		{
			return this.realizations.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRRealization> getRealizationIterator()
	{
		if( this.realizations != null )
		{
			return this.realizations.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRRealization' from 'all' List.
	 * @param realization to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeRealization( final MIRRealization realization )
	{
		if( realization != null && this.realizations != null && this.realizations.remove( realization ) )
		{
			// Clears only the realization side. Any specification link on the same realization is
			// kept.
			realization.hasRealizationClass = null;
			
			if( this.realizations.isEmpty() )
			{
				this.realizations = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 */
	public final void removeRealizations()
	{
		if( this.realizations != null )
		{
			Iterator<MIRRealization> iter = this.realizations.iterator();
			while( iter.hasNext() )
			{
				iter.next().hasRealizationClass = null;
			}
			
			this.realizations = null;
		}
	}

	/**
	 * Provides the realizations for which this class is the specification.
	 */
	protected transient MIRObjectCollection<MIRRealization> specificationOfRealizations = null;
	protected MIRObjectCollection<MIRRealization> getSpecificationOfRealizationCollection()
	{
		specificationOfRealizations = MIRObjectCollections.get( specificationOfRealizations, MIRSdkCollection.Type.OBJECT );
		return specificationOfRealizations;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRRealization> getSpecificationOfRealizations()
	{
		return MIRObjectCollections.sortedSet( specificationOfRealizations );
	}

	/**
	 * This method adds <code>added</code> object 'MIRRealization' to 'all' List.
	 * @param realization new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addSpecificationOfRealization( final MIRRealization realization )
	{
		// Realizations where this class is the specification. They are linked back through
		// hasSpecificationClass, which is checked and set independently of hasRealizationClass.
		if( realization == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "SpecificationOfRealization" } ) );
		}
		else if( realization._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "SpecificationOfRealization" } ) );
		}
		else if( realization.hasSpecificationClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Realization", "SpecificationClass" } ) );
		}
		else if( this.specificationOfRealizations != null && this.specificationOfRealizations.contains( realization ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "SpecificationOfRealization" } ) );
		}
		
		getSpecificationOfRealizationCollection().add( realization );
		realization.hasSpecificationClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * @return 'size' of 'all' List.
	 */
	public final int getSpecificationOfRealizationCount()
	{
		if( this.specificationOfRealizations != null )
		{
			return this.specificationOfRealizations.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * @param realization searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsSpecificationOfRealization( final MIRRealization realization )
	{
		if( realization != null && this.specificationOfRealizations != null )
		{
			return this.specificationOfRealizations.contains( realization );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * @param name may be null for searching unnamed object.
	 * @return MIRRealization (or null).
	 */
	public final MIRRealization getSpecificationOfRealization( final String name )
	{
		if( this.specificationOfRealizations != null )
		{
			return this.specificationOfRealizations.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRRealization> getSpecificationOfRealizationIterator()
	{
		if( this.specificationOfRealizations != null )
		{
			return this.specificationOfRealizations.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRRealization' from 'all' List.
	 * @param realization to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeSpecificationOfRealization( final MIRRealization realization )
	{
		if( realization != null && this.specificationOfRealizations != null && this.specificationOfRealizations.remove( realization ) )
		{
			// Clears only the specification side. The realization-side link is not touched.
			realization.hasSpecificationClass = null;
			
			if( this.specificationOfRealizations.isEmpty() )
			{
				this.specificationOfRealizations = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 */
	public final void removeSpecificationOfRealizations()
	{
		if( this.specificationOfRealizations != null )
		{
			Iterator<MIRRealization> iter = this.specificationOfRealizations.iterator();
			while( iter.hasNext() )
			{
				iter.next().hasSpecificationClass = null;
			}
			
			this.specificationOfRealizations = null;
		}
	}

	/**
	 * Provides the dependencies for which this class is the supplier.
	 */
	protected transient MIRObjectCollection<MIRDependency> supplierOfDependencies = null;
	protected MIRObjectCollection<MIRDependency> getSupplierOfDependencyCollection()
	{
		supplierOfDependencies = MIRObjectCollections.get( supplierOfDependencies, MIRSdkCollection.Type.OBJECT );
		return supplierOfDependencies;
	}

	/**
	 * This method returns a {@link SortedSet} collection with 'all' List.
	 * @return new {@link SortedSet} via {@link MIRObjectCollections#sortedSet(MIRObjectCollection)}
	 */
	public SortedSet<MIRDependency> getSupplierOfDependencies()
	{
		return MIRObjectCollections.sortedSet( supplierOfDependencies );
	}

	/**
	 * This method adds <code>added</code> object 'MIRDependency' to 'all' List.
	 * @param dependency new element to be included.
	 * @throws IllegalArgumentException if 'added' is null.
	 * @throws IllegalArgumentException if 'added' already exists in 'all' List.
	 */
	public final void addSupplierOfDependency( final MIRDependency dependency )
	{
		// Dependencies where this class is the supplier. They are linked back through
		// hasSupplierClass, independently of the client link used by addDependency.
		if( dependency == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Class", "SupplierOfDependency" } ) );
		}
		else if( dependency._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Class", "SupplierOfDependency" } ) );
		}
		else if( dependency.hasSupplierClass != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Dependency", "SupplierClass" } ) );
		}
		else if( this.supplierOfDependencies != null && this.supplierOfDependencies.contains( dependency ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Class", "SupplierOfDependency" } ) );
		}
		
		getSupplierOfDependencyCollection().add( dependency );
		dependency.hasSupplierClass = this;
	}

	/**
	 * This method returns the 'size' of 'all' List.
	 * @return 'size' of 'all' List.
	 */
	public final int getSupplierOfDependencyCount()
	{
		if( this.supplierOfDependencies != null )
		{
			return this.supplierOfDependencies.size();
		}
		
		return 0;
	}

	/**
	 * This method searches if <code>searched</code> is included in 'all' List.
	 * @param dependency searched element.
	 * @return true if element is contained in 'all' List, else false.
	 */
	public final boolean containsSupplierOfDependency( final MIRDependency dependency )
	{
		if( dependency != null && this.supplierOfDependencies != null )
		{
			return this.supplierOfDependencies.contains( dependency );
		}
		return false;
	}

	/**
	 * This method searches object of searched 'name' in 'all' List,
	 * if exists else returns null.
	 * @param name may be null for searching unnamed object.
	 * @return MIRDependency (or null).
	 */
	public final MIRDependency getSupplierOfDependency( final String name )
	{
		if( this.supplierOfDependencies != null )
		{
			return this.supplierOfDependencies.get( name );
		}
		
		return null;
	}

	/**
	 * An iterator over the elements in 'all' List.
	 * @return an iterator for 'all' List.
	 */
	public final Iterator<MIRDependency> getSupplierOfDependencyIterator()
	{
		if( this.supplierOfDependencies != null )
		{
			return this.supplierOfDependencies.iterator();
		}
		
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * This method removes <code>removed</code> object 'MIRDependency' from 'all' List.
	 * @param dependency to be removed
	 * @return true if 'removed' object existed.
	 */
	public final boolean removeSupplierOfDependency( final MIRDependency dependency )
	{
		if( dependency != null && this.supplierOfDependencies != null && this.supplierOfDependencies.remove( dependency ) )
		{
			// Clears only the supplier link. The dependency stays linked to its client class.
			dependency.hasSupplierClass = null;
			
			if( this.supplierOfDependencies.isEmpty() )
			{
				this.supplierOfDependencies = null;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * This method removes all objects from 'all' List while ensuring unlink of opposite relations.
	 */
	public final void removeSupplierOfDependencys()
	{
		if( this.supplierOfDependencies != null )
		{
			Iterator<MIRDependency> iter = this.supplierOfDependencies.iterator();
			while( iter.hasNext() )
			{
				// Only supplier links are cleared. Client links are not affected.
				iter.next().hasSupplierClass = null;
			}
			
			this.supplierOfDependencies = null;
		}
	}

	/**this <b>is</b> the meta class.
	 * Do <b>not</b> change or override.
	 */
	private static MIRMetaClass metaClass = MIRClass.staticGetMetaClass();
	
	/**
	 * Builds the meta class on first use, registering its attributes and links.
	 * @return the MetaClass object.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		// Builds the meta class once. The static field initializer calls this method while
		// metaClass is still null, so the building normally happens when the class is initialized,
		// and later calls return the same object.
		if( metaClass == null )
		{
			// The parent meta class is obtained first and passed in, so MIRClassifier's meta class
			// is always built before this one. The type id must match getElementType. Each
			// attribute default registered below must match the initializer of its field:
			// CppClassType 1, Generate true, CppMultiplicity "0", all others 0 or false.
			metaClass = new MIRMetaClass( MIRClassifier.staticGetMetaClass(), MIRElementType.CLASS, "Class", false );
			// Attributes
			new MIRMetaAttribute( metaClass, (short)35, "CppClassType", "java.lang.Byte", MIRClassCategoryType.class, (byte)1 );
			new MIRMetaAttribute( metaClass, (short)39, "CppScope", "java.lang.Byte", MIRVisibilityType.class, (byte)0 );
			new MIRMetaAttribute( metaClass, (short)36, "CppConcurrency", "java.lang.Byte", MIRConcurrencyType.class, (byte)0 );
			new MIRMetaAttribute( metaClass, (short)34, "CppAbstract", "java.lang.Boolean", null, false );
			new MIRMetaAttribute( metaClass, (short)38, "CppPersistent", "java.lang.Boolean", null, false );
			// "0" is also what setCppMultiplicity stores for null, so the registered default and
			// the null value are the same.
			new MIRMetaAttribute( metaClass, (short)37, "CppMultiplicity", "java.lang.String", null, "0" );
			new MIRMetaAttribute( metaClass, (short)40, "CppSpace", "java.lang.Integer", null, 0 );
			new MIRMetaAttribute( metaClass, (short)42, "DimensionalType", "java.lang.Byte", MIRDimensionalType.class, (byte)0 );
			new MIRMetaAttribute( metaClass, (short)41, "DimensionalRole", "java.lang.Byte", MIRDimensionalRoleType.class, (byte)0 );
			new MIRMetaAttribute( metaClass, (short)472, "Generate", "java.lang.Boolean", null, true );
			// Links
			new MIRMetaLink( metaClass, (short)39, "Argument", false, (byte)3, (short)24, (short)5 );
			// In this list the boolean is true for the four links held in single fields
			// (Association, ClassType, Grouping, PrimaryCandidateKey) and false for the ten held
			// in collections.
			new MIRMetaLink( metaClass, (short)50, "Association", true, (byte)1, (short)17, (short)7 );
			new MIRMetaLink( metaClass, (short)42, "AssociationRole", false, (byte)0, (short)18, (short)10 );
			new MIRMetaLink( metaClass, (short)51, "ClassType", true, (byte)1, (short)66, (short)62 );
			new MIRMetaLink( metaClass, (short)45, "Dependency", false, (byte)0, (short)40, (short)82 );
			new MIRMetaLink( metaClass, (short)391, "GeneralizationRole", false, (byte)0, (short)155, (short)389 );
			new MIRMetaLink( metaClass, (short)49, "Grouping", true, (byte)3, (short)65, (short)132 );
			new MIRMetaLink( metaClass, (short)48, "Index", false, (byte)3, (short)51, (short)143 );
			new MIRMetaLink( metaClass, (short)54, "Key", false, (byte)3, (short)20, (short)155 );
			new MIRMetaLink( metaClass, (short)38, "Operation", false, (byte)3, (short)23, (short)194 );
			new MIRMetaLink( metaClass, (short)43, "PrimaryCandidateKey", true, (byte)1, (short)21, (short)35 );
			// Realization and SpecificationOfRealization share the same target type id but are
			// separate links, matching the two collections and the two back links on
			// MIRRealization.
			new MIRMetaLink( metaClass, (short)44, "Realization", false, (byte)0, (short)41, (short)224 );
			new MIRMetaLink( metaClass, (short)47, "SpecificationOfRealization", false, (byte)0, (short)41, (short)225 );
			// Dependency and SupplierOfDependency likewise share a target type id but are
			// registered as separate links.
			new MIRMetaLink( metaClass, (short)46, "SupplierOfDependency", false, (byte)0, (short)40, (short)83 );
		}
		return metaClass;
	}

	/**
	 * virtual meta class object request method.
	 * @return meta class object associated with this element instance.
	 */
	@Override
	public MIRMetaClass getMetaClass()
	{
		// Every instance returns the one shared static meta class. No instance ever builds its
		// own.
		return MIRClass.staticGetMetaClass(); 
	}
}
