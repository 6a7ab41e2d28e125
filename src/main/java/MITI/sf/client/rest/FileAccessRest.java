/*
 * Implements the file-access service over a REST endpoint. Each operation turns its request object
 * into a small XML document, posts it through the inherited callXml, and maps the reply's root
 * element back into a response object. Every operation except download follows the same three
 * steps. A static createRequestXml overload writes one namespaced root element with the request
 * fields as attributes. callXml sends it with the license token and throws a fault whose detail is
 * a MimbAgentException. The matching parse method then copies attributes, but only when the reply
 * root has the expected element name; otherwise the operation returns null. Download writes the
 * reply body to a file instead, and upload attaches the file as an extra binary parameter.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryResponse;
import MITI.sf.client.axis.gen.DeleteTemporaryFileRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryFileResponse;
import MITI.sf.client.axis.gen.DownloadTemporaryFileRequest;
import MITI.sf.client.axis.gen.DownloadTemporaryFileResponse;
import MITI.sf.client.axis.gen.FileAccess;
import MITI.sf.client.axis.gen.FileItemType;
import MITI.sf.client.axis.gen.FileItemTypeDirectoryContent;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryResponse;
import MITI.sf.client.axis.gen.GenerateTemporaryFileRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryFileResponse;
import MITI.sf.client.axis.gen.ListTemporaryFilesRequest;
import MITI.sf.client.axis.gen.ListTemporaryFilesResponse;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.UploadTemporaryFileRequest;
import MITI.sf.client.axis.gen.UploadTemporaryFileResponse;
import MITI.util.XmlUtil;
import MITI.util.rest.RestUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Holds no state of its own; the endpoint URL lives in Service and is shared by every call made
 * through this instance.
 */
public class FileAccessRest extends Service implements FileAccess {
	public FileAccessRest(URL url) {
		super(url);
	}

	/**
	 * Optional fields are left out of the element when null rather than written as empty
	 * attributes, and their values pass through escapeXml before being placed inside double-quoted
	 * attributes.
	 */
	private static String createRequestXml(GenerateTemporaryFileRequest input) {
		StringBuffer buffer = createXml();
		buffer.append("<GenerateTemporaryFileRequest");
		if (input.getFileNameSuffix() != null) {
			buffer.append(" fileNameSuffix=\"" + escapeXml(input.getFileNameSuffix()) + "\"");
		}
		if (input.getParentDirectoryHandle() != null) {
			buffer.append(" parentDirectoryHandle=\"" + escapeXml(input.getParentDirectoryHandle()) + "\"");
		}
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		// The element closes itself with '/>', so the request carries only attributes and no child
		// content.
		buffer.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return buffer.toString();
	}

	/**
	 * DOM getAttribute returns an empty string for an absent attribute, so a reply without
	 * fileHandle yields "" here rather than null.
	 */
	private static void parseGenerateTemporaryFileResponse(Element root, GenerateTemporaryFileResponse response) {
		response.setFileHandle(root.getAttribute("fileHandle"));
		response.setFilePath(root.getAttribute("filePath"));
	}

