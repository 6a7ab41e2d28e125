/*
 * Holds one bridge's id, its direction and a map of named properties, filled once by the
 * constructor from "Name=value" strings and only read afterwards. The constructor splits each
 * string at its first '=' and trims both sides. The getters then look up fixed names in that map.
 * Text getters go through getProperty, which turns an absent name into "". Flag getters go through
 * is(), which parses the stored text so that only a value of true, in any case, counts as set.
 */
package MITI.util.text;

import java.util.HashMap;
import java.util.Map;

/**
 * The specification of one bridge: its id and direction (Import or Export) and its properties,
 * each under a name such as Tool_Name or Bridge_IsWindowsOnly, given as "Name=value" strings:
 * <pre>
 * new BridgeSpecificationLiteral("DbtFile", "Import", "Tool_Name=dbt", "Bridge_IsDriverLiveDownloadEnabled=true")
 * </pre>
 * A text property that is not given reads as "", a flag as false.
 */
public class BridgeSpecificationLiteral
{
	public static final String IMPORT = "Import";
	public static final String EXPORT = "Export";

	private final String id;
	private final String direction;
	/**
	 * Keyed by the trimmed property name. When a name is given twice, the later string's value
	 * replaces the earlier one, since put overwrites.
	 */
	private final Map<String, String> properties = new HashMap<String, String>();

	/**
	 * @param direction Import or Export
	 * @param properties "Name=value" strings
	 */
	public BridgeSpecificationLiteral(String id, String direction, String... properties)
	{
		// The id and direction are stored as given, without any check; the id also goes into the
		// exception message below.
		this.id = id;
		this.direction = direction;
		for (String property : properties)
		{
			int eq = property.indexOf('=');
			// eq is -1 when there is no '=' and 0 when the name before it is empty, and both are
			// rejected. Splitting at the first '=' lets a value hold '=': "A=b=c" gives name A and
			// value "b=c".
			if (eq < 1)
			{
				throw new IllegalArgumentException("Not a Name=value property of bridge " + id + ": " + property);
			}
			// Trimming makes " Tool_Name = dbt " the same as "Tool_Name=dbt". A string such as
			// "Tool_Name=" stores an empty value.
			this.properties.put(property.substring(0, eq).trim(), property.substring(eq + 1).trim());
		}
	}

	public String getBridge_Id()
	{
		return id;
	}

	/**
	 * Import or Export.
	 */
	public String getBridge_Direction()
	{
		return direction;
	}

	public boolean isExport()
	{
		// equalsIgnoreCase makes "export" count as well. A null direction gives false rather than
		// an exception.
		return EXPORT.equalsIgnoreCase(direction);
	}

	/**
	 * The property under the name, "" when not given.
	 */
	public String getProperty(String name)
	{
		String value = properties.get(name);
		// An empty given value and an absent one both read as "", so callers cannot tell them
		// apart.
		return value != null ? value : "";
	}

	private boolean is(String name)
	{
		// Boolean.parseBoolean is true only for "true" in any case. For an absent flag the map
		// gives null, which parses as false, and so do "yes" and "1".
		return Boolean.parseBoolean(properties.get(name));
	}

	/**
	 * Each text getter from here to getVendor_Web reads the property whose name is the method name
	 * after "get". No value is parsed or checked.
	 */
	public String getBridge_PartnershipLevel()
	{
		return getProperty("Bridge_PartnershipLevel");
	}

	public String getMethodology_MetadataCoverage_BusinessIntelligenceProcess_Type()
	{
		return getProperty("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Type");
	}

	public String getMethodology_MetadataCoverage_DataIntegrationProcess_Type()
	{
		return getProperty("Methodology_MetadataCoverage_DataIntegrationProcess_Type");
	}

	public String getMethodology_MetadataCoverage_Summary()
	{
		return getProperty("Methodology_MetadataCoverage_Summary");
	}

	public String getMethodology_Summary()
	{
		return getProperty("Methodology_Summary");
	}

	public String getMethodology_ToolCategory()
	{
		return getProperty("Methodology_ToolCategory");
	}

