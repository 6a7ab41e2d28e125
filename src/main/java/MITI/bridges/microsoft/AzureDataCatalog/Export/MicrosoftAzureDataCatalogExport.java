/*
 * Builds the export API from the bridge options by reading the four connection values and optional
 * miscellaneous flags, then storing an AtlasExportApi in the inherited api field. Unless
 * backupOnly is set, it first creates an HTTP client that signs in with the client-credentials
 * grant at the tenant's token endpoint, using the application ID and secret.
 */
package MITI.bridges.microsoft.AzureDataCatalog.Export;

import MITI.MIRException;
import MITI.bridges.atlas.common.HttpClient;
import MITI.bridges.atlas.export.ApacheAtlasExport;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftAzureDataCatalog.MBE_MADC;

public class MicrosoftAzureDataCatalogExport extends ApacheAtlasExport
{

	protected void createApi(BridgeOptions options) throws MIRException {
		String url = options.getValue(MBE_MADC.BP_URL, true);
		String directoryId = options.getValue(MBE_MADC.BP_DIRECTORY_ID, true);
		String applicationId = options.getValue(MBE_MADC.BP_APPLICATION_ID, true);
		String clientSecret = options.getValue(MBE_MADC.BP_CLIENT_SECRET, true);
		int entitiesSplitSize = 100;
		int relationshipsSplitSize = 1000;
		
		// When the option is absent or not an integer, parseInt throws and the empty catch keeps
		// the default, so splits stay at 100 entities and 1000 relationships; a value of 250 would
		// give 250.
		try {
			entitiesSplitSize = Integer.parseInt(miscParams.getValue("-entities.split.size"));
		} catch (Exception e) {}
		try {
			relationshipsSplitSize = Integer.parseInt(miscParams.getValue("-relationships.split.size"));
		} catch (Exception e) {}

		boolean skipLineage = miscParams.getValue("-skip.lineage") != null;
		
		String qualifiedNameEncoding = miscParams.getValue("-encode.qualifiedname");
		// Only the text true, in any letter case, turns encoding on; values such as yes or 1 leave
		// it off.
		boolean encodeQualifiedName = qualifiedNameEncoding != null && qualifiedNameEncoding.equalsIgnoreCase("true");
		
		// No client is needed when only writing the backup
		HttpClient client = null;
		if(!backupOnly)
			client = new HttpClient(url, "client_credentials", applicationId, clientSecret,
					"https://login.microsoftonline.com/" + directoryId + "/oauth2/token", "https://projectbabylon.azure.net");
		api = new AtlasExportApi(client, backupDir, backupOnly, entitiesSplitSize,
				relationshipsSplitSize, skipLineage, encodeQualifiedName);
	}

}
