/*
 * Builds XML asset elements for file system models and walks a directory structure model to export
 * every store model it holds. doExport counts all store contents, then processStore walks the
 * folders recursively, loading and exporting each store model with a running progress count. For
 * one model, processModel picks a file format from the content's native type. It then hands each
 * class imported by a file directory to processClass, which follows attributes typed by a class
 * into that class. mapToDiAsset turns a StackLink chain (current object first, root last) into
 * assets, making ancestors first and caching each one in an object-to-element map that the whole
 * model shares. Last, an importAction element lists store model asset IDs as complete and
 * directory, file system and folder asset IDs as partial.
 */
package MITI.bridges.ibm.openIgc.Export;

import MITI.MIRException;
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;

import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Subclass of IgcExporter for file system models (directories, store models, classes, attributes)
 */
public
class IgcFileSystemExporter extends IgcExporter
{
	/**
	 * File format of a store model. Each ordinal indexes smvStoreModelIds, so the constants and
	 * that array must stay in the same order.
	 */
	enum
	eFileType {
		eftUnknown,
		eftAvro,
		eftExcel,
		eftCsv,
		eftJson,
		eftParquet,
		eftXml
	};

	/**
	 * Format ids by eFileType ordinal. processModel looks for them, case-insensitively, inside the
	 * content's native type, and mapToDiAsset appends them to the store model class name, e.g.
	 * eftCsv gives $MitiFileSystem_v_1_0-StoreModelCsv. eftUnknown maps to the first, empty entry.
	 */
	public static final
	String[]	smvStoreModelIds = {
		"", "Avro", "Excel", "Csv", "Json", "Parquet", "XML" };

	/**
	 * One node of a path from an object up through its ancestors. imvObject is the current element
	 * and imvPrev points toward the root, ending in null. A child is pushed by wrapping a new link
	 * around an existing one, so sibling attributes share the same tail.
	 */
	private static
	class StackLink {
		public
		MIRObject	imvObject;
		public
		StackLink	imvPrev;

		public
		StackLink(MIRObject object, StackLink prev) {
			imvObject = object;
			imvPrev = prev;
		}
	}

	public
	IgcFileSystemExporter(String igcServer, String galaxyUrl, String dbUser, String dbPassword)
	{
		super(igcServer, galaxyUrl, dbUser, dbPassword);
	}

