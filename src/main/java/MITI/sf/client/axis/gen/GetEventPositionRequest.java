package MITI.sf.client.axis.gen;

/**
 * Asks for the position of an event of a log session among the events of a level.
 */
public class GetEventPositionRequest {

	private String eventsSessionId;

	private int level;

	private long sequenceNum;

	public String getEventsSessionId() {
		return eventsSessionId;
	}

	public void setEventsSessionId(String eventsSessionId) {
		this.eventsSessionId = eventsSessionId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getSequenceNum() {
		return sequenceNum;
	}
}
