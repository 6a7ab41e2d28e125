/*
 * Runs MIMB bridge operations against a remote MIMB server: blocking import/export runs, browse
 * and connection tests, bridge lists, information and specifications, and status and stop of
 * asynchronously started runs. When the constructor manages to create an internal driver from the
 * client's URL, most operations turn their Web Service style arguments into driver configurations
 * through MimbDriverUtil and call that driver. Otherwise they build the generated Web Service
 * request objects and send them through the Axis client together with the OEM license token. On
 * the Web Service path a blocking operation first starts a server process, then polls it through
 * MimbProcess and checkProcessCompletion until it ends, is aborted or times out. When the server
 * is not local, file parameters are handled by RemoteFileProcessor objects that are preprocessed
 * before the process starts and postprocessed after it ends.
 */
package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.mimb.bridge.BridgeId;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbSession;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.driver.ValidationLevel;
import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BrowseType;
import MITI.sf.client.axis.gen.DataProfilingOptions;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsRequest;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.StartBrowseRequest;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.axis.gen.VaultParameterType;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * MIMB remote Web Service driver
 */
public class RemoteMimbDriver extends MimbDriver {

    /**
     * Axis client for the remote service. It is used for every Web Service call, for the file work
     * done by RemoteFileProcessor, and for the URL given to the internal driver.
     */
    private AbstractMimbClient mimbClient;
    /**
     * When true, no RemoteFileProcessor lists are built, so file parameters go to the server as
     * plain paths and nothing is done with the files around a run.
     */
    private boolean isMimbServerLocal;
    /**
     * Compression flag passed to prepareBridgeParameters by executeImportExport, and used as the
     * default by the shortest startImportExport overload.
     */
    private boolean compressData = false;
    /**
     * Stays null when no OEM authorization string was given. It is sent with the Web Service
     * requests and handed to MimbProcess and to file postprocessing.
     */
    private OEMLicenseToken oemLicenseToken = null;
    /**
     * Optional. It is put on run requests only when set, and it is copied onto bridge information
     * and bridge list results built on the internal driver path.
     */
    private String userIdentity = null;

    /**
     * Log adapters of runs started through the internal driver by startImportExport, keyed by
     * session id, so that getMimbExecutionStatus can return their log events. Runs started on the
     * Web Service path have no entry here.
     */
    private Map<String, MimbDriverLogAdapter> sessionLogs = new HashMap<String, MimbDriverLogAdapter>();
    /**
     * Null when createRemoteDriver failed in the constructor. Each method that checks it then uses
     * the Web Service path, and it uses the internal driver otherwise.
     */
    private MITI.mimb.driver.MimbDriver internalDriver;

    /**
     * Decides from the URL whether the server is local, turns compression off and sets no user
     * identity.
     */
    public RemoteMimbDriver(String serverUrl, String oemAuthorization)
            throws IOException {
        this(serverUrl, isLocalUrl(serverUrl), false, oemAuthorization);
    }

    /**
     * Creates remote driver with server URL and user identity
     *
     * @param serverUrl                remote MIMB Web service URL
     * @param oemAuthorization         OEM MIMB authorization string
     * @param userIdentity             user identity
     */
    public RemoteMimbDriver(String serverUrl,
                            String oemAuthorization,
                            String userIdentity)
            throws IOException {
        this(serverUrl, isLocalUrl(serverUrl), false, oemAuthorization, userIdentity);
    }

    /**
     * Creates remote driver
     *
     * @param serverUrl                remote MIMB Web service URL
     * @param isMimbServerLocal        true if MIMB web service runs on the local machine
     * @param compressData             true if transferred data should be compressed
     * @param oemAuthorization         OEM MIMB authorization string
     */
    public RemoteMimbDriver(String serverUrl,
                            boolean isMimbServerLocal,
                            boolean compressData,
                            String oemAuthorization)
            throws IOException {
        // Same as the five-argument form, with no user identity.
        this(serverUrl, isMimbServerLocal, compressData, oemAuthorization, null);
    }

    /**
     * Creates remote driver with user identity
     *
     * @param serverUrl                remote MIMB Web service URL
     * @param isMimbServerLocal        true if MIMB web service runs on the local machine
     * @param compressData             true if transferred data should be compressed
     * @param oemAuthorization         OEM MIMB authorization string
     * @param userIdentity             user identity
     */
    public RemoteMimbDriver(String serverUrl,
                            boolean isMimbServerLocal,
                            boolean compressData,
                            String oemAuthorization,
                            String userIdentity)
            throws IOException {
        // Builds a new MimbClient for the URL and hands it to the client-based constructor, which
        // every constructor reaches in the end.
        this(new MimbClient(serverUrl), isMimbServerLocal, compressData, oemAuthorization, userIdentity);
    }