	// find/create asset for the object at the top of the stack
	// - parent assets are created first from the rest of the stack
	// - an empty stack resolves to the parent asset
	protected
	Element	mapToDiAsset(eFileType eFT, TreeMap<MIRObject, Element> objectElement, StackLink imvStackLink, Element parentDiAsset) throws MIRException
	{
		// Stays null when the object matches none of the kinds below. Then nothing is appended or
		// cached, and a child mapped through this link gets null as its parent asset.
		Element diAsset = null;
		if (imvStackLink != null) {
			MIRObject		imvObject = imvStackLink.imvObject;

			// Reuses the asset made earlier for this object, so a folder or class shared by many
			// attributes yields only one asset for the model being processed.
			diAsset = objectElement.get(imvObject);

			if (diAsset == null)
			{
				MIRElement	imvNamespaceElement = (MIRElement) imvObject;

				// asset name
				String  diAsset_name    = null;
				// asset native type
				String  diAsset_nType    = null;
				// asset description
				String	diAsset_descr   = imvNamespaceElement.getDescription();
				// attribute value: type of array
				String  diAsset_arrayof = null;
				// attribute clause: null
				String  diAsset_value   = null;
				// attribute default value: null
				String  diAsset_defaultvalue=null;
				// attribute single value:
				String  diAsset_singlevalue=null;
				// attribute multi values:
				String  diAsset_multinvalues=null;
				// class
				String  diAsset_className = "$MitiFileSystem_v_1_0";

				diAsset_name = imvObject.getName();

				// Maps the rest of the chain first so that ancestors exist before this asset. The
				// recursion stops at the null link, which returns parentDiAsset, so a root-level
				// object gets the top asset list as its parent.
				Element newParentDiAsset = mapToDiAsset(eFT, objectElement, imvStackLink.imvPrev, parentDiAsset);
				// create asset using a class name derived from the kind of the object

				if (imvObject.isInstanceOf(MIRElementType.ATTRIBUTE))
				{
					MIRFeature	imvFeature = (MIRFeature) imvObject;
					MIRType		imvType = imvFeature.getType();
					// An attribute typed by a class, directly or as an array of it, is named after
					// that class's native type, e.g. an Array Object class gives
					// $MitiFileSystem_v_1_0-ArrayObject. Any other attribute uses its own native
					// type, e.g. Partition Field gives $MitiFileSystem_v_1_0-PartitionField.
					MIRClass		imvClass = getAssociatedClass(imvType);
					if (imvClass != null) {
						diAsset_className = "$MitiFileSystem_v_1_0" + '-' + getClassNameForClass(imvClass);
					} else {
						diAsset_className = "$MitiFileSystem_v_1_0" + '-' + getClassNameForAttr(imvNamespaceElement);
					}

					// The type name goes in its own argument, or null when the attribute has no
					// type; the native type is set to empty.
					diAsset = makeDiAsset(newParentDiAsset, diAsset_name, diAsset_className, diAsset_arrayof,
							(imvType != null ? imvType.getName() : null),
							diAsset_value, diAsset_defaultvalue,
							diAsset_descr, diAsset_singlevalue, diAsset_multinvalues, diAsset_nType = "", false, false, false);
				}
				else if (imvObject.isInstanceOf(MIRElementType.CLASS))
				{
					diAsset_className = "$MitiFileSystem_v_1_0" + '-' + getClassNameForClass(imvNamespaceElement);

					// Classes carry no type name and are tagged with native type $StoreModel.
					diAsset = makeDiAsset(newParentDiAsset, diAsset_name, diAsset_className, diAsset_arrayof,
							null,
							diAsset_value, diAsset_defaultvalue, diAsset_descr, diAsset_singlevalue, diAsset_multinvalues,
							diAsset_nType = "$StoreModel", false, false, false);
				}
				else if (imvObject.isInstanceOf(MIRElementType.STORE_MODEL))
				{
					// The format comes from processModel, e.g. eftJson selects
					// $MitiFileSystem_v_1_0-StoreModelJson.
					diAsset_className = "$MitiFileSystem_v_1_0-StoreModel" + smvStoreModelIds[eFT.ordinal()];
					diAsset = makeDiAsset(newParentDiAsset, diAsset_name, diAsset_className, diAsset_arrayof,
							null,
							diAsset_value, diAsset_defaultvalue, diAsset_descr, diAsset_singlevalue, diAsset_multinvalues,
							diAsset_nType = "", false, false, false);
				}
				else if (imvObject.isInstanceOf(MIRElementType.FOLDER))
				{
					diAsset_className = "$MitiFileSystem_v_1_0-Folder";
					diAsset = makeDiAsset(newParentDiAsset, diAsset_name, diAsset_className, diAsset_arrayof,
							null,
							diAsset_value, diAsset_defaultvalue, diAsset_descr, diAsset_singlevalue, diAsset_multinvalues,
							diAsset_nType = "", false, false, false);
				}
				else if (imvObject.isInstanceOf(MIRElementType.DIRECTORY_STRUCTURE_MODEL))
				{
					// group all file system models
					String  mitiFileSystemAssetName =
						MIRIbmOpenIgcExport.smvSrcToolFullNames[MIRIbmOpenIgcExport.eSrcTool.estMitiFileSystem.ordinal()];
					// A directory structure model is placed under a group asset named with the
					// file system tool's full name, and that group is made under the ancestor
					// asset. The group asset is not cached, so each directory structure model
					// mapped gets its own.
					diAsset_className = "$MitiFileSystem_v_1_0" + '-'
						+ MIRIbmOpenIgcExport.smvSrcToolShortNames[MIRIbmOpenIgcExport.eSrcTool.estMitiFileSystem.ordinal()];
					Element	fileSystemAsset = makeDiAsset(newParentDiAsset, mitiFileSystemAssetName,
							diAsset_className, diAsset_arrayof,
							null,
							diAsset_value, diAsset_defaultvalue, diAsset_descr, diAsset_singlevalue, diAsset_multinvalues,
							null, false, false, false);
					diAsset_className = "$MitiFileSystem_v_1_0-DirectoryStructureModel";
					diAsset = makeDiAsset(fileSystemAsset, diAsset_name,
							diAsset_className, diAsset_arrayof,
							null,
							diAsset_value, diAsset_defaultvalue, diAsset_descr, diAsset_singlevalue, diAsset_multinvalues,
							diAsset_nType = "", false, false, false);
				}

				if (diAsset != null) {
					// Every asset is appended to the same top-level list in creation order,
					// ancestors before descendants. Nesting is carried only by the parent argument
					// given to makeDiAsset.
					parentDiAsset.appendChild(diAsset);

					// Caches the asset so later chains through this object stop here instead of
					// creating it again.
					objectElement.put(imvObject, diAsset);
				}
			}
		} else {
			// secure parent asset
			diAsset = parentDiAsset;
		}
		return diAsset;
	}

