package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Version object
 *
 */
public class MIRVersion 
	extends 
		MIRRepositoryObject 
{


/**
 * Creates a MIRVersion object instance with default attribute values.
 *
 */
public MIRVersion() {
	// Attributes take their field defaults, and no links are set.
	super();
}


/**
 * Creates a new MIRVersion instance from an existing one.
 * The attribute values of the original object are copied over.
 *
 * @param  that                             the MIRVersion object to copy.
 *
 */
public MIRVersion(
	MIRVersion that
) {
	// The new object takes the attribute values of that, but none of the links declared in this
	// class. that must not be null, because setFrom calls a method on it.
	super();
	setFrom(that);
}


/**
 * Returns a new instance copy of this MIRVersion using
 * the copy constructor.
 *
 * @return                                  the new copy.
 *
 */
@Override
public Object clone(
) {
	// The clone is built by the copy constructor, so it shares attribute values with this object
	// but holds none of its links.
	return new MIRVersion(this);
}


/**
 * Returns element type code (31)
 *
 * @return                                  the unique element type code.
 *
 */
@Override
public short getElementType(
) {
	// This code must agree with the isInstanceOf test in setFrom and with the code given to
	// MIRMetaClass in staticGetMetaClass.
	return 31;
}


/**
 * Sets the contents of this MIR_Object from another MIR_Object.
 * The assigned attribute values will be copied over into this object.
 * If the incoming object is an instance of a super class then only
 * those attributes will be assigned.
 *
 * @param  that                        the object to assign this instance's values
 *
 */
@Override
public void setFrom(
	MIR_Object that
) {
	super.setFrom(that);
	// Code 31 is this class's own element type (see getElementType), so the casts below run only
	// when this test passes. For an object of a superclass, only the inherited attributes are
	// copied, by super.setFrom above.
	if (that.isInstanceOf(MIRElementType.VERSION)) {
		// Only attribute values are copied here. None of the link fields declared in this class
		// are touched, so a copy starts out with no Content, Model or collections of its own.
		setArchiveDate(((MIRVersion)that).getArchiveDate());
		setArchived(((MIRVersion)that).getArchived());
		setContentDescription(((MIRVersion)that).getContentDescription());
		setContentName(((MIRVersion)that).getContentName());
		setImportDate(((MIRVersion)that).getImportDate());
		setLineageReady(((MIRVersion)that).getLineageReady());
		setModelKey(((MIRVersion)that).getModelKey());
		setPublishDate(((MIRVersion)that).getPublishDate());
		setSearchReady(((MIRVersion)that).getSearchReady());
	}
}


/**
 * Gets parent in the contains hierarchy.
 *
 * @return                                  parent in the contains hierarchy.
 *
 */
@Override
public MIRObject getParent(
) {
	// A linked Content takes precedence over any parent the superclass reports; the inherited
	// parent is used only when no Content is linked.
	if (hasContent != null) 
		return hasContent;
	return super.getParent();
}


/**
 * Gets number of parents in the contains hierarchy.
 *
 * @return                                  number of parents in the contains hierarchy.
 *
 */
@Override
public int getParentCount(
) {
	// Example: if a Content is linked and the superclass reports 1, the result is 2; with no
	// Content it is just the superclass count.
	return (hasContent != null ? 1 : 0) + super.getParentCount();
}

//////////////////////////////////////////////////////////////////////////
// for ArchiveDate (attribute 302)
//////////////////////////////////////////////////////////////////////////
protected transient MIRDate aArchiveDate = MIRDate.NONE;

/**
 * Sets ArchiveDate (attribute 302) attribute value.
 * A null value is stored as MIRDate.NONE.
 *
 * @param  aArchiveDate                     the new value for the ArchiveDate attribute.
 *
 */
public final void setArchiveDate(
	MIRDate aArchiveDate
) {
	// Null is stored as MIRDate.NONE, so getArchiveDate never returns null. NONE is also the
	// default registered for attribute 302 in staticGetMetaClass.
	if (aArchiveDate == null) {
		this.aArchiveDate = MIRDate.NONE;
	} else {
		this.aArchiveDate = aArchiveDate;
	}
}

/**
 * Gets ArchiveDate (attribute 302) attribute value.
 * must not be null
 *
 * @return                       	          the ArchiveDate attribute.
 */
public final MIRDate getArchiveDate(
) {
	return aArchiveDate;
}

//////////////////////////////////////////////////////////////////////////
// for Archived (attribute 448)
//////////////////////////////////////////////////////////////////////////
// inline primitive #boolean
protected transient boolean aArchived = false;

/**
 * Sets Archived (attribute 448) attribute value.
 *
 * @param  aArchived                               the new value for the Archived attribute.
 *
 */
public final void setArchived(
	boolean aArchived
) {
	this.aArchived = aArchived;
}

/**
 * Gets Archived (attribute 448) attribute value.
 *
 * @return                       	          the Archived attribute.
 */
public final boolean getArchived(
) {
	return aArchived;
}

//////////////////////////////////////////////////////////////////////////
// for ContentDescription (attribute 288)
//////////////////////////////////////////////////////////////////////////
protected transient String aContentDescription = "";

/**
 * Sets ContentDescription (attribute 288) attribute value.
 * A null value is stored as an empty string.
 *
 * @param  aContentDescription              the new value for the ContentDescription attribute.
 *
 */
public final void setContentDescription(
	String aContentDescription
) {
	// Null becomes the empty string, so the getter never returns null; this matches the "" default
	// registered for attribute 288.
	if (aContentDescription == null) {
		this.aContentDescription = "";
	} else {
		this.aContentDescription = aContentDescription;
	}
}

/**
 * Gets ContentDescription (attribute 288) attribute value.
 * must not be null
 *
 * @return                       	          the ContentDescription attribute.
 */
public final String getContentDescription(
) {
	return aContentDescription;
}

//////////////////////////////////////////////////////////////////////////
// for ContentName (attribute 287)
//////////////////////////////////////////////////////////////////////////
protected transient String aContentName = "";

/**
 * Sets ContentName (attribute 287) attribute value.
 * A null value is stored as an empty string.
 *
 * @param  aContentName                     the new value for the ContentName attribute.
 *
 */
public final void setContentName(
	String aContentName
) {
	if (aContentName == null) {
		this.aContentName = "";
	} else {
		this.aContentName = aContentName;
	}
}

/**
 * Gets ContentName (attribute 287) attribute value.
 * must not be null
 *
 * @return                       	          the ContentName attribute.
 */
public final String getContentName(
) {
	return aContentName;
}

//////////////////////////////////////////////////////////////////////////
// for ImportDate (attribute 264)
//////////////////////////////////////////////////////////////////////////
protected transient MIRDate aImportDate = MIRDate.NONE;

/**
 * Sets ImportDate (attribute 264) attribute value.
 * A null value is stored as MIRDate.NONE.
 *
 * @param  aImportDate                      the new value for the ImportDate attribute.
 *
 */
public final void setImportDate(
	MIRDate aImportDate
) {
	// Same null rule as the other dates: NONE is stored, which matches the default for attribute
	// 264.
	if (aImportDate == null) {
		this.aImportDate = MIRDate.NONE;
	} else {
		this.aImportDate = aImportDate;
	}
}

/**
 * Gets ImportDate (attribute 264) attribute value.
 * must not be null
 *
 * @return                       	          the ImportDate attribute.
 */
public final MIRDate getImportDate(
) {
	return aImportDate;
}

//////////////////////////////////////////////////////////////////////////
// for LineageReady (attribute 428)
//////////////////////////////////////////////////////////////////////////
// inline primitive #boolean
protected transient boolean aLineageReady = true;

/**
 * Sets LineageReady (attribute 428) attribute value.
 *
 * @param  aLineageReady                           the new value for the LineageReady attribute.
 *
 */
public final void setLineageReady(
	boolean aLineageReady
) {
	// LineageReady and SearchReady start out true, and Archived starts out false. These field
	// initializers must stay in step with the defaults passed for attributes 428, 429 and 448 in
	// staticGetMetaClass.
	this.aLineageReady = aLineageReady;
}

/**
 * Gets LineageReady (attribute 428) attribute value.
 *
 * @return                       	          the LineageReady attribute.
 */
public final boolean getLineageReady(
) {
	return aLineageReady;
}

//////////////////////////////////////////////////////////////////////////
// for ModelKey (attribute 440)
//////////////////////////////////////////////////////////////////////////
protected transient String aModelKey = "";

/**
 * Sets ModelKey (attribute 440) attribute value.
 * A null value is stored as an empty string.
 *
 * @param  aModelKey                        the new value for the ModelKey attribute.
 *
 */
public final void setModelKey(
	String aModelKey
) {
	// Null becomes the empty string, which matches the "" default registered for attribute 440.
	if (aModelKey == null) {
		this.aModelKey = "";
	} else {
		this.aModelKey = aModelKey;
	}
}

/**
 * Gets ModelKey (attribute 440) attribute value.
 * must not be null
 *
 * @return                       	          the ModelKey attribute.
 */
public final String getModelKey(
) {
	return aModelKey;
}

//////////////////////////////////////////////////////////////////////////
// for PublishDate (attribute 303)
//////////////////////////////////////////////////////////////////////////
protected transient MIRDate aPublishDate = MIRDate.NONE;

/**
 * Sets PublishDate (attribute 303) attribute value.
 * A null value is stored as MIRDate.NONE.
 *
 * @param  aPublishDate                     the new value for the PublishDate attribute.
 *
 */
public final void setPublishDate(
	MIRDate aPublishDate
) {
	if (aPublishDate == null) {
		this.aPublishDate = MIRDate.NONE;
	} else {
		this.aPublishDate = aPublishDate;
	}
}

/**
 * Gets PublishDate (attribute 303) attribute value.
 * must not be null
 *
 * @return                       	          the PublishDate attribute.
 */
public final MIRDate getPublishDate(
) {
	return aPublishDate;
}

//////////////////////////////////////////////////////////////////////////
// for SearchReady (attribute 429)
//////////////////////////////////////////////////////////////////////////
// inline primitive #boolean
protected transient boolean aSearchReady = true;

/**
 * Sets SearchReady (attribute 429) attribute value.
 *
 * @param  aSearchReady                            the new value for the SearchReady attribute.
 *
 */
public final void setSearchReady(
	boolean aSearchReady
) {
	this.aSearchReady = aSearchReady;
}

/**
 * Gets SearchReady (attribute 429) attribute value.
 *
 * @return                       	          the SearchReady attribute.
 */
public final boolean getSearchReady(
) {
	return aSearchReady;
}


//////////////////////////////////////////////////////////////////////////
// for ClientOfStitchingImpl (link 975)
//////////////////////////////////////////////////////////////////////////
protected transient 
MIRObjectCollection<MIRStitchingImpl> clientOfStitchingImpls = null;

/**
 * The collection is created on first use. The field is null whenever the collection is empty, and
 * every reader in this section treats null as empty. It is an OBJECT collection, unlike the NAME
 * collection used for FileAttachment.
 */
protected MIRObjectCollection<MIRStitchingImpl> getClientOfStitchingImplCollection() {
	// see if collection object exists, create if not
	clientOfStitchingImpls = MIRObjectCollections.get(clientOfStitchingImpls,MIRSdkCollection.Type.OBJECT);
	return clientOfStitchingImpls;
}

/**
 * Returns collection of ClientOfStitchingImpl (975) references.
 *
 * @return                       	          the ordered collection of mirclientofstitchingimpls in this mir.
 */

public SortedSet<MIRStitchingImpl> getClientOfStitchingImpls(
) {
	return MIRObjectCollections.sortedSet(this.clientOfStitchingImpls);
}

/**
 * Adds MIRStitchingImpl to ClientOfStitchingImpl (975) collection.
 *
 * @param  impl                              the MIRStitchingImpl Object to add.
 *
 */
public final void addClientOfStitchingImpl(
	MIRStitchingImpl impl
) {
	if (impl == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"ClientOfStitchingImpl"));
	if (impl._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"ClientOfStitchingImpl"));

	// A StitchingImpl has at most one client Version. One already linked elsewhere is rejected
	// rather than moved, so it must first be removed from its current Version.
	if (impl.hasClientVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					"StitchingImpl", 
					"ClientVersion"));

	if (clientOfStitchingImpls != null && clientOfStitchingImpls.contains(impl)) 
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"Version", 
					"ClientOfStitchingImpl"));
	// The collection entry and the back reference are set together, after all checks. The remove
	// methods clear the same back reference, so the two sides stay in step.
	this.getClientOfStitchingImplCollection().add(impl);
	impl.hasClientVersion = this;
}

