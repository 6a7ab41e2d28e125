/*
 * Turns the driver's bridge value objects into the generated web-service response types, and
 * builds a driver BridgeConfiguration from request inputs. Each public converter walks the source
 * object and hands its nested parts to smaller overloads. convert(BridgeSpecification) fans out to
 * the methodology, tool, tool-interface and vendor converters. convert(Collection) calls
 * convert(Bridge) for each bridge. convertBridgeInfo passes each parameter through the parameter,
 * type, open-mode and value converters. Every method is static and no state is shared, so calls
 * need no particular order.
 */
package MITI.sf.client.mimb;

import MITI.mimb.bridge.Bridge;
import MITI.mimb.bridge.BridgeId;
import MITI.mimb.bridge.BridgeInfo;
import MITI.mimb.bridge.BridgeParameter;
import MITI.mimb.bridge.BridgeParameterValue;
import MITI.mimb.bridge.BridgeSpecification;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbStatus;
import MITI.sf.client.axis.gen.BridgeSpecificationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.BridgeTypeDisplayName;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameterPossibleValue;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodology;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeTool;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeToolInterface;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeVendor;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;

import java.util.Collection;
import java.util.Map;

/**
 * This is a utility class that provides a set of static Util methods to help converting the driver vo in the api
 * that is used by the webservice.
 */
public class MimbDriverUtil {
    /**
     * Wraps a single converted bridge in a one-element ModelBridge array. The spec, its bridge id,
     * methodology, tool, tool interface and vendor must all be non-null, because each is
     * dereferenced here or in the nested converter without a check.
     */
    public static GetBridgeSpecsResponse convert(BridgeSpecification spec) {
        GetBridgeSpecsResponse resp = new GetBridgeSpecsResponse();
        GetBridgeSpecsResponseModelBridge[] models = new GetBridgeSpecsResponseModelBridge[1];
        resp.setModelBridge(models);
        GetBridgeSpecsResponseModelBridge model = new GetBridgeSpecsResponseModelBridge();
        models[0] = model;
        
        // Set the Bridge itself
        GetBridgeSpecsResponseModelBridgeBridge bridge = new GetBridgeSpecsResponseModelBridgeBridge();
        model.setBridge(bridge);
        // Goes through the direction mapper, so any direction other than IMPORT is reported as
        // EXPORT.
        bridge.setDirection(convert(spec.getBridgeId().getDirection()));
        bridge.setDisplayName(spec.getDisplayName());
        bridge.setId(spec.getBridgeId().getId());
        bridge.setIsAlias(spec.isAlias());
        bridge.setIsDataProfile(spec.isDataProfile());
        bridge.setIsEnabled(spec .isEnabled());
        bridge.setIsIncrementallyHarvestable(spec .isIncrementallyHarvestable());
        bridge.setIsMimbOemEnabled(spec .isMimbOemEnabled());
        bridge.setIsRepositoryBrowsable(spec .isRepositoryBrowsable());
        bridge.setIsRepositoryMultiModel(spec .isRepositoryMultiModel());
        bridge.setIsToolRequired(spec .isToolRequired());
        bridge.setIsWindowsOnly(spec .isWindowsOnly());
        bridge.setPartnershipLevel(spec.getPartnershipLevel());
        
        // Set the methodology
        model.setMethodology(convert(spec .getMethodology()));
        
        // Set the Tool:
        model.setTool(convert(spec .getTool()));

        // Set the ToolInterface
        model.setToolInterface(convert(spec .getToolInterface()));
        
        // Set the Vendor
        model.setVendor(convert(spec .getVendor()));
        
        return resp;
    }
    
    /**
     * Passes the methodology itself to convertCoverage, which ignores its argument, so the
     * coverage in the response is always an empty object.
     */
    public static GetBridgeSpecsResponseModelBridgeMethodology convert(BridgeSpecification.Methodology m) {
        GetBridgeSpecsResponseModelBridgeMethodology ret = new GetBridgeSpecsResponseModelBridgeMethodology();
        ret.setMetadataCoverage(convertCoverage(m));
        ret.setSummary(m.getSummary());
        ret.setToolCategory(m.getToolCategory());
        return ret;
    }
    
    /**
     * Takes Object and never reads it, so any argument, including null, gives the same empty
     * coverage instance.
     */
    public static GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage convertCoverage(Object coverage) {
        // Coverage is not mapped; an empty instance is returned.
        return new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage();
    }