	private
	MIRClass	getAssociatedClass(MIRType elementsType)
	{
		// Finds the class behind a type: either a class type itself, or the element type of an
		// array-of derived type when that is a class type. For example, an array of a class yields
		// that class, while a string or an array of strings yields null.
		MIRClassType imvClassType = null;
		if (elementsType.isInstanceOf(MIRElementType.CLASS_TYPE)) {
			imvClassType = (MIRClassType) elementsType;
		}
		if (imvClassType == null && elementsType.isInstanceOf(MIRElementType.DERIVED_TYPE))
		{
			MIRDerivedType imvDerivedType = (MIRDerivedType) elementsType;

			// "Array Of" derived type
			MIRType arrayOfType    = imvDerivedType.getArrayOfType();
			if (arrayOfType != null && arrayOfType.isInstanceOf(MIRElementType.CLASS_TYPE)) {
				imvClassType = (MIRClassType) arrayOfType;
			}
		}
		MIRClass imvClass = null;
		if (imvClassType != null) {
			imvClass = imvClassType.getAssociatedClass();
		}
		return imvClass;
	}

	private
	String	getClassNameForAttr(MIRElement imvNamespaceElement)
	{
		// Exact, case-sensitive match on the native type, with spaces dropped so the result fits
		// into a class name. Any other native type falls back to Attribute.
		String imvClassName = "Attribute";
		if (imvNamespaceElement.getNativeType().equals("Field")) {
			imvClassName = "Field";
		} else if (imvNamespaceElement.getNativeType().equals("Array Field")) {
			imvClassName = "ArrayField";
		} else if (imvNamespaceElement.getNativeType().equals("Partition Field")) {
			imvClassName = "PartitionField";
		}
		return imvClassName;
	}

	private
	String	getClassNameForClass(MIRElement imvNamespaceElement)
	{
		// Same scheme for classes: Object, Element, Array Element, Array Object and Sheet map to
		// names without spaces, and any other native type maps to Class.
		String imvClassName = "Class";
		if (imvNamespaceElement.getNativeType().equals("Object")) {
			imvClassName = "Object";
		} else if (imvNamespaceElement.getNativeType().equals("Element")) {
			imvClassName = "Element";
		} else if (imvNamespaceElement.getNativeType().equals("Array Element")) {
			imvClassName = "ArrayElement";
		} else if (imvNamespaceElement.getNativeType().equals("Array Object")) {
			imvClassName = "ArrayObject";
		} else if (imvNamespaceElement.getNativeType().equals("Sheet")) {
			imvClassName = "Sheet";
		}
		return imvClassName;
	}

	protected
	void	processClass(eFileType eFT, TreeMap<MIRObject, Element> objectElement,
			StackLink imvStackLink,
			Element parentDiAsset, MIRClass imvClass) throws MIRException {
		// Only attributes become assets. The class itself, and any attribute that leads into a
		// nested class, gets an asset only when a leaf below it is mapped and mapToDiAsset creates
		// its ancestors. A class with no leaf attributes therefore produces no asset.
		for (MIRFeature imvFeature : (SortedSet<MIRFeature>) (SortedSet) imvClass.getFeatures()) {
			if (imvFeature.isInstanceOf(MIRElementType.ATTRIBUTE)) {
				MIRAttribute	imvAttribute = (MIRAttribute) imvFeature;

				MIRClassType	imvClassType = null;
				// current Type
				MIRType		imvType    = imvAttribute.getType();
				// Same type resolution as getAssociatedClass, done inline.
				if (imvType.isInstanceOf(MIRElementType.CLASS_TYPE)) {
					imvClassType = (MIRClassType) imvType;
				}
				if (imvClassType == null && imvType.isInstanceOf(MIRElementType.DERIVED_TYPE))
				{
					MIRDerivedType imvDerivedType = (MIRDerivedType) imvType;

					// "Array Of" derived type
					MIRType arrayOfType = imvDerivedType.getArrayOfType();
					if (arrayOfType != null && arrayOfType.isInstanceOf(MIRElementType.CLASS_TYPE)) {
						imvClassType = (MIRClassType) arrayOfType;
					}
				}
				MIRClass imvAssociatedClass = null;
				if (imvClassType != null) {
					imvAssociatedClass = imvClassType.getAssociatedClass();
				}

				if (imvAssociatedClass != null) {
					// Descends into the attribute's class with the attribute pushed on the chain,
					// so the nested attributes are mapped with this attribute as their parent.
					processClass(eFT, objectElement, new StackLink(imvAttribute, imvStackLink), parentDiAsset, imvAssociatedClass);
				} else {
					// Leaf attribute: maps it together with every ancestor on the chain that has
					// no asset yet.
					mapToDiAsset( eFT, objectElement, new StackLink(imvAttribute, imvStackLink), parentDiAsset );
				}
			}
		}
	}

