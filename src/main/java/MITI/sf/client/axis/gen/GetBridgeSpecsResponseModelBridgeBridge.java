/*
 * Carries the identifying data and capability flags of one bridge within a
 * GetBridgeSpecsResponseModelBridge. The flags are primitive booleans, so each reads false until
 * it is set. The accessors are named isIsX because the property names themselves already begin
 * with "is".
 */
package MITI.sf.client.axis.gen;

/**
 * The bridge part of an extended bridge specification.
 */
public class GetBridgeSpecsResponseModelBridgeBridge {

	/**
	 * Typed as DirectionType, unlike the request classes, which keep an export flag and convert it
	 * to DirectionType in getDirection.
	 */
	private DirectionType direction;

	private String displayName;

	private String id;

	/**
	 * With a primitive default of false, a specification that omits this flag cannot be told apart
	 * from one that states false; the same holds for every flag below.
	 */
	private boolean isAlias;

	private boolean isEnabled;

	private boolean isIncrementallyHarvestable;

	private boolean isDataProfile;

	private boolean isMimbOemEnabled;

	private boolean isRepositoryBrowsable;

	private boolean isRepositoryMultiModel;

	private boolean isToolRequired;

	private boolean isWindowsOnly;

	/**
	 * Free text; this class enforces no set of allowed values.
	 */
	private String partnershipLevel;

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Bean-style getter for the boolean property isAlias, hence the doubled prefix; the other flag
	 * getters follow the same pattern.
	 */
	public boolean isIsAlias() {
		return isAlias;
	}

	public void setIsAlias(boolean isAlias) {
		this.isAlias = isAlias;
	}

	public boolean isIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public boolean isIsIncrementallyHarvestable() {
		return isIncrementallyHarvestable;
	}

	public void setIsIncrementallyHarvestable(boolean isIncrementallyHarvestable) {
		this.isIncrementallyHarvestable = isIncrementallyHarvestable;
	}

	public boolean isIsDataProfile() {
		return isDataProfile;
	}

	public void setIsDataProfile(boolean isDataProfile) {
		this.isDataProfile = isDataProfile;
	}

	public boolean isIsMimbOemEnabled() {
		return isMimbOemEnabled;
	}

	public void setIsMimbOemEnabled(boolean isMimbOemEnabled) {
		this.isMimbOemEnabled = isMimbOemEnabled;
	}

	public boolean isIsRepositoryBrowsable() {
		return isRepositoryBrowsable;
	}

	public void setIsRepositoryBrowsable(boolean isRepositoryBrowsable) {
		this.isRepositoryBrowsable = isRepositoryBrowsable;
	}

	public boolean isIsRepositoryMultiModel() {
		return isRepositoryMultiModel;
	}

	public void setIsRepositoryMultiModel(boolean isRepositoryMultiModel) {
		this.isRepositoryMultiModel = isRepositoryMultiModel;
	}

	public boolean isIsToolRequired() {
		return isToolRequired;
	}

	public void setIsToolRequired(boolean isToolRequired) {
		this.isToolRequired = isToolRequired;
	}

	public boolean isIsWindowsOnly() {
		return isWindowsOnly;
	}

	public void setIsWindowsOnly(boolean isWindowsOnly) {
		this.isWindowsOnly = isWindowsOnly;
	}

	public String getPartnershipLevel() {
		return partnershipLevel;
	}

	public void setPartnershipLevel(String partnershipLevel) {
		this.partnershipLevel = partnershipLevel;
	}
}