/**
 * Gets size of the ClientOfStitchingImpl (975) collection.
 *
 * @return                       	          the size of the ClientOfStitchingImpl collection.
 *
 */
public final int getClientOfStitchingImplCount(
) {
	return clientOfStitchingImpls != null ? clientOfStitchingImpls.size() : 0;
}

/**
 * Check if ClientOfStitchingImpl (975) collection contains object.
 *
 * @param  impl                        the MIRStitchingImpl object to test for.
 *
 * @return                       	          the test result. Is true if object is found.
 */
public final boolean containsClientOfStitchingImpl(
	MIRStitchingImpl impl
) {
	// This parses as (impl != null && collection != null) ? contains : false. A null argument or a
	// missing collection therefore gives false without calling contains.
	return 
		impl != null 
		&& 
		clientOfStitchingImpls != null 
			? clientOfStitchingImpls.contains(impl) : false;
}

/**
 * Gets MIRStitchingImpl from the ClientOfStitchingImpl (975) collection for specified name.
 *
 * @param  name                    the name of the MIRStitchingImpl to find.
 *
 * @return                       	          the object found or null if not found.
 */
public final MIRStitchingImpl getClientOfStitchingImpl(
	String name
) {
	// With no collection the result is null, the same as a name that is not found.
	return 
		clientOfStitchingImpls != null 
			? clientOfStitchingImpls.get(name) : null;
}