    /**
     * Perform a conversion.
     */
    public static GetBridgeSpecsResponseModelBridgeTool convert(BridgeSpecification.Tool tool) {
        // Copies the tool fields one by one; a null tool fails on the first getter.
        GetBridgeSpecsResponseModelBridgeTool ret = new GetBridgeSpecsResponseModelBridgeTool();
        ret.setName(tool.getName());
        ret.setPreviousName(tool.getPreviousName());
        ret.setVersions(tool.getVersions());
        ret.setWeb(tool.getWeb());
        return ret;
    }
    
    /**
     * Copies api, file and summary one to one; i must be non-null.
     */
    public static GetBridgeSpecsResponseModelBridgeToolInterface convert(BridgeSpecification.ToolInterface i) {
        GetBridgeSpecsResponseModelBridgeToolInterface ret = new GetBridgeSpecsResponseModelBridgeToolInterface();
        ret.setApi(i.getApi());
        ret.setFile(i.getFile());
        ret.setSummary(i.getSummary());
        return ret;
    }

    /**
     * Copies vendor id, name and web one to one; t must be non-null.
     */
    public static GetBridgeSpecsResponseModelBridgeVendor convert(BridgeSpecification.Vendor t) {
        GetBridgeSpecsResponseModelBridgeVendor ret = new GetBridgeSpecsResponseModelBridgeVendor();
        ret.setId(t.getId());
        ret.setName(t.getName());
        ret.setWeb(t.getWeb());
        return ret;
    }

    /**
     * Maps directions.
     */
    public static DirectionType convert(BridgeId.Direction direction) {
        // Only IMPORT is tested, so every other value falls through to EXPORT, including null. For
        // example, convert(null) returns DirectionType.EXPORT.
        if (direction == BridgeId.Direction.IMPORT) {
            return DirectionType.IMPORT;
        } else {
            return DirectionType.EXPORT;
        }
    }
    

    /**
     * Handle a DriverError by converting it to a checked MimbErrorResponse error, using the error message as
     * both message and error code.
     * <p>
     * Please notice that this method always throws the converted exception.
     * </p>
     */
    public static void handleDriverError(DriverError dre) throws MimbErrorResponse {
        // The driver message serves as both the exception text and its error code, and the
        // DriverError is handed to the constructor along with it. Because the method is declared
        // void, the compiler does not know it never returns, so callers still need their own
        // return or throw after calling it.
        MimbErrorResponse ex = new MimbErrorResponse(dre.getMessage(), dre);
        ex.setErrorCode(dre.getMessage());
        throw ex;
    }

    /**
     * Generates a suitable GetBridgeListResponse from a list of Bridges.
     */
    public static GetBridgeListResponse convert(Collection<Bridge> bridges) {
        // Builds one BridgeType per bridge and flags the list as having specifications if at least
        // one bridge carries info.
        GetBridgeListResponse ret = new GetBridgeListResponse();

        // Set the bridges in the response
        BridgeType[] bridgesArray = new BridgeType[bridges.size()];
        ret.setBridge(bridgesArray);
        int index = 0;

        boolean hasSpecification = false;
        for (Bridge b : bridges) {
            BridgeType bridge = convert(b);
            // A specification is present only when convert(Bridge) found BridgeInfo. For example,
            // with three bridges where only the second has info, the flag ends up true.
            if (bridge.getSpecification() != null) {
                hasSpecification = true;
            }
            

            // Post-increment writes to the current slot and then advances, so the first bridge
            // lands in slot 0.
            bridgesArray[index++] = bridge;
        }
        ret.setSpecification(hasSpecification);

        return ret;
    }

    /**
     * Generates a suitable BridgeType from a bridge.
     */
    public static BridgeType convert(Bridge bridge) {
        // Gives the short list-entry form of a bridge: id, direction, wrapped display name and an
        // optional specification.
        BridgeType bridgeType = new BridgeType();
        bridgeType.setBridgeIdentifier(bridge.getBridgeId().getId());
        bridgeType.setDirection(convert(bridge.getBridgeId().getDirection()));
        BridgeTypeDisplayName displayName = new BridgeTypeDisplayName();
        displayName.setBridgeDisplayName(bridge.getDisplayName());
        bridgeType.setDisplayName(displayName);
        // When there is no info, the specification stays unset, which is what the list converter
        // tests to build its specification flag.
        if (bridge.getInfo() != null) {
            bridgeType.setSpecification(convert(bridge.getInfo()));
        }

        if (bridge.getBridgeParameters() != null) {
        }

        return bridgeType;
    }

