package MITI.server.services.repository;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.profiles.RepositoryProfiles;

/**
 * A model in the context of a configuration or multi-model: the model, the context that holds it
 * (parent), its technical and business profiles and the stitchings that connect it.
 */
public class ContextInfo extends ModelInfo {

	private ObjectIdentifier parentId = null;
	// the models read from MIR XML files are of the MIR profile
	private int technicalProfileId = RepositoryProfiles.MIR_PROFILE;
	private int businessProfileId = RepositoryProfiles.MIR_PROFILE;
	private int[] stitchingIds = new int[0];

	public ContextInfo(ModelInfo modelInfo) {
		super(modelInfo);
		setType(modelInfo.getType());
		setSaved(modelInfo.isSaved());
	}

	public ObjectIdentifier getParentId() {
		return parentId;
	}

	public void setParentId(ObjectIdentifier parentId) {
		this.parentId = parentId;
	}

	public int getTechnicalProfileId() {
		return technicalProfileId;
	}

	public int getBusinessProfileId() {
		return businessProfileId;
	}

	public int[] getStitchingIds() {
		return stitchingIds;
	}

	public void setStitchingIds(int[] stitchingIds) {
		this.stitchingIds = stitchingIds;
	}

	/**
	 * @return true for a mapping model (semantic or data mapping), which maps the others
	 */
	public boolean _isMappingModel() {
		return MITI.server.services.repository.contents.ContentType.isMappingModel(getType());
	}
}
