/*
 * Carries a batch of log messages and a flag telling whether more lines follow. Log.getLogLines
 * returns it, and GetMimbExecutionStatusResponse holds it.
 */
package MITI.sf.client.axis.gen;

/**
 * Log messages, and whether more lines follow.
 */
public class LogType {

	private MessageType[] message;

	private boolean hasMoreLines;

	public LogType() {
	}

	/**
	 * Stores the array reference as given, without copying it.
	 */
	public LogType(MessageType[] message, boolean hasMoreLines) {
		this.message = message;
		this.hasMoreLines = hasMoreLines;
	}

	public MessageType[] getMessage() {
		return message;
	}

	public void setMessage(MessageType[] message) {
		this.message = message;
	}

	public boolean isHasMoreLines() {
		return hasMoreLines;
	}

	public void setHasMoreLines(boolean hasMoreLines) {
		this.hasMoreLines = hasMoreLines;
	}
}
