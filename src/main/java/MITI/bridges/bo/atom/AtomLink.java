package MITI.bridges.bo.atom;

/**
 * A link of an Atom feed or entry: its address, its relation (self, next, ...) and its title.
 */
public class AtomLink {
	private String href;
	private String rel;
	private String title;

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
