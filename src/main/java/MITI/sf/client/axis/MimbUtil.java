package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.DownloadTemporaryFileRequest;
import MITI.sf.client.axis.gen.FileItemType;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryResponse;
import MITI.sf.client.axis.gen.GenerateTemporaryFileRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryFileResponse;
import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenChallengeResponse;
import MITI.sf.client.axis.gen.GetOemLicenseTokenRequest;
import MITI.sf.client.axis.gen.GetOemLicenseTokenResponse;
import MITI.sf.client.axis.gen.ListTemporaryFilesRequest;
import MITI.sf.client.axis.gen.ListTemporaryFilesResponse;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.UploadTemporaryFileRequest;

import java.io.File;
import java.rmi.RemoteException;

/**
 * Helpers of the agent's clients: the OEM licence token, and the transfer of the files and
 * directories of bridge parameters between the client and the agent's temporary files.
 * <p>
 * A transferred parameter keeps the local path as its client-specified text and takes the agent's
 * path as its value. The REST transport sends the content as it is, so the compress flags change
 * nothing.
 */
public class MimbUtil {

	private MimbUtil() {
	}

	/**
	 * The licence token of an OEM partner: the agent's challenge for the partner token, then the
	 * temporary licence token for the challenge.
	 */
	public static OEMLicenseToken getOemLicenseToken(AbstractMimbClient mimbClient, String oemPartnerToken) throws RemoteException {
		GetOemLicenseTokenChallengeResponse challenge = mimbClient.getLicense().getOemLicenseTokenChallenge(new GetOemLicenseTokenChallengeRequest(oemPartnerToken));
		GetOemLicenseTokenResponse token = mimbClient.getLicense().getOemLicenseToken(new GetOemLicenseTokenRequest(challenge.getChallenge(), oemPartnerToken));
		OEMLicenseToken oemLicenseToken = new OEMLicenseToken();
		oemLicenseToken.setOemPartnerToken(oemPartnerToken);
		oemLicenseToken.setTemporaryLicenseToken(token.getTemporaryLicenseToken());
		return oemLicenseToken;
	}

	/**
	 * Uploads the parameter's file into a new temporary file of the agent.
	 *
	 * @return the handle of the agent's file
	 */
	public static String uploadFile(AbstractMimbClient mimbClient, BridgeParameterType parameter, boolean compress) throws RemoteException {
		File file = new File(parameter.get_value());
		String handle = createTempFile(mimbClient, parameter);
		mimbClient.getFileaccess().uploadTemporaryFile(new UploadTemporaryFileRequest(handle, file), null);
		return handle;
	}

	/**
	 * Uploads the parameter's directory, with its subdirectories, into a new temporary directory of
	 * the agent.
	 *
	 * @return the handle of the agent's directory
	 */
	public static String uploadDirectory(AbstractMimbClient mimbClient, BridgeParameterType parameter, boolean compress) throws RemoteException {
		File directory = new File(parameter.get_value());
		String handle = createTempDir(mimbClient, parameter);
		uploadContent(mimbClient, directory, handle);
		return handle;
	}

	private static void uploadContent(AbstractMimbClient mimbClient, File directory, String directoryHandle) throws RemoteException {
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				GenerateTemporaryDirectoryRequest request = new GenerateTemporaryDirectoryRequest();
				request.setDirectoryName(file.getName());
				request.setParentDirectoryHandle(directoryHandle);
				uploadContent(mimbClient, file, mimbClient.getFileaccess().generateTemporaryDirectory(request, null).getFileHandle());
			} else {
				GenerateTemporaryFileRequest request = new GenerateTemporaryFileRequest();
				request.setFileNameSuffix(file.getName());
				request.setParentDirectoryHandle(directoryHandle);
				String handle = mimbClient.getFileaccess().generateTemporaryFile(request, null).getFileHandle();
				mimbClient.getFileaccess().uploadTemporaryFile(new UploadTemporaryFileRequest(handle, file), null);
			}
		}
	}

	/**
	 * Creates an empty temporary file of the agent (named after the parameter's file) for a bridge
	 * to write.
	 *
	 * @return the handle of the agent's file
	 */
	public static String createTempFile(AbstractMimbClient mimbClient, BridgeParameterType parameter) throws RemoteException {
		GenerateTemporaryFileRequest request = new GenerateTemporaryFileRequest();
		request.setFileNameSuffix(new File(parameter.get_value()).getName());
		GenerateTemporaryFileResponse response = mimbClient.getFileaccess().generateTemporaryFile(request, null);
		parameter.setClientSpecifiedText(parameter.get_value());
		parameter.set_value(response.getFilePath());
		return response.getFileHandle();
	}

	/**
	 * Creates an empty temporary directory of the agent for a bridge to write.
	 *
	 * @return the handle of the agent's directory
	 */
	public static String createTempDir(AbstractMimbClient mimbClient, BridgeParameterType parameter) throws RemoteException {
		GenerateTemporaryDirectoryRequest request = new GenerateTemporaryDirectoryRequest();
		request.setDirectoryName(new File(parameter.get_value()).getName());
		GenerateTemporaryDirectoryResponse response = mimbClient.getFileaccess().generateTemporaryDirectory(request, null);
		parameter.setClientSpecifiedText(parameter.get_value());
		parameter.set_value(response.getFilePath());
		return response.getFileHandle();
	}

	/**
	 * Downloads a temporary file of the agent into a local file.
	 */
	public static void downloadFile(AbstractMimbClient mimbClient, String localPath, String handle, boolean compress) throws RemoteException {
		mimbClient.getFileaccess().downloadTemporaryFile(new DownloadTemporaryFileRequest(handle, new File(localPath)), null);
	}

	/**
	 * Downloads a temporary directory of the agent, with its subdirectories, into a local directory.
	 */
	public static void downloadDirectory(AbstractMimbClient mimbClient, String localPath, String handle, boolean compress) throws RemoteException {
		ListTemporaryFilesResponse content = mimbClient.getFileaccess().listTemporaryFiles(new ListTemporaryFilesRequest(handle), null);
		downloadContent(mimbClient, new File(localPath), content.getFileItem());
	}

	private static void downloadContent(AbstractMimbClient mimbClient, File directory, FileItemType[] items) throws RemoteException {
		// a directory that cannot be made fails at the download of its first file
		directory.mkdirs();
		for (FileItemType item : items) {
			File file = new File(directory, item.getName());
			if (Boolean.TRUE.equals(item.getIsDirectory())) {
				downloadContent(mimbClient, file, item.getDirectoryContent() != null ? item.getDirectoryContent().getFileItem() : new FileItemType[0]);
			} else {
				mimbClient.getFileaccess().downloadTemporaryFile(new DownloadTemporaryFileRequest(item.getFileHandle(), file), null);
			}
		}
	}
}
