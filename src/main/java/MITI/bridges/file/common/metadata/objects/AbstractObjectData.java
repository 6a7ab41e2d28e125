/*
 * Base for the folder, file and column metadata nodes, holding a name, a description and a map of
 * user-defined properties. Subclasses that override getItems expose their child list, so the
 * shared helpers can find children by name ignoring case and make a new child's name unique before
 * it is added.
 */
package MITI.bridges.file.common.metadata.objects;

import java.util.HashMap;
import java.util.List;

/**
 * Abstract class for presenting minimal file structure
 */
public abstract class AbstractObjectData<EmbeddedCollectionElement extends AbstractObjectData<?>> {

	protected String name = null;
	protected String description = null;
	/**
	 * Maps a property name to its value; adding an existing name replaces its value, and getUdps
	 * hands out this same map.
	 */
	protected HashMap<String, String> udps = new HashMap<String, String>();

	public void addUdp(String name, String value) {
		udps.put(name, value);
	}

	public HashMap<String, String> getUdps() {
		return udps;
	}

	public AbstractObjectData(String name) {
		this.name = name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Tries name, then name_1, name_2 and so on, comparing each with existing child names ignoring
	 * case, and returns the first free one; with children "id" and "ID_1", adding "Id" yields
	 * "Id_2".
	 */
	String testUniqueName(String name, int loyp) {
		List<EmbeddedCollectionElement> items = getItems();
		String loypName = name + (loyp > 0 ? "_" + loyp : "");
		if (items != null) {
			for (AbstractObjectData<?> item : items) {
				if (item.getName().equalsIgnoreCase(loypName)) {
					loyp = loyp + 1;
					loypName = testUniqueName(name, loyp);
					break;
				}
			}
		}
		return loypName;
	}

	/**
	 * Matches children by the name-only equalsTo, ignoring case; getItem below returns that
	 * matching child itself.
	 */
	public boolean containsItem(EmbeddedCollectionElement obj) {
		List<EmbeddedCollectionElement> items = getItems();
		if (items != null) {
			for (AbstractObjectData<?> item : items) {
				if (item.equalsTo(obj)) {
					return true;
				}
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public EmbeddedCollectionElement getItem(EmbeddedCollectionElement obj) {

		List<EmbeddedCollectionElement> items = getItems();
		if (items != null) {
			for (AbstractObjectData<?> item : items) {
				if (item.equalsTo(obj)) {
					return (EmbeddedCollectionElement) item;
				}
			}
		}
		return null;
	}

	/**
	 * The base returns null, so containsItem is false, getItem is null and testUniqueName returns
	 * the name unchanged until a subclass overrides this.
	 */
	public List<EmbeddedCollectionElement> getItems() {
		return null;
	}

	public boolean equalsTo(AbstractObjectData<?> ad) {
		return getName().equalsIgnoreCase(ad.getName());
	}
}