    /**
     * Shared by the list-entry form and the detailed bridge information, so both report the same
     * product and version fields.
     */
    private static BridgeSpecificationType convert(BridgeInfo info) {
        BridgeSpecificationType ret = new BridgeSpecificationType();
        ret.setProductName(info.getProductName());
        ret.setProductCompany(info.getProductCompany());
        ret.setProductVersion(info.getProductVersion());
        ret.setProductWeb(info.getProductWeb());
        ret.setVersion(info.getVersion());
        ret.setMethodology(info.getMethodology());
        ret.setIsMultiModel(info.isMultiModel());
        return ret;
    }

    /**
     * Gives the detailed form of a bridge, which adds the description and the converted parameters
     * to the fields used in list entries.
     */
    public static GetBridgeInformationResponse convertBridgeInfo(Bridge bridge) {
        GetBridgeInformationResponse ret = new GetBridgeInformationResponse();
        ret.setDirection(convert(bridge.getBridgeId().getDirection()));
        ret.setBridgeIdentifier(bridge.getBridgeId().getId());
        ret.setBridgeDisplayName(bridge.getDisplayName());
        ret.setDescription(bridge.getDescription());

        if (bridge.getInfo() != null) {
            ret.setSpecification(convert(bridge.getInfo()));
        }

        // Set parameters
        Collection<BridgeParameter> params = bridge.getBridgeParameters();
        // A null parameter collection leaves bridgeParameter unset, while an empty one gives a
        // zero-length array.
        if (params != null) {
            GetBridgeInformationResponseBridgeParameter[] paramArray = new GetBridgeInformationResponseBridgeParameter[params.size()];
            int index = 0;
            for (BridgeParameter p : params) {
                GetBridgeInformationResponseBridgeParameter convertedParameter = convert(p);
                paramArray[index++] = convertedParameter;
            }
            ret.setBridgeParameter(paramArray);
        }
        return ret;
    }

    /**
     * Converts one parameter together with its default value, file extensions, open mode, possible
     * values and type.
     */
    private static GetBridgeInformationResponseBridgeParameter convert(BridgeParameter bp) {
        GetBridgeInformationResponseBridgeParameter ret = new GetBridgeInformationResponseBridgeParameter();
        ret.setBridgeParameterIdentifier(bp.getBridgeParameterIdentifier());
        ret.setDisplayName(bp.getDisplayName());
        ret.setDescription(bp.getDescription());
        // The getter's static type selects the private BridgeParameterValue overload, which
        // dereferences its argument, so a parameter must have a non-null default value.
        ret.setDefaultValue(convert(bp.getDefaultValue()));
        Collection<String> fileExtensions = bp.getFileExtensions();
        // File extensions are copied into a new array only when the collection is non-null;
        // otherwise the field is left unset.
        if (fileExtensions != null) {
            ret.setFileExtension(fileExtensions.toArray(new String[fileExtensions.size()]));
        }
        ret.setMandatory(bp.isMandatory());
        ret.setOpenMode(convert(bp.getOpenMode()));
        ret.setTransferable(bp.isTransferable());
        Collection<BridgeParameterValue> posVal = bp.getPossibleValues();
        if (posVal != null) {
            int index = 0;
            // Possible values keep the collection's iteration order, and each one is converted
            // with both its id and its value.
            GetBridgeInformationResponseBridgeParameterPossibleValue[] possibleValues = new GetBridgeInformationResponseBridgeParameterPossibleValue[posVal.size()];
            for (BridgeParameterValue value : posVal) {
                GetBridgeInformationResponseBridgeParameterPossibleValue possibleValue = convertPossibleValue(value);
                possibleValues[index++] = possibleValue;
            }
            ret.setPossibleValue(possibleValues);
        }
        ret.setType(convert(bp.getType()));
        return ret;
    }

