/*
 * Turns a map from bridge specifications to their loaded libraries into either an XML response
 * tree or plain text lines. A null library value marks that bridge as disabled. In the XML form,
 * printTo(Node, …) creates a GetBridgeSpecsResponse root and then calls the element overload of
 * printExtendedBridgeSpec once per map key, which nests a ModelBridge subtree under that root. In
 * the text form, printTo(StringBuffer) calls the StringBuffer overload once per key, giving one
 * summary line each. Both forms read the map set through setSpecs, so it must be set before
 * printing, and both follow the map's own key order.
 */
package MITI.mimb.executable.responses;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.util.log.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.xml.SoapUtil;

import java.util.Collection;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Represents an extended bridge information response (an XML structure)
 */
public class BridgeSpecsResponse extends MITI.mimb.executable.responses.Response
{
	//
	// Members
	//
    protected Map<BridgeSpecificationLiteral, BridgeLibrary> specs;
    
	//
	// Public Methods
	//
    /**
     * Set Specs.
     */
	public void setSpecs(Map<BridgeSpecificationLiteral, BridgeLibrary> specs)
	{
	    // Only the reference is stored, so any change the caller later makes to this map shows up
	    // in whatever is printed afterwards.
	    this.specs = specs;
	}

    /**
     * Get Specs.
     */
	public Map<BridgeSpecificationLiteral, BridgeLibrary> getSpecs()
	{
	    // Hands back the same map instance that setSpecs stored, not a copy.
	    return this.specs;
	}

