package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract model element whose type code 351 is shared by getElementType, the type check in
 * setFrom and the meta class id. It holds four string attributes plus links to
 * BridgeParameterValues, two ExternalServers and a NamingStandards.
 */
public abstract class MIRHarvestableContent extends MIRStoreContent {
	
	@Override
	public short getElementType() {
		return MIRElementType.HARVESTABLE_CONTENT;
	}
	
	@Override
	public void setFrom(MIR_Object element) {
		super.setFrom(element);
		// Only the four string attributes are copied, and only when the source is also a
		// HarvestableContent. No links are copied, so the target keeps its own
		// BridgeParameterValues, servers and NamingStandards.
		if (element.isInstanceOf(MIRElementType.HARVESTABLE_CONTENT)) {
			setBridgeId(((MIRHarvestableContent) element).getBridgeId());
			setBridgeParameters(((MIRHarvestableContent) element).getBridgeParameters());
			setDataProfiling(((MIRHarvestableContent) element).getDataProfiling());
			setNotification(((MIRHarvestableContent) element).getNotification());
		}
	}
	
	protected transient String aBridgeId = "";
	public final void setBridgeId(String v) {
		// Null is stored as an empty string, so getBridgeId never returns null. The other three
		// setters follow the same rule.
		if (v == null) {
			aBridgeId = "";
		} else {
			aBridgeId = v;
		}
	}
	public final String getBridgeId() { return aBridgeId; }
	
	protected transient String aBridgeParameters = "";
	public final void setBridgeParameters(String v) {
		if (v == null) {
			aBridgeParameters = "";
		} else {
			aBridgeParameters = v;
		}
	}
	public final String getBridgeParameters() { return aBridgeParameters; }
	
	protected transient String aDataProfiling = "";
	public final void setDataProfiling(String v) {
		if (v == null) {
			aDataProfiling = "";
		} else {
			aDataProfiling = v;
		}
	}
	public final String getDataProfiling() { return aDataProfiling; }
	
	protected transient String aNotification = "";
	public final void setNotification(String v) {
		if (v == null) {
			aNotification = "";
		} else {
			aNotification = v;
		}
	}
	public final String getNotification() { return aNotification; }
	
	/** Linked BridgeParameterValue instances, created lazily and reset to null when empty. **/
	protected transient MIRObjectCollection<MIRBridgeParameterValue> bridgeParameterValues = null;
	protected MIRObjectCollection<MIRBridgeParameterValue> getBridgeParameterValueCollection() {
		// Creates the collection on first use. Outside this getter the field stays null while no
		// value is linked, so every reader must check for null.
		bridgeParameterValues = MIRObjectCollections.get(bridgeParameterValues, MIRSdkCollection.Type.NAME);
		return bridgeParameterValues;
	}
	
	/** Get all linked BridgeParameterValue instances.
		@return All linked BridgeParameterValue instances. **/
	public SortedSet<MIRBridgeParameterValue> getBridgeParameterValues() {
		// Works while the field is null, when no value is linked.
		return MIRObjectCollections.sortedSet(bridgeParameterValues);
	}
	
	/** Add a cascaded link with a BridgeParameterValue instance.
		@param bridgeParameterValue BridgeParameterValue instance to add. **/
	public final void addBridgeParameterValue(MIRBridgeParameterValue bridgeParameterValue) {
		if (bridgeParameterValue == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HarvestableContent", "BridgeParameterValue"));
		}
		if (bridgeParameterValue._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HarvestableContent", "BridgeParameterValue"));
		}
		// A value can belong to only one HarvestableContent. It must be removed from its current
		// owner first.
		if (bridgeParameterValue.hasHarvestableContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BridgeParameterValue", "HarvestableContent"));
		}
		// A null collection means nothing is linked yet, so the first value can never be a
		// duplicate or a name collision.
		if (bridgeParameterValues != null) {
			if (bridgeParameterValues.contains(bridgeParameterValue)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HarvestableContent", "BridgeParameterValue"));
			}
			if (!_allowName(bridgeParameterValues, bridgeParameterValue)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("HarvestableContent", this.getPath(), "BridgeParameterValue", "Name", bridgeParameterValue.getPath()));
			}
		}
		// The collection is filled before the back-pointer is set. Every check above runs first,
		// so a rejected value leaves both sides unchanged.
		this.getBridgeParameterValueCollection().add(bridgeParameterValue);
		
