package MITI.bridges.oracle.fsaa.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

public class OfsaaTreeProcessor extends DesignTreeProcessor {

	public OfsaaTreeProcessor(JavaBridge bridge, MIRLogger logger, MIRMixManager mixManager,
			ArrayList<MIRParameterFinder> parameterFinders, int maxNumberErrors, MIRDirectoryStructureModel dirModel) {
		super(bridge, logger, mixManager, parameterFinders, maxNumberErrors, dirModel);

	}
	
	@Override
	public int getTransformationExpressionDbType(MIRFeatureMap feature) {
		// Returns the same value for every feature map; the argument is never looked at.
		return 1;
	}
	
	@Override
	public void onRuntimeCompleted(MIRModel runtimeModel, CallStackEntry entry) {
		if (runtimeModel != null && runtimeModel.getContent() != null) {
			int profileId = getContentProfileId(runtimeModel.getContent());
			if (profileId != 0)
				runtimeModel.getMetadataOrigin().setProfileId(profileId);
		}
	}

	/** The design models (connectors, T2T, classification rules) take the profile of their kind. */
	@Override
	protected int getModelProfileId(MIRModel model) {
		int profileId = model.getContent() == null ? 0 : getContentProfileId(model.getContent());
		return profileId != 0 ? profileId : super.getModelProfileId(model);
	}

	/**
	 * The profile of a content by its native type, 0 for none. These checks are independent, not
	 * else-if: if the native type holds several markers, the last match wins (ClassificationRule
	 * over T2T over DIH).
	 */
	static int getContentProfileId(MIRContent content) {
		String contentType = content.getNativeType();
		int profileId = 0;
		if (contentType == null)
			return profileId;
		if (contentType.contains("DIH")) {
			profileId = ProfileIds.OFSAA_DI__DIH;
		}
		if (contentType.contains("T2T")) {
			profileId = ProfileIds.OFSAA_DI__DATA_MAPPING;
		}
		if (contentType.contains("ClassificationRule")) {
			profileId = ProfileIds.OFSAA_DI__CLASSIFICATION_RULE;
		}
		return profileId;
	}
}