	private static
	StackLink	makeStackLink(MIRObject imvObject)
	{
		// Returns null for a null object, which ends the chain above the root.
		StackLink	imvStackLink = null;
		if (imvObject != null) {
			// A store content, or a folder whose native type is Fake Root in any letter case, is
			// replaced by its parent and so never becomes an asset. Only that one level is
			// skipped. Because && binds tighter than ||, the Fake Root test applies only to
			// folders.
			if (imvObject.isInstanceOf(MIRElementType.STORE_CONTENT) ||
				imvObject.isInstanceOf(MIRElementType.FOLDER) &&
				((MIRFolder) imvObject).getNativeType().toUpperCase().equals("Fake Root".toUpperCase()))
			{
				imvObject = imvObject.getParent();
			}
			imvStackLink = new StackLink(imvObject, makeStackLink(imvObject.getParent()));
		}
		return imvStackLink;
	}

	// bind model to Asset
	@Override
	protected
	void	processModel(MIRMixCache imvMixCache, MIRModel imvModel, MIRIbmOpenIgcExport.eSrcTool estSrcTool, boolean publishResults,
			TreeMap<String, Object> iotAssets,
			HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> connectConfigMaps) throws MIRException
	{
		// The first non-unknown format in enum order whose id appears in the content's native type
		// wins, so Json is tested before XML. With no content or no match, eftUnknown remains.
		eFileType	eFT = eFileType.eftUnknown;
		MIRContent	imvContent = imvModel.getContent();
		if (imvContent != null) {
			for (eFileType eT : eFileType.values()) {
				if (eT != eFileType.eftUnknown) {
					if (imvContent.getNativeType().toUpperCase().contains(smvStoreModelIds[eT.ordinal()].toUpperCase())) {
						eFT = eT;
						break;
					}
				}
			}
		}

		// Cache for this model only, passed to every processClass and mapToDiAsset call so each
		// object gets one asset.
		TreeMap<MIRObject, Element>	objectElement = new TreeMap<>();
		//	selector for Directories
		ObjectCollector objectCollector = new ObjectCollector(new short[]{MIRElementType.FILE_DIRECTORY} );
		//	find all Directories in the Model
		imvModel.depthTraversal(objectCollector);
		for (Object imvObject :  objectCollector.getObjects()) {
			MIRFileDirectory	imvFileDirectory = (MIRFileDirectory) imvObject;

			// Only classes imported by file directories are exported. Each class is pushed on top
			// of the chain for the model and its ancestors, with the top asset list as parent for
			// root-level objects.
			for (MIRNamespaceElement imvNamespaceElement : (SortedSet<MIRNamespaceElement>) (SortedSet) imvFileDirectory.getImportedNamespaceElements()) {
				if (imvNamespaceElement.isInstanceOf(MIRElementType.CLASS)) {
					processClass(eFT, objectElement,
							new StackLink(imvNamespaceElement, makeStackLink(imvModel)),
							(Element) iotAssets.get("ElemAssetAssets".toUpperCase()), (MIRClass) imvNamespaceElement );
				}
			}
		}
		Element	ioeAssets = (Element) iotAssets.get("ElemAssetAssets".toUpperCase());
		// append importAction tag
		Element iodImportAction =
			(Element) ioeAssets.getParentNode().appendChild(ioeAssets.getOwnerDocument().createElement("importAction"));
		//	IDs of store model assets
		String			asci_complete = "";
		//	IDs of file system and folder assets
		String			asci_partial = "";

		// Sorts the direct child assets by a substring of their class id. Directory structure
		// model, file system group and folder assets go to partialAssetIDs, and store model assets
		// to completeAssetIDs. The two lists never overlap, because DirectoryStructureModel does
		// not follow the prefix with -StoreModel.
		NodeList		imvChildNodes = ioeAssets.getChildNodes();
		for (int i = 0; i < imvChildNodes.getLength(); i++) {
			Node	imvChild = imvChildNodes.item(i);
			if (imvChild instanceof Element) {
				Element	ioeChild = (Element) imvChild;
				String	classId = ioeChild.getAttribute("class");
				if (classId.contains("$MitiFileSystem_v_1_0-DirectoryStructureModel") || classId.contains("$MitiFileSystem_v_1_0-MitiFileSystem_v_1_0") || classId.contains("$MitiFileSystem_v_1_0-Folder")) {
					String	assetId = ioeChild.getAttribute("ID");
					// IDs are joined by single spaces, with no leading space for the first one.
					asci_partial += (asci_partial.isEmpty() ? "" : " ") + assetId;
				}
				if (classId.contains("$MitiFileSystem_v_1_0-StoreModel")) {
					String	assetId = ioeChild.getAttribute("ID");
					asci_complete += (asci_complete.isEmpty() ? "" : " ") + assetId;
				}
			}
		}
		// Both attributes are written even when no asset matched and the list is empty.
		iodImportAction.setAttribute("completeAssetIDs", asci_complete);
		iodImportAction.setAttribute("partialAssetIDs", asci_partial);
	}

