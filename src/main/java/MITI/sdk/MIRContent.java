/*
 * Defines an abstract model element of the CONTENT element type that holds a model key string and
 * two-way links to connections, versions, file attachments, a model and other contents. Each add
 * method checks null, self, existing links and duplicates before it writes both ends of the link.
 * Each remove method clears both ends and sets an emptied collection back to null, so a null field
 * and an empty collection mean the same thing. Collections are created on first add, and every
 * read method treats a null field as empty. _rename passes the new name to the collections on
 * linked versions and contents that hold this object, then lets the superclass finish.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * All link fields below are transient, so Java serialization skips them; only the in-memory object
 * graph holds these links.
 */
public abstract class MIRContent extends MIRFolderContent
{
    /**
     * Returns the CONTENT constant, which is the same constant setFrom tests a source against.
     */
    @Override
    public short getElementType() {
        return MIRElementType.CONTENT;
    }

    /**
     * Copies the superclass state first, then the model key only. No link of any kind is copied,
     * so a copied content starts with no connections, versions, attachments, model or used
     * contents.
     */
    @Override
    public void setFrom(final MIR_Object source) {
        super.setFrom(source);
        // Only a source of the CONTENT type has a model key, so the cast is guarded; for any other
        // source the current key stays as it was.
        if (source.isInstanceOf(MIRElementType.CONTENT)) {
            this.setModelKey(((MIRContent)source).getModelKey());
        }
    }

    /**
     * Never null: it starts empty and setModelKey turns null into the empty string, so callers can
     * use the value without a null check.
     */
    protected transient String aModelKey = "";
    
    public final void setModelKey(final String modelKey) {
        if (modelKey == null) {
            this.aModelKey = "";
        }
        else {
            this.aModelKey = modelKey;
        }
    }
    
    public final String getModelKey() {
        return this.aModelKey;
    }

