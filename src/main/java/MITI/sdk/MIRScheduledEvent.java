/*
 * Models a scheduled event that holds a cron string, an enabled flag and a script, and can be
 * linked to one owning Repository and one FolderContent. Each link is kept on both sides. The add
 * methods set this object's field and put it in the other object's collection. The remove methods
 * take it out of that collection, set the collection to null once it is empty, and clear the
 * field. Renaming and name validation use the same owner collections, and the meta-class built
 * once in staticGetMetaClass describes the three attributes and the two links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * ScheduledEvent objects.
 */
public class MIRScheduledEvent extends MIRRepositoryObject {

    /**
     * Constructs an empty ScheduledEvent.
     */
    public MIRScheduledEvent() {
        super();
    }

    /**
     * Constructs a ScheduledEvent by copying the properties of the specified
     * object.
     */
    public MIRScheduledEvent(final MIRScheduledEvent object) {
        super();
        // Copies attributes through setFrom, which at this level copies only Cron, Enabled and
        // Script, so the new object starts with neither link set.
        setFrom(object);
    }

    public Object clone() {
        // The clone is built by the copy constructor, so it gets the attributes but none of this
        // object's links.
        return new MIRScheduledEvent(this);
    }

    /**
     * Returns the ScheduledEvent element type ID.
     */
    public short getElementType() {
        return MIRElementType.SCHEDULED_EVENT;
    }

    /**
     * Copies ScheduledEvent properties from the specified ScheduledEvent.
     */
    public void setFrom(final MIR_Object object) {
        super.setFrom(object);
        // The source may be any MIR_Object; a source of another element type contributes only what
        // super.setFrom copies, and the casts below run only when this type test passes.
        if (object.isInstanceOf(MIRElementType.SCHEDULED_EVENT)) {
            setCron(((MIRScheduledEvent) object).getCron());
            setEnabled(((MIRScheduledEvent) object).getEnabled());
            setScript(((MIRScheduledEvent) object).getScript());
        }
    }

    //*************************************************************************
    // Parent implementation
    //*************************************************************************
    public MIRObject getParent() {
        // A linked Repository takes precedence over any parent the superclass reports.
        if (hasRepository != null) return hasRepository;
        return super.getParent();
    }

    public int getParentCount() {
        // Counts the Repository link as one parent on top of the superclass count; for example, a
        // linked event whose superclass reports 0 returns 1.
        return (hasRepository != null ? 1 : 0) + super.getParentCount();
    }

    //*************************************************************************
    // Attribute aCron
    //*************************************************************************
    protected transient String aCron = "";

    public final void setCron (final String aCron) {
        // Null is stored as the empty string, the field's initial value, so getCron never returns
        // null; setScript follows the same rule.
        if (aCron == null) this.aCron = "";
        else this.aCron = aCron;
    }

    public final String getCron() {
        return aCron;
    }

    //*************************************************************************
    // Attribute aEnabled
    //*************************************************************************
    protected transient boolean aEnabled = true;

    public final void setEnabled (final boolean aEnabled) {
        this.aEnabled = aEnabled;
    }

    public final boolean getEnabled() {
        return aEnabled;
    }

    //*************************************************************************
    // Attribute aScript
    //*************************************************************************
    protected transient String aScript = "";

    public final void setScript (final String aScript) {
        if (aScript == null) this.aScript = "";
        else this.aScript = aScript;
    }

    public final String getScript() {
        return aScript;
    }

    //*************************************************************************
    // Link hasMainObjectFolderContent
    //*************************************************************************
    /**
     * The FolderContent whose mainObject references this ScheduledEvent.
     */
    protected transient MIRFolderContent hasMainObjectFolderContent = null;

