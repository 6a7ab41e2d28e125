/*
 * Reads the import options from BridgeOptions once, at construction, and hands them out through
 * getters. Plain values such as credentials, subscription, resource group filter and import items
 * are kept as strings and split on ';' only when asked for. The miscellaneous option is parsed
 * into a MiscParams whose flags (-restore, -armt, -armtd, -backup, -embed) select folders and the
 * embedding level. Folder getters check or create their folder on each call, so they may throw or
 * log on every call.
 */
package MITI.bridges.azuredatafactory.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;
import MITI.util.MiscParams;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImportOptions
{
	/**
	 * Values allowed for -embed; valueOf matches the exact constant name, so the text must be NO,
	 * BUILTIN or ALL in upper case.
	 */
	public enum EmbedLvl
	{
		NO,
		BUILTIN,
		ALL,
	}
	/**
	 * Static, so every instance reads the parameters parsed by the most recently constructed
	 * ImportOptions.
	 */
	private static MiscParams miscParams;

	private String clientId;
	private String clientSecret;
	private String tenantId;
	private String subscriptionId;
	private String resourceGroupFilter;
	private String importItems;
	
	/**
	 * Each value is read once here; the getters work on these strings and never read options
	 * again.
	 */
	public ImportOptions(BridgeOptions options) throws MIRException
	{
		this.clientId = options.getValue(MBI_ADF.BP_CLIENT_ID);
		this.clientSecret = options.getValue(MBI_ADF.BP_CLIENT_SECRET);
		this.tenantId = options.getValue(MBI_ADF.BP_TENANT_ID);
		this.subscriptionId = options.getValue(MBI_ADF.BP_SUBSCRIPTION_ID);
		this.resourceGroupFilter = options.getValue(MBI_ADF.BP_RESOURCE_GROUPS_FILTER);
		this.importItems = options.getValue(MBI_ADF.BP_IMPORT_ITEMS);
		miscParams = MiscParams.parse(options.getValue(MBI_ADF.BP_MISCELLANEOUS));
	}
	
	/**
	 * @return the clientId
	 */
	public String getClientId()
	{
		return clientId;
	}

	/**
	 * @return the clientSecret
	 */
	public String getClientSecret()
	{
		return clientSecret;
	}

	/**
	 * @return the tenantId
	 */
	public String getTenantId()
	{
		return tenantId;
	}

	/**
	 * @return the subscriptionId
	 */
	public String getSubscriptionId()
	{
		return subscriptionId;
	}

	/**
	 * @return the resourceGroupFilter
	 */
	public Set<String> getResourceGroupFilter()
	{
		// A blank filter yields an empty set. Otherwise the names are split on ';' without
		// trimming and duplicates collapse, e.g. "rg1;rg2" gives {rg1, rg2} while "rg1; rg2" keeps
		// the space before rg2.
		if (this.resourceGroupFilter.trim().isEmpty()) return new HashSet<String>();
		
		return new HashSet<String>(Arrays.asList(this.resourceGroupFilter.split(";")));
	}

	/**
	 * @return the importItems
	 */
	public List<String> getImportItems()
	{
		if (this.importItems.trim().isEmpty()) return new ArrayList<String>();
		
		// Returns a fixed-size list backed by the split array, in the original order with
		// duplicates kept, so callers cannot add or remove items.
		return Arrays.asList(this.importItems.split(";"));
	}

	public Path getDumpSrcFolder() throws MIRException
	{
		String val = miscParams.getValue("-restore");
		Path res = null;

		if (val != null)
		{
			res = Paths.get(val);

			// Files.exists only checks that the path exists, not that it is a directory.
			if (!Files.exists(res))
				throw new MIRException("Folder " + val + " does not exists");

			return res;
		}

		return null;
	}

	public File getArmTemplatePath() throws MIRException
	{
		String val = miscParams.getValue("-armt");
		File res = null;

		if (val != null)
		{
			res = new File(val);

			// Unlike -restore, the -armt path must both exist and be a directory; -armtd below
			// follows the same rule.
			if (!res.exists() || !res.isDirectory())
				throw new MIRException("Directory " + val + " not found.");

			return res;
		}

		return null;
	}

	public File getArmDTemplatePath() throws MIRException
	{
		String val = miscParams.getValue("-armtd");
		File res = null;

		if (val != null)
		{
			res = new File(val);

			if (!res.exists() || !res.isDirectory())
				throw new MIRException("Directory " + val + " not found.");

			return res;
		}

		return null;
	}
	
	public Path getDumpFolder()
	{
		String val = miscParams.getValue("-backup");
		// Enable dump of JSON files
		Path res = null;

		if (val != null)
		{
			res = Paths.get(val);
			try
			{
				// Creates the folder and any missing parents; an existing folder is accepted.
				Files.createDirectories(res);
			}
			catch (IOException e)
			{
				// On failure a warning is logged and null is returned, so dumping is turned off
				// instead of stopping the import.
				res = null;
				MBI_ADF.WARNING_FAILED_TO_DUMP.log(val, e.toString());
			}
		}

		return res;
	}

	public EmbedLvl getEmbedLevel()
	{
		String val = miscParams.getValue("-embed");

		// 'builtin' function level as the default level
		if (val==null) return EmbedLvl.BUILTIN;

		// Any other text, e.g. "builtin" in lower case, makes valueOf throw
		// IllegalArgumentException.
		EmbedLvl res = EmbedLvl.valueOf(val);

		return res;
	}
}
