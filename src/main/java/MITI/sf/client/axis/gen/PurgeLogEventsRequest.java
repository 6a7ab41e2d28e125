package MITI.sf.client.axis.gen;

/**
 * Represents the request for purgeLogEvents
 *
 */
public class PurgeLogEventsRequest {

	private String eventsSessionId;

	public PurgeLogEventsRequest() {
	}

	/**
	 * Names the events session whose log events are to be purged.
	 */
	public PurgeLogEventsRequest(String sessionId) {
		super();
		this.eventsSessionId = sessionId;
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

}