/**
 * Gets iterator for the ClientOfStitchingImpl (975) collection.
 *
 * @return                       	          the iterator for ClientOfStitchingImpl collection.
 */
public final Iterator<MIRStitchingImpl> getClientOfStitchingImplIterator(
) {
	// Never returns null; when no collection exists an empty iterator is returned.
	return 
		clientOfStitchingImpls != null 
			? clientOfStitchingImpls.iterator() 
					: MIRObjectCollections.<MIRStitchingImpl>emptySet().iterator();
}

/**
 * Removes specified MIRStitchingImpl from ClientOfStitchingImpl (975) collection.
 *
 * @param  impl                              the MIRStitchingImpl Object to remove.
 *
 * @return                       	          the result of the attempt to remove.
 */
public final boolean removeClientOfStitchingImpl(
	MIRStitchingImpl impl
) {
	// The back reference is cleared only when remove actually found the element, so passing an
	// impl that belongs to another Version leaves it untouched.
	if (impl != null && clientOfStitchingImpls != null 
		&& clientOfStitchingImpls.remove(impl)) {
		impl.hasClientVersion = null;
		// The field is reset to null when the collection empties, so the count reads 0 and the
		// next add creates a fresh collection.
		if (clientOfStitchingImpls.isEmpty()) 
			clientOfStitchingImpls = null;
		return true;
	}
	return false;
}

/**
 * Removes all objects from the ClientOfStitchingImpl (975) collection.
 *
 */
public final void removeClientOfStitchingImpls(
) {
	if (clientOfStitchingImpls != null) {
		// Back references are cleared while walking the collection, and the collection is dropped
		// only afterwards. The loop never modifies the collection it iterates.
		for (MIRStitchingImpl impl : clientOfStitchingImpls) {
			impl.hasClientVersion = null;
		}
		clientOfStitchingImpls = null;
	}
}


//////////////////////////////////////////////////////////////////////////
// for Content (association 396)
//////////////////////////////////////////////////////////////////////////
protected transient MIRContent hasContent = null;

/**
 * Sets MIRContent of Content (396) link.
 * @nullable
 *
 * @param  hasContent                   the object to link to Content.
 *
 */
public final void addContent(
	MIRContent hasContent
) {
	if (hasContent == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"Content"));
	if ( hasContent._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"Content"));
	// This link holds a single Content. Calling again with the same Content reports
	// CANNOT_ADD_TWICE, and a different Content reports ALREADY_LINKED. Nothing is ever replaced,
	// so call removeContent first to switch Content.
	if (this.hasContent != null) {
		if (this.hasContent._equals(hasContent)) 
			throw new 
				IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					 	"Version", 
					 	"Content"));
		 else 
			throw new 
				IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					 	"Version", 
					 	"Content"));
	}
	// The name check runs only when the Content already has a versions collection; a Content with
	// none accepts any name. It runs before either side changes, so a name collision leaves both
	// objects as they were.
	if (hasContent.versions != null && !hasContent._allowName(
		hasContent.versions, this)) {
		throw new 
			IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(
					"Content", 
					hasContent.getPath(), 
					"Version", 
					"Object", 
					this.getName()));
	}
	// Both sides are written only after every check has passed, so a rejected call changes
	// nothing. The Content's versions collection is created on demand by getVersionCollection.
	this.hasContent = hasContent;
	hasContent.getVersionCollection()
		.add(this);
}

/**
 * Gets MIRContent of the Content (396) link.
 * @nullable
 *
 * @return                       	          the MIRContent object.
 *
 */
public final MIRContent getContent(
) {
	return this.hasContent;
}

/**
 * Removes any MIRContent from the Content (396) link.
 *
 * @return                       	          true if MIRContent removed and false if no MIRContent was linked.
 */
public final boolean removeContent(
) {
	if (this.hasContent != null) {
		// When this was the Content's last Version, the Content's collection is set back to null.
		// This keeps the rule that an empty collection is stored as null.
		hasContent.versions.remove(this);
		if (hasContent.versions.isEmpty())
			hasContent.versions = null;
		this.hasContent = null;
		return true;
	}
	return false;
}


//////////////////////////////////////////////////////////////////////////
// for DocumentedByVersion (reflexive 1038)
//////////////////////////////////////////////////////////////////////////
protected transient MIRVersion hasDocumentedByVersion = null;

/**
 * Sets MIRVersion of DocumentedByVersion (1038) link.
 * @nullable
 *
 * @param  hasDocumentedByVersion                   the object to link to DocumentedByVersion.
 *
 */
public final void addDocumentedByVersion(
	MIRVersion hasDocumentedByVersion
) {
	if (hasDocumentedByVersion == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"DocumentedByVersion"));
	// This link is reflexive, so it is the self-reference test that makes this check meaningful: a
	// Version cannot be documented by itself.
	if ( hasDocumentedByVersion._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"DocumentedByVersion"));
	// Single-valued, like Content: the same Version gives CANNOT_ADD_TWICE, another gives
	// ALREADY_LINKED, and removeDocumentedByVersion must be called before switching.
	if (this.hasDocumentedByVersion != null) {
		if (this.hasDocumentedByVersion._equals(hasDocumentedByVersion)) 
			throw new 
				IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					 	"Version", 
					 	"DocumentedByVersion"));
		 else 
			throw new 
				IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					 	"Version", 
					 	"DocumentedByVersion"));
	}
	// The documenting Version keeps this one in its documentedVersions collection, which is
	// created there on demand.
	this.hasDocumentedByVersion = hasDocumentedByVersion;
	hasDocumentedByVersion.getDocumentedVersionCollection()
		.add(this);
}

