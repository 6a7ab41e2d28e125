package MITI.sf.client.axis.gen;

/**
 * Represents the request for getNextEvents
 *
 */
public class GetNextEventsRequest {

	private String eventsSessionId;

	private int level;

	/**
	 * event sequence
	 */
	private long afterEventSequence;

	/**
	 * maximum number of events
	 */
	private int maxEvents;

	/**
	 * Leaves the session id null, level 0, afterEventSequence 0L and maxEvents 0.
	 */
	public GetNextEventsRequest() {
	}

	/**
	 * afterEventSequence is a long event sequence and maxEvents an int count, and neither is
	 * checked. To continue reading, a later call can pass the sequence of the last event it
	 * received.
	 */
	public GetNextEventsRequest(String sessionId, int level,
			long afterEventSequence, int maxEvents) {
		super();
		this.eventsSessionId = sessionId;
		this.level = level;
		this.afterEventSequence = afterEventSequence;
		this.maxEvents = maxEvents;
	}

	/**
	 * @return the eventsSessionId
	 */
	public String getEventsSessionId() {
		return this.eventsSessionId;
	}

	/**
	 * @param sessionId the eventsSessionId to set
	 */
	public void setEventsSessionId(String sessionId) {
		this.eventsSessionId = sessionId;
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
	 * @return the maxEvents
	 */
	public int getMaxEvents() {
		return this.maxEvents;
	}

	/**
	 * @param maxEvents the maxEvents to set
	 */
	public void setMaxEvents(int maxEvents) {
		this.maxEvents = maxEvents;
	}

}
