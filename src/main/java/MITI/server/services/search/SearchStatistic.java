package MITI.server.services.search;

/**
 * How many search results are of one entity type.
 */
public class SearchStatistic {

	private int id;
	private int count;

	public SearchStatistic(int id, int count) {
		this.id = id;
		this.count = count;
	}

	/**
	 * @return the entity type id
	 */
	public int getId() {
		return id;
	}

	public int getCount() {
		return count;
	}
}
