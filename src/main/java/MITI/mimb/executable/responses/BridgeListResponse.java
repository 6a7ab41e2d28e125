/*
 * Collects the bridges available for one direction, each with an optional specification literal,
 * and writes them as a GetBridgeListResponse XML element or as a plain list of ids. The
 * LinkedHashMap keeps insertion order, so both outputs follow the order of addBridge calls.
 * lastBridge marks the bridge whose display name matches it as lastUsed, and withSpecification
 * decides whether Specification elements are written.
 */
package MITI.mimb.executable.responses;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.util.log.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.xml.SoapUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BridgeListResponse extends Response {

	/**
	 * Compared with display names, not bridge ids. The "" default matches only a bridge whose
	 * display name is empty.
	 */
	private String lastBridge = "";
	/**
	 * Adding a key equal to an existing one replaces its specification but keeps its original
	 * position.
	 */
	private Map<BridgeLibrary, BridgeSpecificationLiteral> bridges = new LinkedHashMap<BridgeLibrary, BridgeSpecificationLiteral>();
	private boolean isExport = false;
	private boolean withSpecification = false;
	
	public void setLastBridge(String lastBridge) {
		this.lastBridge = lastBridge;
	}
	
	/**
	 * spec may be null; printTo then writes UNDEFINED placeholders for that bridge.
	 */
	public void addBridge(BridgeLibrary bridge, BridgeSpecificationLiteral spec)
	{
		this.bridges.put(bridge, spec);
	}
	
	public BridgeSpecificationLiteral getBridgeSpec(BridgeLibrary bridge) {
		return this.bridges.get(bridge);
	}
	
	public void setIsExport(boolean isExport) {
		this.isExport = isExport;
	}

	public boolean isExport() {
		return isExport;
	}
	
	public String lastBridge() {
		return this.lastBridge;
	}

	/**
	 * Returns the map's live key-set view, so removing from it also removes the bridge and its
	 * specification.
	 */
	public Collection<BridgeLibrary> getBridges() {
		return this.bridges.keySet();
	}
	
	public void setWithSpecification(boolean b)
	{
		this.withSpecification = b;
	}
	
	public boolean getWithSpecification()
	{
		return this.withSpecification;
	}
	
	@Override
	public Element printTo(Node parent, Collection<LogEvent> logEvents) {
		// The direction is written on the root and again on each Bridge element.
		Element elemRoot = 	XmlUtil.appendNewElement(parent == null ? document : parent, null, "GetBridgeListResponse");
		elemRoot.setAttribute("xmlns", SoapUtil.NS_MIMB_EXE.getUri());
		elemRoot.setAttribute("direction", isExport() ? "EXPORT": "IMPORT");

		for (Iterator<Entry<BridgeLibrary, BridgeSpecificationLiteral>> iterBridges = this.bridges.entrySet().iterator(); iterBridges.hasNext();)
		{
			Entry<BridgeLibrary, BridgeSpecificationLiteral> bridgeEntry = iterBridges.next();
			BridgeLibrary bridge = bridgeEntry.getKey();
			
			Element elemBridge = XmlUtil.appendNewElement(elemRoot, null, "Bridge");
			elemBridge.setAttribute("bridgeIdentifier", bridge.getBridgeId());
			elemBridge.setAttribute("direction", isExport() ? "EXPORT": "IMPORT");
			
			Element elemDisplayName = XmlUtil.appendNewElement(elemBridge, null, "DisplayName");
			elemDisplayName.setAttribute("bridgeDisplayName", bridge.getDisplayName());
			if (bridge.getDisplayName().equals(this.lastBridge())) {
				elemDisplayName.setAttribute("lastUsed", "true");
			}
	
			if(this.getWithSpecification())
			{
				//bridge specification
				Element elemSpecification = XmlUtil.appendNewElement(elemBridge, null, "Specification");
				BridgeSpecificationLiteral bridgeSpecificationLiteral = bridgeEntry.getValue();
				if(bridgeSpecificationLiteral != null)
				{
					// Both version and productVersion come from getTool_Versions.
					elemSpecification.setAttribute("version", bridgeSpecificationLiteral.getTool_Versions());
					elemSpecification.setAttribute("methodology", bridgeSpecificationLiteral.getMethodology_Summary());
					elemSpecification.setAttribute("productName", bridgeSpecificationLiteral.getTool_Name());
					elemSpecification.setAttribute("productVersion", bridgeSpecificationLiteral.getTool_Versions());
					elemSpecification.setAttribute("productCompany", bridgeSpecificationLiteral.getVendor_Name());
					elemSpecification.setAttribute("productWeb", bridgeSpecificationLiteral.getTool_Web());
					elemSpecification.setAttribute("isMultiModel", bridgeSpecificationLiteral.isBridge_IsRepositoryMultiModel() ? "true" : "false");
				}
				else
				{
					// Placeholders keep the Specification element's shape when a bridge was added
					// without a specification literal.
					elemSpecification.setAttribute("version", "UNDEFINED");
					elemSpecification.setAttribute("methodology", "UNDEFINED");
					elemSpecification.setAttribute("productName", "UNDEFINED");
					elemSpecification.setAttribute("productVersion", "UNDEFINED");
					elemSpecification.setAttribute("productCompany", "UNDEFINED");
					elemSpecification.setAttribute("productWeb", "http://UNDEFINED");
					elemSpecification.setAttribute("isMultiModel", "false");
				}
			}
		}
		return elemRoot;
	}

	/**
	 * Writes only the bridge ids, one per line, leaving out the direction, the last-used mark and
	 * the specifications.
	 */
	@Override
	public void printTo(StringBuffer sb) {
		for (Iterator<BridgeLibrary> iterBridges = this.bridges.keySet().iterator(); iterBridges.hasNext();)
		{
			BridgeLibrary bridge = iterBridges.next();
			sb.append(bridge.getBridgeId()).append("\n");
		}
	}

}
