package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryFileRequest;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.TypeType;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;

/**
 * This class represents a wrapper class around
 * Components parameter of type Directory or File.
 */
public class RemoteFileProcessor {

    /** Open mode of the parameter */
    private OpenModeType openMode;

    /** Transfer handle of the remote uploaded file (Null by default) */
    private String handle = null;

    /** BridgeParameter File or Directory type */
    private TypeType parameterType;

    /** Component parameter being processed */
    private BridgeParameterType parameter;

    /**
     * The same flag is used for upload and download, so both directions agree on the format.
     */
    private boolean compress = false;

    /**
     * @param openMode
     *            Remote file open mode {@link OpenModeType}
     * @param parameterType
     * @param parameter
     * @param compress
     *            Use compression mode
     */
    public RemoteFileProcessor(final OpenModeType openMode, final TypeType parameterType, final BridgeParameterType parameter, final boolean compress) {
        this.openMode = openMode;
        this.parameterType = parameterType;
        this.parameter = parameter;
        this.compress = compress;
    }

    /**
     * At this step of the process, one should upload resources defined in the container before starting the adapter.
     * 
     * @param mimbClient
     *            The client proxy against your webservice
     * @throws IOException
     *             Transfer exception
     */
    public void preprocess(final AbstractMimbClient mimbClient) throws RemoteException, IOException {
        // Only READ, WRITE and READWRITE are handled. DEFAULT, the fallback for unknown modes, is
        // rejected.
        if (OpenModeType.DEFAULT.equals(openMode)) {
            throw new IllegalStateException("Default mode must not be used in this context.");
        }

        // Client-specified text takes precedence, and the value is the fallback when that text is
        // null or empty. localData is used only for logging and the existence check here.
        String localData = parameter.getClientSpecifiedText();
        if (localData == null || localData.length() == 0) {
            localData = parameter.get_value();
        }
        
        // READ always uploads. READWRITE uploads only if the local path already exists. WRITE, or
        // READWRITE with a missing path, gets an empty remote target instead. If both texts are
        // null, new File(null) throws a NullPointerException.
        if (OpenModeType.READ.equals(openMode) || (OpenModeType.READWRITE.equals(openMode) && new File(localData).exists())) {
            if (TypeType.FILE.equals(parameterType)) {
                SFCL.UPLOADING_FILE.log(localData);
                // The handle is kept for the download and the remote deletion in postprocess.
                this.handle = MimbUtil.uploadFile(mimbClient, parameter, this.compress);
            } else if (TypeType.DIRECTORY.equals(parameterType)) {
                SFCL.UPLOADING_DIRECTORY.log(localData);
                this.handle = MimbUtil.uploadDirectory(mimbClient, parameter, this.compress);
            } else {
                throw new IllegalStateException("Unexpected option type: " + parameterType);
            }
            SFCL.UPLOADING_COMPLETED.log();
        }
        else {
            //Bridge wants to write and file does not exist
            if (TypeType.FILE.equals(parameterType)) {
             
                // Creates a remote temporary target for the bridge to write into, since there is
                // nothing local to upload.
                this.handle = MimbUtil.createTempFile(mimbClient, parameter);   
            } else if (TypeType.DIRECTORY.equals(parameterType)) {
             
                this.handle = MimbUtil.createTempDir(mimbClient, parameter);
            } else {
                throw new IllegalStateException("Unexpected option type: " + parameterType);
            }
           
            
        }

    }

    /**
     * At this step of the process, one should download resources at the end of the step before cleaning up the transfer area. This method does not
     * care if the parameters are localhost or remote. This depends on the input of the GUI and at the time this is a simple path representing the file
     * being downloaded.
     * 
     * @param mimbClient
     *            The client proxy against your webservice
     * @param throwDownloadError
     *            Rethrow transfer and cleanup errors instead of logging them
     * @param oemLicenseToken
     *            License token used to delete the remote temporary data
     * 
     * @throws IOException
     *             Transfer exception
     */
    public void postprocess(final AbstractMimbClient mimbClient, boolean throwDownloadError, OEMLicenseToken oemLicenseToken) throws IOException {
        // Must follow preprocess, which sets the handle used for the download and the deletion
        // below.
        if (OpenModeType.DEFAULT.equals(openMode)) {
            throw new IllegalStateException("Default mode must not be used in this context.");
        }
        String localData = parameter.getClientSpecifiedText();
        if (localData == null || localData.length() == 0) {
            localData = parameter.get_value();
        }
        // READ parameters are not downloaded. They go straight to the remote cleanup.
        if (OpenModeType.WRITE.equals(openMode) || OpenModeType.READWRITE.equals(openMode)) {
            if (TypeType.FILE.equals(parameterType)) {
                SFCL.DOWNLOADING_FILE.log(localData);
                try {
                    MimbUtil.downloadFile(mimbClient, localData, this.handle, this.compress);
                    SFCL.DOWNLOADING_COMPLETED.log();
                } catch (RemoteException e) {
                    // When throwDownloadError is false, the failure is only logged and the remote
                    // cleanup still runs. Only RemoteException is caught, so any other exception
                    // leaves before the cleanup.
                    if (throwDownloadError) {
                        throw e;
                    }
                    SFCL.DOWNLOADING_FAILED.log(e.getMessage());
                }
            } else if (TypeType.DIRECTORY.equals(parameterType)) {
                SFCL.DOWNLOADING_DIRECTORY.log(localData);
                try {
                    MimbUtil.downloadDirectory(mimbClient, localData, this.handle, this.compress);
                    SFCL.DOWNLOADING_COMPLETED.log();
                } catch (RemoteException e) {
                    if (throwDownloadError) {
                        throw e;
                    }
                    SFCL.DOWNLOADING_FAILED.log(e.getMessage());
                }
            } else {
                throw new IllegalStateException("Unexpected option type: " + parameterType);
            }
        }
        // Cleanup runs for every accepted mode, so the remote copy is removed after each run,
        // whether or not a download happened.
        try {
            SFCL.MSG_DELETING_REMOTE_FILE.log(this.handle);
            if (TypeType.FILE.equals(parameterType)) {
                mimbClient.getFileaccess().deleteTemporaryFile(new DeleteTemporaryFileRequest(this.handle), oemLicenseToken);
            } else if (TypeType.DIRECTORY.equals(parameterType)) {
                mimbClient.getFileaccess().deleteTemporaryDirectory(new DeleteTemporaryDirectoryRequest(this.handle), oemLicenseToken);
            } else {
                throw new IllegalStateException("Unexpected option type: " + parameterType);
            }
        } catch (RemoteException e) {
            // The same flag governs cleanup failures. When it is false, a failed deletion is only
            // logged.
            if (throwDownloadError) {
                throw e;
            }
            SFCL.DELETING_REMOTE_FILE_FAILED.log(e.getMessage());
        }
    }

}