/**
 * Gets MIRVersion of the DocumentedByVersion (1038) link.
 * @nullable
 *
 * @return                       	          the MIRVersion object.
 *
 */
public final MIRVersion getDocumentedByVersion(
) {
	return this.hasDocumentedByVersion;
}

/**
 * Removes any MIRVersion from the DocumentedByVersion (1038) link.
 *
 * @return                       	          true if MIRVersion removed and false if no MIRVersion was linked.
 */
public final boolean removeDocumentedByVersion(
) {
	if (this.hasDocumentedByVersion != null) {
		// The other Version's collection is reset to null when this was its last entry.
		hasDocumentedByVersion.documentedVersions.remove(this);
		if (hasDocumentedByVersion.documentedVersions.isEmpty())
			hasDocumentedByVersion.documentedVersions = null;
		this.hasDocumentedByVersion = null;
		return true;
	}
	return false;
}


//////////////////////////////////////////////////////////////////////////
// for DocumentedVersion (reflexive 1039)
//////////////////////////////////////////////////////////////////////////
protected transient 
MIRObjectCollection<MIRVersion> documentedVersions = null;

protected MIRObjectCollection<MIRVersion> getDocumentedVersionCollection() {
	// see if collection object exists, create if not
	documentedVersions = MIRObjectCollections.get(documentedVersions,MIRSdkCollection.Type.OBJECT);
	return documentedVersions;
}

/**
 * Returns collection of DocumentedVersion (1039) references.
 *
 * @return                       	          the ordered collection of mirdocumentedversions in this mir.
 */

public SortedSet<MIRVersion> getDocumentedVersions(
) {
	return MIRObjectCollections.sortedSet(this.documentedVersions);
}

/**
 * Adds MIRVersion to DocumentedVersion (1039) collection.
 *
 * @param  version                              the MIRVersion Object to add.
 *
 */
public final void addDocumentedVersion(
	MIRVersion version
) {
	if (version == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"DocumentedVersion"));
	if (version._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"DocumentedVersion"));

	// A Version already documented by another one is rejected, not moved. This mirrors the
	// single-valued rule enforced by addDocumentedByVersion.
	if (version.hasDocumentedByVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					"Version", 
					"DocumentedByVersion"));

	if (documentedVersions != null && documentedVersions.contains(version)) 
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"Version", 
					"DocumentedVersion"));
	// The inverse of addDocumentedByVersion. Both sides are set only after every check has passed.
	this.getDocumentedVersionCollection().add(version);
	version.hasDocumentedByVersion = this;
}

/**
 * Gets size of the DocumentedVersion (1039) collection.
 *
 * @return                       	          the size of the DocumentedVersion collection.
 *
 */
public final int getDocumentedVersionCount(
) {
	return documentedVersions != null ? documentedVersions.size() : 0;
}

/**
 * Check if DocumentedVersion (1039) collection contains object.
 *
 * @param  version                        the MIRVersion object to test for.
 *
 * @return                       	          the test result. Is true if object is found.
 */
public final boolean containsDocumentedVersion(
	MIRVersion version
) {
	return 
		version != null 
		&& 
		documentedVersions != null 
			? documentedVersions.contains(version) : false;
}

/**
 * Gets MIRVersion from the DocumentedVersion (1039) collection for specified name.
 *
 * @param  name                    the name of the MIRVersion to find.
 *
 * @return                       	          the object found or null if not found.
 */
public final MIRVersion getDocumentedVersion(
	String name
) {
	return 
		documentedVersions != null 
			? documentedVersions.get(name) : null;
}

/**
 * Gets iterator for the DocumentedVersion (1039) collection.
 *
 * @return                       	          the iterator for DocumentedVersion collection.
 */
public final Iterator<MIRVersion> getDocumentedVersionIterator(
) {
	return 
		documentedVersions != null 
			? documentedVersions.iterator() 
					: MIRObjectCollections.<MIRVersion>emptySet().iterator();
}

/**
 * Removes specified MIRVersion from DocumentedVersion (1039) collection.
 *
 * @param  version                              the MIRVersion Object to remove.
 *
 * @return                       	          the result of the attempt to remove.
 */
public final boolean removeDocumentedVersion(
	MIRVersion version
) {
	if (version != null && documentedVersions != null 
		&& documentedVersions.remove(version)) {
		// The back reference is cleared only when the Version was actually in this collection.
		version.hasDocumentedByVersion = null;
		if (documentedVersions.isEmpty()) 
			documentedVersions = null;
		return true;
	}
	return false;
}

/**
 * Removes all objects from the DocumentedVersion (1039) collection.
 *
 */
public final void removeDocumentedVersions(
) {
	if (documentedVersions != null) {
		for (MIRVersion version : documentedVersions) {
			version.hasDocumentedByVersion = null;
		}
		documentedVersions = null;
	}
}


//////////////////////////////////////////////////////////////////////////
// for EditableOfContent (association 600)
//////////////////////////////////////////////////////////////////////////
protected transient MIRContent hasEditableOfContent = null;

/**
 * Sets MIRContent of EditableOfContent (600) link.
 * @nullable
 *
 * @param  hasEditableOfContent                   the object to link to EditableOfContent.
 *
 */
public final void addEditableOfContent(
	MIRContent hasEditableOfContent
) {
	if (hasEditableOfContent == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"EditableOfContent"));
	if ( hasEditableOfContent._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"EditableOfContent"));
	if (this.hasEditableOfContent != null) {
		if (this.hasEditableOfContent._equals(hasEditableOfContent)) 
			throw new 
				IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					 	"Version", 
					 	"EditableOfContent"));
		 else 
			throw new 
				IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					 	"Version", 
					 	"EditableOfContent"));
	}
	// EditableOfContent is one-to-one, so both this Version and the Content must be free. Each
	// side keeps a plain reference to the other, and neither side has a collection.
	if (hasEditableOfContent.hasEditableVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				"Content", 
				"EditableVersion"));
	this.hasEditableOfContent = hasEditableOfContent;
	hasEditableOfContent.hasEditableVersion = this;
}

/**
 * Gets MIRContent of the EditableOfContent (600) link.
 * @nullable
 *
 * @return                       	          the MIRContent object.
 *
 */
public final MIRContent getEditableOfContent(
) {
	return this.hasEditableOfContent;
}

/**
 * Removes any MIRContent from the EditableOfContent (600) link.
 *
 * @return                       	          true if MIRContent removed and false if no MIRContent was linked.
 */
public final boolean removeEditableOfContent(
) {
	if (this.hasEditableOfContent != null) {
		// The Content's back reference is cleared before our own reference is dropped, because it
		// is reached through that reference.
		hasEditableOfContent.hasEditableVersion = null;
		this.hasEditableOfContent = null;
		return true;
	}
	return false;
}


