package MITI.mimb.executable.oem;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The bridges an OEM may use in one direction: bridge identifiers, a trailing '*' matching any
 * end ("CaErwin*"), and "MITI" for the bridges whose vendor is MITI (the MIR formats).
 */
public class OemBridgeFilter {
    /** Every bridge. */
    public static final OemBridgeFilter ALL_BRIDGES = new OemBridgeFilter("*");

    /** No bridge. */
    public static final OemBridgeFilter NO_BRIDGES = new OemBridgeFilter();

    private final String[] patterns;

    public OemBridgeFilter(final String... pPatterns) {
        patterns = pPatterns;
    }

    /**
     * @return true when a pattern of the filter matches the bridge identifier (case ignored)
     */
    public boolean isOemBridge(final String pBridgeName) {
        if (pBridgeName == null) {
            return false;
        }
        for (String pattern : patterns) {
            if (pattern.endsWith("*")
                ? pBridgeName.toLowerCase().startsWith(pattern.substring(0, pattern.length() - 1).toLowerCase())
                : pBridgeName.equalsIgnoreCase(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true when the filter lets the OEM use the bridge: a pattern matches its identifier,
     *     or the filter names MITI and MITI is its vendor
     */
    public boolean isValidBridge(final BridgeSpecificationLiteral pTempSpec) {
        if (pTempSpec == null) {
            return isOemBridge("");
        }
        if (isOemBridge(pTempSpec.getBridge_Id())) {
            return true;
        }
        for (String pattern : patterns) {
            if (pattern.equals("MITI") && "MITI".equals(pTempSpec.getVendor_Id())) {
                return true;
            }
        }
        return false;
    }
}
