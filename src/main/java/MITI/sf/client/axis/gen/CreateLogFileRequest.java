package MITI.sf.client.axis.gen;

/**
 * Asks the agent for a new log file.
 */
public class CreateLogFileRequest {

	private String prefix;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
