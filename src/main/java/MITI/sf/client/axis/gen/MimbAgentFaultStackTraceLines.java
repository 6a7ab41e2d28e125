package MITI.sf.client.axis.gen;

/**
 * The stack trace of an agent fault, line by line.
 */
public class MimbAgentFaultStackTraceLines {

	private String[] stackTraceLine;

	public String[] getStackTraceLine() {
		return stackTraceLine;
	}

	public void setStackTraceLine(String[] stackTraceLine) {
		this.stackTraceLine = stackTraceLine;
	}
}
