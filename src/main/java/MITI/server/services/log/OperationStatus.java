package MITI.server.services.log;

import MITI.util.log.LogEvent;

/**
 * The status of an operation run by the server: its id, status code and the events it logged.
 */
public class OperationStatus {

	private String operationId = null;
	private short statusCode = 0;
	private LogEvent[] logEvents = null;

	public String getOperationId() {
		return operationId;
	}

	public void setOperationId(String operationId) {
		this.operationId = operationId;
	}

	public short getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(short statusCode) {
		this.statusCode = statusCode;
	}

	public LogEvent[] getLogEvents() {
		return logEvents;
	}

	public void setLogEvents(LogEvent[] logEvents) {
		this.logEvents = logEvents;
	}
}
