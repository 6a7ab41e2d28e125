package MITI.sf.client.axis.gen;

import MITI.util.log.LogEvent;

/**
 * Represents the response from getNextEvents
 *
 */
public class GetNextEventsResponse {
	/**
	 * log events
	 */
	private LogEvent[] logEvents;

	public GetNextEventsResponse() {
	}

	/**
	 * The array is stored as given, not copied. The no-argument constructor leaves it null, so
	 * readers must allow for that.
	 */
	public GetNextEventsResponse(LogEvent[] logEvents) {
		super();
		this.logEvents = logEvents;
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
