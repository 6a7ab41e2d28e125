/*
 * Exports a model by running the inherited model directory `dir` through an optional converter and
 * then through a loaded export bridge. The converter is picked from the bridge specification's
 * category, vendor and multi-model flag. If the bridge cannot be loaded, Windows hosts instead
 * pass a nested two-step request (an intermediate import, then this export) to
 * MIRModelBridgeInterface.execute. Bridges flagged as the intermediate step only move the produced
 * files. Every failure path sets the inherited `result` and `response` fields and returns, and
 * `finally` unloads the bridge on every exit from the `try`. On success the option values are
 * written into the user's configuration history.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.converter.MIRBiModelConverter;
import MITI.converter.MIRErModelConverter;
import MITI.converter.MIRErMultiModelConverter;
import MITI.converter.MIRExcelModelConverter;
import MITI.converter.MIRModelConverter;
import MITI.converter.MIRMultiModelConverter;
import MITI.converter.MIRNoModelConverter;
import MITI.converter.etl.MIREtlModelConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.configuration.MIMBConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.Encryption;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.io.IOException;

/**
 * Fields are captured from the request at construction, and run may replace an empty display name
 * with the library's own name.
 */
public class ExportAction extends Action {
  private String bridgeId;
  private String bridgeDisplayName;
  /**
   * This field, `language` and `logLevel` are read only when building the nested request for a
   * bridge that cannot be loaded.
   */
  private MIRValidationLevel.Enum validationLevel;
  private String language;
  private String logLevel;

  public ExportAction(BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, BridgeRunRequest request, MIRValidationLevel.Enum validationLevel, String logLevel, String language, OEMCode oemToken) {
    // The user identity comes from the request and goes to the base class, which the
    // history-saving block later reads as `userIdentity`.
    super(bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemToken);
    this.bridgeId = request.getBridgeId();
    this.bridgeDisplayName = request.getBridgeDisplayName();
    this.userOptions = request.getUserOptions();
    this.vaultOptions = request.getVaultOptions();
    this.disableLog = request.getDisablelog();
    this.validationLevel = validationLevel;
    this.logLevel = logLevel;
    this.language = language;
  }

  /**
   * @return the bridgeId
   */
  public String getBridgeId() {
    return bridgeId;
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

  public BridgeSpecificationLiteral getBridgeSpec() {
    // Uses the same `true` flag that run passes for this export bridge, so it returns the spec
    // that run hands to getConverter.
    return MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, true);
  }

  @Override
  public void run() {
    final MIRLogger logger = MIRLogger.getLogger();
    try {
      // Verify the export bridge is installed:
      BridgeLibrary library = modelBridges.loadBridgeLibrary(bridgeId, true);
      if (library == null) {
        MIMB.TOOL_EXPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);
        result = MIMBReturnCode.ERROR_EXPORT;
        response = new ErrorResponse(result);
        return;
      }
      // An empty display name is replaced here, which affects the intermediate-step comparison and
      // the bridge name saved to configuration at the end.
      if (bridgeDisplayName.isEmpty()) {
        bridgeDisplayName = library.getDisplayName();
      }

      // Stays empty when there is no "Connection" option; the value becomes the converter's subset
      // value.
      String modelName = "";
      MimbOption conn = this.userOptions.getOption("Connection");
      if (conn != null) {
        modelName = conn.getValue();
      }

      BridgeSpecificationLiteral spec = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, true);
      // Returns null when the spec is null; conversion then is skipped with only a debug message,
      // and the run goes on.
      MIRModelConverter converter = getConverter(spec);
      boolean bStatus = true;
      if (converter != null) {
        converter.setSubsetValue(modelName);
        // The converter runs on `dir` before the bridge is loaded, so a conversion failure stops
        // the export without any bridge being loaded.
        bStatus = converter.run(dir);
        if (!bStatus) {
          MIMB.GENERAL_ERROR.log(logger, "Failed to convert model");
          result = MIMBReturnCode.ERROR_EXPORT;
          response = new ErrorResponse(result);
          return;
        }
      } else {
        MIMB.DBG_NO_CONVERTER.log(logger);
      }

