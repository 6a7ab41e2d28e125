package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A file attachment hangs off at most one Content and at most one Version. Each add sets this
 * object's link field and also puts this object into that parent's file attachment collection.
 */
public class MIRFileAttachment
       extends MIRRepositoryObject {

	public MIRFileAttachment () {}

	/**
     *  Creates a copy of the specified object.
     */
    public MIRFileAttachment (MIRFileAttachment object) {
		// This class's setFrom copies only Location and Size, so the copy starts with no Content
		// or Version link.
		setFrom (object);
    }


	/** Returns a copy of this object.*/
	@Override
	public Object clone() {
		return new MIRFileAttachment (this);
	}

    /**
     *  The element type of this class.
     */
    @Override
    public short getElementType() {
        // Must stay equal to the type code checked in setFrom and to the code used to build the
        // meta-class in staticGetMetaClass.
        return MIRElementType.FILE_ATTACHMENT;
    }

	/**
	 *  Copies values in the specified object to this object.
	 */
	@Override
    public void setFrom (MIR_Object element) {
		super.setFrom (element);

		// Location and Size are copied only when the source passes the type 160 check; any other
		// source contributes only the inherited values.
		if (element.isInstanceOf ((short) 160)) {
			setLocation (((MIRFileAttachment) element).getLocation());
			setSize (((MIRFileAttachment) element).getSize());
		}
    }

    /**
     * Returns the linked Content, else the linked Version, else the inherited parent.
     */
    @Override
    public MIRObject getParent() {
        // Content takes precedence over Version. With both linked, getParent returns the Content
        // while getParentCount counts 2 plus the inherited parents.
        if (null != hasContent) {
            return hasContent;
        }
        if (null != hasVersion) {
            return hasVersion;
        }
        return super.getParent();
    }

    /**
     * Counts the linked Content and Version plus the inherited parents.
     */
    @Override
    public int getParentCount() {
        return
            ((null != hasContent) ? 1 : 0) +
            ((null != hasVersion) ? 1 : 0) +
            super.getParentCount();

    }


///////////////////////////////////////////////////////////////////////////////
// Attributes
///////////////////////////////////////////////////////////////////////////////

	protected transient java.lang.String aLocation = "";

	/**
	 *	Sets the single-value property for Location. A null value is stored as an empty string.
	 */
	public final void setLocation (java.lang.String value) {
		if (null == value) {
			this.aLocation = "";
		} else {
			this.aLocation = value;
		}
	}

	/**
	 *	Gets the single-value property for Location.
	 */
	public final java.lang.String getLocation() {
		return aLocation;
	}


	protected transient int aSize = 0;

	/**
	 *	Sets the single-value property for Size.
	 */
	public final void setSize (int value) {
		this.aSize = value;
	}

	/**
	 *	Gets the single-value property for Size.
	 */
	public final int getSize() {
		return aSize;
	}

////////////////////////////////////////////////////////////////////////////////
// LINK methods for Content
////////////////////////////////////////////////////////////////////////////////

    protected transient MIRContent hasContent = null;

	/*
	 *  Links this attachment to the given Content and adds it to the
	 *  Content's file attachments.
	 */
	public final void addContent (MIRContent content) {

		// Checks run in this order: null, self, then an existing link. Re-adding the same Content
		// reports CANNOT_ADD_TWICE; any other Content reports ALREADY_LINKED, since only one
		// Content is allowed.
		if (content == null) {
			String msg = MIRSDK.CANNOT_ADD_NULL.
				getMessage(new Object[]{"FileAttachment", "Content"});

            throw new IllegalArgumentException (msg);

		} else if (content._equals (this)) {
			String msg = MIRSDK.CANNOT_ADD_SELF.
				getMessage(new Object[]{"FileAttachment", "Content"});

            throw new IllegalArgumentException (msg);

		} else if (hasContent != null) {
			if (hasContent._equals (content)) {
				String msg = MIRSDK.CANNOT_ADD_TWICE.
					getMessage(new Object[]{"FileAttachment", "Content"});

                throw new IllegalArgumentException (msg);

			} else {
				String msg = MIRSDK.ALREADY_LINKED.
					getMessage(new Object[]{"FileAttachment", "Content"});

                throw new IllegalArgumentException (msg);
			}
		}

		// A null collection means there are no siblings, so there is nothing to clash with. The
		// check runs before hasContent is set, so a rejected name leaves both ends unchanged.
		if (null != content.fileAttachments) {
			if (!content._allowName (content.fileAttachments, this)) {
				String msg = MIRSDK.NAME_COLLISION.
					getMessage(new Object[]{"Content", content.getPath(), "FileAttachment", "Object", this.getName()});

				throw new IllegalArgumentException (msg);
			}
		}

		// add the actual link
		hasContent = content;
		// This sets the other end of the link; removeContent undoes both ends.
		content.getFileAttachmentCollection().add (this);
    }

	/**
	 *	Navigates the relationship and returns the corresponding typed object or collection.
	 */
    public final MIRContent getContent() {
		return hasContent;
    }

	/*
	 *  Unlinks the Content; returns false if none was linked.
	 */
    public final boolean removeContent() {
		if (null != hasContent) {
            hasContent.fileAttachments.remove (this);
            // An emptied collection goes back to null, the same state the add method's null check
            // treats as having no attachments.
            if (hasContent.fileAttachments.isEmpty ()) {
				hasContent.fileAttachments = null;
            }
			hasContent = null;
            return true;
		}
        return false;
    }

////////////////////////////////////////////////////////////////////////////
// LINK methods for Version
////////////////////////////////////////////////////////////////////////////

    protected transient MIRVersion hasVersion = null;

	/*
	 *  Links this attachment to the given Version and adds it to the
	 *  Version's file attachments.
	 */
	public final void addVersion (MIRVersion version) {

		// Same rules as addContent, applied to the single Version link.
		if (version == null) {
			String msg = MIRSDK.CANNOT_ADD_NULL.
				getMessage(new Object[]{"FileAttachment", "Version"});

            throw new IllegalArgumentException (msg);

		} else if (version._equals (this)) {
			String msg = MIRSDK.CANNOT_ADD_SELF.
				getMessage(new Object[]{"FileAttachment", "Version"});

            throw new IllegalArgumentException (msg);

		} else if (hasVersion != null) {
			if (hasVersion._equals (version)) {
				String msg = MIRSDK.CANNOT_ADD_TWICE.
					getMessage(new Object[]{"FileAttachment", "Version"});

                throw new IllegalArgumentException (msg);

			} else {
				String msg = MIRSDK.ALREADY_LINKED.
					getMessage(new Object[]{"FileAttachment", "Version"});

                throw new IllegalArgumentException (msg);
			}
		}

		if (null != version.fileAttachments) {
			if (!version._allowName (version.fileAttachments, this)) {
				String msg = MIRSDK.NAME_COLLISION.
					getMessage(new Object[]{"Version", version.getPath(), "FileAttachment", "Object", this.getName()});

				throw new IllegalArgumentException (msg);
			}
		}

		// add the actual link
		hasVersion = version;
		version.getFileAttachmentCollection().add (this);
    }

	/**
	 *	Navigates the relationship and returns the corresponding typed object or collection.
	 */
    public final MIRVersion getVersion() {
		return hasVersion;
    }

	/*
	 *  Unlinks the Version; returns false if none was linked.
	 */
    public final boolean removeVersion() {
		if (null != hasVersion) {
            hasVersion.fileAttachments.remove (this);
            if (hasVersion.fileAttachments.isEmpty ()) {
				hasVersion.fileAttachments = null;
            }
			hasVersion = null;
            return true;
		}
        return false;
    }

///////////////////////////////////////////////////////////////////////////////

	// our meta-class header
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {

		// The static field initializer calls this when the class loads; later calls return the
		// same instance. The attribute defaults "" and 0 match the initial values of aLocation and
		// aSize.
		if (metaClass == null) {
			metaClass = new MIRMetaClass (
				MIRRepositoryObject.staticGetMetaClass(),
				(short) 160, "FileAttachment", false);

			// add any attributes / links / operations
			new MIRMetaAttribute (metaClass, (short) 256, "Location", "java.lang.String", null, "");
			new MIRMetaAttribute (metaClass, (short) 522, "Size", "java.lang.Integer", null, 0);

			new MIRMetaLink (metaClass, (short) 1015,
				"Content", true, (byte) 2, (short) 159,
				(short) 1014);

			new MIRMetaLink (metaClass, (short) 399,
				"Version", true, (byte) 2, (short) 31,
				(short) 400);
		}

		return metaClass;
	}

	// query the meta-class for this object
	@Override
    public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

///////////////////////////////////////////////////////////////////////////////

	/**
	 *	Returns true if the name is allowed in the collections of the linked parents.
	 */
    @Override
    protected boolean _isValidName () {

		// The name is invalid if either linked parent rejects it among its file attachments; only
		// after both pass is the inherited check consulted.
		if (null != hasContent) {
			if (!hasContent._allowName (hasContent.fileAttachments, this)) {
				return false;
			}
		}

		if (null != hasVersion) {
			if (!hasVersion._allowName (hasVersion.fileAttachments, this)) {
				return false;
			}
		}

		// then pass the test up the chain

		return super._isValidName();
	}

	/**
	 *	Renames this object, also in the collections of its linked parents.
	 */
	@Override
    protected void _rename (String name) {

		// first rename the linked objects in their trees
		if (null != hasContent) {
			// Each parent's collection is renamed first, while this object still carries its old
			// name; the inherited rename runs last.
			hasContent.fileAttachments.rename (this, name);
		}

		if (null != hasVersion) {
			hasVersion.fileAttachments.rename (this, name);
		}

		// now pass the rename up the chain

		super._rename (name);
	}

} // end scope
