package MITI.sf.client.axis.gen;

import MITI.util.log.LogEvent;

/**
 * Represents the request for logEvents
 *
 */
public class LogEventsRequest {

	/**
	 * events session Id
	 */
	private String eventsSessionId;

	/**
	 * log event set
	 */
	private LogEvent[] logEvents;

	public LogEventsRequest() {
	}

	/**
	 * Sends these events under the given session id. The array is stored as given, not copied.
	 */
	public LogEventsRequest(String sessionId, LogEvent[] logEvents) {
		super();
		this.eventsSessionId = sessionId;
		this.logEvents = logEvents;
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
