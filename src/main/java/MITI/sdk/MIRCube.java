package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * The MIRCube class.
 */
public class MIRCube
  extends MIRClassifier
{
  /**
   * Constructs a new MIRCube object.
   */
  public MIRCube() { }

  /**
   * Constructs a new MIRCube object copying the given source.
   * @param source The source object.
   */
  public MIRCube(MIRCube source)
  {
    setFrom(source);
  }

  /**
   * Clones this object and returns the result.
   * @return a new MIRCube object.
   */
  @Override
  public Object clone()
  {
    return new MIRCube(this);
  }

  /**
   * Gets the element type.
   * @return the element type.
   */
  @Override
  public short getElementType() { return MIRElementType.CUBE; }

  /**
   * This is null until the first add and is reset to null when emptied, and readers treat null as
   * empty. filters and joins follow the same rule.
   */
  protected transient MIRObjectCollection<MIRCubeDimensionAssociation> cubeDimensionAssociations = null;

  protected MIRObjectCollection<MIRCubeDimensionAssociation> getCubeDimensionAssociationCollection()
  {
    // Uses the OBJECT collection type, unlike the NAME type in MIRContainerStep. No add method in
    // this class checks for name collisions.
    cubeDimensionAssociations = MIRObjectCollections.get(cubeDimensionAssociations, MIRSdkCollection.Type.OBJECT);
    return cubeDimensionAssociations;
  }

  public SortedSet<MIRCubeDimensionAssociation> getCubeDimensionAssociations()
  {
    return MIRObjectCollections.sortedSet(cubeDimensionAssociations);
  }

  /**
   * Adds an MIRCubeDimensionAssociation.
   * @param cubeDimensionAssociation the MIRCubeDimensionAssociation object to add.
   * @throws IllegalArgumentException if cubeDimensionAssociation does not meet the preconditions.
   */
  public final void addCubeDimensionAssociation(MIRCubeDimensionAssociation cubeDimensionAssociation)
  {
    // CANNOT_ADD_NULL
    if (cubeDimensionAssociation == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"Cube", "CubeDimensionAssociation"}));
    // CANNOT_ADD_SELF
    if (cubeDimensionAssociation._equals(this))
       throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"Cube", "CubeDimensionAssociation"}));
    // ALREADY_LINKED
    if (cubeDimensionAssociation.hasCube != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"CubeDimensionAssociation", "Cube"}));
    // CANNOT_ADD_TWICE
    if (cubeDimensionAssociations != null)
    {
      // Checked only once the collection exists, since a null collection holds nothing.
      if (cubeDimensionAssociations.contains(cubeDimensionAssociation) == true)
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"Cube", "CubeDimensionAssociation"}));
    }
    getCubeDimensionAssociationCollection().add(cubeDimensionAssociation);
    // CubeDimensionAssociation is one-to-many through the hasCube back link. ALREADY_LINKED tests
    // that link, so an association sits in at most one cube.
    cubeDimensionAssociation.hasCube = this;
  }

  public final int getCubeDimensionAssociationCount()
  {
    return (cubeDimensionAssociations != null) ? cubeDimensionAssociations.size() : 0;
  }

  public final boolean containsCubeDimensionAssociation(MIRCubeDimensionAssociation cubeDimensionAssociation)
  {
    if (cubeDimensionAssociation != null && cubeDimensionAssociations != null)
      return cubeDimensionAssociations.contains(cubeDimensionAssociation);
    return false;
  }

  public final MIRCubeDimensionAssociation getCubeDimensionAssociation(String name)
  {
    return (cubeDimensionAssociations != null) ? cubeDimensionAssociations.get(name) : null;
  }

  public final Iterator<MIRCubeDimensionAssociation> getCubeDimensionAssociationIterator()
  {
    if (cubeDimensionAssociations != null)
      return cubeDimensionAssociations.iterator();
    // Returns an empty iterator rather than null when there are no associations.
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes an MIRCubeDimensionAssociation.
   * @param cubeDimensionAssociation the MIRCubeDimensionAssociation object to remove.
   * @return true if the object exists and is removed, false if the objects does not exist.
   */
  public final boolean removeCubeDimensionAssociation(MIRCubeDimensionAssociation cubeDimensionAssociation)
  {
    if (cubeDimensionAssociation != null && cubeDimensionAssociations != null)
    {
      if (cubeDimensionAssociations.remove(cubeDimensionAssociation) == true)
      {
        // Clearing hasCube lets the association be added to another cube.
        cubeDimensionAssociation.hasCube = null;
        if (cubeDimensionAssociations.isEmpty() == true)
          cubeDimensionAssociations = null;
        return true;
      }
    }
    return false;
  }

  public final void removeCubeDimensionAssociations()
  {
    if (cubeDimensionAssociations != null)
    {
      Iterator<MIRCubeDimensionAssociation> i = cubeDimensionAssociations.iterator();
      // Clears every back link before the collection is dropped.
      while (i.hasNext())
        i.next().hasCube = null;
      cubeDimensionAssociations = null;
    }
  }

  protected transient MIRObjectCollection<MIRFilter> filters = null;

  protected MIRObjectCollection<MIRFilter> getFilterCollection()
  {
    filters = MIRObjectCollections.get(filters, MIRSdkCollection.Type.OBJECT);
    return filters;
  }

  public SortedSet<MIRFilter> getFilters()
  {
    return MIRObjectCollections.sortedSet(filters);
  }

  /**
   * Adds an MIRFilter.
   * @param filter the MIRFilter object to add.
   * @throws IllegalArgumentException if filter does not meet the preconditions.
   */
  public final void addFilter(MIRFilter filter)
  {
    // CANNOT_ADD_NULL
    if (filter == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"Cube", "Filter"}));
    // CANNOT_ADD_SELF
    if (filter._equals(this))
       throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"Cube", "Filter"}));
    // CANNOT_ADD_TWICE
    if (filters != null && filters.contains(filter) == true)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"Cube", "Filter"}));
    getFilterCollection().add(filter);
    // Filter links are many-to-many, with a collection on both sides, so the cube is added to the
    // filter's side too. There is no ALREADY_LINKED check, since a filter may belong to several
    // cubes.
    filter.getCubeCollection().add(this);
  }

  public final int getFilterCount()
  {
    return (filters != null) ? filters.size() : 0;
  }

  public final boolean containsFilter(MIRFilter filter)
  {
    if (filter != null && filters != null)
      return filters.contains(filter);
    return false;
  }

  public final MIRFilter getFilter(String name)
  {
    return (filters != null) ? filters.get(name) : null;
  }

  public final Iterator<MIRFilter> getFilterIterator()
  {
    if (filters != null)
      return filters.iterator();
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes an MIRFilter.
   * @param filter the MIRFilter object to remove.
   * @return true if the object exists and is removed, false if the objects does not exist.
   */
  public final boolean removeFilter(MIRFilter filter)
  {
    if (filter != null && filters != null)
    {
      if (filters.remove(filter) == true)
      {
        // filter.cubes is non-null here because addFilter put this cube in it. It is set back to
        // null when emptied, matching the null-means-empty rule on this side.
        filter.cubes.remove(this);
        if (filter.cubes.isEmpty() == true)
          filter.cubes = null;
        if (filters.isEmpty() == true)
          filters = null;
        return true;
      }
    }
    return false;
  }

  public final void removeFilters()
  {
    if (filters != null)
    {
      Iterator<MIRFilter> i = filters.iterator();
      while (i.hasNext())
      {
        MIRFilter filter = i.next();
        // This loop changes only the filters' own collections, not filters itself, so the iterator
        // stays valid. filters is dropped afterwards.
        filter.cubes.remove(this);
        if (filter.cubes.isEmpty() == true)
          filter.cubes = null;
      }
      filters = null;
    }
  }

  protected transient MIRObjectCollection<MIRJoin> joins = null;

  protected MIRObjectCollection<MIRJoin> getJoinCollection()
  {
    joins = MIRObjectCollections.get(joins, MIRSdkCollection.Type.OBJECT);
    return joins;
  }

  public SortedSet<MIRJoin> getJoins()
  {
    return MIRObjectCollections.sortedSet(joins);
  }

  /**
   * Adds an MIRJoin.
   * @param join the MIRJoin object to add.
   * @throws IllegalArgumentException if join does not meet the preconditions.
   */
  public final void addJoin(MIRJoin join)
  {
    // CANNOT_ADD_NULL
    if (join == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"Cube", "Join"}));
    // CANNOT_ADD_SELF
    if (join._equals(this))
       throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"Cube", "Join"}));
    // CANNOT_ADD_TWICE
    if (joins != null && joins.contains(join) == true)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"Cube", "Join"}));
    getJoinCollection().add(join);
    // Uses the same two-sided link as addFilter.
    join.getCubeCollection().add(this);
  }

  public final int getJoinCount()
  {
    return (joins != null) ? joins.size() : 0;
  }

  public final boolean containsJoin(MIRJoin join)
  {
    if (join != null && joins != null)
      return joins.contains(join);
    return false;
  }

  public final MIRJoin getJoin(String name)
  {
    return (joins != null) ? joins.get(name) : null;
  }

  public final Iterator<MIRJoin> getJoinIterator()
  {
    if (joins != null)
      return joins.iterator();
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes an MIRJoin.
   * @param join the MIRJoin object to remove.
   * @return true if the object exists and is removed, false if the objects does not exist.
   */
  public final boolean removeJoin(MIRJoin join)
  {
    if (join != null && joins != null)
    {
      if (joins.remove(join) == true)
      {
        // Uses the same two-sided unlink as removeFilter.
        join.cubes.remove(this);
        if (join.cubes.isEmpty() == true)
          join.cubes = null;
        if (joins.isEmpty() == true)
          joins = null;
        return true;
      }
    }
    return false;
  }

  public final void removeJoins()
  {
    if (joins != null)
    {
      Iterator<MIRJoin> i = joins.iterator();
      while (i.hasNext())
      {
        MIRJoin join = i.next();
        // Uses the same two-sided unlink as removeFilters.
        join.cubes.remove(this);
        if (join.cubes.isEmpty() == true)
          join.cubes = null;
      }
      joins = null;
    }
  }

  // static metadata

  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // Built lazily because the static field initializer calls this method. 85 must match
      // getElementType.
      metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), MIRElementType.CUBE, "Cube", false);
      new MIRMetaLink(metaClass, (short) 77, "CubeDimensionAssociation", false,
                      (byte) 3,
                      (short) 86, (short) 78);
      new MIRMetaLink(metaClass, (short) 75, "Filter", false,
                      (byte) 0,
                      (short) 89, (short) 120);
      new MIRMetaLink(metaClass, (short) 76, "Join", false,
                      (byte) 0,
                      (short) 92, (short) 149);
    }
    return metaClass;
  }

  /**
   * Gets the MIRMetaClass for this object.
   * @return The MIRMetaClass.
   */
  @Override
  public MIRMetaClass getMetaClass() { return MIRCube.staticGetMetaClass(); }


  /**
   * Renames this object, also updating its entry in the cube collections of the linked filters and joins.
   * @param name the new name to use.
   */
  @Override
  protected void _rename(String name)
  {
    // Each linked filter and join re-keys this cube in its own cube collection while this object
    // still carries the old name. super._rename runs last.
    if (filters != null)
    {
      Iterator<MIRFilter> i = filters.iterator();
      while (i.hasNext())
        i.next().cubes.rename(this, name);
    }
    if (joins != null)
    {
      Iterator<MIRJoin> i = joins.iterator();
      while (i.hasNext())
        i.next().cubes.rename(this, name);
    }
    super._rename(name);
  }
}
