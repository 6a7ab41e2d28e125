package MITI.bridges.bo.atom;

/**
 * A named, typed value of an entry's content (an attr element of the BO RESTful answers).
 */
public class BoAttribute {
	private String name;
	private String type;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return name + " (" + type + ") = " + value;
	}
}
