package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * The MIRContainerStep class.
 */
public class MIRContainerStep
  extends MIRActivityStep
{
  /**
   * Constructs a new MIRContainerStep object.
   */
  public MIRContainerStep() { }

  /**
   * Constructs a new MIRContainerStep object copying the given source.
   * @param source The source object.
   */
  public MIRContainerStep(MIRContainerStep source)
  {
    setFrom(source);
  }

  /**
   * Clones this object and returns the result.
   * @return a new MIRContainerStep object.
   */
  @Override
  public Object clone()
  {
    // Copies through the copy constructor, so the result is always a MIRContainerStep.
    return new MIRContainerStep(this);
  }

  /**
   * Gets the element type.
   * @return the element type.
   */
  @Override
  public short getElementType() { return MIRElementType.CONTAINER_STEP; }

  /**
   * This is null until the first add and is set back to null when the last step is removed. Every
   * reader treats null as empty.
   */
  protected transient MIRObjectCollection<MIRActivityStep> activitySteps = null;

  protected MIRObjectCollection<MIRActivityStep> getActivityStepCollection()
  {
    // Creates the collection on first use, with the NAME collection type. The add methods reach
    // the field only through here.
    activitySteps = MIRObjectCollections.get(activitySteps, MIRSdkCollection.Type.NAME);
    return activitySteps;
  }

  public SortedSet<MIRActivityStep> getActivitySteps()
  {
    // Passes the field as it is, so this works on null and does not create the collection.
    return MIRObjectCollections.sortedSet(activitySteps);
  }

  /**
   * Adds an MIRActivityStep.
   * @param activityStep the MIRActivityStep object to add.
   * @throws IllegalArgumentException if activityStep does not meet the preconditions.
   */
  public final void addActivityStep(MIRActivityStep activityStep)
  {
    // CANNOT_ADD_NULL
    if (activityStep == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"ContainerStep", "ActivityStep"}));
    // CANNOT_ADD_SELF
    if (activityStep._equals(this))
       throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"ContainerStep", "ActivityStep"}));
    // ALREADY_LINKED
    if (activityStep.hasContainerStep != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"ActivityStep", "ContainerStep"}));
    // CANNOT_ADD_TWICE
    if (activitySteps != null)
    {
      // A null collection is empty, so the duplicate and name checks run only once it exists.
      if (activitySteps.contains(activityStep) == true)
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"ContainerStep", "ActivityStep"}));
      // NAME_COLLISION
      if (_allowName(activitySteps, activityStep) == false)
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] {"ContainerStep", getPath(), "ActivityStep", "Name", activityStep.getPath()}));
    }
    getActivityStepCollection().add(activityStep);
    // ALREADY_LINKED tests this back link, so a step can sit in at most one container. It is set
    // only after every check has passed.
    activityStep.hasContainerStep = this;
  }

  /**
   * Adds an MIRActivityStep. If a collision exists, the '/' character is used to make the added object name unique.
   * @param activityStep the MIRActivityStep object to add.
   * @return true if the activityStep name collided (and was made unique), false otherwise.
   * @throws IllegalArgumentException if activityStep does not meet the preconditions.
   */
  public final boolean addActivityStepUniqueName(MIRActivityStep activityStep)
  {
    return addActivityStepUniqueName(activityStep, '/');
  }

  /**
   * Adds an MIRActivityStep. If a collision exists, the delimiter character is used to make the added object name unique.
   * @param activityStep the MIRActivityStep object to add.
   * @param delimiter the character used to make the name unique.
   * @return true if the activityStep name collided (and was made unique), false otherwise.
   * @throws IllegalArgumentException if activityStep does not meet the preconditions.
   */
  public final boolean addActivityStepUniqueName(MIRActivityStep activityStep, char delimiter)
  {
    // CANNOT_ADD_NULL
    if (activityStep == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"ContainerStep", "ActivityStep"}));
    // CANNOT_ADD_SELF
    if (activityStep._equals(this))
       throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"ContainerStep", "ActivityStep"}));
    // ALREADY_LINKED
    if (activityStep.hasContainerStep != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"ActivityStep", "ContainerStep"}));
    // CANNOT_ADD_TWICE
    boolean isNameChanged = false;
    // With no collection yet, neither a duplicate nor a name clash is possible, so the name is
    // kept and false is returned.
    if (activitySteps != null)
    {
      if (activitySteps.contains(activityStep) == true)
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"ContainerStep", "ActivityStep"}));
      // NAME_COLLISION (Just change the name)
      if (_allowName(activitySteps, activityStep) == false)
      {
        // On a name collision the step is renamed before it is added, so the collection receives
        // it under its final, unique name. The method then returns true.
        String name = activityStep._setUniqueName(activitySteps, delimiter);
        activityStep._rename(name);
        isNameChanged = true;
      }
    }
    getActivityStepCollection().add(activityStep);
    activityStep.hasContainerStep = this;
    return isNameChanged;
  }

  public final int getActivityStepCount()
  {
    return (activitySteps != null) ? activitySteps.size() : 0;
  }

  public final boolean containsActivityStep(MIRActivityStep activityStep)
  {
    if (activityStep != null && activitySteps != null)
      return activitySteps.contains(activityStep);
    return false;
  }

  public final MIRActivityStep getActivityStep(String name)
  {
    return (activitySteps != null) ? activitySteps.get(name) : null;
  }

  public final Iterator<MIRActivityStep> getActivityStepIterator()
  {
    if (activitySteps != null)
      return activitySteps.iterator();
    // Returns an empty iterator rather than null when there are no steps.
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes an MIRActivityStep.
   * @param activityStep the MIRActivityStep object to remove.
   * @return true if the object exists and is removed, false if the objects does not exist.
   */
  public final boolean removeActivityStep(MIRActivityStep activityStep)
  {
    if (activityStep != null && activitySteps != null)
    {
      if (activitySteps.remove(activityStep) == true)
      {
        // Clearing the back link lets the step be added to another container. Dropping the emptied
        // collection keeps null as the only empty state.
        activityStep.hasContainerStep = null;
        if (activitySteps.isEmpty() == true)
          activitySteps = null;
        return true;
      }
    }
    return false;
  }

  public final void removeActivitySteps()
  {
    if (activitySteps != null)
    {
      // Every member's back link is cleared before the collection is dropped, so no step stays
      // marked as linked to this container.
      Iterator<MIRActivityStep> i = activitySteps.iterator();
      while (i.hasNext())
        i.next().hasContainerStep = null;
      activitySteps = null;
    }
  }

  // static metadata

  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass()
  {
    // Built lazily because the static field initializer calls this method. The parent metaclass is
    // obtained first, and 315 must match getElementType.
    if (metaClass == null)
    {
      metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(), MIRElementType.CONTAINER_STEP, "ContainerStep", false);
      new MIRMetaLink(metaClass, (short) 935, "ActivityStep", false,
                      (byte) 3,
                      (short) 297, (short) 934);
    }
    return metaClass;
  }

  /**
   * Gets the MIRMetaClass for this object.
   * @return The MIRMetaClass.
   */
  @Override
  public MIRMetaClass getMetaClass() { return MIRContainerStep.staticGetMetaClass(); }
}