      // Make sure the OEM token allows us to use this bridge (for the OS where this is running)
      bridgeInterface = bridgeLoader.loadBridge(bridgeId, true);
      if (bridgeInterface == null) {
        // Fallback for a bridge that cannot be loaded: on Windows, an import through the
        // multi-model XML bridge reads `dir`, and then this same export runs with the original
        // user and vault options.
        if (MachineInfo.isWindows()) {
          // Convert multimodel to .mdx directory
          BridgeRunRequest importRequest = new BridgeRunRequest();
          importRequest.setUserIdentity(userIdentity);
          importRequest.setLanguage("");
          final String MIXBRIDGE_PATCH_VERSION_15 = "MetaIntegrationMultiModelXml";
          importRequest.setBridgeId(MIXBRIDGE_PATCH_VERSION_15);

          // This is the literal the history-saving block compares against, so an action carrying
          // this name stores no option history.
          importRequest.setBridgeDisplayName("MIMB Intermediate Step");
          MimbOptions importOptions = new MimbOptions();
          // The intermediate import reads the current conversion directory, so the nested run
          // exports what the converter produced here.
          importOptions.addOption("Directory", dir.getPath(), "");
          importRequest.setUserOptions(importOptions);
          importRequest.setDisableLog(true);

          BridgeRunRequest exportRequest = new BridgeRunRequest();
          exportRequest.setUserIdentity(userIdentity);
          exportRequest.setLanguage("");
          exportRequest.setBridgeId(bridgeId);
          exportRequest.setBridgeDisplayName(bridgeDisplayName);
          exportRequest.setUserOptions(userOptions);
          exportRequest.setVaultOptions(vaultOptions);
          exportRequest.setDisableLog(disableLog);

          RunMimbExtendedRequest converterRequest = new RunMimbExtendedRequest();
          converterRequest.setUserIdentity(userIdentity);
          converterRequest.setLanguage(language);
          converterRequest.setImportRequest(importRequest);
          converterRequest.setExportRequest(exportRequest);
          converterRequest.setValidationLevel(validationLevel);
          converterRequest.setCommandLineFile("");
          converterRequest.setLogLevel(this.logLevel);

          // The whole two-step request is serialized to text and run in one call, with bridge
          // messages sent to the logger through a UTF-8 console stream.
          String request = converterRequest.toString();
          MimbUtf8PrintStream console = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(logger));
          String reply;
          try {
            reply = MIRModelBridgeInterface.execute(request, language, console, setup, this.getOemToken());
          } catch (IOException e) {
            BLIB.DBG_DEBUG.log(logger, e, e.toString());
            result = MIMBReturnCode.ERROR_EXPORT;
            response = new ErrorResponse(result);
            return;
          }
          // A reply that cannot be parsed or that parses as an ErrorResponse maps to ERROR_EXPORT,
          // and any other response maps to SUCCESS.
          response = Response.parse(reply, logger);
          if (response == null) {
            result = MIMBReturnCode.ERROR_EXPORT;
            response = new ErrorResponse(result);
          } else {
            if (response instanceof ErrorResponse) {
              result = MIMBReturnCode.ERROR_EXPORT;
            } else {
              result = MIMBReturnCode.SUCCESS;
            }
          }
        } else {
          MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(logger, bridgeId, MachineInfo.getOperatingSystemName());
          result = MIMBReturnCode.ERROR_EXPORT;
          response = new ErrorResponse(result);
        }
        // Both the Windows fallback and the unsupported-OS path return here, so neither sets
        // options nor saves history.
        return;
      }

      //
      // Check for special case where intermediate bridge is used.
      //
      if (this.isMIMBIntermediateStep(bridgeId, bridgeDisplayName)) {
        // With a multi-model file present, the whole directory moves to the "Directory" option's
        // path, and `dir` then points there.
        if (MIRMixManager.getMultiModelFile(dir).exists()) {
          // Move .mdx directory to directory specified in user options:
          MimbOption dirParam = userOptions.getOption("Directory");
          if (dirParam == null) {
            MIMB.GENERAL_ERROR.log(logger, "Directory parameter is not set");
            result = MIMBReturnCode.ERROR_EXPORT;
            response = new ErrorResponse(result);
            return;
          }
          File newMdxDir = new File(dirParam.getValue());
          if (!FileUtil.move(dir, newMdxDir)) {
            MIMB.GENERAL_ERROR.log(logger, BLIB.DBG_ERROR_COPYING_FILE.getMessage(dir.getPath(), newMdxDir.getPath()));
            result = MIMBReturnCode.ERROR_EXPORT;
            response = new ErrorResponse(result);
            return;
          }
          dir = newMdxDir;
        } else {
          // Move .mdx file to file specified in user options:
          MimbOption fileParam = userOptions.getOption("File");
          if (fileParam == null) {
            fileParam = userOptions.getOption("Directory");
            if (fileParam == null) {
              MIMB.GENERAL_ERROR.log(logger, "File parameter is not set");
              result = MIMBReturnCode.ERROR_EXPORT;
              response = new ErrorResponse(result);
              return;
            } else {
              File newMdxDir = new File(fileParam.getValue());
              fileParam.setValue(new File(newMdxDir, "model.xml").getPath());
            }
          }
          File oldFile = MIRMixManager.getModelFile(dir);
          File newFile = new File(fileParam.getValue());
          MIMB.DBG_MOVING_FILES.log(logger, oldFile.getPath(), newFile.getPath());
          if (!FileUtil.move(oldFile, newFile)) {
            MIMB.GENERAL_ERROR.log(logger, BLIB.DBG_ERROR_COPYING_FILE.getMessage(oldFile.getPath(), newFile.getPath()));
            result = MIMBReturnCode.ERROR_EXPORT;
            response = new ErrorResponse(result);
            return;
          }
        }
        // Success here returns before history saving, so these steps leave no configuration trace.
        result = MIMBReturnCode.SUCCESS;
        return;
      }

      // Get the bridge options
      this.getBridgeOptions(bridgeId, true, logger);
      // And finally - set bridge options for the ones provided by the user:
      for (MimbOption option : userOptions) {
        setBridgeOption(option);
      }

      if (!this.checkMandatoryOptions(true)) {
        result = MIMBReturnCode.ERROR_EXPORT;
        response = new ErrorResponse(result);
        return;
      }

      if (!this.testRequiredInputFiles(true, logger)) {
        result = MIMBReturnCode.ERROR_EXPORT;
        response = new ErrorResponse(result);
        return;
      }

      // Report the bridge parameters:
      VersionInfo info = VersionInfo.loadMitiJar(this.bridgeInterface.getClass());
      displayBridgeInfo(bridgeParameters, bridgeId, bridgeDisplayName, true, spec, info, logger);

      // Now call 'run' on the bridgeInterface:
      MIMB.CALLING_RUN_METHOD.log(logger);
      // The bridge runs with validation level NONE; the `validationLevel` field is used only for
      // the nested request.
      BridgeEnvironment environ = new BridgeEnvironment(setup, getOemToken(), MIRValidationLevel.NONE);
      // A false return from the bridge is the only failure signal here; exceptions fall through to
      // the catch below.
      if (!bridgeInterface.run(bridgeId, dir, bridgeOptions, environ, logger)) {
        result = MIMBReturnCode.ERROR_EXPORT;
        response = new ErrorResponse(result);
        return;
      }
      MIMB.TOOL_MODEL_EXPORTED.log(logger, this.getCurrentDate());
    } catch (Throwable t) {
      MIMB.GENERAL_ERROR.log(logger, t, t.getMessage());
      result = MIMBReturnCode.ERROR_EXPORT;
      response = new ErrorResponse(result);
      return;
    } finally {
      // Runs on every exit from the `try`, including each early error return above.
      bridgeLoader.unloadBridge(this.bridgeInterface);
    }

    String externalValue;
    // History is kept only for a known user and for any display name except the intermediate-step
    // literal.
    if (!userIdentity.isEmpty() && !bridgeDisplayName.equals("MIMB Intermediate Step")) {
      // Copy these options into the configuration history:
      for (MimbOption option : bridgeOptions) {
        Parameter parameter = option.getParameter();
        // Options without a parameter definition have no type to check and are not recorded.
        if (parameter == null) {
          // Option has no parameter definition
          continue;
        }
        String optionName = option.getName();
        
        // Skip options that are hidden from the client.
        if(config.isHidden(optionName))
          continue;

        // Password values are stored encrypted. File and directory values prefer the client's
        // original text when it is not empty, and fall back to the option value.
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
      // The configuration is saved once, after all option values are set.
      config.save();

      // An empty display name here means the library also gave no name, so no export bridge is
      // recorded for the user.
      if (!bridgeDisplayName.isEmpty()) {
        // Remember the bridge used in the user's MIMB configuration:
        MIMBConfiguration mimbConfig = new MIMBConfiguration(userIdentity);
        mimbConfig.loadMIMBConfiguration(logger, setup.getDataHistoryDirectory());
        mimbConfig.setExportBridge(bridgeDisplayName);
        mimbConfig.save();
      }
    }
    // Success:
    result = MIMBReturnCode.SUCCESS;
  }

  /**
   * Checks run in order and the first match wins. For example, a "Data Integration" multi-model
   * spec gives the ETL converter, and a single-model one gives the ER converter. Under "Metadata
   * Management", the Excel tool name is tested before the bridge ids, then vendor MITI, then the
   * multi-model flag. A null spec returns null.
   */
  private MIRModelConverter getConverter(BridgeSpecificationLiteral spec) {
    MIRModelConverter converter = null;

    if (spec != null) {
      if (spec.getMethodology_ToolCategory().equals("Business Intelligence")) {
        converter = new MIRBiModelConverter();
      } else if (spec.getMethodology_ToolCategory().equals("Data Integration")) {
        if (spec.isBridge_IsRepositoryMultiModel()) {
          converter = new MIREtlModelConverter();
        } else {
          converter = new MIRErModelConverter();
        }
      } else if (spec.getMethodology_ToolCategory().equals("Metadata Management")) {
        if (spec.getTool_Name().equals("Metadata Excel Format")) {
          converter = new MIRExcelModelConverter();
        }
        else if (spec.getBridge_Id().equals("MicrosoftAzureDataCatalog") || spec.getBridge_Id().equals("ApacheAtlas")) {
          converter = new MIRNoModelConverter();
        }
        else if (spec.getVendor_Id().equals("MITI")) {
          // a single-model MITI export (MIR XML) takes one model of a multi-model import
          converter = spec.isBridge_IsRepositoryMultiModel() ? new MIRNoModelConverter() : new MIRErModelConverter();
        } else if (spec.isBridge_IsRepositoryMultiModel()) {
          converter = new MIRMultiModelConverter();
        } else {
          converter = new MIRErModelConverter();
        }
      } else {
        // Treat everything not in above categories as ER
        if (spec.isBridge_IsRepositoryMultiModel()) {
          converter = new MIRErMultiModelConverter();
        } else {
          converter = new MIRErModelConverter();
        }
      }
    }
    return converter;
  }

  /* (non-Javadoc)
   * @see MITI.mimb.executable.actions.Action#printCommandLine(java.lang.StringBuilder)
   */
  @Override
  public void printCommandLine(StringBuilder output) {
    // Writes the export section of a command line: a comment, the `-e` bridge id line, then one
    // line for each user option.
    printCommandLineComment(output, "Defines the export bridge and its parameters");
    output.append("\n");
    printCommandLineAdd(output, "export");
    output.append("-e ").append(bridgeId).append("\n");
    for (MimbOption option : this.userOptions) {
      String name = option.getName();
      String value = option.getValue();
      
      // Only an option named exactly "File/Directory" uses the short `-t` form. Any other option
      // is written with `-p`, so Connection=abc becomes `-p "Connection=abc"`.
      if (name.equals("File/Directory")) {  
    	 // Write the file or directory option with the short -t option for the proper action 
         printCommandLineAdd(output, "export");
         output.append("-t \"").append(value).append("\" \n");
      } else {
    	 // Write the rest of the options with the -p flag with the proper action 
         printCommandLineAdd(output, "export");
	     output.append("-p \"").append(name).append("=").append(value).append("\" \n");    	  
      }
    }
    
    output.append("\n");
  }

}
