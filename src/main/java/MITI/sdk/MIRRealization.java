package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Represents a realization relationship between a realizing class and its specification class.
 * Element Type Id: 41.
 */
public class MIRRealization extends MIRRelationship
{

  /**
   * Default constructor.
   */
  public MIRRealization()
  {
    super();
  }

  /**
   * Copy constructor.
   *
   * @param realization
   *          Object being copied.
   */
  public MIRRealization( final MIRRealization realization )
  {
    // This class does not override setFrom, so nothing here copies the two class links.
    setFrom( realization );
  }

  /**
   * Clones this object.
   *
   * @return A clone of this object.
   */
  @Override
  public Object clone()
  {
    return new MIRRealization( this );
  }

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    // Must stay equal to the id 41 registered for the meta class below.
    return MIRElementType.REALIZATION;
  }

  //
  // hasRealizationClass
  //
  /**
   * Source association end of this realization.
   */
  protected transient MIRClass hasRealizationClass = null;

  /**
   * Sets the source association end of this realization.
   *
   * @param hasRealizationClass
   *          Source association end of this realization.
   */
  public final void addRealizationClass( final MIRClass hasRealizationClass )
  {
    // Checks run in order: null, self, then an existing link. Each failure throws before any field
    // or collection changes, so a rejected call leaves both ends untouched.
    if ( hasRealizationClass == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] { "Realization", "RealizationClass" } ) );
    }
    if ( hasRealizationClass._equals(this) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] { "Realization", "RealizationClass" } ) );
    }
    if ( this.hasRealizationClass != null )
    {
      // Linking the same class again is reported as a duplicate. Any other class means this end is
      // taken and must be removed first.
      if(this.hasRealizationClass._equals(hasRealizationClass))
      {
        throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] { "Realization", "RealizationClass" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] { "Realization", "RealizationClass" } ) );
    }
    this.hasRealizationClass = hasRealizationClass;
    // Keeps both sides in step: the class lists this realization in its realization collection.
    this.hasRealizationClass.getRealizationCollection().add( this );
  }

  /**
   * Retrieves the source association end of this realization.
   *
   * @return Associated Class.
   */
  public final MIRClass getRealizationClass()
  {
    return hasRealizationClass;
  }

  /**
   * Removes, if any, the source association end of this realization.
   *
   * @return true is there was something to remove, false otherwise.
   */
  public final boolean removeRealizationClass()
  {
    if ( hasRealizationClass != null )
    {
      // Reads the class's collection field directly, relying on it being non-null while this link
      // exists.
      hasRealizationClass.realizations.remove( this );
      if ( hasRealizationClass.realizations.isEmpty() )
      {
        // Drops an emptied collection back to null, so null stands for no realizations.
        hasRealizationClass.realizations = null;
      }
      hasRealizationClass = null;
      return true;
    }
    return false;
  }

  //
  // hasSpecificationClass
  //
  /**
   * Target association end of this realization.
   */
  protected transient MIRClass hasSpecificationClass = null;

  /**
   * Sets the target association end of this realization.
   *
   * @param hasSpecificationClass
   *          Target association end of this realization.
   */
  public final void addSpecificationClass( final MIRClass hasSpecificationClass )
  {
    if ( hasSpecificationClass == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] { "Realization", "SpecificationClass" } ) );
    }
    if ( hasSpecificationClass._equals(this) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] { "Realization", "SpecificationClass" } ) );
    }
    if ( this.hasSpecificationClass != null )
    {
      if(this.hasSpecificationClass._equals(hasSpecificationClass))
      {
        throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] { "Realization", "SpecificationClass" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] { "Realization", "SpecificationClass" } ) );
    }
    this.hasSpecificationClass = hasSpecificationClass;
    // Mirrors addRealizationClass for the target end: the class lists this realization among the
    // realizations it specifies.
    this.hasSpecificationClass.getSpecificationOfRealizationCollection().add( this );
  }

  /**
   * Retrieves the target association end of this realization.
   *
   * @return Associated Class.
   */
  public final MIRClass getSpecificationClass()
  {
    return hasSpecificationClass;
  }

  /**
   * Removes, if any, the target association end of this realization.
   *
   * @return true is there was something to remove, false otherwise.
   */
  public final boolean removeSpecificationClass()
  {
    if ( hasSpecificationClass != null )
    {
      hasSpecificationClass.specificationOfRealizations.remove( this );
      if ( hasSpecificationClass.specificationOfRealizations.isEmpty() )
      {
        // Same null-for-empty rule as removeRealizationClass.
        hasSpecificationClass.specificationOfRealizations = null;
      }
      hasSpecificationClass = null;
      return true;
    }
    return false;
  }

  /**
   * Meta Class description of this class.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Creates, if needed, and returns the Meta Class of this class.
   *
   * @return MIRMetaClass of this class.
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    // Built once. The static initializer also calls this, and the null check means a meta class
    // built earlier is reused, not rebuilt.
    if ( metaClass == null )
    {
      // The parent's meta class is passed in, so it is built first if needed.
      metaClass = new MIRMetaClass( MIRRelationship.staticGetMetaClass(), MIRElementType.REALIZATION, "Realization", false );

      // from Realization
      new MIRMetaLink( metaClass, ( short )224, "RealizationClass", true,
                       ( byte )1,
                       ( short )13,
                       ( short )44 );

      // to Class
      new MIRMetaLink( metaClass, ( short )225, "SpecificationClass", true,
                       ( byte )1,
                       ( short )13,
                       ( short )47 );

    }
    return metaClass;
  }

  /**
   * Retrieves the Meta Class of this class.
   *
   * @return MIRMetaClass of this class.
   */
  @Override
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }

  /**
   * Force update the cache if this object is renamed.
   *
   * @param name New name of this object
   */
  @Override
  protected void _rename( final String name )
  {
    // Runs before super._rename changes the name, so each class's collection can re-file this
    // entry while it still carries the old name.
    if ( hasRealizationClass != null )
    {
      hasRealizationClass.realizations.rename( this, name );
    }
    if ( hasSpecificationClass != null )
    {
      hasSpecificationClass.specificationOfRealizations.rename( this, name );
    }
    super._rename( name );
  }
}
