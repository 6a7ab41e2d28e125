package MITI.server.services.common.filters;

/**
 * A page of results: the index of its first result and the most results it holds.
 */
public class Page {

	private int offset;
	private int size;

	public Page(int offset, int size) {
		this.offset = offset;
		this.size = size;
	}

	public int getOffset() {
		return offset;
	}

	public int getSize() {
		return size;
	}
}