//////////////////////////////////////////////////////////////////////////
// for FileAttachment (containment 400)
//////////////////////////////////////////////////////////////////////////
protected transient 
MIRObjectCollection<MIRFileAttachment> fileAttachments = null;

/**
 * FileAttachment uses a NAME collection, so attachment names must be unique within this Version.
 * The other collections in this class are OBJECT collections.
 */
protected MIRObjectCollection<MIRFileAttachment> getFileAttachmentCollection() {
	// see if name collection object exists, create if not
	fileAttachments = MIRObjectCollections.get(fileAttachments,MIRSdkCollection.Type.NAME);
	return fileAttachments;
}

/**
 * Returns collection of FileAttachment (400) references.
 *
 * @return                       	          the ordered collection of mirfileattachments in this mir.
 */

public SortedSet<MIRFileAttachment> getFileAttachments(
) {
	return MIRObjectCollections.sortedSet(this.fileAttachments);
}

/**
 * Adds MIRFileAttachment to FileAttachment (400) collection. Use <code>[add]FileAttachmentUniqueName</code>
 * if the name may not be unique.
 *
 * @param  attachment                        the MIRFileAttachment Object to add.
 *
 */
public final void addFileAttachment(
	MIRFileAttachment attachment
) {
	if (attachment == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"FileAttachment"));
	if (attachment._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"FileAttachment"));

	// An attachment belongs to at most one Version; one already held elsewhere is rejected.
	if (attachment.hasVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					"FileAttachment", 
					"Version"));

	if (fileAttachments != null) {
		if (fileAttachments.contains(attachment)) 
			throw new 
				IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
						"Version", 
						"FileAttachment"));
		// Name uniqueness is checked only when a collection already exists, so the first
		// attachment always passes. A clash throws NAME_COLLISION here, whereas
		// addFileAttachmentUniqueName renames instead.
		if (!this._allowName(fileAttachments, attachment)) {
			throw new 
			IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(
				"Version", 
				this.getPath(), 
				"FileAttachment", 
				"Name", 
				attachment.getPath()));
			}
	}
	// The attachment is added and its back reference set only after all checks, so a rejected call
	// changes nothing.
	this.getFileAttachmentCollection().add(attachment);
	attachment.hasVersion = this;
}

/**
 * Adds MIRFileAttachment to FileAttachment (400) collection. Use <code>[add]FileAttachment</code>
 * if it is known that the name is unique. If the name is not unique, it will be
 * reassigned a new name using the '/' separator.
 *
 * @param  attachment                        the MIRFileAttachment Object to add.
 *
 * @return                       	          the true if object was renamed and false if not.
 */
public final boolean addFileAttachmentUniqueName(
	MIRFileAttachment attachment
) {
	// Uses '/' as the separator for the generated unique name.
	return this.addFileAttachmentUniqueName(attachment, '/');
}

/**
 * Adds MIRFileAttachment to FileAttachment (400) collection. Use <code>[add]FileAttachment</code>
 * if it is known that the name is unique. If the name is not unique, it will be
 * reassigned a new name using the supplied separator.
 *
 * @param 	attachment                      the MIRFileAttachment Object to add.
 * @param 	separator                       the separator character.
 *
 * @return                       	          the true if object was renamed and false if not.
 */
public final boolean addFileAttachmentUniqueName(
	MIRFileAttachment attachment,
	char separator
) {
	if (attachment == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"FileAttachment"));
	if (attachment._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"FileAttachment"));

	if (attachment.hasVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					"FileAttachment", 
					"Version"));

	// Stays false when no collection exists yet or when the current name is already allowed.
	boolean renamed = false;
	if (fileAttachments != null) {
		if (fileAttachments.contains(attachment)) 
			throw new 
				IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
						"Version", 
						"FileAttachment"));
		// On a clash, the attachment is renamed to a unique name built with separator before it is
		// added, so it is stored under the new name. The return value tells the caller that the
		// name changed.
		if (!this._allowName(fileAttachments, attachment)) {
			attachment._rename(attachment._setUniqueName(fileAttachments,
					separator));
			renamed = true;
			}
	}
	this.getFileAttachmentCollection().add(attachment);
	attachment.hasVersion = this;
	return renamed;
}

/**
 * Gets size of the FileAttachment (400) collection.
 *
 * @return                       	          the size of the FileAttachment collection.
 *
 */
public final int getFileAttachmentCount(
) {
	return fileAttachments != null ? fileAttachments.size() : 0;
}

/**
 * Check if FileAttachment (400) collection contains object.
 *
 * @param  attachment                        the MIRFileAttachment object to test for.
 *
 * @return                       	          the test result. Is true if object is found.
 */
public final boolean containsFileAttachment(
	MIRFileAttachment attachment
) {
	return 
		attachment != null 
		&& 
		fileAttachments != null 
			? fileAttachments.contains(attachment) : false;
}

/**
 * Gets MIRFileAttachment from the FileAttachment (400) collection for specified name.
 *
 * @param  name                              the name of the MIRFileAttachment to find.
 *
 * @return                       	          the object found or null if not found.
 */
public final MIRFileAttachment getFileAttachment(
	String name
) {
	return 
		fileAttachments != null 
			? fileAttachments.get(name) : null;
}

/**
 * Gets iterator for the FileAttachment (400) collection.
 *
 * @return                       	          the iterator for FileAttachment collection.
 */
public final Iterator<MIRFileAttachment> getFileAttachmentIterator(
) {
	return 
		fileAttachments != null 
			? fileAttachments.iterator() 
					: MIRObjectCollections.<MIRFileAttachment>emptySet().iterator();
}

/**
 * Removes specified MIRFileAttachment from FileAttachment (400) collection.
 *
 * @param  attachment                        the MIRFileAttachment Object to remove.
 *
 * @return                       	          the result of the attempt to remove.
 */
public final boolean removeFileAttachment(
	MIRFileAttachment attachment
) {
	if (attachment != null && fileAttachments != null 
		&& fileAttachments.remove(attachment)) {
		// The back reference is cleared only when the attachment was actually held here.
		attachment.hasVersion = null;
		if (fileAttachments.isEmpty()) 
			fileAttachments = null;
		return true;
	}
	return false;
}

/**
 * Removes all objects from the FileAttachment (400) collection.
 *
 */
public final void removeFileAttachments(
) {
	if (fileAttachments != null) {
		for (MIRFileAttachment attachment : fileAttachments) {
			attachment.hasVersion = null;
		}
		fileAttachments = null;
	}
}