    /**
     * Print Extended Bridge Specification. 
     *
     * @param specification		A <code>BridgeSpecificationLiteral</code> describing 
     *							a bridge library specification.
     * @param library			A <code>BridgeLibrary</code> representing the bridge library, or null
     *							if the bridge is not enabled.
     * @param parent			An <code>Element</code> which the element will be added to.
     */
    private void printExtendedBridgeSpec(BridgeSpecificationLiteral specification, BridgeLibrary library, Element parent)
    {
    	// 'Model Bridge' element
    	Element modelbridge = XmlUtil.appendNewElement(parent, null, "ModelBridge");		
						
		// A null library is the only sign of a disabled bridge; in that case the display name
		// becomes the empty string instead of being read from the library.
		boolean isBridgeEnabled = library != null;
	    String bridgeDisplayName = isBridgeEnabled ? library.getDisplayName() : "";
	    // The match ignores case, so "import" or "Import" gives IMPORT; every other value, such as
	    // "Export" or an empty string, falls through to EXPORT.
	    String bridgeDirection = specification.getBridge_Direction().equalsIgnoreCase( "Import" ) ? "IMPORT" : "EXPORT";
		
	    // 'Bridge' element
		Element br = XmlUtil.appendNewElement(modelbridge, null, "Bridge");
		br.setAttribute("displayName", bridgeDisplayName);
		br.setAttribute("direction", bridgeDirection);
		br.setAttribute("id", specification.getBridge_Id());
		// Flags on the Bridge and Vendor level are written as the literal strings "true" and
		// "false".
		br.setAttribute("isEnabled", isBridgeEnabled ? "true" : "false");
		br.setAttribute("isAlias", specification.isBridge_IsAlias() ? "true" : "false");
		br.setAttribute("isWindowsOnly", specification.isBridge_IsWindowsOnly() ? "true" : "false");
		br.setAttribute("isToolRequired", specification.isBridge_IsToolRequired() ? "true" : "false");
		br.setAttribute("isRepositoryBrowsable", specification.isBridge_IsRepositoryBrowsable() ? "true" : "false");
		br.setAttribute("isIncrementallyHarvestable", specification.isBridge_IsIncrementallyHarvestable() ? "true" : "false");
		br.setAttribute("isDataProfile", specification.isBridge_IsDataProfile() ? "true" : "false");
		br.setAttribute("isRepositoryMultiModel", specification.isBridge_IsRepositoryMultiModel() ? "true" : "false");
		br.setAttribute("isMimbOemEnabled", specification.isBridge_IsMimbOemEnabled() ? "true" : "false");
		br.setAttribute("partnershipLevel", specification.getBridge_PartnershipLevel());
	
		// 'Vendor' element
		Element vn = XmlUtil.appendNewElement(modelbridge, null, "Vendor");
		vn.setAttribute("name", specification.getVendor_Name());
		vn.setAttribute("id", specification.getVendor_Id());
		vn.setAttribute("web", specification.getVendor_Web());
		
		// 'Tool' element
		Element tl = XmlUtil.appendNewElement(modelbridge, null, "Tool");
		tl.setAttribute("name", specification.getTool_Name());
		tl.setAttribute("previousName", specification.getTool_PreviousName());
		tl.setAttribute("versions", specification.getTool_Versions());
		tl.setAttribute("web", specification.getTool_Web());
		
		// 'Methodology' element
		Element me = XmlUtil.appendNewElement(modelbridge, null, "Methodology");
		me.setAttribute("summary", specification.getMethodology_Summary());
		me.setAttribute("toolCategory", specification.getMethodology_ToolCategory());
		
		// 'MetadataCoverage' element
		Element mc = XmlUtil.appendNewElement(me, null, "MetadataCoverage");
		mc.setAttribute("summary", specification.getMethodology_MetadataCoverage_Summary());
		// From this level down, coverage flags use "1" and "0" rather than "true"/"false", so
		// anything reading this XML has to accept both styles.
		mc.setAttribute("repository", specification.isMethodology_MetadataCoverage_Repository() ? "1" : "0");
		
		// 'DataStore' element
		Element ds = XmlUtil.appendNewElement(mc, null, "DataStore");
		ds.setAttribute("recordModel", specification.isMethodology_MetadataCoverage_DataStore_RecordModel() ? "1" : "0");
		ds.setAttribute("xmlSchemas", specification.isMethodology_MetadataCoverage_DataStore_XmlSchemas() ? "1" : "0");
		ds.setAttribute("hierarchicalModel", specification.isMethodology_MetadataCoverage_DataStore_HierarchicalModel() ? "1" : "0");
		ds.setAttribute("objectModel", specification.isMethodology_MetadataCoverage_DataStore_ObjectModel() ? "1" : "0");
		ds.setAttribute("physicalDataModel", specification.isMethodology_MetadataCoverage_DataStore_PhysicalDataModel() ? "1" : "0");
		ds.setAttribute("logicalDataModel", specification.isMethodology_MetadataCoverage_DataStore_LogicalDataModel() ? "1" : "0");
		ds.setAttribute("dimensionalModel", specification.isMethodology_MetadataCoverage_DataStore_DimensionalModel() ? "1" : "0");
		// The attribute name expressionParser is filled from the view-expression-parsing flag of
		// the data store coverage.
		ds.setAttribute("expressionParser", specification.isMethodology_MetadataCoverage_DataStore_ViewExpressionParsing() ? "1" : "0");
		
		// 'DataIntegrationProcess' element
		Element idintP = XmlUtil.appendNewElement(mc, null, "DataIntegrationProcess");
		idintP.setAttribute("type", specification.getMethodology_MetadataCoverage_DataIntegrationProcess_Type());
		idintP.setAttribute("sourceTargetDataStore", specification.isMethodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore() ? "1" : "0");
		idintP.setAttribute("transformationLineage", specification.isMethodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage() ? "1" : "0");
		// Under DataIntegrationProcess, expressionParser holds the process-level
		// expression-parsing flag, while Design and Report below use the attribute name
		// expressionParsing.
		idintP.setAttribute("expressionParser", specification.isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing() ? "1" : "0");
		idintP.setAttribute("expressionConversion", specification.isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion() ? "1" : "0");
		
		// 'BusinessIntelligenceProcess' element
		Element bnintP = XmlUtil.appendNewElement(mc, null, "BusinessIntelligenceProcess");
		bnintP.setAttribute("type", specification.getMethodology_MetadataCoverage_BusinessIntelligenceProcess_Type());
		// This value comes from the general metadata-coverage layout flag, not from a
		// business-intelligence-specific getter, even though it sits on the
		// BusinessIntelligenceProcess element.
		bnintP.setAttribute("modelGraphicalLayout", specification.isMethodology_MetadataCoverage_ModelGraphicalLayout() ? "1" : "0");
		
		// 'Design' element
		Element d = XmlUtil.appendNewElement(bnintP, null, "Design");
		d.setAttribute("rdbmsSource", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource() ? "1" : "0");
		d.setAttribute("olapSource", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource() ? "1" : "0");
		d.setAttribute("dimensionalTarget", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget() ? "1" : "0");
		// The attribute is named lineageTransformation, but its value comes from the
		// TransformationLineage flag.
		d.setAttribute("lineageTransformation", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage() ? "1" : "0");
		d.setAttribute("expressionParsing", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing() ? "1" : "0");
		d.setAttribute("expressionConversion", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion() ? "1" : "0");
		
		// 'Report' element
		Element r = XmlUtil.appendNewElement(bnintP, null, "Report");
		r.setAttribute("relationalSource", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource() ? "1" : "0");
		r.setAttribute("dimensionalSource", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource() ? "1" : "0");
		r.setAttribute("expressionParsing", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing() ? "1" : "0");
		r.setAttribute("reportStructure", specification.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure() ? "1" : "0");
		
		// 'ToolInterface' element
		Element ti = XmlUtil.appendNewElement(modelbridge, null, "ToolInterface");
		ti.setAttribute("summary", specification.getToolInterface_Summary());
		ti.setAttribute("api", specification.getToolInterface_Api());
		ti.setAttribute("file", specification.getToolInterface_File());
    }
    
