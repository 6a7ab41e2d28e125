package MITI.sf.client.axis.gen;

/**
 * Represents the request for getEventsCount
 *
 */
public class GetEventsCountRequest {

	private String eventsSessionId;

	/**
	 * Stays 0 when the no-argument constructor is used.
	 */
	private int level;

	public GetEventsCountRequest() {
	}

	/**
	 * The sessionId parameter fills eventsSessionId, the same session id used by the other events
	 * requests.
	 */
	public GetEventsCountRequest(String sessionId, int level) {
		super();
		this.eventsSessionId = sessionId;
		this.level = level;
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

}
