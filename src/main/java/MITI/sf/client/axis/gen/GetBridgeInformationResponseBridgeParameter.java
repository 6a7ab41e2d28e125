/*
 * Describes one parameter of a bridge inside GetBridgeInformationResponse: its identity and text,
 * its type, whether it must be given, and the values it may take or has taken. Every member is a
 * plain field behind accessors that store and return references directly. Nothing checks related
 * fields against each other, such as type against possibleValue.
 */
package MITI.sf.client.axis.gen;

/**
 * A parameter of a bridge as the agent describes it.
 */
public class GetBridgeInformationResponseBridgeParameter {

	private String bridgeParameterIdentifier;

	private String displayName;

	private String description;

	private TypeType type;

	/**
	 * A primitive, so it reads false when the setter is never called: an unset flag looks the same
	 * as an optional parameter.
	 */
	private boolean mandatory;

	/**
	 * Also a primitive that defaults to false, so an unset value cannot be told apart from an
	 * explicit false.
	 */
	private boolean transferable;

	private OpenModeType openMode;

	private BridgeParameterValue defaultValue;

	/**
	 * Kept exactly as given; a null array and an empty array are both possible and are not told
	 * apart here.
	 */
	private String[] fileExtension;

	/**
	 * Each entry pairs an identifier with its displayed text; null unless set.
	 */
	private GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValue;

	/**
	 * Per the request's own doc, this carries the saved value for the user named by the request's
	 * user identity; null when none was set.
	 */
	private BridgeParameterValue savedValue;

	private BridgeParameterValue[] historicalValue;

	public String getBridgeParameterIdentifier() {
		return bridgeParameterIdentifier;
	}

	public void setBridgeParameterIdentifier(String bridgeParameterIdentifier) {
		this.bridgeParameterIdentifier = bridgeParameterIdentifier;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public TypeType getType() {
		return type;
	}

	public void setType(TypeType type) {
		this.type = type;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isTransferable() {
		return transferable;
	}

	public void setTransferable(boolean transferable) {
		this.transferable = transferable;
	}

	public OpenModeType getOpenMode() {
		return openMode;
	}

	public void setOpenMode(OpenModeType openMode) {
		this.openMode = openMode;
	}

	public BridgeParameterValue getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(BridgeParameterValue defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String[] getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String[] fileExtension) {
		this.fileExtension = fileExtension;
	}

	public GetBridgeInformationResponseBridgeParameterPossibleValue[] getPossibleValue() {
		return possibleValue;
	}

	public void setPossibleValue(GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValue) {
		this.possibleValue = possibleValue;
	}

	public BridgeParameterValue getSavedValue() {
		return savedValue;
	}

	public void setSavedValue(BridgeParameterValue savedValue) {
		this.savedValue = savedValue;
	}

	public void setHistoricalValue(BridgeParameterValue[] historicalValue) {
		this.historicalValue = historicalValue;
	}
}
