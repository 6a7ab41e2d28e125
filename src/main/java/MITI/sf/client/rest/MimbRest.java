/*
 * Implements the MIMB operations as hand-built XML exchanges over the URL given at construction,
 * instead of generated SOAP stubs. Each operation follows one path: a private create…RequestXml
 * helper takes the buffer from the inherited createXml, a static append… method writes the request
 * element into it, callXml sends the text, and the reply is accepted only when its root has the
 * expected name, then copied into the generated response types by a static parse… method. The
 * public static append… methods nest inside one another, so the Start… wrappers reuse the run,
 * test and browse bodies unchanged. The class declares no fields, so any state between calls lives
 * in Service.
 */
package MITI.sf.client.rest;

import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.responses.SaveBridgeParametersResponse;
import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeParameterValue;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BridgeSpecificationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.BridgeTypeDisplayName;
import MITI.sf.client.axis.gen.BrowseType;
import MITI.sf.client.axis.gen.CreateProcessRequest;
import MITI.sf.client.axis.gen.DataProfilingObject;
import MITI.sf.client.axis.gen.DataProfilingOptions;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameterPossibleValue;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsRequest;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodology;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeTool;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeToolInterface;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeVendor;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.MimbExecutionState;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.RunMimbDataProfilingRequest;
import MITI.sf.client.axis.gen.RunMimbResponse;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.SaveBridgeParametersRequestType;
import MITI.sf.client.axis.gen.StartBrowseRequest;
import MITI.sf.client.axis.gen.StartMimbDataProfilingRequest;
import MITI.sf.client.axis.gen.StartMimbExtendedRequest;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionResponse;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.VaultParameterType;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * A MIMB client whose only wiring is the endpoint URL handed to Service; every operation builds
 * its request from scratch and parses a fresh DOM reply, so calls don't depend on one another
 * except through the process ids the server returns.
 */
public class MimbRest extends Service implements MIMB {

    /**
     * Passes the endpoint straight to Service, which owns the connection details used later by
     * callXml.
     */
    public MimbRest(URL url) {
        super(url);
    }

    /**
     * Writes a self-closing GetBridgeListRequest element into the caller's buffer without starting
     * a document, so it can be embedded or used alone. For example, with language and user
     * identity null and specification true, the output is <GetBridgeListRequest direction="…"
     * specification="true" followed by the three namespace declarations and />. Public and static
     * so other request builders or callers can reuse the same layout.
     */
    public static void appendBridgeListRequest(StringBuffer request, BridgeListType req) {
        request.append("<GetBridgeListRequest");
        // Direction is mandatory here because toString is called on it; a null direction throws
        // before anything else is written, leaving the buffer partly filled.
        request.append(" direction=\"" + req.getDirection().toString() + "\"");
        // Optional text attributes are skipped entirely when null, rather than written empty, and
        // are passed through escapeXml so quotes or ampersands in them can't break the attribute.
        if (req.getLanguage() != null) {
            request.append(" language=\"" + escapeXml(req.getLanguage()) + "\"");
        }
        if (req.getUserIdentity() != null) {
            request.append(" userIdentity=\"" + escapeXml(req.getUserIdentity()) + "\"");
        }
        // The specification flag is appended through string concatenation, so its plain string
        // form is what the server receives; the reply side reads the same attribute back with
        // parseBoolean.
        request.append(" specification=\"" + req.getSpecification() + "\"");
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        // The default namespace puts the request element in the MIMB integration namespace the
        // server matches on; the xsd and xsi prefixes are declared for schema typing attributes.
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append("/>");
    }

    /**
     * Same two-step shape as every other create…RequestXml helper: obtain a fresh buffer from
     * createXml, append the request body, and return the text that callXml sends.
     */
    private String createBridgeListRequestXml(BridgeListType req) {
        StringBuffer request = createXml();
        appendBridgeListRequest(request, req);
        return request.toString();
    }

    /**
     * Always returns a non-null object; when the DisplayName child is absent the result simply has
     * no values set, so callers never need a null check on a bridge's display name.
     */
    private static BridgeTypeDisplayName parseBridgeTypeDisplayName(Element e) {
        BridgeTypeDisplayName r = new BridgeTypeDisplayName();
        if (e != null) {
            r.setBridgeDisplayName(e.getAttribute("bridgeDisplayName"));
            // parseBoolean is true only for the text true in any letter case; a missing attribute
            // comes back from DOM as an empty string and therefore reads as false.
            r.setLastUsed(Boolean.parseBoolean(e.getAttribute("lastUsed")));
        }
        return r;
    }

    /**
     * Copies the Specification child's attributes verbatim as strings, except isMultiModel, which
     * is parsed as a boolean. Like the display-name parser it returns an empty object when the
     * element is null, so both list and information replies always carry a specification object.
     */
    private static BridgeSpecificationType parseBridgeSpecificationType(Element e) {
        BridgeSpecificationType r = new BridgeSpecificationType();
        if (e != null) {
            r.setIsMultiModel(Boolean.parseBoolean(e.getAttribute("isMultiModel")));
            r.setMethodology(e.getAttribute("methodology"));
            r.setProductCompany(e.getAttribute("productCompany"));
            r.setProductName(e.getAttribute("productName"));
            r.setProductVersion(e.getAttribute("productVersion"));
            r.setProductWeb(e.getAttribute("productWeb"));
            r.setVersion(e.getAttribute("version"));
        }
        return r;
    }

    /**
     * Reads the request-echo attributes that the list reply shares with the request type. Because
     * it takes a BridgeListType, parseBridgeListResponse can pass the response object directly, as
     * the response class extends the request type.
     */
    private static void parseBridgeListType(BridgeListType r, Element e) {
        r.setDirection(DirectionType.fromString(e.getAttribute("direction")));
        r.setSpecification(Boolean.parseBoolean(e.getAttribute("specification")));
        r.setUserIdentity(e.getAttribute("userIdentity"));
        r.setLanguage(e.getAttribute("language"));
    }