	public String getToolInterface_Api()
	{
		return getProperty("ToolInterface_Api");
	}

	public String getToolInterface_File()
	{
		return getProperty("ToolInterface_File");
	}

	public String getToolInterface_Summary()
	{
		return getProperty("ToolInterface_Summary");
	}

	public String getTool_Name()
	{
		return getProperty("Tool_Name");
	}

	public String getTool_PreviousName()
	{
		return getProperty("Tool_PreviousName");
	}

	public String getTool_Versions()
	{
		return getProperty("Tool_Versions");
	}

	public String getTool_Web()
	{
		return getProperty("Tool_Web");
	}

	public String getVendor_Id()
	{
		return getProperty("Vendor_Id");
	}

	public String getVendor_Name()
	{
		return getProperty("Vendor_Name");
	}

	public String getVendor_Web()
	{
		return getProperty("Vendor_Web");
	}

	/**
	 * Each flag getter from here to the end of the list reads, through is(), the property whose
	 * name is the method name after "is". An absent or non-true value gives false.
	 */
	public boolean isBridge_IsAlias()
	{
		return is("Bridge_IsAlias");
	}

	public boolean isBridge_IsDataProfile()
	{
		return is("Bridge_IsDataProfile");
	}

	public boolean isBridge_IsDriverLiveDownloadEnabled()
	{
		return is("Bridge_IsDriverLiveDownloadEnabled");
	}

	public boolean isBridge_IsIncrementallyHarvestable()
	{
		return is("Bridge_IsIncrementallyHarvestable");
	}

	public boolean isBridge_IsMimbOemEnabled()
	{
		return is("Bridge_IsMimbOemEnabled");
	}

	public boolean isBridge_IsRepositoryBrowsable()
	{
		return is("Bridge_IsRepositoryBrowsable");
	}

	public boolean isBridge_IsRepositoryMultiModel()
	{
		return is("Bridge_IsRepositoryMultiModel");
	}

	public boolean isBridge_IsToolRequired()
	{
		return is("Bridge_IsToolRequired");
	}

	public boolean isBridge_IsWindowsOnly()
	{
		return is("Bridge_IsWindowsOnly");
	}

	/**
	 * The names passed to is() must match the given property names exactly, case included, because
	 * the map is a HashMap keyed by the trimmed text.
	 */
	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource");
	}

	public boolean isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure()
	{
		return is("Methodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure");
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion()
	{
		return is("Methodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion");
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing()
	{
		return is("Methodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing");
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore()
	{
		return is("Methodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore");
	}

	public boolean isMethodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage()
	{
		return is("Methodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_DimensionalModel()
	{
		return is("Methodology_MetadataCoverage_DataStore_DimensionalModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_HierarchicalModel()
	{
		return is("Methodology_MetadataCoverage_DataStore_HierarchicalModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_LogicalDataModel()
	{
		return is("Methodology_MetadataCoverage_DataStore_LogicalDataModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_ObjectModel()
	{
		return is("Methodology_MetadataCoverage_DataStore_ObjectModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_PhysicalDataModel()
	{
		return is("Methodology_MetadataCoverage_DataStore_PhysicalDataModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_RecordModel()
	{
		return is("Methodology_MetadataCoverage_DataStore_RecordModel");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_ViewExpressionParsing()
	{
		return is("Methodology_MetadataCoverage_DataStore_ViewExpressionParsing");
	}

	public boolean isMethodology_MetadataCoverage_DataStore_XmlSchemas()
	{
		return is("Methodology_MetadataCoverage_DataStore_XmlSchemas");
	}

	public boolean isMethodology_MetadataCoverage_ModelGraphicalLayout()
	{
		return is("Methodology_MetadataCoverage_ModelGraphicalLayout");
	}

	public boolean isMethodology_MetadataCoverage_Repository()
	{
		return is("Methodology_MetadataCoverage_Repository");
	}

	@Override
	public String toString()
	{
		// For the class comment's example this gives "DbtFile (Import)"; properties are left out.
		return id + " (" + direction + ")";
	}
}
