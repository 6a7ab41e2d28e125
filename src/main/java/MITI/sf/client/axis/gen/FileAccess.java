package MITI.sf.client.axis.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is a service designed to store/restore CWM XML object files and export
 * reports. The service is focused on handling symbolic (unresolved) MIMB objects
 * as files.
 * These files can be CWM XML files representing meta model objects
 * or binary (or any other) files representing exported reports generated
 * from the model objects.
 * 
 *
 */
public interface FileAccess extends Remote {

	/**
	 * Generates a file handle for a file with supplied file name.
	 * The file is located relative to the supplied handle ID.
	 * After the operation completion the handle can be referenced throughout
	 * the subsequent MIMB Agent operations in order to resolve real file path
	 * represented by the handle.
	 * @param request generateTemporaryFileRequest
	 * @param oemLicenseToken token representing OEM license. If OEM license is not installed, input parameter is ignored.
	 * @return generateTemporaryFileResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public GenerateTemporaryFileResponse generateTemporaryFile(GenerateTemporaryFileRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

	/**
	 * Generates a directory in the specified handle ID
	 * @param request generateTemporaryDirectoryRequest
	 * @param oemLicenseToken token representing OEM license. If OEM license is not installed, input parameter is ignored.
	 * @return generateTemporaryDirectoryResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public GenerateTemporaryDirectoryResponse generateTemporaryDirectory(GenerateTemporaryDirectoryRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

	/**
	 * Deletes file represented by the supplied file handle id.
	 * @param request deleteTemporaryFileRequest
	 * @param oemLicenseToken token representing OEM license. If OEM license is not installed, input parameter is ignored.
	 * @return deleteTemporaryFileResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public DeleteTemporaryFileResponse deleteTemporaryFile(DeleteTemporaryFileRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

	/**
	 * Deletes directory represented by the supplied file handle id.
	 * @param request deleteTemporaryDirectoryRequest
	 * @param oemLicenseToken token representing OEM license. If OEM license is not installed, input parameter is ignored.
	 * @return deleteTemporaryDirectoryResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public DeleteTemporaryDirectoryResponse deleteTemporaryDirectory(DeleteTemporaryDirectoryRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

	/**
	 * Downloads the file represented by the supplied file handle as an attachment.
	 * @param request downloadTemporaryFileRequest
	 * @param oemLicenseToken token representing OEM license. If OEM license is not installed, input parameter is ignored.
	 * @return downloadTemporaryFileResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public DownloadTemporaryFileResponse downloadTemporaryFile(DownloadTemporaryFileRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

	/**
	 * Uploads file attachment to the MIMB Agent under the supplied file handle.
	 * @param request uploadTemporaryFileRequest
	 * @param oemLicenseToken token representing OEM license. If OEM license is not installed, input parameter is ignored.
	 * @return uploadTemporaryFileResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public UploadTemporaryFileResponse uploadTemporaryFile(UploadTemporaryFileRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

	/**
	 * Returns a list of currently known temporary files.
	 * @param request listTemporaryFilesRequest
	 * @param oemLicenseToken token representing OEM license. If OEM license is not installed, input parameter is ignored.
	 * @return listTemporaryFilesResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public ListTemporaryFilesResponse listTemporaryFiles(ListTemporaryFilesRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

}
