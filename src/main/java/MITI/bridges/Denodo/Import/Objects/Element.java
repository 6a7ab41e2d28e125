package MITI.bridges.Denodo.Import.Objects;

/**
 * An object of a database of the server: a view, a data source or a column.
 */
public abstract class Element extends DObject {

	public Element(String name, String description) {
		super(name, description);
	}
}
