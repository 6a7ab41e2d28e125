package MITI.bridges.bo.atom;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of an Atom feed: its id, title, update time, author, links and the BO attributes of
 * its content.
 */
public class AtomEntry {
	private String id;
	private String title;
	private String updated;
	private String authorName;
	private String authorUri;
	private final List<AtomLink> links = new ArrayList<>();
	private final BoAttributes attributes = new BoAttributes();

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

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getAuthorUri() {
		return authorUri;
	}

	public void setAuthorUri(String authorUri) {
		this.authorUri = authorUri;
	}

	public List<AtomLink> getLinks() {
		return links;
	}

	public void addLink(AtomLink link) {
		links.add(link);
	}

	/**
	 * The attributes of the entry's content, those of every call of addAttributes in order.
	 */
	public BoAttributes getAttributes() {
		return attributes;
	}

	public void addAttributes(BoAttributes more) {
		for (BoAttribute attribute : more.getAttributes()) {
			attributes.addAttribute(attribute);
		}
	}
}
