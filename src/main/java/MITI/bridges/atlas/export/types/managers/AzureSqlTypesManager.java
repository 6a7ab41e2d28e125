package MITI.bridges.atlas.export.types.managers;

import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;

/**
 * Type manager for Microsoft SQL Server and Azure SQL models: the generic types under the Microsoft SQL Server and Azure SQL prefix.
 */
public class AzureSqlTypesManager extends TypesManager {

	public AzureSqlTypesManager(MIRProfile profile, AtlasExportApi api, MIRMetadataOrigin origin) {
		super(profile, api, origin);
		currentAtlasModelType = AtlasModelType.AZURE_SQL;
	}
}
