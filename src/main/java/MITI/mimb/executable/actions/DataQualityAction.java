package MITI.mimb.executable.actions;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.DataProfilerBridgeInterface;
import MITI.bridges.javabridgeinterface.DataQualityOptions;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.configuration.MIMBConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.DataQualityRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.Encryption;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

public class DataQualityAction extends Action {
  private BridgeRunRequest importRequest;
  private String bridgeId;
  private String bridgeDisplayName;
  private DataQualityOptions dqOptions;

  public DataQualityAction(BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, DataQualityRequest request, String userIdentity, OEMCode oemToken) {
    super(bridgeLoader, setup, modelBridges, userIdentity, oemToken);
    this.importRequest = request.getImportRequest();
    this.bridgeId = importRequest.getBridgeId();
    this.bridgeDisplayName = importRequest.getBridgeDisplayName();
    this.userOptions = importRequest.getUserOptions();
    this.dqOptions = request.getDataQualityOptions();
  }

  @Override
  protected void run() {
    final MIRLogger logger = MIRLogger.getLogger();
    try {
      // Verify the import bridge is installed:
      BridgeLibrary library = modelBridges.loadBridgeLibrary(bridgeId, false);
      if (library == null) {
        MIMB.TOOL_IMPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);
        result = MIMBReturnCode.ERROR_IMPORT;
        response = new ErrorResponse(result);
        return;
      }
      if (bridgeDisplayName.isEmpty()) {
        bridgeDisplayName = library.getDisplayName();
      }
      // Make sure the OEM token allows us to use this bridge (for the OS where this is running)
      bridgeInterface = bridgeLoader.loadBridge(bridgeId, false);
      if (bridgeInterface == null) {
        MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(logger, bridgeId, MachineInfo.getOperatingSystemName());
        result = MIMBReturnCode.ERROR_IMPORT;
        response = new ErrorResponse(result);
        return;
      }
      // Get the bridge options
      this.getBridgeOptions(bridgeId, false, logger);
      // And finally - set bridge options for the ones provided by the user:
      for (MimbOption option : userOptions) {
        this.setBridgeOption(option);
      }
      if (!this.checkMandatoryOptions(true)) {
        result = MIMBReturnCode.ERROR_IMPORT;
        response = new ErrorResponse(result);
        return;
      }

      if (!this.testRequiredInputFiles(false, logger)) {
        result = MIMBReturnCode.ERROR_IMPORT;
        response = new ErrorResponse(result);
        return;
      }

      // Report the bridge parameters:
      VersionInfo info = VersionInfo.loadMitiJar(this.bridgeInterface.getClass());
      BridgeSpecificationLiteral spec = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, false);
      displayBridgeInfo(bridgeParameters, bridgeId, bridgeDisplayName, false, spec, info, logger);

      // Report the data profiling options:
      MIMB.TOOL_BRIDGE_PARAMETER.log("Data Profiling", dqOptions.toString());

      BridgeEnvironment environ = new BridgeEnvironment(setup, this.getOemToken(), MIRValidationLevel.BASIC);

      if (this.bridgeInterface instanceof DataProfilerBridgeInterface) {
    	  MIMB.CALLING_DATAPROFILE_METHOD.log(logger);
    	  DataProfilerBridgeInterface DPBridgeInterface = (DataProfilerBridgeInterface) bridgeInterface;
    	  DPBridgeInterface.runDataQuality(bridgeId, this.bridgeOptions, environ, dqOptions, logger);
      } else {
    	  MIMB.WRN_DATAPROFILING_NOTSUPPORTED.log();
      }
      MIMB.TOOL_MODEL_IMPORTED.log(logger, this.getCurrentDate());

    } catch (Throwable t) {
      MIMB.GENERAL_ERROR.log(logger, t, t.getMessage());
      result = MIMBReturnCode.ERROR_IMPORT;
      response = new ErrorResponse(result);
      return;
    } finally {
      bridgeLoader.unloadBridge(this.bridgeInterface);
    }

    String externalValue;
    if (!userIdentity.isEmpty() && !bridgeDisplayName.equals("MIMB Intermediate Step")) {
      // Copy these options into the configuration history:
      for (MimbOption option : bridgeOptions) {
        Parameter parameter = option.getParameter();
        if (parameter == null) {
          // Option has no parameter definition
          continue;
        }
        String optionName = option.getName();
        // Skip options that are hidden from the client.
        if(config.isHidden(optionName))
          continue;

        externalValue = option.getValue();
        //Encrypt the value if it is a password field
        if (parameter.getType() == Parameter.Type.PASSWORD) {             
        	externalValue = Encryption.encrypt(option.getValue());
        }
        // For file and directory options prefer the text the client specified
        else if (parameter.getType() == Parameter.Type.FILE || parameter.getType() == Parameter.Type.DIRECTORY) {
        	if(!option.getClientSpecifiedText().isEmpty()) {
        		externalValue = option.getClientSpecifiedText();
        	}
        }        
        // Save the option value as historical value in the configuration
        config.setHistoricalValue(optionName, externalValue);
      }
      config.save();

      if (!bridgeDisplayName.isEmpty()) {
        // Remember the bridge used in the user's MIMB configuration:
        MIMBConfiguration mimbConfig = new MIMBConfiguration(userIdentity);
        mimbConfig.loadMIMBConfiguration(logger, setup.getDataHistoryDirectory());
        mimbConfig.setImportBridge(bridgeDisplayName);
        mimbConfig.save();
      }
    }
    // Success:
    result = MIMBReturnCode.SUCCESS;
  }

  @Override
  public void printCommandLine(StringBuilder output) {
  }

	/**
	 * @return the bridgeId
	 */
	public String getBridgeId() {
		return bridgeId;
	}

	/**
	 * @param bridgeId the bridgeId to set
	 */
	public void setBridgeId(String bridgeId) {
		this.bridgeId = bridgeId;
	}

	
	/**
	 * @return the bridgeDisplayName
	 */
	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	/**
	 * @param bridgeDisplayName the bridgeDisplayName to set
	 */
	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	/**
	 * @return the DataQualityOptions
	 */
	public DataQualityOptions getDataQualityOptions() {
		return dqOptions;
	}

	/**
	 * @param dqOptions the DataQualityOptions to set
	 */
	public void setDataQualityOptions(DataQualityOptions dqOptions) {
		this.dqOptions = dqOptions;
	}
}
