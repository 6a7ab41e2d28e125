/*
 * Adds a direction and a log level to the inherited bridge run configuration; both start null
 * until set, logLevel being a boxed Integer.
 */
package MITI.sf.client.axis.gen;

/**
 * A bridge test: the bridge, its direction and parameters.
 */
public class TestType extends BridgeRunConfigurationType {

	private DirectionType direction;

	private Integer logLevel;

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
}
