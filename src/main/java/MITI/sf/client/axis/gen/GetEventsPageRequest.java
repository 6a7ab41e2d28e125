package MITI.sf.client.axis.gen;

/**
 * Represents the request for getEventsPage
 *
 */
public class GetEventsPageRequest {
	/**
	 * events session Id
	 */
	private String eventsSessionId;

	/**
	 * log level
	 */
	private int level;

	/**
	 * event page start
	 */
	private int startNum;

	/**
	 * maximum events
	 */
	private int maxEvents;

	/**
	 * Leaves the session id null and level, startNum and maxEvents at 0.
	 */
	public GetEventsPageRequest() {
	}

	/**
	 * Values are stored as given, with no range check. For example, startNum 20 and maxEvents 10
	 * ask for the page that starts at 20 and holds at most 10 events.
	 */
	public GetEventsPageRequest(String sessionId, int level,
			int startNum, int maxEvents) {
		super();
		this.eventsSessionId = sessionId;
		this.level = level;
		this.startNum = startNum;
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
	 * @return the startNum
	 */
	public int getStartNum() {
		return this.startNum;
	}

	/**
	 * @param startNum the startNum to set
	 */
	public void setStartNum(int startNum) {
		this.startNum = startNum;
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