    public RemoteMimbDriver(AbstractMimbClient mimbClient,
                            boolean isMimbServerLocal,
                            boolean compressData,
                            String oemAuthorization,
                            String userIdentity)
            throws IOException {
        this.mimbClient = mimbClient;
        // The license token is requested through the client only when an authorization string is
        // given, so it is fetched before the internal driver is created and stays null otherwise.
        if (oemAuthorization != null) {
            this.oemLicenseToken = MimbUtil.getOemLicenseToken(mimbClient, oemAuthorization);
        }
        this.isMimbServerLocal = isMimbServerLocal;
        this.compressData = compressData;
        this.userIdentity = userIdentity;
        // A DriverError here is caught and dropped, which leaves internalDriver null. The object
        // is still built and then works only through the Web Service calls.
        try {
            this.internalDriver = MITI.mimb.driver.MimbDriver.createRemoteDriver(mimbClient.getMimbUrl(), oemAuthorization);
        } catch (DriverError e) {

        }
    }

   /**
    * Base options for internal driver calls: the current language and BASIC validation. The run
    * methods replace the validation level afterwards with the caller's level.
    */
   private RequestOptions getInternalOptions() {
        RequestOptions options = new RequestOptions();
        options.setLang(getLanguage());
        options.setValidationLevel(ValidationLevel.BASIC);
        return options;
    }

    private static boolean isLocalUrl(String serverUrl) {
        serverUrl = serverUrl.toLowerCase();
        if (serverUrl.startsWith("http://localhost:") ||
            serverUrl.startsWith("https://localhost:") ||
            serverUrl.startsWith("http://127.0.0.1:") ||
            serverUrl.startsWith("https://127.0.0.1:")
        ) {
            return true;
        }
        return false;
    }

    public String toString() {
        return "Remote MIMB at: " + mimbClient.getMimbUrl();
    }
    