    /**
     * Fills the echoed request fields first, then builds one BridgeType per Bridge child. Each
     * bridge gets its identifier and direction from attributes and its DisplayName and
     * Specification from the first matching child element, so a reply with no Bridge children
     * yields an empty, not null, array.
     */
    private static void parseBridgeListResponse(Element e, GetBridgeListResponse r) {
        parseBridgeListType(r, e);
        List<Element> bridgeElements = XmlUtil.getChildElements(e, null, "Bridge");
        List<BridgeType> bridgeTypes = new ArrayList<BridgeType>();
        for (Element bridgeElement : bridgeElements) {
            BridgeType bridge = new BridgeType();
            bridge.setBridgeIdentifier(bridgeElement.getAttribute("bridgeIdentifier"));
            bridge.setDirection(DirectionType.fromString(bridgeElement.getAttribute("direction")));
            // The bridge is added to the list before its display name and specification are set;
            // this works because the list holds the same object reference that is filled in on the
            // following lines.
            bridgeTypes.add(bridge);
            Element displayName = XmlUtil.getFirstElement(bridgeElement, null, "DisplayName");
            bridge.setDisplayName(parseBridgeTypeDisplayName(displayName));
            Element specification = XmlUtil.getFirstElement(bridgeElement, null, "Specification");
            bridge.setSpecification(parseBridgeSpecificationType(specification));
        }
        // The list is copied into a correctly sized array because the generated response type
        // stores bridges as an array.
        r.setBridge(bridgeTypes.toArray(new BridgeType[bridgeTypes.size()]));
    }