//////////////////////////////////////////////////////////////////////////
// for Model (association 854)
//////////////////////////////////////////////////////////////////////////
protected transient MIRModel hasModel = null;

/**
 * Sets MIRModel of Model (854) link.
 * @nullable
 *
 * @param  hasModel                   the object to link to Model.
 *
 */
public final void addModel(
	MIRModel hasModel
) {
	if (hasModel == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"Model"));
	if ( hasModel._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"Model"));
	if (this.hasModel != null) {
		if (this.hasModel._equals(hasModel)) 
			throw new 
				IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					 	"Version", 
					 	"Model"));
		 else 
			throw new 
				IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					 	"Version", 
					 	"Model"));
	}
	// The Model link is one-to-one, like EditableOfContent. A Model already tied to another
	// Version is rejected, and both sides must be free.
	if (hasModel.hasVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
				"Model", 
				"Version"));
	this.hasModel = hasModel;
	hasModel.hasVersion = this;
}

/**
 * Gets MIRModel of the Model (854) link.
 * @nullable
 *
 * @return                       	          the MIRModel object.
 *
 */
public final MIRModel getModel(
) {
	return this.hasModel;
}

/**
 * Removes any MIRModel from the Model (854) link.
 *
 * @return                       	          true if MIRModel removed and false if no MIRModel was linked.
 */
public final boolean removeModel(
) {
	if (this.hasModel != null) {
		// There is no collection on either side, so the Model's back reference is simply cleared.
		hasModel.hasVersion = null;
		this.hasModel = null;
		return true;
	}
	return false;
}


//////////////////////////////////////////////////////////////////////////
// for MultiModelPartContent (association 1033)
//////////////////////////////////////////////////////////////////////////
protected transient 
MIRObjectCollection<MIRContent> multiModelPartContents = null;

protected MIRObjectCollection<MIRContent> getMultiModelPartContentCollection() {
	// see if collection object exists, create if not
	multiModelPartContents = MIRObjectCollections.get(multiModelPartContents,MIRSdkCollection.Type.OBJECT);
	return multiModelPartContents;
}

/**
 * Returns collection of MultiModelPartContent (1033) references.
 *
 * @return                       	          the ordered collection of mirmultimodelpartcontents in this mir.
 */

public SortedSet<MIRContent> getMultiModelPartContents(
) {
	return MIRObjectCollections.sortedSet(this.multiModelPartContents);
}

/**
 * Adds MIRContent to MultiModelPartContent (1033) collection.
 *
 * @param  content                              the MIRContent Object to add.
 *
 */
public final void addMultiModelPartContent(
	MIRContent content
) {
	if (content == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"MultiModelPartContent"));
	if (content._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"MultiModelPartContent"));

	// A Content can be a part of only one multi-model Version. One already linked elsewhere is
	// rejected, not moved.
	if (content.hasPartOfMultiModelVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					"Content", 
					"PartOfMultiModelVersion"));

	if (multiModelPartContents != null && multiModelPartContents.contains(content)) 
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"Version", 
					"MultiModelPartContent"));
	this.getMultiModelPartContentCollection().add(content);
	content.hasPartOfMultiModelVersion = this;
}

/**
 * Gets size of the MultiModelPartContent (1033) collection.
 *
 * @return                       	          the size of the MultiModelPartContent collection.
 *
 */
public final int getMultiModelPartContentCount(
) {
	return multiModelPartContents != null ? multiModelPartContents.size() : 0;
}

/**
 * Check if MultiModelPartContent (1033) collection contains object.
 *
 * @param  content                        the MIRContent object to test for.
 *
 * @return                       	          the test result. Is true if object is found.
 */
public final boolean containsMultiModelPartContent(
	MIRContent content
) {
	return 
		content != null 
		&& 
		multiModelPartContents != null 
			? multiModelPartContents.contains(content) : false;
}

/**
 * Gets MIRContent from the MultiModelPartContent (1033) collection for specified name.
 *
 * @param  name                    the name of the MIRContent to find.
 *
 * @return                       	          the object found or null if not found.
 */
public final MIRContent getMultiModelPartContent(
	String name
) {
	return 
		multiModelPartContents != null 
			? multiModelPartContents.get(name) : null;
}

/**
 * Gets iterator for the MultiModelPartContent (1033) collection.
 *
 * @return                       	          the iterator for MultiModelPartContent collection.
 */
public final Iterator<MIRContent> getMultiModelPartContentIterator(
) {
	return 
		multiModelPartContents != null 
			? multiModelPartContents.iterator() 
					: MIRObjectCollections.<MIRContent>emptySet().iterator();
}

/**
 * Removes specified MIRContent from MultiModelPartContent (1033) collection.
 *
 * @param  content                              the MIRContent Object to remove.
 *
 * @return                       	          the result of the attempt to remove.
 */
public final boolean removeMultiModelPartContent(
	MIRContent content
) {
	if (content != null && multiModelPartContents != null 
		&& multiModelPartContents.remove(content)) {
		// The back reference is cleared only when the Content was present in this collection.
		content.hasPartOfMultiModelVersion = null;
		if (multiModelPartContents.isEmpty()) 
			multiModelPartContents = null;
		return true;
	}
	return false;
}

/**
 * Removes all objects from the MultiModelPartContent (1033) collection.
 *
 */
public final void removeMultiModelPartContents(
) {
	if (multiModelPartContents != null) {
		for (MIRContent content : multiModelPartContents) {
			content.hasPartOfMultiModelVersion = null;
		}
		multiModelPartContents = null;
	}
}


//////////////////////////////////////////////////////////////////////////
// for RepresentedByContent (association 853)
//////////////////////////////////////////////////////////////////////////
protected transient 
MIRObjectCollection<MIRContent> representedByContents = null;

protected MIRObjectCollection<MIRContent> getRepresentedByContentCollection() {
	// see if collection object exists, create if not
	representedByContents = MIRObjectCollections.get(representedByContents,MIRSdkCollection.Type.OBJECT);
	return representedByContents;
}

/**
 * Returns collection of RepresentedByContent (853) references.
 *
 * @return                       	          the ordered collection of mirrepresentedbycontents in this mir.
 */

public SortedSet<MIRContent> getRepresentedByContents(
) {
	return MIRObjectCollections.sortedSet(this.representedByContents);
}

/**
 * Adds MIRContent to RepresentedByContent (853) collection.
 *
 * @param  content                              the MIRContent Object to add.
 *
 */
