package MITI.sf.client.axis.gen;

/**
 * A browse: the bridge, its direction and parameters, the parameter browsed and the file that takes the values found.
 */
public class BrowseType extends BridgeRunConfigurationType {

	private DirectionType direction;

	private Integer logLevel;

	private String browseParameterIdentifier;

	private String file;

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public Integer getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(Integer logLevel) {
		this.logLevel = logLevel;
	}

	public String getBrowseParameterIdentifier() {
		return browseParameterIdentifier;
	}

	public void setBrowseParameterIdentifier(String browseParameterIdentifier) {
		this.browseParameterIdentifier = browseParameterIdentifier;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}
}