    /**
     * Null until the first add and set back to null when the last connection is removed. Each
     * connection here points back through its hasClientContent field.
     */
    protected transient MIRObjectCollection<MIRConnection> clientOfConnections;
    /**
     * Returns the current collection, or a new name-typed one built by MIRObjectCollections.get,
     * and stores it back in the field. Add paths must go through here because the field itself may
     * be null.
     */
    protected MIRObjectCollection<MIRConnection> getClientOfConnectionCollection() {
        return this.clientOfConnections = MIRObjectCollections.get(this.clientOfConnections, MIRSdkCollection.Type.NAME);
    }
    /**
     * Passes the raw field, which may be null, to MIRObjectCollections.sortedSet.
     */
    public SortedSet<MIRConnection> getClientOfConnections() {
        return MIRObjectCollections.sortedSet(this.clientOfConnections);
    }
    /**
     * Checks run in this order: null, self, connection already owned by a content, already in this
     * set, name clash. Both ends are written only after every check passes, so a failed add
     * changes nothing. A connection already added here has its back-pointer set to this content,
     * so adding it again throws ALREADY_LINKED before the CANNOT_ADD_TWICE check is reached.
     */
    public final void addClientOfConnection(final MIRConnection clientOfConnection) {
        if (clientOfConnection == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "ClientOfConnection" }));
        }
        if (clientOfConnection._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "ClientOfConnection" }));
        }
        if (clientOfConnection.hasClientContent != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Connection", "ClientContent" }));
        }
        // With no collection yet there is nothing to clash with, so the duplicate and name checks
        // are skipped.
        if (this.clientOfConnections != null) {
            if (this.clientOfConnections.contains(clientOfConnection)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "ClientOfConnection" }));
            }
            if (!this._allowName(this.clientOfConnections, clientOfConnection)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "Content", this.getPath(), "ClientOfConnection", "Name", clientOfConnection.getPath() }));
            }
        }
        // The collection is created, if needed, and filled before the back-pointer is set. Both
        // ends are set once this method returns.
        this.getClientOfConnectionCollection().add(clientOfConnection);
        clientOfConnection.hasClientContent = this;
    }
    /**
     * Uses '/' as the separator when building a unique name.
     */
    public final boolean addClientOfConnectionUniqueName(final MIRConnection clientOfConnection) {
        return this.addClientOfConnectionUniqueName(clientOfConnection, '/');
    }
    /**
     * Makes the same checks as addClientOfConnection, except that a name clash renames the
     * connection instead of throwing. The method returns true only when a rename took place, and a
     * rename can only happen if the collection already exists.
     */
    public final boolean addClientOfConnectionUniqueName(final MIRConnection clientOfConnection, final char separator) {
        if (clientOfConnection == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "ClientOfConnection" }));
        }
        if (clientOfConnection._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "ClientOfConnection" }));
        }
        if (clientOfConnection.hasClientContent != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Connection", "ClientContent" }));
        }
        boolean renameNeeded = false;
        if (this.clientOfConnections != null) {
            if (this.clientOfConnections.contains(clientOfConnection)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "ClientOfConnection" }));
            }
            if (!this._allowName(this.clientOfConnections, clientOfConnection)) {
                // The rename runs before the add, so the connection enters the collection under
                // its new name.
                clientOfConnection._rename(clientOfConnection._setUniqueName(this.clientOfConnections, separator));
                renameNeeded = true;
            }
        }
        this.getClientOfConnectionCollection().add(clientOfConnection);
        clientOfConnection.hasClientContent = this;
        return renameNeeded;
    }
    /**
     * Returns 0 both before the first add and after the last remove, because an emptied collection
     * is set to null.
     */
    public final int getClientOfConnectionCount() {
        if (this.clientOfConnections != null) {
            return this.clientOfConnections.size();
        }
        return 0;
    }
    public final boolean containsClientOfConnection(final MIRConnection clientOfConnection) {
        return clientOfConnection != null && this.clientOfConnections != null && this.clientOfConnections.contains(clientOfConnection);
    }
    /**
     * Looks the connection up by name and returns null when the collection does not exist.
     */
    public final MIRConnection getClientOfConnection(final String itemName) {
        if (this.clientOfConnections != null) {
            return this.clientOfConnections.get(itemName);
        }
        return null;
    }
    /**
     * Returns an iterator over the shared empty set when there are no connections, so callers
     * never receive null.
     */
    public final Iterator<MIRConnection> getClientOfConnectionIterator() {
        if (this.clientOfConnections != null) {
            return this.clientOfConnections.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }
    /**
     * Returns false for null, for a missing collection or for a connection that is not in the set.
     * On success it clears the back-pointer, and it drops the collection when the last connection
     * is removed.
     */
    public final boolean removeClientOfConnection(final MIRConnection clientOfConnection) {
        if (clientOfConnection != null && this.clientOfConnections != null && this.clientOfConnections.remove(clientOfConnection)) {
            clientOfConnection.hasClientContent = null;
            if (this.clientOfConnections.isEmpty()) {
                this.clientOfConnections = null;
            }
            return true;
        }
        return false;
    }
    /**
     * Clears every back-pointer while iterating, then throws away the whole collection rather than
     * removing entries one by one, so the set is not modified during the loop.
     */
    public final void removeClientOfConnections() {
        if (this.clientOfConnections != null) {
            for (final MIRConnection clientOfConnection : this.clientOfConnections) {
                clientOfConnection.hasClientContent = null;
            }
            this.clientOfConnections = null;
        }
    }

    /**
     * One-to-one link whose other end is the version's hasEditableOfContent field.
     */
    protected transient MIRVersion hasEditableVersion;
    /**
     * Unlike the collection links, an existing link is never replaced. The same version throws
     * CANNOT_ADD_TWICE and a different one throws ALREADY_LINKED, so removeEditableVersion must be
     * called first.
     */
    public final void addEditableVersion(final MIRVersion editableVersion) {
        if (editableVersion == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "EditableVersion" }));
        }
        if (editableVersion._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "EditableVersion" }));
        }
        if (this.hasEditableVersion != null) {
            if (this.hasEditableVersion._equals(editableVersion)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "EditableVersion" }));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Content", "EditableVersion" }));
        }
        else {
            // The version must not already be editable for some other content. Once this passes,
            // both ends are assigned in the single statement that follows.
            if (editableVersion.hasEditableOfContent != null) {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Version", "EditableOfContent" }));
            }
            (hasEditableVersion = editableVersion).hasEditableOfContent = this;
        }
    }
    public final MIRVersion getEditableVersion() {
        return this.hasEditableVersion;
    }
    /**
     * Clears the version's back-pointer before dropping this end, and returns false when no
     * version was linked.
     */
    public final boolean removeEditableVersion() {
        if (this.hasEditableVersion != null) {
            this.hasEditableVersion.hasEditableOfContent = null;
            this.hasEditableVersion = null;
            return true;
        }
        return false;
    }

    /**
     * Name-typed collection of attachments, each pointing back through its hasContent field. It
     * follows the same null-until-first-add rule as the connections.
     */
    protected transient MIRObjectCollection<MIRFileAttachment> fileAttachments;
    protected MIRObjectCollection<MIRFileAttachment> getFileAttachmentCollection() {
        return this.fileAttachments = MIRObjectCollections.get(this.fileAttachments, MIRSdkCollection.Type.NAME);
    }
    public SortedSet<MIRFileAttachment> getFileAttachments() {
        return MIRObjectCollections.sortedSet(this.fileAttachments);
    }
    /**
     * Same check order as addClientOfConnection: null, self, attachment owned elsewhere,
     * duplicate, name clash. Nothing is written until every check passes.
     */
    public final void addFileAttachment(final MIRFileAttachment fileAttachment) {
        if (fileAttachment == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "FileAttachment" }));
        }
        if (fileAttachment._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "FileAttachment" }));
        }
        if (fileAttachment.hasContent != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "FileAttachment", "Content" }));
        }
        if (this.fileAttachments != null) {
            if (this.fileAttachments.contains(fileAttachment)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "FileAttachment" }));
            }
            if (!this._allowName(this.fileAttachments, fileAttachment)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "Content", this.getPath(), "FileAttachment", "Name", fileAttachment.getPath() }));
            }
        }
        this.getFileAttachmentCollection().add(fileAttachment);
        fileAttachment.hasContent = this;
    }
    public final boolean addFileAttachmentUniqueName(final MIRFileAttachment fileAttachment) {
        return this.addFileAttachmentUniqueName(fileAttachment, '/');
    }
    /**
     * Renames a clashing attachment through _setUniqueName instead of throwing, and returns true
     * only when it did so.
     */
    public final boolean addFileAttachmentUniqueName(final MIRFileAttachment fileAttachment, final char separator) {
        if (fileAttachment == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "FileAttachment" }));
        }
        if (fileAttachment._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "FileAttachment" }));
        }
        if (fileAttachment.hasContent != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "FileAttachment", "Content" }));
        }
        boolean renameNeeded = false;
        if (this.fileAttachments != null) {
            if (this.fileAttachments.contains(fileAttachment)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "FileAttachment" }));
            }
            if (!this._allowName(this.fileAttachments, fileAttachment)) {
                // The rename happens before the add, so the attachment is stored under its new
                // name.
                fileAttachment._rename(fileAttachment._setUniqueName(this.fileAttachments, separator));
                renameNeeded = true;
            }
        }
        this.getFileAttachmentCollection().add(fileAttachment);
        fileAttachment.hasContent = this;
        return renameNeeded;
    }
    public final int getFileAttachmentCount() {
        if (this.fileAttachments != null) {
            return this.fileAttachments.size();
        }
        return 0;
    }
    public final boolean containsFileAttachment(final MIRFileAttachment fileAttachment) {
        return fileAttachment != null && this.fileAttachments != null && this.fileAttachments.contains(fileAttachment);
    }
    public final MIRFileAttachment getFileAttachment(final String itemName) {
        if (this.fileAttachments != null) {
            return this.fileAttachments.get(itemName);
        }
        return null;
    }
    public final Iterator<MIRFileAttachment> getFileAttachmentIterator() {
        if (this.fileAttachments != null) {
            return this.fileAttachments.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }
    /**
     * Clears hasContent only when the attachment was actually in this set, then nulls the
     * collection once it is empty.
     */
    public final boolean removeFileAttachment(final MIRFileAttachment fileAttachment) {
        if (fileAttachment != null && this.fileAttachments != null && this.fileAttachments.remove(fileAttachment)) {
            fileAttachment.hasContent = null;
            if (this.fileAttachments.isEmpty()) {
                this.fileAttachments = null;
            }
            return true;
        }
        return false;
    }
    /**
     * Clears the back-pointer on every attachment, then drops the collection.
     */
    public final void removeFileAttachments() {
        if (this.fileAttachments != null) {
            for (final MIRFileAttachment fileAttachment : this.fileAttachments) {
                fileAttachment.hasContent = null;
            }
            this.fileAttachments = null;
        }
    }

    /**
     * One-to-one link whose other end is the model's hasContent field.
     */
    protected transient MIRModel hasModel;
    /**
     * Works like addEditableVersion: an existing model must be removed before a different one can
     * be added, and a model already tied to another content is rejected.
     */
    public final void addModel(final MIRModel model) {
        if (model == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "Model" }));
        }
        if (model._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "Model" }));
        }
        if (this.hasModel != null) {
            if (this.hasModel._equals(model)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "Model" }));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Content", "Model" }));
        }
        else {
            if (model.hasContent != null) {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Model", "Content" }));
            }
            (hasModel = model).hasContent = this;
        }
    }
    public final MIRModel getModel() {
        return this.hasModel;
    }
    /**
     * Clears both ends and returns false when no model was linked.
     */
    public final boolean removeModel() {
        if (this.hasModel != null) {
            this.hasModel.hasContent = null;
            this.hasModel = null;
            return true;
        }
        return false;
    }

    /**
     * Many-to-one link: the version keeps the matching set of contents in its
     * multiModelPartContents collection.
     */
    protected transient MIRVersion hasPartOfMultiModelVersion;
    /**
     * The version side is not checked for an existing link, because one version may hold many
     * contents. getMultiModelPartContentCollection creates that collection if it is missing before
     * this object is added.
     */
    public final void addPartOfMultiModelVersion(final MIRVersion partOfMultiModelVersion) {
        if (partOfMultiModelVersion == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "PartOfMultiModelVersion" }));
        }
        if (partOfMultiModelVersion._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "PartOfMultiModelVersion" }));
        }
        if (this.hasPartOfMultiModelVersion != null) {
            if (this.hasPartOfMultiModelVersion._equals(partOfMultiModelVersion)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "PartOfMultiModelVersion" }));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Content", "PartOfMultiModelVersion" }));
        }
        else {
            this.hasPartOfMultiModelVersion = partOfMultiModelVersion;
            this.hasPartOfMultiModelVersion.getMultiModelPartContentCollection().add(this);
        }
    }
    public final MIRVersion getPartOfMultiModelVersion() {
        return this.hasPartOfMultiModelVersion;
    }
    /**
     * Reads the version's multiModelPartContents field directly; it holds this object while this
     * link is set. The version's set is nulled when it becomes empty, which keeps the rule that
     * null means empty.
     */
    public final boolean removePartOfMultiModelVersion() {
        if (this.hasPartOfMultiModelVersion != null) {
            this.hasPartOfMultiModelVersion.multiModelPartContents.remove(this);
            if (this.hasPartOfMultiModelVersion.multiModelPartContents.isEmpty()) {
                this.hasPartOfMultiModelVersion.multiModelPartContents = null;
            }
            this.hasPartOfMultiModelVersion = null;
            return true;
        }
        return false;
    }

    /**
     * Many-to-one link mirrored in the version's representedByContents collection.
     */
    protected transient MIRVersion hasRepresentedVersion;
    /**
     * Rejects a second version the same way as the other single links. On success it sets this end
     * first, then adds itself to the version's collection.
     */
    public final void addRepresentedVersion(final MIRVersion representedVersion) {
        if (representedVersion == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "RepresentedVersion" }));
        }
        if (representedVersion._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "RepresentedVersion" }));
        }
        if (this.hasRepresentedVersion != null) {
            if (this.hasRepresentedVersion._equals(representedVersion)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "RepresentedVersion" }));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Content", "RepresentedVersion" }));
        }
        else {
            this.hasRepresentedVersion = representedVersion;
            this.hasRepresentedVersion.getRepresentedByContentCollection().add(this);
        }
    }
    public final MIRVersion getRepresentedVersion() {
        return this.hasRepresentedVersion;
    }
    /**
     * Removes this object from the version's representedByContents, nulls that set if it is now
     * empty, then clears this end.
     */
    public final boolean removeRepresentedVersion() {
        if (this.hasRepresentedVersion != null) {
            this.hasRepresentedVersion.representedByContents.remove(this);
            if (this.hasRepresentedVersion.representedByContents.isEmpty()) {
                this.hasRepresentedVersion.representedByContents = null;
            }
            this.hasRepresentedVersion = null;
            return true;
        }
        return false;
    }

    /**
     * Contents that use this one. It mirrors usesContents on each of them and uses the OBJECT
     * collection type, which the add methods never check for name clashes.
     */
    protected transient MIRObjectCollection<MIRContent> usedByContents;
    protected MIRObjectCollection<MIRContent> getUsedByContentCollection() {
        return this.usedByContents = MIRObjectCollections.get(this.usedByContents, MIRSdkCollection.Type.OBJECT);
    }
    public SortedSet<MIRContent> getUsedByContents() {
        return MIRObjectCollections.sortedSet(this.usedByContents);
    }
    /**
     * Many-to-many link with only null, self and duplicate checks. For example,
     * A.addUsedByContent(B) puts B in A.usedByContents and A in B.usesContents, which is the same
     * state that B.addUsesContent(A) produces.
     */
    public final void addUsedByContent(final MIRContent usedByContent) {
        if (usedByContent == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "UsedByContent" }));
        }
        if (usedByContent._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "UsedByContent" }));
        }
        // Duplicates are checked only on this side; this relies on the two sides always being
        // added and removed together.
        if (this.usedByContents != null && this.usedByContents.contains(usedByContent)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "UsedByContent" }));
        }
        this.getUsedByContentCollection().add(usedByContent);
        // The other side's collection is fetched through its getter, so it is created there if it
        // is still null.
        usedByContent.getUsesContentCollection().add(this);
    }
    public final int getUsedByContentCount() {
        if (this.usedByContents != null) {
            return this.usedByContents.size();
        }
        return 0;
    }
    public final boolean containsUsedByContent(final MIRContent usedByContent) {
        return usedByContent != null && this.usedByContents != null && this.usedByContents.contains(usedByContent);
    }
    public final MIRContent getUsedByContent(final String itemName) {
        if (this.usedByContents != null) {
            return this.usedByContents.get(itemName);
        }
        return null;
    }
    public final Iterator<MIRContent> getUsedByContentIterator() {
        if (this.usedByContents != null) {
            return this.usedByContents.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }
    /**
     * Removes the entry on both sides, and nulls each side's collection separately if it is left
     * empty.
     */
    public final boolean removeUsedByContent(final MIRContent usedByContent) {
        if (usedByContent != null && this.usedByContents != null && this.usedByContents.remove(usedByContent)) {
            // Reads the other content's usesContents field directly; because the two sides mirror
            // each other, it is non-null whenever this removal succeeded.
            usedByContent.usesContents.remove(this);
            if (usedByContent.usesContents.isEmpty()) {
                usedByContent.usesContents = null;
            }
            if (this.usedByContents.isEmpty()) {
                this.usedByContents = null;
            }
            return true;
        }
        return false;
    }
    /**
     * Removes this object from each user's usesContents, nulling any set that becomes empty, and
     * only then drops its own collection.
     */
    public final void removeUsedByContents() {
        if (this.usedByContents != null) {
            for (final MIRContent usedByContent : this.usedByContents) {
                usedByContent.usesContents.remove(this);
                if (usedByContent.usesContents.isEmpty()) {
                    usedByContent.usesContents = null;
                }
            }
            this.usedByContents = null;
        }
    }

    /**
     * Contents this one uses, mirrored in their usedByContents.
     */
    protected transient MIRObjectCollection<MIRContent> usesContents;
    protected MIRObjectCollection<MIRContent> getUsesContentCollection() {
        return this.usesContents = MIRObjectCollections.get(this.usesContents, MIRSdkCollection.Type.OBJECT);
    }
    public SortedSet<MIRContent> getUsesContents() {
        return MIRObjectCollections.sortedSet(this.usesContents);
    }
    /**
     * Mirror of addUsedByContent: it fills this side and then the other content's usedByContents,
     * which is created if missing.
     */
    public final void addUsesContent(final MIRContent usesContent) {
        if (usesContent == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "UsesContent" }));
        }
        if (usesContent._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "UsesContent" }));
        }
        if (this.usesContents != null && this.usesContents.contains(usesContent)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "UsesContent" }));
        }
        this.getUsesContentCollection().add(usesContent);
        usesContent.getUsedByContentCollection().add(this);
    }
    public final int getUsesContentCount() {
        if (this.usesContents != null) {
            return this.usesContents.size();
        }
        return 0;
    }
    public final boolean containsUsesContent(final MIRContent usesContent) {
        return usesContent != null && this.usesContents != null && this.usesContents.contains(usesContent);
    }
    public final MIRContent getUsesContent(final String itemName) {
        if (this.usesContents != null) {
            return this.usesContents.get(itemName);
        }
        return null;
    }
    public final Iterator<MIRContent> getUsesContentIterator() {
        if (this.usesContents != null) {
            return this.usesContents.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }
    /**
     * Returns false unless the content was in this set. On success it also removes this object
     * from that content's usedByContents.
     */
    public final boolean removeUsesContent(final MIRContent usesContent) {
        if (usesContent != null && this.usesContents != null && this.usesContents.remove(usesContent)) {
            usesContent.usedByContents.remove(this);
            if (usesContent.usedByContents.isEmpty()) {
                usesContent.usedByContents = null;
            }
            if (this.usesContents.isEmpty()) {
                this.usesContents = null;
            }
            return true;
        }
        return false;
    }
    /**
     * Unlinks this object from each used content's usedByContents, then discards its own set.
     */
    public final void removeUsesContents() {
        if (this.usesContents != null) {
            for (final MIRContent usesContent : this.usesContents) {
                usesContent.usedByContents.remove(this);
                if (usesContent.usedByContents.isEmpty()) {
                    usesContent.usedByContents = null;
                }
            }
            this.usesContents = null;
        }
    }

    /**
     * Name-typed collection of owned versions, each pointing back through its hasContent field.
     */
    protected transient MIRObjectCollection<MIRVersion> versions;
    protected MIRObjectCollection<MIRVersion> getVersionCollection() {
        return this.versions = MIRObjectCollections.get(this.versions, MIRSdkCollection.Type.NAME);
    }
    public SortedSet<MIRVersion> getVersions() {
        return MIRObjectCollections.sortedSet(this.versions);
    }
    /**
     * Same check order as the other owned collections. A version held by another content fails
     * with ALREADY_LINKED before any change is made.
     */
    public final void addVersion(final MIRVersion version) {
        if (version == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "Version" }));
        }
        if (version._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "Version" }));
        }
        if (version.hasContent != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Version", "Content" }));
        }
        if (this.versions != null) {
            if (this.versions.contains(version)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "Version" }));
            }
            if (!this._allowName(this.versions, version)) {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "Content", this.getPath(), "Version", "Name", version.getPath() }));
            }
        }
        this.getVersionCollection().add(version);
        version.hasContent = this;
    }
    public final boolean addVersionUniqueName(final MIRVersion version) {
        return this.addVersionUniqueName(version, '/');
    }
    /**
     * Same checks as addVersion, but a name clash gives the version a unique name built with the
     * separator. Returns true when that happened.
     */
    public final boolean addVersionUniqueName(final MIRVersion version, final char separator) {
        if (version == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Content", "Version" }));
        }
        if (version._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Content", "Version" }));
        }
        if (version.hasContent != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Version", "Content" }));
        }
        boolean renameNeeded = false;
        if (this.versions != null) {
            if (this.versions.contains(version)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Content", "Version" }));
            }
            if (!this._allowName(this.versions, version)) {
                version._rename(version._setUniqueName(this.versions, separator));
                renameNeeded = true;
            }
        }
        this.getVersionCollection().add(version);
        version.hasContent = this;
        return renameNeeded;
    }
    public final int getVersionCount() {
        if (this.versions != null) {
            return this.versions.size();
        }
        return 0;
    }
    public final boolean containsVersion(final MIRVersion version) {
        return version != null && this.versions != null && this.versions.contains(version);
    }
    public final MIRVersion getVersion(final String itemName) {
        if (this.versions != null) {
            return this.versions.get(itemName);
        }
        return null;
    }
    public final Iterator<MIRVersion> getVersionIterator() {
        if (this.versions != null) {
            return this.versions.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }
    /**
     * Clears the version's hasContent and drops the set when the last version is removed; returns
     * false otherwise.
     */
    public final boolean removeVersion(final MIRVersion version) {
        if (version != null && this.versions != null && this.versions.remove(version)) {
            version.hasContent = null;
            if (this.versions.isEmpty()) {
                this.versions = null;
            }
            return true;
        }
        return false;
    }
    /**
     * Clears the back-pointer on every version, then discards the set.
     */
    public final void removeVersions() {
        if (this.versions != null) {
            for (final MIRVersion version : this.versions) {
                version.hasContent = null;
            }
            this.versions = null;
        }
    }
    
    /**
     * Set when the class loads by calling staticGetMetaClass. The null check in that method makes
     * every later call return the same instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass() {
        if (MIRContent.metaClass == null) {
            // Builds the meta class with the MIRFolderContent meta class as its parent. The
            // attribute and link constructors below receive it as their first argument, and the
            // objects they create are not kept in any field here.
            MIRContent.metaClass = new MIRMetaClass(MIRFolderContent.staticGetMetaClass(), MIRElementType.CONTENT, "Content", true);
            // The ModelKey attribute is declared as a java.lang.String with an empty-string
            // default, which matches the initial value of aModelKey.
            new MIRMetaAttribute(MIRContent.metaClass, (short)438, "ModelKey", "java.lang.String", null, "");
            new MIRMetaLink(MIRContent.metaClass, (short)813, "ClientOfConnection", false, (byte)3, (short)213, (short)807);
            new MIRMetaLink(MIRContent.metaClass, (short)599, "EditableVersion", true, (byte)0, (short)31, (short)600);
            new MIRMetaLink(MIRContent.metaClass, (short)1014, "FileAttachment", false, (byte)3, (short)160, (short)1015);
            new MIRMetaLink(MIRContent.metaClass, (short)809, "Model", true, (byte)3, (short)218, (short)838);
            new MIRMetaLink(MIRContent.metaClass, (short)1032, "PartOfMultiModelVersion", true, (byte)0, (short)31, (short)1033);
            new MIRMetaLink(MIRContent.metaClass, (short)811, "RepresentedVersion", true, (byte)0, (short)31, (short)853);
            new MIRMetaLink(MIRContent.metaClass, (short)1121, "UsedByContent", false, (byte)1, (short)159, (short)1120);
            new MIRMetaLink(MIRContent.metaClass, (short)1120, "UsesContent", false, (byte)0, (short)159, (short)1121);
            new MIRMetaLink(MIRContent.metaClass, (short)395, "Version", false, (byte)3, (short)31, (short)396);
        }
        return MIRContent.metaClass;
    }
    /**
     * Every instance returns the one shared static meta class.
     */
    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }
    /**
     * The versions and contents linked here keep this object in their own collections, so each of
     * those collections is told the new name through rename. These updates run while the object
     * still has its old name, and super._rename is called last. The connection, attachment and
     * version collections are not touched here, because they hold other objects rather than this
     * one.
     */
    @Override
    protected void _rename(final String newName) {
        if (this.hasPartOfMultiModelVersion != null) {
            this.hasPartOfMultiModelVersion.multiModelPartContents.rename(this, newName);
        }
        if (this.hasRepresentedVersion != null) {
            this.hasRepresentedVersion.representedByContents.rename(this, newName);
        }
        // Every content in usedByContents holds this object in its usesContents, so each of those
        // sets must be renamed.
        if (this.usedByContents != null) {
            for (final MIRContent usedByContent : this.usedByContents) {
                usedByContent.usesContents.rename(this, newName);
            }
        }
        // The opposite direction: every used content holds this object in its usedByContents.
        if (this.usesContents != null) {
            for (final MIRContent usesContent : this.usesContents) {
                usesContent.usedByContents.rename(this, newName);
            }
        }
        super._rename(newName);
    }
}
