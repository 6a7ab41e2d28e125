package MITI.sf.client.axis.gen;

/**
 * Represents the response from purgeLogEvents
 *
 */
public class PurgeLogEventsResponse {
	
	/**
	 * The only field. Nothing in this class reads or interprets it.
	 */
	private Object dummy;

	public PurgeLogEventsResponse() {
	}

	public PurgeLogEventsResponse(Object dummy) {
		super();
		this.dummy = dummy;
	}

	/**
	 * @return the dummy
	 */
	public Object getDummy() {
		return this.dummy;
	}

	/**
	 * @param dummy the dummy to set
	 */
	public void setDummy(Object dummy) {
		this.dummy = dummy;
	}

}
