/*
 * Abstract base for activity steps, adding a Disabled flag and two optional single-valued owner
 * links on top of MIRStepElement: one to a container step and one to a DiModel. Each add method
 * checks the target, sets the local field, then appends this object to the owner's activity step
 * collection, so both ends agree; each remove method undoes both sides. getParent and
 * getParentCount read these same fields. The name hooks keep the owners' collections consistent
 * with this object's name. A lazily built static MIRMetaClass describes the attribute and links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public abstract class MIRActivityStep extends MIRStepElement
{
    // --- Get Type ----------------------------------------------------------------------------
    public short getElementType() {return MIRElementType.ACTIVITY_STEP;}


    // --- Set From --------------------------------------------------------------------------------------------------
    public void setFrom(MIR_Object rhs_)
    {
        // The superclass copies its own state first. Only the Disabled flag is taken here, and
        // only when the source is itself an activity step, so a plainer source is accepted without
        // a cast failure. Owner links are not copied by this method.
        super.setFrom(rhs_);
        if (rhs_.isInstanceOf(MIRElementType.ACTIVITY_STEP))
        {
            setDisabled(((MIRActivityStep)rhs_).getDisabled());
        }
    }

    // --- Get Parent ----------------------------------------------------------------------------------------------------
    public MIRObject getParent()
    {
        // A container step takes precedence over a DiModel when both are set; with neither, the
        // lookup falls through to the superclass.
        if (hasContainerStep != null)
        {
            return hasContainerStep;
        }
        if (hasDiModel != null)
        {
            return hasDiModel;
        }
        return super.getParent();
    }

    // --- Get Parent Count ----------------------------------------------------------------------------------------------------
    public int getParentCount()
    {
        // Counts each owner link that is set plus those of the superclass; for example, a step
        // linked to both a container step and a DiModel adds 2.
        return ((hasContainerStep != null)? 1:0) + ((hasDiModel != null)? 1:0) + super.getParentCount();
    }

    // --- Attributes ----------------------------------------------------------------------------
    // Disabled:ActivityStep         [Boolean]
    //----
    // Getters
    public final boolean getDisabled()
    {
        return this.aDisabled;
    }

    // Setters
    public final void setDisabled(boolean aDisabled)
    {
        this.aDisabled = aDisabled;
    }

    /**
     * Defaults to false, matching the default declared for Disabled in the metadata below.
     */
    protected transient boolean aDisabled = false;

      // --- Associations -------------------------------------------------------------------------------------------

    // hasContainerStep:ActivityStep         [ContainerStep]
    // Constant
    public final void addContainerStep(MIRContainerStep hasContainerStep)
    {
        // Ensure != NULL
        if (hasContainerStep == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ActivityStep", "ContainerStep"})); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Ensure not YourSelf
        if (hasContainerStep._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ActivityStep", "ContainerStep"})); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Check Current Value
        if (this.hasContainerStep != null)
        {
            // Re-adding the same owner and linking to a different owner while one is set get
            // different messages. To move a step, removeContainerStep must be called first.
            if (this.hasContainerStep._equals(hasContainerStep))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ActivityStep", "ContainerStep"})); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ActivityStep", "ContainerStep"})); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        
        // Check if allow association with ActivityStep (check name in ContainerStep's ActivityStep collection)
        if (hasContainerStep.activitySteps != null && !hasContainerStep._allowName(hasContainerStep.activitySteps, this))
        {
            // Thrown when the owner's collection rejects this name. A null collection means the
            // owner has no activity steps yet, so the name check is skipped in that case.
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"ContainerStep", hasContainerStep.getPath(), "ActivityStep", "Object", this.getName()})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        // Link
        this.hasContainerStep = hasContainerStep;
        // Every check above runs before either side is written, so a rejected link leaves both
        // this step and the owner unchanged.
        hasContainerStep.getActivityStepCollection().add(this);
    }

    public final MIRContainerStep getContainerStep()
    {
        return this.hasContainerStep;
    }

    public final boolean removeContainerStep()
    {
        if (hasContainerStep != null)
        {
            // Sets the owner's collection to null once it is empty. This keeps the rule that an
            // owner without activity steps holds null, which the null test in addContainerStep
            // relies on.
            hasContainerStep.activitySteps.remove(this);
            if (hasContainerStep.activitySteps.isEmpty())
            {
            	hasContainerStep.activitySteps = null;
            }
            hasContainerStep = null;
            return true;
        }
        else
        {
            return false;
        }
    }

    protected transient MIRContainerStep hasContainerStep = null;


    // hasDiModel:ActivityStep         [DiModel]
    // Constant
    public final void addDiModel(MIRDiModel hasDiModel)
    {
        // Ensure != NULL
        if (hasDiModel == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ActivityStep", "DiModel"})); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Ensure not YourSelf
        if (hasDiModel._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ActivityStep", "DiModel"})); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Check Current Value
        if (this.hasDiModel != null)
        {
            if (this.hasDiModel._equals(hasDiModel))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ActivityStep", "DiModel"})); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ActivityStep", "DiModel"})); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        
        // Check if allow association with ActivityStep (check name in DiModel's ActivityStep collection)
        if (hasDiModel.activitySteps != null && !hasDiModel._allowName(hasDiModel.activitySteps, this))
        {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"DiModel", hasDiModel.getPath(), "ActivityStep", "Object", this.getName()})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        // Link
        this.hasDiModel = hasDiModel;
        hasDiModel.getActivityStepCollection().add(this);
    }

    public final MIRDiModel getDiModel()
    {
        return this.hasDiModel;
    }

    public final boolean removeDiModel()
    {
        if (hasDiModel != null)
        {
            // Same two-sided unlink as removeContainerStep, applied to the DiModel's collection,
            // which is also set to null once empty.
            hasDiModel.activitySteps.remove(this);
            if (hasDiModel.activitySteps.isEmpty())
            {
            	hasDiModel.activitySteps = null;
            }
            hasDiModel = null;
            return true;
        }
        else
        {
            return false;
        }
    }

    protected transient MIRDiModel hasDiModel = null;


    // Meta Class
    private static MIRMetaClass metaClass = staticGetMetaClass();
    /**
     * Builds the metadata on first call, after the MIRStepElement meta class it extends. The
     * static field initializer above calls this during class loading, and later calls return the
     * same instance.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Create Self
            metaClass = new MIRMetaClass(MIRStepElement.staticGetMetaClass(), // Extends "StepElement"
                                  MIRElementType.ACTIVITY_STEP,
                                  "ActivityStep", //$NON-NLS-1$
                                  true);

            // Creates Attribute Meta Attributes
            //        MetaAttribute        (Parent,             ID,                                   Name,         Type,       Enum,       Default)
            new MIRMetaAttribute(metaClass, (short) 390, "Disabled", "java.lang.Boolean", null, false); //$NON-NLS-1$ //$NON-NLS-2$

            // Creates Association Meta Links
            //     MetaLink    (Parent,    ID,     Name,             Constant Flag, Card., Other End Class,    Other End ID);
            new MIRMetaLink(metaClass, (short) 934,   "ContainerStep",    true,         (byte) 2,   (short) 315,    (short) 935); //$NON-NLS-1$
            new MIRMetaLink(metaClass, (short) 858, "DiModel",  true,         (byte) 2,   (short) 258,    (short) 857); //$NON-NLS-1$

        }
        return metaClass;
    }

    /**
     * This method gets the MetaClass of this MetaElement.
     *
     * @return The MetaClass for this MetaElement.
     */
    public MIRMetaClass getMetaClass() {return MIRActivityStep.staticGetMetaClass();}

    /**
     * The name counts as valid only if every linked owner's collection accepts it and the
     * superclass agrees. The collection needs no null check here, because a linked step is itself
     * a member of it.
     */
    protected boolean _isValidName ()
    {
        if (this.hasContainerStep != null && !this.hasContainerStep._allowName(this.hasContainerStep.activitySteps, this))
            return false;
        if (this.hasDiModel != null && !this.hasDiModel._allowName(this.hasDiModel.activitySteps, this))
            return false;
        return super._isValidName();
    }


    /**
     * Each linked owner's collection is updated with the new name before the superclass rename
     * runs.
     */
    protected void _rename (String name_)
    {
        if (this.hasContainerStep != null)
            this.hasContainerStep.activitySteps.rename(this, name_);
            
        if (this.hasDiModel != null)
            this.hasDiModel.activitySteps.rename(this, name_);
            
        super._rename(name_);
    }
}
