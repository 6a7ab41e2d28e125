package MITI.bridges.atlas.export.types.managers;

import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;

/**
 * Type manager for Amazon Redshift models: the generic types under the Amazon Redshift prefix.
 */
public class AmazonRedshiftTypesManager extends TypesManager {

	public AmazonRedshiftTypesManager(MIRProfile profile, AtlasExportApi api, MIRMetadataOrigin origin) {
		super(profile, api, origin);
		currentAtlasModelType = AtlasModelType.AMAZON_REDSHIFT;
	}
}
