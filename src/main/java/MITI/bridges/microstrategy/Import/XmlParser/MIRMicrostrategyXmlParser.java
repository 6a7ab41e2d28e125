package MITI.bridges.microstrategy.Import.XmlParser;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.microstrategy.Import.MIRMicroStrategyImport;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreContent;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds the model in a single pass from ObjectInfo start tags only. Every other
 * element is ignored.
 */
public class MIRMicrostrategyXmlParser extends DefaultHandler{
	//log used to track log messages during parsing
	MIRLogger log = null;
	//The original bridge
	private MIRMicroStrategyImport bridge;
	public MIRMicrostrategyXmlParser(MIRLogger log, MIRMicroStrategyImport bridge){
		this.log = log;
		this.bridge = bridge;
	}

	//List of Data Structs used to store metadata info extracted from the XML file
	/* Folders are references, with their mirfolders and mirdesignpackages objects */
	public HashMap<String,MSTRFolder> folders = new HashMap<>();
	/*checkFolders contains all the folders created, it is used to check that the folder of an object has been created or not*/
	public HashMap<String,MSTRFolder> checkFolders = new HashMap<>();
	/* List of all objects created/shortcuted*/
	public HashMap<String, MIRStoreContent> objects = new HashMap<>();
	/* All created Tables */
	public Map<String, MIRElement> dbTables = new LinkedHashMap<>();
	/* All Dimensions */
	public HashMap<String, MIRElement> logicalTables = new HashMap<>();
	/* All Fact Dimensions */
	public HashMap<String, MIRElement> facts = new HashMap<>();
	/* All created Attributes*/
	public HashMap<String, MIRElement> mAttributes = new HashMap<>();
	