    /**
     * Builds the XML form by appending one ModelBridge subtree per specification under a single
     * root element, which is returned to the caller.
     */
    @Override
	public Element printTo(Node parent, Collection<LogEvent> events)
	{
    	// With no parent given, the root is appended to the inherited document field, which
    	// Response.toXmlString creates just before it calls this method.
    	Element root = XmlUtil.appendNewElement((parent == null ? document : parent), null, "GetBridgeSpecsResponse");
		// The default namespace is set as a plain xmlns attribute on an element created with no
		// namespace, and no prefixed namespace declarations are added here.
		root.setAttribute("xmlns", SoapUtil.NS_MIMB_EXE.getUri());
			{
				for( BridgeSpecificationLiteral specification : specs.keySet() )
				{
					// The library is looked up by key, so a key mapped to null comes out as an
					// entry with isEnabled="false" and an empty displayName.
					printExtendedBridgeSpec(specification, specs.get(specification), root);
				}
			}
		
		return root;
	}   

    /**
     * Print a one-line summary of the bridge specification in a StringBuffer.
     */
    private void printExtendedBridgeSpec(BridgeSpecificationLiteral specification, BridgeLibrary library, StringBuffer output)
    {
		boolean isBridgeEnabled = library != null;
		String bridgeDisplayName = isBridgeEnabled ? library.getDisplayName() : "";
		String bridgeDirection = specification.getBridge_Direction().equalsIgnoreCase( "Import" ) ? "IMPORT" : "EXPORT";
		// For id "B1", direction "import" and display name "Demo", this appends "B1 IMPORT Demo
		// Enabled"; with a null library and direction "export", it appends "B1 EXPORT  Disabled"
		// with a double space, because the display name is empty.
		output.append(specification.getBridge_Id() + " " + bridgeDirection + " " + bridgeDisplayName + " " + 
				(isBridgeEnabled ? "Enabled" : "Disabled")).append("\n");

    }
    /**
     * Text form: one newline-terminated summary line per specification, in the same key order the
     * XML form uses.
     */
    @Override
    public void printTo(StringBuffer output)
    {
		for( BridgeSpecificationLiteral specification : specs.keySet() )
		{
			printExtendedBridgeSpec(specification, specs.get(specification), output);
		}
    }     

}