    private static TypeType convert(BridgeParameter.ParameterType parameterType) {
        // STRING is the starting value, so any type not named below, including null, is reported
        // as STRING.
        TypeType ret = TypeType.STRING;
        if (parameterType == BridgeParameter.ParameterType.BOOLEAN) {
            ret = TypeType.BOOLEAN;
        } else if (parameterType == BridgeParameter.ParameterType.DATE) {
            ret = TypeType.DATE;
        } else if (parameterType == BridgeParameter.ParameterType.DIRECTORY) {
            ret = TypeType.DIRECTORY;
        } else if (parameterType == BridgeParameter.ParameterType.ENUMERATED) {
            ret = TypeType.ENUMERATED;
        } else if (parameterType == BridgeParameter.ParameterType.FILE) {
            ret = TypeType.FILE;
        } else if (parameterType == BridgeParameter.ParameterType.NUMERIC) {
            ret = TypeType.NUMERIC;
        } else if (parameterType == BridgeParameter.ParameterType.PASSWORD) {
            ret = TypeType.PASSWORD;
        } else if (parameterType == BridgeParameter.ParameterType.REPOSITORY_MODEL) {
            ret = TypeType.REPOSITORY_MODEL;
        } else if (parameterType == BridgeParameter.ParameterType.REPOSITORY_SUBSET) {
            ret = TypeType.REPOSITORY_SUBSET;
        }

        return ret;
    }

    private static OpenModeType convert(final BridgeParameter.OpenMode openMode) {
        // DEFAULT is the fallback, so a null or unlisted open mode stays DEFAULT.
        OpenModeType ret = OpenModeType.DEFAULT;
        if (openMode == BridgeParameter.OpenMode.READ) {
            ret = OpenModeType.READ;
        } else if (openMode == BridgeParameter.OpenMode.WRITE) {
            ret = OpenModeType.WRITE;
        } else if (openMode == BridgeParameter.OpenMode.READWRITE) {
            ret = OpenModeType.READWRITE;
        }
        return ret;
    }

    private static GetBridgeInformationResponseBridgeParameterPossibleValue convertPossibleValue(BridgeParameterValue pv) {
        GetBridgeInformationResponseBridgeParameterPossibleValue ret = new GetBridgeInformationResponseBridgeParameterPossibleValue();
        // Copies both the identifier and the value; the default-value converter below copies only
        // the value.
        ret.setIdentifier(pv.getId());
        ret.set_value(pv.getValue());
        return ret;
    }

    private static MITI.sf.client.axis.gen.BridgeParameterValue convert(BridgeParameterValue bridgeParameterValue) {
        MITI.sf.client.axis.gen.BridgeParameterValue ret = new MITI.sf.client.axis.gen.BridgeParameterValue();
        // Only the value is carried across; no identifier is set on the default value.
        ret.set_value(bridgeParameterValue.getValue());
        return ret;
    }

    /**
     * ERROR and SUCCESS both mean the run has finished and differ only in isSuccessful. INVALID
     * and RUNNING both report running and leave isSuccessful untouched. A status that matches none
     * of these, such as null, sets neither flag.
     */
    public static GetMimbExecutionStatusResponse convert(MimbStatus status) {
        GetMimbExecutionStatusResponse ret = new GetMimbExecutionStatusResponse();
        if (status == MimbStatus.ERROR) {
            ret.setIsRunning(false);
            ret.setIsSuccessful(false);
        } else if (status == MimbStatus.SUCCESS) {
            ret.setIsRunning(false);
            ret.setIsSuccessful(true);
        } else if (status == MimbStatus.INVALID || status == MimbStatus.RUNNING) {
            ret.setIsRunning(true);
        }
        return ret;
    }

    public static BridgeConfiguration prepareBridgeConfig(final String bridgeId, final BridgeId.Direction direction, final GetBridgeInformationResponse gbi,
            final Map<String, String> configOptions, final Map<String, String> bridgeOptions, final boolean areFilesLocal) {
        // The bridge id is rebuilt from the raw id string and direction rather than taken from
        // gbi.
        BridgeId id = new BridgeId(bridgeId, direction);
        BridgeConfiguration cfg = new BridgeConfiguration(id);
        String displayName = null;
        // gbi is optional; without it the configuration gets a null display name.
        if (gbi != null) {
            displayName = gbi.getBridgeDisplayName();
        }
        // configOptions is not applied to the configuration
        cfg.setBridgeOptions(bridgeOptions);
        cfg.setAreFilesLocal(areFilesLocal);
        cfg.setBridgeDisplayName(displayName);

        return cfg;
    }
}
