package MITI.server.services.repository;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.contents.ContentType;

/**
 * A model of the repository: its identifier, its content type (see ContentType) and whether it is
 * saved in the repository.
 */
public class ModelInfo extends ObjectIdentifier {

	private int type = 0;
	private boolean saved = false;

	public ModelInfo(ObjectIdentifier identifier) {
		super(identifier);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	/**
	 * @return true for a model of a data store (database, file, OLAP, report)
	 */
	public boolean _isStoreModel() {
		return ContentType.isStoreModel(type);
	}

	/**
	 * @return true for a model that holds other models (a directory structure)
	 */
	public boolean _isMultiModel() {
		return ContentType.isMultiModel(type);
	}
}
