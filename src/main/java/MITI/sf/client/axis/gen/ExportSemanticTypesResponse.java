package MITI.sf.client.axis.gen;

/**
 * The reply of the semantic types export: the messages of a failure.
 */
public class ExportSemanticTypesResponse {

	private LogType log;

	public LogType getLog() {
		return log;
	}

	public void setLog(LogType log) {
		this.log = log;
	}
}