public final void addRepresentedByContent(
	MIRContent content
) {
	if (content == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"RepresentedByContent"));
	if (content._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"RepresentedByContent"));

	// A Content can represent only one Version. One already representing another Version is
	// rejected.
	if (content.hasRepresentedVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					"Content", 
					"RepresentedVersion"));

	if (representedByContents != null && representedByContents.contains(content)) 
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"Version", 
					"RepresentedByContent"));
	this.getRepresentedByContentCollection().add(content);
	content.hasRepresentedVersion = this;
}

/**
 * Gets size of the RepresentedByContent (853) collection.
 *
 * @return                       	          the size of the RepresentedByContent collection.
 *
 */
public final int getRepresentedByContentCount(
) {
	return representedByContents != null ? representedByContents.size() : 0;
}

/**
 * Check if RepresentedByContent (853) collection contains object.
 *
 * @param  content                        the MIRContent object to test for.
 *
 * @return                       	          the test result. Is true if object is found.
 */
public final boolean containsRepresentedByContent(
	MIRContent content
) {
	return 
		content != null 
		&& 
		representedByContents != null 
			? representedByContents.contains(content) : false;
}

/**
 * Gets MIRContent from the RepresentedByContent (853) collection for specified name.
 *
 * @param  name                    the name of the MIRContent to find.
 *
 * @return                       	          the object found or null if not found.
 */
public final MIRContent getRepresentedByContent(
	String name
) {
	return 
		representedByContents != null 
			? representedByContents.get(name) : null;
}

/**
 * Gets iterator for the RepresentedByContent (853) collection.
 *
 * @return                       	          the iterator for RepresentedByContent collection.
 */
public final Iterator<MIRContent> getRepresentedByContentIterator(
) {
	return 
		representedByContents != null 
			? representedByContents.iterator() 
					: MIRObjectCollections.<MIRContent>emptySet().iterator();
}

/**
 * Removes specified MIRContent from RepresentedByContent (853) collection.
 *
 * @param  content                              the MIRContent Object to remove.
 *
 * @return                       	          the result of the attempt to remove.
 */
public final boolean removeRepresentedByContent(
	MIRContent content
) {
	if (content != null && representedByContents != null 
		&& representedByContents.remove(content)) {
		// The back reference is cleared only when the Content was present in this collection.
		content.hasRepresentedVersion = null;
		if (representedByContents.isEmpty()) 
			representedByContents = null;
		return true;
	}
	return false;
}

/**
 * Removes all objects from the RepresentedByContent (853) collection.
 *
 */
public final void removeRepresentedByContents(
) {
	if (representedByContents != null) {
		for (MIRContent content : representedByContents) {
			content.hasRepresentedVersion = null;
		}
		representedByContents = null;
	}
}


//////////////////////////////////////////////////////////////////////////
// for SupplierOfStitchingImpl (link 976)
//////////////////////////////////////////////////////////////////////////
protected transient 
MIRObjectCollection<MIRStitchingImpl> supplierOfStitchingImpls = null;

protected MIRObjectCollection<MIRStitchingImpl> getSupplierOfStitchingImplCollection() {
	// see if collection object exists, create if not
	supplierOfStitchingImpls = MIRObjectCollections.get(supplierOfStitchingImpls,MIRSdkCollection.Type.OBJECT);
	return supplierOfStitchingImpls;
}

/**
 * Returns collection of SupplierOfStitchingImpl (976) references.
 *
 * @return                       	          the ordered collection of mirsupplierofstitchingimpls in this mir.
 */

public SortedSet<MIRStitchingImpl> getSupplierOfStitchingImpls(
) {
	return MIRObjectCollections.sortedSet(this.supplierOfStitchingImpls);
}

/**
 * Adds MIRStitchingImpl to SupplierOfStitchingImpl (976) collection.
 *
 * @param  impl                              the MIRStitchingImpl Object to add.
 *
 */
public final void addSupplierOfStitchingImpl(
	MIRStitchingImpl impl
) {
	if (impl == null)
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
					"Version", 
					"SupplierOfStitchingImpl"));
	if (impl._equals(this))
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
					"Version", 
					"SupplierOfStitchingImpl"));

	// A StitchingImpl has at most one supplier Version, independent of its client Version. One
	// already linked elsewhere is rejected.
	if (impl.hasSupplierVersion != null) 
		throw new
			IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
					"StitchingImpl", 
					"SupplierVersion"));

	if (supplierOfStitchingImpls != null && supplierOfStitchingImpls.contains(impl)) 
		throw new 
			IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
					"Version", 
					"SupplierOfStitchingImpl"));
	this.getSupplierOfStitchingImplCollection().add(impl);
	impl.hasSupplierVersion = this;
}

/**
 * Gets size of the SupplierOfStitchingImpl (976) collection.
 *
 * @return                       	          the size of the SupplierOfStitchingImpl collection.
 *
 */
public final int getSupplierOfStitchingImplCount(
) {
	return supplierOfStitchingImpls != null ? supplierOfStitchingImpls.size() : 0;
}

/**
 * Check if SupplierOfStitchingImpl (976) collection contains object.
 *
 * @param  impl                        the MIRStitchingImpl object to test for.
 *
 * @return                       	          the test result. Is true if object is found.
 */
public final boolean containsSupplierOfStitchingImpl(
	MIRStitchingImpl impl
) {
	return 
		impl != null 
		&& 
		supplierOfStitchingImpls != null 
			? supplierOfStitchingImpls.contains(impl) : false;
}

/**
 * Gets MIRStitchingImpl from the SupplierOfStitchingImpl (976) collection for specified name.
 *
 * @param  name                    the name of the MIRStitchingImpl to find.
 *
 * @return                       	          the object found or null if not found.
 */
public final MIRStitchingImpl getSupplierOfStitchingImpl(
	String name
) {
	return 
		supplierOfStitchingImpls != null 
			? supplierOfStitchingImpls.get(name) : null;
}

/**
 * Gets iterator for the SupplierOfStitchingImpl (976) collection.
 *
 * @return                       	          the iterator for SupplierOfStitchingImpl collection.
 */
public final Iterator<MIRStitchingImpl> getSupplierOfStitchingImplIterator(
) {
	return 
		supplierOfStitchingImpls != null 
			? supplierOfStitchingImpls.iterator() 
					: MIRObjectCollections.<MIRStitchingImpl>emptySet().iterator();
}

/**
 * Removes specified MIRStitchingImpl from SupplierOfStitchingImpl (976) collection.
 *
 * @param  impl                              the MIRStitchingImpl Object to remove.
 *
 * @return                       	          the result of the attempt to remove.
 */
