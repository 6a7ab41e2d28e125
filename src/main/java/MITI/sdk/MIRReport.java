package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Report owning classifiers and report items.
 * Element Type Id: 119.
 */
public class MIRReport extends MIRModelElement
{

  /**
   * Default constructor.
   */
  public MIRReport()
  {
    super();
  }

  /**
   * Copy constructor.
   * @param report Object being copied.
   */
  public MIRReport ( final MIRReport report )
  {
    setFrom( report );
  }

  /**
   * Clones this object.
   *
   * @return A clone of this object.
   */
  @Override
  public Object clone()
  {
    return new MIRReport( this );
  }

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    return MIRElementType.REPORT;
  }

  //
  // Classifiers
  //
  /**
   * Collection of classifiers.
   */
  protected transient MIRObjectCollection<MIRClassifier> classifiers = null;

  /**
   * Retrieves the collection of Classifiers.
   *
   * @return Collection of Classifiers.
   */
  protected MIRObjectCollection<MIRClassifier> getClassifierCollection()
  {
    // Created on first use. The field stays null while the report has no classifiers.
    classifiers = MIRObjectCollections.get( classifiers, MIRSdkCollection.Type.OBJECT );
    return classifiers;
  }

  /**
   * Retrieves a Set over which iterate on the Classifiers.
   *
   * @return Set of Classifier.
   */
  public SortedSet<MIRClassifier> getClassifiers()
  {
    return MIRObjectCollections.sortedSet( classifiers );
  }

  /**
   * Adds an association from this Report to a Classifier.
   *
   * @param reportEntity
   *            Classifier to associate to this Report.
   */
  public final void addClassifier( final MIRClassifier reportEntity )
  {
    // Checks run in order: null, self, classifier already owned by a report, classifier already in
    // this report. All throw before anything changes.
    if ( reportEntity == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] { "Report", "Classifier" } ) );
    }
    if ( reportEntity._equals(this) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] { "Report", "Classifier" } ) );
    }
    // A classifier belongs to at most one report and must be removed from its current one first.
    // The message names the classifier side, because its own link is the one taken.
    if ( reportEntity.hasReport != null )
    {
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] { "Classifier", "Report" } ) );
    }
    if ( classifiers != null && classifiers.contains( reportEntity ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] { "Report", "Classifier" } ) );
    }
    // The collection is only created here, after every check has passed, so a rejected add leaves
    // it null. Both sides are then set together.
    getClassifierCollection().add( reportEntity );
    reportEntity.hasReport = this;
  }

  /**
   * Retrieves the number of Classifiers associated.
   *
   * @return Number of associated Classifiers.
   */
  public final int getClassifierCount()
  {
    if ( classifiers != null )
    {
      return classifiers.size();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Checks if a Classifier object is associated to this Report.
   *
   * @param reportEntity
   *            Classifier to check for.
   * @return true if the object is associated to this Report.
   */
  public final boolean containsClassifier( final MIRClassifier reportEntity )
  {
    // A null argument and a missing collection both mean not contained.
    if ( reportEntity == null || classifiers == null )
    {
      return false;
    }
    else
    {
      return classifiers.contains( reportEntity );
    }
  }

  /**
   * Retrieves the Classifier corresponding to an external name.
   *
   * @param externalName
   *            External name of the Classifier to search.
   *
   * @return Corresponding Classifier.
   */
  public final MIRClassifier getClassifier( final String externalName )
  {
    // Null while the report has no classifiers.
    if ( classifiers != null )
    {
      return classifiers.get( externalName );
    }
    else
    {
      return null;
    }
  }

  /**
   * Retrieves an iterator over the Classifiers associated to this Report.
   *
   * @return A new Iterator on Classifier.
   */
  public final Iterator<MIRClassifier> getClassifierIterator()
  {
    if ( classifiers != null )
    {
      return classifiers.iterator();
    }
    // Returns an empty iterator rather than null when there are no classifiers.
    return MIRObjectCollections.<MIRClassifier>emptySet().iterator();
  }

  /**
   * Removes an association to a Classifier object.
   *
   * @param reportEntity
   *            Classifier to remove.
   *
   * @return true if the link was found and removed.
   */
  public final boolean removeClassifier( final MIRClassifier reportEntity )
  {
    if ( reportEntity != null )
    {
      if ( classifiers != null )
      {
        // hasReport is cleared only when the classifier was actually in this report, so one held
        // by another report is left alone.
        if ( classifiers.remove( reportEntity ) )
        {
          reportEntity.hasReport = null;
          if ( classifiers.isEmpty() )
          {
            // Back to null when empty, the same state as a report with no classifiers.
            classifiers = null;
          }
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Removes all the associations to Classifiers.
   */
  public final void removeClassifiers()
  {
    if ( classifiers != null )
    {
      // Clears every back-link and then drops the whole collection, rather than removing entries
      // while iterating it.
      for ( final MIRClassifier rc : classifiers )
      {
        rc.hasReport = null;
      }
      classifiers = null;
    }
  }

  //
  // ReportItems
  //
  /**
   * Collection of report items.
   */
  protected transient MIRObjectCollection<MIRReportItem> reportItems = null;

  /**
   * Retrieves the collection of ReportItems.
   *
   * @return Collection of ReportItems.
   */
  protected MIRObjectCollection<MIRReportItem> getReportItemCollection()
  {
    // Created on first use, same rule as the classifier collection.
    reportItems = MIRObjectCollections.get( reportItems, MIRSdkCollection.Type.OBJECT );
    return reportItems;
  }

  /**
   * Retrieves a Set over which iterate on the ReportItems.
   *
   * @return Set of ReportItem.
   */
  public SortedSet<MIRReportItem> getReportItems()
  {
    return MIRObjectCollections.sortedSet( reportItems );
  }

  /**
   * Adds an association from this Report to a ReportItem.
   *
   * @param reportElement
   *            ReportItem to associate to this Report.
   */
  public final void addReportItem( final MIRReportItem reportElement )
  {
    // Same checks in the same order as addClassifier, applied to report items.
    if ( reportElement == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] { "Report", "ReportItem" } ) );
    }
    if ( reportElement._equals(this) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] { "Report", "ReportItem" } ) );
    }
    if ( reportElement.hasReport != null )
    {
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] { "ReportItem", "Report" } ) );
    }
    if ( reportItems != null && reportItems.contains( reportElement ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] { "Report", "ReportItem" } ) );
    }
    getReportItemCollection().add( reportElement );
    reportElement.hasReport = this;
  }

  /**
   * Retrieves the number of ReportItems associated.
   *
   * @return Number of associated ReportItems.
   */
  public final int getReportItemCount()
  {
    if ( reportItems != null )
    {
      return reportItems.size();
    }
    else
    {
      return 0;
    }
  }

  /**
   * Checks if a ReportItem object is associated to this Report.
   *
   * @param reportElement
   *            ReportItem to check for.
   * @return true if the object is associated to this Report.
   */
  public final boolean containsReportItem( final MIRReportItem reportElement )
  {
    if ( reportElement == null || reportItems == null )
    {
      return false;
    }
    else
    {
      return reportItems.contains( reportElement );
    }
  }

  /**
   * Retrieves the ReportItem corresponding to an external name.
   *
   * @param externalName
   *            External name of the ReportItem to search.
   *
   * @return Corresponding ReportItem.
   */
  public final MIRReportItem getReportItem( final String externalName )
  {
    if ( reportItems != null )
    {
      return reportItems.get( externalName );
    }
    else
    {
      return null;
    }
  }

  /**
   * Retrieves an iterator over the ReportItems associated to this Report.
   *
   * @return A new Iterator on ReportItem.
   */
  public final Iterator<MIRReportItem> getReportItemIterator()
  {
    if ( reportItems != null )
    {
      return reportItems.iterator();
    }
    return MIRObjectCollections.<MIRReportItem>emptySet().iterator();
  }

  /**
   * Retrieves a List over which iterate on the ReportItems, sorted by MIRReportItem.ByPosition.
   *
   * @return New List of ReportItem, sorted on the position.
   *
   * @see MIRReportItem.ByPosition
   */
  public final List<MIRReportItem> getReportItemByPosition()
  {
    if ( reportItems != null )
    {
      // Copies into a new list, so sorting by position leaves the collection's own order alone.
      final List<MIRReportItem> reportItemsList = new ArrayList<MIRReportItem>();
      reportItemsList.addAll( reportItems.values() );
      MIRObjectCollections.sort( reportItemsList, MIRReportItem.ByPosition );
      return reportItemsList;
    }
    // An empty list, not null, when there are no report items.
    return MIRObjectCollections.<MIRReportItem>emptyList();
  }

  /**
   * Removes an association to a ReportItem object.
   *
   * @param reportElement
   *            ReportItem to remove.
   *
   * @return true if the link was found and removed.
   */
  public final boolean removeReportItem( final MIRReportItem reportElement )
  {
    if ( reportElement != null )
    {
      if ( reportItems != null )
      {
        if ( reportItems.remove( reportElement ) )
        {
          // Back-link is cleared only for an item that was in this report.
          reportElement.hasReport = null;
          if ( reportItems.isEmpty() )
          {
            // Null again when empty, same as for classifiers.
            reportItems = null;
          }
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Removes all the associations to ReportItems.
   */
  public final void removeReportItems()
  {
    if ( reportItems != null )
    {
      // Clears each item's back-link before the collection is dropped.
      for ( final MIRReportItem rt : reportItems )
      {
        rt.hasReport = null;
      }
      reportItems = null;
    }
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
      metaClass = new MIRMetaClass( MIRModelElement.staticGetMetaClass(), MIRElementType.REPORT, "Report", false );

      // from Report
      new MIRMetaLink( metaClass, ( short )371, "Classifier", false,
                       ( byte )3,
                       ( short )75,
                       ( short )372 );

      // from Report
      new MIRMetaLink( metaClass, ( short )315, "ReportItem", false,
                       ( byte )3,
                       ( short )124,
                       ( short )320 );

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
}
