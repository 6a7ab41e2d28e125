package MITI.sf.client.axis.gen;

/**
 * Represents the request for getOperationStatus
 *
 */
public class GetOperationStatusRequest {

	/**
	 * bridge operation id
	 */
	private String operationId;

	/**
	 * log level
	 */
	private int level;

	/**
	 * log event sequence
	 */
	private long afterEventSequence;

	/**
	 * maximum number of log events
	 */
	private int maxLogEvents;

	/**
	 * wait time
	 */
	private int waitTime;

	/**
	 * Leaves operationId null and every numeric field at 0.
	 */
	public GetOperationStatusRequest() {
	}

	/**
	 * One request both looks up an operation and pages its log. level, afterEventSequence and
	 * maxLogEvents select the events returned, and waitTime is passed along as is. No value is
	 * range-checked.
	 */
	public GetOperationStatusRequest(String operationId, int level, long afterEventSequence,
			int maxLogEvents, int waitTime) {
		super();
		this.operationId = operationId;
		this.level = level;
		this.afterEventSequence = afterEventSequence;
		this.maxLogEvents = maxLogEvents;
		this.waitTime = waitTime;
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
	 * @return the level
	 */
	public int getLevel() {
		return this.level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the afterEventSequence
	 */
	public long getAfterEventSequence() {
		return this.afterEventSequence;
	}

	/**
	 * @param afterEventSequence the afterEventSequence to set
	 */
	public void setAfterEventSequence(long afterEventSequence) {
		this.afterEventSequence = afterEventSequence;
	}

	/**
	 * @return the maxLogEvents
	 */
	public int getMaxLogEvents() {
		return this.maxLogEvents;
	}

	/**
	 * @param maxLogEvents the maxLogEvents to set
	 */
	public void setMaxLogEvents(int maxLogEvents) {
		this.maxLogEvents = maxLogEvents;
	}

	/**
	 * @return the waitTime
	 */
	public int getWaitTime() {
		return this.waitTime;
	}

	/**
	 * @param waitTime the waitTime to set
	 */
	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

}
