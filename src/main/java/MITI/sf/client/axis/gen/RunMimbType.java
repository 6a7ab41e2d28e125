/*
 * Plain holder of one run's settings, filled through setters and read through getters with no
 * checks, so any field left unset is null.
 */
package MITI.sf.client.axis.gen;

/**
 * A run: an import bridge and an export bridge with their parameters, the validation level and the log level.
 */
public class RunMimbType {

	private ValidationLevelType validationLevel;

	private String userIdentity;

	/**
	 * logLevel is a boxed Integer and so starts null rather than 0; unboxing it while unset throws
	 * NullPointerException.
	 */
	private Integer logLevel;

	private String language;

	/**
	 * resetCache has no default here; unset, it stays null rather than KEEP.
	 */
	private ResetCacheType resetCache;

	/**
	 * _import and export share the type BridgeRunConfigurationType; each side is set on its own
	 * and either may stay null.
	 */
	private BridgeRunConfigurationType _import;

	private BridgeRunConfigurationType export;

	public ValidationLevelType getValidationLevel() {
		return validationLevel;
	}

	public void setValidationLevel(ValidationLevelType validationLevel) {
		this.validationLevel = validationLevel;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public Integer getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(Integer logLevel) {
		this.logLevel = logLevel;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public ResetCacheType getResetCache() {
		return resetCache;
	}

	public void setResetCache(ResetCacheType resetCache) {
		this.resetCache = resetCache;
	}

	public BridgeRunConfigurationType get_import() {
		return _import;
	}

	public void set_import(BridgeRunConfigurationType _import) {
		this._import = _import;
	}

	public BridgeRunConfigurationType getExport() {
		return export;
	}

	public void setExport(BridgeRunConfigurationType export) {
		this.export = export;
	}
}