    @Override
    public GetBridgeListResponse getBridgeList(BridgeListType req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createBridgeListRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "GetBridgeListResponse")) return null;
        GetBridgeListResponse r = new GetBridgeListResponse();
        parseBridgeListResponse(response, r);
        return r;
    }

    /**
     * Writes a self-closing GetBridgeSpecsRequest element. With a non-empty identifier such as X,
     * the output gains bridgeIdentifier="X" and the request's direction; with a null or empty
     * identifier neither attribute is written, so the request asks about no particular bridge.
     */
    public static void appendBridgeSpecsRequest(StringBuffer request, GetBridgeSpecsRequest req) {
        request.append("<GetBridgeSpecsRequest");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        String bridgeIdentifier = req.getBridgeIdentifier();
        // Direction is emitted only together with the identifier, so a direction set on a request
        // without an identifier is dropped; when the identifier is present, a null direction
        // throws from toString.
        if (bridgeIdentifier != null && !bridgeIdentifier.isEmpty()) {
            request.append(" bridgeIdentifier=\"" + escapeXml(bridgeIdentifier) + "\"");
            request.append(" direction=\"" + req.getDirection().toString() + "\"");
        }
        // xsi:nil is written on every specs request, whether or not the identifier attributes were
        // added.
        request.append(" xsi:nil=\"true\"");
        request.append("/>");
    }

    private String createBridgeSpecsRequestXml(GetBridgeSpecsRequest req) {
        StringBuffer request = createXml();
        appendBridgeSpecsRequest(request, req);
        return request.toString();
    }

    /**
     * Walks every ModelBridge child and builds a nested object tree from it: Bridge, Vendor, Tool,
     * Methodology and ToolInterface sections are each read from the first child of that name.
     * Every section is optional, and a missing one simply leaves that property of the model bridge
     * unset, so consumers must expect nulls at any level.
     */
    private static void parseGetBridgeSpecsResponse(Element e, GetBridgeSpecsResponse r) {
        List<Element> modelBridgeElements = XmlUtil.getChildElements(e, null, "ModelBridge");
        // The result array is sized from the element count up front and filled through the running
        // index i, so its length always equals the number of ModelBridge children.
        GetBridgeSpecsResponseModelBridge[] modelBridges = new GetBridgeSpecsResponseModelBridge[modelBridgeElements.size()];
        int i = 0;
        for (Element modelBridgeElement : modelBridgeElements) {
            GetBridgeSpecsResponseModelBridge modelBridge = new GetBridgeSpecsResponseModelBridge();

            Element bridgeElement = XmlUtil.getFirstElement(modelBridgeElement, null, "Bridge");
            if (bridgeElement != null) {
                GetBridgeSpecsResponseModelBridgeBridge bridge = new GetBridgeSpecsResponseModelBridgeBridge();
                bridge.setDirection(DirectionType.fromString(bridgeElement.getAttribute("direction")));
                bridge.setDisplayName(bridgeElement.getAttribute("displayName"));
                bridge.setId(bridgeElement.getAttribute("id"));
                // Each is… flag goes through parseBoolean, so an attribute the server omits ends
                // up false rather than causing an error.
                bridge.setIsAlias(Boolean.parseBoolean(bridgeElement.getAttribute("isAlias")));
                bridge.setIsEnabled(Boolean.parseBoolean(bridgeElement.getAttribute("isEnabled")));
                bridge.setIsIncrementallyHarvestable(Boolean.parseBoolean(bridgeElement.getAttribute("isIncrementallyHarvestable")));
                bridge.setIsDataProfile(Boolean.parseBoolean(bridgeElement.getAttribute("isDataProfile")));
                bridge.setIsMimbOemEnabled(Boolean.parseBoolean(bridgeElement.getAttribute("isMimbOemEnabled")));
                bridge.setIsRepositoryBrowsable(Boolean.parseBoolean(bridgeElement.getAttribute("isRepositoryBrowsable")));
                bridge.setIsRepositoryMultiModel(Boolean.parseBoolean(bridgeElement.getAttribute("isRepositoryMultiModel")));
                bridge.setIsToolRequired(Boolean.parseBoolean(bridgeElement.getAttribute("isToolRequired")));
                bridge.setIsWindowsOnly(Boolean.parseBoolean(bridgeElement.getAttribute("isWindowsOnly")));
                bridge.setPartnershipLevel(bridgeElement.getAttribute("partnershipLevel"));
                modelBridge.setBridge(bridge);
            }

            Element vendorElement = XmlUtil.getFirstElement(modelBridgeElement, null, "Vendor");
            if (vendorElement != null) {
                GetBridgeSpecsResponseModelBridgeVendor vendor = new GetBridgeSpecsResponseModelBridgeVendor();
                vendor.setId(vendorElement.getAttribute("id"));
                vendor.setName(vendorElement.getAttribute("name"));
                vendor.setWeb(vendorElement.getAttribute("web"));
                modelBridge.setVendor(vendor);
            }

            Element toolElement = XmlUtil.getFirstElement(modelBridgeElement, null, "Tool");
            if (toolElement != null) {
                GetBridgeSpecsResponseModelBridgeTool tool = new GetBridgeSpecsResponseModelBridgeTool();
                tool.setName(toolElement.getAttribute("name"));
                tool.setPreviousName(toolElement.getAttribute("previousName"));
                tool.setVersions(toolElement.getAttribute("versions"));
                tool.setWeb(toolElement.getAttribute("web"));
                modelBridge.setTool(tool);
            }

            Element methodologyElement = XmlUtil.getFirstElement(modelBridgeElement, null, "Methodology");
            if (methodologyElement != null) {
                GetBridgeSpecsResponseModelBridgeMethodology methodology = new GetBridgeSpecsResponseModelBridgeMethodology();
                methodology.setSummary(methodologyElement.getAttribute("summary"));
                methodology.setToolCategory(methodologyElement.getAttribute("toolCategory"));
                // Metadata coverage nests three levels deep; each level is built only when its
                // element exists, and the parent setter on the following lines attaches it whether
                // or not its own children were found.
                Element metadataCoverageElement = XmlUtil.getFirstElement(methodologyElement, null, "MetadataCoverage");
                if (metadataCoverageElement != null) {
                    GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage();
                    metadataCoverage.setRepository(metadataCoverageElement.getAttribute("repository"));
                    metadataCoverage.setSummary(metadataCoverageElement.getAttribute("summary"));

                    Element dataStoreElement = XmlUtil.getFirstElement(metadataCoverageElement, null, "DataStore");
                    if (dataStoreElement != null) {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore();
                        dataStore.setDimensionalModel(dataStoreElement.getAttribute("dimensionalModel"));
                        // The data-store and data-integration expression-parsing fields are filled
                        // from the expressionParser attribute, whereas the design and report
                        // sections use expressionParsing; the name read here determines which
                        // attribute the server must send.
                        dataStore.setExpressionParsing(dataStoreElement.getAttribute("expressionParser"));
                        dataStore.setLogicalDataModel(dataStoreElement.getAttribute("logicalDataModel"));
                        dataStore.setObjectModel(dataStoreElement.getAttribute("objectModel"));
                        dataStore.setPhysicalDataModel(dataStoreElement.getAttribute("physicalDataModel"));
                        dataStore.setRecordModel(dataStoreElement.getAttribute("recordModel"));
                        dataStore.setHierarchicalModel(dataStoreElement.getAttribute("hierarchicalModel"));
                        dataStore.setXmlSchemas(dataStoreElement.getAttribute("xmlSchemas"));
                        metadataCoverage.setDataStore(dataStore);
                    }

                    Element dataIntegrationElement = XmlUtil.getFirstElement(metadataCoverageElement, null, "DataIntegrationProcess");
                    if (dataIntegrationElement != null) {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess();
                        dataIntegrationProcess.setExpressionConversion(dataIntegrationElement.getAttribute("expressionConversion"));
                        dataIntegrationProcess.setExpressionParsing(dataIntegrationElement.getAttribute("expressionParser"));
                        dataIntegrationProcess.setSourceTargetDataStore(dataIntegrationElement.getAttribute("sourceTargetDataStore"));
                        dataIntegrationProcess.setTransformationLineage(dataIntegrationElement.getAttribute("transformationLineage"));
                        dataIntegrationProcess.setType(dataIntegrationElement.getAttribute("type"));
                        metadataCoverage.setDataIntegrationProcess(dataIntegrationProcess);
                    }

                    Element businessIntelligenceProcessElement = XmlUtil.getFirstElement(metadataCoverageElement, null, "BusinessIntelligenceProcess");
                    if (businessIntelligenceProcessElement != null) {
                        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess();
                        businessIntelligenceProcess.setModelGraphicalLayout(businessIntelligenceProcessElement.getAttribute("modelGraphicalLayout"));
                        businessIntelligenceProcess.setType(businessIntelligenceProcessElement.getAttribute("type"));
                        // The BI process is attached to the coverage before its Design and Report
                        // children are filled; later sets still show up because the coverage holds
                        // the same object reference.
                        metadataCoverage.setBusinessIntelligenceProcess(businessIntelligenceProcess);

                        Element designElement = XmlUtil.getFirstElement(businessIntelligenceProcessElement, null, "Design");
                        if (designElement != null) {
                            GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign();
                            design.setDimensionalTarget(designElement.getAttribute("dimensionalTarget"));
                            design.setExpressionConversion(designElement.getAttribute("expressionConversion"));
                            design.setExpressionParsing(designElement.getAttribute("expressionParsing"));
                            design.setOlapSource(designElement.getAttribute("olapSource"));
                            design.setRdbmsSource(designElement.getAttribute("rdbmsSource"));
                            // The design's transformation-lineage field takes its value from the
                            // lineageTransformation attribute, not transformationLineage as in the
                            // data-integration section.
                            design.setTransformationLineage(designElement.getAttribute("lineageTransformation"));
                            businessIntelligenceProcess.setDesign(design);
                        }

                        Element reportElement = XmlUtil.getFirstElement(businessIntelligenceProcessElement, null, "Report");
                        if (reportElement != null) {
                            GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport();
                            report.setDimensionalSource(reportElement.getAttribute("dimensionalSource"));
                            report.setExpressionParsing(reportElement.getAttribute("expressionParsing"));
                            report.setRelationalSource(reportElement.getAttribute("relationalSource"));
                            report.setReportStructure(reportElement.getAttribute("reportStructure"));
                            businessIntelligenceProcess.setReport(report);
                        }
                    }

                    methodology.setMetadataCoverage(metadataCoverage);
                }
                modelBridge.setMethodology(methodology);
            }

            Element toolInterfaceElement = XmlUtil.getFirstElement(modelBridgeElement, null, "ToolInterface");
            if (toolInterfaceElement != null) {
                GetBridgeSpecsResponseModelBridgeToolInterface toolInterface = new GetBridgeSpecsResponseModelBridgeToolInterface();
                toolInterface.setApi(toolInterfaceElement.getAttribute("api"));
                toolInterface.setFile(toolInterfaceElement.getAttribute("file"));
                toolInterface.setSummary(toolInterfaceElement.getAttribute("summary"));
                modelBridge.setToolInterface(toolInterface);
            }

            // Stores the finished model bridge at the next slot; i advances once per ModelBridge
            // element, matching the array size computed before the loop.
            modelBridges[i++] = modelBridge;
        }
        r.setModelBridge(modelBridges);
    }

    @Override
    public GetBridgeSpecsResponse getBridgeSpecs(GetBridgeSpecsRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createBridgeSpecsRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "GetBridgeSpecsResponse")) return null;
        GetBridgeSpecsResponse r = new GetBridgeSpecsResponse();
        parseGetBridgeSpecsResponse(response, r);
        return r;
    }

    /**
     * Writes a self-closing GetBridgeInformationRequest. The identifier is always written through
     * escapeXml and the direction via toString, so both must be present; display name, language
     * and user identity appear only when non-null.
     */
    public static void appendBridgeInformationRequest(StringBuffer request, GetBridgeInformationRequest req) {
        request.append("<GetBridgeInformationRequest");
        request.append(" bridgeIdentifier=\"" + escapeXml(req.getBridgeIdentifier()) + "\"");
        if (req.getBridgeDisplayName() != null) {
            request.append(" bridgeDisplayName=\"" + escapeXml(req.getBridgeDisplayName()) + "\"");
        }
        request.append(" direction=\"" + req.getDirection().toString() + "\"");
        if (req.getLanguage() != null) {
            request.append(" language=\"" + escapeXml(req.getLanguage()) + "\"");
        }
        if (req.getUserIdentity() != null) {
            request.append(" userIdentity=\"" + escapeXml(req.getUserIdentity()) + "\"");
        }
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append("/>");
    }

    private String createBridgeInformationRequestXml(GetBridgeInformationRequest req) {
        StringBuffer request = createXml();
        appendBridgeInformationRequest(request, req);
        return request.toString();
    }

    /**
     * Copies the reply's echoed identity attributes, the Specification child (an empty object when
     * it is missing), and one parsed parameter per BridgeParameter child into the response array,
     * keeping the order in which getChildElements returns them.
     */
    private static void parseBridgeInformationResponse(Element e, GetBridgeInformationResponse r) {
        Element specification = XmlUtil.getFirstElement(e, null, "Specification");
        r.setBridgeIdentifier(e.getAttribute("bridgeIdentifier"));
        r.setDirection(DirectionType.fromString(e.getAttribute("direction")));
        r.setUserIdentity(e.getAttribute("userIdentity"));
        r.setLanguage(e.getAttribute("language"));
        r.setBridgeDisplayName(e.getAttribute("bridgeDisplayName"));
        r.setDescription(e.getAttribute("description"));
        r.setSpecification(parseBridgeSpecificationType(specification));
        List<GetBridgeInformationResponseBridgeParameter> bridgeParameters = new ArrayList<GetBridgeInformationResponseBridgeParameter>();
        // The cast is applied to the list XmlUtil returns so the for-each loop can type its
        // variable as Element.
        for (Element bridgeParameter : (List<Element>) XmlUtil.getChildElements(e, null, "BridgeParameter")) {
            bridgeParameters.add(parseBridgeParameter(bridgeParameter));
        }
        r.setBridgeParameter(bridgeParameters.toArray(new GetBridgeInformationResponseBridgeParameter[bridgeParameters.size()]));
    }

    /**
     * Turns one BridgeParameter element into its generated type: attributes for identity, type,
     * mandatory flag and description, then child elements for the default, saved and historical
     * values, file extensions and possible values. Each repeated child becomes an array sized from
     * its element count, so absent children give empty arrays.
     */
    private static GetBridgeInformationResponseBridgeParameter parseBridgeParameter(Element e) {
        GetBridgeInformationResponseBridgeParameter r = new GetBridgeInformationResponseBridgeParameter();
        r.setBridgeParameterIdentifier(e.getAttribute("bridgeParameterIdentifier"));
        r.setDisplayName(e.getAttribute("displayName"));
        r.setType(TypeType.fromString(e.getAttribute("type")));
        r.setMandatory(Boolean.parseBoolean(e.getAttribute("mandatory")));
        r.setDescription(e.getAttribute("description"));
        // Transferable and open mode are read only when the parameter type is FILE or DIRECTORY;
        // for any other type, for example a plain string parameter, those fields keep whatever the
        // generated object starts with, even if the attributes are present in the reply.
        if (r.getType() == TypeType.FILE || r.getType() == TypeType.DIRECTORY) {
            r.setTransferable(Boolean.parseBoolean(e.getAttribute("transferable")));
            r.setOpenMode(OpenModeType.fromString(e.getAttribute("openMode")));
        }
        Element defaultValueElement = XmlUtil.getFirstElement(e, null, "DefaultValue");
        // The default value is set on every parameter, whereas the saved value further down is set
        // only when a SavedValue element exists, so a missing saved value stays unset instead of
        // becoming an empty value.
        r.setDefaultValue(new BridgeParameterValue(XmlUtil.getNonNullElementValue(defaultValueElement)));
        List<Element> fileExtensionElements = XmlUtil.getChildElements(e, null, "FileExtension");
        String[] fileExtensions = new String[fileExtensionElements.size()];
        int i = 0;
        for (Element fileExtension : fileExtensionElements) {
            String fe = XmlUtil.getNonNullElementValue(fileExtension);
            fileExtensions[i++] = fe;
        }
        r.setFileExtension(fileExtensions);
        List<Element> possibleValueElements = XmlUtil.getChildElements(e, null, "PossibleValue");
        GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValues = new GetBridgeInformationResponseBridgeParameterPossibleValue[possibleValueElements.size()];
        i = 0;
        // Each possible value keeps both its element text and its identifier attribute; the
        // identifier comes back as an empty string from DOM when the attribute is absent.
        for (Element possibleValueElement : possibleValueElements) {
            GetBridgeInformationResponseBridgeParameterPossibleValue pv = new GetBridgeInformationResponseBridgeParameterPossibleValue();
            pv.set_value(XmlUtil.getNonNullElementValue(possibleValueElement));
            pv.setIdentifier(possibleValueElement.getAttribute("identifier"));
            possibleValues[i++] = pv;
        }
        r.setPossibleValue(possibleValues);
        Element savedValueElement = XmlUtil.getFirstElement(e, null, "SavedValue");
        if (savedValueElement != null) {
            r.setSavedValue(new BridgeParameterValue(XmlUtil.getNonNullElementValue(savedValueElement)));
        }
        // Historical values are kept in reply order as BridgeParameterValue objects; a parameter
        // with no HistoricalValue children gets a zero-length array.
        List<Element> historicalValueElements = XmlUtil.getChildElements(e, null, "HistoricalValue");
        BridgeParameterValue[] historicalValues = new BridgeParameterValue[historicalValueElements.size()];
        i = 0;
        for (Element historicalValueElement: historicalValueElements) {
            historicalValues[i++] = new BridgeParameterValue(XmlUtil.getNonNullElementValue(historicalValueElement));
        }
        r.setHistoricalValue(historicalValues);
        return r;
    }

    @Override
    public GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createBridgeInformationRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "GetBridgeInformationResponse")) return null;
        GetBridgeInformationResponse r = new GetBridgeInformationResponse();
        parseBridgeInformationResponse(response, r);
        return r;
    }

    @Override
    public SaveBridgeParametersResponse saveBridgeParameters(SaveBridgeParametersRequestType req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        return null;
    }

    /**
     * Builds the complete browse document by handing a fresh buffer from createXml to
     * appendBrowseRequest.
     */
    private String createBrowseRequestXml(BrowseType req) {
        StringBuffer request = createXml();
        appendBrowseRequest(request, req);
        return request.toString();
    }

    @Override
    public RunMimbResponse browse(BrowseType req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createBrowseRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "RunMimbResponse")) return null;
        RunMimbResponse r = new RunMimbResponse();
        parseRunMimbResponse(response, r);
        return r;
    }

    /**
     * Writes a TestMimbRequest element with the run-configuration attributes, direction and
     * optional log level, then the optional SecretVault child and one BridgeParameter child per
     * parameter. TestType is passed to appendBridgeRunConfigType, so it must carry the bridge
     * identifier that method always writes.
     */
    public static void appendTestRequest(StringBuffer request, TestType req) {
        request.append("<TestMimbRequest");
        appendBridgeRunConfigType(request, req);
        request.append(" direction=\"" + req.getDirection().toString() + "\"");
        if (req.getLogLevel() != null) {
            request.append(" logLevel=\"" + req.getLogLevel() + "\"");
        }
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        // The xsi:type attribute names the schema type explicitly, since the element name alone
        // differs from the type name TestType.
        request.append(" xsi:type=\"TestType\"");
        request.append(">");
        // Children follow the closing > of the start tag: the vault first, then bridge parameters;
        // the bridge parameter array must be non-null because appendBridgeParameters iterates it
        // directly.
        appendVaultParameter(request, req.getVaultParameter());
        appendBridgeParameters(request, req.getBridgeParameter());
        request.append("</TestMimbRequest>");
    }

    private String createTestRequestXml(TestType req) {
        StringBuffer request = createXml();
        appendTestRequest(request, req);
        return request.toString();
    }

    @Override
    public RunMimbResponse test(TestType req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createTestRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "RunMimbResponse")) return null;
        RunMimbResponse r = new RunMimbResponse();
        parseRunMimbResponse(response, r);
        return r;
    }

    /**
     * Wraps appendRunMimbRequest in a fresh buffer so runMimb can send a full document.
     */
    private String createRunMimbRequestXml(RunMimbType req) {
        StringBuffer request = createXml();
        appendRunMimbRequest(request, req);
        return request.toString();
    }

    /**
     * Reads only the first Log child; when there is none, the response is returned with no log set
     * rather than an empty one.
     */
    private static void parseRunMimbResponse(Element e, RunMimbResponse r) {
        Element logElement = XmlUtil.getFirstElement(e, null, "Log");
        if (logElement != null) {
            LogType log = new LogType();
            parseLog(logElement, log);
            r.setLog(log);
        }
    }

    @Override
    public RunMimbResponse runMimb(RunMimbType req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createRunMimbRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "RunMimbResponse")) return null;
        RunMimbResponse r = new RunMimbResponse();
        parseRunMimbResponse(response, r);
        return r;
    }

    @Override
    public RunMimbResponse runMimbExtended(RunMimbExtendedRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        return null;
    }

    /**
     * Produces an empty CreateProcessRequest element carrying only the namespace declarations; no
     * field of the request object is written.
     */
    public static void appendCreateProcessRequest(StringBuffer request, CreateProcessRequest req) {
        request.append("<CreateProcessRequest");
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append("/>");
    }

    private String createCreateProcessRequestXml(CreateProcessRequest req) {
        StringBuffer request = createXml();
        appendCreateProcessRequest(request, req);
        return request.toString();
    }

    @Override
    public StartMimbResponse createProcess(CreateProcessRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault {
        String request = createCreateProcessRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "StartMimbResponse")) return null;
        StartMimbResponse r = new StartMimbResponse();
        parseStartMimbResponse(response, r);
        return r;
    }

    /**
     * Writes only attributes, never closing the tag, so the caller must already have opened an
     * element and must append > afterwards. The bridge identifier is always written and escaped;
     * display name, user identity and the disable-log flag appear only when non-null.
     */
    private static void appendBridgeRunConfigType(StringBuffer request, BridgeRunConfigurationType b) {
        request.append(" bridgeIdentifier=\"" + escapeXml(b.getBridgeIdentifier()) + "\"");
        if (b.getBridgeDisplayName() != null) {
            request.append(" bridgeDisplayName=\"" + escapeXml(b.getBridgeDisplayName()) + "\"");
        }
        if (b.getUserIdentity() != null) {
            request.append(" userIdentity=\"" + escapeXml(b.getUserIdentity()) + "\"");
        }
        if (b.getDisableLog() != null) {
            request.append(" disableLog=\"" + b.getDisableLog() + "\"");
        }
    }

    /**
     * Writes a RunMimbRequest element whose attributes hold run-wide options and whose body holds
     * an Import element and then an Export element, each with the bridge configuration attributes,
     * an optional SecretVault and the bridge parameters. Import always precedes Export in the
     * output.
     */
    public static void appendRunMimbRequest(StringBuffer request, RunMimbType r) {
        request.append("<RunMimbRequest");
        if (r.getLanguage() != null) {
            request.append(" language=\"" + escapeXml(r.getLanguage()) + "\"");
        }
        if (r.getLogLevel() != null) {
            request.append(" logLevel=\"" + r.getLogLevel() + "\"");
        }
        if (r.getResetCache() != null) {
            request.append(" resetCache=\"" + r.getResetCache() + "\"");
        }
        // Validation level is mandatory here: toString is called without a null check, so a null
        // value throws before the body is written.
        request.append(" validationLevel=\"" + r.getValidationLevel().toString() + "\"");
        if (r.getUserIdentity() != null) {
            request.append(" userIdentity=\"" + escapeXml(r.getUserIdentity()) + "\"");
        }
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(">");
        request.append("<Import");
        // Both the import and export configurations must be present; unlike the data-profiling
        // request, neither is optional, and a null one throws when its attributes are read.
        BridgeRunConfigurationType i = r.get_import();
        appendBridgeRunConfigType(request, i);
        request.append(">");
        appendVaultParameter(request, i.getVaultParameter());
        appendBridgeParameters(request, i.getBridgeParameter());
        request.append("</Import>");
        request.append("<Export");
        BridgeRunConfigurationType e = r.getExport();
        appendBridgeRunConfigType(request, e);
        request.append(">");
        appendVaultParameter(request, e.getVaultParameter());
        appendBridgeParameters(request, e.getBridgeParameter());
        request.append("</Export>");
        request.append("</RunMimbRequest>");
    }

    /**
     * Wraps a full TestMimbRequest inside StartTestRequest; the optional reuseMimbProcessId
     * attribute lets the caller name an existing process, and the inner element repeats the
     * namespace declarations so it stands alone.
     */
    public static void appendStartTestRequest(StringBuffer request, StartTestRequest req) {
        request.append("<StartTestRequest");
        if (req.getReuseMimbProcessId() != null) {
            request.append(" reuseMimbProcessId=\"" + escapeXml(req.getReuseMimbProcessId()) + "\"");
        }
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(">");
        appendTestRequest(request, req.getTestMimbRequest());
        request.append("</StartTestRequest>");
    }

    /**
     * Fresh buffer plus appendStartTestRequest, giving the document startTest sends.
     */
    private String createStartTestRequestXml(StartTestRequest req) {
        StringBuffer request = createXml();
        appendStartTestRequest(request, req);
        return request.toString();
    }

    /**
     * Reads the two values an asynchronous start hands back: the process id used later by status
     * and stop requests, and the log file handle. Missing attributes come back from DOM as empty
     * strings.
     */
    private static void parseStartMimbResponse(Element e, StartMimbResponse r) {
        r.setLogFileHandle(e.getAttribute("logFileHandle"));
        r.setMimbProcessId(e.getAttribute("mimbProcessId"));
    }

    @Override
    public StartMimbResponse startTest(StartTestRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createStartTestRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "StartMimbResponse")) return null;
        StartMimbResponse r = new StartMimbResponse();
        parseStartMimbResponse(response, r);
        return r;
    }

    /**
     * Writes a SecretVault element only when a vault is given; each map entry becomes one
     * attribute, with the key used as the attribute name and the value escaped. Keys must
     * therefore be valid XML attribute names, and an empty map still writes an empty SecretVault
     * element.
     */
    private static void appendVaultParameter(StringBuffer request, VaultParameterType v) {
        if (v != null) {
            request.append("<SecretVault");
            for (Map.Entry<String, String> e : v.getValues().entrySet()) {
                request.append(" " + e.getKey() + "=\"" + escapeXml(e.getValue()) + "\"");
            }
            request.append(">");
            request.append("</SecretVault>");
        }
    }

    /**
     * Writes one BridgeParameter element per array entry, in array order: the identifier attribute
     * always, clientSpecifiedText only when non-null, and the value as escaped element text. The
     * array must be non-null; an empty array writes nothing.
     */
    private static void appendBridgeParameters(StringBuffer request, BridgeParameterType[] p) {
        for (BridgeParameterType b : p) {
            request.append("<BridgeParameter");
            request.append(" bridgeParameterIdentifier=\"" + escapeXml(b.getBridgeParameterIdentifier()) + "\"");
            if (b.getClientSpecifiedText() != null) {
                request.append(" clientSpecifiedText=\"" + escapeXml(b.getClientSpecifiedText()) + "\"");
            }
            request.append(">");
            // The parameter value is element content, not an attribute, so escaping keeps angle
            // brackets and ampersands in values from being read as markup.
            request.append(escapeXml(b.get_value()));
            request.append("</BridgeParameter>");
        }
    }

    /**
     * Writes a BrowseRequest element with the run-configuration attributes plus the browse
     * parameter identifier, direction, file and optional log level, followed by the vault and
     * bridge parameters. Direction must be non-null, and the browse parameter identifier and file
     * are always written.
     */
    public static void appendBrowseRequest(StringBuffer request, BrowseType r) {
        request.append("<BrowseRequest");
        appendBridgeRunConfigType(request, r);
        request.append(" browseParameterIdentifier=\"" + escapeXml(r.getBrowseParameterIdentifier()) + "\"");
        request.append(" direction=\"" + r.getDirection().toString() + "\"");
        request.append(" file=\"" + escapeXml(r.getFile()) + "\"");
        if (r.getLogLevel() != null) {
            request.append(" logLevel=\"" + r.getLogLevel() + "\"");
        }
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        // As with tests, the xsi:type attribute states the schema type because the element name
        // differs from BrowseType.
        request.append(" xsi:type=\"BrowseType\"");
        request.append(">");
        appendVaultParameter(request, r.getVaultParameter());
        appendBridgeParameters(request, r.getBridgeParameter());
        request.append("</BrowseRequest>");
    }

    /**
     * Wraps a complete BrowseRequest inside StartBrowseRequest, adding reuseMimbProcessId only
     * when set; the inner element carries its own namespace declarations.
     */
    public static void appendStartBrowseRequest(StringBuffer request, StartBrowseRequest req) {
        request.append("<StartBrowseRequest");
        if (req.getReuseMimbProcessId() != null) {
            request.append(" reuseMimbProcessId=\"" + escapeXml(req.getReuseMimbProcessId()) + "\"");
        }
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(">");
        appendBrowseRequest(request, req.getBrowseRequest());
        request.append("</StartBrowseRequest>");
    }

    /**
     * Fresh buffer plus appendStartBrowseRequest, giving the document startBrowse sends.
     */
    private String createStartBrowseRequestXml(StartBrowseRequest req) {
        StringBuffer request = createXml();
        appendStartBrowseRequest(request, req);
        return request.toString();
    }

    @Override
    public StartMimbResponse startBrowse(StartBrowseRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createStartBrowseRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "StartMimbResponse")) return null;
        StartMimbResponse r = new StartMimbResponse();
        parseStartMimbResponse(response, r);
        return r;
    }

    /**
     * Wraps a complete RunMimbRequest, with its Import and Export sections, inside
     * StartMimbRequest, with the optional reuseMimbProcessId attribute placed on the outer element
     * only.
     */
    public static void appendStartMimbRequest(StringBuffer request, StartMimbRequest req) {
        request.append("<StartMimbRequest");
        if (req.getReuseMimbProcessId() != null) {
            request.append(" reuseMimbProcessId=\"" + escapeXml(req.getReuseMimbProcessId()) + "\"");
        }
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(">");
        appendRunMimbRequest(request, req.getRunMimbRequest());
        request.append("</StartMimbRequest>");
    }

    /**
     * Fresh buffer plus appendStartMimbRequest, giving the document startMimb sends.
     */
    private String createStartMimbRequestXml(StartMimbRequest req) {
        StringBuffer request = createXml();
        appendStartMimbRequest(request, req);
        return request.toString();
    }

    @Override
    public StartMimbResponse startMimb(StartMimbRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createStartMimbRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "StartMimbResponse")) return null;
        StartMimbResponse r = new StartMimbResponse();
        parseStartMimbResponse(response, r);
        return r;
    }

    @Override
    public StartMimbResponse startMimbExtended(StartMimbExtendedRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        return null;
    }

    /**
     * Writes a status query for one process: maxLogLines and waitForSecondsIfRunning go through
     * string concatenation as they are, and the process id is escaped. The element has an explicit
     * empty body, with no children.
     */
    public static void appendMimbExecutionStatusRequest(StringBuffer request, GetMimbExecutionStatusRequest req) {
        request.append("<GetMimbExecutionStatusRequest");
        request.append(" maxLogLines=\"" + req.getMaxLogLines() + "\"");
        request.append(" mimbProcessId=\"" + escapeXml(req.getMimbProcessId()) + "\"");
        request.append(" waitForSecondsIfRunning=\"" + req.getWaitForSecondsIfRunning() + "\"");
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(">");
        request.append("</GetMimbExecutionStatusRequest>");
    }

    /**
     * Fresh buffer plus appendMimbExecutionStatusRequest, giving the document
     * getMimbExecutionStatus sends.
     */
    private String createMimbExecutionStatusRequestXml(GetMimbExecutionStatusRequest req) {
        StringBuffer request = createXml();
        appendMimbExecutionStatusRequest(request, req);
        return request.toString();
    }

    /**
     * Reads the running and success flags with parseBoolean, so absent attributes read as false,
     * then the log in the same way as parseRunMimbResponse. A reply reporting neither running nor
     * successful is passed through unchanged; the caller decides what it means.
     */
    private static void parseMimbExecutionStatusResponse(Element e, GetMimbExecutionStatusResponse r) {
        r.setIsRunning(Boolean.parseBoolean(e.getAttribute("isRunning")));
        r.setIsSuccessful(Boolean.parseBoolean(e.getAttribute("isSuccessful")));
        Element logElement = XmlUtil.getFirstElement(e, null, "Log");
        if (logElement != null) {
            LogType log = new LogType();
            parseLog(logElement, log);
            r.setLog(log);
        }
    }

    @Override
    public GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault {
        String request = createMimbExecutionStatusRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "GetMimbExecutionStatusResponse")) return null;
        GetMimbExecutionStatusResponse r = new GetMimbExecutionStatusResponse();
        parseMimbExecutionStatusResponse(response, r);
        return r;
    }

    /**
     * Writes a stop request naming only the process id, escaped, inside an element with an empty
     * body.
     */
    private static void appendStopMimbRequest(StringBuffer request, StopMimbExecutionRequest req) {
        request.append("<StopMimbExecutionRequest");
        request.append(" mimbProcessId=\"" + escapeXml(req.getMimbProcessId()) + "\"");
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(">");
        request.append("</StopMimbExecutionRequest>");
    }

    private String createStopMimbRequestXml(StopMimbExecutionRequest req) {
        StringBuffer request = createXml();
        appendStopMimbRequest(request, req);
        return request.toString();
    }

    /**
     * Maps the status attribute to the MimbExecutionState enumeration through fromString.
     */
    private static void parseStopMimbExecutionResponse(Element e, StopMimbExecutionResponse r) {
        r.setStatus(MimbExecutionState.fromString(e.getAttribute("status")));
    }

    @Override
    public StopMimbExecutionResponse stopMimbExecution(StopMimbExecutionRequest req) throws RemoteException, MimbAgentFault {
        String request = createStopMimbRequestXml(req);
        Element response = callXml(request);
        if (!XmlUtil.isElementNode(response, null, "StopMimbExecutionResponse")) return null;
        StopMimbExecutionResponse r = new StopMimbExecutionResponse();
        parseStopMimbExecutionResponse(response, r);
        return r;
    }

    @Override
    public StartMimbResponse startMimbDataProfiling(StartMimbDataProfilingRequest req, OEMLicenseToken token) throws RemoteException, MimbAgentFault, MimbErrorResponse {
        String request = createStartMimbDataProfilingRequestXml(req);
        Element response = callXml(request, token);
        if (!XmlUtil.isElementNode(response, null, "StartMimbResponse")) return null;
        StartMimbResponse r = new StartMimbResponse();
        parseStartMimbResponse(response, r);
        return r;
    }

    private String createStartMimbDataProfilingRequestXml(StartMimbDataProfilingRequest req) {
        StringBuffer request = createXml();
        appendStartMimbDataProfilingRequest(request, req);
        return request.toString();
    }

    /**
     * Writes the StartMimbDataProfilingRequest wrapper; the inner run request is optional, and
     * when it is null the wrapper is sent with an empty body.
     */
    private static void appendStartMimbDataProfilingRequest(StringBuffer request, StartMimbDataProfilingRequest req) {
        request.append("<StartMimbDataProfilingRequest");
        request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        request.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        request.append(" xmlns=\"http://metaintegration.com/MIMB/Integration/5\"");
        request.append(">");
        RunMimbDataProfilingRequest runMimbDataProfilingRequest = req.getRunRequest();
        if (runMimbDataProfilingRequest != null) {
            appendRunMimbDataProfilingRequest(request, runMimbDataProfilingRequest);
        }
        request.append("</StartMimbDataProfilingRequest>");
    }

    /**
     * Writes the profiling run element without its own namespace declarations, so it inherits the
     * default namespace of the wrapper it is nested in. Language, log level and user identity are
     * written only when non-null.
     */
    private static void appendRunMimbDataProfilingRequest(StringBuffer request, RunMimbDataProfilingRequest r) {
        request.append("<RunMimbDataProfilingRequest");
        if (r.getLanguage() != null) {
            request.append(" language=\"" + escapeXml(r.getLanguage()) + "\"");
        }
        if (r.getLogLevel() != null) {
            request.append(" logLevel=\"" + r.getLogLevel() + "\"");
        }
        if (r.getUserIdentity() != null) {
            request.append(" userIdentity=\"" + escapeXml(r.getUserIdentity()) + "\"");
        }
        request.append(" >");
        BridgeRunConfigurationType i = r.getImportBridgeConfiguration();
        // Here the import configuration is optional, unlike in appendRunMimbRequest; when present
        // it is written with the same attribute, vault and parameter layout, and no Export section
        // is produced.
        if (i != null) {
            request.append("<Import");
            appendBridgeRunConfigType(request, i);
            request.append(">");
            appendVaultParameter(request, i.getVaultParameter());
            appendBridgeParameters(request, i.getBridgeParameter());
            request.append("</Import>");
        }

        // Profiling options are wrapped in their own DataProfilingOptions element only when
        // provided; without them the run request carries at most the Import section.
        DataProfilingOptions dataProfilingOptions = r.getDataProfilingOptions();
        if (dataProfilingOptions != null) {
            request.append("<DataProfilingOptions>");
            appendDataProfilingOptions(request, dataProfilingOptions);
            request.append("</DataProfilingOptions>");
        }

        request.append("</RunMimbDataProfilingRequest>");
    }

    /**
     * Writes the option children in a fixed order: OutputDirectory, DataSampling, DataProfiling,
     * OperationalMetadata, then one Object per profiled object. For example, sampling enabled with
     * a row limit of 1000 gives <DataSampling enabled="true" rowLimit="1000" />. The output
     * directory is escaped element text, and the object list must be non-null.
     */
    private static void appendDataProfilingOptions(StringBuffer request, DataProfilingOptions dataProfilingOptions) {
        request.append("<OutputDirectory>");
        request.append(escapeXml(dataProfilingOptions.getOutputDirectory()));
        request.append("</OutputDirectory>");
        request.append("<DataSampling ");
        // Booleans are spelled out explicitly as true or false, and row limits are appended in
        // their plain string form.
        request.append("enabled=\"").append(dataProfilingOptions.isDataSamplingEnabled() ? "true" : "false").append("\" ");
        request.append("rowLimit=\"").append(dataProfilingOptions.getSamplingRowLimit()).append("\" ");
        request.append("/>");
        request.append("<DataProfiling ");
        request.append("enabled=\"").append(dataProfilingOptions.isDataProfilingEnabled() ? "true" : "false").append("\" ");
        request.append("rowLimit=\"").append(dataProfilingOptions.getProfilingRowLimit()).append("\" ");
        request.append("/>");
        request.append("<OperationalMetadata ");
        request.append("enabled=\"").append(dataProfilingOptions.isOperationalMetadataEnabled() ? "true" : "false").append("\" ");
        request.append("/>");
        // Each Object always carries internal and external ids, escaped; type, pattern, query and
        // dqQuery are added only when non-null and non-empty, so an empty string is treated the
        // same as missing.
        for (DataProfilingObject object : dataProfilingOptions.getObjects()) {
            request.append("<Object ");
            request.append("internalId=\"").append(escapeXml(object.getInternalId())).append("\" ");
            request.append("externalId=\"").append(escapeXml(object.getExternalId())).append("\" ");
            if (object.getType() != null && !object.getType().isEmpty()) {
                request.append("type=\"").append(escapeXml(object.getType())).append("\" ");
            }
            if (object.getPattern() != null && !object.getPattern().isEmpty()) {
                request.append("pattern=\"").append(escapeXml(object.getPattern())).append("\" ");
            }
            // The modification time is written only when positive; zero or a negative value leaves
            // the attribute out, so the server never receives those values.
            if (object.getLastModifiedTime() > 0) {
                request.append("lastModifiedTime=\"").append(object.getLastModifiedTime()).append("\" ");
            }
            if (object.getQuery() != null && !object.getQuery().isEmpty()) {
                request.append("query=\"").append(escapeXml(object.getQuery())).append("\" ");
            }
            if (object.getDqQuery() != null && !object.getDqQuery().isEmpty()) {
                request.append("dqQuery=\"").append(escapeXml(object.getDqQuery())).append("\" ");
            }
            request.append("/>");
        }
    }

    /**
     * Builds the log from a Log element: the hasMoreLines flag, then one MessageType per Message
     * child, in the order the list returns them, each with a UTC timestamp, thread id, level,
     * text, code and stack trace. Shared by the run and status parsers.
     */
    private static void parseLog(Element e, LogType l) {
        l.setHasMoreLines(Boolean.parseBoolean(e.getAttribute("hasMoreLines")));
        List<Element> messageElements = XmlUtil.getChildElements(e, null, "Message");
        MessageType[] messages = new MessageType[messageElements.size()];
        int i = 0;
        for (Element messageElement : messageElements) {
            MessageType message = new MessageType();
            // A fresh UTC calendar is created for each message, so messages never share a
            // Calendar; it is then set from the timestamp attribute, which DateUtil parses as a
            // UTC date.
            Calendar timestampCalendar = DateUtil.getUtcCalendar();
            timestampCalendar.setTime(DateUtil.parseUtcDate(messageElement.getAttribute("timestamp")));
            message.setTimestamp(timestampCalendar);
            message.setThreadId(messageElement.getAttribute("threadId"));
            // The level comes from the type attribute through MessageLevel.fromString, while the
            // message text is the element's own content.
            message.setType(MessageLevel.fromString(messageElement.getAttribute("type")));
            message.set_value(XmlUtil.getNonNullElementValue(messageElement));
            message.setCode(messageElement.getAttribute("code"));
            message.setStackTrace(messageElement.getAttribute("stackTrace"));
            messages[i++] = message;
        }
        l.setMessage(messages);
    }
}
