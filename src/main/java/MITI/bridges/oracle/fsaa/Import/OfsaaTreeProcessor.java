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
		if (runtimeModel != null) {
			MIRContent content = runtimeModel.getContent();
			if (content != null) {
				String contentType = content.getNativeType();				

				// These checks are independent, not else-if. If the native type holds several
				// markers, the last match wins: ClassificationRule over T2T over DIH.
				if (contentType.contains("DIH")) {
					runtimeModel.getMetadataOrigin().setProfileId(ProfileIds.OFSAA_DI__DIH);
				}
				if (contentType.contains("T2T")) {
					runtimeModel.getMetadataOrigin().setProfileId(ProfileIds.OFSAA_DI__DATA_MAPPING);
				}
				if (contentType.contains("ClassificationRule")) {
					runtimeModel.getMetadataOrigin().setProfileId(ProfileIds.OFSAA_DI__CLASSIFICATION_RULE);
				}
			}
		}
	}	
}