	/**
	 * walk file system to find store models
	 * @param imvExportModel MIRDirectoryStructureModel of model being exported
	 * @param imvMixCache
	 * @param javaClient IgcHttpClientJava instance
	 * @param connectConfigMaps configmap descriptor entry map
	 * @param imvFolderContent folder content to process
	 * @return number of store models processed so far
	 * @throws Exception
	 */
	protected
	int	processStore(MIRDirectoryStructureModel imvExportModel, MIRMixCache imvMixCache,
			IgcExporter.IgcHttpClientJava javaClient,
			HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> connectConfigMaps, MIRIbmOpenIgcExport.eSrcTool estSrcTool, String galaxyURL,
			boolean publishResults,
			int totalStoreModels, int importedStoreModels,
			MIRFolderContent imvFolderContent) throws Exception {
		// Store contents are counted and exported. Any other folder content is treated as a folder
		// and its children are walked in order.
		if (imvFolderContent.isInstanceOf(MIRElementType.STORE_CONTENT)) {
			// The count is pre-incremented so the log shows positions from 1 to the total, e.g. 3
			// of 10.
			MBC_IBMOPNIGC.PROGRESS_PROCESSING.log(new Object[] {Integer.toString(++importedStoreModels), Integer.toString(totalStoreModels), imvFolderContent.getPath(false)});
			// Each store model is loaded through the mix cache and exported against the directory
			// structure model being exported.
			MIRStoreModel	imvModel = (MIRStoreModel) imvMixCache.loadModel((MIRStoreContent) imvFolderContent);
			exportModel(imvExportModel, imvMixCache, javaClient, connectConfigMaps, imvModel, estSrcTool, false /*skipSheets*/, galaxyURL, publishResults);
		} else if (imvFolderContent.isInstanceOf(MIRElementType.FOLDER_CONTENT)) {
			MIRFolder imvFolder = (MIRFolder) imvFolderContent;
			for (MIRFolderContent imvChild : (SortedSet<MIRFolderContent>) (SortedSet) imvFolder.getFolderContents() ) {
				// The counter is an int passed by value, so each recursive result must be assigned
				// back; otherwise later progress numbers would repeat.
				importedStoreModels = processStore(imvExportModel, imvMixCache, javaClient, connectConfigMaps, estSrcTool, galaxyURL, publishResults, totalStoreModels, importedStoreModels, imvChild);
			}
		}
		return importedStoreModels;
	}

	/**
	 * find all store models referenced with the file system model
	 * @see IgcExporter#doExport(MIRDirectoryStructureModel, MIRMixCache,
	 *      IgcExporter.IgcHttpClientJava, HashMap, MIRIbmOpenIgcExport.eSrcTool, boolean, String, boolean)
	 */
	@Override
	protected
	void doExport(MIRDirectoryStructureModel imvDirectoryStructureModel, MIRMixCache imvMixCache,
			IgcExporter.IgcHttpClientJava javaClient,
			HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> connectConfigMaps,
			MIRIbmOpenIgcExport.eSrcTool estSrcTool, boolean skipSheets,
			String galaxy_host, boolean publishResults)
			throws Exception
	{
		// define object selector of store models
		ObjectCollector	imvElements = new ObjectCollector(new short[] {MIRElementType.STORE_CONTENT});
		// walk model to find all store model objects
		imvDirectoryStructureModel.depthTraversal(imvElements);

		// The progress total is the number of store contents found anywhere in the model by the
		// depth traversal. The walk itself starts from the top-level folder contents and threads
		// the running count through processStore.
		int	importedStoreModels = 0;
		for (MIRFolderContent	imvContent : (SortedSet<MIRFolderContent>) (SortedSet) imvDirectoryStructureModel.getFolderContents()) {
			importedStoreModels = processStore(imvDirectoryStructureModel, imvMixCache, javaClient, connectConfigMaps, estSrcTool, galaxy_host, publishResults, imvElements.getObjects().size(), importedStoreModels, imvContent);
		}
	}
}