    /**
     * Links the specified FolderContent as the MainObjectFolderContent.
     */
    public final void addMainObjectFolderContent(final MIRFolderContent object) {
        // All guards run before any field or collection is touched, so a rejected call leaves both
        // sides of the link unchanged.
        if (object == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ScheduledEvent", "MainObjectFolderContent"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ScheduledEvent", "MainObjectFolderContent"}));
        }
        // Only one FolderContent can hold this link; re-adding the same one and adding a different
        // one fail with separate messages, and the existing link must be removed first.
        if (hasMainObjectFolderContent != null) {
            if (hasMainObjectFolderContent._equals(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ScheduledEvent", "MainObjectFolderContent"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ScheduledEvent", "MainObjectFolderContent"}));
            }
        }
        hasMainObjectFolderContent = object;
        // The back reference goes into the FolderContent's collection so the link can be followed
        // from either end.
        object.getScheduledEventForScheduledEventCollection().add(this);
    }

    /**
     * Returns the FolderContent whose mainObject references this ScheduledEvent.
     */
    public final MIRFolderContent getMainObjectFolderContent() {
        return hasMainObjectFolderContent;
    }

    /**
     * Unlinks the FolderContent whose mainObject references this
     * ScheduledEvent.
     */
    public final boolean removeMainObjectFolderContent() {
        if (hasMainObjectFolderContent != null) {
            // Takes this event out of the FolderContent's collection first, sets that collection
            // to null once empty, and only then clears the field; the result is true exactly when
            // a link existed.
            hasMainObjectFolderContent.scheduledEventForScheduledEvents.remove(this);
            if (hasMainObjectFolderContent.scheduledEventForScheduledEvents.isEmpty()) {
                 hasMainObjectFolderContent.scheduledEventForScheduledEvents = null;
            }
            hasMainObjectFolderContent = null;
            return true;
        }
        return false;
    }

    //*************************************************************************
    // Link hasRepository
    //*************************************************************************
    /**
     * The Repository that owns this ScheduledEvent.
     */
    protected transient MIRRepository hasRepository = null;

    /**
     * Links the specified Repository as the owner of this ScheduledEvent.
     */
    public final void addRepository(final MIRRepository object) {
        if (object == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ScheduledEvent", "Repository"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ScheduledEvent", "Repository"}));
        }
        if (hasRepository != null) {
            if (hasRepository._equals(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ScheduledEvent", "Repository"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ScheduledEvent", "Repository"}));
            }
        }
        // The name check runs only when the Repository already holds scheduled events, since with
        // no collection there are no siblings to clash with; the message reports the Repository
        // path and this event's name.
        if (object.scheduledEvents != null && !object._allowName(object.scheduledEvents,this)) {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Repository", object.getPath(), "ScheduledEvent", "Object", getName()}));
        }
        // Ownership is recorded on both sides, as for the FolderContent link, only after every
        // check has passed.
        hasRepository = object;
        object.getScheduledEventCollection().add(this);
    }

    /**
     * Returns the Repository that owns this ScheduledEvent.
     */
    public final MIRRepository getRepository() {
        return hasRepository;
    }

    /**
     * Unlinks the Repository that owns this ScheduledEvent.
     */
    public final boolean removeRepository() {
        if (hasRepository != null) {
            // Mirrors removeMainObjectFolderContent: the event leaves the Repository collection,
            // an empty collection is set to null, and the owner field is cleared.
            hasRepository.scheduledEvents.remove(this);
            if (hasRepository.scheduledEvents.isEmpty()) {
                 hasRepository.scheduledEvents = null;
            }
            hasRepository = null;
            return true;
        }
        return false;
    }

    //*************************************************************************
    // ScheduledEvent meta-class
    //*************************************************************************
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        // Builds the meta-class only on the first call, whether that comes from the static
        // initializer or an earlier caller, and returns the same instance afterwards; the
        // superclass meta-class is fetched first so this one can extend it.
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(),
                                         MIRElementType.SCHEDULED_EVENT,
                                         "ScheduledEvent",
                                         false);

            // The default values given to the attribute descriptors match the field initializers:
            // the empty string for Cron and Script, and true for Enabled.
            new MIRMetaAttribute(metaClass,
                                 (short) 261,
                                 "Cron",
                                 "java.lang.String",
                                 null,
                                 "");

            new MIRMetaAttribute(metaClass,
                                 (short) 269,
                                 "Script",
                                 "java.lang.String",
                                 null,
                                 "");

            new MIRMetaAttribute(metaClass,
                                 (short) 527,
                                 "Enabled",
                                 "java.lang.Boolean",
                                 null,
                                 true);

            new MIRMetaLink(metaClass,
                            (short) 471,
                            "MainObjectFolderContent",
                            true,
                            (byte) 0,
                            (short) 158,
                            (short) 472);

            new MIRMetaLink(metaClass,
                            (short) 432,
                            "Repository",
                            true,
                            (byte) 2,
                            (short) 156,
                            (short) 431);
        }
        return metaClass;
    }

    /**
     * Returns the meta-class of ScheduledEvent.
     */
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    //*************************************************************************
    // Name validation
    //*************************************************************************
    /**
     * Validates the ScheduledEvent name against the other ScheduledEvents of
     * the owning Repository.
     */
    protected boolean _isValidName() {
        // A name that clashes with another scheduled event of the owning Repository fails here
        // without consulting the superclass; an unlinked event is judged by super._isValidName
        // alone.
        if (hasRepository != null && !hasRepository._allowName(hasRepository.scheduledEvents,this)) return false;
        return super._isValidName();
    }

    //*************************************************************************
    // Renaming support
    //*************************************************************************
    /**
     * Renames the ScheduledEvent with support for maintaining collections.
     */
    protected void _rename(final String newName) {
        // Each owner collection renames its entry for this event before super._rename runs, so the
        // entries those collections hold carry the new name.
        if (hasMainObjectFolderContent != null) {
            hasMainObjectFolderContent.scheduledEventForScheduledEvents.rename(this, newName);
        }
        if (hasRepository != null) {
            hasRepository.scheduledEvents.rename(this, newName);
        }
        super._rename(newName);
    }
}
