/*
 * Keeps a database's name and description, and stores its creation and modification dates as text,
 * converting each MIRDate to a string on set.
 */
package MITI.bridges.Denodo.Import.Objects;

import MITI.sdk.MIRDate;

public class Database extends DObject {
	private String creationDate = null;
	private String modificationDate = null;

	public Database(String name, String description) {
		super(name, description);
	}

	@Override
	public short getElementType() {
		return 6;
	}

	public void setCreationDate(MIRDate creationDate) {
		this.creationDate = creationDate.toString();
	}

	/**
	 * Builds a new MIRDate from the stored text on every call, and before any setter has run that
	 * text is null.
	 */
	public MIRDate getCreationDate() {
		return new MIRDate(this.creationDate);
	}

	public void setModificationDate(MIRDate modificationDate) {
		this.modificationDate = modificationDate.toString();
	}

	public MIRDate getModificationDate() {
		return new MIRDate(this.modificationDate);
	}

}
