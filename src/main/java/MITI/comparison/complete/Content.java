package MITI.comparison.complete;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * One model (content) listed in a multi-model backup: the identifier of the model, its name,
 * native id, import date and model key. Two contents of the same key hold the same model.
 */
public class Content {
	private ObjectIdentifier modelId;
	private String name;
	private String nativeId;
	private String importDate;
	private String modelKey;

	public ObjectIdentifier getModelId() {
		return modelId;
	}

	public void setModelId(ObjectIdentifier modelId) {
		this.modelId = modelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNativeId() {
		return nativeId;
	}

	public void setNativeId(String nativeId) {
		this.nativeId = nativeId;
	}

	public String getImportDate() {
		return importDate;
	}

	public void setImportDate(String importDate) {
		this.importDate = importDate;
	}

	public String getModelKey() {
		return modelKey;
	}

	public void setModelKey(String modelKey) {
		this.modelKey = modelKey;
	}
}