public final boolean removeSupplierOfStitchingImpl(
	MIRStitchingImpl impl
) {
	if (impl != null && supplierOfStitchingImpls != null 
		&& supplierOfStitchingImpls.remove(impl)) {
		// The back reference is cleared only when the impl was present in this collection.
		impl.hasSupplierVersion = null;
		if (supplierOfStitchingImpls.isEmpty()) 
			supplierOfStitchingImpls = null;
		return true;
	}
	return false;
}

/**
 * Removes all objects from the SupplierOfStitchingImpl (976) collection.
 *
 */
public final void removeSupplierOfStitchingImpls(
) {
	if (supplierOfStitchingImpls != null) {
		for (MIRStitchingImpl impl : supplierOfStitchingImpls) {
			impl.hasSupplierVersion = null;
		}
		supplierOfStitchingImpls = null;
	}
}


//////////////////////////////////////////////////////////////////////////
private static MIRMetaClass metaClass = staticGetMetaClass();

/**
 * Instantiates the MIRMetaClass object that represents the meta-data for this
 * class.
 *
 * @return                                  the MIRMetaClass object instance.
 *
 */
public static MIRMetaClass staticGetMetaClass(
) {
	// The meta class is built once, lazily. The static field initializer calls this method while
	// metaClass is still null, and every later call returns that same instance. The
	// MIRRepositoryObject meta class is obtained first and passed in as the parent.
	if (metaClass == null) {
		// instantiate self
		metaClass = new MIRMetaClass(
			MIRRepositoryObject.staticGetMetaClass(),
			MIRElementType.VERSION, 
			"Version",
			false);

		// instantiate attributes
		//  attribute 264
		new MIRMetaAttribute(
			metaClass,
			(short) 264,
			"ImportDate", 
			"MITI.sdk.MIRDate", null, MIRDate.NONE);
		//  attribute 287
		new MIRMetaAttribute(
			metaClass,
			(short) 287,
			"ContentName", 
			"java.lang.String", null, "");
		//  attribute 288
		new MIRMetaAttribute(
			metaClass,
			(short) 288,
			"ContentDescription", 
			"java.lang.String", null, "");
		//  attribute 303
		new MIRMetaAttribute(
			metaClass,
			(short) 303,
			"PublishDate", 
			"MITI.sdk.MIRDate", null, MIRDate.NONE);
		//  attribute 302
		new MIRMetaAttribute(
			metaClass,
			(short) 302,
			"ArchiveDate", 
			"MITI.sdk.MIRDate", null, MIRDate.NONE);
		//  attribute 428
		new MIRMetaAttribute(
			metaClass,
			(short) 428,
			"LineageReady", 
			"java.lang.Boolean", null, true);
		//  attribute 429
		new MIRMetaAttribute(
			metaClass,
			(short) 429,
			"SearchReady", 
			"java.lang.Boolean", null, true);
		//  attribute 440
		new MIRMetaAttribute(
			metaClass,
			(short) 440,
			"ModelKey", 
			"java.lang.String", null, "");
		//  attribute 448
		new MIRMetaAttribute(
			metaClass,
			(short) 448,
			"Archived", 
			"java.lang.Boolean", null, false);

		// instantiate links
		//  link 975
		new MIRMetaLink(
			metaClass,
			(short) 975,
			"ClientOfStitchingImpl",
			false,
			(byte) 3,
			(short) 293,
			(short) 972);
		//  association 396
		new MIRMetaLink(
			metaClass,
			(short) 396,
			"Content",
			true,
			(byte) 2,
			(short) 159,
			(short) 395);
		//  reflexive 1038
		new MIRMetaLink(
			metaClass,
			(short) 1038,
			"DocumentedByVersion",
			true,
			(byte) 0,
			(short) 31,
			(short) 1039);
		//  reflexive 1039
		new MIRMetaLink(
			metaClass,
			(short) 1039,
			"DocumentedVersion",
			false,
			(byte) 1,
			(short) 31,
			(short) 1038);
		//  association 600
		new MIRMetaLink(
			metaClass,
			(short) 600,
			"EditableOfContent",
			true,
			(byte) 1,
			(short) 159,
			(short) 599);
		//  containment 400
		new MIRMetaLink(
			metaClass,
			(short) 400,
			"FileAttachment",
			false,
			(byte) 3,
			(short) 160,
			(short) 399);
		//  association 854
		new MIRMetaLink(
			metaClass,
			(short) 854,
			"Model",
			true,
			(byte) 3,
			(short) 218,
			(short) 839);
		//  association 1033
		new MIRMetaLink(
			metaClass,
			(short) 1033,
			"MultiModelPartContent",
			false,
			(byte) 1,
			(short) 159,
			(short) 1032);
		//  association 853
		new MIRMetaLink(
			metaClass,
			(short) 853,
			"RepresentedByContent",
			false,
			(byte) 1,
			(short) 159,
			(short) 811);
		//  link 976
		new MIRMetaLink(
			metaClass,
			(short) 976,
			"SupplierOfStitchingImpl",
			false,
			(byte) 1,
			(short) 293,
			(short) 974);
	}
	// The attribute defaults registered above must agree with the field initializers of this class
	// (NONE, "", true, true, false). The reflexive pair 1038 and 1039 name each other in their
	// last argument.
	return metaClass;
}


//////////////////////////////////////////////////////////////////////////
/**
 * Gets the MIRMetaClass object instance that represents the meta-data for
 * this class.
 *
 * @return                                  the MIRMetaClass object instance.
 *
 */
@Override
public MIRMetaClass getMetaClass(
) {
	// All instances share the single static meta class.
	return staticGetMetaClass();
}


//////////////////////////////////////////////////////////////////////////
// override of name and collections
//////////////////////////////////////////////////////////////////////////
// return false if the name is not allowed
@Override
protected boolean _isValidName(
) {
	// A Version linked to a Content must also carry a name that the Content's versions collection
	// accepts, on top of the inherited rules. This is the same test addContent makes before
	// linking, so a rename cannot produce a name that addContent would have refused.
	if (this.hasContent != null && !hasContent._allowName(
		hasContent.versions, this))
		return false;

	return super._isValidName();
}

// rename the object and add this to collections
@Override
protected void _rename(
	String name
) {
	// The parent-side collections are rekeyed before super._rename runs, so they receive the new
	// name while this object still carries the old one. Keep this order. Only Content and
	// DocumentedByVersion are updated here, because they are the two links whose far side holds
	// this Version in a collection.
	if (this.hasContent != null) {
		this.hasContent.versions.rename(this, name);
	}
	if (this.hasDocumentedByVersion != null) {
		this.hasDocumentedByVersion.documentedVersions.rename(this, name);
	}
	super._rename(name);
}

}
