package MITI.sf.client.axis.gen;

/**
 * The number of events of a log session.
 */
public class GetEventsCountResponse {

	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
