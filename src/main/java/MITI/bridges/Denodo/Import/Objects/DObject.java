package MITI.bridges.Denodo.Import.Objects;

import MITI.sdk.MIRObject;

/**
 * An object of a Denodo server (a database, a view, a data source, a column), with its name and
 * description, and the model object it was imported as once it is.
 */
public abstract class DObject {
	private String name;
	private String description;
	private MIRObject mirObject;

	public DObject(String name, String description) {
		this.name = name;
		this.description = description;
	}

	/**
	 * The kind of object: 2 a view, 3 a JDBC data source, 4 a column, 5 a delimited file data
	 * source, 6 a database.
	 */
	public abstract short getElementType();

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The model object this one was imported as; null until it is.
	 */
	public MIRObject getMIRObject() {
		return mirObject;
	}

	public void setMIRObject(MIRObject mirObject) {
		this.mirObject = mirObject;
	}
}