	@Override
	public GenerateTemporaryFileResponse generateTemporaryFile(GenerateTemporaryFileRequest input, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault {
		// A fault reply whose detail is a MimbAgentException is thrown inside callXml. Any other
		// root, including a Fault with some other detail, fails the name check below and ends in
		// null.
		Element root = callXml(createRequestXml(input), oemLicenseToken);
		if (XmlUtil.isElementNode(root, null, "GenerateTemporaryFileResponse")) {
			GenerateTemporaryFileResponse ret = new GenerateTemporaryFileResponse();
			parseGenerateTemporaryFileResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * Same shape as the file request, with directoryName in place of fileNameSuffix; both
	 * attributes are optional and omitted when null.
	 */
	private static String createRequestXml(GenerateTemporaryDirectoryRequest input) {
		StringBuffer buffer = createXml();
		buffer.append("<GenerateTemporaryDirectoryRequest");
		if (input.getDirectoryName() != null) {
			buffer.append(" directoryName=\"" + escapeXml(input.getDirectoryName()) + "\"");
		}
		if (input.getParentDirectoryHandle() != null) {
			buffer.append(" parentDirectoryHandle=\"" + escapeXml(input.getParentDirectoryHandle()) + "\"");
		}
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return buffer.toString();
	}

	/**
	 * Reads the same two attributes as a generated file, so a directory is identified by a
	 * fileHandle and a path just like a file.
	 */
	private static void parseGenerateTemporaryDirectoryResponse(Element root, GenerateTemporaryDirectoryResponse response) {
		response.setFileHandle(root.getAttribute("fileHandle"));
		response.setFilePath(root.getAttribute("filePath"));
	}

	@Override
	public GenerateTemporaryDirectoryResponse generateTemporaryDirectory(GenerateTemporaryDirectoryRequest input, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault {
		Element root = callXml(createRequestXml(input), oemLicenseToken);
		if (XmlUtil.isElementNode(root, null, "GenerateTemporaryDirectoryResponse")) {
			GenerateTemporaryDirectoryResponse ret = new GenerateTemporaryDirectoryResponse();
			parseGenerateTemporaryDirectoryResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * Unlike the generate requests, fileHandle is written without a null check, so the handle is
	 * required here.
	 */
	private static String createRequestXml(DeleteTemporaryFileRequest input) {
		StringBuffer buffer = createXml();
		buffer.append("<DeleteTemporaryFileRequest");
		buffer.append(" fileHandle=\"" + escapeXml(input.getFileHandle()) + "\"");
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return buffer.toString();
	}

	/**
	 * The reply carries no data, so nothing is read. A correctly named root alone makes
	 * deleteTemporaryFile return a non-null response.
	 */
	private static void parseDeleteTemporaryFileResponse(Element root, DeleteTemporaryFileResponse response) {
	}

	@Override
	public DeleteTemporaryFileResponse deleteTemporaryFile(DeleteTemporaryFileRequest input, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault {
		Element root = callXml(createRequestXml(input), oemLicenseToken);
		if (XmlUtil.isElementNode(root, null, "DeleteTemporaryFileResponse")) {
			DeleteTemporaryFileResponse ret = new DeleteTemporaryFileResponse();
			parseDeleteTemporaryFileResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * Identical to the file delete apart from the root element name; the directory is also
	 * addressed through a fileHandle attribute.
	 */
	private static String createRequestXml(DeleteTemporaryDirectoryRequest input) {
		StringBuffer buffer = createXml();
		buffer.append("<DeleteTemporaryDirectoryRequest");
		buffer.append(" fileHandle=\"" + escapeXml(input.getFileHandle()) + "\"");
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return buffer.toString();
	}

	/**
	 * Nothing to read; only the root-name check in deleteTemporaryDirectory decides between a
	 * response and null.
	 */
	private static void parseDeleteTemporaryDirectoryResponse(Element root, DeleteTemporaryDirectoryResponse response) {
	}

	@Override
	public DeleteTemporaryDirectoryResponse deleteTemporaryDirectory(DeleteTemporaryDirectoryRequest input, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault {
		Element root = callXml(createRequestXml(input), oemLicenseToken);
		if (XmlUtil.isElementNode(root, null, "DeleteTemporaryDirectoryResponse")) {
			DeleteTemporaryDirectoryResponse ret = new DeleteTemporaryDirectoryResponse();
			parseDeleteTemporaryDirectoryResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * Written with an explicit closing tag instead of '/>', which is equivalent XML with no
	 * content.
	 */
	private static String createRequestXml(DownloadTemporaryFileRequest input) {
		StringBuffer buffer = createXml();
		buffer.append("<DownloadTemporaryFileRequest");
		buffer.append(" fileHandle=\"" + escapeXml(input.getFileHandle()) + "\"");
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\">");
		buffer.append("</DownloadTemporaryFileRequest>");
		return buffer.toString();
	}

	/**
	 * The response body is written straight into the request's target file.
	 */
	@Override
	public DownloadTemporaryFileResponse downloadTemporaryFile(DownloadTemporaryFileRequest input, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault {
		// The request is built like the others, but the reply is never parsed. The file overload
		// of callXml copies the raw body into input.getFile(), replacing any existing file, so
		// neither a Fault check nor a root-name check happens on this path.
		String xml = createRequestXml(input);
		callXml(input.getFile(), xml, oemLicenseToken);
		// The returned response is empty; the downloaded content exists only in the target file.
		return new DownloadTemporaryFileResponse();
	}

	/**
	 * fileLastModificationTime is appended as is, without escapeXml, and left out when null;
	 * fileHandle is always written.
	 */
	private static String createRequestXml(UploadTemporaryFileRequest input, boolean expectedResponse) {
		StringBuffer buffer = createXml();
		buffer.append("<UploadTemporaryFileRequest");
		buffer.append(" fileHandle=\"" + escapeXml(input.getFileHandle()) + "\"");
		if (input.getFileLastModificationTime() != null) {
			buffer.append(" fileLastModificationTime=\"" + input.getFileLastModificationTime() + "\"");
		}
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\">");
		buffer.append("</UploadTemporaryFileRequest>");
		return buffer.toString();
	}

	/**
	 * The upload reply carries no fields, so a correctly named root is all uploadTemporaryFile
	 * needs to return a response.
	 */
	private static void parseUploadTemporaryFileResponse(Element root, UploadTemporaryFileResponse response) {
	}

	@Override
	public UploadTemporaryFileResponse uploadTemporaryFile(UploadTemporaryFileRequest input, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault {
		// The XML request and the file travel in one call. The file is an extra parameter named
		// File with a generic binary content type, and callXml places it after the token and
		// XmlRequest parameters.
		Element root = callXml(createRequestXml(input, false), oemLicenseToken, new RestUtil.FileParameter("File", input.getFile(), null, "application/octet-stream"));
		if (XmlUtil.isElementNode(root, null, "UploadTemporaryFileResponse")) {
			UploadTemporaryFileResponse ret = new UploadTemporaryFileResponse();
			parseUploadTemporaryFileResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}

	private static String createRequestXml(ListTemporaryFilesRequest input) {
		StringBuffer buffer = createXml();
		buffer.append("<ListTemporaryFilesRequest");
		// fileHandle is always written and names the item whose contents are listed.
		buffer.append(" fileHandle=\"" + escapeXml(input.getFileHandle()) + "\"");
		buffer.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
		buffer.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		buffer.append(" xmlns=\"http://metaintegration.com/integration/fileaccess/5\"/>");
		return buffer.toString();
	}

	/**
	 * Keeps the elements' order and returns an empty array, never null, when the list is empty, so
	 * callers can iterate the result directly.
	 */
	private static FileItemType[] parseFileItems(List<Element> elements) {
		ArrayList<FileItemType> arr = new ArrayList<>();
		for (Element element : elements) {
			arr.add(parseFileItem(element));
		}
		return arr.toArray(new FileItemType[arr.size()]);
	}

	/**
	 * Reads one file item; directory items carry their content recursively.
	 */
	private static FileItemType parseFileItem(Element root) {
		FileItemType ret = new FileItemType();
		ret.setFileHandle(root.getAttribute("fileHandle"));
		ret.setFilePath(root.getAttribute("filePath"));
		// Boolean.valueOf gives true only for the text true in any letter case; an absent
		// attribute reads as "" and so gives false.
		ret.setIsDirectory(Boolean.valueOf(root.getAttribute("isDirectory")));
		ret.setName(root.getAttribute("name"));
		// Size and checksum are stored as the attribute strings, not parsed into numbers.
		ret.setLength(root.getAttribute("fileSize"));
		ret.setChecksum(root.getAttribute("fileChecksum"));
		// Each DirectoryContent child replaces the previous one, so with several such children
		// only the last is kept. An item without any such child never has setDirectoryContent
		// called.
		for (Element child : XmlUtil.getChildElements(root, null, "DirectoryContent")) {
			FileItemTypeDirectoryContent content = new FileItemTypeDirectoryContent();
			// Recursion runs through parseFileItems back into parseFileItem, so the nesting depth
			// follows the reply's directory tree.
			content.setFileItem(parseFileItems(XmlUtil.getChildElements(child, null, "FileItem")));
			ret.setDirectoryContent(content);
		}
		return ret;
	}

	private static void parseListTemporaryFilesResponse(Element root, ListTemporaryFilesResponse response) {
		// Top-level FileItem elements are read here; deeper ones are reached through each item's
		// DirectoryContent.
		response.setFileItem(parseFileItems(XmlUtil.getChildElements(root, null, "FileItem")));
	}

	@Override
	public ListTemporaryFilesResponse listTemporaryFiles(ListTemporaryFilesRequest input, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault {
		Element root = callXml(createRequestXml(input), oemLicenseToken);
		if (XmlUtil.isElementNode(root, null, "ListTemporaryFilesResponse")) {
			ListTemporaryFilesResponse ret = new ListTemporaryFilesResponse();
			parseListTemporaryFilesResponse(root, ret);
			return ret;
		} else {
			return null;
		}
	}
}
