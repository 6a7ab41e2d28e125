package MITI.bridges.bo.atom;

import java.util.ArrayList;
import java.util.List;

/**
 * An Atom feed (a page of a BO RESTful answer): its id, title, update time, links and entries.
 */
public class AtomFeed {
	private String id;
	private String title;
	private String updated;
	private final List<AtomLink> links = new ArrayList<>();
	private final List<AtomEntry> entries = new ArrayList<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public void addLink(AtomLink link) {
		links.add(link);
	}

	/**
	 * The first link of the relation given (self, next, ...), or null.
	 */
	public AtomLink getLinkByRel(String rel) {
		for (AtomLink link : links) {
			if (rel.equals(link.getRel())) {
				return link;
			}
		}
		return null;
	}

	public List<AtomEntry> getEntries() {
		return entries;
	}

	public void addEntry(AtomEntry entry) {
		entries.add(entry);
	}

	/**
	 * The first entry, or null when the feed has none.
	 */
	public AtomEntry getFirstEntry() {
		return entries.isEmpty() ? null : entries.get(0);
	}
}
