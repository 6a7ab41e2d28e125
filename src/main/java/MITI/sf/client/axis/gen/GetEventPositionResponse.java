package MITI.sf.client.axis.gen;

/**
 * The position of an event of a log session.
 */
public class GetEventPositionResponse {

	private int position;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
