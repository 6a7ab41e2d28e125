package MITI.sf.client.axis.gen;

import MITI.util.log.LogEvent;

/**
 * OperationStatusResponse is used on clients to track the running bridge operation progress.
 *
 */
public class GetOperationStatusResponse {
	/**
	 * bridge operation id of executed bridge operation
	 */
	private String operationId;

	/**
	 * result of getOperationStatus operation
	 */
	private short statusCode;

	/**
	 * determines whether there are more log events
	 */
	private boolean isThereMoreLogEvents;

	/**
	 * log record set
	 */
	private LogEvent[] logEvents;

	public GetOperationStatusResponse() {
	}

	/**
	 * statusCode is a short whose values get no meaning in this class. logEvents is stored as
	 * given, not copied, and may be null.
	 */
	public GetOperationStatusResponse(String operationId, short statusCode,
			boolean isThereMoreLogEvents, LogEvent[] logEvents) {
		super();
		this.operationId = operationId;
		this.statusCode = statusCode;
		this.isThereMoreLogEvents = isThereMoreLogEvents;
		this.logEvents = logEvents;
	}

	/**
	 * @return the operationId
	 */
	public String getOperationId() {
		return this.operationId;
	}

	/**
	 * @param operationId the operationId to set
	 */
	public void setOperationId(String operationId) {
		this.operationId = operationId;
	}

	/**
	 * @return the statusCode
	 */
	public short getStatusCode() {
		return this.statusCode;
	}

	/**
	 * @param statusCode the statusCode to set
	 */
	public void setStatusCode(short statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * @return the isThereMoreLogEvents
	 */
	public boolean isThereMoreLogEvents() {
		// Follows the JavaBeans boolean naming, so the property is thereMoreLogEvents. Renaming
		// this pair changes the property seen by bean-based mapping.
		return this.isThereMoreLogEvents;
	}

	/**
	 * @param isThereMoreLogEvents the isThereMoreLogEvents to set
	 */
	public void setThereMoreLogEvents(boolean isThereMoreLogEvents) {
		// When true, a further status request with a later afterEventSequence is needed to get the
		// remaining events.
		this.isThereMoreLogEvents = isThereMoreLogEvents;
	}

	/**
	 * @return the logEvents
	 */
	public LogEvent[] getLogEvents() {
		return this.logEvents;
	}

	/**
	 * @param logEvents the logEvents to set
	 */
	public void setLogEvents(LogEvent[] logEvents) {
		this.logEvents = logEvents;
	}

}