		bridgeParameterValue.hasHarvestableContent = this;
	}
	
	/** Add a cascaded link with a BridgeParameterValue instance.<br>
		In case of name clash, bridgeParameterValue's name is made unique using the given separator.<br>
		@param bridgeParameterValue BridgeParameterValue instance to add. 
		@param separator the suffix separator ('/' when calling {@link #addBridgeParameterValueUniqueName(MIRBridgeParameterValue)}). 
		@return true iff the element's name changed, false otherwise. **/
	public final boolean addBridgeParameterValueUniqueName(MIRBridgeParameterValue bridgeParameterValue, char separator) {
		if (bridgeParameterValue == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HarvestableContent", "BridgeParameterValue"));
		}
		if (bridgeParameterValue._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HarvestableContent", "BridgeParameterValue"));
		}
		if (bridgeParameterValue.hasHarvestableContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("BridgeParameterValue", "HarvestableContent"));
		}
		boolean renamed = false;
		if (bridgeParameterValues != null) {
			if (bridgeParameterValues.contains(bridgeParameterValue)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HarvestableContent", "BridgeParameterValue"));
			}
			// On a clash the value is renamed before it is added, so it enters the name-keyed
			// collection under its unique name. Nothing is renamed when there is no clash or when
			// the collection is still empty.
			if (!_allowName(bridgeParameterValues, bridgeParameterValue)) {
				bridgeParameterValue._rename(bridgeParameterValue._setUniqueName(bridgeParameterValues, separator));
				renamed = true;
			}
		}
		this.getBridgeParameterValueCollection().add(bridgeParameterValue);
		
		bridgeParameterValue.hasHarvestableContent = this;
		return renamed;
	}
	
	/** Add a cascaded link with a BridgeParameterValue instance.<br>
		In case of name clash, bridgeParameterValue's name is made unique using '/' as separator.<br>
		@param bridgeParameterValue BridgeParameterValue instance to add. 
		@return true iff the element's name changed, false otherwise. **/
	public final boolean addBridgeParameterValueUniqueName(MIRBridgeParameterValue bridgeParameterValue) {
		return this.addBridgeParameterValueUniqueName(bridgeParameterValue, '/');
	}
	
	/** Get the number of linked BridgeParameterValue instances.
		@return The number of linked BridgeParameterValue instances. **/
	public final int getBridgeParameterValueCount() {
		if (bridgeParameterValues != null) {
			return bridgeParameterValues.size();
		}
		return 0;
	}
	
	/** Test whether this HarvestableContent contains the given BridgeParameterValue instance.
		@param bridgeParameterValue BridgeParameterValue instance to test
		@return true iff the element is contained, otherwise false. **/
	public final boolean containsBridgeParameterValue(MIRBridgeParameterValue bridgeParameterValue) {
		if (bridgeParameterValue != null && bridgeParameterValues != null) {
			return bridgeParameterValues.contains(bridgeParameterValue);
		}
		return false;
	}
	
	/** Return a linked BridgeParameterValue by its name.
		@param name Name of the BridgeParameterValue to retrieve.
		@return A linked BridgeParameterValue by its name, null otherwise. **/
	public final MIRBridgeParameterValue getBridgeParameterValue(String name) {
		if (bridgeParameterValues != null) {
			return bridgeParameterValues.get(name);
		}
		return null;
	}
	
	/** Returns an iterator over the linked BridgeParameterValue instances.
		@return an iterator over the linked BridgeParameterValue instances. **/
	public final Iterator<MIRBridgeParameterValue> getBridgeParameterValueIterator() {
		if (bridgeParameterValues != null) {
			return bridgeParameterValues.iterator();
		}
		return MIRObjectCollections.<MIRBridgeParameterValue>emptySet().iterator();
	}
	
	/** Remove a linked BridgeParameterValue instance.
		@param bridgeParameterValue BridgeParameterValue instance to remove.
		@return true iff remove is successful. **/
	public final boolean removeBridgeParameterValue(MIRBridgeParameterValue bridgeParameterValue) {
		if (bridgeParameterValue != null && bridgeParameterValues != null) {
			// The back-pointer is cleared only when the value was really linked here. A value
			// owned elsewhere is left untouched.
			if (bridgeParameterValues.remove(bridgeParameterValue)) {
				bridgeParameterValue.hasHarvestableContent = null;
				// Resets to null when the last value goes, keeping the rule that an empty
				// collection is held as null.
				if (bridgeParameterValues.isEmpty()) {
					bridgeParameterValues = null;
				}
				return true;
			}
		}
		return false;
	}
	
	/** Remove all linked BridgeParameterValue instances. **/
	public final void removeBridgeParameterValues() {
		if (bridgeParameterValues != null) {
			// Only back-pointers change inside the loop. The collection is not modified while it
			// is iterated and is dropped afterwards.
			for (MIRBridgeParameterValue bridgeParameterValue : bridgeParameterValues) {
				bridgeParameterValue.hasHarvestableContent = null;
			}
			bridgeParameterValues = null;
		}
	}
	
	/** Linked ExternalServer. **/
	protected transient MIRExternalServer hasExternalServer = null;
	
	/** Sets a non-null ExternalServer.
		@param hasExternalServer The non-null ExternalServer to add. **/
	public final void addExternalServer(MIRExternalServer hasExternalServer) {
		if (hasExternalServer == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HarvestableContent", "ExternalServer"));
		}
		if (hasExternalServer._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HarvestableContent", "ExternalServer"));
		}
		// At most one ExternalServer is linked. Linking the same server again and linking a
		// different one fail with different messages. Call removeExternalServer before relinking.
		if (this.hasExternalServer != null) {
			if (this.hasExternalServer._equals(hasExternalServer)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HarvestableContent", "ExternalServer"));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HarvestableContent", "ExternalServer"));
			}
		}
		// Both sides of the link are set. The server's list is reached through its getter, which
		// creates the list if needed.
		this.hasExternalServer = hasExternalServer;
		hasExternalServer.getHarvestableContentCollection().add(this);
	}
	
	/** Return the contained ExternalServer.
		@return the contained ExternalServer. **/
	public final MIRExternalServer getExternalServer() {
		return hasExternalServer;
	}
	
	/** Remove the contained ExternalServer.
		@return true iff remove is successful. **/
	public final boolean removeExternalServer() {
		if (hasExternalServer != null) {
			// Reads the server's field directly, not through its getter. This relies on the list
			// being non-null while this object is linked to it.
			hasExternalServer.harvestableContents.remove(this);
			// Resets the server's list to null when this was its last entry, matching the
			// lazy-null rule.
			if (hasExternalServer.harvestableContents.isEmpty()) {
				hasExternalServer.harvestableContents = null;
			}
			this.hasExternalServer = null;
			return true;
		}
		return false;
	}
	
	/** Linked identity ExternalServer. **/
	protected transient MIRExternalServer hasIdentityExternalServer = null;
	
	/** Sets a non-null ExternalServer.
		@param hasIdentityExternalServer The non-null ExternalServer to add. **/
	public final void addIdentityExternalServer(MIRExternalServer hasIdentityExternalServer) {
		if (hasIdentityExternalServer == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HarvestableContent", "IdentityExternalServer"));
		}
		if (hasIdentityExternalServer._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HarvestableContent", "IdentityExternalServer"));
		}
		// Same one-link rule as addExternalServer, but applied to the separate identity link and
		// the server's identityOfHarvestableContents list.
		if (this.hasIdentityExternalServer != null) {
			if (this.hasIdentityExternalServer._equals(hasIdentityExternalServer)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HarvestableContent", "IdentityExternalServer"));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HarvestableContent", "IdentityExternalServer"));
			}
		}
		this.hasIdentityExternalServer = hasIdentityExternalServer;
		hasIdentityExternalServer.getIdentityOfHarvestableContentCollection().add(this);
	}
	
	/** Return the contained ExternalServer.
		@return the contained ExternalServer. **/
	public final MIRExternalServer getIdentityExternalServer() {
		return hasIdentityExternalServer;
	}
	
	/** Remove the contained ExternalServer.
		@return true iff remove is successful. **/
	public final boolean removeIdentityExternalServer() {
		if (hasIdentityExternalServer != null) {
			// Same direct access and empty-to-null reset as removeExternalServer, on the identity
			// list.
			hasIdentityExternalServer.identityOfHarvestableContents.remove(this);
			if (hasIdentityExternalServer.identityOfHarvestableContents.isEmpty()) {
				hasIdentityExternalServer.identityOfHarvestableContents = null;
			}
			this.hasIdentityExternalServer = null;
			return true;
		}
		return false;
	}
	
	/** Linked NamingStandards. **/
	protected transient MIRNamingStandards hasNamingStandards = null;
	
	/** Sets a non-null NamingStandards.
		@param hasNamingStandards the non-null NamingStandards to add. **/
	public final void addNamingStandards(MIRNamingStandards hasNamingStandards) {
		if (hasNamingStandards == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("HarvestableContent", "NamingStandards"));
		}
		if (hasNamingStandards._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("HarvestableContent", "NamingStandards"));
		}
		// The link is one-to-one. Both this side and the NamingStandards side must be free, or an
		// exception is thrown before anything changes.
		if (this.hasNamingStandards != null) {
			if (this.hasNamingStandards._equals(hasNamingStandards)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("HarvestableContent", "NamingStandards"));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("HarvestableContent", "NamingStandards"));
			}
		}
		if (hasNamingStandards.hasHarvestableContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("NamingStandards", "HarvestableContent"));
		}
		this.hasNamingStandards = hasNamingStandards;
		
		hasNamingStandards.hasHarvestableContent = this;
	}
	
	/** Returns the contained NamingStandards.
		@return the contained NamingStandards. **/
	public final MIRNamingStandards getNamingStandards() {
		return hasNamingStandards;
	}
	
	/** Removes the contained NamingStandards.
		@return true iff remove is successful. **/
	public final boolean removeNamingStandards() {
		if (hasNamingStandards != null) {
			hasNamingStandards.hasHarvestableContent = null;
			hasNamingStandards = null;
			return true;
		}
		return false;
	}
	
	/** MIRMetaClass description of this class. **/
	static private MIRMetaClass metaClass = staticGetMetaClass();
	
	/** MIRMetaClass description of this class. **/
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Registers type 351 under the parent meta class from MIRStoreContent, then declares
			// its attributes and links. The attribute defaults match the empty-string fields
			// above.
			metaClass = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(), MIRElementType.HARVESTABLE_CONTENT, "HarvestableContent", true);
			new MIRMetaAttribute(metaClass, (short) 382, "BridgeId", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 525, "BridgeParameters", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 515, "Notification", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 519, "DataProfiling", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 900, "BridgeParameterValue", false, (byte) 3, (short) 175, (short) 897);
			new MIRMetaLink(metaClass, (short) 899, "ExternalServer", true, (byte) 0, (short) 179, (short) 901);
			new MIRMetaLink(metaClass, (short) 1147, "IdentityExternalServer", true, (byte) 1, (short) 179, (short) 1146);
			new MIRMetaLink(metaClass, (short) 1129, "NamingStandards", true, (byte) 3, (short) 331, (short) 1131);
		}
		return metaClass;
	}
	
	/** MIRMetaClass description of this class. **/
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
	
	/** Rename this MIRHarvestableContent with the defined name for the owners and referrers of this MIRHarvestableContent.
		@param name name. **/
	@Override
	protected void _rename(String name) {
		// Only the two ExternalServer lists are updated here. NamingStandards is held as a single
		// reference, so nothing there is keyed by name.
		if (hasExternalServer != null) {
				hasExternalServer.harvestableContents.rename(this, name);
		}
		if (hasIdentityExternalServer != null) {
				hasIdentityExternalServer.identityOfHarvestableContents.rename(this, name);
		}
		// The owning lists are updated first, while this object still carries its old name.
		// super._rename runs last.
		super._rename(name);
	}
	
}
