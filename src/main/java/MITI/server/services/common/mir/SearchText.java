package MITI.server.services.common.mir;

/**
 * The text a search looks for, matched against the names of the objects: a word or a prefix
 * ending with '*'.
 */
public class SearchText {

	private String text;

	public SearchText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
