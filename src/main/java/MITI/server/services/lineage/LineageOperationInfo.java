/*
 * Carries the details of one operation behind a lineage link as plain data with getters and
 * setters. Nothing here is derived or checked, and every field starts as null or false until a
 * caller sets it.
 */
package MITI.server.services.lineage;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The operation behind a lineage link: its text (the expression that computes the destination),
 * description, context (the operation or process that runs it) and the entity it belongs to.
 */
public class LineageOperationInfo {

	/**
	 * The object fields start as null, so readers must handle a missing entity, identifier, name,
	 * text, description or context.
	 */
	private Entity entity = null;
	private ObjectIdentifier operationId = null;
	private String operationName = null;
	private String operationText = null;
	private String operationDescription = null;
	private String operationContext = null;
	/**
	 * The three flags are stored independently, and nothing here stops more than one of them from
	 * being set at the same time.
	 */
	private boolean etl = false;
	private boolean dataMapping = false;
	private boolean semanticMapping = false;

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public ObjectIdentifier getOperationId() {
		return operationId;
	}

	public void setOperationId(ObjectIdentifier operationId) {
		this.operationId = operationId;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getOperationText() {
		return operationText;
	}

	public void setOperationText(String operationText) {
		this.operationText = operationText;
	}

	public String getOperationDescription() {
		return operationDescription;
	}

	public void setOperationDescription(String operationDescription) {
		this.operationDescription = operationDescription;
	}

	public String getOperationContext() {
		return operationContext;
	}

	public void setOperationContext(String operationContext) {
		this.operationContext = operationContext;
	}

	public boolean isEtl() {
		return etl;
	}

	public void setEtl(boolean etl) {
		this.etl = etl;
	}

	public boolean isDataMapping() {
		return dataMapping;
	}

	public void setDataMapping(boolean dataMapping) {
		this.dataMapping = dataMapping;
	}

	public boolean isSemanticMapping() {
		return semanticMapping;
	}

	public void setSemanticMapping(boolean semanticMapping) {
		this.semanticMapping = semanticMapping;
	}
}
