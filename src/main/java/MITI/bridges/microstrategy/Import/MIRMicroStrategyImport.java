package MITI.bridges.microstrategy.Import;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The MicroStrategy import as its project XML parser (MIRMicrostrategyXmlParser) works for it:
 * the models that the parser fills (the repository of folders and stored contents, the schema
 * model of tables, facts, attributes and hierarchies), what it records on the way, and how the
 * objects of one project are named and described.
 */
public class MIRMicroStrategyImport {
	/** the id of the imported project, prefixing the ids of its objects */
	public final String projectId;
	/** the name of the imported project */
	public final String projectName;
	/** the folders and stored contents (reports, documents, metrics, ...) of the project */
	public MIRDirectoryStructureModel repository;
	/** the schema objects of the project, under a design package per folder */
	public MIRStoreModel theSchemaModel;
	/** the cache resource of the schema model; once written, the parser attaches no design packages */
	public MIMBCacheResourceFile schemaResource;
	/** the design level given to the database tables */
	public byte bo_tdesignLevel = 1;
	/** the folder that holds the reports of the hidden Managed Objects folder */
	public MIRFolder managedFolder;
	/** the project's root folder, once the parser has attached it */
	public MIRFolder projectFolder;
	/** the system hierarchy of the project, the last one read */
	public MIRDrillPath systemHierarchy;
	/** the paths of the folders left out of the import, compared ignoring case */
	public List<String> excludedFolders = new ArrayList<>();
	/** the stored contents, by unique id */
	public Map<String, MIRStoreContent> storeContents = new HashMap<>();
	/** the objects read but not imported (partitioned tables, attribute transformations), by unique id */
	public Map<String, String> unsupportedObjects = new HashMap<>();
	/** the cache files of the queries of the stored contents, by unique id */
	public Map<String, File> nativeCacheFiles = new HashMap<>();

	public MIRMicroStrategyImport(String projectId, String projectName) {
		this.projectId = projectId;
		this.projectName = projectName;
	}

	/**
	 * The id of an object unique across projects: the project id and the object's id joined by
	 * '_'; an empty id (no parent folder) stays empty.
	 */
	public String getProjectUniqueId(String id) {
		return id == null || id.isEmpty() ? "" : projectId + "_" + id;
	}

	/**
	 * Gives an object of a model its description, its comment (a property where the object has no
	 * comment of its own), and its owner, creation and modification times and whether it is
	 * hidden as properties of the model.
	 */
	public void setCommonProperties(MIRModel model, MIRElement element, String description, String comment, MIRDate creationDate,
			MIRDate modificationDate, String owner, boolean hidden) {
		if (description != null && !description.isEmpty())
			element.setDescription(description);
		if (comment != null && !comment.isEmpty()) {
			if (element instanceof MIRModelObject)
				((MIRModelObject) element).setComment(comment);
			else
				setProperty(model, element, "Comments", comment);
		}
		setProperty(model, element, "Owner", owner);
		setProperty(model, element, "Creation Time", creationDate == null ? null : creationDate.toString());
		setProperty(model, element, "Modification Time", modificationDate == null ? null : modificationDate.toString());
		if (hidden)
			setProperty(model, element, "Hidden", "true");
	}

	private static void setProperty(MIRModel model, MIRElement element, String name, String value) {
		if (value == null || value.isEmpty())
			return;
		MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, element.getElementType(), name, (byte) 0, "BI", "", "SQL_VARCHAR", true),
				value, element);
	}
}