	/**
	 * Dimension objects, kept as drill paths, keyed by unique id.
	 */
	public HashMap<String, MIRElement> hierarchies = new HashMap<>();
	//SAX methods
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes)
			throws SAXException {
		if (qName.equals("ObjectInfo")){
			
			//getting the Object attributes
			String nativeId = getId(attributes);
			String uniqueId = bridge.getProjectUniqueId(getId(attributes));
			String name = getName(attributes);
			String type = getType(attributes);
			String path = getXMLAttribute(attributes,"Path");
			MIRDate creationDate = new MIRDate(getXMLAttribute(attributes,"CreationTime"));
			MIRDate modificationDate = new MIRDate(getXMLAttribute(attributes,"ModificationTime"));
			String owner = getXMLAttribute(attributes,"Owner");
			String description = getXMLAttribute(attributes,"Description");
			String comment =getXMLAttribute(attributes,"Comments");
			// A missing Hidden attribute reads as "" and so counts as false.
			boolean hidden = getXMLAttribute(attributes,"Hidden").toLowerCase().equals("true")?true:false;
			String uniqueParentId = bridge.getProjectUniqueId(getXMLAttribute(attributes,"ParentFolderID"));
			String nativeType = getXMLAttribute(attributes,"NativeType");
			String subType  = getXMLAttribute(attributes,"SubType");
			// Cache Path for Query
			String cachePath = getXMLAttribute(attributes,"CachePath");
			// Strips the four-character Windows extended-length prefix \\?\ so File gets a plain
			// path, e.g. \\?\C:\cache\q.bin becomes C:\cache\q.bin. An empty CachePath registers
			// nothing.
			cachePath = cachePath.startsWith("\\\\?\\") ? cachePath.substring(4):cachePath;
			if(!cachePath.isEmpty()) {
				bridge.nativeCacheFiles.put(uniqueId, new File(cachePath));
			}
			
			// if we are dealing with a folder
			if (type.equals("Folder")){
				// Excluded paths match case-insensitively on the whole path. An excluded folder
				// never enters folders, so its contents find no parent and are dropped.
				if (bridge.excludedFolders.stream().filter(str->str.equalsIgnoreCase(path)).findFirst().isPresent() ){
					return;
				}
				MSTRFolder msFolder = new MSTRFolder(uniqueId,path);
				MIRFolder mirFolder = new MIRFolder();
				MIRDesignPackage mirdp = new MIRDesignPackage();
				
				mirdp.setName(name);
				mirdp.setNativeId(uniqueId);
				mirFolder.setName(name);
				mirFolder.setNativeId(uniqueId);
				if(hidden)
					mirFolder.setNativeType("Hidden Folder");
				else
					mirFolder.setNativeType("Folder");
				msFolder.parentId = uniqueParentId;
				msFolder.folder = mirFolder;
				msFolder.designPackage = mirdp;
				msFolder.author=owner;
				msFolder.comment=comment;
				msFolder.creationDate=creationDate;
				msFolder.description=description;
				msFolder.modificationDate=modificationDate;
				msFolder.hidden=hidden;
				// Registered but not yet attached. createParentFolder attaches it on first use.
				folders.put(uniqueId, msFolder);
			}
			// if we are dealing with a Report, a Document or another stored content object
			else if(type.equals("ReportDefinition") || type.equals("DocumentDefinition") || type.equals("AggMetric") 
					|| type.equals("Metric") || type.equals("Filter") || type.equals("MDSecurityFilter") || type.equals("Prompt")
					||type.equals("Consolidation")){
				// Filter partitions are skipped entirely.
				if(subType.equals("FilterPartition")) {
					return;
				}
				
				MIRStoreContent storeContent = new MIRStoreContent();
				
				storeContent.setNativeType(nativeType);
				storeContent.setLastModificationTime(modificationDate);
				storeContent.setName(replaceDotInName(name,nativeId));
				storeContent.setNativeId(uniqueId);
				// The model key is the modification time as a string.
				storeContent.setModelKey(modificationDate.toString());

				// Common properties are set before the parent check, so an object deleted below
				// has had them set too.
				bridge.setCommonProperties(bridge.repository,storeContent, description, comment, creationDate, modificationDate, owner, hidden);
				
				//find the parent folder
				MSTRFolder parentFolder = folders.get(uniqueParentId);
				// Lookups happen as each start tag is read, so a parent folder must appear earlier
				// in the XML than its contents. Otherwise the object is dropped.
				if(parentFolder == null) {
					// to import the hidden Managed Objects folder:
					if (("\\Managed Objects\\" + name).equals(path) && type.equals("ReportDefinition")) {
						parentFolder = new MSTRFolder("",path);
						MIRFolder mirFolder = new MIRFolder();
						mirFolder.setName(name);
						mirFolder.setNativeType("System Folder");
						bridge.managedFolder.addFolderContentUniqueName(mirFolder);
						parentFolder.folder = mirFolder;
					}
					if(parentFolder == null) {
						//The parent folder is a managed folder or a new created folder 
						storeContent.delete();
						return;
					}
				}
				if(parentFolder != null) {
					//and create its parent folders if needed
					boolean couldCreate = true;
					// A System Folder is not part of the folders tree and is already attached, so
					// the parent chain walk is skipped.
					if(!parentFolder.folder.getNativeType().equals("System Folder")) {
						couldCreate = createParentFolder(parentFolder);
					}
					if(couldCreate) {
						parentFolder.folder.addFolderContentUniqueName(storeContent);
						bridge.storeContents.put(uniqueId, storeContent);
						String id2Create = "";
						// An id with exactly one underscore keeps only its second part, e.g.
						// "P_ABC" gives "projectName,ABC". Any other id is used whole.
						String[] arr = uniqueId.split("_");
						if(arr.length==2) {
							id2Create = bridge.projectName+","+arr[1];
						}
						else {
							id2Create = bridge.projectName+","+uniqueId;
						}
						//creating the URL ID property holding the project name and the object id
						MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(
								bridge.repository, 
								storeContent.getElementType(),
								"URL ID",
								(byte) 0, 
								"BI", 
								"",
								"SQL_VARCHAR",
								true	
							), id2Create, storeContent);
												
						// Keyed by the unique id so shortcuts can find the object by TargetID.
						objects.put(storeContent.getNativeId(), storeContent);
					}
					else {
						//managed objects: children named '.' or in an incorrect project/folder
						storeContent.delete();
						
					}
				}
			}
			else if(type.equals("Shortcut")){
				 //we create the folder if it is no created
				importShortcut(attributes);
				
			}
			else if(type.equals("DbTable")) {
				//get the parent folder
				
				MSTRFolder parentFolder = folders.get(uniqueParentId);
				
				if(parentFolder != null) {
					// The table is recorded as unsupported only when its parent folder is known.
					if(subType.equals("DBTablePMT")) {
						bridge.unsupportedObjects.put(uniqueId, uniqueId);
						return;
					}
					
					//and create its parent folders if needed
					if(createParentFolder(parentFolder)){
						
						MIRClass mir_dbTable = new MIRClass();
						mir_dbTable.setCppPersistent(true);
						mir_dbTable.setCppClassType(MIRClassCategoryType.ENTITY);
						
						mir_dbTable.setDesignLevel(bridge.bo_tdesignLevel);
						mir_dbTable.setNativeType(nativeType);
						mir_dbTable.setName(name);
						mir_dbTable.setNativeId(uniqueId);
						
						bridge.setCommonProperties(bridge.theSchemaModel, mir_dbTable, description, comment, creationDate, modificationDate, owner, hidden);
						
						parentFolder.designPackage.addNamespaceElementUniqueName(mir_dbTable);
						dbTables.put(uniqueId, mir_dbTable);
					}
				}
			}
			else if(type.equals("Table")) {
				//get the parent folder
				
				MSTRFolder parentFolder = folders.get(uniqueParentId);
				
				if(parentFolder != null) {
					//and create its parent folders if needed
					
					if(createParentFolder(parentFolder)){
					
						MIRDimension logical_table = new MIRDimension();
						logical_table.setType((byte) 3);
						logical_table.setDesignLevel(MIRDesignLevelType.LOGICAL_ONLY);
						
						logical_table.setNativeType(nativeType);
						logical_table.setName(name);
						logical_table.setNativeId(uniqueId);
						
						bridge.setCommonProperties(bridge.theSchemaModel, logical_table, description, comment, creationDate, modificationDate, owner, hidden);
						
						parentFolder.designPackage.addNamespaceElementUniqueName(logical_table);
						logicalTables.put(uniqueId, logical_table);
					}
				}
			}
			else if(type.equals("Fact")) {
				//get the parent folder
				MSTRFolder parentFolder = folders.get(uniqueParentId);
				
				if(parentFolder != null) {
					
					//and create its parent folders if needed
					if(createParentFolder(parentFolder)){
					
						MIRMeasure msFact = new MIRMeasure();
						msFact.setNativeType(nativeType);
						msFact.setNativeId(uniqueId);
								
						bridge.setCommonProperties(bridge.theSchemaModel, msFact, description, comment, creationDate, modificationDate, owner, hidden);
						
						MIRDimension factContainer = new MIRDimension();
						factContainer.setType((byte) 0);
						factContainer.setDesignLevel(MIRDesignLevelType.LOGICAL_ONLY);
						factContainer.setNativeType(nativeType);
						factContainer.addFeature(msFact);
						// The position is the feature count after adding, so the single fact is at
						// position 1.
						msFact.setPosition((short) factContainer.getFeatureCount());
	
						factContainer.setName(name);
						// for native id unicity we append a string at the end
						factContainer.setNativeId(uniqueId + ".");
	
						bridge.setCommonProperties(bridge.theSchemaModel, factContainer, description, comment, creationDate, modificationDate, owner, hidden);
						
		
						parentFolder.designPackage.addNamespaceElementUniqueName(factContainer);
						// The name is read after the container is added, so the measure carries
						// whatever name the container ends up with.
						msFact.setName(factContainer.getName());
						facts.put(uniqueId,factContainer );
					}
				}
			}
			else if(type.equals("Attribute")) {
				//get the parent folder
				MSTRFolder parentFolder = folders.get(uniqueParentId);
				
				if(parentFolder != null) {
					// Attribute transformations are recorded as unsupported and not created.
					if(subType.equals("AttributeTransformation")) {
						bridge.unsupportedObjects.put(uniqueId, uniqueId);
						return;
					}
					//and create its parent folders if needed
					if(createParentFolder(parentFolder)){
						MIRDimension mir_mAttribute = new MIRDimension();
						mir_mAttribute.setName(name);
						mir_mAttribute.setNativeId(uniqueId);
						
						bridge.setCommonProperties(bridge.theSchemaModel, mir_mAttribute, description, comment, creationDate, modificationDate, owner, hidden);
						mir_mAttribute.setDesignLevel(MIRDesignLevelType.LOGICAL_ONLY);
						mir_mAttribute.setType((byte) 2);
						mir_mAttribute.setNativeType(nativeType);
						
						MIRLevel levelMAttr = new MIRLevel();
						levelMAttr.setDesignLevel(MIRDesignLevelType.LOGICAL_ONLY);
						levelMAttr.setName(mir_mAttribute.getName());
						mAttributes.put(uniqueId,mir_mAttribute);
						mir_mAttribute.addLevel(levelMAttr);
						parentFolder.designPackage.addNamespaceElementUniqueName(mir_mAttribute);
					}
				}
			}
			else if(type.equals("Dimension")) {
				//get the parent folder
				MSTRFolder parentFolder = folders.get(uniqueParentId);
				
				if(parentFolder != null) {
					//and create its parent folders if needed
					if(createParentFolder(parentFolder)){
						
						MIRDrillPath mir_hierarchy = new MIRDrillPath();
						mir_hierarchy.setDesignLevel(MIRDesignLevelType.LOGICAL_ONLY);
						mir_hierarchy.setNativeType("Hierarchy");
						mir_hierarchy.setName(name);
						mir_hierarchy.setNativeId(uniqueId);
						
						bridge.setCommonProperties(bridge.theSchemaModel, mir_hierarchy, description, comment, creationDate, modificationDate, owner, hidden);
							
						hierarchies.put(uniqueId, mir_hierarchy);
						// Only one system hierarchy is kept. A later DimensionSystem replaces an
						// earlier one.
						if(subType.equals("DimensionSystem")) {
							bridge.systemHierarchy = mir_hierarchy;
						}
						
						parentFolder.designPackage.addNamespaceElementUniqueName(mir_hierarchy);
					}
				}
			}
		}
	}
	/*
	 * Create parent folders recursively. we can't create the MIRFolders and the design Packages, because we don't know the design packages parents (containers or not)
	 * So we store the design package and the folders and when we have the parents, we can create them recursively (if they are not already created)
	 */
	private boolean createParentFolder(MSTRFolder folder) {
		//check if current element is already created otherwise create it
		
		if(checkFolders.containsKey(folder.folder.getNativeId()))
			return true;
		//check if current folder is in the excluded folders
		if (bridge.excludedFolders.stream().filter(str->str.equalsIgnoreCase(folder.path)).findFirst().isPresent() ){
			// The excluded folder is deleted and dropped from folders, so later children find no
			// parent folder and are skipped.
			MSTRFolder folderToRemove = folders.get(folder.nativeId);
			//if already created
			if (folderToRemove != null){
				if(folderToRemove.folder != null)
				{
					folderToRemove.folder.delete();
				}
				if(folderToRemove.designPackage != null)
				{
					folderToRemove.designPackage.delete();
				}
				folders.remove(folder.nativeId);
			}
			return false;
		}
		MSTRFolder parentFolder = folders.get(folder.parentId);
		//if we reached the repository
		if (folder.parentId.isEmpty() ){
			if(bridge.repository!=null) {
				bridge.setCommonProperties(bridge.repository, folder.folder, folder.description, folder.comment, folder.creationDate, folder.modificationDate, folder.author, folder.hidden);
				bridge.repository.addFolderContentUniqueName(folder.folder);
			}
			// Design packages are attached only while the schema resource is absent or not yet
			// written.
			if((bridge.schemaResource==null || !bridge.schemaResource.isWritten()) && folder.designPackage!=null) {
				folder.designPackage.setUserDefined(true);
				bridge.setCommonProperties(bridge.theSchemaModel, folder.designPackage, folder.description, folder.comment, folder.creationDate, folder.modificationDate, folder.author, folder.hidden);
				bridge.theSchemaModel.addDesignPackageUniqueName(folder.designPackage);
			}
			folder.folder.setNativeType("Project");
			bridge.projectFolder = folder.folder;
			this.checkFolders.put(folder.nativeId, folder);
			return true;
		}
		//if the parent folder is created recursively, we can add the current folder and its design package to the parent 
		if (parentFolder != null){
			if(createParentFolder(parentFolder)){
				if(bridge.repository!=null) {					
					bridge.setCommonProperties(bridge.repository, folder.folder, folder.description, folder.comment, folder.creationDate, folder.modificationDate, folder.author, folder.hidden);
				}
				parentFolder.folder.addFolderContentUniqueName(folder.folder);
				if((bridge.schemaResource==null || !bridge.schemaResource.isWritten()) && folder.designPackage!=null) {
					folder.designPackage.setUserDefined(true);
					bridge.setCommonProperties(bridge.theSchemaModel, folder.designPackage, folder.description, folder.comment, folder.creationDate, folder.modificationDate, folder.author, folder.hidden);
					parentFolder.designPackage.addNamespaceElementUniqueName(folder.designPackage);
				}
				this.checkFolders.put(folder.nativeId, folder);
				return true;
			}
			else{
				MSTRFolder folderToRemove = folders.get(folder.nativeId);
				if (folderToRemove != null){
					if(folderToRemove.folder != null)
					{
						folderToRemove.folder.delete();
					}
					if(folderToRemove.designPackage != null)
					{
						folderToRemove.designPackage.delete();
					}
					this.folders.remove(folder.nativeId);
				}
				return false;
			}
		}
		// The parent id is not empty but is not in folders, for example an unseen or already
		// removed folder. This folder stays in folders and is not attached.
		return false;
	}
	
	/*
	 * handle Shortcuts objects
	 * We create referencedObjects 
	 */
	void importShortcut(Attributes attributes) {
		
		String id = bridge.getProjectUniqueId(getXMLAttribute(attributes, "TargetID"));
		
		String parentID = bridge.getProjectUniqueId(getXMLAttribute(attributes, "ParentFolderID"));
		
		MSTRFolder parentFolder = folders.get(parentID);
		//The parent folder is a managed folder or the current folder/project, so we refuse the shortcut
		if(parentFolder == null)
			return;
		//and create it (and its parents)
		if(!createParentFolder(parentFolder)) {
			//if couldn't create the parent folder we remove it
			MSTRFolder folderToRemove = folders.get(parentID);
			if (folderToRemove != null){
				if(folderToRemove.folder != null)
				{
					folderToRemove.folder.delete();
				}
				if(folderToRemove.designPackage != null)
				{
					folderToRemove.designPackage.delete();
				}
				folders.remove(parentID);
			}
			return;
		}
		
		MIRFolderContent referencedFolderContent = null;
		MIRNamespaceElement referencedNamespaceElement = null;
		
		// The target is looked up as a folder first, then as stored content, then as attribute,
		// hierarchy, fact or logical table. Targets parsed after the shortcut, and database
		// tables, are not found.
		MSTRFolder folder = folders.get(id);
		if(folder != null) {
			//the shortcut is a folder 
			if(createParentFolder(folder)){
				referencedFolderContent = folder.folder;
				referencedNamespaceElement = folder.designPackage;
			}
		}
		else {
			if(referencedFolderContent==null) {
				referencedFolderContent = objects.get(id);
			}
			if(referencedFolderContent==null) {
				referencedNamespaceElement  = (MIRNamespaceElement) mAttributes.get(id);
				if(referencedNamespaceElement==null) {
					referencedNamespaceElement = (MIRNamespaceElement) hierarchies.get(id);
				}
				if(referencedNamespaceElement==null) {
					referencedNamespaceElement  = (MIRNamespaceElement) facts.get(id);
				}
				if(referencedNamespaceElement==null) {
					referencedNamespaceElement  = (MIRNamespaceElement) logicalTables.get(id);
				}
			}
			// else do nothing
		}
		//shortcut references and who references them
		if(referencedFolderContent!=null && parentFolder!=null && parentFolder.folder!=null) {
			// A shortcut pointing at its own parent folder is ignored.
			if(referencedFolderContent != parentFolder.folder) {
			//if the referenced object is already existing in the correct folder
				MIRFolderContent existingReferenced = parentFolder.folder.getFolderContent(referencedFolderContent.getName());
				MIRFolderContent existingShortcut 	= parentFolder.folder.getReferencedFolderContent(referencedFolderContent.getName());
				// Adds the reference only when the folder has neither content nor a reference with
				// the same name, so repeated shortcuts add nothing.
				if (existingReferenced == null 
					&& existingShortcut == null
					&& !parentFolder.folder.containsReferencedFolderContent(referencedFolderContent)) {
					parentFolder.folder.addReferencedFolderContent(referencedFolderContent);
				}
			}
		}
		if(referencedNamespaceElement!=null && parentFolder!=null && parentFolder.designPackage!=null) {
			if(referencedNamespaceElement != parentFolder.designPackage) {
			//if the referenced object is already existing in the correct folder
				MIRNamespaceElement existingReferenced = parentFolder.designPackage.getNamespaceElement(referencedNamespaceElement.getName());
				MIRNamespaceElement existingShortcut = parentFolder.designPackage.getImportedNamespaceElement(referencedNamespaceElement.getName());
				if (existingReferenced == null 
					&& existingShortcut == null
					&& !parentFolder.designPackage.containsImportedNamespaceElement(referencedNamespaceElement)) {
					parentFolder.designPackage.addImportedNamespaceElement(referencedNamespaceElement);
				}
			}
		}
	}
	/**
	 * Element text is not used.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
		      {
	}
	@Override
	public void endElement(String namespaceURI, String localName,
			String qName) throws SAXException {
	
				
	}

		/**
		 * Returns "" for a missing attribute, so callers can call equals, startsWith and
		 * toLowerCase without null checks.
		 */
		private static String getXMLAttribute(Attributes attributes, String name) {
			String data = attributes.getValue(name);
			return (data == null) ? "" : data;
		}
		
		private static String getId(Attributes attributes) {
			return getXMLAttribute(attributes, "id");
		}
		
		private static String getName(Attributes attributes) {
			return getXMLAttribute(attributes, "Name");
		}
		
		private static String getType(Attributes attributes) {
			return getXMLAttribute(attributes, "Type");
		}
		/**
		 * An object named "." takes its raw id as its name.
		 */
		private static String replaceDotInName(String name,String id) {
			return name.equals(".") ? id : name;
		}
		
	}