    /**
     * Runs an import bridge into an export bridge, blocks until the run ends and returns its
     * success flag. With the internal driver, both sides become BridgeConfiguration objects and a
     * single run call does the work. Otherwise the run is started on the server and polled until
     * it is done, with any file parameters handled around it when the server is remote.
     */
    public boolean executeImportExport(String importId, GetBridgeInformationResponse importInfo,
                                   Map<String, String> importVault, Map<String, String> importParams, boolean importFiles,
                                   String exportId, GetBridgeInformationResponse exportInfo,
                                   Map<String, String> exportVault, Map<String, String> exportParams, boolean exportFiles,
                                   ResetCacheType resetCache,
                                   ValidationLevelType validationLevel,
                                   Log log, int logLevel)
            throws RemoteException, IOException {
        if (internalDriver != null) {
            boolean result = false;
            try {
                BridgeConfiguration importConfig =
                        MimbDriverUtil.prepareBridgeConfig(importId, BridgeId.Direction.IMPORT, importInfo,
                                importVault, importParams, importFiles);

                BridgeConfiguration exportConfig =
                        MimbDriverUtil.prepareBridgeConfig(exportId, BridgeId.Direction.EXPORT, exportInfo,
                                exportVault, exportParams, exportFiles);
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(log, logLevel);

                RequestOptions options = getInternalOptions();
                // Maps the Web Service validation level to the driver's enum through its string
                // value. A null validationLevel throws NullPointerException here.
                options.setValidationLevel(ValidationLevel.getByName(validationLevel.getValue()));
                result = internalDriver.run(importConfig, exportConfig, options, logAdapter);
            } catch (DriverError e) {
                // When a DriverError occurs, result stays false unless handleDriverError throws.
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        try {
            // Display names are optional. A null info sends no display name, and initBridgeConfig
            // then leaves the name unset.
            String importDisplayName = null;
            if (importInfo != null) {
                importDisplayName = importInfo.getBridgeDisplayName();
            }
            String exportDisplayName = null;
            if (exportInfo != null) {
                exportDisplayName = exportInfo.getBridgeDisplayName();
            }

            ArrayList<RemoteFileProcessor> importFileProcessors = null;
            // A list is created only for file-based bridges on a remote server. With a null list,
            // preProcessFiles and postProcessFiles do nothing for this side.
            if (importFiles && !isMimbServerLocal) {
                importFileProcessors = new ArrayList<RemoteFileProcessor>();
            }
            VaultParameterType importVaultParameterType = prepareVaultParameters(importVault);
            // The list is handed to prepareBridgeParameters and later iterated, so the processors
            // it gains there drive the file handling around the run.
            BridgeParameterType[] importParameterTypes =
                    prepareBridgeParameters(importId, DirectionType.IMPORT, importInfo, importParams, importFileProcessors, compressData);

            ArrayList<RemoteFileProcessor> exportFileProcessors = null;
            if (exportFiles && !isMimbServerLocal) {
                exportFileProcessors = new ArrayList<RemoteFileProcessor>();
            }
            VaultParameterType exportVaultParameterType = prepareVaultParameters(exportVault);
            BridgeParameterType[] exportParameterTypes =
                    prepareBridgeParameters(exportId, DirectionType.EXPORT, exportInfo, exportParams, exportFileProcessors, compressData);

            // Both sides are preprocessed before the run is started, so any file work is complete
            // before the server begins.
            preProcessFiles(importFileProcessors);
            preProcessFiles(exportFileProcessors);
            // Passes a fixed check interval of 10 and the driver's wait timeout in seconds to the
            // polling loop.
            boolean result = executeMimb(validationLevel, importId, importDisplayName, importVaultParameterType,
                    importParameterTypes, exportId, exportDisplayName, exportVaultParameterType, exportParameterTypes,
                    resetCache, log, logLevel, 10, getWaitTimeout());
            // Postprocessing happens only after the run has ended, and it receives the run's
            // success flag.
            postProcessFiles(importFileProcessors, result);
            postProcessFiles(exportFileProcessors, result);
            return result;
        } catch (RemoteException e) {
            // The throw runs only if processRemoteException returns normally. It also gives this
            // value-returning method a path that ends in an exception rather than falling off the
            // end.
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }
    
    /**
     * Browses a bridge into an output file given as a path. Here the test flag is both the file
     * flag for the bridge configuration and the condition, together with a remote server, for
     * creating the write-mode processor for the output.
     */
    public boolean browse(String importId, DirectionType direction, GetBridgeInformationResponse info,
                          Map<String, String> params, String bpid, boolean test,
                          String outputFile, Log log, int logLevel)
            throws RemoteException, IOException {
        if (internalDriver != null) {
            boolean result = false;
            try {
                // Non-IMPORT directions are treated as EXPORT. No vault parameters are passed in
                // this overload.
                BridgeConfiguration config =
                        MimbDriverUtil.prepareBridgeConfig(importId,
                                                         direction == DirectionType.IMPORT ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT,
                                                         info, null, params, test);
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(log, logLevel);

                RequestOptions options = getInternalOptions();
                options.setValidationLevel(ValidationLevel.BASIC);

                File fileObj = new File(outputFile);
                result = internalDriver.browse(config, bpid, fileObj, options, logAdapter);
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        try {
            ArrayList<RemoteFileProcessor> fileProcessors = null;
            BridgeParameterType fileParam = null;
            if (test && !isMimbServerLocal) {
                fileProcessors = new ArrayList<RemoteFileProcessor>();
                fileParam = new BridgeParameterType();
                fileParam.set_value(outputFile);
                // The output path is put into fileParam and wrapped in a write-mode FILE
                // processor, in the same list that prepareBridgeParameters receives for the
                // bridge's own file parameters.
                fileProcessors.add(new RemoteFileProcessor(OpenModeType.WRITE, TypeType.FILE, fileParam, false));
            }

            BridgeParameterType[] parameterTypes = prepareBridgeParameters(importId, direction, info, params, fileProcessors, false);
            preProcessFiles(fileProcessors);

            // preprocess may change fileParam's value, so the path sent to the server is read back
            // from it. On a local server, or when test is false, the caller's path is sent as
            // given.
            if (fileParam != null) {
                outputFile = fileParam.get_value();
            }
            // Passes no vault parameters. Polling uses the same interval of 10 and the same wait
            // timeout as runs.
            boolean executionResult = browseMimb(mimbClient, importId, direction, null,
                    parameterTypes, bpid, outputFile, log, logLevel, 10, getWaitTimeout(), oemLicenseToken);
            postProcessFiles(fileProcessors, executionResult);
            return executionResult;
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }

    /**
     * Browse variant that takes vault parameters and a File. Unlike the String overload, a remote
     * server always gets a write-mode processor for the output, while the bridge's own file
     * parameters join the list only when test is true.
     */
    public boolean browse(String importId, DirectionType direction, GetBridgeInformationResponse info, Map<String, String> vaultParams,
                          Map<String, String> params, String bpid, boolean test, File output,
                          Log log, int logLevel)
            throws RemoteException, IOException {
        if (internalDriver != null) {
            boolean result = false;
            try {
                BridgeConfiguration config =
                        MimbDriverUtil.prepareBridgeConfig(importId,
                                                         direction == DirectionType.IMPORT ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT,
                                                         info, vaultParams, params, test);
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(log, logLevel);

                RequestOptions options = getInternalOptions();
                options.setValidationLevel(ValidationLevel.BASIC);
                result = internalDriver.browse(config, bpid, output, options, logAdapter);
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        try {
            ArrayList<RemoteFileProcessor> fileProcessors = null;
            BridgeParameterType fileParam = null;
            if (!isMimbServerLocal) {
                fileProcessors = new ArrayList<RemoteFileProcessor>();
                fileParam = new BridgeParameterType();
                fileParam.set_value(output.getAbsolutePath());
                fileProcessors.add(new RemoteFileProcessor(OpenModeType.WRITE, TypeType.FILE, fileParam, false));
            }
            VaultParameterType vaultParameterType = prepareVaultParameters(vaultParams);
            BridgeParameterType[] parameterTypes =
                    prepareBridgeParameters(importId, direction, info, params, test ? fileProcessors : null, false);
            preProcessFiles(fileProcessors);
            // The local absolute path is the default. On a remote server it is replaced by
            // fileParam's value after preprocessing.
            String outputFile = output.getAbsolutePath();
            if (fileParam != null) {
                outputFile = fileParam.get_value();
            }
            boolean executionResult = browseMimb(mimbClient, importId, direction, vaultParameterType,
                    parameterTypes, bpid, outputFile, log, logLevel, 10, getWaitTimeout(), oemLicenseToken);
            postProcessFiles(fileProcessors, executionResult);
            return executionResult;
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }

    /**
     * Runs a bridge connection test and blocks until it ends. fileMode is the file flag for the
     * bridge configuration on the internal path, and on the Web Service path it decides whether
     * file parameters are handled for a remote server.
     */
    public boolean test(String importId, DirectionType direction, GetBridgeInformationResponse info,
                        Map<String, String> vaultParams, Map<String, String> params,
                        boolean fileMode, Log log, int logLevel)
            throws RemoteException, IOException {
        if (internalDriver != null) {
            boolean result = false;
            try {
                BridgeConfiguration config =
                        MimbDriverUtil.prepareBridgeConfig(importId,
                                                         direction == DirectionType.IMPORT ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT,
                                                         info, vaultParams, params, fileMode);
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(log, logLevel);

                RequestOptions options = getInternalOptions();
                // Keeps the BASIC validation from getInternalOptions; no caller level is applied
                // to tests.
                result = internalDriver.test(config, options, logAdapter);
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        try {
            ArrayList<RemoteFileProcessor> fileProcessors = null;
            if (fileMode && !isMimbServerLocal) {
                fileProcessors = new ArrayList<RemoteFileProcessor>();
            }
            VaultParameterType vaultParameterType = prepareVaultParameters(vaultParams);
            BridgeParameterType[] parameterTypes =
                    prepareBridgeParameters(importId, direction, info, params, fileProcessors, false);
            preProcessFiles(fileProcessors);
            boolean executionResult = testMimb(importId, direction, vaultParameterType, parameterTypes, log,
                    logLevel, 10, getWaitTimeout());
            postProcessFiles(fileProcessors, executionResult);
            return executionResult;
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }

    /**
     * Fetches information for one bridge. On the internal path any direction other than IMPORT is
     * treated as EXPORT.
     */
    public GetBridgeInformationResponse getBridgeInfo(String bridgeId, DirectionType direction)
            throws MimbAgentFault, MimbErrorResponse, RemoteException {
        if (internalDriver != null) {
            GetBridgeInformationResponse result = null;
            try {
                BridgeId.Direction internalDirection =
                        (direction == DirectionType.IMPORT)
                                ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT;
                BridgeId internalBridgeId = new BridgeId(bridgeId, internalDirection);

                RequestOptions options = getInternalOptions();

                result = MimbDriverUtil.convertBridgeInfo(internalDriver.getBridge(internalBridgeId, options));
                // The converted response gets this driver's language and user identity.
                result.setLanguage(getLanguage());
                result.setUserIdentity(userIdentity);
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        // A RemoteException propagates directly to the caller here instead of going through
        // processRemoteException.
        return mimbClient.getMimb().getBridgeInformation(new GetBridgeInformationRequest(bridgeId, direction, null, getLanguage(), null), oemLicenseToken);
    }
    
    /**
     * Lists the bridges available for a direction, using the current language.
     */
    public GetBridgeListResponse getBridgeList(DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException {
        if (internalDriver != null) {
            GetBridgeListResponse result = null;
            try {
                BridgeId.Direction internalDirection =
                        (direction == DirectionType.IMPORT)
                                ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT;

                RequestOptions options = getInternalOptions();
                // Direction, language and user identity are filled in on the converted list.
                result = MimbDriverUtil.convert(internalDriver.getBridgeList(internalDirection, options));
                result.setDirection(direction);
                result.setLanguage(getLanguage());
                result.setUserIdentity(userIdentity);
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        try {
            return mimbClient.getMimb().getBridgeList(
                    new BridgeListType(direction, Boolean.FALSE, null, getLanguage()), oemLicenseToken);
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }

    /**
     * Fetches bridge specifications through the Web Service with an empty request, whatever
     * internalDriver holds.
     */
    public GetBridgeSpecsResponse getBridgeSpecs() throws MimbAgentFault, MimbErrorResponse, RemoteException {
        if (internalDriver != null) {

        }
        try {
            return mimbClient.getMimb().getBridgeSpecs(new GetBridgeSpecsRequest(), oemLicenseToken);
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }

    /**
     * Fetches the specifications of one bridge, converting the driver result on the internal path.
     */
    public GetBridgeSpecsResponse getBridgeSpecs(String bridgeId, DirectionType direction)
            throws MimbAgentFault, MimbErrorResponse, RemoteException {
        if (internalDriver != null) {
            GetBridgeSpecsResponse result = null;
            try {
                BridgeId.Direction internalDirection =
                        (direction == DirectionType.IMPORT)
                                ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT;
                BridgeId internalBridgeId = new BridgeId(bridgeId, internalDirection);

                RequestOptions options = getInternalOptions();

                result = MimbDriverUtil.convert(internalDriver.getBridgeSpecification(internalBridgeId, options));
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        try {
            return mimbClient.getMimb().getBridgeSpecs(new GetBridgeSpecsRequest(bridgeId, direction), oemLicenseToken);
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }
    
    /**
     * Releases only the Web Service client; internalDriver is not touched.
     */
    public void deinit() {
        mimbClient.deinit();
    }

    /**
     * Lets each processor prepare its file through the client before a run. A null list means no
     * file work.
     */
    private void preProcessFiles(Collection<RemoteFileProcessor> items) throws RemoteException, IOException {
        if (items != null) {
            for (RemoteFileProcessor fileProcessor : items) {
                fileProcessor.preprocess(mimbClient);
            }
        }
    }

    /**
     * Finishes each processor after a run. uploadFiles carries the run's success flag, and the
     * license token goes along for the processors' server calls.
     */
    private void postProcessFiles(Collection<RemoteFileProcessor> items, boolean uploadFiles) throws RemoteException, IOException {
        if (items != null) {
            for (RemoteFileProcessor fileProcessor : items) {
                fileProcessor.postprocess(mimbClient, uploadFiles, oemLicenseToken);
            }
        }
    }

    /**
     * Starts a run without waiting and returns its id. It uses no vaults, the KEEP cache mode, the
     * constructor's compression flag and log level 0.
     */
    public String startImportExport(String importId, GetBridgeInformationResponse importInfo,
                                    Map<String, String> importParams,
                                    String exportId, GetBridgeInformationResponse exportInfo,
                                    Map<String, String> exportParams, ValidationLevelType validationLevel)
            throws RemoteException, IOException {
        return startImportExport(importId, importInfo, null, importParams, exportId,
                exportInfo, null, exportParams,
                ResetCacheType.KEEP, compressData, validationLevel, 0);
    }

    /**
     * Same as above, but with a caller-chosen cache mode and compression, still with no vaults and
     * log level 0.
     */
    public String startImportExport(String importId, GetBridgeInformationResponse importInfo,
                                Map<String, String> importParams,
                                String exportId, GetBridgeInformationResponse exportInfo,
                                Map<String, String> exportParams, ResetCacheType resetCache,
                                boolean compressData, ValidationLevelType validationLevel)
            throws RemoteException, IOException {
        return startImportExport(importId, importInfo, null, importParams, exportId,
                exportInfo, null, exportParams,
                resetCache, compressData, validationLevel, 0);
    }


    /**
     * Adds import and export vaults and keeps log level 0.
     */
    public String startImportExport(String importId, GetBridgeInformationResponse importInfo,
                                Map<String, String> importVault, Map<String, String> importParams,
                                String exportId, GetBridgeInformationResponse exportInfo,
                                Map<String, String> exportVault, Map<String, String> exportParams,
                                ResetCacheType resetCache, boolean compressData,
                                ValidationLevelType validationLevel)
            throws RemoteException, IOException {
        return startImportExport(importId, importInfo, importVault, importParams,
                exportId, exportInfo, exportVault,
                exportParams, resetCache, compressData,
                                 validationLevel, 0);
    }

    /**
     * Starts an import/export run without waiting and returns the id that getMimbExecutionStatus
     * and stopMimbExecution take. No file processors are used: the internal path passes false as
     * the file flag, and the Web Service path gives prepareBridgeParameters no processor list.
     */
    public String startImportExport(String importId, GetBridgeInformationResponse importInfo,
                                  Map<String, String> importVault, Map<String, String> importParams,
                                  String exportId, GetBridgeInformationResponse exportInfo,
                                  Map<String, String> exportVault, Map<String, String> exportParams,
                                  ResetCacheType resetCache, boolean compressData,
                                  ValidationLevelType validationLevel, int logLevel)
            throws RemoteException, IOException {
        if (internalDriver != null) {
            String result = null;
            try {
                BridgeConfiguration importConfig =
                        MimbDriverUtil.prepareBridgeConfig(importId, BridgeId.Direction.IMPORT, importInfo,
                                importVault, importParams, false);

                BridgeConfiguration exportConfig =
                        MimbDriverUtil.prepareBridgeConfig(exportId, BridgeId.Direction.EXPORT, exportInfo,
                                exportVault, exportParams, false);
                // Built with a null Log. Its events are read later by getMimbExecutionStatus
                // through sessionLogs.
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(null, logLevel);

                RequestOptions options = getInternalOptions();
                options.setValidationLevel(ValidationLevel.getByName(validationLevel.getValue()));

                MimbSession session = internalDriver.startRun(importConfig, exportConfig, options, logAdapter);
                // Stored under the session id before the monitor starts and before the id is
                // returned, so a status call for this id can find the log.
                sessionLogs.put(session.getSessionId(), logAdapter);

                // MimbProcessMonitor receives this driver, the internal driver, the session, an
                // interval of 2 and the wait timeout, and it is started before the id is returned.
                MimbProcessMonitor processMonitor =
                       new MimbProcessMonitor(this, internalDriver, session, 2, getWaitTimeout());
                processMonitor.start();
                result = session.getSessionId();
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        try {
            String importDisplayName = null;
            if (importInfo != null) {
                importDisplayName = importInfo.getBridgeDisplayName();
            }
            String exportDisplayName = null;
            if (exportInfo != null) {
                exportDisplayName = exportInfo.getBridgeDisplayName();
            }

            // Parameters are prepared inline, vaults first and then bridge parameters for each
            // side, with no file processor list.
            StartMimbResponse mimbResponse = startMimb(validationLevel, logLevel, importId, importDisplayName,
                    prepareVaultParameters(importVault),
                    prepareBridgeParameters(importId, DirectionType.IMPORT, importInfo, importParams, null, compressData),
                    exportId, exportDisplayName, 
                    prepareVaultParameters(exportVault),
                    prepareBridgeParameters(exportId, DirectionType.EXPORT, exportInfo, exportParams, null, compressData),
                    resetCache);
            return mimbResponse.getMimbProcessId();
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }
    
    /**
     * Returns the status for an id from startImportExport. On the internal path a MimbSession is
     * rebuilt from the id, and on the Web Service path the request carries waitForSeconds and
     * maxLogLines.
     */
    public GetMimbExecutionStatusResponse getMimbExecutionStatus(String processId, int maxLogLines, int waitForSeconds)
            throws RemoteException {
        if (internalDriver != null) {
            GetMimbExecutionStatusResponse result = null;
            MimbSession session = new MimbSession(processId);
            try {
                result = MimbDriverUtil.convert(internalDriver.getStatus(session));
                MimbDriverLogAdapter logAdapter = 
                        sessionLogs.get(processId);
                // An id with no stored adapter, such as one started on the Web Service path, gets
                // a status without a log.
                if (logAdapter != null) {
                    result.setLog(logAdapter.getLogEvents(maxLogLines));
                }
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return result;
        }
        try {
            GetMimbExecutionStatusRequest request = new GetMimbExecutionStatusRequest();
            request.setMimbProcessId(processId);
            request.setWaitForSecondsIfRunning(waitForSeconds);
            request.setMaxLogLines(maxLogLines);
            return mimbClient.getMimb().getMimbExecutionStatus(request, oemLicenseToken);
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
            throw new IllegalStateException();
        }
    }
    
    /**
     * Stops a run by id. On the Web Service path the request is sent without the license token,
     * and a RemoteException goes only to processRemoteException, since this method returns
     * nothing.
     */
    public void stopMimbExecution(String processId)
            throws RemoteException {
        if (internalDriver != null) {
            MimbSession session = new MimbSession(processId);
            try {
                internalDriver.stop(session);
            } catch (DriverError e) {
                MimbDriverUtil.handleDriverError(e);
            }
            return;
        }

        try {
            StopMimbExecutionRequest request = new StopMimbExecutionRequest(processId);
            mimbClient.getMimb().stopMimbExecution(request);
        } catch (RemoteException e) {
            AbstractMimbClient.processRemoteException(e);
        }
    }

    /**
     * Starts the run through startMimb, wraps the returned process id in a MimbProcess and polls
     * it, returning the result of the poll.
     */
    private boolean executeMimb(ValidationLevelType validationLevel, String importId, String importDisplayName,
                                VaultParameterType importVaultParameters, BridgeParameterType[] importParameters,
                                String exportId, String exportDisplayName, 
                                VaultParameterType exportVaultParameters, BridgeParameterType[] exportParameters,
                                ResetCacheType resetCache, Log log, int logLevel, int checkInterval, int waitTimeout)
            throws MimbErrorResponse, RemoteException {
        StartMimbResponse mimbResponse = startMimb(validationLevel, logLevel, importId, importDisplayName,
                importVaultParameters, importParameters, exportId, exportDisplayName,
                exportVaultParameters, exportParameters, resetCache);

        MimbProcess mimbProcess = new MimbProcess(mimbClient, oemLicenseToken);
        mimbProcess.start(mimbResponse.getMimbProcessId());

        return waitForMimbProcessCompletion(mimbProcess, log, checkInterval, waitTimeout);
    }


    /**
     * Builds the run request from the validation level, the user identity when it is set, the log
     * level, the language and the cache mode. It then adds one BridgeRunConfigurationType per side
     * and sends the request with the license token.
     */
    private StartMimbResponse startMimb(ValidationLevelType validationLevel, int logLevel, String importId,
                                        String importDisplayName, VaultParameterType importVaultParameter,
                                        BridgeParameterType[] importParameters, String exportId,
                                        String exportDisplayName, VaultParameterType exportVaultParameter,
                                        BridgeParameterType[] exportParameters,
                                        ResetCacheType resetCache) throws MimbErrorResponse, RemoteException {
        RunMimbType mimb = new RunMimbType();
        mimb.setValidationLevel(validationLevel);
        if (userIdentity != null) {
            mimb.setUserIdentity(userIdentity);
        }
        mimb.setLogLevel(logLevel);
        mimb.setLanguage(getLanguage());
        mimb.setResetCache(resetCache);

        BridgeRunConfigurationType importConfig= new BridgeRunConfigurationType();
        BridgeRunConfigurationType exportConfig= new BridgeRunConfigurationType();

        initBridgeConfig(importConfig, importId, importDisplayName, importVaultParameter, importParameters);
        mimb.set_import(importConfig);

        initBridgeConfig(exportConfig, exportId, exportDisplayName, exportVaultParameter, exportParameters);
        mimb.setExport(exportConfig);

        StartMimbRequest request = new StartMimbRequest(mimb, null);
        return mimbClient.getMimb().startMimb(request, oemLicenseToken);
    }

    /**
     * Fills the run configuration for one bridge. Vault and bridge parameters are set even when
     * they are null.
     */
    private void initBridgeConfig(BridgeRunConfigurationType config, String bridgeId,
                                  String bridgeDisplayName, VaultParameterType vaultParameters,
                                  BridgeParameterType[] parameters) {
        config.setBridgeIdentifier(bridgeId);
        if (bridgeDisplayName != null) {
            config.setBridgeDisplayName(bridgeDisplayName);
        }
        // A side named exactly "MIMB Intermediate Step" runs with its log disabled. Calling equals
        // on the literal keeps a null name from throwing.
        if ("MIMB Intermediate Step".equals(bridgeDisplayName)) {
            config.setDisableLog(true);
        }
        config.setVaultParameter(vaultParameters);
        config.setBridgeParameter(parameters);
    }

    /**
     * Starts a browse on the server that writes to outputFile, then polls the returned process id
     * through a MimbProcess on the field client, just as runs are polled.
     */
    private boolean browseMimb(AbstractMimbClient mimb, String importId, DirectionType direction,
                               VaultParameterType vaultParameters,
                               BridgeParameterType[] parameters, 
                               String bpid, String outputFile, Log log, int logLevel, int checkInterval,
                               int waitTimeout, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {

        BrowseType browseConfig = new BrowseType();
        browseConfig.setLogLevel(logLevel);
        browseConfig.setBridgeIdentifier(importId);
        browseConfig.setDirection(direction);
        browseConfig.setVaultParameter(vaultParameters);
        browseConfig.setBridgeParameter(parameters);
        browseConfig.setBrowseParameterIdentifier(bpid);
        browseConfig.setDisableLog(false);
        browseConfig.setFile(outputFile);
        browseConfig.setLogLevel(logLevel);
        StartBrowseRequest browseRequest = new StartBrowseRequest(browseConfig, null);

        StartMimbResponse startBrowseResponse = mimb.getMimb().startBrowse(browseRequest, oemLicenseToken);

        MimbProcess mimbProcess = new MimbProcess(mimbClient, oemLicenseToken);
        mimbProcess.start(startBrowseResponse.getMimbProcessId());
        return waitForMimbProcessCompletion(mimbProcess, log, checkInterval, waitTimeout);
    }

    /**
     * Single point through which run, browse and test polling pass on their way to
     * checkProcessCompletion.
     */
    private boolean waitForMimbProcessCompletion(MimbProcess mimbProcess, Log log, int checkInterval, int waitTimeout)
            throws MimbErrorResponse, RemoteException {
        return checkProcessCompletion(mimbProcess, log, checkInterval, waitTimeout);
    }

    /**
     * Starts a connection test on the server and polls it. This request carries no log level and
     * no language.
     */
    private boolean testMimb(String importId, DirectionType direction, VaultParameterType vaultParameters,
                             BridgeParameterType[] parameters, Log log, int logLevel, int checkInterval, int waitTimeout)
            throws MimbErrorResponse, RemoteException {

        TestType testConfig = new TestType();
        testConfig.setBridgeIdentifier(importId);
        testConfig.setDirection(direction);
        testConfig.setVaultParameter(vaultParameters);
        testConfig.setBridgeParameter(parameters);
        testConfig.setDisableLog(false);
        StartTestRequest testRequest = new StartTestRequest(testConfig, null);

        StartMimbResponse startTestResponse = mimbClient.getMimb().startTest(testRequest, oemLicenseToken);

        MimbProcess mimbProcess = new MimbProcess(mimbClient, oemLicenseToken);
        mimbProcess.start(startTestResponse.getMimbProcessId());
        return waitForMimbProcessCompletion(mimbProcess, log, checkInterval, waitTimeout);
    }

    /**
     * Does nothing and returns false.
     */
    @Deprecated
    public boolean updateSemanticTypes(Log log, File xmlSTFile) throws RemoteException {
        return false;
    }

    /**
     * Does nothing and returns false; no folder is read.
     */
    @Deprecated
    public boolean upgrade(Log log, File mimbFolder) throws IOException {
        return false;
    }

    /**
     * Starts no profiling and returns null.
     */
    @Deprecated
    public DataProfilingProcess startDataProfiling(String importId, GetBridgeInformationResponse info,
                                                   Map<String, String> vaultParams, Map<String, String> params,
                                                   boolean isLocalFile, boolean compressData, int repositoryId, DataProfilingOptions options,
                                                   File configFile, Log log)
            throws RemoteException, IOException {
        return null;
    }

    /**
     * Returns null without contacting the server.
     */
    @Deprecated
    public File getDataProfilingFile(DataProfilingProcess process, Log log) throws RemoteException, IOException {
        return null;
    }

    /**
     * Polls a process until it yields a result or stops running. Each pass calls check with the
     * interval, then stops a still-running process if the environment requests an abort or, when
     * waitTimeout is positive, if the elapsed time exceeds the limit. With waitTimeout 60 the
     * limit is 60 * 1000L = 60000 ms; the multiplication is done in long, so large values do not
     * overflow int. A waitTimeout of 0 or less means no limit.
     */
    private <E> E checkProcessCompletion(Process<E> process, Log log, int checkInterval, int waitTimeout) throws
            MimbErrorResponse, RemoteException {
        long startTime = System.currentTimeMillis();
        while (true) {
            process.check(log, checkInterval);

            if (process.isRunning()) {
                // An abort request is checked before the timeout. When getEnvironment returns
                // null, only the timeout can stop the process.
                if (getEnvironment() != null && getEnvironment().isAbortRequested()) {
                    SFCL.DBG_ABORT_REQUESTED.log();
                    process.stop();
                } else if (waitTimeout > 0 && (System.currentTimeMillis() - startTime > (waitTimeout * 1000L))) {
                    process.stop();
                }
            }

            // A non-null result ends the loop at once, even if the process still reports running.
            // A process that is no longer running ends the loop with whatever getResult returns.
            E result = process.getResult();
            if (result != null) {
                return result;
            } else if (!process.isRunning()) {
                return process.getResult();
            } else {
                // The 500 ms pause is added to any time spent in check. An interrupt only shortens
                // the pause, and the loop goes on to the next pass.
                try {
                    // Wait before the next status check
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // woken up, time to check execution status
                }
            }
        }
    }

}
