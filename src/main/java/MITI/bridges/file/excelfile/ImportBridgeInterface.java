/*
 * Describes the Excel import bridge to the host framework. It gives the parameters the bridge
 * accepts, the name of the class to load, the bridge specification, the jar name and the
 * third-party libraries needed for standalone use. getParameters returns only the four parameters
 * that addCommonParameters registers.
 */
package MITI.bridges.file.excelfile;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRExcelFile.MBI_EXCL;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

public class ImportBridgeInterface extends FileImportBridgeInterfaceCommon {
  @Override
  public Parameters getParameters() throws MIRException {
    Parameters params = new Parameters();
    addCommonParameters(params);
    return params;
  }

  @Override
  protected void addCommonParameters(Parameters params) {
    // The file path is the only required parameter and is restricted to the XLSX file type; the
    // header line, row count and miscellaneous parameters are optional.
    params.addParameter(MBI_FILEMCOM.BP_FILE_PATH,        true,  new String [] {"XLSX"}, Parameter.OpenMode.DEFAULT, false);
    params.addParameter(MBI_EXCL.BP_HEADER_LINE_NUMBER,  false, null,          Parameter.OpenMode.DEFAULT, false);
    params.addParameter(MBI_EXCL.BP_NUMBER_OF_ROWS,      false, null,          Parameter.OpenMode.DEFAULT, false);
    params.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS,   false, null,          Parameter.OpenMode.DEFAULT, false);
  }
  
  @Override
  protected String getBridgeClassName() {
    // This string must match the fully qualified name of ImportBridge, so renaming or moving that
    // class requires changing it here too.
    return "MITI.bridges.file.excelfile.ImportBridge";
  }

  @Override
  public BridgeSpecification getSpecification(String bridgeFileId) throws MIRException {
    // The specification is built from the Excel file import bridge constant and the MBI_EXCL
    // message prefix.
    return MIRModelBridges.buildSpecification(bridgeFileId, false, MBLST.BRIDGE_SPEC_EXCELFILE_IMPORT, MBI_EXCL.prefix(), getClass());
  }

  @Override
  protected File getMIRMixManagerModelFile(File modelFile) {
    // Model file resolution is delegated to MIRMixManager.
    return MIRMixManager.getModelFile(modelFile);
  }
  
  @Override
  protected String getBridgeJarName() {
    return "ExcelFile.jar";
  }

  @Override
  protected ArtifactId [] getStandAloneFileTypeBridgeDependencies() {
    // Reuses the Excel dependency list shared in the common base class.
    return FileImportBridgeInterfaceCommon.excelThirdPartyDependencies;
  }
}
