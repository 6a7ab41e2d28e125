package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Represents a field in a ReportMap.
 * Element Type Id: 123.
 */
public class MIRReportField extends MIRReportItem
{

  /**
   * Default constructor.
   */
  public MIRReportField()
  {
    super();
  }

  /**
   * Copy constructor.
   * @param reportField Object being copied.
   */
  public MIRReportField ( final MIRReportField reportField )
  {
    setFrom( reportField );
  }

  /**
   * Clones this object.
   *
   * @return A clone of this object.
   */
  @Override
  public Object clone()
  {
    return new MIRReportField( this );
  }

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    return MIRElementType.REPORT_FIELD;
  }

  //
  // hasFeature
  //
  /**
   * Feature associated to this ReportField.
   */
  protected transient MIRFeature hasFeature = null;

  /**
   * Sets the feature associated to this ReportField.
   *
   * @param hasFeature
   *          Feature associated to this ReportField.
   */
  public final void addFeature( final MIRFeature hasFeature )
  {
    // Checks run in order: null, self, then an existing link. Each failure throws before anything
    // changes.
    if ( hasFeature == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] { "ReportField", "Feature" } ) );
    }
    if ( hasFeature._equals(this) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] { "ReportField", "Feature" } ) );
    }
    if ( this.hasFeature != null )
    {
      // The same feature again counts as a duplicate. A different one means the link is taken and
      // removeFeature must be called first.
      if(this.hasFeature._equals(hasFeature))
      {
        throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] { "ReportField", "Feature" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] { "ReportField", "Feature" } ) );
    }
    this.hasFeature = hasFeature;
    // Keeps both sides in step: the feature lists this field in its report field collection.
    this.hasFeature.getReportFieldCollection().add( this );
  }

  /**
   * Retrieves the feature associated to this ReportField.
   *
   * @return Associated Feature.
   */
  public final MIRFeature getFeature()
  {
    return hasFeature;
  }

  /**
   * Removes, if any, the feature associated to this ReportField.
   *
   * @return true is there was something to remove, false otherwise.
   */
  public final boolean removeFeature()
  {
    if ( hasFeature != null )
    {
      // Reads the feature's collection field directly, relying on it being non-null while this
      // link exists.
      hasFeature.reportFields.remove( this );
      if ( hasFeature.reportFields.isEmpty() )
      {
        // Drops an emptied collection back to null, so null stands for no report fields.
        hasFeature.reportFields = null;
      }
      hasFeature = null;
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
    if ( metaClass == null )
    {
      // Registers the single Feature link, the one managed by addFeature and removeFeature.
      metaClass = new MIRMetaClass( MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_FIELD, "ReportField", false );

      // from ReportField
      new MIRMetaLink( metaClass, ( short )319, "Feature", true,
                       ( byte )1,
                       ( short )77,
                       ( short )317 );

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
    // Runs before super._rename, so the feature's collection can re-file this field while it still
    // carries the old name.
    if ( hasFeature != null )
    {
      hasFeature.reportFields.rename( this, name );
    }
    super._rename( name );
  }
}
