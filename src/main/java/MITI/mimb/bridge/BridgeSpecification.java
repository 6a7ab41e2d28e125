/*
 * Wraps one bridge's BridgeSpecificationLiteral together with its id, display name and enabled
 * flag. The constructor builds four nested views: methodology, tool, tool interface and vendor.
 * Each view copies its group of getter values from the literal into final fields once. The outer
 * class's flag getters and getPartnershipLevel, by contrast, ask the literal again on every call.
 * Every field is final, so an instance keeps the same literal and views for its lifetime.
 */
package MITI.mimb.bridge;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The full specification of a bridge (its flags, methodology, tool, tool interface and vendor), read
 * from the bridge's specification literal.
 */
public class BridgeSpecification
{
    /**
     * What the bridge covers: a summary and the tool category.
     */
    public static class Methodology
    {
        private final String summary;
        private final String toolCategory;

        /**
         * The constructor is package-private, so only code in MITI.mimb.bridge, such as the outer
         * constructor, can build a view. Both values are read from spec once and kept.
         */
        Methodology(BridgeSpecificationLiteral spec)
        {
            summary = spec.getMethodology_Summary();
            toolCategory = spec.getMethodology_ToolCategory();
        }

        public String getSummary()
        {
            return summary;
        }

        public String getToolCategory()
        {
            return toolCategory;
        }
    }

    /**
     * The tool the bridge reads or writes.
     */
    public static class Tool
    {
        private final String name;
        private final String previousName;
        private final String versions;
        private final String web;

        /**
         * The four tool values are fixed here at construction, unlike the outer flag getters,
         * which read spec each time.
         */
        Tool(BridgeSpecificationLiteral spec)
        {
            name = spec.getTool_Name();
            previousName = spec.getTool_PreviousName();
            versions = spec.getTool_Versions();
            web = spec.getTool_Web();
        }

        public String getName()
        {
            return name;
        }

        public String getPreviousName()
        {
            return previousName;
        }

        public String getVersions()
        {
            return versions;
        }

        public String getWeb()
        {
            return web;
        }
    }

    /**
     * How the bridge reaches the tool: through its API and/or its files.
     */
    public static class ToolInterface
    {
        private final String summary;
        private final String api;
        private final String file;

        /**
         * Follows the same pattern, copying the three ToolInterface_ getters of the literal into
         * final fields.
         */
        ToolInterface(BridgeSpecificationLiteral spec)
        {
            summary = spec.getToolInterface_Summary();
            api = spec.getToolInterface_Api();
            file = spec.getToolInterface_File();
        }

        public String getSummary()
        {
            return summary;
        }

        public String getApi()
        {
            return api;
        }

        public String getFile()
        {
            return file;
        }
    }

    /**
     * The vendor of the tool.
     */
    public static class Vendor
    {
        private final String id;
        private final String name;
        private final String web;

        /**
         * The vendor values come from the same literal as the tool values, so both views describe
         * one specification.
         */
        Vendor(BridgeSpecificationLiteral spec)
        {
            id = spec.getVendor_Id();
            name = spec.getVendor_Name();
            web = spec.getVendor_Web();
        }

        public String getId()
        {
            return id;
        }

        public String getName()
        {
            return name;
        }

        public String getWeb()
        {
            return web;
        }
    }

    private final BridgeId bridgeId;
    private final String displayName;
    private final boolean enabled;
    /**
     * Kept so that the flag getters below can delegate to it; the nested views do not hold it.
     */
    private final BridgeSpecificationLiteral spec;
    private final Methodology methodology;
    private final Tool tool;
    private final ToolInterface toolInterface;
    private final Vendor vendor;

    /**
     * @param displayName the display name of the installed bridge, "" when it is not installed
     * @param enabled true when the bridge is installed and can run here
     * @param spec the bridge's specification literal
     */
    public BridgeSpecification(BridgeId bridgeId, String displayName, boolean enabled, BridgeSpecificationLiteral spec)
    {
        // The simple fields are set before the views are built. A null spec gets through these
        // assignments but throws NullPointerException at the first getter call inside new
        // Methodology.
        this.bridgeId = bridgeId;
        this.displayName = displayName;
        this.enabled = enabled;
        this.spec = spec;
        methodology = new Methodology(spec);
        tool = new Tool(spec);
        toolInterface = new ToolInterface(spec);
        vendor = new Vendor(spec);
    }

    public BridgeId getBridgeId()
    {
        return bridgeId;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * This getter and the seven after it return spec's values read at call time, not copies taken
     * in the constructor.
     */
    public boolean isAlias()
    {
        return spec.isBridge_IsAlias();
    }

    public boolean isDataProfile()
    {
        return spec.isBridge_IsDataProfile();
    }

    public boolean isIncrementallyHarvestable()
    {
        return spec.isBridge_IsIncrementallyHarvestable();
    }

    public boolean isMimbOemEnabled()
    {
        return spec.isBridge_IsMimbOemEnabled();
    }

    public boolean isRepositoryBrowsable()
    {
        return spec.isBridge_IsRepositoryBrowsable();
    }

    public boolean isRepositoryMultiModel()
    {
        return spec.isBridge_IsRepositoryMultiModel();
    }

    public boolean isToolRequired()
    {
        return spec.isBridge_IsToolRequired();
    }

    public boolean isWindowsOnly()
    {
        return spec.isBridge_IsWindowsOnly();
    }

    public String getPartnershipLevel()
    {
        return spec.getBridge_PartnershipLevel();
    }

    /**
     * Returns the same view object on each call, built once in the constructor.
     */
    public Methodology getMethodology()
    {
        return methodology;
    }

    public Tool getTool()
    {
        return tool;
    }

    public ToolInterface getToolInterface()
    {
        return toolInterface;
    }

    public Vendor getVendor()
    {
        return vendor;
    }
}
