package MITI.sf.client.axis.gen;

/**
 * The reply of a run, test or browse: its log.
 */
public class RunMimbResponse {

	private LogType log;

	public LogType getLog() {
		return log;
	}

	public void setLog(LogType log) {
		this.log = log;
	}
}
