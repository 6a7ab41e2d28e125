/*
 * Bundles the arguments of a data profiling run: the import bridge configuration, a user identity,
 * the log language and level, and the profiling options. All values come in through the one
 * constructor and can be replaced with setters. Nothing is validated or copied.
 */
package MITI.sf.client.axis.gen;

/**
 * Request that specifies the data profiling operation arguments via BridgeRunConfigurationType
 *
 */
public class RunMimbDataProfilingRequest {

	/**
	 * Import bridge configuration object
	 */
	private BridgeRunConfigurationType importBridgeConfiguration;

	/**
	 * Kept apart from the userIdentity inside importBridgeConfiguration; this class does not keep
	 * the two in step.
	 */
	private String userIdentity;

	/**
	 * 2 digit language code for the bridge log messages.
	 */
	private String language;

	/**
	 * Boxed, so it can be null.
	 */
	private Integer logLevel;
	
	private DataProfilingOptions dpOptions;

	/**
	 * There is no no-argument constructor, so every instance starts from these five values, any of
	 * which may be null.
	 */
	public RunMimbDataProfilingRequest(BridgeRunConfigurationType importBridgeConfiguration, String userIdentity, 
			String language, Integer logLevel, DataProfilingOptions dpOptions) {
		super();
		this.importBridgeConfiguration = importBridgeConfiguration;
		this.userIdentity = userIdentity;
		this.logLevel = logLevel;
		this.language = language;
		this.dpOptions = dpOptions;
	}

	public BridgeRunConfigurationType getImportBridgeConfiguration() {
		return this.importBridgeConfiguration;
	}

	public void setImportBridgeConfiguration(BridgeRunConfigurationType importBridgeConfiguration) {
		this.importBridgeConfiguration = importBridgeConfiguration;
	}

	public String getUserIdentity() {
		return this.userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Integer getLogLevel() {
		return this.logLevel;
	}

	public void setLogLevel(Integer logLevel) {
		this.logLevel = logLevel;
	}
	
	/**
	 * Returns the shared options object, so changes made through it reach this request.
	 */
	public DataProfilingOptions getDataProfilingOptions() {
		return this.dpOptions;
	}
	
	public void setDataProfilingOptions(DataProfilingOptions dpOptions) {
		this.dpOptions = dpOptions;
	}

}
