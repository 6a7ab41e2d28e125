package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.google.gson.annotations.SerializedName;

/**
 * Where the file of a file dataset is: the type of store (AzureBlobFSLocation, AzureBlobStorageLocation,
 * HttpServerLocation, ...), the container or file system, the folder and the file name.
 */
public class BasicFileLocation
{
	@SerializedName("type")
	String type;

	@SerializedName("fileSystem")
	DynamicContent fileSystem;

	@SerializedName("container")
	DynamicContent container;

	@SerializedName("folderPath")
	DynamicContent folderPath = new DynamicContent();

	@SerializedName("fileName")
	DynamicContent fileName = new DynamicContent();

	/**
	 * "/folder/file", or "/file" without a folder; each part given without its slashes.
	 */
	public static String getFilePath(String folder, String file)
	{
		StringBuilder path = new StringBuilder();
		for (String part : new String[] { folder, file })
		{
			String trimmed = part == null ? "" : part.replaceAll("^/+|/+$", "");
			if (!trimmed.isEmpty())
				path.append('/').append(trimmed);
		}
		return path.toString();
	}

	public String getLocationType()
	{
		return type == null ? "" : type;
	}

	/**
	 * The path of the file through its linked service: "service://name/container/folder/file".
	 */
	public String getLocationPath(LinkedServiceProperties properties, String serviceName)
	{
		DynamicContent root = fileSystem != null ? fileSystem : container;
		String folder = root == null ? folderPath.toString() : getFilePath(root.toString(), folderPath.toString());
		return "service://" + serviceName + getFilePath(folder, fileName.toString());
	}
}
